/*
 * Shows and hides one transparent loading dialog per instance that touches outside do not dismiss;
 * a show while one is already visible is ignored.
 */
package util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.example.quality_test.R;

/**
 * @Description 加载中弹窗
 */
public class LoadingView {

    private Dialog dialog;

    public void loadingShow(Context context) {
        if (dialog != null && dialog.isShowing()) {
            return;
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.loading_view);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    public void loadingCancel() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Cleared even when nothing was showing, so the next loadingShow builds a fresh dialog
        // with the context it is given.
        dialog = null;
    }
}
