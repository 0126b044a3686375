/*
 * Base activity that wires the layout, ButterKnife-style view binding and an Rx lifecycle
 * together. onCreate pushes CREATE into a behavior subject and binds views before the subclass
 * hooks run. Each later callback pushes its matching event, and RxLifecycle transformers built
 * from that subject end subscriptions on the paired event. The unbinder made in onCreate is
 * released in onDestroy, and toast and navigation helpers sit on top.
 */
package com.android.mymvp.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import butterknife.Unbinder;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * onCreate: setContentView(initLayout()), view binding, presenter, then initView, initListener,
 * initData.
 */
public abstract class BaseActivity extends AppCompatActivity implements LifecycleProvider<ActivityEvent> {
    /**
     * Replays the latest event to each new subscriber, so a transformer made mid-life still sees
     * the current state.
     */
    private final BehaviorSubject<ActivityEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Null when no generated binding class loaded; set in onCreate, cleared in onDestroy.
     */
    private Unbinder unbinder;

    public abstract int initLayout();

    protected void initView() {
    }

    protected void initListener() {
    }

    protected void initData() {
    }

    /**
     * Hook for BaseMvpActivity, run after the views are bound and before initView.
     */
    void initPresenter() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(ActivityEvent.CREATE);
        setContentView(initLayout());
        unbinder = bindViews();
        initPresenter();
        initView();
        initListener();
        initData();
    }

    /**
     * What ButterKnife.bind(activity) does: runs the generated <Class>_ViewBinding(target, View)
     * of this class or the nearest superclass that has one.
     */
    private Unbinder bindViews() {
        View source = getWindow().getDecorView();
        // Walks from the runtime class upward and stops before BaseActivity, e.g. for HomeActivity
        // extends BaseMvpActivity it tries HomeActivity_ViewBinding, then
        // BaseMvpActivity_ViewBinding, and returns null if neither loads.
        for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
            try {
                Class<?> binding = c.getClassLoader().loadClass(c.getName() + "_ViewBinding");
                return (Unbinder) binding.getConstructor(c, View.class).newInstance(this, source);
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // no binding for this class
            } catch (ReflectiveOperationException e) {
                // A binding class exists but could not be built or threw, so this is reported
                // instead of falling back to a superclass.
                throw new RuntimeException("Unable to bind views for " + c.getName(), e);
            }
        }
        return null;
    }

    @Override
    protected void onStart() {
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
    }

    @Override
    protected void onPause() {
        // Emitted before super so streams bound to PAUSE are disposed while the activity is still
        // alive; STOP and DESTROY below keep the same order.
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        super.onPause();
    }

    @Override
    protected void onStop() {
        lifecycleSubject.onNext(ActivityEvent.STOP);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        super.onDestroy();
        // Unbinds after super.onDestroy; nulling it keeps a repeated call from unbinding twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public final Observable<ActivityEvent> lifecycle() {
        // hide() keeps callers from casting back to the subject and pushing their own events.
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(ActivityEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Ends a stream on the event paired with the one current at subscription, e.g. subscribed
        // after RESUME it ends at PAUSE.
        return RxLifecycleAndroid.bindActivity(lifecycleSubject);
    }

    public Context getContext() {
        return this;
    }

    public void showHint(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts cls with the extras and flags of the given intent (may be null).
     */
    public void toActivity(Class<?> cls, Intent extras) {
        // The given intent is reused, not copied, so setClass overwrites its component.
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(this, cls);
        startActivity(intent);
    }

    public void toActivityForResult(Class<?> cls, int requestCode, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(this, cls);
        startActivityForResult(intent, requestCode);
    }
}
