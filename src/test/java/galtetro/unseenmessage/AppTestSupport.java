/*
 * Test helpers that drive the app in Robolectric as a user would. A static StubServer starts once
 * per JVM and its URL is published as the server.url system property. reset clears the sign-in and
 * stored data. launch and signIn start activities through the real launcher and login screen.
 * waitFor pumps the main looper until background requests finish.
 */
package galtetro.unseenmessage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import galtetro.unseenmessage.activities.MainActivity;
import galtetro.unseenmessage.common.SharedPrefManager;
import stub.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as its launcher does, against the stub server, which runs on loopback for the
 * whole test run and is the app's "server.url".
 */
public class AppTestSupport {
    /**
     * signIn waits until the shared thread list holds exactly this many threads.
     */
    public static final int THREAD_COUNT = 12;
    private static StubServer sServer;
    private static int sPort;

    static {
        // Runs on first use of the class, before any test can start the app.
        startServer();
    }

    /**
     * Starts the stub server, after stopServer on the port it had, and points the app at it.
     */
    public static void startServer() {
        try {
            // sPort is 0 on the first start and afterwards holds the port read back below, so a
            // restart after stopServer asks for the same port.
            sServer = new StubServer(sPort);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        // The greedy .* consumes everything up to the last colon, leaving the port, so a URL
        // ending in :4567 gives 4567.
        sPort = Integer.parseInt(sServer.url().replaceAll(".*:", ""));
        System.setProperty("server.url", sServer.url());
    }

    public static void stopServer() {
        sServer.stop();
    }

    public static String serverUrl() {
        return sServer.url();
    }

    /**
     * Run before each test, before the app's code: the server is up, the user signed out and
     * nothing is stored.
     */
    public static void reset() {
        AccessToken.setCurrentAccessToken(null);
        GraphRequest.nextError = null;
        // Keeps the rating choices and suggestion stored by an earlier test from changing the menu
        // or the back-press prompt.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).clearAllData();
    }

    /**
     * Starts the manifest's launcher activity.
     */
    public static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        // Reads the launcher from the manifest, so tests follow whatever the app declares as its
        // entry activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup drives create, start, post-create, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * From the launcher, signs in through the stand-in and waits for every thread to load.
     */
    public static MainActivity signIn() throws ClassNotFoundException {
        Activity login = launch();
        login.findViewById(R.id.btn_facebook).performClick();
        ShadowLooper.idleMainLooper();
        // Confirms the most recent alert dialog, which the click above caused once the looper ran.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Robolectric does not start activities by itself, so the intent the login screen issued
        // is picked up and built here.
        MainActivity main = startNext(login, MainActivity.class);
        // Loading is asynchronous and paged, so this waits for all pages, not just the first one.
        waitFor(() -> AppApplication.getInstance().getThreads().size() == THREAD_COUNT);
        return main;
    }

    /**
     * Starts the activity that the given one asked for, which must be of the given class.
     */
    public static <T extends Activity> T startNext(Activity from, Class<T> type) {
        // Takes one recorded start request off the shadow's list, so calling again does not return
        // the same intent.
        Intent next = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /**
     * The first view of the given type in the hierarchy, depth first.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        // Checked before the children, so a matching group is returned instead of a match inside
        // it. Null means nothing matched.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        // The loop condition also checks the type, so a plain View ends the search without looking
        // for children.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            T found = find(((ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Runs the main looper until the condition holds, while other threads do their work.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Ten seconds in all; when that passes the test fails instead of hanging.
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            // Idling runs main-thread work that the io threads posted, such as observeOn
            // callbacks, before the condition is checked.
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out");
            }
            try {
                // A short sleep between polls gives background threads time to work.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
