/*
 * Builds and shows alert dialogs on top of the shared builder from
 * SystemUtil.getCommonMaterialDialogBuilder; they differ only in which buttons appear and what
 * those buttons do. Each method returns the dialog already shown, so callers can dismiss it later.
 * Every variant with buttons turns off dismissal by tapping outside, so the user answers through a
 * button. showMessageOnly has no buttons and keeps the builder's own setting.
 */
package galtetro.unseenmessage.common.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

public class ErrorAlertUtil {

    /**
     * Resolves the string resource, then delegates to the String overload.
     */
    public static MaterialDialog show(Context context, @StringRes int messageId){
        return show(context, context.getString(messageId));
    }

    public static MaterialDialog show(Context context, String error) {
        // With outside taps disabled, the platform OK button, which just dismisses, is the
        // intended way to close this dialog.
        return SystemUtil.getCommonMaterialDialogBuilder(context)
                .content(error)
                .negativeText(android.R.string.ok)
                .canceledOnTouchOutside(false)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * No buttons are added, so the caller must dismiss the returned dialog or rely on the
     * builder's cancel behavior.
     */
    public static MaterialDialog showMessageOnly(Context context, String error) {
        return SystemUtil.getCommonMaterialDialogBuilder(context)
                .content(error)
                .show();
    }

    /**
     * OK is a positive button here, so its action goes to the caller's callback instead of a plain
     * dismiss.
     */
    public static MaterialDialog show(Context context, String error, @NonNull MaterialDialog.SingleButtonCallback onPositiveCallback) {
        return SystemUtil.getCommonMaterialDialogBuilder(context)
                .content(error)
                .canceledOnTouchOutside(false)
                .positiveText(android.R.string.ok)
                .onPositive(onPositiveCallback)
                .show();
    }

    public static MaterialDialog show(Context context, String error,
                                                 @NonNull MaterialDialog.SingleButtonCallback onPositiveCallback,
                                                 @NonNull MaterialDialog.SingleButtonCallback onNegativeCallback){
        return SystemUtil.getCommonMaterialDialogBuilder(context)
                .content(error)
                .positiveText(android.R.string.ok)
                .onPositive(onPositiveCallback)
                .canceledOnTouchOutside(false)
                .negativeText(android.R.string.cancel)
                .onNegative(onNegativeCallback)
                .show();
    }

    /**
     * Works like the previous overload, but with caller-chosen button labels instead of the
     * platform OK and Cancel strings.
     */
    public static MaterialDialog show(Context context, String message, String positiveText, String negativeText,
                                             @NonNull MaterialDialog.SingleButtonCallback onPositiveCallback,
                                             @NonNull MaterialDialog.SingleButtonCallback onNegativeCallback){
        return SystemUtil.getCommonMaterialDialogBuilder(context)
                .content(message)
                .canceledOnTouchOutside(false)
                .positiveText(positiveText)
                .negativeText(negativeText)
                .onPositive(onPositiveCallback)
                .onNegative(onNegativeCallback)
                .show();
    }
}
