package com.android.mymvp.base;

import com.android.mymvp.base.http.NetUtil;
import com.android.mymvp.base.nomodel.BaseDirectCallback;
import com.trello.rxlifecycle2.LifecycleProvider;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseModel<S> {
    private S httpService;

    /**
     * Runs once, on the first getHttpService call.
     */
    protected abstract HttpServiceState openHttpService();

    @SuppressWarnings("unchecked")
    protected synchronized S getHttpService() {
        if (httpService == null) {
            HttpServiceState state = openHttpService();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(state.baseUrl)
                    .client(NetUtil.getOkHttpClient())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            httpService = (S) retrofit.create(state.serviceClass);
        }
        return httpService;
    }

    /**
     * Runs the request on io and calls back once on the main thread: a 2xx body goes to onSuccess;
     * any other status, an empty body or a transport error goes to onFail. The request is
     * dropped with the provider's lifecycle when a provider is given.
     */
    @SuppressWarnings("unchecked")
    protected <R> void observer(LifecycleProvider provider, Observable<Response<R>> observable, final BaseDirectCallback callback) {
        Observable<Response<R>> o = observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        if (provider != null) {
            o = o.compose(provider.bindToLifecycle());
        }
        o.subscribe(new Observer<Response<R>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Response<R> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onFail(new Throwable(errorMessage(response)));
                }
            }

            @Override
            public void onError(Throwable e) {
                callback.onFail(e);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The raw error body, prefixed by the status code unless the body already names it
     * (callers look for "401" and parse the JSON from the first '{').
     */
    private static String errorMessage(Response<?> response) {
        String code = String.valueOf(response.code());
        String body = "";
        ResponseBody errorBody = response.errorBody();
        if (errorBody != null) {
            try {
                body = errorBody.string();
            } catch (IOException e) {
                body = e.toString();
            }
        }
        return body.contains(code) ? body : code + " " + body;
    }

    public static class HttpServiceState {
        final Class<?> serviceClass;
        final String baseUrl;

        public HttpServiceState(Class<?> serviceClass, String baseUrl) {
            this.serviceClass = serviceClass;
            this.baseUrl = baseUrl;
        }
    }
}
