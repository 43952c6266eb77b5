/*
 * Splash screen that injects its two presenters, starts an update check and a start-page image
 * request, and enables push so the registration id reaches the presenter as a device token. The
 * three-second countdown and the skip button appear only after the update presenter reports that
 * no update is needed. Either the countdown ending or a skip tap then calls judgeFirstUse, which
 * opens the boot page or the login screen and finishes this activity.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;
import com.umeng.message.PushAgent;

import javax.inject.Inject;

public class WelcomeActivity extends MVPBaseActivity implements WelcomePresenter.View, View.OnClickListener {
    private ImageView advertisementImage;
    private TextView timeLeft;
    private FrameLayout skip;
    private CountDownTimer countDownTimer;

    private PushAgent mPushAgent;

    private boolean isShow = false;//防止登录界面重复显示

    @Inject
    WelcomePresenter welcomePresenter;
    @Inject
    UpdatePresenter updatePresenter;

    private boolean isCheck;//防止跳过页面在检测更新前执行

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        advertisementImage = (ImageView) findViewById(R.id.advertisementImage);
        timeLeft = (TextView) findViewById(R.id.timeLeft);
        skip = (FrameLayout) findViewById(R.id.skip);
        skip.setVisibility(View.GONE);
        skip.setOnClickListener(this);
        // Injection must come before register and start below, since both presenter fields stay
        // null until inject fills them.
        DaggerWelcomeComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .welcomePresenterModule(new WelcomePresenterModule(this))
                .updatePresenterModule(new UpdatePresenterModule(new UpdateView(this), false))
                .build()
                .inject(this);

        register(welcomePresenter);
        register(updatePresenter);

        // Set before start so a no-update result has somewhere to arrive; it unlocks the skip
        // button and begins the countdown.
        updatePresenter.setUpdateCallback(new UpdatePresenter.UpdateCallback() {
            @Override
            public void notUpdate() {
                isCheck = true;
                showCountDown();
            }
        });
        updatePresenter.start();
        welcomePresenter.start();

        pubshEnable();

        isCheck = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        stopTimer();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.skip:
                // Cancelling the timer first keeps onFinish from routing the user a second time.
                if (isCheck) {
                    stopTimer();
                    welcomePresenter.judgeFirstUse();
                }
                break;
        }
    }

    @Override
    public void showStartPage(String img) {
        Picasso picasso = Picasso.with(this);
        // Bypasses Picasso's memory cache for both reading and writing and decodes as RGB_565; on
        // failure the view stays transparent.
        picasso.load(img)
                .config(Bitmap.Config.RGB_565)
                .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                .placeholder(R.color.transparent)
                .error(R.color.transparent)
                .into(advertisementImage);
    }

    private void showCountDown() {
        skip.setVisibility(View.VISIBLE);
        // Three seconds in one-second ticks; the label shows whole seconds by integer division,
        // e.g. 2999 ms shows 2.
        countDownTimer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                timeLeft.setText("" + (millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                welcomePresenter.judgeFirstUse();
            }
        }.start();
    }

    @Override
    public void showBootPageActivity() {
        startActivity(new Intent(this, BootPageActivity.class));
        finish();
    }

    @Override
    public void showLoginActivity() {
        // The check and the set happen under one lock, so login is started and the activity
        // finished at most once.
        synchronized (this) {
            if (!isShow) {
                isShow = true;
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    @Override
    public void setPresenter(WelcomePresenter presenter) {

    }

    /**
     * countDownTimer is null until showCountDown runs, hence the check.
     */
    private void stopTimer() {
        if (countDownTimer != null)
            countDownTimer.cancel();
    }

    public void pubshEnable() {
        mPushAgent = PushAgent.getInstance(this);
        mPushAgent.enable();
        // Runs after injection, since the token goes straight to welcomePresenter.
        setDeviceToken(mPushAgent.getRegistrationId());
    }

    private void setDeviceToken(String registrationId) {
        welcomePresenter.setDeviceToken(registrationId);
    }
}
