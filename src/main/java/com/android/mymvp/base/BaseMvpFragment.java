/*
 * Fragment base that keeps one presenter across view recreations and ties its view link to the
 * fragment's view lifetime.
 */
package com.android.mymvp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.mymvp.base.Interface.IBasePresenter;
import com.android.mymvp.base.Interface.IBaseView;

/**
 * The presenter is attached while the fragment has a view (before initView/initData).
 */
public abstract class BaseMvpFragment<P extends IBasePresenter> extends BaseFragment implements IBaseView<P> {
    protected P mPresenter;

    @Override
    public abstract P createPresenter();

    @SuppressWarnings("unchecked")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created once per fragment instance; later onCreateView calls, e.g. on return from the
        // back stack, reattach the same presenter.
        if (mPresenter == null) {
            mPresenter = createPresenter();
        }
        mPresenter.attachView(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        // Runs after DESTROY_VIEW has been emitted, so lifecycle-bound requests stop before mView
        // is cleared.
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }
}
