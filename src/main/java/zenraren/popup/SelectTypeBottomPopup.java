/*
 * Shows a full-width pop-up at the bottom of the activity, with a title and a vertical list of
 * problem types, and dims the activity while it is open. setDataType builds the adapter over the
 * given list and passes each row click, as a position, to the listener from setTypeClickListener.
 * That listener is read at click time, so it may be set before or after the data. showPopupWindow
 * refreshes the list, dims the activity to half alpha and anchors the window at the bottom of the
 * decor view. The dismiss listener puts alpha back to 1 however the window closes.
 */
package zenraren.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.R;

import java.util.List;

import util.WindowUtils;
import zenraren.adapter.ProblemTypeRecAdapter;
import zenraren.bean.ProblemTypeListBean;

/**
 * @Description 选择问题类型底部弹窗
 */
public class SelectTypeBottomPopup {

    private final Context context;
    private final PopupWindow popupWindow;
    private final TextView title;
    private final RecyclerView recyclerView;
    private ProblemTypeRecAdapter adapter;
    private PopBtnTypeOkClick typeClickListener;

    public SelectTypeBottomPopup(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_select_type, null);
        title = view.findViewById(R.id.pop_type_title);
        recyclerView = view.findViewById(R.id.pop_type_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        // Focusable plus outside-touchable lets a tap outside the window close it; that close runs
        // onDismiss, which undims the activity.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(context, 1.0f);
            }
        });
    }

    /**
     * 列表数据可在之后填充，显示时刷新
     */
    public void setDataType(List<ProblemTypeListBean.DataBean> list) {
        // Each call replaces the adapter, so rows and click wiring from an earlier list are
        // dropped.
        adapter = new ProblemTypeRecAdapter(list, context);
        adapter.setOnClick(new ProblemTypeRecAdapter.OnClick() {
            @Override
            public void click(int position) {
                // A click before any listener is set does nothing.
                if (typeClickListener != null) {
                    typeClickListener.clickType(position);
                }
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setTypeClickListener(PopBtnTypeOkClick typeClickListener) {
        this.typeClickListener = typeClickListener;
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showPopupWindow() {
        // Before setDataType there is no adapter and the list shows empty.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        WindowUtils.setBackgroundAlpha(context, 0.5f);
        // The context must be an Activity; any other context makes this cast throw
        // ClassCastException.
        popupWindow.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public interface PopBtnTypeOkClick {
        void clickType(int position);
    }
}
