package com.example.quality_test;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.mymvp.base.BaseActivity;
import com.android.mymvp.base.util.immersion.ImmersionModeUtil;

import dao.BaseRecycleAdapter;
import dao.DbDao;
import dao.SeachRecordAdapter;

import fragment.cultrue.SearchCultrueActivity;

import java.util.Timer;
import java.util.TimerTask;

import util.WindowUtils;

public class SearchActivity extends BaseActivity {


    private RecyclerView mRecyclerView;
    private DbDao mDbDao;
    private SeachRecordAdapter mAdapter;
    private TextView mtv_deleteAll;
    private EditText editText;
    private String isKey;
    private Intent intent;
    private String dicCode;

    @Override
    protected void initView() {
        super.initView();

        ImmersionModeUtil.setStatusBar(this, false);
        mDbDao = new DbDao(this);
        // This one Intent is reused as the result data for every setResult call below.
        intent = new Intent();
        // isKey decides what a search does. "0" opens SearchCultrueActivity and stays on this
        // screen. "1" to "8" return the text in extra "context" with result code (n + 1) * 100,
        // e.g. "3" gives 400, and finish. Any other value only records history.
        isKey = getIntent().getStringExtra("isKey");
        initFindId();

    }

    /**
     * findId 初始化
     */
    private void initFindId() {
        ImageView finish = findViewById(R.id.finish);
        TextView searchFinish = findViewById(R.id.searchFinish);
        finish.setOnClickListener(this::onClick);
        searchFinish.setOnClickListener(this::onClick);

        editText = findViewById(R.id.search_processing);
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否为搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //得到输入框内容
                    String et = editText.getText().toString().trim();
                    //判断数据库中是否已有该记录
                    boolean hasData = mDbDao.hasData(et);
                    //判断搜索信息是否为空
                    if (!TextUtils.isEmpty(et)) {
                        if (isKey.equals("0")) {
                            Intent intent = new Intent(SearchActivity.this, SearchCultrueActivity.class);
                            intent.putExtra("etid",et);
                            startActivity(intent);
                            editText.setText(et);
                        } else if (isKey.equals("1")) {
                            intent.putExtra("context", et);
                            setResult(200, intent);
                            finish();
                        } else if (isKey.equals("2")) {
                            intent.putExtra("context", et);
                            setResult(300, intent);
                            finish();
                        } else if (isKey.equals("3")) {
                            intent.putExtra("context", et);
                            setResult(400, intent);
                            finish();
                        } else if (isKey.equals("4")) {
                            intent.putExtra("context", et);
                            setResult(500, intent);
                            finish();
                        } else if (isKey.equals("5")) {
                            intent.putExtra("context", et);
                            setResult(600, intent);
                            finish();

                        } else if (isKey.equals("6")) {
                            intent.putExtra("context", et);
                            setResult(700, intent);
                            finish();

                        } else if (isKey.equals("7")) {
                            intent.putExtra("context", et);
                            setResult(800, intent);
                            finish();

                        } else if (isKey.equals("8")) {
                            intent.putExtra("context", et);
                            setResult(900, intent);
                            finish();
                        }
                        //数据库不含当前输入的搜索内容，则数据库操作插入 输入的数据
                        if (!hasData) {
                            mDbDao.insertData(et);
                        }
                        //显示所有的历史数据
                        mAdapter.updata(mDbDao.queryData(""));

                    } else {
                        showHint("搜索信息不可为空");
                    }

                }
                // Returning false lets the editor's default action handling run after this.
                return false;
            }
        });
        //限制soft keyboard 隐藏的情况
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        //200毫秒之后显示键盘
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(editText, 0);
            }
        }, 200);

        mtv_deleteAll = findViewById(R.id.tv_deleteAll);
        mtv_deleteAll.setOnClickListener(this::onClick);

        mRecyclerView = findViewById(R.id.mRecyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //RecyclerView控件设置 LayoutManager
        mRecyclerView.setLayoutManager(layoutManager);

        //指定适配器,并且Adapter中传数据库查询到的所有记录（查询全部用空字符串）
        mAdapter = new SeachRecordAdapter(mDbDao.queryData(""), this);
        mAdapter.setRvItemOnclickListener(new BaseRecycleAdapter.RvItemOnclickListener() {
            //适配器删除接口回调
            @Override
            public void RvItemOnclick(int i) {
                //接口得到position,根据position获取对应的数据，查询并从数据库中删除
                String id = mDbDao.queryData("").get(i);
                mDbDao.delete(id);
                mAdapter.updata(mDbDao.queryData(""));
            }
        });
//搜索历史记录的item点击
        mAdapter.setmTvItemOnclickListener(new BaseRecycleAdapter.TvItemOnclickListener() {
            @Override
            public void TvItemOnclick(int i) {
                // Tapping a history item acts like searching that text, but the record is not
                // inserted again or moved.
                String id = mDbDao.queryData("").get(i);
                if (isKey.equals("0")) {

                    Intent intent = new Intent(SearchActivity.this, SearchCultrueActivity.class);
                    intent.putExtra("etid",id);
                    startActivity(intent);
                    editText.setText(id);
                } else if (isKey.equals("1")) {
                    intent.putExtra("context", id);
                    setResult(200, intent);
                    finish();
                } else if (isKey.equals("2")) {
                    intent.putExtra("context", id);
                    setResult(300, intent);
                    finish();
                } else if (isKey.equals("3")) {
                    intent.putExtra("context", id);
                    setResult(400, intent);
                    finish();
                } else if (isKey.equals("4")) {
                    intent.putExtra("context", id);
                    setResult(500, intent);
                    finish();
                } else if (isKey.equals("5")) {
                    intent.putExtra("context", id);
                    setResult(600, intent);
                    finish();

                } else if (isKey.equals("6")) {
                    intent.putExtra("context", id);
                    setResult(700, intent);
                    finish();

                } else if (isKey.equals("7")) {
                    intent.putExtra("context", id);
                    setResult(800, intent);
                    finish();

                } else if (isKey.equals("8")) {
                    intent.putExtra("context", id);
                    setResult(900, intent);
                    finish();
                }

            }
        });
        //RecyclerView控件设置适配器
        mRecyclerView.setAdapter(mAdapter);
    }


    //点击事件
    public void onClick(View v) {
        switch (v.getId()) {
            // Both close buttons finish without setResult, so a caller waiting for a result
            // receives RESULT_CANCELED.
            case R.id.finish:
                finish();
                break;
            case R.id.searchFinish:
                finish();
                break;
            case R.id.tv_deleteAll:
                showDel();
                break;


        }
    }

    public void showDel() {
        View popView = LayoutInflater.from(this).inflate(R.layout.inform_popupwindow, null);
        PopupWindow popWindow = new PopupWindow(popView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowUtils.setBackgroundAlpha(SearchActivity.this, 1.0f);//设置window透明
            }
        });

        // A background drawable is set so that, with focusable true, a touch outside the popup
        // dismisses it.
        popWindow.setBackgroundDrawable(new ColorDrawable());
        popWindow.setTouchable(true);
        // 设置点击窗口外边窗口消失
        popWindow.setFocusable(true);

        // The window is dimmed to 0.5 while the popup is up. The dismiss listener restores 1.0, so
        // cancel, confirm and an outside touch all undo the dimming.
        WindowUtils.setBackgroundAlpha(this, 0.5f);//设置window透明
        popWindow.showAtLocation(popView, Gravity.CENTER, 0, 0);

        TextView inform_pop_dissmi = popView.findViewById(R.id.inform_pop_dissmi);
        TextView pop_title = popView.findViewById(R.id.pop_title);
        pop_title.setText("点击确认删除所有搜索记录");
        inform_pop_dissmi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });

        TextView inform_pop_yes = popView.findViewById(R.id.inform_pop_yes);
        inform_pop_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All history is deleted and the list refreshed before the popup closes.
                mDbDao.deleteData();
                mAdapter.updata(mDbDao.queryData(""));
                popWindow.dismiss();

            }
        });
    }

    @Override
    public int initLayout() {
        return R.layout.activity_search;
    }
}
