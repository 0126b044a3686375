/*
 * Shows a rotating image banner above a list of culture topics. initData sends two requests: the
 * topic list with no parameters, and the image list with imageType 1. onSuccess tells them apart
 * by path, appending topics to the list the adapter shares, or collecting image URLs into
 * bannerList in response order and starting the banner. A banner tap looks up the same position in
 * data and opens WebViewActivity with either an external URL or the image id, and a topic tap
 * opens EnterpriseInfoActivity with the topic's specialTheme.
 */
package fragment.cultrue;

import android.content.Intent;
import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseMvpFragment;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.example.quality_test.WebViewActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import fragment.cultrue.adapter.EliteTeamAdapter;
import fragment.cultrue.adapter.EnterpiciseAdapter;
import fragment.cultrue.bean.EnterpriseBean;
import fragment.cultrue.mvp.EnterprisePresenter;
import fragment.home.bean.HomeBannerBean;

import http.Contract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import util.GlideImageLoader;

public class EnterpriseCultrueFragment<T> extends BaseMvpFragment<Contract.IEnterprisePresenter> implements Contract.IEnterpriseView<T> {
    private RecyclerView mEnterprise;
    private Banner cultrueBanner;
    private EnterpiciseAdapter enterpiciseAdapter;
    /**
     * Shared with the topic adapter and appended to in place.
     */
    private List<EnterpriseBean.DataBean> list = new ArrayList<>();

    /**
     * Image URLs in the order of data, so a banner position indexes both lists.
     */
    private ArrayList<String> bannerList = new ArrayList<>();
    public Map<String, Object> map = new HashMap<>();
    private List<HomeBannerBean.DataBean> data;
    boolean valid = true;

    @Override
    protected void initData() {
        super.initData();
        mPresenter.getData("api/ent/app/entculture/getCultureList", null);
        map.put("imageType", 1);
        mPresenter.getData("api/operation/operate_image/getImageList", map);

    }

    @Override
    protected void initView() {
        super.initView();
        initFindId();
        initRec();

    }

    private void initFindId() {
        mEnterprise = getActivity().findViewById(R.id.rec_enterprise);
        cultrueBanner = getActivity().findViewById(R.id.cultruebanner);
        cultrueBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                Intent intent = new Intent(getActivity(), WebViewActivity.class);
                // Only content types "1" and "0" lead anywhere. Any other type, or type "0"
                // without an introduction, leaves the tap without effect.
                LogUtil.d(data.get(position).getContentType());
                //网址
                if (data.get(position).getContentType().equals("1")) {
                    intent.putExtra("key", "homeBannerW");
                    intent.putExtra("url", data.get(position).getExternalUrl());
                    intent.putExtra("title",data.get(position).getImageTitle());
                    intent.putExtra("image",data.get(position).getImageUrl());
                    startActivity(intent);
                    //内容
                } else if (data.get(position).getContentType().equals("0") && data.get(position).getContentIntroduce() != null) {
                    // Content pages are opened by image id under the homeBanner key rather than by
                    // URL.
                    intent.putExtra("key", "homeBanner");
                    intent.putExtra("homeBanner", data.get(position).getId());
                    intent.putExtra("title",data.get(position).getImageTitle());
                    intent.putExtra("image",data.get(position).getImageUrl());
                    startActivity(intent);
                }
            }
        });
        cultrueBanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The outline covers the whole view with a 10-pixel corner radius, recomputed from
                // the view's size whenever the outline is requested.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10f);
            }
        });
        // Without clipping, the outline would only shape the shadow. Clipping makes the banner's
        // content follow the rounded corners.
        cultrueBanner.setClipToOutline(true);
    }

    @Override
    public void onSuccess(String type, Object bean) {

        if (type.equals("api/ent/app/entculture/getCultureList")) {
            EnterpriseBean enterpriseBean = (EnterpriseBean) bean;
            List<EnterpriseBean.DataBean> cultrueBack = enterpriseBean.getData();
            list.addAll(cultrueBack);
            // The adapter holds this list object, so appending and notifying updates the screen
            // without a new adapter.
            enterpiciseAdapter.notifyDataSetChanged();

        } else if (type.equals("api/operation/operate_image/getImageList")) {
            HomeBannerBean bannerBean = (HomeBannerBean) bean;
            data = bannerBean.getData();
            // Only a null list hides the banner; an empty list passes this check and starts the
            // banner with no URLs.
            if (data==null){
                cultrueBanner.setVisibility(View.GONE);
                return;
            }
            for (int i = 0; i < data.size(); i++) {
                String imageUrl = data.get(i).getImageUrl();
                bannerList.add(imageUrl);
            }
            initBanner();
        }

    }

    private void initBanner() {
        cultrueBanner.setImageLoader(new GlideImageLoader());
        cultrueBanner.setImages(bannerList);
        cultrueBanner.setBannerAnimation(Transformer.Default);
        cultrueBanner.setDelayTime(3000);
        // 3000 ms between pages. start() comes last so it runs with the loader, images and
        // animation already set.
        cultrueBanner.start();
    }

    private void initRec() {
        enterpiciseAdapter = new EnterpiciseAdapter(list, mActivity);
        mEnterprise.setLayoutManager(new LinearLayoutManager(mActivity));
        mEnterprise.setAdapter(enterpiciseAdapter);
        enterpiciseAdapter.setOnClickInto(new EliteTeamAdapter.onClickInto() {
            @Override
            public void click(int position) {
                // The topic's specialTheme is the only value passed on.
                String specialTheme = list.get(position).getSpecialTheme();
                Intent intent = new Intent(getActivity(), EnterpriseInfoActivity.class);
                intent.putExtra("specialTheme", specialTheme);
                startActivity(intent);

            }
        });

    }

    @Override
    public void onFailed(String msg) {
        LogUtil.d(msg);
    }

    @Override
    public Contract.IEnterprisePresenter createPresenter() {
        return new EnterprisePresenter<>();
    }

    @Override
    public int initLayout() {
        return R.layout.fragment_enterprise_cultrue;
    }


}
