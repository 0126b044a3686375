/*
 * Success and failure callbacks for one request result.
 */
package com.android.mymvp.base.nomodel;

public abstract class BaseDirectCallback<T> {
    public abstract void onSuccess(T t);

    public abstract void onFail(Throwable t);
}
