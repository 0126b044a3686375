/*
 * Shows the "Mine" page, which shows either the logged-in user's company name and phone or a "未登录"
 * prompt, and sends taps on its rows to other screens. initView sets up SPUtil with the host
 * activity and looks up the views. onStart then reads the stored token each time the fragment
 * starts, fills or hides the user fields, and chooses what the account row does. onClick handles
 * every other row through a switch on the view id, and it also handles the account row once the
 * user is logged in.
 */
package fragment.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.mymvp.base.BaseFragment;
import com.example.quality_test.R;

import login.LoginActivity;

import util.SPUtil;

/**
 * 名称：我的
 *
 */
public class MineFragment extends BaseFragment {

    /**
     * Account row. Its click listener is set again on every onStart: it opens personal info when
     * logged in and the login screen otherwise.
     */
    private ConstraintLayout mAccountNumber;
    private TextView minePhone;
    /**
     * Filled only in the logged-in branch of onStart, so until then the "phone" extra passed to
     * the settings and personal-info screens carries null.
     */
    private String loginPhoneNum;
    private Intent intent;
    private ImageView imgTitle;
    private ImageView imgInto;
    private TextView mineName;

    @Override
    public int initLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        super.initView();
        //初始化SharedPreferences
        SPUtil.getInstance().init(getActivity());

        // Views are looked up through the host activity's window, not the fragment's own root, so
        // they are found only once the fragment's layout is part of that window.
        initFindId();
    }

    @Override
    public void onStart() {
        super.onStart();
        //判断是否已登录
        if(!TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            //设置标志符显示
            imgTitle.setVisibility(View.VISIBLE);
            mineName.setVisibility(View.VISIBLE);
            minePhone.setVisibility(View.VISIBLE);
            imgInto.setVisibility(View.VISIBLE);
            // When logged in, the account row goes through onClick, whose R.id.constraint case
            // opens PersonalInformationActivity with the stored phone.
            mAccountNumber.setOnClickListener(this::onClick);

            String entName = SPUtil.getInstance().getString("entcname");
            String phone = SPUtil.getInstance().getString("loginPhoneNum");
            loginPhoneNum = phone;

            minePhone.setText(phone);
            mineName.setText(entName);

        }else {
            //未登陆

            mineName.setText("未登录");
            mineName.setTextSize(18);
            minePhone.setVisibility(View.GONE);

            // When logged out, the account row opens LoginActivity instead. After a login, the
            // next onStart finds the token and swaps in the logged-in listener.
            mAccountNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    toActivity(LoginActivity.class, null);
                }
            });

        }
    }

    /**
     * 初始化组件
     */
    private void initFindId() {
        //设置
        TextView mineSetting= getActivity().findViewById(R.id.mine_setting);
        mineSetting.setOnClickListener(this::onClick);
        //登陆信息
        imgTitle=getActivity().findViewById(R.id.imageView8);
        imgInto=getActivity().findViewById(R.id.img);
        //业务分析
        TextView mineBusiness= getActivity().findViewById(R.id.mine_business);
        mineBusiness.setOnClickListener(this::onClick);
        //我的账号
        mAccountNumber=getActivity().findViewById(R.id.constraint);
        //我的申请
        ImageView myApplication=getActivity().findViewById(R.id.my_application);
        myApplication.setOnClickListener(this::onClick);
        //我的消息
        ImageView myMessage=getActivity().findViewById(R.id.my_message);
        myMessage.setOnClickListener(this::onClick);

        minePhone=getActivity().findViewById(R.id.mine_phone);
        mineName=getActivity().findViewById(R.id.mine_name);
    }

    /**
     * 组件点击事件
     * @param view
     */
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.mine_setting://设置
                // The settings and personal-info screens both receive the phone under the extra
                // key "phone"; the other rows pass no extras.
                toActivity(SettingActivity.class,new Intent().putExtra("phone",loginPhoneNum));
                break;

            case R.id.constraint://我的账号
                toActivity(PersonalInformationActivity.class,new Intent().putExtra("phone",loginPhoneNum));
                break;

            case R.id.mine_business://业务办理
                toActivity(BusinessActivity.class,null);
                break;

            case R.id.my_application://我的申请
                toActivity(MyApplicationActivity.class,null);
                break;

            case R.id.my_message://我的消息
                toActivity(MyMessageActivity.class,null);
                break;
        }
    }

}
