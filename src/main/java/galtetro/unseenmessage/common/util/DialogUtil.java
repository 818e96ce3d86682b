/*
 * Shows and closes one app-wide loading dialog kept in a static field.
 */
package galtetro.unseenmessage.common.util;

import android.app.ProgressDialog;
import android.content.Context;

import galtetro.unseenmessage.R;

/**
 * At most one progress dialog shows at a time; showing a new one closes the old.
 */
public class DialogUtil {
    private static ProgressDialog sProgressDialog;

    public static void showSimpleProgressDialog(Context context) {
        closeProgressDialog();
        // Indeterminate and not cancelable, so it stays until closeProgressDialog is called.
        sProgressDialog = ProgressDialog.show(context, null, context.getString(R.string.loading), true, false);
    }

    public static void closeProgressDialog() {
        if (sProgressDialog != null && sProgressDialog.isShowing()) {
            sProgressDialog.dismiss();
        }
        // Cleared even when nothing was showing, so closing twice, or before any show, does
        // nothing.
        sProgressDialog = null;
    }
}
