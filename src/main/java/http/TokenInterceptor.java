/*
 * An OkHttp interceptor that attaches the stored token as a token header to each request and then
 * forwards the rebuilt request.
 */
package http;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import util.SPUtil;

/**
 * 传token
 */
public class TokenInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String token = SPUtil.getInstance().getString("token");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // When the stored token is absent or empty, the header is still sent with an empty value;
        // addHeader appends to existing headers rather than replacing them.
        builder.addHeader("token", TextUtils.isEmpty(token) ? "" : token);
        Request newRequest = builder.method(
                request.method(),
                request.body()
        ).build();
        return chain.proceed(newRequest);
    }
}
