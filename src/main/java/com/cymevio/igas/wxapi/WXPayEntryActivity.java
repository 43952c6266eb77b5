package com.cymevio.igas.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.utils.netrequest.PayHandler;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat starts this screen with the answer of a payment the SwiftPass plugin handed to it. The answer's error
 * code goes to the shared pay handler (PayChannelUtil.WFT_PAY), and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The appId was stored under "STATE" before WeChat was started.
        IWXAPI api = WXAPIFactory.createWXAPI(this, getSharedPreferences("STATE", MODE_PRIVATE).getString("appId", null));
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        PayHandler payHandler = PayChannelUtil.getPayHandler();
        // errCode travels as msg.obj, an Integer, not as arg1.
        payHandler.sendMessage(payHandler.obtainMessage(PayChannelUtil.WFT_PAY, resp.errCode));
        // Closed right away, so the screen is never seen; each answer starts it again.
        finish();
    }
}
