/*
 * The first step of a two-level address picker. It loads a list with no parameters and shows it.
 * Tapping a row passes that row's code to SelectAddressInfoActivity with request code 100. When
 * that screen answers with result 200, its intent is passed on unchanged as this screen's result
 * 200 and this screen finishes, so the caller receives the second screen's "codeName" and "code".
 */
package fragment.home;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.example.recyclerviewadapter.base.BaseRecyclerAdapter;

import fragment.home.adapter.SelectAddressAdapter;
import fragment.home.bean.SelectAddressBean;
import fragment.home.mvp.SelectAddressPresenter;

import http.Contract;

import java.util.List;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;

/**
 * 说明：选择注册地址
 **/
public class SelectAddressActivity<T> extends BaseMvpActivity<Contract.ISelectAddressPresenter>
        implements Contract.ISelectAddressView<T> {

    private LoadingView loadingView;
    private SelectAddressAdapter selectAddressAdapter;
    private Toolbar toolbar;
    /**
     * Null until the response arrives; the item click indexes it directly.
     */
    private List<SelectAddressBean.DataBean> data;

    @Override
    protected void initView() {
        initFindId();
        initToolbar();
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view -> finish());
    }
    /**
     * The loading view is shown before the request is made and is cancelled when the request
     * succeeds or fails.
     */
    private void initFindId() {
        loadingView = new LoadingView();
        loadingView.loadingShow(this);
        toolbar = findViewById(R.id.toolbar);
        RecyclerView recyclerView = findViewById(R.id.address_rec);
        // data is still null here; the rows come from addNewData in onSuccess.
        selectAddressAdapter = new SelectAddressAdapter(data);
        selectAddressAdapter.addLayout(R.layout.select_address_adapter, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(selectAddressAdapter);
        selectAddressAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SelectAddressBean.DataBean>() {
            @Override
            public void onItemClick(BaseRecyclerAdapter<SelectAddressBean.DataBean> adapter, View itemView, int position) {
                // Reads from the field rather than from the adapter, so the position must index
                // the list the last response returned.
                String code = data.get(position).getCode();
                Intent intent = new Intent();
                intent.putExtra("code", code);
                // Request code 100 is the value onActivityResult checks.
                toActivityForResult(SelectAddressInfoActivity.class,100, intent);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other pair, such as the picker being closed with back, leaves this screen open.
        if (requestCode == 100 && resultCode == 200) {
            setResult(200,data);
            finish();
        }
    }

    @Override
    protected void initData() {
        // Sends null parameters, while the second screen sends a "code".
        mPresenter.getData("api/business/business/app/applyorder/chinaInfo",null);
    }



    @Override
    public void onSuccess(String type, T response) {
        if (type.equals("api/business/business/app/applyorder/chinaInfo")) {
            data = ((SelectAddressBean) response).getData();
            selectAddressAdapter.addNewData(data);
            // The loading view started in initFindId ends here or in onFailed.
            loadingView.loadingCancel();
        }
    }

    /**
     * Only the first failure is reported; the flag is never reset.
     */
    boolean valid = true;
    @Override
    public void onFailed(String msg) {
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(msg, this);
            valid = false;
        }
    }

    @Override
    public Contract.ISelectAddressPresenter createPresenter() {
        return new SelectAddressPresenter<>();
    }


    @Override
    public int initLayout() {
        return R.layout.activity_select_address;
    }

}
