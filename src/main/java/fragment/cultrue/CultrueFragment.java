/*
 * Hosts the culture section: it sets the toolbar title, wires the search icon to SearchActivity,
 * and fills a ViewPager with four child pages that a SlidingTabLayout strip follows.
 */
package fragment.cultrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.android.mymvp.base.BaseFragment;
import com.example.quality_test.R;
import com.example.quality_test.SearchActivity;
import com.flyco.tablayout.SlidingTabLayout;

import fragment.cultrue.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CultrueFragment extends BaseFragment {
    private Toolbar toolbar;
    /**
     * fragments and titles are paired by index, so the title at position i labels the page at
     * position i and the two add sequences must keep the same order.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    @Override
    protected void initView() {
        super.initView();
        toolbar = getActivity().findViewById(R.id.toolbar);
        initTab();
        TextView title = getActivity().findViewById(R.id.toolbar_text_head_cultrue);
        ImageView search = getActivity().findViewById(R.id.cultrue_search);
        title.setText("品牌文化");
        search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // The extra travels on a bare Intent, and toActivity is given the target class
                // separately.
                intent.putExtra("isKey", "0");
                toActivity(SearchActivity.class, intent);
            }
        });


    }

    private void initTab() {
        SlidingTabLayout tabLayout = getActivity().findViewById(R.id.cultrue_tab);
        ViewPager cultruevp = getActivity().findViewById(R.id.cultrue_vp);
        fragments.add(new EnterpriseCultrueFragment());
        fragments.add(new BusinessFragment());
        fragments.add(new EliteTeamFragment());
        fragments.add(new ServiceNetworkFragment());
        titles.add("企业文化");
        titles.add("业务介绍");
        titles.add("精英团队");
        titles.add("服务网络");
        // The pages are nested in this fragment, so this fragment's child manager holds them.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager(), fragments, titles);
        cultruevp.setAdapter(adapter);
        // The strip is bound after the adapter is set, because it builds its tabs from the pager's
        // adapter.
        tabLayout.setViewPager(cultruevp);
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_cultrue;
    }


}
