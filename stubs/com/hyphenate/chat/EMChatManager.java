// Stand-in for Hyphenate IM's EMChatManager.
package com.hyphenate.chat;

public class EMChatManager {
    // Without the IM cloud there is no local conversation store, so there is nothing to load.
    public void loadAllConversations() {
    }
}
