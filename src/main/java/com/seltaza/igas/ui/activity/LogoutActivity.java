/*
 * Logout page: on setup it calls the application's finishAllAct, and its button clears stored
 * login info, opens LoginActivity and finishes this page.
 */
package com.seltaza.igas.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.ui.base.MyBasePage;
import com.seltaza.igas.utils.ToolUtils;
import com.seltaza.igas.utils.UIUtils;

/**
 * 退出登录
 */
public class LogoutActivity extends MyBasePage {

    @Override
    protected Integer layoutRes() {
        return R.layout.activity_logout;
    }

    @Override
    protected void getTagName() {
        TAG = LogoutActivity.class.getSimpleName();
    }

    @Override
    public void initView() {
        super.initView();
        // Runs right after the base setup, before any user action on this page.
        MyApplication.getInstance().finishAllAct();
    }

    @OnClick(R.id.logout_btn)
    void logoutClick(View view) {
        ToolUtils.clearLoginInfo();
        toActivity(new Intent(this, LoginActivity.class));
        UIUtils.finishPage(this);
    }

    /**
     * Empty, so a left-button press does nothing on this page.
     */
    @Override
    protected void leftBtnClicked() {
    }
}
