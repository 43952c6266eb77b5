/*
 * Activity base that adds a top title bar, where inflating the layout wires up the bar's title
 * text and a back area that closes the activity.
 */
package com.cymevio.igas;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 带有标题导航的MVPBaseActivity
 */
public abstract class TitleMVPBaseActivity extends MVPBaseActivity {

    private TextView topMenuMainTv;
    private RelativeLayout topMenuLeftRL;

    /**
     * Every layout passed here must contain topMenuLeftRL, because setting its click listener on a
     * missing view throws.
     */
    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        topMenuMainTv = (TextView) findViewById(R.id.topMenuMainTv);
        topMenuLeftRL = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        topMenuLeftRL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Does nothing if the layout has no topMenuMainTv or if setContentView has not run yet.
     */
    protected void setTitle(String title) {
        if (topMenuMainTv != null) {
            topMenuMainTv.setText(title);
        }
    }
}
