/*
 * Base activity that gives subclasses mContext and two analytics helpers. Both helpers send
 * through one Tracker that every activity shares.
 */
package galtetro.unseenmessage.activities;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import galtetro.unseenmessage.common.AppConfig;

/**
 * Base of every screen: keeps the activity as mContext and sends analytics hits.
 */
public class BaseActivity extends AppCompatActivity {
    protected Context mContext = this;
    /**
     * Static, so all screens share one tracker. It is created on first use from the application
     * context, not from the activity.
     */
    private static Tracker sTracker;

    private Tracker getTracker() {
        if (sTracker == null) {
            sTracker = GoogleAnalytics.getInstance(getApplicationContext()).newTracker(AppConfig.UA_ID);
        }
        return sTracker;
    }

    public void trackView(String screenName) {
        // The screen name stays set on the tracker, so later event hits are also tagged with it
        // until the next trackView.
        getTracker().setScreenName(screenName);
        getTracker().send(new HitBuilders.ScreenViewBuilder().build());
    }

    public void trackEvent(String category, String action, String label) {
        getTracker().send(new HitBuilders.EventBuilder()
                .setCategory(category)
                .setAction(action)
                .setLabel(label)
                .build());
    }
}
