/*
 * Shows the three consultation types of one application and opens either a chat or the
 * consultation history for one of them. On each resume it posts the stored application number to
 * the service type list endpoint. onSuccess keeps the list in data and fills the blue, yellow and
 * red cards from entries 0, 1 and 2. Tapping a card posts an ImPostBean to the online consultation
 * init endpoint; a response with code 0 logs into the chat server and starts ChatActivity with the
 * session id. History taps open EaseWebViewActivity directly, and both requests share one map, so
 * keys put by one request stay in the next.
 */
package fragment.serviceConter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.google.gson.Gson;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.http.EaseWebViewActivity;

import fragment.serviceConter.bean.ImInitBean;
import fragment.serviceConter.bean.ImPostBean;
import fragment.serviceConter.bean.SelectBean;
import fragment.serviceConter.mvp.ServiceTypePresenter;

import http.Contract;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.SPUtil;

/**
 * 选择咨询问题页面
 */

public class SelectQuestionActivity<T> extends BaseMvpActivity<Contract.ISelectTypePresenter> implements Contract.ISelectTypeView<T> {

    /**
     * Each record badge is shown when its entry's hasRecord flag is set and hidden otherwise.
     */
    private ImageView redHasRecord;
    private ImageView blueHasRecord;
    private ImageView yellowHasRecord;
    /**
     * History icons are shown per entry's hasHistroy flag and are click targets in every phase.
     */
    private ImageView blueHasHistroy;
    private ImageView yellowHasHistroy;
    private ImageView redHasHistroy;
    /**
     * Refreshed from preferences on every resume before the list request.
     */
    private String number;
    private Toolbar toolbar;
    private TextView redNameDesc;
    private TextView yellowNameDesc;
    private TextView blueNameDesc;
    private ImageView blueQuestion;
    private ImageView yellowQuestion;
    private ImageView redQuestion;
    private TextView blueText;
    private TextView yellowText;
    private TextView redText;
    /**
     * Unread badges for entries 0, 1 and 2, shown whenever that entry's unReadNum is non-zero.
     */
    private TextView red1;
    private TextView red2;
    private TextView red3;
    /**
     * Holds businerssApplyId from onResume and, after a card tap, also the JSON body; the same map
     * goes to both endpoints.
     */
    private Map<String, Object> map = new HashMap<>();
    /**
     * Stays null until the first service type list response; onClick ignores taps while it is
     * null.
     */
    private List<SelectBean.DataBean> data;
    /**
     * Built once in initView; initHttpIm sets the code extra, and a successful init response adds
     * sessionId and objId before it is started.
     */
    private Intent intent;
    private ImInitBean bean;
    private String sessionId;
    private String appNumber;
    private String objId;
    /**
     * Lets onFailed show only one failure message until initHttpIm sets it again.
     */
    boolean valid = true;
    /**
     * Decides in initFindId whether the three cards can start a consultation.
     */
    private String currentPhase;

    @Override
    protected void initView() {
        super.initView();
        // The caller must pass this extra, because initFindId calls equals on it.
        currentPhase = getIntent().getStringExtra("currentPhase");
        appNumber = SPUtil.getInstance().getString("appNumber");
        SPUtil.getInstance().putString("appNumber", appNumber);
        // The application id from the launching intent; it is sent as applyId and passed on to the
        // history and chat screens.
        objId = getIntent().getStringExtra("id");
        SPUtil.getInstance().putString("objId", objId);
        // Views must be looked up first, because initToolbar uses the toolbar field.
        initFindId();
        initToolbar();
        intent = new Intent(SelectQuestionActivity.this, ChatActivity.class);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        // The navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(view -> finish());
    }

    private void initFindId() {
        toolbar = findViewById(R.id.toolbar);
        blueText = findViewById(R.id.blue_text);
        yellowText = findViewById(R.id.yellow_text);
        redText = findViewById(R.id.red_text);
        blueNameDesc = findViewById(R.id.blueNameDesc);
        yellowNameDesc = findViewById(R.id.yellowNameDesc);
        redNameDesc = findViewById(R.id.redNameDesc);
        redHasRecord = findViewById(R.id.red_hasrecord);
        blueHasRecord = findViewById(R.id.blue_hasrecord);
        yellowHasRecord = findViewById(R.id.yellow_hasrecord);
        blueHasHistroy = findViewById(R.id.blue_hashistroy);
        yellowHasHistroy = findViewById(R.id.yellow_hashistroy);
        redHasHistroy = findViewById(R.id.red_hashistroy);
        blueQuestion = findViewById(R.id.question_blue);
        yellowQuestion = findViewById(R.id.imageView30);
        redQuestion = findViewById(R.id.imageView31);
        red1 = findViewById(R.id.red1);
        red2 = findViewById(R.id.red2);
        red3 = findViewById(R.id.red3);
        // In the "认证结束" phase the cards are grayed and get no listener, so no new consultation can
        // start. The history icons below stay clickable either way.
        if (currentPhase.equals("认证结束")) {
            blueQuestion.setBackgroundResource(R.mipmap.icon_gray_bg);
            yellowQuestion.setBackgroundResource(R.mipmap.icon_gray_bg);
            redQuestion.setBackgroundResource(R.mipmap.icon_gray_bg);
        } else {
            blueQuestion.setOnClickListener(this::onClick);
            yellowQuestion.setOnClickListener(this::onClick);
            redQuestion.setOnClickListener(this::onClick);
        }
        blueHasHistroy.setOnClickListener(this::onClick);
        yellowHasHistroy.setOnClickListener(this::onClick);
        redHasHistroy.setOnClickListener(this::onClick);
    }

    //咨询历史
    public void intoEaseWebView(int code) {
        // The type code travels as a string extra; for example, code 2 becomes "2".
        String sid = String.valueOf(code);
        Intent easeWeb = new Intent(SelectQuestionActivity.this, EaseWebViewActivity.class);
        easeWeb.putExtra("objId", objId).putExtra("code", sid);
        LogUtil.d(objId + "=====" + sid);
        startActivity(easeWeb);
    }

    /**
     * Index mapping is fixed: blue card and blue history use entry 0, imageView30 and yellow use
     * 1, imageView31 and red use 2. Requires data to hold at least three entries; until the service
     * type list response sets data, a tap does nothing.
     */
    public void onClick(View view) {
        if (data == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.question_blue: {
                initHttpIm(data.get(0).getCode());

                break;
            }
            case R.id.imageView30: {
                initHttpIm(data.get(1).getCode());

                break;
            }
            case R.id.imageView31: {
                initHttpIm(data.get(2).getCode());

                break;
            }
            case R.id.blue_hashistroy: {
                intoEaseWebView(data.get(0).getCode());

                break;
            }
            case R.id.yellow_hashistroy: {
                intoEaseWebView(data.get(1).getCode());

                break;
            }
            case R.id.red_hashistroy: {
                intoEaseWebView(data.get(2).getCode());

                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reading this again on each resume and re-sending the request keeps the flags and badges
        // current after returning from chat or history.
        number = SPUtil.getInstance().getString("appNumber");
        map.put("businerssApplyId", number);
        mPresenter.getData("api/business/business/app/applyorder/getServiceTypeList", map);
    }

    private void initHttpIm(int code) {
        // The same string is used for the intent's code extra and for the businessType field.
        String type = String.valueOf(code);
        intent.putExtra("code", type);
        LogUtil.d(code+"select");
        ImPostBean bean = new ImPostBean();
        bean.setApplyId(objId);
        bean.setBusinessType(type);
        bean.setDeptName("");
        bean.setApplyNum(appNumber);
        String json = new Gson().toJson(bean);
        // Gson turns the bean into JSON, which goes into the map as an OkHttp body under "body".
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        map.put("body", body);
        valid = true;
        mPresenter.getData("api/im/app/onlineConsul/init", map);
    }

    @Override
    public void onSuccess(String url, T response) {
        // Responses are told apart only by the exact endpoint string passed to getData.
        if (url.equals("api/business/business/app/applyorder/getServiceTypeList")) {
            SelectBean selectBean = (SelectBean) response;
            data = selectBean.getData();
            LogUtil.d(new Gson().toJson(data));
            for (int i = 0; i < data.size(); i++) {
                int code1 = data.get(i).getCode();
            }
            // The list must hold at least three entries; extra entries are never shown.
            blueText.setText(data.get(0).getQuestionName());
            yellowText.setText(data.get(1).getQuestionName());
            redText.setText(data.get(2).getQuestionName());
            blueNameDesc.setText(data.get(0).getDesc());
            yellowNameDesc.setText(data.get(1).getDesc());
            redNameDesc.setText(data.get(2).getDesc());
            // INVISIBLE rather than GONE keeps the badge's space, so the card layout does not
            // shift.
            if (data.get(0).isHasRecord()) {
                blueHasRecord.setVisibility(View.VISIBLE);
            } else {
                blueHasRecord.setVisibility(View.INVISIBLE);
            }
            if (data.get(1).isHasRecord()) {
                yellowHasRecord.setVisibility(View.VISIBLE);
            } else {
                yellowHasRecord.setVisibility(View.INVISIBLE);
            }
            if (data.get(2).isHasRecord()) {
                redHasRecord.setVisibility(View.VISIBLE);
            } else {
                redHasRecord.setVisibility(View.INVISIBLE);
            }
            if (data.get(0).isHasHistroy()) {
                blueHasHistroy.setVisibility(View.VISIBLE);
            } else {
                blueHasHistroy.setVisibility(View.INVISIBLE);
            }
            if (data.get(1).isHasHistroy()) {
                yellowHasHistroy.setVisibility(View.VISIBLE);
            } else {
                yellowHasHistroy.setVisibility(View.INVISIBLE);
            }
            if (data.get(2).isHasHistroy()) {
                redHasHistroy.setVisibility(View.VISIBLE);
            } else {
                redHasHistroy.setVisibility(View.INVISIBLE);
            }
            // The badge is hidden only when the count is exactly 0; any other value shows it.
            if (data.get(0).getUnReadNum() == 0) {
                red1.setVisibility(View.INVISIBLE);
            } else {
                red1.setVisibility(View.VISIBLE);
            }
            if (data.get(1).getUnReadNum() == 0) {
                red2.setVisibility(View.INVISIBLE);
            } else {
                red2.setVisibility(View.VISIBLE);
            }
            if (data.get(2).getUnReadNum() == 0) {
                red3.setVisibility(View.INVISIBLE);
            } else {
                red3.setVisibility(View.VISIBLE);
            }


        } else if (url.equals("api/im/app/onlineConsul/init")) {
            // Kept in the bean field, so the last init response stays available after this call.
            bean = (ImInitBean) response;
            LogUtil.d(bean.getCode() + "");
            // Code 0 means the session was created; any other code shows the server's message and
            // the chat is not started.
            if (bean.getCode() == 0) {
                sessionId = bean.getData().getSessionId();
                // Login runs asynchronously through EMCallBack, so ChatActivity starts before the
                // login result arrives.
                signin();
                intent.putExtra("sessionId", sessionId);
                intent.putExtra("objId", objId);
                startActivity(intent);
            } else {
                showHint(bean.getMsg());
            }
        }
    }

    /**
     * 登陆聊天服务器
     */
    private void signin() {
        // Chat credentials come from preferences stored under these keys.
        String name = SPUtil.getInstance().getString("easemobAccount");
        String password = SPUtil.getInstance().getString("easemobPassword");
        EMClient.getInstance().login(name, password, new EMCallBack() {
            @Override
            public void onSuccess() {
                // After login succeeds, the groups and conversations are loaded into the chat
                // SDK's local cache.
                EMClient.getInstance().groupManager().loadAllGroups();
                EMClient.getInstance().chatManager().loadAllConversations();
                LogUtil.d("===============name:" + name);
                LogUtil.d("===============name:" + "登录聊天服务器成功！");

            }

            @Override
            public void onError(int code, String message) {
                // A login failure is only logged; the chat screen has already been opened.
                LogUtil.d("===============name:" + "登录聊天服务器失败" + "+code:" + code + "message:" + message);

            }

            @Override
            public void onProgress(int progress, String status) {

            }
        });
    }

    @Override
    public void onFailed(String message) {
        // A burst of failures is handled once; valid is set again when the user starts a
        // consultation.
        if (valid) {
            HttpMessageCode.httpCode(message, this);
            valid = false;
        }
    }

    @Override
    public Contract.ISelectTypePresenter createPresenter() {
        // Requests go through this presenter, and results return through onSuccess and onFailed.
        return new ServiceTypePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_select_question;
    }
}
