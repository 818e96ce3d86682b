package galtetro.unseenmessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.facebook.FacebookRequestError;
import com.facebook.GraphRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import galtetro.unseenmessage.activities.LoginActivity;
import galtetro.unseenmessage.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    private AlertDialog tapFacebookButton(Activity login) {
        login.findViewById(R.id.btn_facebook).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void launcherSignsInThroughTheStandInAndOpensMain() throws Exception {
        Activity login = AppTestSupport.launch();
        assertTrue(login instanceof LoginActivity);
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_facebook).getVisibility());
        // Screen tracking is checked through log lines under the tag "Analytics", so no analytics
        // service is needed.
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream().anyMatch(log -> log.msg.contains("screen=Login")));

        AlertDialog standIn = tapFacebookButton(login);
        assertTrue(shadowOf(standIn).getMessage().toString().startsWith("Continue as"));
        standIn.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // Robolectric records the next started activity without creating it, so its class name is
        // compared.
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void cancelStaysOnLoginWithoutProgress() throws Exception {
        Activity login = AppTestSupport.launch();
        tapFacebookButton(login).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // The login screen's progress dialog must be hidden again after Cancel.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void profileErrorShowsItsMessage() throws Exception {
        Activity login = AppTestSupport.launch();
        GraphRequest.nextError = new FacebookRequestError(190, "Session has expired");
        tapFacebookButton(login).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        MaterialDialog alert = (MaterialDialog) ShadowDialog.getShownDialogs().stream()
                .filter(dialog -> dialog instanceof MaterialDialog).findFirst().get();
        assertEquals("Session has expired", alert.getContentView().getText().toString());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void currentTokenGoesStraightToMain() throws Exception {
        // With a token already set, launching must skip the dialog and go straight to
        // MainActivity.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "100000000000001"));
        Activity login = AppTestSupport.launch();

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }
}
