/*
 * Runs a feedback form: the user taps a feedback type from a server-loaded grid, writes a
 * description of up to 300 characters, may pick a contact from a bottom popup and may attach up to
 * four photos, then submits one JSON body. Every request goes through the presenter's getData with
 * a URL string, and onSuccess and onFailed branch on that same string. Photos upload as soon as
 * they are picked, so upLoad collects their server URLs while photoList holds thumbnails plus a
 * trailing add item. Back key and toolbar both ask before leaving.
 */
package fragment.serviceConter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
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

import fragment.home.bean.CloseLeaveBean;
import fragment.mine.NewContactActivity;
import fragment.mine.bean.ContactListBean;
import fragment.mine.mvp.ContactListPersonter;
import fragment.serviceConter.adapter.AdviceFeedbackAdapter;
import fragment.serviceConter.adapter.PhotoRecAdapter;
import fragment.serviceConter.bean.AdviceFeedbackBean;
import fragment.serviceConter.bean.FeedPostBean;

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
import zenraren.bean.ContactBean;
import zenraren.bean.PhotoBean;
import zenraren.manager.TextWatcherManger;
import zenraren.popup.SelectContactBottomPopup;
import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.SPUtil;
import util.WindowUtils;

/**
 * 建议反馈
 */
public class FeedbackActivity<T> extends BaseMvpActivity<Contract.IContactLisPresenter> implements Contract.IContactListView<T> {

    /**
     * Used only to post the delayed character-counter update from the description's text watcher.
     */
    private UIHandler mUIHandler = new UIHandler(this);
    private SelectContactBottomPopup mPopContact;
    private ContactRecAdapter adapter;
    private List<ContactBean> contactList = new ArrayList<>();
    /**
     * Thumbnails shown in recPhoto; the blank PhotoBean added in initData stays at the end as the
     * add button, since picked photos are inserted at index 0.
     */
    private List<PhotoBean> photoList = new ArrayList<>();
    private PhotoRecAdapter photoAdapter;
    /**
     * Request map for the submit; only its body key is set.
     */
    private Map<String, Object> hashmap = new HashMap<>();
    private LoadingView loadingView;
    private ArrayList<String> images;
    /**
     * Contacts from the getLinkman response, shown by the popup's adapter; cleared when the popup
     * closes by a pick, its close icon or the new-contact button.
     */
    private List<ContactListBean.DataBean> list = new ArrayList<>();
    private AdviceFeedbackAdapter feedbackAdapter;
    private List<AdviceFeedbackBean.DataBean> feedBackList = new ArrayList<>();
    private Uri uri;
    /**
     * Id of the contact picked in the popup, sent as contactCode.
     */
    private String id;
    private String token;
    /**
     * Server URLs of uploaded photos, in upload order.
     */
    private List<String> upLoad = new ArrayList<>();
    List<MultipartBody.Part> parts = new ArrayList<>();
    /**
     * Request map for photo uploads, holding the parts of the latest pick and the token.
     */
    Map<String, Object> loadMap = new HashMap<>();
    /**
     * questionName of the tapped feedback type, sent as typeCode; submit refuses while it is
     * unset.
     */
    private String questionName;
    /**
     * Cleared after a failure, so a burst of failures is reported once; set again on each request
     * the user starts.
     */
    boolean valid = true;
    private ArrayList<String> img;
    private String SuggestType;

    // 应用内字数限制
    private static final int EDIT_MAX_LENGTH = 300;
    // 本应用允许最大上传图片(张)数
    private static final int PHOTO_MAX_COUNT = 4;

    RecyclerView recPhoto;//图片

    TextView etContentCount;

    EditText etContent;//反馈内容
    /**
     * 图片数量
     */
    TextView photoCount;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private TextView selectConract;

    @Override
    protected void initView() {
        //实例化加载
        loadingView = new LoadingView();
        //获取token
        token = SPUtil.getInstance().getString("token");
        //初始化控件
        initFindId();

        //初始化recyclerView，适配器
        initRecycler();

        //初始化toolbar
        initToolbar();
        //限制输入字数
        InputFilter[] filters = {new InputFilter.LengthFilter(EDIT_MAX_LENGTH)};
        etContent.setFilters(filters);
        // Shows the counter for an empty description before any text is typed.
        setEtText(getString(R.string.text_content_count, 0, EDIT_MAX_LENGTH));
    }

    private void setEtText(String total) {
        SpannableString ss = new SpannableString(total);
        // The styled range is the last three characters, as many as the digits of EDIT_MAX_LENGTH
        // (300), so the maximum at the end of the counter string gets its own colour and size.
        int start = total.length() - String.valueOf(EDIT_MAX_LENGTH).length();
        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.text_color3)), start, total.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new RelativeSizeSpan(SystemUtils.sp2px(this, 0.2f)), start, total.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        etContentCount.setText(ss);
    }

    private void initToolbar() {
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(toolbar.getPaddingLeft(), SystemUtils.getStateBar2(getContext()), toolbar.getPaddingRight(), toolbar.getPaddingBottom());

        // The navigation icon opens the same leave-confirmation popup as the back key.
        toolbar.setNavigationOnClickListener(v -> showPopupWindows());

    }

    //返回键点击
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back press, so the activity only closes from the popup's
            // confirm button.
            showPopupWindows();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initFindId() {
        recyclerView = findViewById(R.id.recyclerView);
        etContentCount = findViewById(R.id.feedback_content_count);
        etContent = findViewById(R.id.et_feddback_content);
        photoCount = findViewById(R.id.photo_count);
        recPhoto = findViewById(R.id.rec_photo);
        toolbar = findViewById(R.id.toolbar);
        //选择联系人
        TextView textView = findViewById(R.id.select_person);
        textView.setOnClickListener(this::onClickListener);
        //选择联系人描述
        selectConract = findViewById(R.id.select_contact_desc);
        //提交
        ImageView feedPost = findViewById(R.id.feed_post);
        feedPost.setOnClickListener(this::onClickListener);

    }

    public void onClickListener(View v) {
        int viewId = v.getId();
        // Re-arms the single failure report for whatever request this click starts.
        valid = true;
        //提交反馈
        if (viewId == R.id.feed_post) {

            //获取输入的文本信息
            String content = etContent.getText().toString().trim();
            //判断反馈类型
            if (questionName == null || questionName.isEmpty()) {
                showHint("建议类型不可为空");
                return;
            }

            //判断问题描述
            if (content == null || content.isEmpty()) {
                showHint("问题描述不可为空");
                return;
            }
            // id stays null if no contact was picked and is sent as it is; upLoad holds the URLs
            // of the photos shown.
            FeedPostBean feedPostBean = new FeedPostBean();
            feedPostBean.setContactCode(id);
            feedPostBean.setFeedbackDesc(content);
            feedPostBean.setImgList(upLoad);
            feedPostBean.setTypeCode(questionName);
            Gson gson = new Gson();
            String toJson = gson.toJson(feedPostBean);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), toJson);
            hashmap.put("body", requestBody);


            // The response is handled in onSuccess under this URL; the loading view shown next is
            // cancelled there or in onFailed.
            mPresenter.getData("api/business/business/app/advice/addAdviceFeedback", hashmap);

            //显示加载框
            loadingView.loadingShow(this);

        //选择联系人
        } else if (viewId == R.id.select_person) {

            // The list arrives in onSuccess, which refreshes the adapter that ShowPopupWindows
            // creates, so the popup opens empty and fills when the response comes.
            mPresenter.getData("api/business/business/app/actcontact/getLinkman", null);

            ShowPopupWindows();

        }
    }

    @Override
    protected void initData() {
        // Fills contactList with ten sample entries.
        contactList.add(new ContactBean("名字0", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字1", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字2", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字3", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字4", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字5", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字6", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字7", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字8", "公司名可长可长了", "123456789987"));
        contactList.add(new ContactBean("名字9", "公司名可长可长了", "123456789987"));


        // The blank PhotoBean is added before initPhotoRec, because the click handler treats the
        // last position as the add button.
        photoList.add(new PhotoBean());
        initPhotoRec();
        setPhotoCount();

        //查询全部建议类型
        mPresenter.getData("api/business/business/app/advice/getAdviceFeedback", null);

    }


    private void setPhotoCount() {
        // The count leaves out the trailing add item: three photos give a list size of 4 and show
        // 3 against PHOTO_MAX_COUNT 4.
        if (photoList.size() == 1) {
            photoCount.setText(String.format(getString(R.string.upload_pictures), 0, PHOTO_MAX_COUNT));
        } else {
            photoCount.setText(String.format(getString(R.string.upload_pictures), photoList.size() - 1, PHOTO_MAX_COUNT));
        }
    }

    private void initRecycler() {
        //反馈类型列表适配器
        feedbackAdapter = new AdviceFeedbackAdapter(feedBackList, this);
        //GridLayoutManager管理器 this  3列
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        //设置适配器
        recyclerView.setAdapter(feedbackAdapter);
        //反馈类型列表项点击
        feedbackAdapter.setOnItemClickListener((position) -> {
            questionName = feedBackList.get(position).getQuestionName();

        });

    }

    //初始化图片的recyclerView
    private void initPhotoRec() {
        recPhoto.setLayoutManager(new GridLayoutManager(this, 3));

        photoAdapter = new PhotoRecAdapter(photoList, this);
        recPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnClick(new PhotoRecAdapter.OnClick() {
            @Override
            public void click(int position) {
                // Only the trailing add item opens the picker; taps on photo thumbnails do nothing
                // here.
                if (position == photoList.size() - 1) {
                    // A size of PHOTO_MAX_COUNT + 1 means four photos plus the add item, so no
                    // more may be added.
                    if (photoList.size() >= PHOTO_MAX_COUNT + 1) {
                        showHint("最多只能选择" + PHOTO_MAX_COUNT + "张图片");
                        return;
                    }

                    // The picker limit is the free slots: with one photo the list size is 2, so 4
                    // + 1 - 2 = 3 more may be picked; the result returns in onActivityResult under
                    // request code 2001.
                    ImageSelector.builder()
                            .useCamera(false) //是否使用相机按钮
                            .setSingle(false) //设置是否单选
                            .setMaxSelectCount(PHOTO_MAX_COUNT + 1 - photoList.size()) // 图片的最大选择数量，单选不作限制。
                            .canPreview(true) //是否可以预览图片
                            .start(FeedbackActivity.this, 2001); // 打开相册

                }
            }

            @Override
            public void del(int position) {
                // Recounts the photos and drops the deleted photo's URL: thumbnails are newest
                // first, upLoad oldest first.
                setPhotoCount();
                // For example, with upLoad [a, b, c] the thumbnails read c, b, a, so deleting
                // position 0 removes index 3 - 1 - 0 = 2, which is c.
                upLoad.remove(upLoad.size() - 1 - position);
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started with 2001 that carry data are handled.
        if (requestCode == 2001 && data != null) {
            //添加选中的图片
            images = data.getStringArrayListExtra("select_result");

            for (int i = 0; i < images.size(); i++) {
                // Each path becomes a content Uri for the thumbnail; inserting at index 0 places
                // this pick ahead of older photos in reverse pick order, the order that del's
                // reversed indexing relies on.
                uri = UriUtils.getImageContentUri(FeedbackActivity.this, images.get(i));
                //从首个添加
                photoList.add(0, new PhotoBean(uri));
                LogUtil.d(uri + "");
                LogUtil.d(images.get(i));
            }

            photoAdapter.notifyDataSetChanged();
            setPhotoCount();


            //开始上传图片
            parts.clear();//只上传本次选中的图片
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                // Each file becomes one part under the form name file, carrying the file's own
                // name.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data; boundary=" + String.valueOf(System.currentTimeMillis())), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), body);
                parts.add(part);

            }
            loadMap.put("body", parts);
            loadMap.put("token", token);
            //调用接口
            valid = true;
            // The returned URLs are appended to upLoad in onSuccess; on failure, onFailed removes
            // the thumbnails just added.
            mPresenter.getData("api/file/upload/multipleImage", loadMap);
            //加载框
            loadingView.loadingShow(FeedbackActivity.this);



        }
    }

    @Override
    protected void initListener() {
        // 监听反馈描述的修改，用于实时更新提示信息
        etContent.addTextChangedListener(new TextWatcherManger() {
            private int mLength;
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    setEtText(getString(R.string.text_content_count, mLength, EDIT_MAX_LENGTH));
                }
            };

            @Override
            public void afterTextChanged(Editable s) {

                // Each change cancels the pending counter update and schedules a new one 100 ms
                // later, so a burst of typing redraws the counter once, after the last change.
                mUIHandler.removeCallbacks(runnable);
                // 获取去除首尾空白后的反馈内容长度
                mLength = etContent.getText().toString().trim().length();
                mUIHandler.postDelayed(runnable, 100);
            }
        });


        etContent.setOnTouchListener((v, event) -> {

            // While a finger is down the parent may not intercept touches, so a scrolling
            // container does not take drags meant for the text box; ACTION_UP hands control back.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            if (MotionEvent.ACTION_UP == event.getAction()) {

                v.getParent().requestDisallowInterceptTouchEvent(false);
            }
            // Returning false lets the EditText still handle the touch itself.
            return false;
        });
    }

    @Override
    public void onSuccess(String url, T t) {
        //联系人列表
        if (url.equals("api/business/business/app/actcontact/getLinkman")) {
            ContactListBean contactListBean = (ContactListBean) t;
            List<ContactListBean.DataBean> data = contactListBean.getData();
            // Replaces the previous contacts instead of appending to them.
            list.clear();
            list.addAll(data);
            //刷新数据
            adapter.notifyDataSetChanged();


        } else if (url.equals("api/business/business/app/advice/addAdviceFeedback")) {

            CloseLeaveBean closeLeaveBean = (CloseLeaveBean) t;
            int code = closeLeaveBean.getCode();
            //0是成功
            if (code == 0) {
                showHint("提交成功");
                finish();
                loadingView.loadingCancel();
            } else {
                loadingView.loadingCancel();
                showHint(closeLeaveBean.getMsg());
            }


        } else if (url.equals("api/business/business/app/advice/getAdviceFeedback")) {

            AdviceFeedbackBean adviceFeedbackBean = (AdviceFeedbackBean) t;
            List<AdviceFeedbackBean.DataBean> data = adviceFeedbackBean.getData();
            // Appends to the type list; initData requests it once per activity creation.
            feedBackList.addAll(data);
            //刷新数据
            feedbackAdapter.notifyDataSetChanged();

        } else if (url.equals("api/file/upload/multipleImage")) {

            // The upload response arrives as an array of URL strings.
            String[] imageUrls = (String[]) t;
            // Each upload response adds the URLs of that pick to upLoad.
            upLoad.addAll(Arrays.asList(imageUrls));
            for (int i = 0; i < imageUrls.length; i++) {
                LogUtil.d("jjjjjj " + imageUrls[i]);
            }
            showHint("图片上传成功");
            loadingView.loadingCancel();

        }
    }

    @Override
    public void onFailed(String urlByCode) {
        loadingView.loadingCancel();
        // Photos whose upload failed have no URL in upLoad; they are taken off again, so each
        // thumbnail left maps to its URL when deleted or sent.
        while (photoList.size() - 1 > upLoad.size()) {
            // For example, with one URL in upLoad and two more photos just picked, the list holds
            // three photos plus the add item; the newest sit at index 0, so two removals bring it
            // back to one photo.
            photoList.remove(0);
        }
        photoAdapter.notifyDataSetChanged();
        setPhotoCount();
        if (valid) {
            HttpMessageCode.httpCode(urlByCode, this);
            valid = false;
        }
    }

    @Override
    public Contract.IContactLisPresenter createPresenter() {


        // Supplies the presenter behind mPresenter, whose getData runs every request on this
        // screen.
        return new ContactListPersonter<>();

    }

    @Override
    public int initLayout() {
        return R.layout.activity_feedback;
    }

    /**
     * Holds the activity only through a weak reference, so a pending message does not keep a
     * finished activity alive; getRef returns null once it has been collected.
     */
    public static class UIHandler<T extends Activity> extends Handler {
        private WeakReference<T> ref;

        public UIHandler(T t) {
            ref = new WeakReference<T>(t);
        }

        public T getRef() {
            return ref != null ? ref.get() : null;
        }
    }


    /**
     * 返回键点击
     */
    public void showPopupWindows() {

        View view = LayoutInflater.from(this).inflate(R.layout.inform_popupwindow, null);

        // Leave-confirmation popup: the window is dimmed to half alpha while it shows and restored
        // to full alpha by the dismiss listener.
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(FeedbackActivity.this, 1.0f);
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);

        WindowUtils.setBackgroundAlpha(this, 0.5f);

        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);

        //取消
        TextView dissmi = view.findViewById(R.id.inform_pop_dissmi);
        //确定
        TextView yes = view.findViewById(R.id.inform_pop_yes);
        //标题
        TextView title = view.findViewById(R.id.pop_title);
        title.setText("退出编辑页填写的信息将会丢失。");

        dissmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm finishes the activity, discarding everything entered in the form.
                FeedbackActivity.this.finish();
            }
        });

    }


    /**
     * 选择联系人
     */
    public void ShowPopupWindows() {

        View view = LayoutInflater.from(this).inflate(R.layout.popup_from_bottom_online, null);

        // Contact-picker popup anchored at the bottom, dimming the window the same way as the
        // leave popup.
        PopupWindow popWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(FeedbackActivity.this, 1.0f);
            }
        });
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        popWindow.setFocusable(true);

        WindowUtils.setBackgroundAlpha(this, 0.5f);

        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);

        //联系人列表
        RecyclerView rec = view.findViewById(R.id.rec);

        rec.setLayoutManager(new LinearLayoutManager(this));
        // A new adapter over the shared list is made on each opening and stored in the field that
        // onSuccess refreshes.
        adapter = new ContactRecAdapter(list, this);
        rec.setAdapter(adapter);

        adapter.setOnClick(new ContactRecAdapter.OnClick() {
            @Override
            public void click(int position) {

                // Records the pick for the submit and shows its name and phone in the form.
                id = list.get(position).getId();
                selectConract.setText(list.get(position).getConcatName() + " " + list.get(position).getConcatPhone());

                selectConract.setTextColor(getResources().getColor(R.color.black3));
                popWindow.dismiss();

                // Clearing after a pick, close or new-contact tap leaves the list empty for the
                // next opening, which fetches it again.
                list.clear();
            }
        });
        //标题
        TextView title = view.findViewById(R.id.pop_title);
        title.setText("选择联系人");

        //关闭
        ImageView imageView = view.findViewById(R.id.pop_cloes);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popWindow.dismiss();
                list.clear();

            }
        });
        //新建联系人
        Button butSelect = view.findViewById(R.id.butSelect);
        butSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(FeedbackActivity.this, NewContactActivity.class);
                // Opens the new-contact screen with the extra is set to "0", closing the picker.
                intent.putExtra("is","0");
                startActivity(intent);
                popWindow.dismiss();
                list.clear();
            }
        });


    }
}
