/*
 * Wraps the running IGasApplication in a ContextWrapper singleton, so pages in this package get an
 * application object and can close every page held by the shared StackManager. getInstance
 * compares the wrapper's base context with the current application on each call.
 */
package com.seltaza.igas.app;

import android.content.ContextWrapper;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.utils.StackManager;

/**
 * 易联页面使用的应用对象：清单里只有 IGasApplication 一个 Application，这里把正在运行的应用交给易联代码。
 */
public class MyApplication extends ContextWrapper {

    private static MyApplication instance;

    private MyApplication(IGasApplication application) {
        super(application);
    }

    public static synchronized MyApplication getInstance() {
        IGasApplication application = IGasApplication.getInstance();
        // A wrapper whose base is an older application object is replaced rather than reused, so
        // callers always wrap the application that is running now.
        if (instance == null || instance.getBaseContext() != application) {
            instance = new MyApplication(application);
        }
        return instance;
    }

    /**
     * 关闭界面栈里的所有页面
     */
    public void finishAllAct() {
        // 没有任何页面的类等于 null，所以栈里的页面全部关闭
        StackManager.getStackManager().popAllBottomActivityExceptOne(null);
    }
}
