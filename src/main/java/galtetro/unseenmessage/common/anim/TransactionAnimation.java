/*
 * Static helpers that set the enter and exit animations for activity switches and fragment
 * transactions.
 */
package galtetro.unseenmessage.common.anim;

import android.app.Activity;
import android.support.v4.app.FragmentTransaction;

import galtetro.unseenmessage.R;

public class TransactionAnimation {


    /**
     * overridePendingTransition only takes effect when called right after startActivity or finish.
     */
    public static void setSlideLeft(Activity activity){
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    public static void setSlideRight(Activity activity){
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * The four-argument form also sets pop animations, so going back slides the other way,
     * matching setSlideRight.
     */
    public static void setSlideLeft(FragmentTransaction fragmentTransaction){
        fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left,
                R.anim.slide_in_left, R.anim.slide_out_right);
    }

    public static void setSlideUp(Activity activity){
        activity.overridePendingTransition(R.anim.slide_in_up, R.anim.slide_out_down);
    }

    public static void setFadeOut(Activity activity){
        activity.overridePendingTransition(android.R.anim.fade_in, R.anim.fade_out_fast);
    }
}
