/*
 * Robolectric tests of the conversation screen that opens when a thread row in the main list is
 * tapped. Most tests sign in through AppTestSupport, wait for the thread list inside the pager and
 * click a row. AppTestSupport then turns the recorded intent into a live ConversationActivity. The
 * screen's name, count and toolbar color are checked, and so are its Messenger link and its color
 * dialog. A picked color is followed into the shared ThreadModel, the list row and the local
 * server's thread list, and a color change for a thread built by hand must fail with a toast.
 */
package galtetro.unseenmessage;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.AccessToken;
import com.thebluealliance.spectrum.SpectrumPalette;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import galtetro.unseenmessage.activities.ConversationActivity;
import galtetro.unseenmessage.activities.MainActivity;
import galtetro.unseenmessage.model.ThreadModel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    /**
     * Rows come from an asynchronous load, so this waits until more than one child is laid out.
     * findViewHolderForAdapterPosition gives null for rows that are not laid out yet.
     */
    private static RecyclerView list(MainActivity main) {
        RecyclerView list = AppTestSupport.find(main.findViewById(R.id.pager), RecyclerView.class);
        AppTestSupport.waitFor(() -> list.getChildCount() > 1);
        return list;
    }

    private static ConversationActivity open(MainActivity main, int position) {
        // Under Robolectric the click only records the started intent. startNext is relied on to
        // build the ConversationActivity that main asked for.
        list(main).findViewHolderForAdapterPosition(position).itemView.performClick();
        return AppTestSupport.startNext(main, ConversationActivity.class);
    }

    private static int toolbarColor(ConversationActivity conversation) {
        // The cast throws ClassCastException if the toolbar background is ever set as anything
        // other than a plain ColorDrawable.
        return ((ColorDrawable) conversation.findViewById(R.id.toolbar).getBackground()).getColor();
    }

    private static MaterialDialog clickChangeColor(ConversationActivity conversation) {
        conversation.findViewById(R.id.btn_change_color).performClick();
        // Idling runs the work the click posted, so the dialog is already shown when the latest
        // one is read.
        ShadowLooper.idleMainLooper();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void tappedThreadShowsItsConversation() throws Exception {
        MainActivity main = AppTestSupport.signIn();
        ConversationActivity conversation = open(main, 0);

        assertEquals("Anna Berg", ((TextView) conversation.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("412", ((TextView) conversation.findViewById(R.id.tv_number)).getText().toString());
        assertEquals(Color.parseColor("#e91e63"), toolbarColor(conversation));
        ImageView avatar = conversation.findViewById(R.id.img_avatar);
        // The avatar image loads asynchronously, so the test waits for a drawable instead of
        // asserting at once.
        AppTestSupport.waitFor(() -> avatar.getDrawable() != null);
        // no custom_color: the toolbar is blue
        assertEquals(Color.parseColor("#0084ff"), toolbarColor(open(main, 1)));

        // The toolbar's ImageButton is taken as its navigation button, and pressing it finishes
        // the activity.
        AppTestSupport.find(conversation.findViewById(R.id.toolbar), ImageButton.class).performClick();
        assertTrue(conversation.isFinishing());
    }

    @Test
    public void messengerButtonOpensTheThreadInMessenger() throws Exception {
        ConversationActivity conversation = open(AppTestSupport.signIn(), 0);
        conversation.findViewById(R.id.btn_go_to_messenger).performClick();
        ShadowLooper.idleMainLooper();

        // The started intent is read from the conversation's shadow, because no external app runs
        // under Robolectric.
        Intent intent = shadowOf(conversation).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("fb-messenger://user/2001", intent.getDataString());
    }

    @Test
    public void pickedColorIsStoredAndShownInTheList() throws Exception {
        MainActivity main = AppTestSupport.signIn();
        ConversationActivity conversation = open(main, 2);
        MaterialDialog dialog = clickChangeColor(conversation);
        // The dialog's custom view is a two-page ViewPager, with a swatch palette and a free
        // picker.
        ViewPager pager = (ViewPager) dialog.getCustomView();
        assertEquals("Palette", pager.getAdapter().getPageTitle(0));
        assertEquals("Picker", pager.getAdapter().getPageTitle(1));

        SpectrumPalette palette = AppTestSupport.find(pager, SpectrumPalette.class);
        ((ViewGroup) palette.getChildAt(0)).getChildAt(2).performClick();
        // Idling lets the palette's selection callback run before the positive button confirms the
        // choice.
        ShadowLooper.idleMainLooper();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        ThreadModel thread = AppApplication.getInstance().getThreads().get(2);
        // The update finishes asynchronously, so this polls until the third thread's color is no
        // longer its starting value.
        AppTestSupport.waitFor(() -> !thread.getCustomColor().equals("#44bec7"));

        // The stored string keeps the upper case "#FFC300". The row check passes because
        // Color.parseColor ignores case.
        assertEquals("#FFC300", thread.getCustomColor());
        RecyclerView.ViewHolder row = list(main).findViewHolderForAdapterPosition(2);
        assertEquals(Color.parseColor("#ffc300"), ((ColorDrawable) row.itemView.findViewById(R.id.view_color).getBackground()).getColor());
        // Asking the server for exactly one thread from index 2 shows that the change reached the
        // server, not just the local model.
        try (InputStream in = new URL(AppTestSupport.serverUrl() + "/ajax/mercury/threadlist_info.php?start=2&limit=1").openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("\"custom_color\":\"#FFC300\""));
        }
    }

    @Test
    public void failedChangeShowsFailed() throws Exception {
        // Setting the token directly skips the login dialog, and the activity is built without
        // MainActivity.
        AccessToken.setCurrentAccessToken(new AccessToken("token", "100000000000001"));
        // The thread is built in the test rather than taken from the server's list, and the test
        // expects the color request for it to fail.
        ThreadModel unknown = new ThreadModel();
        unknown.setThreadFbid("9999");
        unknown.setParticipants(new ArrayList<>(List.of("fbid:9999")));
        // putExtra only compiles because ThreadModel is Serializable or Parcelable. The screen
        // reads it back under the key "thread".
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class,
                new Intent().putExtra("thread", unknown)).setup().get();

        // This confirms without picking a color, so only the request's failure path is exercised.
        clickChangeColor(conversation).getActionButton(DialogAction.POSITIVE).performClick();
        // The toast appears only after the failed request returns, so the test polls for it.
        AppTestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }
}
