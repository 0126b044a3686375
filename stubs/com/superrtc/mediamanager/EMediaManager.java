// Stand-in for the Hyphenate media SDK's EMediaManager: only getContext(), the application Context.
package com.superrtc.mediamanager;

import android.content.Context;

public class EMediaManager {
    private static Context context;

    public static synchronized Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return context;
    }
}
