/*
 * Feedback screen where the user types a message and submits it. onCreate binds the views and
 * wires the click and text listeners. It then injects mPresenter through a FeedBackComponent,
 * built from the application's repositories component and a module that wraps this activity as the
 * view. submit checks the text locally, hands it to the presenter and shows a waiting indicator
 * that the presenter's callbacks later dismiss.
 */
package com.cymevio.igas.mvp;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * 意见反馈。
 */
public class FeedBackActivity extends TitleMVPBaseActivity implements View.OnClickListener,
        FeedBackPresenter.View {
    private Button sub;
    private TextView info;
    private EditText question;
    /**
     * Filled by the inject call at the end of onCreate, after the listeners are attached but
     * before any click can be handled.
     */
    @Inject
    public FeedBackPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        setTitle(getString(R.string.feedBack));
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        question = (EditText) findViewById(R.id.questionEdit);
        sub = (Button) findViewById(R.id.submitBtn);
        info = (TextView) findViewById(R.id.maxTextSize);
        sub.setEnabled(true);
        sub.setOnClickListener(this);
        // beforeTextChanged first shows the set_too_many string, then onTextChanged overwrites it
        // during the same edit. So the visible label is the count, which is taken from the whole
        // field, not from the changed span.
        question.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                info.setText("已输入" + question.length() + "个字");
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                info.setText(getString(R.string.set_too_many));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        DaggerFeedBackComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .feedBackPresenterModule(new FeedBackPresenterModule(this))
                .build().inject(this);
    }

    @NonNull
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN hides the keyboard for the focused view; the event is still passed to
        // super so the touched widget receives it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }

        }
        return super.dispatchTouchEvent(ev);
    }

    private void submit() {
        Map<String, Object> params = new HashMap<>();
        // Null text is treated as empty. For example, an empty field shows the input prompt, 151
        // characters shows the too-many toast, and exactly 150 characters is sent.
        String context = question.getText() == null ? "" : question.getText()
                .toString();
        if ("".equals(context)) {
            showToast(getString(R.string.set_input_fedback));
            return;
        }

        if (context.length() > 150) {
            showToast(getString(R.string.set_too_many));
            return;
        }

        // The indicator is shown after the request starts; each callback in
        // FeedBackPresenter.addOpinion dismisses it.
        mPresenter.addOpinion(context, this);
        showWaiting();
    }

    @Override
    public void onClick(View v) {
        // The title bar's left control closes the screen, and the submit button runs the checks
        // before sending.
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.submitBtn:
                submit();
                break;
            default:
                break;
        }
    }

    @Override
    public void setPresenter(FeedBackPresenter presenter) {

    }
}
