/*
 * Turns messages posted by the Bluetooth card reader into step outcomes on a CardUtil. msg.what
 * selects the case. Status cases compare msg.obj with string codes, and data cases require a byte
 * array. A match calls stepSuccess, which advances the chain; a mismatch calls stepFailed with the
 * matching error text prepared by CardUtil.initMsg. CardUtil creates this handler in its
 * constructor with the no-argument Handler constructor, so messages are handled on the Looper of
 * the thread that built the CardUtil.
 */
package com.cymevio.igas.utils.iccard;

import android.os.Handler;
import android.os.Message;

/**
 * 蓝牙插卡器消息处理类
 */

public class CardHandler extends Handler{

    /**
     * The CardUtil whose current step each incoming message completes.
     */
    CardUtil cardUtil;

    public CardHandler(CardUtil cardUtil) {
        super();
        this.cardUtil = cardUtil;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            // disconnect() only notifies the callback when the chain has not already reached
            // SUCCESS.
            case -99:
                // 蓝牙断开
                cardUtil.disconnect();
                break;
            case -1:
                // 超时
                cardUtil.stepTimeout();
                break;
            // String.equals never matches null, so a null obj fails just like any code other than
            // "1".
            case 1:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed(cardUtil.errChk);
                break;
            case 2:
                // instanceof is false for null, so a null obj fails with errSrd. The bytes become
                // the resultMsg of the next step.
                if (msg.obj instanceof byte[] && msg.obj != null) {
                    byte[] resultBytes = (byte[]) msg.obj;
                    cardUtil.stepSuccess(resultBytes);
                } else {
                    cardUtil.stepFailed(cardUtil.errSrd);
                }
                break;
            case 3:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed(cardUtil.errSwr);
                break;
            case 4:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed(cardUtil.errCsc);
                break;
            case 7:
                // Three codes count as success. Any other value fails and is passed along as
                // resultMsg, so the callback can see what the reader returned.
                if ("4".equals(msg.obj) || "3".equals(msg.obj) || "2".equals(msg.obj)) {
                    cardUtil.stepSuccess(null);
                } else {
                    cardUtil.stepFailed(cardUtil.errRsct, msg.obj);
                }
                break;
            // Cases 17 to 20 apply the same checks and error texts as cases 1 to 4.
            case 17:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed(cardUtil.errChk);
                break;
            case 18:
                if (msg.obj instanceof byte[] && msg.obj != null) {
                    byte[] resultBytes = (byte[]) msg.obj;
                    cardUtil.stepSuccess(resultBytes);
                } else {
                    cardUtil.stepFailed(cardUtil.errSrd);
                }
                break;
            case 19:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed(cardUtil.errSwr);
                break;
            case 20:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed(cardUtil.errCsc);
                break;
            case 23:
                // Unlike case 7, only "3" is accepted here.
                if ("3".equals(msg.obj)) {
                    cardUtil.stepSuccess(null);
                } else {
                    cardUtil.stepFailed(cardUtil.errRsct, msg.obj);
                }
                break;
            case 90:
                if ("1".equals(msg.obj))
                    cardUtil.stepSuccess(null);
                else
                    cardUtil.stepFailed();
                break;
        }
    }
}
