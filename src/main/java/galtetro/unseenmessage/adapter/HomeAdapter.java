/*
 * Feeds the home screen pager with fragments: a threads list at position 0 and statistics at any
 * other position, with count and titles from HomeFragment.TABS. Returning POSITION_NONE makes
 * notifyDataSetChanged rebuild every page.
 */
package galtetro.unseenmessage.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import galtetro.unseenmessage.fragment.HomeFragment;
import galtetro.unseenmessage.fragment.StatisticsFragment;
import galtetro.unseenmessage.fragment.ThreadsFragment;

public class HomeAdapter extends FragmentStatePagerAdapter {

    public HomeAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a fresh fragment on each call, and any index other than 0 gives statistics.
        return position == 0 ? ThreadsFragment.newInstance() : StatisticsFragment.newInstance();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return HomeFragment.TABS[position];
    }

    @Override
    public int getCount() {
        return HomeFragment.TABS.length;
    }

    @Override
    public int getItemPosition(Object object) {
        // fragments are recreated on every notifyDataSetChanged
        return POSITION_NONE;
    }
}
