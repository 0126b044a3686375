package com.android.mymvp.base.nomodel;

/**
 * Same callbacks as BaseDirectCallback; a distinct type so AppModel can overload on it.
 */
public abstract class BaseDirectCallbackCode<T> extends BaseDirectCallback<T> {
}
