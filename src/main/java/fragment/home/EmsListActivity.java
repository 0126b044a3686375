/*
 * Shows the tracking numbers passed in the "emsNumList" extra as a vertical list. Tapping a row
 * opens LogisticsActivity with that row's number as the "emsNum" extra.
 */
package fragment.home;

import android.content.Intent;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;

import fragment.home.adapter.EmsListAdapter;

import java.util.ArrayList;

import zenraren.utils.SystemUtils;

public class EmsListActivity extends BaseActivity {

    private RecyclerView emsListRecyclerView;
    private Toolbar toolbar;

    @Override
    public int initLayout() {
        return R.layout.activity_ems_list;
    }

    @Override
    protected void initView() {
        // The base setup runs first, before this screen looks up its own views.
        super.initView();
        toolbar = findViewById(R.id.toolbar);
        emsListRecyclerView = findViewById(R.id.emsListRecyclerView);
        initToolbar();

        Intent intent = getIntent();
        ArrayList<String> emsNumList = intent.getStringArrayListExtra("emsNumList");

        // The same list instance feeds the adapter and the click callback, so a row position
        // indexes the number shown in that row.
        EmsListAdapter emsListAdapter = new EmsListAdapter(emsNumList, this);
        emsListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        emsListRecyclerView.setAdapter(emsListAdapter);
        emsListAdapter.notifyDataSetChanged();
        emsListAdapter.setOnClickInto(new EmsListAdapter.onClickInto() {
            @Override
            public void click(int position) {
                toActivity(LogisticsActivity.class, new Intent().putExtra("emsNum", emsNumList.get(position)));
            }
        });
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // The same toolbar setup as the certificate screen: only the top padding is replaced.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }

}
