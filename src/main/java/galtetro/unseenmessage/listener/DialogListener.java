package galtetro.unseenmessage.listener;

import android.app.Dialog;

/**
 * Receives the dialog itself, so one listener can handle several dialogs.
 */
public interface DialogListener {

    void onPositiveButton(Dialog dialog);

    void onNegativeButton(Dialog dialog);
}
