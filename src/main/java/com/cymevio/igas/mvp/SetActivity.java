/*
 * Settings screen. onCreate makes this activity the click listener of five rows, then builds a
 * Dagger SetComponent that injects SetPresenter with this activity as its view and passes the
 * presenter to register. onClick opens about, feedback or the help web page, starts a version
 * check, or asks for confirmation before logging out. Logging out goes through the presenter to
 * UserRepository, then restarts the app at LoginActivity.
 */
package com.cymevio.igas.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.utils.StackManager;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

public class SetActivity extends TitleMVPBaseActivity implements View.OnClickListener, SetPresenter.View{

    @Inject
    public SetPresenter mPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);

        setTitle(getString(R.string.homeMineForMore));
        findViewById(R.id.feedbackLayout).setOnClickListener(this);
        findViewById(R.id.aboutUsLayout).setOnClickListener(this);
        findViewById(R.id.helpLayout).setOnClickListener(this);
        findViewById(R.id.logOut).setOnClickListener(this);
        findViewById(R.id.checkUpdateLayout).setOnClickListener(this);

        // The SetPresenterView module supplies this activity as SetPresenter.View. mPresenter is
        // null until inject returns, so register must come after it.
        DaggerSetComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .setPresenterView(new SetPresenterView(this))
                .build()
                .inject(this);

        register(mPresenter);
    }

    @Override
    public void setPresenter(SetPresenter presenter) {
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.aboutUsLayout:
                startActivity(new Intent(this, AboutUsActivity.class));
                break;
            case R.id.feedbackLayout:
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.helpLayout:
                // The help page opens in WebViewActivity through the link_url extra; which_way is
                // passed as 3, and WebViewActivity interprets it.
                Intent intent = new Intent(this, WebViewActivity.class);
                String helpUrl = "http://appserver.example/html/help.html";
                intent.putExtra("link_url", helpUrl);
                intent.putExtra("which_way", 3);
                startActivity(intent);
                break;
            case R.id.checkUpdateLayout:
                checkVersion();
                break;
            case R.id.logOut:
                DialogUtil dialogUtil = new DialogUtil();
                dialogUtil.showDoubleAlertDialog(this, getString(R.string.set_logout), "确认", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Confirm path: the dialog is closed, the analytics profile is signed off,
                        // and the stored login state is set to false before the login screen
                        // starts.
                        dialogInterface.dismiss();

                        MobclickAgent.onProfileSignOff();
                        mPresenter.changeLoginState(false);
                        Intent intent = new Intent(SetActivity.this, LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK makes LoginActivity the root of a fresh task,
                        // so Back cannot return here. StackManager is then asked to pop its
                        // tracked activities except LoginActivity.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        StackManager.getStackManager().popAllBottomActivityExceptOne(LoginActivity.class);
                        IGasApplication.getInstance().updateDeviceNum();
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Cancel only closes the dialog; the login state is unchanged.
                        dialogInterface.dismiss();
                    }
                });

                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    private void checkVersion(){
        // The version check builds UpdatePresenter by hand rather than through a component. An
        // UpdateView wraps this activity, CommonRepository comes from the application's
        // repositories component, and member injection is applied before start. The waiting
        // indicator is shown here, and nothing in this method dismisses it.
        showWaiting();
        UpdatePresenter.View view = new UpdateView(this);
        UpdatePresenter presenter = new UpdatePresenter(view, IGasApplication.getInstance().getRepositoriesComponent().getCommonRepository(), true);
        UpdatePresenter_MembersInjector.create().injectMembers(presenter);
        presenter.start();
    }
}
