/*
 * Collects a star rating, a solved or unsolved choice, up to four tag chips and up to 200
 * characters of text, and posts them as one JSON evaluation for the message number passed in the
 * starting intent. initView finds the views and sets a five-star default, and the rating listener
 * relabels the chips to match the stars. The text watcher refreshes a styled character counter
 * after typing pauses. Tapping submit rebuilds the tag list from the chips that are selected, then
 * sends the request and shows a loading view. The response handlers close that view and either
 * finish with result 200 or show the error.
 */
package fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.google.gson.Gson;

import fragment.home.bean.AddLeaveEvaluationBean;
import fragment.home.bean.CommentPostBean;
import fragment.home.mvp.AddLeaveEvaluationPresenter;

import http.Contract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.manager.TextWatcherManger;
import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.RatingBar;

/**
 * 功能:留言评价
 */
public class CommentActivity<T> extends BaseMvpActivity<Contract.IAddLeaveEvaluationPresenter>
        implements Contract.IAddLeaveEvaluationView<T> {
    private Toolbar toolbar;
    private EditText etContent;
    private TextView etContentCount,assess,mKeHuOne,mKeHuTow,mKeHuTherr,mKeHuFour,commentSolved,commentUnsolved;
    private RatingBar ratingBar;
    private LoadingView loadingView;
    private static final int EDIT_MAX_LENGTH = 200;
    /**
     * Runs the delayed counter refresh from the text watcher. It is the handler type nested in
     * EvaluationActivity, not the UIHandler declared below.
     */
    private EvaluationActivity.UIHandler mUIHandler = new EvaluationActivity.UIHandler<>(this);
    /**
     * Reused on every submit; the "body" entry is replaced each time, so only the latest request
     * body is kept.
     */
    private Map<String, Object> map=new HashMap<>();
    /**
     * Labels of the selected chips, in the order they were added.
     */
    private ArrayList<String> list=new ArrayList<>();
    private String[] tagQuery;
    /**
     * ratingBarCount is the star count sent as the evaluation level, starting at 5. solved is 0
     * for solved and 1 for unsolved, and it stays 0 if neither button is tapped.
     */
    private int ratingBarCount,solved;
    /**
     * Only the first failure of a burst is passed to HttpMessageCode. Each submit sets it back to
     * true.
     */
    boolean valid = true;

    /**
     * 功能:静态内部类，防止Handle内存泄漏
     */
    public static class UIHandler<T extends Activity> extends Handler {
        /**
         * A weak reference means a message still queued on this handler does not keep a finished
         * activity in memory.
         */
        private WeakReference<T> ref;

        public UIHandler(T activity) {
            ref = new WeakReference<>(activity);
        }

        public T getRef() {
            // Returns null once the activity has been collected, so callers must check before
            // using it.
            return ref != null ? ref.get() : null;
        }
    }

    @Override
    protected void initView() {
        // Sets up the status bar before the views are read. initFindId must run before initToolbar
        // and initRatingBar, because both use fields that it assigns.
        ImmersionModeUtil.setStatusBar(CommentActivity.this, false);
        loadingView=new LoadingView();
        initFindId();
        initToolbar();
        initRatingBar();
        //限制输入框字数
        InputFilter[] filters = {new InputFilter.LengthFilter(EDIT_MAX_LENGTH)};
        // LengthFilter rejects input past 200 characters, so the counter can never go above the
        // maximum.
        etContent.setFilters(filters);
        setEtText(getString(R.string.text_content_count, 0, EDIT_MAX_LENGTH));
    }
    private void setEtText(String text) {
        SpannableString spannableString = new SpannableString(text);
        // Only the last three characters get the colour and size spans, since "200" has three
        // digits. They mark the maximum only if the formatted counter string ends with it.
        int index = text.length() - String.valueOf(EDIT_MAX_LENGTH).length();
        //改变字的颜色
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color3)), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        //改变字号
        spannableString.setSpan(new RelativeSizeSpan(SystemUtils.sp2px(this, (float) 0.2)), index, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etContentCount.setText(spannableString);
    }
    private void initFindId() {
        toolbar=findViewById(R.id.toolbar);
        etContentCount = findViewById(R.id.feedback_content_count);
        etContent=findViewById(R.id.et_feddback_content);
        ratingBar=findViewById(R.id.rb);
        assess=findViewById(R.id.yewupingjia);
        mKeHuOne=findViewById(R.id.kehu_one);
        mKeHuTow=findViewById(R.id.kehu_tow);
        mKeHuTherr=findViewById(R.id.kehu_therr);
        mKeHuFour=findViewById(R.id.kehu_four);
        commentSolved=findViewById(R.id.comment_solved);
        commentUnsolved=findViewById(R.id.comment_unsolved);
        // Every tappable view goes through the single onClick switch further down.
        commentSolved.setOnClickListener(this::onClick);
        commentUnsolved.setOnClickListener(this::onClick);
        mKeHuOne.setOnClickListener(this::onClick);
        mKeHuTow.setOnClickListener(this::onClick);
        mKeHuTherr.setOnClickListener(this::onClick);
        mKeHuFour.setOnClickListener(this::onClick);
        findViewById(R.id.comment_post).setOnClickListener(this::onClick);
        // These values match the five-star state that initRatingBar sets, so the labels fit the
        // default rating before any change is made.
        ratingBarCount=5;
        assess.setText("非常满意");
        mKeHuOne.setText("解决很及时");
        mKeHuTow.setText("服务态度好");
        mKeHuTherr.setText("处理结果满意");
        mKeHuFour.setText("响应速度快");
    }
    private void initRatingBar(){
        ratingBar.setClickable(true);
        ratingBar.setStar(5.0f);
        assess.setText("非常满意");
        // Full steps keep the rating on whole stars, and the listener below matches on whole
        // numbers.
        ratingBar.setStepSize(RatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The cast truncates, so 3.5 would become 3. A value outside 1 to 5 updates the
                // count but leaves every label as it was.
                ratingBarCount=(int)ratingCount;
                // Ratings of 1 and 2 use the same negative chip texts and differ only in the
                // summary word, while 4 and 5 share the positive ones.
                if (ratingBarCount == 1) {
                    assess.setVisibility(View.VISIBLE);
                    assess.setText("非常不满意");
                    mKeHuOne.setText("解决不及时");
                    mKeHuTow.setText("服务态度差");
                    mKeHuTherr.setText("处理结果不满意");
                    mKeHuFour.setText("响应速度慢");
                } else if (ratingBarCount == 2) {
                    assess.setVisibility(View.VISIBLE);
                    assess.setText("不满意");
                    mKeHuOne.setText("解决不及时");
                    mKeHuTow.setText("服务态度差");
                    mKeHuTherr.setText("处理结果不满意");
                    mKeHuFour.setText("响应速度慢");
                } else if (ratingBarCount == 3) {
                    assess.setVisibility(View.VISIBLE);
                    assess.setText("一般");
                    mKeHuOne.setText("解决及时一般");
                    mKeHuTow.setText("服务态度一般");
                    mKeHuTherr.setText("处理结果一般");
                    mKeHuFour.setText("响应速度一般");
                } else if (ratingBarCount == 4) {
                    assess.setVisibility(View.VISIBLE);
                    assess.setText("满意");
                    mKeHuOne.setText("解决很及时");
                    mKeHuTow.setText("服务态度好");
                    mKeHuTherr.setText("处理结果满意");
                    mKeHuFour.setText("响应速度快");
                }else if(ratingBarCount==5){
                    assess.setVisibility(View.VISIBLE);
                    assess.setText("非常满意");
                    mKeHuOne.setText("解决很及时");
                    mKeHuTow.setText("服务态度好");
                    mKeHuTherr.setText("处理结果满意");
                    mKeHuFour.setText("响应速度快");
                }
            }
        });
    }

    @Override
    protected void initListener() {
        /**
         * 功能:监听输入框内容长度
         */
        etContent.addTextChangedListener(new TextWatcherManger() {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    // Reads mLength when it runs, so it always shows the latest length rather than
                    // the length at the time it was posted.
                    setEtText(getString(R.string.text_content_count, mLength, EDIT_MAX_LENGTH));
                }
            };
            private int mLength;
            @Override
            public void afterTextChanged(Editable s) {
                // Cancels any update still pending, so during fast typing only the last change,
                // 100 ms after it, redraws the counter.
                mUIHandler.removeCallbacks(runnable);
                // Leading and trailing spaces are not counted, so "  ab " shows 2 even though the
                // filter counts 5.
                mLength=etContent.getText().toString().trim().length();
                mUIHandler.postDelayed(runnable, 100);
            }
        });
    }
    /**
     * 功能:网络请求
     */
    public void initDataHttp() {
        int length = list.size();
        // This local array hides the field of the same name, which stays unset.
        String[] tagQuery = list.toArray(new String[length]);
        // Null if the starting intent carried no "msgNum" extra. In that case Gson normally leaves
        // the field out of the JSON.
        String msgNum = getIntent().getStringExtra("msgNum");
        CommentPostBean commentPostBean = new CommentPostBean();
        commentPostBean.setEvalLevel(ratingBarCount);//评价等级
        commentPostBean.setFeedbackContent(etContent.getText().toString().trim());//评价内容
        commentPostBean.setMsgNum(msgNum);//留言号
        commentPostBean.setMsgStatus("2");//评价
        // A user who never tapped either button sends 0, which means solved.
        commentPostBean.setSolveState(solved);//是否解决0:已解决,1:未解决
        commentPostBean.setTagQueryList(tagQuery);//评价标签
        //转换json
        Gson gson = new Gson();
        String json = gson.toJson(commentPostBean);
        // RequestBody
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        map.put("body",requestBody);
        // Reset before each request, so the first failure of this submit is reported even if an
        // earlier one was not.
        valid = true;
        mPresenter.getData("api/business/business/app/leavemsg/addLeaveEvaluation",map);
        // The loading view is closed by the answer, or by a failure.
        loadingView.loadingShow(CommentActivity.this);
    }

    @Override
    public void onSuccess(String api, T result) {
        // Only code 0 closes the screen. Any other code leaves it open and shows the server's message.
        if(((AddLeaveEvaluationBean)result).getCode()==0){
            Intent intent = new Intent();
            //状态码200
            showHint("提交成功");
            // Result code 200 tells the calling screen that the evaluation was saved.
            setResult(200, intent);
            loadingView.loadingCancel();
            finish();
        } else {
            showHint(((AddLeaveEvaluationBean)result).getMsg());
            loadingView.loadingCancel();
        }
    }

    @Override
    public void onFailed(String message) {
        // The loading view is closed on every failure, even ones that are not reported.
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(message, CommentActivity.this);
            valid = false;
        }
    }

    @Override
    public Contract.IAddLeaveEvaluationPresenter createPresenter() {
        return new AddLeaveEvaluationPresenter<>();
    }

    private void initToolbar(){
        ImmersionModeUtil.setStatusBar(this, false);
        // Adds the status bar height to the top padding, so the toolbar clears the status bar in
        // immersive mode.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(view ->finish());
    }

    public void onClick(View v) {
        switch (v.getId()){
            case R.id.comment_solved:
                Drawable start = getResources().getDrawable(R.mipmap.comment_yes_true);
                commentSolved.setCompoundDrawablesWithIntrinsicBounds(start, null, null, null);
                commentSolved.setTextColor(getResources().getColor(R.color.text_red));
                Drawable end = getResources().getDrawable(R.mipmap.comment_no_false);
                commentUnsolved.setCompoundDrawablesWithIntrinsicBounds(end, null, null, null);
                commentUnsolved.setTextColor(getResources().getColor(R.color.text_color3));
                // Swaps icons and text colours so only the chosen option looks active, then
                // records 0 for solved.
                solved=0;
                break;
            case R.id.comment_unsolved:
                Drawable start2 = getResources().getDrawable(R.mipmap.comment_yes_false);
                commentSolved.setCompoundDrawablesWithIntrinsicBounds(start2, null, null, null);
                commentSolved.setTextColor(getResources().getColor(R.color.text_color3));
                Drawable end2 = getResources().getDrawable(R.mipmap.comment_no_true);
                commentUnsolved.setCompoundDrawablesWithIntrinsicBounds(end2, null, null, null);
                commentUnsolved.setTextColor(getResources().getColor(R.color.text_red));
                // The mirror case, which records 1 for unsolved.
                solved=1;
                break;
            case R.id.kehu_one:
                // list stores the label text as it was when tapped; 提交 reads it again from the
                // selected chips, so a star change that relabels them is sent as it reads.
                if(mKeHuOne.isSelected()){
                    mKeHuOne.setSelected(false);
                    // Removes by text, so this works only while the chip reads the same as when it
                    // was added.
                    list.remove(mKeHuOne.getText().toString());
                } else{
                    mKeHuOne.setSelected(true);
                    list.add(mKeHuOne.getText().toString());
                }
                break;
            case R.id.kehu_tow:
                if(mKeHuTow.isSelected()){
                    mKeHuTow.setSelected(false);
                    list.remove(mKeHuTow.getText().toString());
                }else{
                    mKeHuTow.setSelected(true);
                    list.add(mKeHuTow.getText().toString());
                }
                break;
            case R.id.kehu_therr:
                if(mKeHuTherr.isSelected()){
                    mKeHuTherr.setSelected(false);
                    list.remove(mKeHuTherr.getText().toString());
                }else{
                    mKeHuTherr.setSelected(true);
                    list.add(mKeHuTherr.getText().toString());
                }
                break;
            case R.id.kehu_four:
                if(mKeHuFour.isSelected()){
                    mKeHuFour.setSelected(false);
                    list.remove(mKeHuFour.getText().toString());
                }else{
                    mKeHuFour.setSelected(true);
                    list.add(mKeHuFour.getText().toString());
                }
                break;
            case R.id.comment_post:
                //提交
                list.clear();
                for (TextView tag : new TextView[]{mKeHuOne, mKeHuTow, mKeHuTherr, mKeHuFour}) {
                    if (tag.isSelected()) list.add(tag.getText().toString());
                }
                // Nothing blocks a second tap while the request is running, so each tap sends its
                // own request.
                initDataHttp();
                break;
        }
    }

    @Override
    public int initLayout() {
        return R.layout.activity_comment;
    }
}
