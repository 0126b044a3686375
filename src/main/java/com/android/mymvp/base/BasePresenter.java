/*
 * Presenter base holding the attached view, a lazily built model and a small pool of reusable
 * parameter maps.
 */
package com.android.mymvp.base;

import com.android.mymvp.base.Interface.IBasePresenter;
import com.android.mymvp.base.Interface.IBaseView;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class BasePresenter<V extends IBaseView, M extends BaseModel> implements IBasePresenter<V> {
    protected V mView;
    private M mModel;
    private final List<Map<String, Object>> mapPool = new ArrayList<>();

    public abstract M initModel();

    public M getModel() {
        // Built on first use, so a presenter that never calls getModel never creates a model.
        if (mModel == null) {
            mModel = initModel();
        }
        return mModel;
    }

    @Override
    public void attachView(V view) {
        mView = view;
    }

    @Override
    public void detachView() {
        mView = null;
    }

    /**
     * The attached view when it has a lifecycle (BaseActivity / BaseFragment), else null.
     */
    protected LifecycleProvider getLifecycleProvider() {
        // Null after detachView, and BaseModel.observer then runs the request with no lifecycle
        // binding.
        return mView instanceof LifecycleProvider ? (LifecycleProvider) mView : null;
    }

    /**
     * An empty map, reused from the pool when one has been recycled.
     */
    protected Map<String, Object> getHashMap() {
        synchronized (mapPool) {
            if (!mapPool.isEmpty()) {
                // Pops the most recently recycled map; the lock is released before a new HashMap
                // is built.
                return mapPool.remove(mapPool.size() - 1);
            }
        }
        return new HashMap<>();
    }

    protected void recycleHashMap(Map<String, Object> map) {
        // Cleared before pooling so getHashMap always hands out an empty map.
        map.clear();
        synchronized (mapPool) {
            mapPool.add(map);
        }
    }
}
