/*
 * Main screen fragment that is only a ViewPager of tabs, with pages supplied by HomeAdapter.
 */
package galtetro.unseenmessage.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import galtetro.unseenmessage.R;
import galtetro.unseenmessage.adapter.HomeAdapter;

/**
 * The main screen's tabs, in HomeAdapter's order: threads, then statistics.
 */
public class HomeFragment extends Fragment {
    public static final String[] TABS = {"Threads", "Statistics"};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewPager pager = (ViewPager) inflater.inflate(R.layout.fragment_home, container, false);
        // The child fragment manager ties the tab fragments to this fragment's lifecycle, so they
        // are kept and restored together with it.
        pager.setAdapter(new HomeAdapter(getChildFragmentManager()));
        return pager;
    }
}
