/*
 * Contract for linking a presenter to its view and releasing it.
 */
package com.android.mymvp.base.Interface;

public interface IBasePresenter<V> {
    void attachView(V view);

    void detachView();
}
