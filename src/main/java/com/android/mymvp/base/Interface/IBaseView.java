/*
 * Contract for a view that builds its own presenter.
 */
package com.android.mymvp.base.Interface;

public interface IBaseView<P> {
    P createPresenter();
}
