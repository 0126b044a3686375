/*
 * Shows a horizontal row of outlet tabs above a WebView that loads the selected outlet's contact
 * page. initData asks the presenter for the contact list. onSuccess flattens every group's outlets
 * into depts, refreshes the tabs and opens the first one. showDept is the one path for switching:
 * it records the index in selected, redraws the tabs so the highlight moves, scrolls that tab into
 * view and loads the page for its deptId. showDept and the adapter use the views found in
 * initView, so initView must run before any data arrives.
 */
package fragment.cultrue;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;

import fragment.home.bean.ContactUsListBean;
import fragment.home.mvp.ConractUsPresenter;

import http.Contract;

import java.util.ArrayList;
import java.util.List;

import util.CenterLayoutManager;

/**
 * 服务网络: the service outlets (aboutus/contactlist) as a tab row, the chosen outlet's contact
 * page below, as ContactUsActivity shows it.
 */
public class ServiceNetworkFragment<T> extends BaseMvpFragment<Contract.IConractUsPresenter> implements Contract.IConractUsView<T> {

    private RecyclerView mNetworkTab;
    private WebView webView;
    private CenterLayoutManager layoutManager;
    private NetworkTabAdapter networkTabAdapter;
    /**
     * Flat list of outlets from all groups in the response. Tab positions index into it, and it is
     * refilled on each successful load.
     */
    private List<ContactUsListBean.DataBean.AppAboutUsVOSBean> depts = new ArrayList<>();
    /**
     * Index into depts of the highlighted tab. It starts at 0, and showDept(0) sets it again after
     * each non-empty load.
     */
    private int selected;

    @Override
    protected void initView() {
        super.initView();
        // Both views are found through the activity, not through this fragment's own root. The
        // layout holding these ids must already be attached to the activity when this runs.
        mNetworkTab = getActivity().findViewById(R.id.service_network_tab);
        webView = getActivity().findViewById(R.id.service_network_web);
        // JavaScript must stay on for the javascript: reload in showDept to run.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // tel: links open the dialer, other links stay in the page.
                if (url.startsWith("tel:")) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    // Returning true tells the WebView the link is handled, so it does not try to
                    // load the tel: URL itself.
                    return true;
                }
                return false;
            }
        });
        layoutManager = new CenterLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        mNetworkTab.setLayoutManager(layoutManager);
        networkTabAdapter = new NetworkTabAdapter();
        mNetworkTab.setAdapter(networkTabAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        // The same path string is compared in onSuccess to pick out this response, so the two must
        // change together.
        mPresenter.getData("api/content/contact/app/aboutus/contactlist", null);
    }

    private void showDept(int position) {
        // selected is set before notifyDataSetChanged so that onBindViewHolder sees the new value
        // while redrawing.
        selected = position;
        networkTabAdapter.notifyDataSetChanged();
        layoutManager.smoothScrollToPosition(mNetworkTab, new RecyclerView.State(), position);
        // Builds the page address from the outlet's deptId. For example, deptId 12 loads the page
        // with id=12 after the hash. position must be a valid index into depts, or get throws.
        webView.loadUrl("https://csapp.service.example/apph5/#/?id=" + depts.get(position).getDeptId());
        // Only the part after '#' changes between outlets, so the page is reloaded.
        webView.loadUrl("javascript:window.location.reload( true )");
    }

    @Override
    public void onSuccess(String api, T result) {
        if (api.equals("api/content/contact/app/aboutus/contactlist")) {
            // The cast depends on the presenter delivering a ContactUsListBean for this api. Any
            // other type throws ClassCastException.
            List<ContactUsListBean.DataBean> data = ((ContactUsListBean) result).getData();
            // depts is cleared before the refill so a repeated success does not duplicate tabs.
            // Groups with a null list are skipped, and null data leaves the tabs empty.
            depts.clear();
            if (data != null) {
                for (ContactUsListBean.DataBean bean : data) {
                    if (bean.getAppAboutUsVOS() != null) {
                        depts.addAll(bean.getAppAboutUsVOS());
                    }
                }
            }
            // The redraw runs even when the list is empty, so stale tabs from an earlier load
            // disappear.
            networkTabAdapter.notifyDataSetChanged();
            if (!depts.isEmpty()) {
                // Opening index 0 also resets selected, so the first tab is highlighted after
                // every load that has outlets.
                showDept(0);
            }
        }
    }

    @Override
    public void onFailed(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public Contract.IConractUsPresenter createPresenter() {
        return new ConractUsPresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_service_network;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Frees the WebView's resources along with the view. The WebView must not be used after
        // this call.
        webView.destroy();
    }

    private class NetworkTabAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.partner_tab, parent, false);
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is created. The
            // tab TextView is looked up again on each bind.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TextView textTab = holder.itemView.findViewById(R.id.partner_tab);
            textTab.setText(depts.get(position).getDeptName());
            // Selected tab drawn as BusinessTopAdapter draws it.
            if (position == selected) {
                textTab.setBackgroundResource(R.drawable.my_blue_pro_filter_rec);
                textTab.setTextColor(getResources().getColor(R.color.cultrue_tab));
            } else {
                textTab.setBackgroundResource(R.drawable.bg_whith_no_stroke);
                textTab.setTextColor(getResources().getColor(R.color.black3));
            }
            // The listener is set again on every bind and reads the holder's position at click
            // time, so it follows rows that have moved since binding.
            textTab.setOnClickListener(v -> showDept(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            // The tab count follows depts, so depts should change only just before a notify call.
            return depts.size();
        }
    }

}
