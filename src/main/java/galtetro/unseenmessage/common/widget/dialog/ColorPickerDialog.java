/*
 * Builds a color dialog whose body is a ViewPager filled by ColorPickerAdapter. Its OK and Cancel
 * buttons pass the dialog to a DialogListener. Because auto-dismiss is off, the listener decides
 * when the dialog closes, and it can read the pager's state first.
 */
package galtetro.unseenmessage.common.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import galtetro.unseenmessage.R;
import galtetro.unseenmessage.adapter.ColorPickerAdapter;
import galtetro.unseenmessage.listener.DialogListener;

/**
 * Dialog with a pager of the two ways to pick a color; the buttons hand the dialog to the
 * listener, which dismisses it.
 */
public class ColorPickerDialog {
    /**
     * Page titles, in ColorPickerAdapter's order: palette, then picker.
     */
    public static final String[] COLOR_TYPE = {"Palette", "Picker"};

    public static Dialog getDialog(Context context, final DialogListener listener) {
        // Inflated without a parent, because MaterialDialog attaches it as the custom view.
        ViewPager pager = (ViewPager) LayoutInflater.from(context).inflate(R.layout.dialog_color_picker, null);
        pager.setAdapter(new ColorPickerAdapter(context));
        return new MaterialDialog.Builder(context)
                .title(R.string.change_color)
                .customView(pager, false)
                .autoDismiss(false)
                .positiveText(android.R.string.ok)
                .negativeText(android.R.string.cancel)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onPositiveButton(dialog);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        listener.onNegativeButton(dialog);
                    }
                })
                .build();
    }
}
