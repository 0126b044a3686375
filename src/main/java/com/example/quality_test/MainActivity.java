package com.example.quality_test;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.mymvp.base.BaseActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;
import com.next.easynavigation.view.EasyNavigationBar;

import fragment.cultrue.CultrueFragment;
import fragment.home.HomePageFragment;
import fragment.inform.InformsFragment;
import fragment.mine.MineFragment;
import fragment.serviceConter.ServiceConterFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import login.LoginActivity;

import util.SPUtil;

public class MainActivity<T> extends BaseActivity {

    private RadioGroup contentRadioGroup;
    private EasyNavigationBar navigationBar;
    private HomePageFragment homeFragment;
    private CultrueFragment cultrueFragment;
    private InformsFragment informsFragment;
    private ServiceConterFragment serviceConterFragment;
    private MineFragment mineFragment;
    private FragmentManager fragmentManager;
    private FragmentTransaction transition;
    private List<Fragment> fragments;
    private PopupWindow popWindow;
    private View popView;
    private long mExitTime = 0;

    @Override
    protected void initView() {
        super.initView();
        // SPUtil is initialised before initTab because the notice tab and onActivityResult read
        // the token from it.
        SPUtil.getInstance().init(this);
        ImmersionModeUtil.setStatusBar(this, false, false);
        initTab();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Pressing back twice within 2000 ms exits. mExitTime starts at 0, so the first press
            // always lands here: it shows the toast and records the time. Any later press more
            // than 2000 ms apart starts over.
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                // On the second press this activity finishes and the home screen is launched in a
                // new task, so the app goes to the background.
                super.onBackPressed();
                Intent i = new Intent(Intent.ACTION_MAIN);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.addCategory(Intent.CATEGORY_HOME);
                startActivity(i);
            }
            // Consuming the back key stops the default back handling from running as well.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initTab() {
        contentRadioGroup = findViewById(R.id.content_rg);
        fragmentManager = getSupportFragmentManager();
        fragments = new ArrayList<>();
        contentRadioGroup.check(R.id.content_rb_expo);
        homeFragment = new HomePageFragment();
        fragments.add(homeFragment);
        // Only the home tab is created up front. Every other tab is created on its first
        // selection, put into fragments, and added to the container with isAdd true. Later
        // selections pass false, so no fragment is added twice.
        hideOthersFragment(homeFragment, true);
        contentRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.content_rb_expo:

                        hideOthersFragment(homeFragment, false);
                        break;

                    case R.id.content_rb_business:

                        if (cultrueFragment == null) {
                            cultrueFragment = new CultrueFragment();
                            fragments.add(cultrueFragment);
                            hideOthersFragment(cultrueFragment, true);
                        } else {
                            hideOthersFragment(cultrueFragment, false);
                        }
                        break;

                    case R.id.content_rb_notice:

                        if (informsFragment == null || !fragments.contains(informsFragment)) {
                            informsFragment = new InformsFragment();
                            // The notice tab needs a "token" in SPUtil. Without one, the fragment
                            // is not added (it is made again on the next selection), and the user
                            // is sent to LoginActivity.
                            if (SPUtil.getInstance().getString("token") != null) {
                                fragments.add(informsFragment);
                                hideOthersFragment(informsFragment, true);
                            } else {
                                toActivity(LoginActivity.class, null);
                            }
                        } else {
                            hideOthersFragment(informsFragment, false);
                        }
                        break;

                    case R.id.content_rb_home:

                        if (serviceConterFragment == null) {
                            serviceConterFragment = new ServiceConterFragment();
                            fragments.add(serviceConterFragment);
                            hideOthersFragment(serviceConterFragment, true);
                        } else {
                            hideOthersFragment(serviceConterFragment, false);
                        }
                        break;

                    case R.id.content_rb_mine:
                        if (mineFragment == null) {
                            mineFragment = new MineFragment();
                            fragments.add(mineFragment);
                            hideOthersFragment(mineFragment, true);
                        } else {
                            hideOthersFragment(mineFragment, false);
                        }

                        break;
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 100 with result 1001 is taken as the return from login. If a token now exists,
        // the notice fragment is added and shown at this point.
        if (requestCode == 100 && resultCode == 1001) {
            if (SPUtil.getInstance().getString("token") != null) {
                fragments.add(informsFragment);
                hideOthersFragment(informsFragment, true);
            }
        }
    }

    /**
     * In one transaction, this shows f and hides every other entry in fragments. f must already be
     * in fragments, or nothing is shown. With isAdd true, f is also added to
     * main_container_content; adding an already added fragment throws IllegalStateException.
     */
    private void hideOthersFragment(Fragment f, boolean isAdd) {
        transition = fragmentManager.beginTransaction();
        if (isAdd) {
            transition.add(R.id.main_container_content, f);
        }
        Iterator<Fragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Fragment next = iterator.next();
            if (f.equals(next)) {
                transition.show(next);
            } else {
                transition.hide(next);
            }
        }
        transition.commit();
    }

    @Override
    public int initLayout() {
        return R.layout.activity_main;
    }

}
