package com.cymevio.igas.utils;

import android.app.Activity;

import java.util.Stack;

/**
 * 界面栈：页面创建时 pushActivity、销毁时 popActivity，退出登录等场合一次关闭栈里的页面
 */
public class StackManager {

    private static StackManager instance;

    private final Stack<Activity> activityStack = new Stack<>();

    private StackManager() {
    }

    public static synchronized StackManager getStackManager() {
        if (instance == null) {
            instance = new StackManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void popActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * 从栈底起关闭并移除所有不是 cls 类的页面，cls 类的页面留在栈里
     */
    public void popAllBottomActivityExceptOne(Class<?> cls) {
        for (int i = 0; i < activityStack.size(); ) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(cls)) {
                i++;
                continue;
            }
            activityStack.remove(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
