/*
 * Robolectric tests of the two tabs in the main screen's pager. The tests sign in, then find the
 * thread list's RecyclerView and check its item count against AppTestSupport.THREAD_COUNT, then
 * the first row's text and each row's color stripe. The statistics tab's chart is read from a
 * ScrollView. Its rows must be the eight threads with the most messages, in descending order, with
 * bar widths in proportion to their counts. With the server stopped, loading must show the
 * network-error alert, and the server is restarted in finally so later tests still have it.
 */
package galtetro.unseenmessage;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import galtetro.unseenmessage.activities.MainActivity;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class ThreadsTest {

    @Before
    public void setUp() {
        AppTestSupport.reset();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static int color(View row) {
        // The stripe's color is read from its ColorDrawable background, as in the conversation
        // screen's toolbar check.
        return ((ColorDrawable) row.findViewById(R.id.view_color).getBackground()).getColor();
    }

    @Test
    public void threadsTabListsEveryThreadOfEveryPage() throws Exception {
        MainActivity main = AppTestSupport.signIn();
        RecyclerView list = AppTestSupport.find(main.findViewById(R.id.pager), RecyclerView.class);
        AppTestSupport.waitFor(() -> list.getChildCount() > 1);

        // The item count must equal the full THREAD_COUNT, so every page the server splits the
        // list into has to be loaded, not only the first.
        assertEquals(AppTestSupport.THREAD_COUNT, list.getAdapter().getItemCount());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Anna Berg", text(first, R.id.tv_name));
        assertEquals("See you tomorrow!", text(first, R.id.tv_snippet));
        assertEquals("412", text(first, R.id.tv_number));
        // "2" is the unread count of the first thread, and "412" is its message count.
        assertEquals("2", text(first, R.id.tv_unread));
        assertEquals(Color.parseColor("#e91e63"), color(first));
        // no custom_color: the default blue
        assertEquals(Color.parseColor("#0084ff"), color(list.findViewHolderForAdapterPosition(1).itemView));
    }

    @Test
    public void statisticsTabShowsTheTopEightByMessages() throws Exception {
        MainActivity main = AppTestSupport.signIn();
        ViewPager pager = main.findViewById(R.id.pager);
        // The statistics page is built only after the pager switches to it, so the test waits for
        // its ScrollView to exist.
        pager.setCurrentItem(1);
        AppTestSupport.waitFor(() -> AppTestSupport.find(pager, ScrollView.class) != null);
        // The chart is the ScrollView's single LinearLayout child, with one row view per thread.
        LinearLayout chart = (LinearLayout) AppTestSupport.find(pager, ScrollView.class).getChildAt(0);

        String[] top = {"Football Team", "Julia Klein", "Chloe Dubois", "Family", "Ian Jones", "Emma Fischer",
                "Anna Berg", "Hannah Ivanova"};
        assertEquals(top.length, chart.getChildCount());
        for (int i = 0; i < top.length; i++) {
            assertEquals(top[i], text(chart.getChildAt(i), R.id.tv_name));
        }
        assertEquals("2104", text(chart.getChildAt(0), R.id.tv_number));
        View bar = chart.getChildAt(7).findViewById(R.id.view_bar);
        // Bars scale against the largest count. The eighth row has 301 messages against 2104, so
        // its bar is about 0.143 of its parent's width, within 0.01.
        assertEquals(301f / 2104f, bar.getWidth() / (float) ((View) bar.getParent()).getWidth(), 0.01f);
    }

    @Test
    public void unreachableServerShowsTheNetworkError() {
        // Stopping the server makes the first request fail with an IOException. That failure maps
        // to "Network error happen".
        AppTestSupport.stopServer();
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
            MaterialDialog alert = (MaterialDialog) ShadowDialog.getLatestDialog();
            assertEquals("Network error happen", alert.getContentView().getText().toString());
        } finally {
            AppTestSupport.startServer();
        }
    }
}
