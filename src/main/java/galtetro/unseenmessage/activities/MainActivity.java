/*
 * Main screen. On first creation it adds HomeFragment, shows ads, registers on the event bus and
 * starts two requests. loadThreads fetches pages of PAGE_SIZE threads from VdNetwork, appends each
 * page to the shared list in AppApplication and posts LoadedThreadsEvent so the tabs refresh, then
 * asks for the next page while the reply says one exists. The suggested app is stored as JSON in
 * SharedPrefManager and announced with SuggestedAppEvent, which rebuilds the options menu.
 * onDestroy cancels every request and undoes the bus registration.
 */
package galtetro.unseenmessage.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import galtetro.unseenmessage.AppApplication;
import galtetro.unseenmessage.R;
import galtetro.unseenmessage.common.AppConfig;
import galtetro.unseenmessage.common.SharedPrefManager;
import galtetro.unseenmessage.common.util.AdUtil;
import galtetro.unseenmessage.common.util.ErrorAlertUtil;
import galtetro.unseenmessage.common.util.FacebookUtil;
import galtetro.unseenmessage.fragment.HomeFragment;
import galtetro.unseenmessage.listener.event.LoadedThreadsEvent;
import galtetro.unseenmessage.listener.event.SuggestedAppEvent;
import galtetro.unseenmessage.model.ThreadModel;
import galtetro.unseenmessage.network.BaseResponse;
import galtetro.unseenmessage.network.VdNetwork;
import galtetro.unseenmessage.network.error.NetworkException;
import galtetro.unseenmessage.network.response.SuggestedAppResponse;
import galtetro.unseenmessage.network.response.ThreadResponse;

import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Loads the user's threads page by page into AppApplication's list and shows them in HomeFragment's
 * tabs, with ads below, a share item, the suggested app in the menu and a rate prompt on leaving.
 */
public class MainActivity extends BaseActivity {
    /**
     * Threads asked for per request. Where the next request starts comes from the reply's page
     * data.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Item ids given to menu.add and matched in onOptionsItemSelected.
     */
    private static final int MENU_SHARE = 1;
    private static final int MENU_SUGGESTED_APP = 2;

    /**
     * Holds every request so onDestroy can unsubscribe them all. A reply that arrives after that
     * is dropped and never touches the destroyed activity.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        // Only on a fresh start. On recreation the fragment manager brings back the HomeFragment
        // it already had.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new HomeFragment())
                    .commit();
        }
        AdUtil.showBanner(this, (ViewGroup) findViewById(R.id.layout_ad));
        AdUtil.showInterstitialAd(this);
        // Needed for onSuggestedApp, and undone in onDestroy.
        EventBus.getDefault().register(this);
        // The first request takes its start from the nextPage of a new BaseResponse. Only a start
        // of 0 clears the shared list before appending.
        loadThreads(new BaseResponse().nextPage());
        loadSuggestedApp();
        trackEvent(getString(R.string.app_name), getString(R.string.screen_main), "");
    }

    @Override
    public void onResume() {
        trackView(getString(R.string.screen_main));
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.unsubscribe();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Fetches one page from startPoint. On success it calls itself with body.nextPage() while
     * body.page.hasNext, so pages load one after another and are appended in order. Any failure
     * stops the chain and shows an alert. For example, if the server holds 12 threads, the first
     * call appends 10 and posts, the second appends 2 and posts, and the list ends at 12.
     */
    private void loadThreads(final int startPoint) {
        HashMap<String, Serializable> params = new HashMap<>();
        params.put("start", startPoint);
        params.put("limit", PAGE_SIZE);
        // The request runs on the io scheduler and results come back on the main thread, because
        // the callbacks change the shared list and post events that update views.
        mSubscriptions.add(VdNetwork.getVdApiMessenger().getListThreads(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<ThreadResponse>>() {
                    @Override
                    public void call(Response<ThreadResponse> response) {
                        // Read before the status check, but used only in branches where the
                        // response was successful.
                        ThreadResponse body = response.body();
                        if (!response.isSuccessful()) {
                            showError(NetworkException.httpError(response.raw().request().url().toString(), response, null));
                        } else if (body.hasError()) {
                            showError(NetworkException.serverError(body));
                        } else {
                            ArrayList<ThreadModel> threads = AppApplication.getInstance().getThreads();
                            // A start of 0 means a fresh load, so earlier results are dropped.
                            // Later pages only append.
                            if (startPoint == 0) {
                                threads.clear();
                            }
                            threads.addAll(body.threads);
                            // Posted after every page, not once at the end, so the list and chart
                            // grow as pages arrive.
                            LoadedThreadsEvent.post();
                            // With no page data, this page is treated as the last one.
                            if (body.page != null && body.page.hasNext) {
                                loadThreads(body.nextPage());
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // IOExceptions from the transport become network errors. Any other
                        // throwable is shown as an unexpected error.
                        showError(throwable instanceof IOException
                                ? NetworkException.networkError((IOException) throwable)
                                : NetworkException.unexpectedError(throwable));
                    }
                }));
    }

    private void showError(NetworkException e) {
        ErrorAlertUtil.show(this, e.getLocalizedMessageError(this));
    }

    /**
     * Failures are only logged. The menu keeps whatever suggestion was stored before, and shows
     * none if nothing was stored.
     */
    private void loadSuggestedApp() {
        mSubscriptions.add(VdNetwork.getVdApi().getSuggestedApp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Response<SuggestedAppResponse>>() {
                    @Override
                    public void call(Response<SuggestedAppResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            // Kept as JSON in shared preferences so that getSuggestedApp can
                            // rebuild the menu entry later, even in a new session.
                            SharedPrefManager.getInstance(getApplicationContext()).setSuggestedApp(new Gson().toJson(response.body()));
                            SuggestedAppEvent.post();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.d("SuggestedApp", "" + throwable.getMessage());
                    }
                }));
    }

    @Subscribe
    public void onSuggestedApp(SuggestedAppEvent event) {
        // Makes the system call onCreateOptionsMenu again, which then reads the newly stored
        // suggestion.
        supportInvalidateOptionsMenu();
    }

    /**
     * Parsed again on every call from the stored JSON. Gson returns null for a null string, and
     * onCreateOptionsMenu treats null as no suggestion.
     */
    private SuggestedAppResponse getSuggestedApp() {
        return new Gson().fromJson(SharedPrefManager.getInstance(getApplicationContext()).getSuggestedApp(), SuggestedAppResponse.class);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_SHARE, Menu.NONE, R.string.share);
        SuggestedAppResponse suggestedApp = getSuggestedApp();
        if (suggestedApp != null) {
            // Titled with the name from the reply; its id sends the tap to openStorePage.
            menu.add(Menu.NONE, MENU_SUGGESTED_APP, Menu.NONE, suggestedApp.appName);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_SHARE) {
            FacebookUtil.shareOnFacebook(this, "https://play.google.com/store/apps/details?id=" + getPackageName());
            return true;
        } else if (item.getItemId() == MENU_SUGGESTED_APP) {
            // This item exists only when a suggestion parsed, so reading the stored value again
            // gives that same suggestion.
            openStorePage(getSuggestedApp().packageName);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void openStorePage(String packageName) {
        // The market scheme opens the store's page for the given package.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Asks to rate the app until it is rated or the prompt was put off TIMES_TO_SHOW_RATE times.
     */
    @Override
    public void onBackPressed() {
        final SharedPrefManager prefs = SharedPrefManager.getInstance(getApplicationContext());
        // Leaves at once if the app was rated or was put off often enough. For example, with
        // TIMES_TO_SHOW_RATE at 3 and Later picked each time, the prompt shows on three back
        // presses and the fourth exits directly.
        if (prefs.getRateStatus() || prefs.getRateCancelCount() >= AppConfig.TIMES_TO_SHOW_RATE) {
            super.onBackPressed();
            return;
        }
        // Both buttons record the choice before finishing, so the check above sees it on the next
        // visit.
        ErrorAlertUtil.show(this, getString(R.string.rate_message), getString(R.string.rate), getString(R.string.later),
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Marked as rated before leaving for the store, so this prompt never comes
                        // back.
                        prefs.setRateStatus(true);
                        openStorePage(getPackageName());
                        finish();
                    }
                }, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // Counts one more put-off; the prompt stops once this reaches
                        // TIMES_TO_SHOW_RATE.
                        prefs.setRateCancelCount(prefs.getRateCancelCount() + 1);
                        finish();
                    }
                });
    }
}
