/*
 * Shows either the notice list or the safety-knowledge list for a gas company. Both use one
 * ListView, with an empty panel when there is no data. onCreate builds the screen's component from
 * the application's repositories and this activity as view, which fills presenter. It then
 * registers the presenter and chooses the request from the intent's menu type. The presenter
 * answers through showSafeInfos, showNoticeInfos or showNoInfo, and each switches which of the
 * list and the empty panel is visible.
 */
package com.cymevio.igas.mvp;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.SafeInfoAdapter;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.SafeInfo;
import com.cymevio.igas.enums.MenuTypeEnum;

import java.util.List;

import javax.inject.Inject;

/**
 * 安全用气 / 通知公告列表。菜单（extra "menuTypeEnum"）是通知公告时列公告，否则列安全知识；
 * 燃气公司由 extra "merchantCode" 给出。
 */
public class SafeInfoActivity extends TitleMVPBaseActivity implements SafeInfoPresenter.View {

    @Inject
    SafeInfoPresenter presenter;

    private ListView safeInfoLV;
    private LinearLayout noSafeInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_safe_info);
        safeInfoLV = (ListView) findViewById(R.id.safeInfoLV);
        noSafeInfo = (LinearLayout) findViewById(R.id.noSafeInfo);
        // Must come after setContentView and the view lookups, and before register and the
        // requests below. presenter is null until inject returns.
        DaggerSafeInfoComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .safeInfoPresenterModule(new SafeInfoPresenterModule(this))
                .build()
                .inject(this);
        register(presenter);

        // A missing extra gives null, which takes the safety branch.
        MenuTypeEnum menu = (MenuTypeEnum) getIntent().getSerializableExtra("menuTypeEnum");
        String merchantCode = getIntent().getStringExtra(MVPBaseActivity.MERCHANT_CODE);
        if (menu == MenuTypeEnum.E_NOTICE_ANNOUNCEMENT || menu == MenuTypeEnum.G_NOTICE_ANNOUNCEMENT) {
            setTitle(menu.getName());
            presenter.selectNoticeInfos(merchantCode);
        } else {
            // Any menu that is not a notice menu, including null, loads safety info. With no menu,
            // the title falls back to the name of G_SAFE_GAS.
            setTitle(menu == null ? MenuTypeEnum.G_SAFE_GAS.getName() : menu.getName());
            presenter.getSafeInfos(merchantCode);
        }
    }

    @Override
    public void setPresenter(SafeInfoPresenter presenter) {

    }

    @Override
    public void showSafeInfos(List<SafeInfo> safeInfos) {
        // The first argument selects safety mode; the list the adapter does not use is passed as
        // null.
        showList(new SafeInfoAdapter(true, safeInfos, null, this));
    }

    @Override
    public void showNoticeInfos(List<NoticeInfo> noticeInfos) {
        showList(new SafeInfoAdapter(false, null, noticeInfos, this));
    }

    private void showList(SafeInfoAdapter adapter) {
        safeInfoLV.setAdapter(adapter);
        safeInfoLV.setVisibility(View.VISIBLE);
        noSafeInfo.setVisibility(View.GONE);
    }

    @Override
    public void showNoInfo() {
        // Hides the list so an earlier result does not stay on screen behind the empty panel.
        safeInfoLV.setVisibility(View.GONE);
        noSafeInfo.setVisibility(View.VISIBLE);
    }
}
