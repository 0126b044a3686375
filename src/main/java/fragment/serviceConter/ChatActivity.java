/*
 * Hosts one chat screen: initView reads the session id and the optional code and objId from the
 * launching intent, saves the session id through EaseImSPUtil, and passes them to a new
 * EaseChatFragment as arguments. The fragment goes into the container view only when that slot is
 * still empty.
 */
package fragment.serviceConter;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.mymvp.base.BaseActivity;
import com.android.mymvp.base.util.log.LogUtil;
import com.example.quality_test.R;
import com.hyphenate.easeui.http.EaseImSPUtil;
import com.hyphenate.easeui.modules.chat.EaseChatFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * 环信聊天界面
 */
public class ChatActivity<T> extends BaseActivity {

    private String sessionId;

    private ConstraintLayout constraint;
    private FrameLayout container;
    private Map<String, Object> map = new HashMap<>();



    @Override
    public int initLayout() {
        return R.layout.activity_chat;
    }

    @Override
    protected void initView() {
        // EaseImSPUtil is initialised with this activity first, because the putString below writes
        // the session id through it.
        EaseImSPUtil.getInstance().init(this);
        String sessionId = getIntent().getStringExtra("sessionId");
        String code = getIntent().getStringExtra("code");
        String number = getIntent().getStringExtra("number");
        String objId = getIntent().getStringExtra("objId");
        EaseImSPUtil.getInstance().putString("sessionId",sessionId);

        EaseChatFragment easeChatFragment = new EaseChatFragment();
        Bundle bundle = new Bundle();
        // The chat type is passed as the fixed value 2, and the conversation id is the intent's
        // session id, which is null if the extra is absent.
        bundle.putInt("chatType", 2);
        bundle.putString("conversationId",sessionId);
        //code 和 objId 都存在时才传给聊天页
        if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(objId)){
            bundle.putString("code",code);
            bundle.putString("objId",objId);
            LogUtil.d(code+"==="+objId);
        }
        easeChatFragment.setArguments(bundle);
        // Arguments are set before the add, so the fragment has them from its first lifecycle
        // call. A recreated activity keeps its restored fragment.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container,easeChatFragment).commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtil.d("销毁");
    }
}
