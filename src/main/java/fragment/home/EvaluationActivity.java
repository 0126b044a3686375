/*
 * Runs an Android screen where the user scores a service on three star bars (customer,
 * certification, business system), can pick complaint tags, types up to 200 characters of
 * description, and submits everything as one JSON request. initView looks up the views, then sets
 * up the toolbar and the bars. Each bar's listener stores a whole-star level in rating1, rating2
 * or rating3, sets the label and shows or hides that bar's three tag views. The submit click reads
 * those fields, the label texts and the three tag lists, serialises them with Gson and passes them
 * to the presenter, which answers through onSuccess or onFailed. The back key and the toolbar's
 * navigation button both open a confirmation popup instead of leaving at once.
 */
package fragment.home;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.example.quality_test.R;
import com.google.gson.Gson;

import fragment.home.bean.AddLeaveEvaluationBean;
import fragment.home.bean.EavPostBean;
import fragment.home.mvp.AddServiceEvaluationPresenter;

import http.Contract;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.manager.TextWatcherManger;
import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.RatingBar;
import util.WindowUtils;

/**
 * T is the result type the presenter hands to onSuccess; this screen casts it to
 * AddLeaveEvaluationBean, so the presenter built in createPresenter must deliver that type.
 */
public class EvaluationActivity<T> extends BaseMvpActivity<Contract.IAddServiceEvaluationPresenter> implements Contract.IAddServiceEvaluationView<T> {
    @Override
    public int initLayout() {
        // The layout must contain every id looked up in initFindId, or those fields stay null and
        // the setup calls that follow fail.
        return R.layout.activity_evaluation;
    }

    private  Toolbar toolbar;
    private RatingBar ratingBar;
    private RatingBar ratingBar1;
    private RatingBar ratingBar2;
    /**
     * Used only to debounce the character counter. It is created while the activity is
     * constructed, so its callbacks run on the main thread where views may be touched.
     */
    private UIHandler mUIHandler = new UIHandler<>(this);
    /**
     * Caps the input through the LengthFilter in initView and is the denominator of the counter
     * text; setEtText also styles exactly as many trailing characters as this number has digits.
     */
    private static final int EDIT_MAX_LENGTH = 200;
    private EditText etContent;
    private TextView etContentCount;
    /**
     * Reused on every submit; the "body" entry is overwritten each time, so only the latest
     * payload is ever sent.
     */
    private Map<String, Object> map = new HashMap<>();
    private TextView mKeHuPingJia;
    private TextView mRenZhengPingJia;
    private TextView mYeWuPingJia;
    private TextView mKeHuOne;
    private TextView mKeHuTow;
    private TextView mKeHuTherr;
    private TextView process1;
    private TextView process2;
    private TextView process3;
    private TextView business1;
    private TextView business2;
    private TextView business3;
    /**
     * Each level starts at 5 to match setStar(5) and the "非常满意" label set in initRatingBar, so a
     * user who never touches a bar still submits a consistent level.
     */
    private int rating1 = 5;
    private int rating2 = 5;
    private int rating3 = 5;
    private List<EavPostBean.TagListBean> listTag = new ArrayList<>();
    //客户评价
    private List<String> customerEvalTag = new ArrayList<>();
    //认证评价
    private List<String> certificationEvalTag = new ArrayList<>();
    //商务系统
    private List<String> businessSystemTag = new ArrayList<>();

    /**
     * Shown on submit and cancelled on both success and failure.
     */
    private LoadingView loadingView;


    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        // View lookup must come first, because initToolbar and initRatingBar call methods on the
        // fields it fills.
        initFindId();
        initToolbar();
        initRatingBar();
        // With this filter the text can never exceed 200 characters, so the counter written later
        // never goes above its maximum.
        InputFilter[] filters = {new InputFilter.LengthFilter(EDIT_MAX_LENGTH)};
        etContent.setFilters(filters);
        //动态计算 已输入的字数
        setEtText(getString(R.string.text_content_count, 0, EDIT_MAX_LENGTH));

    }

    /**
     * Writes the counter text and styles its tail, which is expected to be the maximum length,
     * with the text_color3 colour and a relative size.
     */
    private void setEtText(String str) {
        int strColor3Start;
        SpannableString spantext = new SpannableString(str);
        // The tail starts as many characters from the end as "200" has digits: for a 12-character
        // string the spans cover indices 9 to 12, the last three characters.
        strColor3Start = str.length() - String.valueOf(EDIT_MAX_LENGTH).length();
        spantext.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color3)), strColor3Start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size factor comes from SystemUtils.sp2px applied to 0.2, so the resulting scale
        // depends on the device's density setting.
        spantext.setSpan(new RelativeSizeSpan(SystemUtils.sp2px(EvaluationActivity.this, 0.2f)), strColor3Start, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etContentCount.setText(spantext);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // Only the top padding changes, set to the value from SystemUtils.getStateBar2; the other
        // three sides keep their current padding.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        // The navigation button goes through the same confirmation popup as the back key instead
        // of finishing directly.
        toolbar.setNavigationOnClickListener(view -> {
            showPopupWindows();
        });

    }
    private void initFindId() {
        toolbar=findViewById(R.id.toolbar);
        etContentCount = findViewById(R.id.feedback_content_count);
        etContent = findViewById(R.id.et_feddback_content);
       //3个评星
        ratingBar=findViewById(R.id.rb);//客户
        ratingBar1=findViewById(R.id.ratingBar);//认证
        ratingBar2=findViewById(R.id.ratingBar2);//业务
        mKeHuPingJia = findViewById(R.id.kehupingjia);
        mRenZhengPingJia = findViewById(R.id.renzhengpingjia);
        mYeWuPingJia = findViewById(R.id.yewupingjia);
        mKeHuOne = findViewById(R.id.kehu_one);
        mKeHuTow = findViewById(R.id.kehu_tow);
        mKeHuTherr = findViewById(R.id.kehu_therr);
        // Only the submit view is bound to onClick here; the tag cases in onClick run only if
        // their views also route clicks to that method.
        findViewById(R.id.evaluation_post).setOnClickListener(this::onClick);
        process1 = findViewById(R.id.process1);
        process2 = findViewById(R.id.process2);
        process3 = findViewById(R.id.process3);

        business1 = findViewById(R.id.business1);
        business2 = findViewById(R.id.business2);
        business3 = findViewById(R.id.business3);
    }

    /**
     * Configures all three bars the same way: default of 5 stars, "非常满意" label, tags hidden.
     * Levels 1 to 3 reveal the tags and levels 4 and 5 hide them again.
     */
    private void initRatingBar() {
        //客户评价样式
        ratingBar.setClickable(true);//设置是否可以相应滑动事件
        ratingBar.setStar(5);//设置默认几颗星
        mKeHuPingJia.setText("非常满意");//评分
        mKeHuOne.setVisibility(View.GONE);//客服 标签1
        mKeHuTow.setVisibility(View.GONE);//客服 标签2
        mKeHuTherr.setVisibility(View.GONE);//客服 标签3
        // Whole-star steps, so the listener below receives values with no fraction and the cast to
        // int loses nothing.
        ratingBar.setStepSize(RatingBar.StepSize.Full);
        ratingBar.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // A value outside 1 to 5, such as 0, still lands in rating1, but none of the
                // branches runs, so the label and tag visibility keep their previous state.
                rating1 = (int) ratingCount;
                // Levels 1 to 3 are the dissatisfied range, where the three tag views appear;
                // levels 4 and 5 hide them. Hiding does not clear the tag list or the views'
                // selected flags.
                if (rating1 == 1) {
                    mKeHuPingJia.setVisibility(View.VISIBLE);
                    mKeHuPingJia.setText("非常差");
                    mKeHuOne.setVisibility(View.VISIBLE);//客服 标签显现
                    mKeHuTow.setVisibility(View.VISIBLE);//客服 标签显现
                    mKeHuTherr.setVisibility(View.VISIBLE);//客服 标签显现
                } else if (rating1 == 2) {
                    mKeHuPingJia.setVisibility(View.VISIBLE);
                    mKeHuPingJia.setText("不满意");
                    mKeHuOne.setVisibility(View.VISIBLE);//客服 标签显现
                    mKeHuTow.setVisibility(View.VISIBLE);//客服 标签显现
                    mKeHuTherr.setVisibility(View.VISIBLE);//客服 标签显现
                } else if (rating1 == 3) {
                    mKeHuPingJia.setVisibility(View.VISIBLE);
                    mKeHuPingJia.setText("一般");
                    mKeHuOne.setVisibility(View.VISIBLE);//客服 标签显现
                    mKeHuTow.setVisibility(View.VISIBLE);//客服 标签显现
                    mKeHuTherr.setVisibility(View.VISIBLE);//客服 标签显现
                } else if (rating1 == 4) {
                    mKeHuPingJia.setVisibility(View.VISIBLE);
                    mKeHuPingJia.setText("满意");
                    mKeHuOne.setVisibility(View.GONE);//客服 标签隐藏
                    mKeHuTow.setVisibility(View.GONE);//客服 标签隐藏
                    mKeHuTherr.setVisibility(View.GONE);//客服 标签隐藏
                } else if (rating1 == 5) {
                    mKeHuPingJia.setVisibility(View.VISIBLE);
                    mKeHuPingJia.setText("非常满意");
                    mKeHuOne.setVisibility(View.GONE);//客服 标签隐藏
                    mKeHuTow.setVisibility(View.GONE);//客服 标签隐藏
                    mKeHuTherr.setVisibility(View.GONE);//客服 标签隐藏
                }

            }
        });

        //认证评价样式
        ratingBar1.setClickable(true);//设置是否可以相应滑动事件
        ratingBar1.setStar(5);//设置默认几颗星
        mRenZhengPingJia.setText("非常满意");
        process1.setVisibility(View.GONE);//认证 标签1
        process2.setVisibility(View.GONE);//认证 标签2
        process3.setVisibility(View.GONE);//认证 标签3
        // Half steps here, unlike the customer bar; the listener rounds them before storing.
        ratingBar1.setStepSize(RatingBar.StepSize.Half);//半颗星
        ratingBar1.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // The bar steps in halves; a half value is rounded up to the next whole star (3.5
                // counts as 4), so the label, tags and stored level always agree.
                ratingCount = Math.round(ratingCount);
                rating2 = (int) ratingCount;
                if (ratingCount == 1) {
                    mRenZhengPingJia.setVisibility(View.VISIBLE);
                    mRenZhengPingJia.setText("非常差");
                    process1.setVisibility(View.VISIBLE);//认证 标签显现
                    process2.setVisibility(View.VISIBLE);//认证 标签显现
                    process3.setVisibility(View.VISIBLE);//认证 标签显现
                } else if (ratingCount == 2) {
                    mRenZhengPingJia.setVisibility(View.VISIBLE);
                    mRenZhengPingJia.setText("不满意");
                    process1.setVisibility(View.VISIBLE);//认证 标签显现
                    process2.setVisibility(View.VISIBLE);//认证 标签显现
                    process3.setVisibility(View.VISIBLE);//认证 标签显现
                } else if (ratingCount == 3) {
                    mRenZhengPingJia.setVisibility(View.VISIBLE);
                    mRenZhengPingJia.setText("一般");
                    process1.setVisibility(View.VISIBLE);//认证 标签显现
                    process2.setVisibility(View.VISIBLE);//认证 标签显现
                    process3.setVisibility(View.VISIBLE);//认证 标签显现
                } else if (ratingCount == 4) {
                    mRenZhengPingJia.setVisibility(View.VISIBLE);
                    mRenZhengPingJia.setText("满意");
                    process1.setVisibility(View.GONE);//认证 标签隐藏
                    process2.setVisibility(View.GONE);//认证 标签隐藏
                    process3.setVisibility(View.GONE);//认证 标签隐藏
                } else if (ratingCount == 5) {
                    mRenZhengPingJia.setVisibility(View.VISIBLE);
                    mRenZhengPingJia.setText("非常满意");
                    process1.setVisibility(View.GONE);//认证 标签隐藏
                    process2.setVisibility(View.GONE);//认证 标签隐藏
                    process3.setVisibility(View.GONE);//认证 标签隐藏
                }
            }
        });

        //业务系统评价样式
        ratingBar2.setClickable(true);//设置是否可以相应滑动事件
        ratingBar2.setStar(5);//设置默认几颗星
        mYeWuPingJia.setText("非常满意");
        business1.setVisibility(View.GONE);//业务 标签1
        business2.setVisibility(View.GONE);//业务 标签2
        business3.setVisibility(View.GONE);//业务 标签3
        // Half steps again; rating3 receives the rounded value.
        ratingBar2.setStepSize(RatingBar.StepSize.Half);//半颗星
        ratingBar2.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float ratingCount) {
                // Same rule as the certification bar: a half value counts as the next whole star.
                ratingCount = Math.round(ratingCount);
                rating3 = (int) ratingCount;
                if (ratingCount == 1) {
                    mYeWuPingJia.setVisibility(View.VISIBLE);
                    mYeWuPingJia.setText("非常差");
                    business1.setVisibility(View.VISIBLE);//业务 标签显现
                    business2.setVisibility(View.VISIBLE);//业务 标签显现
                    business3.setVisibility(View.VISIBLE);//业务 标签显现
                } else if (ratingCount == 2) {
                    mYeWuPingJia.setVisibility(View.VISIBLE);
                    mYeWuPingJia.setText("不满意");
                    business1.setVisibility(View.VISIBLE);//业务 标签显现
                    business2.setVisibility(View.VISIBLE);//业务 标签显现
                    business3.setVisibility(View.VISIBLE);//业务 标签显现
                } else if (ratingCount == 3) {
                    mYeWuPingJia.setVisibility(View.VISIBLE);
                    mYeWuPingJia.setText("一般");
                    business1.setVisibility(View.VISIBLE);//业务 标签显现
                    business2.setVisibility(View.VISIBLE);//业务 标签显现
                    business3.setVisibility(View.VISIBLE);//业务 标签显现
                } else if (ratingCount == 4) {
                    mYeWuPingJia.setVisibility(View.VISIBLE);
                    mYeWuPingJia.setText("满意");
                    business1.setVisibility(View.GONE);//业务 标签隐藏
                    business2.setVisibility(View.GONE);//业务 标签隐藏
                    business3.setVisibility(View.GONE);//业务 标签隐藏
                } else if (ratingCount == 5) {
                    mYeWuPingJia.setVisibility(View.VISIBLE);
                    mYeWuPingJia.setText("非常满意");
                    business1.setVisibility(View.GONE);//业务 标签隐藏
                    business2.setVisibility(View.GONE);//业务 标签隐藏
                    business3.setVisibility(View.GONE);//业务 标签隐藏
                }
            }
        });

    }

    @Override
    protected void initListener() {
        // Debounces the counter update: every edit cancels the pending redraw and schedules a new
        // one 100 ms later, so a burst of typing produces one redraw once the user pauses.
        etContent.addTextChangedListener(new TextWatcherManger() {
            private int mLength;

            @Override
            public void afterTextChanged(Editable s) {
                // Removing first keeps at most one redraw queued, however quickly the text
                // changes.
                mUIHandler.removeCallbacks(runnable);
                // Measured after trimming, so leading and trailing spaces are not counted: "  ab "
                // counts as 2. This matches the trim applied to the text on submit.
                mLength = etContent.getText().toString().trim().length();
                mUIHandler.postDelayed(runnable, 100);//延迟 100毫秒
            }

            // Initialised when the watcher object is constructed, so it exists before the first
            // afterTextChanged call. It reads mLength when it runs, which gives the latest length,
            // not the length at posting time.
            Runnable runnable = new Runnable() {
                public void run() {
                    setEtText(getString(R.string.text_content_count, mLength, EDIT_MAX_LENGTH));
                }
            };
        });
    }

    /**
     * A Handler that holds its activity only weakly, so delayed messages queued on it do not keep
     * a finished activity reachable.
     */
    public static class UIHandler<T extends Activity> extends Handler {
        private WeakReference<T> ref;

        public UIHandler(T t) {
            ref = new WeakReference<>(t);
        }

        /**
         * Returns null once the activity has been collected; callers must check for that.
         */
        public T getRef() {
            if (ref != null) {
                return ref.get();
            }
            return null;
        }
    }

    /**
     * Handles the submit button and the nine tag views. A tag view's selected flag shows whether
     * its text has been added to that bar's tag list.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.evaluation_post:
                //客服反馈，提交数据。
                String objId = getIntent().getStringExtra("objId");
                EavPostBean bean = new EavPostBean();
                bean.setObjID(objId);
                // Each level is sent together with the label text currently on screen, which the
                // bar listeners keep in step with that level.
                bean.setCustomerEvalLevel(rating1);//客户评分
                bean.setCustomerEvalContent(mKeHuPingJia.getText().toString());//客户评价
                bean.setCertificationEvalLevel(rating2);//认证评分
                bean.setCertificationEvalContent(mRenZhengPingJia.getText().toString());//认证评价
                bean.setBusinessSystemLevel(rating3);//业务评分
                bean.setBusinessSystemContent(mYeWuPingJia.getText().toString());//业务评价
                // Trimmed to match what the counter shows.
                bean.setQuestionDescription(etContent.getText().toString().trim());
                //标签
                List<EavPostBean.TagListBean> list = new ArrayList<>();
                list.add(new EavPostBean.TagListBean());
                EavPostBean.TagListBean tag = list.get(0);
                tag.setCustomerEvalTag(customerEvalTag);
                tag.setCertificationEvalTag(certificationEvalTag);
                tag.setBusinessSystemTag(businessSystemTag);

                bean.setTagList(list);
                // Gson reads the tag lists at this moment, so any selection made after submitting
                // does not change the body already sent.
                Gson gson = new Gson();
                String jsonString = gson.toJson(bean);
                // The JSON is sent as a UTF-8 application/json body; the presenter finds it in the
                // map under the key "body".
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonString);
                map.put("body", body);
                valid = true;
                // The endpoint path is relative; the presenter adds whatever base address it uses.
                mPresenter.getData("api/business/business/app/evaluation/addServiceEvaluation", map);
                // The loading view is shown after the request has been dispatched. The answer or
                // a failure cancels it.
                loadingView.loadingShow(this);
                break;
            // First click selects the view and adds its text; second click clears the selection
            // and removes that text, so repeated clicks alternate between the two states.
            case R.id.kehu_one:
                if (mKeHuOne.isSelected()) {
                    mKeHuOne.setSelected(false);
                    customerEvalTag.remove(mKeHuOne.getText());
                } else {
                    mKeHuOne.setSelected(true);
                    customerEvalTag.add(mKeHuOne.getText().toString());
                }
                break;
            case R.id.kehu_tow:
                if (mKeHuTow.isSelected()) {
                    mKeHuTow.setSelected(false);
                    customerEvalTag.remove(mKeHuTow.getText());
                } else {
                    mKeHuTow.setSelected(true);
                    customerEvalTag.add(mKeHuTow.getText().toString());
                }
                break;
            case R.id.kehu_therr:
                if (mKeHuTherr.isSelected()) {
                    mKeHuTherr.setSelected(false);
                    customerEvalTag.remove(mKeHuTherr.getText());
                } else {
                    mKeHuTherr.setSelected(true);
                    customerEvalTag.add(mKeHuTherr.getText().toString());
                }
                break;
            case R.id.process1:
                if (process1.isSelected()) {
                    process1.setSelected(false);
                    certificationEvalTag.remove(process1.getText());
                } else {
                    process1.setSelected(true);
                    certificationEvalTag.add(process1.getText().toString());
                }
                break;
            case R.id.process2:
                if (process2.isSelected()) {
                    process2.setSelected(false);
                    certificationEvalTag.remove(process2.getText());
                } else {
                    process2.setSelected(true);
                    certificationEvalTag.add(process2.getText().toString());
                }
                break;
            case R.id.process3:
                if (process3.isSelected()) {
                    process3.setSelected(false);
                    certificationEvalTag.remove(process3.getText());
                } else {
                    process3.setSelected(true);
                    certificationEvalTag.add(process3.getText().toString());
                }
                break;
            case R.id.business1:
                if (business1.isSelected()) {
                    business1.setSelected(false);
                    businessSystemTag.remove(business1.getText());
                } else {
                    business1.setSelected(true);
                    businessSystemTag.add(business1.getText().toString());
                }
                break;
            case R.id.business2:
                if (business2.isSelected()) {
                    business2.setSelected(false);
                    businessSystemTag.remove(business2.getText());
                } else {
                    business2.setSelected(true);
                    businessSystemTag.add(business2.getText().toString());
                }
                break;
            case R.id.business3:
                if (business3.isSelected()) {
                    business3.setSelected(false);
                    businessSystemTag.remove(business3.getText());
                } else {
                    business3.setSelected(true);
                    businessSystemTag.add(business3.getText().toString());
                }
                break;
        }
    }

    @Override
    public void onSuccess(String tag, T result) {
        // Assumes the presenter delivered an AddLeaveEvaluationBean; a different type would throw
        // ClassCastException here.
        AddLeaveEvaluationBean evalBean = (AddLeaveEvaluationBean) result;
        // Only code 0 closes the page. Any other code shows the server's message and leaves the
        // user here with the data still filled in.
        if (evalBean.getCode() == 0) {//0 表示成功
            showHint("提交成功");
            loadingView.loadingCancel();
            // Result code 2001 with no data tells the calling screen that an evaluation was saved.
            setResult(2001, null);
            finish();
            //回到上一个页面
        } else {
            showHint(evalBean.getMsg());
            loadingView.loadingCancel();
        }
    }

    /**
     * Only the first failure of a burst is reported. Each submit sets the flag back to true.
     */
    boolean valid = true;
    /**
     * Cancels the loading view on every failure, but only reports through HttpMessageCode while
     * valid is true.
     */
    @Override
    public void onFailed(String tag) {
        loadingView.loadingCancel();
        if (valid) {
            HttpMessageCode.httpCode(tag, this);
            valid = false;
        }
    }

    @Override
    public Contract.IAddServiceEvaluationPresenter createPresenter() {
        return new AddServiceEvaluationPresenter();
    }

    //拦截手机自带返回键，先弹出确认框
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and replaced by the confirmation popup; every other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.showPopupWindows();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showPopupWindows() {
        // Passing null as the parent inflates the layout without attaching it; the PopupWindow
        // becomes its container.
        View view = LayoutInflater.from(this).inflate(R.layout.inform_popupwindow, null);
        //创建一个PopupWindow（宽，高）
        PopupWindow popWindow = new PopupWindow(view, ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);

        // Undoes the 0.5 dimming set below, so the screen brightens again however the popup
        // closes.
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(EvaluationActivity.this, 1);
            }
        });
        // Together with setFocusable(true), the empty background lets a back press or an outside
        // tap dismiss the popup, which then triggers the dismiss listener.
        popWindow.setBackgroundDrawable(new ColorDrawable());

        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        // Dimming happens just before showing, and only the dismiss listener above resets it to 1.
        WindowUtils.setBackgroundAlpha(this, 0.5f);//设置透明度
        // Anchored on the activity's window; view is not attached yet and has no window token.
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        TextView top = view.findViewById(R.id.pop_title);
        // The line break splits the question over two lines in the popup title.
        top.setText("您的评价对我们非常重要,确定" +"\n退出评价吗?");
        // Cancel only dismisses the popup; the user stays on the screen with the entered data
        // kept.
        view.findViewById(R.id.inform_pop_dissmi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        // Confirm finishes the activity without setting a result, so the caller does not get the
        // 2001 code sent on a successful submit.
        view.findViewById(R.id.inform_pop_yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EvaluationActivity.this.finish();
            }
        });
    }
}
