/*
 * Base for card reads. The factory picks the concrete reader by meter type and hands it the user
 * number and org code. startRead stores a ReadCallback and runs CardUtil's step chain. The
 * overrides add ReadCallback calls on top of CardUtil's per-step callback: success fires only when
 * the chain reaches SUCCESS, and failure fires on whichever step fails.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.cymevio.igas.enums.MeterTypeEnum;

public class CardReadUtil extends CardUtil{

    String householdNum;
    String orgCode;//公司相关的编码
    ReadCallback parseCallback;

    /**
     * Returns null for any meter type the switch does not handle. For METER_TYPE_ICMETER, userNo
     * is stored as the household number.
     */
    public static CardReadUtil getCardReadUtil(Context context,BluetoothSocket bluetoothSocket,CardUtilCallback callback, MeterTypeEnum meterType, String userNo, String orgCode){
        CardReadUtil cardReadUtil = null;
        switch(meterType){
            case METER_TYPE_ICMETER:{//金卡
                cardReadUtil = new GCCardReadUtil(context,bluetoothSocket,callback);
                ((GCCardReadUtil) cardReadUtil).setHouseholdNum(userNo);
                ((GCCardReadUtil) cardReadUtil).setOrgCode(orgCode);
                break;
            }
            case SELTAZA_METER_TYPE_ICMETER:{//亿沿表
                cardReadUtil = new SeltaZaCardReadUtil(context,bluetoothSocket,callback);
                ((SeltaZaCardReadUtil) cardReadUtil).setUserNo(userNo);
                ((SeltaZaCardReadUtil) cardReadUtil).setOrgCode(orgCode);
                break;
            }
        }
        return cardReadUtil;
    }

    public void setHouseholdNum(String householdNum) {
        this.householdNum = householdNum;
    }

    public void setOrgCode(String orgCode) {
        this.orgCode = orgCode;
    }

    public CardReadUtil(Context context, BluetoothSocket bluetoothSocket, CardUtilCallback callback) {
        super(context, bluetoothSocket, callback);
    }

    /**
     * The callback must be stored before start(). downBin runs synchronously inside start(), so a
     * failure there already reaches parseCallback.
     */
    public void startRead(ReadCallback parseCallback) {
        this.parseCallback = parseCallback;
        start();
    }

    @Override
    protected void stepSuccess(Object resultMsg) {
        super.stepSuccess(resultMsg);
        // super.stepSuccess has already advanced. curStep is SUCCESS only when this call moved
        // from the last subclass step, so resultMsg is that step's result. For example, it is the
        // ReadCardMessPojo after PARSE4442_INFO.
        if (curStep == Step.SUCCESS) {
            if (parseCallback != null)
                parseCallback.success(resultMsg);
        }
    }

    @Override
    protected void stepFailed(String errMsg, Object resultMsg) {
        super.stepFailed(errMsg, resultMsg);
        if (parseCallback != null)
            parseCallback.failed(errMsg);
    }

    @Override
    protected void stepFailed(String errMsg) {
        super.stepFailed(errMsg);
        if (parseCallback != null)
            parseCallback.failed(errMsg);
    }

    @Override
    protected void stepFailed() {
        super.stepFailed();
        if (parseCallback != null)
            parseCallback.failed(null);
    }

    /**
     * Final outcome of a read. success receives the last step's result, and failed receives the
     * error text, which may be null.
     */
    public interface ReadCallback {
        public void success(Object resultMsg);
        public void failed(String errMsg);
    }
}
