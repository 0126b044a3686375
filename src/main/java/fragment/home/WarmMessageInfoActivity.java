/*
 * Shows one message thread, fetched by the "id" intent extra, and lets the user post follow-up
 * replies, close the thread and open a rating screen. initView binds the views and the toolbar,
 * initData sends the detail request, and onSuccess dispatches on the request URL. The detail
 * response fills the fields, lists and buttons; reply and close responses send the detail request
 * again so the screen is rebuilt from fresh data. The fields bean, data and leaveMsg are set only
 * by the detail response, so the reply, close and rating actions that read them rely on it having
 * arrived first.
 */
package fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.google.gson.Gson;
import com.king.image.imageviewer.ImageViewer;
import com.king.image.imageviewer.loader.GlideImageLoader;

import fragment.home.adapter.FeedBackWarmAdapter;
import fragment.home.adapter.WarmMessageAddAdapter;
import fragment.home.adapter.WarmMessageImageAdapter;
import fragment.home.bean.AddContinueLeaveBean;
import fragment.home.bean.CloseLeaveBean;
import fragment.home.bean.MessagePostBean;
import fragment.home.bean.WarmMessageInfoListBean;
import fragment.home.mvp.WarmMessageInfoListPresenter;
import fragment.serviceConter.FeedbackActivity;

import http.Contract;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.manager.TextWatcherManger;
import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.RatingBar;
import util.WindowUtils;

/**
 * T is the response type the presenter hands to onSuccess; each URL branch casts it to the bean
 * class that belongs to that request.
 */
public class WarmMessageInfoActivity<T> extends BaseMvpActivity<Contract.IWarmMessageInfoListPresenter> implements Contract.IWarmMessageInfoListView<T> {

    private Toolbar mToolbar;
    private TextView mInformContinueMessage;
    private TextView mInformCloseMessage;
    private ImageView mInfoImg;
    private TextView mInfoLianXiRen;
    private TextView mInfoPhone;
    private TextView mInfoName;
    private TextView mInfoFangShi;
    private TextView mInfoQiYeName;
    private TextView mInfoBianHao;
    private TextView mInfoBianHaoZhi;
    private TextView mInfoQiYe;
    /**
     * Starts false, so the first tap on mInfoImg expands the contact rows and the next tap
     * collapses them; the value survives reloads because initInfo never resets it.
     */
    private boolean display;//点击展开的boolean值
    private TextView questionTypeCode;
    private TextView messageCode;
    private TextView messageSchedule;
    private RecyclerView rec;
    private PopupWindow popWindow;
    private View popView;
    private LoadingView loadingView;
    /**
     * Parameter map for the detail request only; it holds "id", and every reload puts the same key
     * again, overwriting the previous value.
     */
    private HashMap<String, Object> map = new HashMap<>();
    /**
     * Read from the "id" intent extra in initData and on each reload; it is sent with both the
     * detail request and the close request.
     */
    private String id;
    /**
     * Last detail response; onActivityResult reads its evaluateTag before the next reload replaces
     * it.
     */
    private WarmMessageInfoListBean bean;
    private WarmMessageInfoListBean.DataBean data;
    private WarmMessageInfoListBean.DataBean.LeaveMsgBean leaveMsg;//记录留言状态
    private TextView serviceAssess;//添加评价
    private TextView itemDai;
    /**
     * Written by initInfo to pick the status label: 0, 1 and 2 each get their own text and colour,
     * and other values leave the label unchanged.
     */
    private int msgStatus;//留言状态
    private TextView closeTime;
    private ImageView imgEvaluated;
    private RecyclerView imageRec;
    private View warmInfoFeedback;
    private RatingBar echoRab;
    private TextView echoAssess;
    private TextView echoResolved;
    private TextView echoContext;
    private RecyclerView recyclerViewFeedback;

    @Override
    protected void initView() {
        super.initView();
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
    }
    /**
     * Cap on reply length, enforced by the LengthFilter and shown as the maximum in the character
     * counter.
     */
    private static final int EDIT_MAX_LENGTH = 100;
    EditText etContent;
    TextView etContentCount;
    /**
     * Handler that receives the delayed counter refresh posted by the reply dialog's text watcher.
     */
    private FeedbackActivity.UIHandler mUIHandler = new FeedbackActivity.UIHandler(this);
    /**
     * 设置可用字数
     */
    private void setEtText(String text) {
        SpannableString ss = new SpannableString(text);
        // The styled range is the last three characters, the digit count of 100, which is where
        // the maximum is expected to sit; for a 6-character text, start is 6 − 3 = 3 and end is 6.
        // The text must be at least three characters long, or setSpan gets a negative start.
        int start = text.length() - String.valueOf(EDIT_MAX_LENGTH).length();
        int end = text.length();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_color3));
        ss.setSpan(colorSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        RelativeSizeSpan spaceSpan = new RelativeSizeSpan(SystemUtils.sp2px(this, .2f));
        ss.setSpan(spaceSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        etContentCount.setText(ss);
    }
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this,false);
        // Only the top padding is replaced, with the value from SystemUtils.getStateBar2, so the
        // toolbar content clears the status bar after the immersive setup above; the other three
        // paddings are kept.
        mToolbar.setPadding(mToolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                mToolbar.getPaddingRight(), mToolbar.getPaddingBottom());
        // The back arrow goes through finishActivity, so it returns the same result codes as the
        // hardware back key.
        mToolbar.setNavigationOnClickListener(view -> finishActivity());
    }
    /**
     * Chooses how to leave based on the "key" extra: "0" and "1" just finish, "2" returns result
     * 1002, "3" returns 300. An empty key or any other value keeps the screen open. isEmpty is
     * called on the extra directly, so callers are expected to supply it.
     */
    public void finishActivity() {
        String key = getIntent().getStringExtra("key");
        if(!key.isEmpty()){
            if(key.equals("1")){
                finish();
            } else if(key.equals("0")){
                finish();
            } else if(key.equals("2")){
                setResult(1002);
                finish();
            } else if(key.equals("3")){
                setResult(300);
                finish();
            }
        }
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed and routed through finishActivity, so with an unrecognised key
        // pressing back does nothing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }
    /**
     * Must run before initToolbar and before any response arrives, since both use these fields;
     * the three views given listeners here all dispatch to onClick.
     */
    private void initFindId() {
        mToolbar = findViewById(R.id.toolbar);
        imgEvaluated = findViewById(R.id.imgEvaluated);
        mInformCloseMessage = findViewById(R.id.inform_all_close_message);
        mInformCloseMessage.setOnClickListener(this::onClick);
        mInformContinueMessage = findViewById(R.id.inform_continue_message);
        mInformContinueMessage.setOnClickListener(this::onClick);
         mInfoImg = findViewById(R.id.warm_info_img);
         mInfoLianXiRen = findViewById(R.id.warm_info_lianxiren);
         mInfoName = findViewById(R.id.warm_info_name);
         mInfoFangShi = findViewById(R.id.warm_info_fangshi);
         mInfoPhone = findViewById(R.id.warm_info_phone);
         mInfoQiYeName = findViewById(R.id.warm_info_qiyename);
         mInfoBianHao = findViewById(R.id.warm_info_bianhao);
         mInfoBianHaoZhi = findViewById(R.id.warm_info_bianhaozhi);
         mInfoQiYe = findViewById(R.id.warm_info_qiye);
        questionTypeCode = findViewById(R.id.questionTypeCode);
        messageCode = findViewById(R.id.message_code);
        messageSchedule = findViewById(R.id.message_schedule);

        rec = findViewById(R.id.message_item_adapter_rec);
        imageRec = findViewById(R.id.imageRec);
        serviceAssess = findViewById(R.id.service_assess);
         itemDai = findViewById(R.id.processing_item_daipingjia);
        itemDai.setOnClickListener(this::onClick);
        echoRab = findViewById(R.id.rb);
        echoAssess = findViewById(R.id.yewupingjia);
        echoResolved = findViewById(R.id.resolved);
        echoContext = findViewById(R.id.context);
        closeTime = findViewById(R.id.closeTime);
        warmInfoFeedback = findViewById(R.id.warmInfoFeedback);
        recyclerViewFeedback = findViewById(R.id.recyclerViewFeedback);
    }

    /**
     * Dispatches on view id; the continue case builds a new bottom popup on every tap, replacing
     * the previous popWindow and popView fields.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            //全部关闭
            case R.id.inform_all_close_message:
                showPopupwindow();
                break;
            //继续留言
            case R.id.inform_continue_message:
                //展示继续留言
                popView = LayoutInflater.from(this).inflate(R.layout.popupwindow_message, null);

                //创建PopupWindow实例
                popWindow = new PopupWindow(popView,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The window is dimmed to 0.5 alpha when the popup opens, and this listener
                // restores full alpha on every way the popup can close.
                popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        WindowUtils.setBackgroundAlpha(WarmMessageInfoActivity.this, 1.0f);
                    }
                });
                // A background drawable together with focusable lets the popup take keyboard input
                // for the EditText and be dismissed by touches outside it.
                popWindow.setBackgroundDrawable(new ColorDrawable());
                popWindow.setTouchable(true);
                popWindow.setFocusable(true);
                //透明背景，出现蒙层
                WindowUtils.setBackgroundAlpha(WarmMessageInfoActivity.this, 0.5f);
                //显示PopupWindow
                popWindow.showAtLocation(popView, Gravity.BOTTOM, 0, 0);

                //叉号取消
                ImageView mClose = popView.findViewById(R.id.message_close_pop);
                mClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popWindow.dismiss();
                    }
                });
                etContentCount = popView.findViewById(R.id.feedback_content_count);
                etContent = popView.findViewById(R.id.et_feddback_content);
                //限制最大输入长度
                InputFilter[] filters = new InputFilter[]{
                        new InputFilter.LengthFilter(EDIT_MAX_LENGTH),
                };
                // The filter cuts pasted or typed text at EDIT_MAX_LENGTH characters, so the
                // counter can never show more than the maximum.
                etContent.setFilters(filters);
                // The counter starts at 0 of the maximum, because each popup is inflated fresh
                // with an empty field.
                setEtText(getString(R.string.text_content_count, 0, EDIT_MAX_LENGTH));
                //监听用户的输入
                etContent.addTextChangedListener(new TextWatcherManger() {
                    private int mLength;
                    @Override
                    public void afterTextChanged(Editable s) {

                        // Debounces the counter: each edit cancels the pending refresh, records
                        // the trimmed length and reposts the refresh 100 ms later, so a burst of
                        // typing triggers one update. Because of the trim, typing "  ab " shows 2.
                        mUIHandler.removeCallbacks(runnable);
                        mLength = etContent.getText().toString().trim().length();
                        mUIHandler.postDelayed(runnable, 100);
                    }
                    Runnable runnable = new Runnable() {//延迟更新显示的字数
                        @Override
                        public void run() {
                            setEtText(getString(R.string.text_content_count, mLength, EDIT_MAX_LENGTH));
                        }
                    };
                });
                //提交内容接口
                TextView mPost = popView.findViewById(R.id.message_post);
                // A local map that shadows the field, so the reply body never enters the detail
                // request's parameters; repeated Post taps in one popup overwrite its "body"
                // entry.
                HashMap<String, Object> map = new HashMap();
                mPost.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // When the trimmed text is empty, no request is sent and the popup stays
                        // open with a hint; otherwise the popup closes as the request goes out.
                        String trim = etContent.getText().toString().trim();
                        //判断输入内容，如果为空的话将不发起请求。
                        if (!TextUtils.isEmpty(trim)) {
                            MessagePostBean messagePostBean = new MessagePostBean();
                            // The reply carries userType 0, the thread id, the thread's current
                            // status as a string and the trimmed text, serialised with Gson into a
                            // JSON request body.
                            messagePostBean.setUserType(0);
                            messagePostBean.setLevelmsgCode(leaveMsg.getId());
                            messagePostBean.setMsgStatus(leaveMsg.getMsgStatus() + "");
                            messagePostBean.setRevertContent(trim);
                            String json = new Gson().toJson(messagePostBean);
                            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                            map.put("body", body);
                            // Re-arms onFailed so that a failure of this reply is reported even
                            // after an earlier failure.
                            valid = true;
                            mPresenter.getData("api/business/business/app/leavemsg/addContinueLeave", map);
                            loadingView.loadingShow(WarmMessageInfoActivity.this);
                            popWindow.dismiss();
                        } else {
                            showHint("\u63d0\u4ea4\u5185\u5bb9\u4e0d\u53ef\u4e3a\u7a7a");
                        }
                    }
                });
                break;
            //评论
            case R.id.processing_item_daipingjia:
                Intent intent = new Intent();
                // Request code 100 ties the rating screen's result to onActivityResult; the thread
                // id and current status are passed along.
                intent.putExtra("msgNum", data.getLeaveMsg().getId());
                intent.putExtra("msgStatus",leaveMsg.getMsgStatus());
                toActivityForResult(CommentActivity.class, 100, intent);
                break;
        }
    }

    @Override
    protected void initData() {
        // The detail load that fills bean, data and leaveMsg; every other action on this screen
        // depends on it.
        id = getIntent().getStringExtra("id");
        map.put("id", id);
        mPresenter.getData("api/business/business/app/leavemsg/findLeaveOverList", map);
        loadingView.loadingShow(this);
    }

    @Override
    public void onSuccess(String url, T t) {
        // Detail response: fills the views first, then sets the buttons from the fresh leaveMsg.
        if (url.equals("api/business/business/app/leavemsg/findLeaveOverList")) {
            bean = (WarmMessageInfoListBean) t;
            data = bean.getData();
            initInfo(data);
            leaveMsg = bean.getData().getLeaveMsg();
            // A local copy that shadows the msgStatus field; both hold the same status taken from
            // this response.
            int msgStatus = leaveMsg.getMsgStatus();
            //当留言已结束时 隐藏继续留言和关闭留言按钮
            if (msgStatus == 2) {
                mInformContinueMessage.setVisibility(View.GONE);
                mInformCloseMessage.setVisibility(View.GONE);
                closeTime.setVisibility(View.VISIBLE);
                if (data.getLeaveMsg().getSystemStatus()==1) {
                    closeTime.setText("\u7cfb\u7edf\u4e8e"+data.getLeaveMsg().getCloseTime()+"\u5173\u95ed\u7559\u8a00");
                } else {
                    closeTime.setText("\u5ba2\u6237\u4e8e"+data.getLeaveMsg().getCloseTime()+"\u5173\u95ed\u7559\u8a00");
                }
                LogUtil.d(data.getLeaveMsg().getEngineerStatus()+"==========");
            }
            // evaluateTag 1 means a rating exists, so the evaluated mark and the read-only rating
            // panel are shown.
            if (bean.getData().getLeaveMsg().getEvaluateTag() == 1) {
                imgEvaluated.setVisibility(View.VISIBLE);
                initRatingBar();
            }
            //当记录评价为0 并且工程师操作完成时显示 评价 按钮
            if (leaveMsg.getEvaluateTag() == 0 && data.getLeaveMsg().getEngineerStatus() == 1 && msgStatus == 2) {
                serviceAssess.setVisibility(View.VISIBLE);
                itemDai.setVisibility(View.VISIBLE);
            } else {
                serviceAssess.setVisibility(View.GONE);
                itemDai.setVisibility(View.GONE);
            }
            loadingView.loadingCancel();
        //继续留言的返回值
        } else if (url.equals("api/business/business/app/leavemsg/addContinueLeave")) {
            AddContinueLeaveBean continueLeaveBean = (AddContinueLeaveBean) t;
            // Code 0 reloads the detail, which runs the detail branch again and rebuilds both
            // lists from the new data; any other code ends the loading and shows the server's msg.
            if (continueLeaveBean.getCode() == 0) {
                showHint("\u7559\u8a00\u6210\u529f");
                // Sends the detail request again with the same id; the spinner is cancelled right
                // away, so it does not cover that reload.
                id = getIntent().getStringExtra("id");
                map.put("id", id);
                mPresenter.getData("api/business/business/app/leavemsg/findLeaveOverList", map);
                LogUtil.d(data.getLeaveMsg().getEngineerStatus()+"=================");
                loadingView.loadingCancel();
            } else {
                loadingView.loadingCancel();
                showHint(continueLeaveBean.getMsg());
            }
        //关闭留言的返回值
        } else if (url.equals("api/business/business/app/leavemsg/updateEndLy")) {
            // Close response: on code 0 the close time is shown, and if engineerStatus is 1 the
            // rating screen opens at once. The reload that follows then reapplies the detail
            // rules.
            CloseLeaveBean closeLeaveBean = (CloseLeaveBean) t;
            if (closeLeaveBean.getCode() == 0) {
                LogUtil.d("\u5173\u95ed\u7559\u8a00\u6210\u529f");
                closeTime.setVisibility(View.VISIBLE);
                if (data.getLeaveMsg().getEngineerStatus()==1) {
                    serviceAssess.setVisibility(View.VISIBLE);
                    itemDai.setVisibility(View.VISIBLE);
                    Intent intent = new Intent();
                    intent.putExtra("msgNum", data.getLeaveMsg().getId());
                    // leaveMsg has not been refreshed yet, so this passes the status from before
                    // the close.
                    intent.putExtra("msgStatus", leaveMsg.getMsgStatus());
                    toActivityForResult(CommentActivity.class, 100, intent);
                } else {
                    serviceAssess.setVisibility(View.GONE);
                    itemDai.setVisibility(View.GONE);
                }

                id = getIntent().getStringExtra("id");
                map.put("id", id);
                mPresenter.getData("api/business/business/app/leavemsg/findLeaveOverList", map);
                loadingView.loadingCancel();
            } else {
                // The message stays open, so its two buttons come back.
                mInformCloseMessage.setVisibility(View.VISIBLE);
                mInformContinueMessage.setVisibility(View.VISIBLE);
                loadingView.loadingCancel();
                showHint(closeLeaveBean.getMsg());
            }
        }
    }

    /**
     * Fills the header, the status label, the image grid and the reply list from one detail
     * response. Each call builds new adapters and replaces the mInfoImg listener, so a reload
     * leaves no stale rows or listeners behind.
     */
    private void initInfo(WarmMessageInfoListBean.DataBean data) {
        questionTypeCode.setText(data.getLeaveMsg().getQuestionDesc());
        mInfoName.setText(data.getAccountContact().getConcatName());
        mInfoPhone.setText(data.getAccountContact().getConcatPhone());
        mInfoQiYeName.setText(data.getAccountContact().getCompanyName());
        messageCode.setText("\u7559\u8a00\u7f16\u53f7:" + data.getLeaveMsg().getLeaveMsgNum());
        msgStatus = data.getLeaveMsg().getMsgStatus();
        //判断留言状态
        if (msgStatus == 0) {
            messageSchedule.setText("\u5f85\u5904\u7406");
            messageSchedule.setTextColor(getResources().getColor(R.color.cultrue_tab));
        } else if (msgStatus == 1) {
            messageSchedule.setText("\u5904\u7406\u4e2d");
            messageSchedule.setTextColor(getResources().getColor(R.color.text_red));
        } else if (msgStatus == 2) {
            messageSchedule.setText("\u5df2\u7ed3\u675f");
            closeTime.setVisibility(View.VISIBLE);
            messageSchedule.setTextColor(getResources().getColor(R.color.black3));
        }
        // TextUtils.isEmpty also covers null, so a thread without images hides the grid.
        if (TextUtils.isEmpty(data.getLeaveMsg().getImagesUrl())) {
            imageRec.setVisibility(View.GONE);
        } else {
            String str = data.getLeaveMsg().getImagesUrl();
            // Image URLs are separated by ";"; String.split drops trailing empty entries, so
            // "a;b;" gives two cells, while "a;;b" gives three with an empty middle one.
            final List<String> strings = Arrays.asList(str.split(";"));
            WarmMessageImageAdapter adapter = new WarmMessageImageAdapter(WarmMessageInfoActivity.this, strings);
            // A grid four cells wide; tapping a cell opens ImageViewer on the whole list, starting
            // at that position.
            GridLayoutManager layoutManager = new GridLayoutManager(WarmMessageInfoActivity.this
                    , 4);
            imageRec.setLayoutManager(layoutManager);
            imageRec.setAdapter(adapter);
            adapter.setRecClickListener(new WarmMessageImageAdapter.OnItemRecClickListener() {
                @Override
                public void onItemRecClickListener(int position) {
                    ImageViewer.load(strings)
                            .selection(position)
                            .indicator(true)
                            .imageLoader(new GlideImageLoader())
                            .theme(R.style.ImageViewerTheme)
                            .orientation(1)
                            .start(WarmMessageInfoActivity.this);
                }
            });

        }
        // Replies come from getLeaveMsgRevert and are listed vertically in the order the adapter
        // receives them.
        WarmMessageAddAdapter adapter = new WarmMessageAddAdapter(data.getLeaveMsgRevert(), this);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rec.setLayoutManager(manager);
        rec.setAdapter(adapter);
        //R.mipmap.icon_warm_info_zhankai 展开
        //R.mipmap.icon_warm_info_shouqi 收起
        mInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!display) {
                    mInfoImg.setImageDrawable(ContextCompat.getDrawable(WarmMessageInfoActivity.this, R.mipmap.icon_warm_info_zhankai));
                    mInfoLianXiRen.setVisibility(View.VISIBLE);
                    mInfoName.setVisibility(View.VISIBLE);
                    mInfoFangShi.setVisibility(View.VISIBLE);
                    mInfoPhone.setVisibility(View.VISIBLE);
                    mInfoQiYeName.setVisibility(View.VISIBLE);
                    mInfoBianHao.setVisibility(View.VISIBLE);
                    // Without an apply code, that label and its value stay hidden while the other
                    // contact rows expand.
                    if (TextUtils.isEmpty(data.getLeaveMsg().getApplyCode())) {
                        mInfoQiYe.setVisibility(View.GONE);
                        mInfoBianHaoZhi.setVisibility(View.GONE);
                    } else {
                        mInfoQiYe.setVisibility(View.VISIBLE);
                        mInfoBianHaoZhi.setVisibility(View.VISIBLE);
                        mInfoBianHaoZhi.setText(data.getLeaveMsg().getApplyCode());
                        // Tapping the apply code follows the "key" extra: "1" and "3" finish this
                        // screen, "2" opens ProcessingInfoActivity with the apply code id and an
                        // empty topic, and any other key does nothing.
                        mInfoBianHaoZhi.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                String key = getIntent().getStringExtra("key");
                                if(!key.isEmpty()){
                                    if(key.equals("1")){
                                        finish();
                                    } else if(key.equals("2")){
                                        Intent intent = new Intent(WarmMessageInfoActivity.this,ProcessingInfoActivity.class);
                                        intent.putExtra("id",data.getLeaveMsg().getApplyCodeId());
                                        intent.putExtra("topic","");
                                        WarmMessageInfoActivity.this.startActivity(intent);
                                    } else if(key.equals("3")){
                                        finish();
                                    }
                                }
                            }
                        });
                    }

                    display = true;
                } else if (display) {
                    // Collapsing hides every row that expanding may show, including the apply-code
                    // pair.
                    mInfoImg.setImageDrawable(ContextCompat.getDrawable(WarmMessageInfoActivity.this, R.mipmap.icon_warm_info_shouqi));
                    mInfoLianXiRen.setVisibility(View.GONE);
                    mInfoName.setVisibility(View.GONE);
                    mInfoFangShi.setVisibility(View.GONE);
                    mInfoPhone.setVisibility(View.GONE);
                    mInfoQiYe.setVisibility(View.GONE);
                    mInfoQiYeName.setVisibility(View.GONE);
                    mInfoBianHao.setVisibility(View.GONE);
                    mInfoBianHaoZhi.setVisibility(View.GONE);
                    display = false;
                }

            }
        });



    }

    /**
     * Only the first failure of a burst is reported; posting a reply or closing the message sets
     * the flag again, so its failure is reported too.
     */
    boolean valid = true;

    @Override
    public void onFailed(String failed) {
        // HttpMessageCode.httpCode is given the failure text only while valid is set; the spinner
        // is cancelled on every failure either way.
        if (valid) {
            HttpMessageCode.httpCode(failed, this);
            valid = false;
        }
        loadingView.loadingCancel();
    }

    @Override
    public Contract.IWarmMessageInfoListPresenter createPresenter() {
        return new WarmMessageInfoListPresenter();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_warm_message_info;
    }

    /**
     * Centred confirmation dialog for closing the thread; it uses the same dimming and
     * restore-on-dismiss pattern as the reply popup and replaces popWindow and popView.
     */
    public void showPopupwindow() {
        //展示关闭留言确认框
        popView = LayoutInflater.from(this).inflate(R.layout.inform_all_popupwindow, null);

        //创建PopupWindow实例
        popWindow = new PopupWindow(popView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(WarmMessageInfoActivity.this, 1.0f);
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);
        //透明背景，出现蒙层
        WindowUtils.setBackgroundAlpha(WarmMessageInfoActivity.this, 0.5f);
        //显示PopupWindow
        popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
        TextView mTitle = popView.findViewById(R.id.popup_title);
        mTitle.setText("\u786e\u5b9a\u8981\u5173\u95ed\u7559\u8a00\u5417?");
        TextView mClose = popView.findViewById(R.id.inform_pop_guan);
        mClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        TextView mDel = popView.findViewById(R.id.inform_pop_all_del);
        mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both buttons are hidden before the request returns; a refusal brings them back,
                // a failed request does not.
                mInformCloseMessage.setVisibility(View.GONE);
                mInformContinueMessage.setVisibility(View.GONE);
                // A separate map carrying the thread id and its leaveMsgNum; data must already
                // hold a detail response.
                HashMap<String, Object> map = new HashMap<>();
                map.put("id", id);
                map.put("leaveMsgNum", data.getLeaveMsg().getLeaveMsgNum());
                // Re-arms failure reporting for this close request, the same way the reply post
                // does.
                valid = true;
                mPresenter.getData("api/business/business/app/leavemsg/updateEndLy", map);
                popWindow.dismiss();
                loadingView.loadingShow(WarmMessageInfoActivity.this);
            }
        });

    }

    //评价页面返回回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 100 with result 200 is handled; other results leave the screen unchanged.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200) {
            //评价完成后，更新评价按钮状态并重新加载
            WarmMessageInfoListBean.DataBean.LeaveMsgBean leaveMsg1 = bean.getData().getLeaveMsg();
            LogUtil.d(leaveMsg1.getEvaluateTag()+"===");
            // With tag 1 the rate buttons are shown; any other value hides them and shows the
            // evaluated mark.
            if (leaveMsg1.getEvaluateTag() == 1) {
                serviceAssess.setVisibility(View.VISIBLE);
                itemDai.setVisibility(View.VISIBLE);
            } else {
                serviceAssess.setVisibility(View.GONE);
                itemDai.setVisibility(View.GONE);
                imgEvaluated.setVisibility(View.VISIBLE);
            }
            map.put("id", id);
            mPresenter.getData("api/business/business/app/leavemsg/findLeaveOverList", map);
        }
    }

    /**
     * Fills the read-only rating panel. When there is no evaluation object, the star, label,
     * resolved and text views keep whatever they held before, and the tag grid is still set up.
     */
    private void initRatingBar() {
        warmInfoFeedback.setVisibility(View.VISIBLE);
        echoRab.setClickable(false);
        if (data.getLeaveMsgEvaluate()!=null) {
            echoRab.setStar(data.getLeaveMsgEvaluate().getEvalLevel());
            LogUtil.d(data.getLeaveMsgEvaluate().getEvalLevel()+"=");
            // Levels 1 to 5 each pick one fixed label; any other level leaves the label unchanged
            // while the star count still shows it.
            if (data.getLeaveMsgEvaluate().getEvalLevel()==1) {
                echoAssess.setText("\u975e\u5e38\u4e0d\u6ee1\u610f");
            } else if (data.getLeaveMsgEvaluate().getEvalLevel()==2) {
                echoAssess.setText("\u4e0d\u6ee1\u610f");
            } else if (data.getLeaveMsgEvaluate().getEvalLevel()==3) {
                echoAssess.setText("\u4e00\u822c");
            } else if (data.getLeaveMsgEvaluate().getEvalLevel()==4) {
                echoAssess.setText("\u6ee1\u610f");
            } else if (data.getLeaveMsgEvaluate().getEvalLevel()==5) {
                echoAssess.setText("\u975e\u5e38\u6ee1\u610f");
            }
            int solveState = data.getLeaveMsgEvaluate().getSolveState();
            // solveState 0 and 1 pick the two resolved labels; other values leave the text
            // unchanged.
            if (solveState==0) {
                echoResolved.setText("\u5df2\u89e3\u51b3");
            } else if (solveState==1) {
                echoResolved.setText("\u672a\u89e3\u51b3");
            }
            echoContext.setText(data.getLeaveMsgEvaluate().getFeedbackContent());
        }
        List<WarmMessageInfoListBean.DataBean.EvaluateTagBean> evaluateTag =
                data.getEvaluateTag();
        // The tags appear in a two-column grid; a null list hides the grid instead.
        if (evaluateTag!=null) {
            FeedBackWarmAdapter adapter =
                    new FeedBackWarmAdapter(this, evaluateTag);
            GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
            recyclerViewFeedback.setLayoutManager(layoutManager);
            recyclerViewFeedback.setAdapter(adapter);
        } else {
            recyclerViewFeedback.setVisibility(View.GONE);
        }

    }

    /**
     * Handler that holds its activity only through a WeakReference, so pending messages do not
     * keep a finished activity alive.
     */
    public static class UIHandler<T extends Activity> extends Handler {
        private WeakReference<T> ref;

        public UIHandler(T activity) {
            ref = new WeakReference<>(activity);
        }

        /**
         * Returns the activity, or null once it has been collected or when no reference is set.
         */
        public T getRef() {
            WeakReference<T> ref = this.ref;
            return ref != null ? ref.get() : null;
        }
    }
}
