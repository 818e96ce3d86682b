/*
 * Gives the common starting point for the app's MaterialDialog alerts, so each alert only adds its
 * own content and buttons.
 */
package galtetro.unseenmessage.common.util;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

import galtetro.unseenmessage.R;

public class SystemUtil {

    /**
     * The builder every alert of the app starts from, titled with the app's name.
     */
    public static MaterialDialog.Builder getCommonMaterialDialogBuilder(Context context) {
        return new MaterialDialog.Builder(context).title(R.string.app_name);
    }
}
