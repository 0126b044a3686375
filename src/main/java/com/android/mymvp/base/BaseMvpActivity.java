/*
 * Activity base that creates and attaches a presenter during onCreate, after view binding and
 * before initView, and detaches it on destroy.
 */
package com.android.mymvp.base;

import com.android.mymvp.base.Interface.IBasePresenter;
import com.android.mymvp.base.Interface.IBaseView;

public abstract class BaseMvpActivity<P extends IBasePresenter> extends BaseActivity implements IBaseView<P> {
    protected P mPresenter;

    @Override
    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    void initPresenter() {
        mPresenter = createPresenter();
        mPresenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        // Detach follows super, whose DESTROY event has already ended bound streams.
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
