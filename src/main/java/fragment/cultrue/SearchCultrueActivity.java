/*
 * Hosts the search results in three tabs: enterprise culture, business introduction and elite
 * team. Each tab is a fragment in a ViewPager driven by a SlidingTabLayout. Each fragment reads
 * the search term from this activity's intent. The toolbar gets the same top padding and back
 * handling as the enterprise list screen.
 */
package fragment.cultrue;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.mymvp.base.BaseActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.flyco.tablayout.SlidingTabLayout;

import fragment.cultrue.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import zenraren.utils.SystemUtils;

public class SearchCultrueActivity extends BaseActivity {
    private List<String> titles = new ArrayList<>();
    private Toolbar toolbar;
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void initView() {
        initTab();
        initToolbar();
    }

    private void initTab() {
        toolbar = findViewById(R.id.toolbar);
        SlidingTabLayout cultrueTab = findViewById(R.id.cultrue_tab);
        ViewPager cultrueVp = findViewById(R.id.cultrue_vp);
        // Fragments and titles are paired by index, so the order of these adds must match the
        // order of the titles below.
        fragments.add(SearchEnterpriseCultrueFragment.getInstance());
        fragments.add(SearchBusinessFragment.getInstance());
        fragments.add(SearchEliteTeamFragment.getInstance());
        titles.add("企业文化");
        titles.add("业务介绍");
        titles.add("精英团队");
        cultrueVp.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments, titles));
        // The pager gets its adapter first, so the tab strip has pages and titles to bind to.
        cultrueTab.setViewPager(cultrueVp);
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search_cultrue;
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Replaces only the top padding, with the value from SystemUtils.getStateBar2.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());

    }
}
