/*
 * Shows eight notice categories with unread badges and reloads the counts from notice/count each
 * time the fragment resumes or becomes visible again. All views are looked up through the host
 * activity rather than the fragment's own view, so these ids must exist in the activity's
 * hierarchy. Row clicks open the list screen for their key, and count replies update each badge
 * through setCount.
 */
package fragment.inform;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpFragment;
import com.example.quality_test.R;

import fragment.inform.bean.InformCountBean;
import fragment.inform.mvp.InformCountPresenter;

import http.Contract;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;

/**
 * 名称：通知
 * Notice categories with their unread counts. System ("6") and message ("7") notices open
 * InformSixActivity, the other categories InformStyleActivity with keyAll.
 */
public class InformsFragment<T> extends BaseMvpFragment<Contract.IInfromCountPresenter> implements Contract.IInfromCountView<T> {

    private TextView countSample, countInspect, countFee, countPost, countReceiver, countCertiProcess, countSystem, countLeaveMsg;

    @Override
    public int initLayout() {
        return R.layout.fragment_informs;
    }

    @Override
    protected void initView() {
        super.initView();
        // Pads the toolbar by the status bar height so its content sits below the status bar.
        Toolbar toolbar = getActivity().findViewById(R.id.toolbar_inform);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getActivity()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        countSample = getActivity().findViewById(R.id.inform_count_sample);
        countInspect = getActivity().findViewById(R.id.inform_count_inspect);
        countFee = getActivity().findViewById(R.id.inform_count_fee);
        countPost = getActivity().findViewById(R.id.inform_count_post);
        countReceiver = getActivity().findViewById(R.id.inform_count_receiver);
        countCertiProcess = getActivity().findViewById(R.id.inform_count_certi_process);
        countSystem = getActivity().findViewById(R.id.inform_count_system);
        countLeaveMsg = getActivity().findViewById(R.id.inform_count_leave_msg);
        // The key for each row is what the opened screen receives. "6" and "7" go to
        // InformSixActivity as key, and the rest go to InformStyleActivity as keyAll.
        initRow(R.id.inform_row_sample, "1");
        initRow(R.id.inform_row_inspect, "2");
        initRow(R.id.inform_row_fee, "3");
        initRow(R.id.inform_row_post, "4");
        initRow(R.id.inform_row_receiver, "5");
        initRow(R.id.inform_row_certi_process, "8");
        initRow(R.id.inform_row_system, "6");
        initRow(R.id.inform_row_leave_msg, "7");
    }

    private void initRow(int rowId, String key) {
        // Each lambda captures its own key, so one method serves all eight rows.
        getActivity().findViewById(rowId).setOnClickListener((View v) -> {
            if (key.equals("6") || key.equals("7")) {   //系统通知 留言通知
                toActivity(InformSixActivity.class, new Intent().putExtra("key", key));
            } else {
                toActivity(InformStyleActivity.class, new Intent().putExtra("keyAll", key));
            }
        });
    }

    //返回或切换到本页时刷新未读条数
    @Override
    public void onResume() {
        super.onResume();
        // The count request takes no parameters.
        mPresenter.getData("api/operation/app/operation/notice/count", null);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When fragments are switched by hide and show, onResume is not called, so the counts are
        // also reloaded when the fragment becomes visible.
        if (!hidden) {
            mPresenter.getData("api/operation/app/operation/notice/count", null);
        }
    }

    @Override
    public void onSuccess(String whichApi, T t) {
        if (whichApi.equals("api/operation/app/operation/notice/count")) {
            InformCountBean.DataBean data = ((InformCountBean) t).getData();
            // A reply with null data leaves the previous badges unchanged.
            if (data != null) {
                setCount(countSample, data.getCountNoticSample());
                setCount(countInspect, data.getCountNoticeInspectAssign());
                setCount(countFee, data.getCountNoticeFee());
                setCount(countPost, data.getCountNoticePost());
                setCount(countReceiver, data.getCountNoticeReceiver());
                setCount(countCertiProcess, data.getCountCertiProcessNotice());
                setCount(countSystem, data.getCountNoticeSystem());
                setCount(countLeaveMsg, data.getCountNoticeLeaveMsg());
            }
        }
    }

    /**
     * Example: a count of 3 shows "3", and a count of 0 or less sets the text but hides the badge.
     */
    private void setCount(TextView view, int count) {
        view.setText(String.valueOf(count));
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * This flag is never set back to true in this class, so only the first failure in the
     * fragment's life shows a message.
     */
    boolean valid = true;

    @Override
    public void onFailed(String msg) {
        if (valid) {
            HttpMessageCode.httpCode(msg, getActivity());
            valid = false;
        }
    }

    @Override
    public Contract.IInfromCountPresenter createPresenter() {
        return new InformCountPresenter<>();
    }

}
