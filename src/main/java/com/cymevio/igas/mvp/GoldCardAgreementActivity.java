/*
 * Shows one of two payment agreements in an embedded WebView, picking the page and title from the
 * PayType extra, and closes when the top-left menu area is tapped.
 */
package com.cymevio.igas.mvp;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.enums.PayTypeEnum;

public class GoldCardAgreementActivity extends TitleMVPBaseActivity implements View.OnClickListener {

    private WebView webView;

    private RelativeLayout topMenuLeftRL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goldcard_agreement);

        String url = "http://appserver.example/";

        // The caller must put a PayTypeEnum under the "PayType" key; the page path appended to the
        // base address depends on it.
        PayTypeEnum payTypeEnum = (PayTypeEnum) getIntent().getSerializableExtra("PayType");

        // Only LL and EPAY change the address and title; any other pay type loads the bare base
        // address and keeps the default title.
        switch (payTypeEnum) {
            case LL:
                url = url + "common/protocol/page";
                setTitle(getString(R.string.goldCardAgreementLL));
                break;
            case EPAY:
                url = url + "html/cibProtocol.html";
                setTitle(getString(R.string.goldCardAgreementEPay));
                break;
        }

        webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(url );

        //如果不设置WebViewClient，请求会跳转系统浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        topMenuLeftRL = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        topMenuLeftRL.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the top-left menu area is wired to this listener, and tapping it finishes the
        // activity as a back action.
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
        }
    }
}
