// Stand-in for Hyphenate IM's EMGroupManager.
package com.hyphenate.chat;

public class EMGroupManager {
    // Without the IM cloud there is no local group store, so there is nothing to load.
    public void loadAllGroups() {
    }
}
