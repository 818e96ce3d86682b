/*
 * Shows the shared thread list in a RecyclerView. The adapter holds the same list MainActivity
 * fills, so a LoadedThreadsEvent only needs a refresh. A successful ChangeColorEvent writes the
 * new color onto that thread and redraws its row. Events are handled between onCreateView and
 * onDestroyView.
 */
package galtetro.unseenmessage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import galtetro.unseenmessage.AppApplication;
import galtetro.unseenmessage.adapter.ThreadsAdapter;
import galtetro.unseenmessage.listener.event.ChangeColorEvent;
import galtetro.unseenmessage.listener.event.LoadedThreadsEvent;

/**
 * Lists the loaded threads; follows each loaded page and each color change.
 */
public class ThreadsFragment extends Fragment {
    private ThreadsAdapter mAdapter;

    public static ThreadsFragment newInstance() {
        return new ThreadsFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new ThreadsAdapter(getActivity(), AppApplication.getInstance().getThreads());
        recyclerView.setAdapter(mAdapter);
        EventBus.getDefault().register(this);
        return recyclerView;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onLoadedThreads(LoadedThreadsEvent event) {
        // A full refresh, because a page with start 0 may have cleared the list as well as
        // extended it.
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onChangeColor(ChangeColorEvent event) {
        if (event.isSuccess()) {
            // The event's color has no '#', so one is added for Color.parseColor in
            // ThreadViewHolder. The position indexes the shared list in server order.
            AppApplication.getInstance().getThreads().get(event.getPosition()).setCustomColor("#" + event.getColor());
            mAdapter.notifyItemChanged(event.getPosition());
        }
    }
}
