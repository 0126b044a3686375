// Stand-in for ease-im-kit's EaseChatFragment: shows the conversation given in the arguments, with no messages.
package com.hyphenate.easeui.modules.chat;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class EaseChatFragment extends Fragment {

    /**
     * Builds only a title and an empty-state label; the library fragment also lists the messages
     * and has an input bar for sending.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        String conversationId = args == null ? null : args.getString("conversationId");
        int chatType = args == null ? 1 : args.getInt("chatType", 1);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setTextSize(16);
        title.setText((chatType == 2 ? "群聊: " : "会话: ") + conversationId);
        root.addView(title);
        TextView empty = new TextView(getContext());
        empty.setGravity(Gravity.CENTER);
        empty.setTextColor(Color.GRAY);
        empty.setText("暂无消息");
        root.addView(empty, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }
}
