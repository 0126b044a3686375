/*
 * Keeps a single shared manager that records activities on a stack as they are added; the stack is
 * created lazily on the first add.
 */
package util;

import android.app.Activity;

import java.util.Stack;

/**
 * @Description Activity管理栈
 */
public class AppManager {

    /**
     * Static, so it is shared by every caller and outlives any one manager reference.
     */
    private static Stack<Activity> activityStack;
    private static AppManager instance;

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    /**
     * 添加Activity到堆栈
     */
    public void addActivity(Activity activity) {
        if (activityStack == null) {
            activityStack = new Stack<>();
        }
        activityStack.add(activity);
    }
}
