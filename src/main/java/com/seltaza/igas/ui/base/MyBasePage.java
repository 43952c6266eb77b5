/*
 * Base activity whose onCreate runs setup in a fixed order: tag, layout, ButterKnife bind,
 * initView, then registration in StackManager. onDestroy reverses this by leaving the stack and
 * unbinding. Subclasses supply layoutRes, getTagName and leftBtnClicked.
 */
package com.seltaza.igas.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cymevio.igas.utils.StackManager;

/**
 * 页面基类：子类给出布局、TAG 和左上返回键的处理，视图由 ButterKnife 绑定。
 */
public abstract class MyBasePage extends AppCompatActivity {

    /**
     * Defaults to the runtime class name; getTagName may overwrite it as the first step of
     * onCreate.
     */
    protected String TAG = getClass().getSimpleName();

    private Unbinder unbinder;

    protected abstract Integer layoutRes();

    protected abstract void getTagName();

    /**
     * 标题栏左键（布局中有 title_left_btn 时）
     */
    protected abstract void leftBtnClicked();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTagName();
        setContentView(layoutRes());
        // Must come after setContentView so the views exist, and before initView, which uses the
        // bound fields.
        unbinder = ButterKnife.bind(this);
        initView();
        // 入栈放在 initView 之后：initView 里关闭其他页面时不会关掉自己
        StackManager.getStackManager().pushActivity(this);
    }

    /**
     * 视图绑定之后调用，子类在此初始化界面。
     */
    public void initView() {
    }

    protected void toActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Leaves the shared stack before unbinding, so the stack never keeps a destroyed page.
        StackManager.getStackManager().popActivity(this);
        if (unbinder != null) {
            // Nulling the field prevents a second unbind, which would throw IllegalStateException
            // in the binding class.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
