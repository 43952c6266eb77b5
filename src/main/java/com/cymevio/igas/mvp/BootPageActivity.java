/*
 * Builds a swipeable guide whose pages and indicator dots come from two string arrays, with one
 * page and one dot per title. Page changes drive showPage, which highlights the matching dot and
 * shows the start button only on the last page. The start button marks the guide as seen through
 * the common repository, opens login and closes this screen.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.adapter.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 首次使用的引导页：左右滑动浏览，最后一页"立即体验"进入登录
 */
public class BootPageActivity extends MVPBaseActivity implements View.OnClickListener {
    private ViewPager bootPager;
    private LinearLayout bootIndicator;
    private Button bootStartBtn;
    /**
     * Holds one dot per page with the same indexes as the pager, so a position maps directly to
     * its dot.
     */
    private View[] indicators;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_boot_page);
        bootPager = (ViewPager) findViewById(R.id.bootPager);
        bootIndicator = (LinearLayout) findViewById(R.id.bootIndicator);
        bootStartBtn = (Button) findViewById(R.id.bootStartBtn);
        bootStartBtn.setOnClickListener(this);

        String[] titles = getResources().getStringArray(R.array.boot_page_titles);
        // texts is read at each title's index, so it must hold at least as many entries as titles.
        String[] texts = getResources().getStringArray(R.array.boot_page_texts);
        List<View> pages = new ArrayList<>();
        indicators = new View[titles.length];
        LayoutInflater inflater = LayoutInflater.from(this);
        for (int i = 0; i < titles.length; i++) {
            View page = inflater.inflate(R.layout.item_boot_page, null);
            ((TextView) page.findViewById(R.id.bootTitleTv)).setText(titles[i]);
            ((TextView) page.findViewById(R.id.bootTextTv)).setText(texts[i]);
            pages.add(page);
            // Inflating against bootIndicator without attaching gives the dot the container's
            // layout params before addView adds it.
            View point = inflater.inflate(R.layout.include_home_cycle_viewpager_indicator, bootIndicator, false);
            indicators[i] = point.findViewById(R.id.textIndicator);
            bootIndicator.addView(point);
        }
        bootPager.setAdapter(new ViewPagerAdapter(pages));
        bootPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        // Sets the dots and button for the first page right away, because the listener above
        // reacts only to later page changes.
        showPage(0);
    }

    /**
     * 圆点标出当前页，"立即体验"只在最后一页出现
     */
    private void showPage(int position) {
        for (int i = 0; i < indicators.length; i++) {
            indicators[i].setBackgroundResource(i == position ? R.mipmap.circlepressed : R.mipmap.circleunpressed);
        }
        // With 3 pages the button shows only at position 2; with no titles it stays hidden, since
        // no position equals -1.
        bootStartBtn.setVisibility(position == indicators.length - 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bootStartBtn:
                // 引导只看一次
                IGasApplication.getInstance().getRepositoriesComponent().getCommonRepository().notFirstUse();
                // finish takes the guide off the back stack, so pressing Back from login does not
                // return to it.
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            default:
                break;
        }
    }
}
