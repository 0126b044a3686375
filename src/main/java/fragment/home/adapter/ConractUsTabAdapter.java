/*
 * Pages a fixed list of fragments in a ViewPager, pairing each position with a title from a
 * parallel list. Both lists must follow the same order.
 */
package fragment.home.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ConractUsTabAdapter extends FragmentPagerAdapter {

    private List<Fragment> pagerList;
    private List<String> titleList;

    public ConractUsTabAdapter(FragmentManager fm, List<Fragment> pagerList, List<String> titleList) {
        super(fm);
        this.pagerList = pagerList;
        this.titleList = titleList;
    }

    @Override
    public int getCount() {
        return pagerList != null ? pagerList.size() : -1;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titleList is read with the same position as pagerList, so it needs an entry for every
        // page.
        return titleList.get(position);
    }
}
