/*
 * Checks the status of each completed response. A 401 opens the login screen, and a 500 shows a
 * long toast on the main thread. The response itself is returned unchanged in every case.
 */
package http;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.android.mymvp.base.util.log.LogUtil;

import java.io.IOException;

import login.LoginActivity;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class TokenInterceptor401 extends Application implements Interceptor {

    @Override
    public Context getApplicationContext() {
        return super.getApplicationContext();
    }
    /**
     * Status is checked only after the call completes, on the network thread. Only 401 and 500
     * trigger side effects, and all other codes pass through untouched.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {

        //1、获取到当前的请求
        Request request = chain.request();
        //2、获取请求结果
        Response response = chain.proceed(request);

        if(request!=null){
            if (response.code()==401) {
                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // non-activity context, here on the network thread.
                getApplicationContext().startActivity(new Intent(getApplicationContext(), LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                LogUtil.d(response.code()+"++++++++++++++++++++++++++++++++");
            }else if (response.code()==500){
                // A toast needs a thread with a Looper, so it is posted to the main looper instead
                // of being made on the network thread.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(getApplicationContext(),"服务器正在维护...",Toast.LENGTH_LONG).show());
            }
        }
        return response;
    }
}
