/*
 * Checks under Robolectric that the home-banner presenter passes a server reply to its attached
 * view. A successful request reaches onSuccess with the same url string and a parsed VersionBean.
 * A request made while logged out reaches onFailed with a message holding the 401 status and the
 * server's session-expired text. The nested View records each callback's arguments and whether it
 * ran on the main looper, and the test polls those fields after each asynchronous getData call.
 */
package fragment.home.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.example.quality_test.TestServer;
import com.example.quality_test.VersionBean;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import http.Contract;
import util.SPUtil;

@RunWith(RobolectricTestRunner.class)
public class HomeBannerPresenterTest {

    static class View implements Contract.IHomeBannerView<Object> {
        String url, failed;
        Object data;
        /**
         * Set in both callbacks by comparing the current looper with the main one, so the test can
         * assert that results come back on the UI thread.
         */
        boolean onMain;

        @Override
        public void onSuccess(String url, Object data) {
            this.url = url;
            this.data = data;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onFailed(String errorMsg) {
            failed = errorMsg;
            onMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public Contract.IHomeBannerPresenter createPresenter() {
            // The test builds the presenter itself and attaches this view, so the view never has
            // to supply one.
            return null;
        }
    }

    @Test
    public void okBodyReachesOnSuccessWithItsUrlAnd401ReachesOnFailedWithStatusAndBody() throws Exception {
        TestServer.reset();
        SPUtil.getInstance().init(RuntimeEnvironment.getApplication());
        HomeBannerPresenter<Object> p = new HomeBannerPresenter<>();
        View v = new View();
        p.attachView(v);

        Map<String, Object> params = new HashMap<>();
        params.put("typeCode", "1");
        p.getData("api/sys/app/version/getNewVersionList", params);
        TestServer.waitFor(() -> v.url != null);
        assertEquals("api/sys/app/version/getNewVersionList", v.url);
        assertEquals("1.0", ((VersionBean) v.data).getData().getVersionNum());
        assertTrue(v.onMain);

        // Cleared so the next assertion reflects only the failure callback, not the value left
        // over from onSuccess.
        v.onMain = false;
        // setUp reset the server without logging in, so this endpoint answers 401 and the
        // presenter must turn that into an onFailed message.
        p.getData("api/business/business/app/leavemsg/getUnReadCount", null);
        TestServer.waitFor(() -> v.failed != null);
        assertTrue(v.failed, v.failed.contains("401") && v.failed.contains("登录已失效，请重新登录"));
        assertTrue(v.onMain);
    }
}
