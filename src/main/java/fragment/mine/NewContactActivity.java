/*
 * Provides a form that creates a new contact or, when launched with extra "is" = "1", edits an
 * existing one whose fields and id come from the launching intent. Save checks the required
 * fields, serializes a ContactPostBean to a JSON request body, puts it under "body" in a shared
 * map and posts it to the add endpoint. In edit mode the bean also carries the id. Delete posts
 * the id to the delete endpoint. onSuccess tells the two answers apart by URL and closes the
 * screen on success. The back key and the toolbar's navigation button both show a confirmation
 * popup instead of leaving at once.
 */
package fragment.mine;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.android.mymvp.base.BaseMvpActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.google.gson.Gson;

import fragment.mine.bean.ContactAddBean;
import fragment.mine.bean.ContactDelBean;
import fragment.mine.bean.ContactPostBean;
import fragment.mine.mvp.ContactAddPersonter;

import http.Contract;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zenraren.utils.SystemUtils;

import util.HttpMessageCode;
import util.LoadingView;
import util.WindowUtils;

/**
 * 新建/编辑联系人
 */
public class NewContactActivity<T> extends BaseMvpActivity<Contract.IContactAddPresenter> implements Contract.IContactAddView<T> {

    private Toolbar toolbar;
    private EditText mEdName;
    private EditText mEdPhone;
    private EditText mEdEnterprise;
    private EditText mEdCreditUnion;
    private EditText mEdMailBox;
    private LoadingView loadingView;
    private String name;
    private String phone;
    private String enterprise;
    private String creditUnion;
    private String mailbox;
    private PopupWindow popWindow;
    private View popView;
    /**
     * "1" means edit mode; any other value, or no extra at all, means a new contact.
     */
    private String is;
    /**
     * Set only in edit mode, so in create mode the delete request sends a null id.
     */
    private String id;
    /**
     * Shared by save and delete. "body" stays in the map after a save and "id" after a delete, so
     * a later request carries both keys.
     */
    private Map<String, Object> map = new HashMap<>();

    @Override
    public int initLayout() {
        return R.layout.activity_new_contact;
    }


    @Override
    protected void initView() {
        loadingView = new LoadingView();
        initFindId();
        initToolbar();
        Intent intent = getIntent();
        is = intent.getStringExtra("is");
        // Only edit mode fills the fields from the intent; a new contact starts with empty fields.
        if (is != null && is.equals("1")) {
            String name = intent.getStringExtra("name");
            String phone = intent.getStringExtra("phone");
            String email = intent.getStringExtra("email");
            String company = intent.getStringExtra("company");
            String code = intent.getStringExtra("code");
            id = intent.getStringExtra("id");
            LogUtil.d(id + "             ");
            mEdName.setText(name);
            mEdPhone.setText(phone);
            mEdEnterprise.setText(company);
            mEdCreditUnion.setText(code);
            mEdMailBox.setText(email);
        }
    }

    /**
     * 初始化组件
     */
    private void initFindId() {
        mEdName = findViewById(R.id.new_ed_name);
        mEdPhone = findViewById(R.id.new_ed_phone);
        mEdEnterprise = findViewById(R.id.new_ed_enterprise);
        mEdCreditUnion = findViewById(R.id.new_ed_credit_union);
        mEdMailBox = findViewById(R.id.new_ed_mailbox);
        toolbar = findViewById(R.id.toolbar);
        Button mButSave = findViewById(R.id.new_but_save);
        mButSave.setOnClickListener(this::onClick);
        TextView delContactPerson = findViewById(R.id.new_person_del);
        delContactPerson.setOnClickListener(this::onClick);
    }

    /**
     * 沉浸式状态栏
     */
    private void initToolbar() {
        //第二个参数要注意：黑色图标为true、白色图标为false
        ImmersionModeUtil.setStatusBar(this, false);
        toolbar.setPadding(
                toolbar.getPaddingLeft(),
                SystemUtils.getStateBar2(getContext()),
                toolbar.getPaddingRight(),
                toolbar.getPaddingBottom());
        //返回时弹出提示框
        toolbar.setNavigationOnClickListener(v -> showPopupWindows());
    }

    public void onClick(View view) {
        // Each save or delete tap lets the next failure be reported again.
        valid = true;
        switch (view.getId()) {
            //保存按钮
            case R.id.new_but_save:
                name = mEdName.getText().toString().trim();
                phone = mEdPhone.getText().toString().trim();
                enterprise = mEdEnterprise.getText().toString().trim();
                creditUnion = mEdCreditUnion.getText().toString().trim();
                mailbox = mEdMailBox.getText().toString().trim();
                // The credit code is the only optional field. For example, filled name, phone,
                // enterprise and mailbox with an empty code pass this check and are sent as they
                // are.
                if (name.isEmpty() || phone.isEmpty() || enterprise.isEmpty() || mailbox.isEmpty()) {
                    showHint("必填项不可为空");
                    return;
                }
                ContactPostBean requestBody = new ContactPostBean();
                requestBody.setConcatName(name);
                requestBody.setConcatPhone(phone);
                requestBody.setCompanyName(enterprise);
                requestBody.setCompanyCreditCode(creditUnion);
                requestBody.setConcatEmail(mailbox);
                requestBody.setCreatedId("23");
                requestBody.setUserAccount("23");
                // Save uses the add endpoint in both modes; the id in the body is what makes it an
                // edit.
                if ("1".equals(is)) {
                    requestBody.setId(id);
                }
                String json = new Gson().toJson(requestBody);
                // Gson turns the bean into JSON, and OkHttp sends it with a UTF-8 JSON content
                // type.
                RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
                map.put("body", body);
                mPresenter.getData("api/business/business/app/actcontact/addLinkMan", map);
                loadingView.loadingShow(this);
                break;
            case R.id.new_person_del:
                map.put("id", id);
                mPresenter.getData("api/business/business/app/actcontact/delLinkMan", map);
                loadingView.loadingShow(this);
                break;
        }
    }

    @Override
    public void onSuccess(String url, T response) {
        //添加联系人
        if (url.equals("api/business/business/app/actcontact/addLinkMan")) {
            ContactAddBean contactAddBean = (ContactAddBean) response;
            // The screen closes only when the server returns code 0; otherwise its msg is shown.
            if (contactAddBean.getCode() == 0) {
                Toast.makeText(this, "保存成功", Toast.LENGTH_LONG).show();
                loadingView.loadingCancel();
                finish();
            } else {
                loadingView.loadingCancel();
                Toast.makeText(this, contactAddBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        } else if (url.equals("api/business/business/app/actcontact/delLinkMan")) {
            ContactDelBean contactDelBean = (ContactDelBean) response;
            if (contactDelBean.getCode() == 0) {
                Toast.makeText(this, "刪除成功", Toast.LENGTH_LONG).show();
                loadingView.loadingCancel();
                finish();
            } else {
                loadingView.loadingCancel();
                Toast.makeText(this, contactDelBean.getMsg(), Toast.LENGTH_LONG).show();
            }
        }
    }

    //按手机返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the back key, so the activity is not finished by the default
        // back handling and the popup decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //显示提示框
            showPopupWindows();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the first failure of a burst is shown; each save or delete tap sets it again.
     */
    boolean valid=true;
    @Override
    public void onFailed(String message) {
        loadingView.loadingCancel();
        if(valid){
            HttpMessageCode.httpCode(message,this);
            valid=false;
        }
    }

    @Override
    public Contract.IContactAddPresenter createPresenter() {
        return new ContactAddPersonter<>();
    }

    /**
     * 退出编辑页时的提示弹窗
     */
    public void showPopupWindows() {
        // Each call inflates a new layout and creates a new PopupWindow; popView and popWindow
        // always refer to the latest one.
        popView = LayoutInflater.from(this).inflate(R.layout.inform_popupwindow, null);
        //PopupWindow
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                //恢复透明度
                WindowUtils.setBackgroundAlpha(NewContactActivity.this, 1);
            }
        });

        // A background drawable together with setFocusable lets an outside touch or the back key
        // dismiss the popup, which triggers the alpha reset in onDismiss.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        //设置pop的外观
        popWindow.setTouchable(true);
        //使其聚集
        popWindow.setFocusable(true);
        //设置背景灰色
        WindowUtils.setBackgroundAlpha(this, 0.5f);
        //显示PopupWindow
        popWindow.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
        //弹窗内的布局各个组件
        TextView title = popView.findViewById(R.id.pop_title);
        String titleText = "退出编辑页已填写的信息将自动丢失";
        title.setText(titleText);
        TextView disMissButton = popView.findViewById(R.id.inform_pop_dissmi);
        disMissButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
        TextView itifYes = popView.findViewById(R.id.inform_pop_yes);
        itifYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming leaves the screen and discards whatever was typed into the form.
                finish();
            }
        });
    }
}
