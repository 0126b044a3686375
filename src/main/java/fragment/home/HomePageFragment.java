package fragment.home;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;
import com.bumptech.glide.Glide;
import com.example.quality_test.R;
import com.example.quality_test.VersionBean;
import com.example.quality_test.WebViewActivity;
import com.google.gson.Gson;
import com.paradoxie.autoscrolltextview.VerticalTextview;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import fragment.home.bean.HomeBannerBean;
import fragment.home.bean.HomeInformPostBean;
import fragment.home.bean.HomeNewsBean;
import fragment.home.bean.HomePopupsBean;
import fragment.home.bean.HomeProcessingRedBean;
import fragment.home.bean.HomeWarmMessageRedBean;
import fragment.home.mvp.HomeBannerPresenter;
import fragment.inform.bean.InformDelBean;

import http.Contract;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.LoginActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import util.APKVersionCodeUtils;
import util.GlideImageLoader;
import util.SPUtil;
import util.SignTool;
import util.WindowUtils;

public class HomePageFragment<T> extends BaseMvpFragment<Contract.IHomeBannerPresenter> implements Contract.IHomeBannerView<T> {

    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明定位回调监听器
    public AMapLocationListener mLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    //可在其中解析amapLocation获取相应内容。
                    city = amapLocation.getCity();
                    cityCode = amapLocation.getAdCode();
                    LogUtil.d(city+"======"+cityCode);


                    if (!("").equals(city)) {
                        mHomeMap.setText(city);
                    }
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private static final int MY_PERMISSIONS_REQUEST_CALL_LOCATION = 1;

    private Banner mHomeBanner;
    private ArrayList<String> bannerList = new ArrayList<>();
    private String city;
    private String cityCode;
    private String code;
    private TextView mHomeIntentLoginGo;
    private TextView mHomeMap;
    private VerticalTextview verticalTextview;
    private List<HomeBannerBean.DataBean> records;
    private APKVersionCodeUtils apkVersionCodeUtils;
    private VersionBean.DataBean data;
    private boolean tag = true;
    private ArrayList<String> newsTitleList = new ArrayList<>();
    private View loginMask;
    private TextView loginMaskText;
    private TextView warmMessageRed;
    private TextView processingRed;
    public Map<String, Object> onClickMap = new HashMap<>();

    private Map<String, Object> map = new HashMap<>();
    private Map<String, Object> bannerMap = new HashMap<>();

    private PopupWindow popWindow;
    private View popView;
    private HomePopupsBean.DataBean dataImg;

    @Override
    public int initLayout() {
        return R.layout.fragment_home_page;
    }




    @Override
    protected void initView() {
        super.initView();
        SignTool.printSignatureMD5(getActivity(),"com.example.quality_test");

        /**
         * 控件ID
         */
        initFindId();
        mHomeMap = getActivity().findViewById(R.id.home_map);
        mHomeMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**
                 * 获取选择的城市
                 */
                toActivityForResult(SelectAddressActivity.class,100,null);

            }
        });
    }

    //用于创建Activity接收另一个Activity回传来的数据。
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == 200 ) {
            String codeName = data.getStringExtra("codeName");
            cityCode = data.getStringExtra("code");
            //截取城市名称
            if (codeName.length() > 4){
                String substring = codeName.substring(0, 4);
                String s = substring + "...";
                mHomeMap.setText(s);
            }else {
                mHomeMap.setText(codeName);
            }

        }
        /**
         * 登录界面返回,登录成功
         */
        if (requestCode == 100 && resultCode == 300 ){
            loginMask.setVisibility(View.GONE);
            mHomeIntentLoginGo.setVisibility(View.GONE);
            loginMaskText.setVisibility(View.GONE);
        }
    }

    /**
     * 定位
     */
    private void showLocation() {
        mLocationClient = new AMapLocationClient(mContext.getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mLocationListener);
        //初始化AMapLocationClientOption对象
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        mLocationOption.setOnceLocation(true);

        //获取最近精度最高的一次定位结果
        mLocationOption.setOnceLocationLatest(true);

        //设置返回地址信息
        mLocationOption.setNeedAddress(true);

        //设置定位请求超时时间，单位是毫秒
        mLocationOption.setHttpTimeOut(20000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        //启动定位
        mLocationClient.startLocation();
    }


    private void initFindId() {
        loginMask = getActivity().findViewById(R.id.view18);
        loginMask.getBackground().setAlpha(100);
        loginMaskText = getActivity().findViewById(R.id.textView17);
        mHomeBanner = getActivity().findViewById(R.id.home_banner);


        mHomeIntentLoginGo = getActivity().findViewById(R.id.home_intent_login_go);
        mHomeIntentLoginGo.setOnClickListener(this::onClick);

        //知识之窗
        TextView homeKnowledgeField = getActivity().findViewById(R.id.home_knowledge_field);
        homeKnowledgeField.setOnClickListener(this::onClick);

        //我的执行
        TextView processing = getActivity().findViewById(R.id.processing);
        processing.setOnClickListener(this::onClick);

        processingRed = getActivity().findViewById(R.id.processingRed);


        //温馨留言
        TextView warmMessage = getActivity().findViewById(R.id.home_warm_message);
        warmMessage.setOnClickListener(this::onClick);

        warmMessageRed = getActivity().findViewById(R.id.warmMessageRed);

        //我的费用
        TextView myExpenses = getActivity().findViewById(R.id.home_my_expenses);
        myExpenses.setOnClickListener(this::onClick);

        //我的证书
        TextView myCertificate = getActivity().findViewById(R.id.home_my_certificate);
        myCertificate.setOnClickListener(this::onClick);

        //我的审批单
        TextView myApprovalForm = getActivity().findViewById(R.id.home_my_approval_form);
        myApprovalForm.setOnClickListener(this::onClick);

        //合作伙伴
        TextView partner = getActivity().findViewById(R.id.home_partner);
        partner.setOnClickListener(this::onClick);

        //联系我们
        TextView contactUs = getActivity().findViewById(R.id.home_contact_us);
        contactUs.setOnClickListener(this::onClick);

        //最新公告跳转
        ConstraintLayout constraintHome = getActivity().findViewById(R.id.constraint_home);
        constraintHome.setOnClickListener(this::onClick);

        //最新公告
        verticalTextview = getActivity().findViewById(R.id.vertical_textview);

        verticalTextview.setText(13, 5, R.color.black3);//设置属性


        verticalTextview.setTextStillTime(3000);//设置停留时长间隔

        verticalTextview.setAnimTime(300);//设置进入和退出的时间间隔

        verticalTextview.setOnItemClickListener(new VerticalTextview.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getActivity(), NewsActivity.class);

                startActivity(intent);

            }
        });
        mHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);

                if (records.get(position).getContentType().equals("1")) {
                    intent.putExtra("key", "homeBannerW");
                    intent.putExtra("url", records.get(position).getExternalUrl());
                    intent.putExtra("title", records.get(position).getImageTitle());
                    intent.putExtra("image", records.get(position).getImageUrl());
                    startActivity(intent);

                } else if (records.get(position).getContentType().equals("0") && records.get(position).getContentIntroduce() != null) {
                    intent.putExtra("key", "homeBanner");
                    intent.putExtra("homeBanner", records.get(position).getId());
                    intent.putExtra("title", records.get(position).getImageTitle());
                    intent.putExtra("image", records.get(position).getImageUrl());

                    startActivity(intent);
                }

            }
        });

        // 给轮播图圆角
        mHomeBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10.0f);
            }
        });
        mHomeBanner.setClipToOutline(true);

    }


    @Override
    public void onResume() {
        super.onResume();
        verticalTextview.startAutoScroll();
        if (!TextUtils.isEmpty(SPUtil.getInstance().getString("token"))) {
            loginMask.setVisibility(View.GONE);
            mHomeIntentLoginGo.setVisibility(View.GONE);
            loginMaskText.setVisibility(View.GONE);

            mPresenter.getData("api/business/business/app/leavemsg/getUnReadCount", null);
            mPresenter.getData("api/business/business/app/applyorder/getisreadiminfo", null);

        }

    }

    @Override
    public void onPause() {
        super.onPause();
        verticalTextview.stopAutoScroll();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPresenter.getData("api/business/business/app/leavemsg/getUnReadCount", null);
            mPresenter.getData("api/business/business/app/applyorder/getisreadiminfo", null);
        }
    }

    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.home_intent_login_go://页面跳转
                Intent intent = new Intent();
                intent.putExtra("main", "home");
                intent.putExtra("homeMap", mHomeMap.getText().toString());
                intent.putExtra("homeMapCode",cityCode);


                toActivityForResult(LoginActivity.class, 100, intent);
                break;
            case R.id.home_knowledge_field://跳转知识之窗
                startActivity(new Intent(getActivity(), KnowledgeFieldActivity.class));
                break;
            case R.id.home_warm_message://跳转温馨留言
                startActivity(new Intent(getActivity(), WarmMessagectivity.class));
                break;
            case R.id.home_my_expenses://跳转我的费用
                startActivity(new Intent(getActivity(), MyExpensesActivity.class));
                break;
            case R.id.home_my_certificate://跳转我的证书
                startActivity(new Intent(getActivity(), MyCertificateActivity.class));
                break;
            case R.id.home_my_approval_form://跳转我的审批单
                startActivity(new Intent(getActivity(), MyApprovalFormActivity.class));
                break;
            case R.id.home_partner://跳转合作伙伴
                startActivity(new Intent(getActivity(), PartnerActivity.class));
                break;
            case R.id.home_contact_us://跳转联系我们
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.constraint_home://跳转知识之最新公告
                startActivity(new Intent(getActivity(), NewsActivity.class));
                break;
            case R.id.processing:
                startActivity(new Intent(getActivity(), ProcessingActivity.class));
                break;
        }
    }



    private void initBanner() {


        mHomeBanner.setImageLoader(new GlideImageLoader());

        mHomeBanner.setImages(bannerList);

        mHomeBanner.setBannerAnimation(Transformer.Default);

        mHomeBanner.setDelayTime(3000);

        mHomeBanner.start();

    }

    @Override
    protected void initData() {
        //轮播图
        bannerMap.put("imageType", 0);
        mPresenter.getData("api/operation/operate_image/getImageList", bannerMap);


        //最新公告
        mPresenter.getData("api/operation/notify_app/getAppOne", null);


        mPresenter.getData("api/operation/app/operation/notice/getNewOperateNotifyPageList", null);
        map.put("typeCode", "1");
        mPresenter.getData("api/sys/app/version/getNewVersionList", map);
    }

    @Override
    public void onSuccess(String whichApi, T response) {
        if (whichApi.equals("api/operation/operate_image/getImageList")) {
            records = ((HomeBannerBean) response).getData();

            for (int i = 0; i < records.size(); i++) {
                String imageUrl = records.get(i).getImageUrl();
                bannerList.add(imageUrl);
            }

            initBanner();

        } else if (whichApi.equals("api/sys/app/version/getNewVersionList")) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
            Date date = new Date(System.currentTimeMillis());
            LogUtil.d(simpleDateFormat.format(date));
            data = ((VersionBean) response).getData();
            //版本更新弹窗
            showVersion1();
            if (data != null) {
                String versionNum = data.getVersionNum();
                apkVersionCodeUtils = new APKVersionCodeUtils();

                String verName = APKVersionCodeUtils.getVerName(getActivity());
                if (!(versionNum.equals(verName))) {

                    String calender = SPUtil.getInstance().getString("calender");


                    LogUtil.d("版本号不同进入了");
                    if (!(simpleDateFormat.format(date).equals(calender)) || data.getUpgradeType() == 0) {
                        SPUtil.getInstance().putString("calender", simpleDateFormat.format(date));
                        LogUtil.d("时间不同进入了");
                        if (data.getUpgradeType() == 1) {
                            showVersion();
                            LogUtil.d("提醒更新");
                        } else if (data.getUpgradeType() == 0) {
                            showVersionMandatory();
                            LogUtil.d("强制更新");
                        }
                    } else {
                        LogUtil.d("时间相等不进入");
                    }

                }
            }

        } else if (whichApi.equals("api/operation/notify_app/getAppOne")) {
            HomePopupsBean.DataBean data = ((HomePopupsBean) response).getData();
            dataImg = data;

            if (data != null) {
                if (data.getNotifyImage() != null) {
                    showLongPopupWindows();
                }
            }
        } else if (whichApi.equals("api/operation/notify_app/addUserRelation")) {
            InformDelBean del = ((InformDelBean) response);
            int code = del.getCode();
        } else if (whichApi.equals("api/operation/app/operation/notice/getNewOperateNotifyPageList")) {
            List<HomeNewsBean.DataBean.RecordsBean> records = ((HomeNewsBean) response).getData().getRecords();
            String s = new Gson().toJson(records);
            LogUtil.d(s);
            for (int i = 0; i < records.size(); i++) {
                String notifyTitle = records.get(i).getNotifyTitle();

                if (notifyTitle.length() > 13){
                    String substring = notifyTitle.substring(0, 13);
                    String s1 = substring + "...";
                    newsTitleList.add(s1);
                }else {
                    newsTitleList.add(notifyTitle);
                }

            }
            verticalTextview.setTextList(newsTitleList);


        } else if (whichApi.equals("api/business/business/app/leavemsg/getUnReadCount")) {
            //温馨留言未读消息数量
            HomeWarmMessageRedBean redBean = (HomeWarmMessageRedBean) response;

            if (redBean.getData() == 0) {
                warmMessageRed.setVisibility(View.GONE);
            } else {
                warmMessageRed.setVisibility(View.VISIBLE);
            }



        } else if (whichApi.equals("api/business/business/app/applyorder/getisreadiminfo")){
            //我的执行未读消息
            HomeProcessingRedBean redBean = (HomeProcessingRedBean) response;

            if (redBean.getData() == 0) {
                processingRed.setVisibility(View.GONE);
            } else {
                processingRed.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onFailed(String failed) {
        LogUtil.d(failed);
    }

    @Override
    public Contract.IHomeBannerPresenter createPresenter() {
        return new HomeBannerPresenter<>();
    }


    /**
     * 屏幕中间显示的PopupWindow
     */
    public void showLongPopupWindows() {

        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.home_image, null);
        PopupWindow popupWindow = new PopupWindow(inflate, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //恢复不透明度
                WindowUtils.setBackgroundAlpha(getActivity(), 1.0f);
            }
        });


        // 设置PopupWindow的背景
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // 设置PopupWindow可触摸
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        //设置不透明度
        WindowUtils.setBackgroundAlpha(getActivity(), 0.5f);

        // 显示PopupWindow

        popupWindow.showAtLocation(inflate, Gravity.CENTER, 0, 0);
        ImageView homeImage = inflate.findViewById(R.id.home_image);
        View closeHomeImg = inflate.findViewById(R.id.closeHomeImg);
        closeHomeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        Glide.with(getActivity()).load(dataImg.getNotifyImage()).placeholder(R.drawable.bg_alpha).into(homeImage);
        LogUtil.d(dataImg.getNotifyImage());
        /**
         *     公告进行点击
         */

        homeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = dataImg.getId();

                HomeInformPostBean homeInformPostBean = new HomeInformPostBean();
                homeInformPostBean.setNotifyId(id);
                String s = new Gson().toJson(homeInformPostBean);
                RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), s);
                map.put("body",requestBody);
                mPresenter.getData("api/operation/notify_app/addUserRelation", map);

                onClickMap.put("id",id);
                mPresenter.getData("api/operation/app/operation/notice/addReadCount", onClickMap);


                String externalUrl = dataImg.getExternalUrl();
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                if (dataImg.getContentType() == 0) {
                    if (dataImg.getNotifyContent() != null) {
                        intent.putExtra("key", "homePop");
                        intent.putExtra("homeID", id);
                        startActivity(intent);
                        popupWindow.dismiss();
                    } else {
                        popupWindow.dismiss();
                    }
                } else if (dataImg.getContentType() == 1) {
                    if (externalUrl != null) {
                        intent.putExtra("key", "homePopW");
                        intent.putExtra("url", externalUrl);
                        startActivity(intent);
                        popupWindow.dismiss();
                    } else {
                        popupWindow.dismiss();
                    }
                }


            }
        });
    }
    /**
     * 屏幕中间显示的PopupWindow
     */

    public void showVersion() {

        popView = LayoutInflater.from(getActivity()).inflate(R.layout.download_popupwindow, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(false);
        popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
        TextView pop_title = popView.findViewById(R.id.pop_title);
        TextView versionDesc = popView.findViewById(R.id.textView43);
        versionDesc.setText(data.getVersionDesc());
        LogUtil.d(data.getVersionDesc());
        pop_title.setText("温馨提示");
        TextView inform_pop_dissmi = popView.findViewById(R.id.inform_pop_dissmi);
        TextView inform_pop_yes = popView.findViewById(R.id.inform_pop_yes);
        inform_pop_dissmi.setVisibility(View.VISIBLE);
        inform_pop_yes.setVisibility(View.VISIBLE);
        inform_pop_dissmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

            }
        });

        inform_pop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(data.getDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);


            }
        });


        View mandatory = popView.findViewById(R.id.mandatory);
        mandatory.setVisibility(View.GONE);


    }


    public void showVersion1() {
        String popuInfo = SPUtil.getInstance().getString("popuInfo");

        if (!TextUtils.isEmpty(popuInfo)) {
            return;
        }

        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.download_popupwindow1, null);
        PopupWindow   popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(false);
        popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
        TextView pop_title = popView.findViewById(R.id.pop_title);
        TextView versionDesc = popView.findViewById(R.id.textView43);

        pop_title.setText("温馨提示");
        TextView inform_pop_dissmi = popView.findViewById(R.id.inform_pop_dissmi);
        TextView inform_pop_yes = popView.findViewById(R.id.inform_pop_yes);
        inform_pop_dissmi.setVisibility(View.VISIBLE);
        inform_pop_yes.setVisibility(View.VISIBLE);
        inform_pop_dissmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(getActivity(),"需要获得您的同意才可以继续使用App",Toast.LENGTH_LONG).show();


            }
        });

        PopupWindow finalPopWindow = popWindow;
        inform_pop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SPUtil.getInstance().putString("popuInfo", "popuInfo");
                finalPopWindow.dismiss();

            }
        });

        popView.findViewById(R.id.textView44).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("key","agreement");
                startActivity(intent);
            }
        });

        popView.findViewById(R.id.textView46).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                intent.putExtra("key","privacypolicy");
                startActivity(intent);
            }
        });



    }

    public void showVersionMandatory() {

        popView = LayoutInflater.from(getActivity()).inflate(R.layout.download_popupwindow, null);
        popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);
        popWindow.setOutsideTouchable(false);
        popWindow.setFocusable(false);
        TextView pop_title = popView.findViewById(R.id.pop_title);
        TextView versionDesc = popView.findViewById(R.id.textView43);
        versionDesc.setText(data.getVersionDesc());
        LogUtil.d(data.getVersionDesc());
        pop_title.setText("温馨提示");
        TextView inform_pop_dissmi = popView.findViewById(R.id.inform_pop_dissmi);
        TextView inform_pop_yes = popView.findViewById(R.id.inform_pop_yes);
        inform_pop_dissmi.setVisibility(View.GONE);
        inform_pop_yes.setVisibility(View.GONE);


        TextView mandatory = popView.findViewById(R.id.mandatory);
        mandatory.setVisibility(View.VISIBLE);
        mandatory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(data.getDownloadUrl());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);

            }
        });
    }

}
