/*
 * Feeds a ViewPager from fragment classes rather than instances. Each page is created by
 * reflection from its class, can be given a Bundle of arguments from a parallel list, and takes
 * its title from a third list. Because getItemPosition answers POSITION_NONE, a
 * notifyDataSetChanged after updata makes the pager drop every page and rebuild it from the new
 * lists. Constructors without title or bundles leave those fields null; getPageTitle and
 * instantiateItem check for that.
 */
package fragment.home.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.mymvp.base.BaseFragment;

import java.util.List;

public class FragmentVpAdapter extends FragmentStatePagerAdapter {
    private List<Class<? extends BaseFragment>> fragments;
    private List<String> title;
    private List<Bundle> bundles;

    /**
     * Replaces all three lists. The caller still has to notify the adapter before the pager shows
     * them.
     */
    public void updata(List<Class<? extends BaseFragment>> fragments, List<String> title,List<Bundle> bundles){
        this.fragments = fragments;
        this.title = title;
        this.bundles=bundles;
    }

    public FragmentVpAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragments, List<String> title, List<Bundle> bundles) {
        // Behavior 0 is BEHAVIOR_SET_USER_VISIBLE_HINT.
        super(fm, 0);
        this.fragments = fragments;
        this.title = title;
        this.bundles = bundles;
    }

    public FragmentVpAdapter(FragmentManager fm, int behavior, List<Class<? extends BaseFragment>> fragments, List<String> title, List<Bundle> bundles) {
        super(fm, behavior);
        this.fragments = fragments;
        this.title = title;
        this.bundles = bundles;
    }

    public FragmentVpAdapter(FragmentManager fm,  List<Class<? extends BaseFragment>> fragments) {
        // Delegates with behavior 0, so title and bundles stay null.
        this(fm,0,fragments);
    }


    public FragmentVpAdapter(FragmentManager fm, int behavior, List<Class<? extends BaseFragment>> fragments) {
        super(fm, behavior);
        this.fragments = fragments;
    }

    public FragmentVpAdapter(FragmentManager fm, List<Class<? extends BaseFragment>> fragments, List<String> title) {
        super(fm, 0);
        this.fragments = fragments;
        this.title = title;
    }

    @Override
    public Fragment getItem(int position) {
        BaseFragment fragment = null;
        try {

            // Reflection needs each fragment class to have an accessible no-argument constructor.
            // On failure the exception is only printed.
            fragment = fragments.get(position).newInstance();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        if(bundles!=null&&bundles.size()>=position) {
            fragment.setArguments(bundles.get(position));
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title list, the base adapter's title (null) is used.
        return title!=null ? title.get(position) : super.getPageTitle(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Left empty, so any saved pager and fragment state passed in is not applied.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        super.instantiateItem(container, position);
        // Arguments are set again here from bundles for the given position. When bundles is
        // present, it therefore needs an entry for every position.
        BaseFragment fragment = (BaseFragment) super.instantiateItem(container, position);
        if(bundles!=null)
            fragment.setArguments(bundles.get(position));
        return fragment;
    }

}
