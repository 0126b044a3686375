/*
 * Base fragment that inflates initLayout, runs the initView and initData hooks once the view
 * exists, and mirrors every fragment callback into a behavior subject. RxLifecycle transformers
 * built from that subject end a stream on the event paired with the one current at subscription,
 * such as CREATE_VIEW with DESTROY_VIEW. The host activity and context are captured in onAttach,
 * before any view work, and the helpers show toasts and start activities from the host.
 */
package com.android.mymvp.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.trello.rxlifecycle2.android.RxLifecycleAndroid;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * onCreateView inflates initLayout(); initView then initData run in onViewCreated, when the view
 * is already in its container (subclasses look their views up through getActivity()).
 */
public abstract class BaseFragment extends Fragment implements LifecycleProvider<FragmentEvent> {
    /**
     * The latest event is replayed to new subscribers, so a bindToLifecycle made after attach
     * still sees the current state.
     */
    private final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();
    /**
     * Both set in onAttach and kept after detach; mActivity comes from getActivity and mContext
     * from the attach argument.
     */
    protected Activity mActivity;
    protected Context mContext;

    public abstract int initLayout();

    protected void initView() {
    }

    protected void initData() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(initLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Emitted before the hooks so streams bound in initView or initData with bindToLifecycle
        // end at DESTROY_VIEW.
        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        lifecycleSubject.onNext(FragmentEvent.START);
    }

    @Override
    public void onResume() {
        super.onResume();
        lifecycleSubject.onNext(FragmentEvent.RESUME);
    }

    @Override
    public void onPause() {
        // Teardown events are emitted before super so bound streams are disposed before the
        // framework callback runs.
        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        lifecycleSubject.onNext(FragmentEvent.STOP);
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        // Streams tied to this view end here, while its views still exist.
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        lifecycleSubject.onNext(FragmentEvent.DETACH);
        super.onDetach();
    }

    @Override
    public final Observable<FragmentEvent> lifecycle() {
        return lifecycleSubject.hide();
    }

    @Override
    public final <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @Override
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Pairs are ATTACH to DETACH, CREATE to DESTROY, CREATE_VIEW to DESTROY_VIEW, START to
        // STOP and RESUME to PAUSE.
        return RxLifecycleAndroid.bindFragment(lifecycleSubject);
    }

    public void showHint(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Starts cls with the extras and flags of the given intent (may be null).
     */
    public void toActivity(Class<?> cls, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        // The caller's intent is reused, so its component is replaced.
        intent.setClass(getActivity(), cls);
        startActivity(intent);
    }

    /**
     * Started from the fragment, so the result comes back to its onActivityResult.
     */
    public void toActivityForResult(Class<?> cls, int requestCode, Intent extras) {
        Intent intent = extras == null ? new Intent() : extras;
        intent.setClass(getActivity(), cls);
        startActivityForResult(intent, requestCode);
    }
}
