package com.example.quality_test;

import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;

import fragment.home.bean.ContactUsBean;
import fragment.home.mvp.ConractUsPresenter;

import http.Contract;

import java.util.ArrayList;

/**
 * 这是一个继承BaseMvpFragment的Fragment类，使用时复制后更改类名即可，
 * 其中注意Presenter的创建和返回,还有泛型是你自己绑定数据的实体类
 */
public class BlankFragment<T> extends BaseMvpFragment<Contract.IConractUsPresenter> implements Contract.IConractUsView<T> {

    private ArrayList<ContactUsBean.DataBean> list = new ArrayList<>();
    private RecyclerView recyclerView;

    @Override
    protected void initView() {
        super.initView();

    }


    @Override
    protected void initData() {

    }

    @Override
    public void onSuccess(String event, T data) {
        //这里的event主要用来分辨各个接口是从哪里来的类似Handler的message
        if (event.equals("api/content/contact/app/aboutus/getShowDeptList")) {
            // This cast assumes the payload for this event is always a ContactUsBean; the event
            // string is the only thing tying T to that type. Results are appended, so calling this
            // more than once for the same event adds duplicate entries to list.
            list.addAll(((ContactUsBean) data).getData());
        }
    }


    @Override
    public void onFailed(String msg) {
        //这里可以放你的弹窗处理，比如网络出现问题等等
        LogUtil.d(msg);
    }

    //返回你编写的presenter
    @Override
    public Contract.IConractUsPresenter createPresenter() {
        return new ConractUsPresenter<>();
    }

    //返回你fragment的ui文件
    @Override
    public int initLayout() {
        return R.layout.fragment_blank;
    }

}
