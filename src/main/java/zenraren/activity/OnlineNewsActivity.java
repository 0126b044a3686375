/*
 * Runs a form for sending an online message: the user picks a problem type from a bottom popup, a
 * certification category, and a contact from a second popup, writes a description of up to 1000
 * characters, and attaches up to four photos. Every network call goes through mPresenter.getData
 * with an API path. Results come back to onSuccess, which branches on that same path string, or to
 * onFailed. Photos are uploaded as soon as they are picked, and the returned URLs pile up in
 * upLoad, which is sent with the form. The intent extra "key", read in initId, decides the
 * prefilled fields, the required fields and the leaveType sent when types are loaded.
 */
package zenraren.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.donkingliang.imageselector.utils.ImageSelector;
import com.donkingliang.imageselector.utils.UriUtils;
import com.example.quality_test.R;
import com.google.gson.Gson;

import fragment.home.WarmMessageInfoActivity;
import fragment.mine.NewContactActivity;
import fragment.mine.bean.ContactListBean;
import fragment.mine.mvp.ContactListPersonter;

import http.Contract;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import zenraren.adapter.ContactRecAdapter;
import zenraren.adapter.PhotoRecAdapter;
import zenraren.bean.AddMsgBean;
import zenraren.bean.AddMsgPostBean;
import zenraren.bean.ContactBean;
import zenraren.bean.PhotoBean;
import zenraren.bean.ProblemTypeListBean;
import zenraren.manager.TextWatcherManger;
import zenraren.popup.SelectTypeBottomPopup;
import zenraren.utils.SystemUtils;

import util.AppManager;
import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;
import util.WindowUtils;

/**
 * T is the result type handed to onSuccess; each branch there casts it to the bean or array that
 * matches the API path it was called for.
 */
public class OnlineNewsActivity<T> extends BaseMvpActivity<Contract.IContactLisPresenter> implements Contract.IContactListView<T> {

    /**
     * Request map for image uploads, reused on every pick; "body" and "token" are overwritten each
     * time.
     */
    Map<String, Object> loadMap = new HashMap<>();

    Toolbar toolbar;
    ConstraintLayout consQuestionType, consApplicationNumber;//问题类型,申请编号
    ConstraintLayout consCertificationCategory, consSelectContact;//考证类型,选择联系人
    ConstraintLayout consContactInformation, consNameOfEnterprise;//联系方式,企业名称
    EditText etContent;//输入框
    TextView etContentCount;//输入字数
    /**
     * Enforced by the LengthFilter set in initView and shown as the maximum in the counter text.
     */
    private static final int EDIT_MAX_LENGTH = 1000;

    TextView photoCount;//几/图片最大共/张
    RecyclerView recPhoto;// 图 片
    /**
     * Only used in the counter text; the picker checks use the literal 5 because photoList also
     * holds the add placeholder.
     */
    private static final int PHOTO_MAX_COUNT = 4;//照片

    TextView questionTypeDesc, questionTypeText;//问题类型
    TextView applicationNumberDesc, applicationNumberText;//申请编号
    TextView certificationCategoryDesc, certificationCategoryText;//考证类型
    TextView selectContactDesc, selectContactText;//选择联系人
    TextView contactInformationDesc, contactInformationText;//联系方式
    TextView nameOfEnterpriseDesc, nameOfEnterpriseText;//企业名称

    private SelectTypeBottomPopup selectTypeBottomPopup;//弹窗类型
    private String dataDesc;//问题类型名称


    private PhotoRecAdapter photoAdapter;


    /**
     * Contacts shown in the contact popup; filled by the getLinkman result and emptied whenever
     * the popup is closed through one of its own buttons or a pick.
     */
    private List<ContactListBean.DataBean> list = new ArrayList<>();
    /**
     * Problem types from getProblemType; clickType in initPopType reads it by the position the
     * popup reports.
     */
    private List<ProblemTypeListBean.DataBean> typeList = new ArrayList<>();


    /**
     * Carries the delayed counter update posted from the description's text watcher.
     */
    private UIHandler mUIHandler = new UIHandler(this);

    private Map<String, Object> map = new HashMap<>();

    private ContactRecAdapter adapter;
    private List<ContactBean> contactList = new ArrayList<>();
    /**
     * Thumbnails in the grid, newest first, with the add placeholder from initData always kept as
     * the last entry.
     */
    private List<PhotoBean> photoList = new ArrayList<>();
    private ArrayList<String> images;
    /**
     * Multipart parts for the most recent pick only; rebuilt from scratch on each picker result.
     */
    List<MultipartBody.Part> parts = new ArrayList<>();


    private LoadingView loadingView;


    private String concatName;
    /**
     * Id of the chosen contact, sent as contactsCode on submit.
     */
    private String idName;// 联系人

    /**
     * Key of the chosen problem type, sent as questionTypeCode.
     */
    private String dataKey;//问题类型
    /**
     * Set from AttestTypeActivity's result; when non-empty, submit fills the certification fields
     * from dicName, dicCode and groupDicName.
     */
    private String dicCode;//考证类型

    private String dicName;//考证名称

    private String groupDicName;


    private String token;
    /**
     * Server URLs returned by finished uploads, in the order they arrived (oldest first); sent as
     * imagesUrl.
     */
    private List<String> upLoad = new ArrayList<>();
    private ImageView onlinePost;

    @Override
    protected void initView() {
        loadingView = new LoadingView();
        AppManager.getAppManager().addActivity(this);
        token = SPUtil.getInstance().getString("token");

        // Must run before initToolbar and the filter setup below, which use the views it binds; it
        // also reads key from the intent.
        initId();//绑定控件
        initToolbar();
        // The popup is created while typeList is still empty; the types arrive later from
        // initData's request.
        initPopType();

        //限制EDIT_MAX_LENGTH个字符
        InputFilter[] filters = {new InputFilter.LengthFilter(EDIT_MAX_LENGTH)};
        etContent.setFilters(filters);
        // Counter starts at zero out of EDIT_MAX_LENGTH.
        setEtText(getString(R.string.text_content_count, 0, EDIT_MAX_LENGTH));

    }


    ///根据输入个数设置字体颜色及大小
    private void setEtText(String count) {
        SpannableString spannableString = new SpannableString(count);
        // The span starts as many characters from the end as EDIT_MAX_LENGTH has digits (four for
        // 1000), so only the tail of the text is recoloured and resized; for a text such as
        // "12/1000" (length 7) it covers positions 3 to 7.
        int num = count.length() - (String.valueOf(EDIT_MAX_LENGTH)).length();
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color3)), num, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new RelativeSizeSpan(SystemUtils.sp2px(this, 0.2f)), num, count.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etContentCount.setText(spannableString);
        LogUtil.d(spannableString + "");
    }


    //设置照片个数
    @SuppressLint("StringFormatInvalid")
    private void setPhotoCount() {
        // The placeholder is always in photoList, so the number of real photos is size minus one;
        // for example three photos plus the placeholder shows 3 of 4.
        if (photoList.size() == 1) {
            photoCount.setText(String.format(getString(R.string.upload_pictures), 0, PHOTO_MAX_COUNT));
        } else {
            photoCount.setText(String.format(getString(R.string.upload_pictures), photoList.size() - 1, PHOTO_MAX_COUNT));
        }
    }

    ///初始化图片列表
    private void initPhotoRec() {
        // Three thumbnails per row.
        recPhoto.setLayoutManager(new GridLayoutManager(this, 3));
        photoAdapter = new PhotoRecAdapter(photoList, this);
        recPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnClick(new PhotoRecAdapter.OnClick() {
            @Override
            public void click(int position) {
                // Only the last cell, the placeholder, opens the picker; taps on photos do nothing
                // here.
                if (position == (photoList.size() - 1)) {
                    // Size 5 means four photos plus the placeholder.
                    if (photoList.size() >= 5) {
                        showHint("最多只能选择4张图片");
                        return;
                    }
                    // The picker allows 5 - size more images, so the total stays at four; with one
                    // photo (size 2) it allows three more. Request code 2001 is matched in
                    // onActivityResult.
                    ImageSelector.builder()
                            .useCamera(false) // 设置是否使用拍照
                            .setSingle(false)  //设置是否单选
                            .setMaxSelectCount(5 - photoList.size()) // 图片的最大选择数量
                            .canPreview(true) //是否可以预览图片
                            .start(OnlineNewsActivity.this, 2001); // 打开相册
                }
            }

            @Override
            public void del(int position) {
                setPhotoCount();
                // Thumbnail position p maps to upLoad index size - 1 - p; with upLoad [a, b, c]
                // the grid shows c, b, a, so deleting position 0 removes c.
                upLoad.remove(upLoad.size() - 1 - position);//缩略图新的在前，upLoad旧的在前
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code and a non-null intent are checked; the picked paths come under
        // "select_result".
        if (requestCode == 2001 && data != null) {
            images = data.getStringArrayListExtra("select_result");
            for (int i = 0; i < images.size(); i++) {
                Uri uri = UriUtils.getImageContentUri(this, images.get(i));
                // Each path is inserted at index 0, so picking p1 then p2 onto [+] gives [p2, p1,
                // +]; the newest stays first and the placeholder last, which matches the index
                // mapping used by del.
                photoList.add(0, new PhotoBean(uri));
            }
            photoAdapter.notifyDataSetChanged();
            setPhotoCount();

            // Cleared so that images from earlier picks, already uploaded, are not sent again.
            parts.clear();
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                // Each file becomes its own form-data part named "file", keeping the file's own
                // name.
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data; boundary=" + System.currentTimeMillis()), file);
                parts.add(MultipartBody.Part.createFormData("file", file.getName(), requestFile));
            }
            loadMap.put("body", parts);
            loadMap.put("token", token);

            // Re-armed so that a failure of this upload is reported by onFailed.
            valid = true;
            // On success the returned URLs are appended to upLoad. On failure onFailed drops the
            // thumbnails that have no URL. The loading view shown next is cancelled in both paths.
            mPresenter.getData("api/file/upload/multipleImage", loadMap);
            loadingView.loadingShow(this);
        }

        // Request code 100 is the one onClick passes to toActivityForResult for
        // AttestTypeActivity; only result code 200 is taken as a choice.
        if (requestCode == 100 && resultCode == 200) {
            certificationCategoryDesc.setVisibility(View.GONE);
            certificationCategoryText.setVisibility(View.VISIBLE);

            dicName = data.getStringExtra("dicName");
            groupDicName = data.getStringExtra("groupDicName");
            dicCode = data.getStringExtra("dicCode");

            // Shown as group and name joined by a dash, e.g. "A-B".
            certificationCategoryText.setText(groupDicName + "-" + dicName);
        }
    }


    //初始化问题类型弹窗
    private void initPopType() {
        selectTypeBottomPopup = new SelectTypeBottomPopup(this);
        selectTypeBottomPopup.setDataType(typeList);
        //类型选择
        selectTypeBottomPopup.setTypeClickListener(new SelectTypeBottomPopup.PopBtnTypeOkClick() {
            @Override
            public void clickType(int type) {
                // type is a position in typeList; its key is what submit sends, while the name is
                // only displayed.
                dataKey = typeList.get(type).getDataKey();

                // The hint text is hidden so that the chosen name shows instead.
                questionTypeDesc.setVisibility(View.GONE);
                dataDesc = typeList.get(type).getQuestionName();
                questionTypeText.setText(dataDesc);

                selectTypeBottomPopup.dismiss();
            }
        });
    }


    @Override
    protected void initListener() {
        //问题描述编辑框改变监听

        etContent.addTextChangedListener(new TextWatcherManger() {
            // Trimmed length of the description, read by the runnable when it fires; leading and
            // trailing spaces are not counted, so "  ab " counts 2.
            private int mLength;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setEtText(getString(R.string.text_content_count, mLength, EDIT_MAX_LENGTH));
                }
            };

            @Override
            public void afterTextChanged(Editable editable) {
                // Cancelling the pending update and posting a new one 100 ms later merges a burst
                // of keystrokes into a single counter refresh.
                mUIHandler.removeCallbacks(runnable);
                String content = etContent.getText().toString().trim();
                mLength = content.length();
                mUIHandler.postDelayed(runnable, 100);

            }

        });

        // While the finger is down the parent may not steal the gesture, so the text box can
        // scroll its own content; the hold is released on ACTION_UP. Returning false lets the text
        // box still handle the touch for focus and cursor placement.
        etContent.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (MotionEvent.ACTION_UP == event.getAction()) {
                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            return false;
        });
    }


    /**
     * Shared click handler for the form rows and the post button; valid is reset first so the next
     * failure is reported.
     */
    public void onClick(View view) {
        int id = view.getId();
        valid = true;
        if (id == R.id.cons_question_type) {
            selectTypeBottomPopup.setTitle("选择类型");
            selectTypeBottomPopup.showPopupWindow();
        } else if (id == R.id.cons_certification_category) {
            // The chosen category comes back in onActivityResult under request code 100.
            toActivityForResult(AttestTypeActivity.class, 100, null);
        } else if (id == R.id.cons_select_contact) {
            // The request goes out before the popup is built; the popup's list fills when the
            // response reaches onSuccess, which notifies the adapter ShowPopupWindows creates.
            mPresenter.getData("api/business/business/app/actcontact/getLinkman", null);
            ShowPopupWindows();
            loadingView.loadingShow(this);
        } else if (id == R.id.online_post) {
//            gson string形式提交
            AddMsgPostBean addMsgPostBean = new AddMsgPostBean();
            //联系人
            addMsgPostBean.setContactsCode(idName);
            // Only URLs of finished uploads are in upLoad; photos still uploading are not
            // included.
            addMsgPostBean.setImagesUrl(upLoad);
            //申请编号
            addMsgPostBean.setApplyCode(applicationNumberText.getText().toString());
            //问题描述
            String problemText = etContent.getText().toString().trim();
            addMsgPostBean.setQuestionDesc(problemText);
            //问题类型
            addMsgPostBean.setQuestionTypeCode(dataKey);

            if (dicCode != null && !dicCode.isEmpty()) {
                addMsgPostBean.setCertiType(dicName);
                addMsgPostBean.setCertiTypeCode(dicCode);
                addMsgPostBean.setCertiTypeName(groupDicName);
            }

            // certiSort is set only when key is "1", and this block runs after the dicCode one, so
            // its values win; applyCodeId comes from the intent extra "id".
            if (certiSort != null) {
                addMsgPostBean.setCertiType(certiSort);
                addMsgPostBean.setCertiTypeCode(certiType);
                addMsgPostBean.setCertiTypeName("");
                addMsgPostBean.setApplyCodeId(getIntent().getStringExtra("id"));
            }

            // For key "0", the type, category, contact and description must be filled; for key "1"
            // the application number is required too. Any other key sends nothing.
            if (key.equals("0")) {
                if (!TextUtils.isEmpty(questionTypeText.getText().toString()) && !TextUtils.isEmpty(certificationCategoryText.getText().toString()) && !TextUtils.isEmpty(selectContactText.getText().toString())
                        && !problemText.isEmpty()) {
                    //必填项非空

                    String requestJson = new Gson().toJson(addMsgPostBean);

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

                    // hashmap is reused; each submit overwrites its "body" entry.
                    hashmap.put("body", body);
                    mPresenter.getData("api/business/business/app/leavemsg/addMsg", hashmap);
                    loadingView.loadingShow(this);

                } else {
                    showHint("必填项不可为空");
                }
            } else if (key.equals("1")) {
                if (!TextUtils.isEmpty(questionTypeText.getText().toString()) && !TextUtils.isEmpty(certificationCategoryText.getText().toString()) && !TextUtils.isEmpty(selectContactText.getText().toString()) && !problemText.isEmpty()
                        && !TextUtils.isEmpty(applicationNumberText.getText().toString())) {

                    String requestJson = new Gson().toJson(addMsgPostBean);

                    RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), requestJson);

                    hashmap.put("body", body);
                    mPresenter.getData("api/business/business/app/leavemsg/addMsg", hashmap);
                    loadingView.loadingShow(this);
                } else {
                    showHint("必填项不可为空");
                }
            }
        }
    }


    /**
     * 初始化Title
     */
    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        // The status bar is set up in immersive mode, so the toolbar's top padding is increased to
        // keep its content below the bar.
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        toolbar.setNavigationOnClickListener(v -> OnlineNewsActivity.this.finish());
    }


    private void initId() {
        toolbar = findViewById(R.id.toolbar);
        //问题类型
        consQuestionType = findViewById(R.id.cons_question_type);
        //申请编号
        consApplicationNumber = findViewById(R.id.cons_application_number);
        //考证类型
        consCertificationCategory = findViewById(R.id.cons_certification_category);
        //选择联系人
        consSelectContact = findViewById(R.id.cons_select_contact);
        //联系电话
        consContactInformation = findViewById(R.id.cons_contact_information);
        //企业名称
        consNameOfEnterprise = findViewById(R.id.cons_name_of_enterprise);
        //问题描述
        etContent = findViewById(R.id.et_feddback_content);
        etContentCount = findViewById(R.id.feedback_content_count);
        //照片
        photoCount = findViewById(R.id.photo_count);
        recPhoto = findViewById(R.id.rec_photo);
        //问题类型
        questionTypeDesc = findViewById(R.id.question_type_desc);
        questionTypeText = findViewById(R.id.question_type_text);
        //申请编号
        applicationNumberDesc = findViewById(R.id.application_number_desc);
        applicationNumberText = findViewById(R.id.application_number_text);
        //考证类型
        certificationCategoryDesc = findViewById(R.id.certification_category_desc);
        certificationCategoryText = findViewById(R.id.certification_category_text);

        LogUtil.d(certificationCategoryText.getText().toString());

        //选择联系人
        selectContactDesc = findViewById(R.id.select_contact_desc);
        selectContactText = findViewById(R.id.select_contact_text);
        //联系方式
        contactInformationDesc = findViewById(R.id.contact_information_desc);
        contactInformationText = findViewById(R.id.contact_information_text);
        //企业名称
        nameOfEnterpriseDesc = findViewById(R.id.name_of_enterprise_desc);
        nameOfEnterpriseText = findViewById(R.id.name_of_enterprise_text);

        onlinePost = findViewById(R.id.online_post);


        // key selects the mode. "1" comes with a fixed application number and category. Any other
        // non-empty value lets the user choose a category. If key is empty, neither branch runs
        // and the category row gets no click listener.
        key = getIntent().getStringExtra("key");
        if (!TextUtils.isEmpty(key)) {
            String appNumber = getIntent().getStringExtra("appNumber");
            // Read in both modes but only used on submit when certiSort is set, that is for key
            // "1".
            certiType = getIntent().getStringExtra("certiType");
            if (key.equals("1")) {
                certiSort = getIntent().getStringExtra("certiSort");
                // The application number and category are prefilled and shown, and the category
                // row gets no click listener, so it cannot be changed here.
                consApplicationNumber.setVisibility(View.VISIBLE);
                applicationNumberDesc.setVisibility(View.GONE);
                applicationNumberText.setVisibility(View.VISIBLE);
                applicationNumberText.setText(appNumber);
                certificationCategoryText.setText(certiSort);
                certificationCategoryDesc.setVisibility(View.GONE);
            } else {
                consApplicationNumber.setVisibility(View.GONE);

                consCertificationCategory.setOnClickListener(this::onClick);
            }
        }
        // 发布
        onlinePost.setOnClickListener(this::onClick);

        consQuestionType.setOnClickListener(this::onClick);
        // onClick has no branch for this row's id, so a tap only resets valid.
        consApplicationNumber.setOnClickListener(this::onClick);
        consSelectContact.setOnClickListener(this::onClick);
    }

    private String key;
    private String certiType;

    private String certiSort;


    @Override
    protected void initData() {
        //联系人示例数据
        for (int i = 0; i < 10; i++) {
            contactList.add(new ContactBean(("名字" + i), "公司名可长可长了", "123456789987"));
        }

        // The placeholder is added before the adapter and counter are set up, so it is the grid's
        // last cell from the start.
        photoList.add(new PhotoBean());
        initPhotoRec();
        setPhotoCount();

        Map<String, Object> params = new HashMap<>();
        // key "0" sends leaveType 1 and key "1" sends 0; other keys send no leaveType.
        if (key.equals("0")) {
            params.put("leaveType",1);
        }else if (key.equals("1")){
            params.put("leaveType",0);
        }


        // The returned types are appended to typeList in onSuccess, where the type popup reads
        // them.
        mPresenter.getData("api/business/business/app/system/getProblemType", params);
    }

    @Override
    public void onSuccess(String whichApi, T t) {
        // Each branch matches the path string passed to getData exactly, so those strings must
        // stay identical in both places.
        if (whichApi.equals("api/business/business/app/actcontact/getLinkman")) {
            List<ContactListBean.DataBean> data = ((ContactListBean) t).getData();
            // Replaces the list, so a popup closed by back or an outside tap does not show its
            // contacts twice when opened again.
            list.clear();
            list.addAll(data);
            adapter.notifyDataSetChanged();
            loadingView.loadingCancel();
        } else if (whichApi.equals("api/business/business/app/system/getProblemType")) {
            List<ProblemTypeListBean.DataBean> data = ((ProblemTypeListBean) t).getData();
            // Appended rather than replaced, so a second load would list each type twice.
            typeList.addAll(data);
        } else if (whichApi.equals("api/business/business/app/leavemsg/addMsg")) {
            AddMsgBean addMsgBean = (AddMsgBean) t;
            // Code 0 means accepted; any other code shows the server's message and keeps the form
            // open.
            if (addMsgBean.getCode() == 0) {
                showHint("提交成功");

                // Both branches open WarmMessageInfoActivity with the new record's id and the same
                // key, then close this form.
                if (key.equals("1")) {
                    Intent intent = new Intent(OnlineNewsActivity.this, WarmMessageInfoActivity.class);
                    intent.putExtra("id", addMsgBean.getData());
                    intent.putExtra("key", "1");
                    startActivity(intent);
                    finish();
                    loadingView.loadingCancel();
                } else {
                    LogUtil.d(addMsgBean.getData());
                    toActivity(WarmMessageInfoActivity.class, new Intent().putExtra("id", addMsgBean.getData()).putExtra("key", "0"));
                    finish();
                    loadingView.loadingCancel();
                }
            } else {
                loadingView.loadingCancel();
                showHint(addMsgBean.getMsg());
            }
        }else if (whichApi.equals("api/file/upload/multipleImage")){
            // The upload result is an array of URLs, added to upLoad in the order returned, which
            // keeps upLoad oldest first.
            urls = (String[]) t;
            upLoad.addAll(Arrays.asList(urls));
            for (String imageUrl : urls) {
                LogUtil.d("jjjjjj " + imageUrl);
            }
            showHint("图片上传成功");
            loadingView.loadingCancel();
        }
    }



    /**
     * Request map for submitting the form; holds only "body".
     */
    private Map<String, Object> hashmap = new HashMap<>();
    private String[] urls;

    /**
     * Cleared after a failure, so a burst of failures is reported once; set again on each request
     * the user starts.
     */
    boolean valid = true;

    @Override
    public void onFailed(String msg) {
        loadingView.loadingCancel();
        // Photos whose upload failed have no URL in upLoad; they are taken off again, so each
        // thumbnail left maps to its URL when deleted or sent.
        while (photoList.size() - 1 > upLoad.size()) {
            // Removing from index 0 drops the newest thumbnails first, which belong to the pick
            // whose upload failed; with two URLs and four photos, two are removed, leaving two
            // photos plus the placeholder.
            photoList.remove(0);
        }
        photoAdapter.notifyDataSetChanged();
        setPhotoCount();
        // Further failures of the same burst show no second message.
        if (valid) {
            // HttpMessageCode turns the failure message into what the user sees.
            HttpMessageCode.httpCode(msg, OnlineNewsActivity.this);
            valid = false;
        }
    }


    @Override
    public Contract.IContactLisPresenter createPresenter() {
        // Supplies the presenter behind every getData call above.
        return new ContactListPersonter<>();
    }


    public void ShowPopupWindows() {
        // A new popup and view are built on each call, so nothing from a previous opening is
        // reused.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_from_bottom_online, null);
        PopupWindow popWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {//弹窗消失时恢复背景透明度
                WindowUtils.setBackgroundAlpha(OnlineNewsActivity.this, 1.0f);
            }
        });
        //这行代码不可缺少，否则无法实现点击屏幕其它位置，使popWindow消失的功能
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);  //设置popWindow可点击
        popWindow.setFocusable(true);  //设置popWindow可获取焦点
        // The window is dimmed to half opacity; the dismiss listener above restores full opacity
        // however the popup closes, including an outside tap or back.
        WindowUtils.setBackgroundAlpha(OnlineNewsActivity.this,
                0.5f);//设置背景半透明

        // Anchored to the bottom of the activity's decor view, spanning its full width.
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        RecyclerView rec = contentView.findViewById(R.id.rec);
        rec.setLayoutManager(new LinearLayoutManager(this));

        // The adapter field is replaced so that onSuccess notifies the adapter of the popup now on
        // screen.
        adapter = new ContactRecAdapter(list, this);
        rec.setAdapter(adapter);
        adapter.setOnClick(new ContactRecAdapter.OnClick() {
            @Override
            public void click(int position) {
                // The contact's phone and company rows become visible and are filled. Only the id
                // is kept for submit; the name is shown in the contact row.
                consContactInformation.setVisibility(View.VISIBLE);
                consNameOfEnterprise.setVisibility(View.VISIBLE);

                contactInformationDesc.setVisibility(View.GONE);
                contactInformationText.setText(list.get(position).getConcatPhone());
                nameOfEnterpriseDesc.setVisibility(View.GONE);
                nameOfEnterpriseText.setText(list.get(position).getCompanyName());
                selectContactDesc.setVisibility(View.GONE);
                concatName = list.get(position).getConcatName();
                selectContactText.setText(concatName);
                idName = list.get(position).getId();


                popWindow.dismiss();
                // Cleared after dismissing, so the next opening starts empty until getLinkman
                // returns.
                list.clear();
            }
        });
        //设置标题
        TextView title = contentView.findViewById(R.id.pop_title);
        title.setText("选择联系人");
        //关闭
        ImageView view = contentView.findViewById(R.id.pop_cloes);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                list.clear();
            }
        });

        Button select = contentView.findViewById(R.id.butSelect);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NewContactActivity with "is" set to "0" and closes the popup; the list is
                // fetched again only when the contact row is tapped again.
                Intent intent = new Intent(OnlineNewsActivity.this, NewContactActivity.class);
                intent.putExtra("is", "0");
                startActivity(intent);
                popWindow.dismiss();
                list.clear();
            }

        });
    }


    @Override
    public int initLayout() {
        // Layout inflated for this screen; initId looks up its views in it.
        return R.layout.activity_zenraren;
    }

    /**
     * Holds the activity only through a WeakReference; it is created while the activity is
     * constructed, so it posts to that thread's looper.
     */
    public static class UIHandler<T extends Activity> extends Handler {
        private WeakReference<T> ref;

        public UIHandler(T t) {
            ref = new WeakReference<T>(t);
        }

        public T getRef() {
            // Returns null once the activity has been collected.
            return ref != null ? ref.get() : null;
        }
    }

}
