/*
 * Entry screen that goes straight to MainActivity when a Facebook access token already exists, and
 * otherwise shows a login button. Tapping the button clears earlier Facebook state and starts
 * login through FacebookUtil, which answers through onLoadFbProfileResult. The SDK's result must
 * be forwarded from onActivityResult to FacebookUtil's callbackManager, or login never finishes.
 * On success MainActivity opens and this screen closes; on failure the error's message is shown.
 */
package galtetro.unseenmessage.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.AccessToken;

import java.util.HashMap;

import galtetro.unseenmessage.AppApplication;
import galtetro.unseenmessage.R;
import galtetro.unseenmessage.common.util.ErrorAlertUtil;
import galtetro.unseenmessage.common.util.FacebookUtil;

public class LoginActivity extends BaseActivity implements FacebookUtil.OnLoadProfileCallback {
    private FacebookUtil mFacebook = new FacebookUtil();
    private int mPosition = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() after starting MainActivity keeps this screen off the back stack, so Back does
        // not return to login.
        if (AccessToken.getCurrentAccessToken() != null) {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            setContentView(R.layout.activity_login);
            ButterKnife.bind(this);
            mFacebook.initForLogin(AppApplication.applicationContext, this);
            trackEvent(getResources().getString(R.string.app_name),
                    getResources().getString(R.string.screen_login),
                    "");
        }
    }

    @Override
    public void onResume() {
        trackView(getResources().getString(R.string.screen_login));
        super.onResume();
    }

    @OnClick(R.id.btn_facebook)
    public void clickFBLogin(View view) {
        FacebookUtil.clearFacebook();
        mFacebook.openLogin(this, this);
    }

    @Override
    public void onLoadFbProfileResult(boolean success, HashMap<String, String> info, Throwable error) {
        if (!success) {
            // A failed result is expected to carry a non-null error, because its message is read
            // without a check.
            ErrorAlertUtil.show(this, error.getLocalizedMessage());
        } else {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This forwarding is how the Facebook login result reaches FacebookUtil and, through it,
        // onLoadFbProfileResult.
        mFacebook.callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides any login progress indicator when the screen leaves the foreground.
        mFacebook.hideProgress();
    }
}
