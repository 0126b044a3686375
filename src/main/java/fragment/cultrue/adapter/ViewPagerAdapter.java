/*
 * Supplies ViewPager pages from a fragment list, with titles taken index for index from a parallel
 * string list. Page 2 shows the third fragment of pagerList under the third string of titleList.
 * Both lists come from the caller and are read on demand, so titleList must be at least as long as
 * pagerList.
 */
package fragment.cultrue.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * 适配器
 */

public class ViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> pagerList;
    private List<String> titleList;

    /**
     * 构造函数，传入页面和标题数据
     */
    public ViewPagerAdapter(FragmentManager fm, List<Fragment> pagerList,List<String> titleList) {
        super(fm);
        this.pagerList = pagerList;
        this.titleList = titleList;
    }

    @Override
    public Fragment getItem(int position) {
        return pagerList.get(position);
    }

    @Override
    public int getCount() {
        return pagerList != null ? pagerList.size() : -1;
    }

    /**
     * @param position
     * 索引；
     * @return 返回标题
     */
    @Override
    public CharSequence getPageTitle(int position) {

        return titleList.get(position);
    }

    /**
     * 不调用父类实现，页面不会被销毁
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        //修改父类的destroyItem()
    }
}
