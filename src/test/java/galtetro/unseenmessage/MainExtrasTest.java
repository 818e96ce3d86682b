/*
 * Robolectric tests of the main screen's extras: ads, the rate prompt on Back, sharing, and
 * suggested apps from the server. Most tests build MainActivity directly without signing in and
 * idle the main looper so posted work runs. The rate-prompt tests start several MainActivity
 * instances in one test. Their results show that the count of Later presses and the choice to rate
 * outlive a single activity. Toolbar menu items are found by title.
 */
package galtetro.unseenmessage;

import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import galtetro.unseenmessage.activities.MainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainExtrasTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    private static MainActivity start() {
        // setup() runs the whole create, start and resume sequence. The idle then runs whatever
        // those steps posted.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Presses Back and returns the rate prompt, or null when none shows.
     */
    private static MaterialDialog pressBack(MainActivity main) {
        // Clearing the dialog record first means a null result really means no prompt appeared,
        // rather than an older dialog being returned.
        ShadowDialog.reset();
        main.onBackPressed();
        ShadowLooper.idleMainLooper();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static MenuItem menuItem(MainActivity main, String title) {
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            // getTitle is a CharSequence, so contentEquals compares its text. A title that matches
            // no item gives null.
            if (title.contentEquals(menu.getItem(i).getTitle())) {
                return menu.getItem(i);
            }
        }
        return null;
    }

    @Test
    public void bannerShowsUnderTheTabsAndTheInterstitialOnce() throws Exception {
        MainActivity main = AppTestSupport.signIn();
        ViewGroup layoutAd = main.findViewById(R.id.layout_ad);

        assertTrue(layoutAd.getChildAt(0) instanceof AdView);
        assertEquals(View.VISIBLE, layoutAd.getChildAt(0).getVisibility());
        // Ads are observed through log output. Exactly one "InterstitialAd" line means the
        // interstitial is requested once per sign-in.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void laterThreeTimesThenBackClosesWithoutAsking() {
        // Each run is a fresh activity that answers Later, so the count has to be kept outside the
        // activity for the fourth run to skip the prompt.
        for (int run = 0; run < 3; run++) {
            MainActivity main = start();
            pressBack(main).getActionButton(DialogAction.NEGATIVE).performClick();
            assertTrue(main.isFinishing());
        }
        MainActivity main = start();
        assertNull(pressBack(main));
        assertTrue(main.isFinishing());
    }

    @Test
    public void rateOpensTheStorePageAndEndsTheAsking() {
        MainActivity main = start();
        // Rate opens the app's store page through a market URI, and a new activity afterwards
        // never prompts again.
        pressBack(main).getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("market://details?id=galtetro.unseenmessage", shadowOf(main).getNextStartedActivity().getDataString());

        assertNull(pressBack(start()));
    }

    @Test
    public void shareItemSharesTheAppsLink() {
        MainActivity main = start();
        main.onOptionsItemSelected(menuItem(main, "Share"));

        assertEquals("share https://play.google.com/store/apps/details?id=galtetro.unseenmessage",
                ShadowLog.getLogsForTag("ShareDialog").get(0).msg);
    }

    @Test
    public void suggestedAppFromTheServerOpensItsStorePage() {
        MainActivity main = start();
        // The suggested app arrives from the server after start, so the test waits until its menu
        // item has been added.
        AppTestSupport.waitFor(() -> menuItem(main, "Photo Notes") != null);
        main.onOptionsItemSelected(menuItem(main, "Photo Notes"));

        assertEquals("market://details?id=com.example.photonotes", shadowOf(main).getNextStartedActivity().getDataString());
    }
}
