/*
 * Binds each news record's title and creation time to a row, and registers the init_news_web view
 * as clickable so that taps on it go through the base adapter's click handling.
 */
package fragment.home.adapter;

import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;
import com.example.recyclerviewadapter.base.BaseViewHolder;

import fragment.home.bean.HomeNewsBean;

import java.util.List;

public class HomeNewsAdapter extends BaseRecyclerAdapter<HomeNewsBean.DataBean.RecordsBean> {

    public HomeNewsAdapter(List<HomeNewsBean.DataBean.RecordsBean> dataList) {
        super(dataList);
    }

    @Override
    protected void setItemViewListener(BaseViewHolder baseViewHolder) {
        baseViewHolder.addOnClickListener(R.id.init_news_web);
    }

    @Override
    protected void setItemViewData(BaseViewHolder baseViewHolder, HomeNewsBean.DataBean.RecordsBean recordsBean) {
        // getCreatedTime is joined with "" to turn it into text, so it appears exactly as that
        // value prints.
        baseViewHolder .setText(R.id.news_context, recordsBean.getNotifyTitle()).setText(R.id.news_time, recordsBean.getCreatedTime() + "");

    }
}
