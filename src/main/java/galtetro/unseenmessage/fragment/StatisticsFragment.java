/*
 * Draws a bar chart of the busiest threads from a copy of the shared list in AppApplication.
 * showChart runs when the view is made and again on every LoadedThreadsEvent, and rebuilds all
 * rows each time. The bus registration lasts from onCreateView to onDestroyView, the span in which
 * mChart exists.
 */
package galtetro.unseenmessage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import galtetro.unseenmessage.AppApplication;
import galtetro.unseenmessage.R;
import galtetro.unseenmessage.common.AppConfig;
import galtetro.unseenmessage.listener.event.LoadedThreadsEvent;
import galtetro.unseenmessage.model.ThreadModel;

/**
 * The CHART_NUMBER threads with the most messages, most first, each with a bar as long as its
 * share of the first one's count.
 */
public class StatisticsFragment extends Fragment {
    /**
     * Built in onCreateView and filled only by showChart.
     */
    private LinearLayout mChart;

    public static StatisticsFragment newInstance() {
        return new StatisticsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scrollView = new ScrollView(getActivity());
        mChart = new LinearLayout(getActivity());
        mChart.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(mChart);
        // Drawn once from the threads already loaded, because pages that arrived before this view
        // existed posted events it could not receive.
        showChart();
        EventBus.getDefault().register(this);
        return scrollView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLoadedThreads(LoadedThreadsEvent event) {
        showChart();
    }

    private void showChart() {
        // Sorted on a copy, so the shared list keeps the server's order that ThreadsFragment shows
        // and that ChangeColorEvent positions refer to.
        ArrayList<ThreadModel> threads = new ArrayList<>(AppApplication.getInstance().getThreads());
        Collections.sort(threads, new Comparator<ThreadModel>() {
            @Override
            public int compare(ThreadModel first, ThreadModel second) {
                // Orders by message count, most first: a positive result places second before
                // first.
                return second.getMessageCount() - first.getMessageCount();
            }
        });
        mChart.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // At most CHART_NUMBER rows; an empty list gives subList(0, 0) and no rows.
        for (ThreadModel thread : threads.subList(0, Math.min(AppConfig.CHART_NUMBER, threads.size()))) {
            // Each bar's weight is its thread's count and its container's weightSum is the top
            // count, so the bar fills count/top of the width. With a top count of 200, a thread
            // with 50 fills a quarter.
            View item = inflater.inflate(R.layout.item_statistic, mChart, false);
            ((TextView) item.findViewById(R.id.tv_name)).setText(thread.getName());
            ((TextView) item.findViewById(R.id.tv_number)).setText(thread.getMessageCount() + "");
            ((LinearLayout) item.findViewById(R.id.layout_bar)).setWeightSum(threads.get(0).getMessageCount());
            ((LinearLayout.LayoutParams) item.findViewById(R.id.view_bar).getLayoutParams()).weight = thread.getMessageCount();
            mChart.addView(item);
        }
    }
}
