/*
 * Reads a 4442 card by adding three steps after the version check: CHK4442, then SRD4442, then
 * PARSE4442_INFO. The first two are completed by CardHandler messages. The bytes returned by
 * SRD4442 are hex-encoded and posted with userNo and orgCode to /esmeter/readCardMess, and the
 * HTTP callback completes the last step. The parsed ReadCardMessPojo becomes the result handed to
 * ReadCallback at SUCCESS. A card type other than "12" fails the read.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.cymevio.igas.pojo.ReadCardMessPojo;
import com.cymevio.igas.utils.ByteUtil;
import com.cymevio.igas.utils.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class SeltaZaCardReadUtil extends CardReadUtil {

    String userNo;

    public SeltaZaCardReadUtil(Context context, BluetoothSocket bluetoothSocket, CardUtilCallback callback) {
        super(context, bluetoothSocket, callback);
    }

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /**
     * Runs from CardUtil's constructor, so it returns a constant list and reads no fields.
     */
    @Override
    protected Step[] getSteps() {
        return new Step[]{
                Step.CHK4442,
                Step.SRD4442,
                Step.PARSE4442_INFO
        };
    }

    @Override
    protected void stepTo(Step nextStep, Object resultMsg) {
        // The super call sets curStep and notifies the callback before this class issues its own
        // command.
        super.stepTo(nextStep,resultMsg);
        switch (nextStep) {
            case CHK4442: {
                btCardReader.chk4442();
                break;
            }
            case SRD4442: {
                // The byte array returned by this read arrives, through CardHandler, as resultMsg
                // of PARSE4442_INFO.
                btCardReader.srd4442(0,256);
                break;
            }
            case PARSE4442_INFO: {
                byte[] data = (byte[]) resultMsg;
                String cardData = ByteUtil.bytesToHexString(data);
                parse4442Info(cardData);
                break;
            }
        }
    }

    /**
     * orgCode is inherited from CardReadUtil. userNo must be set before start(), or a null value
     * is posted.
     */
    private void parse4442Info(String cardData) {
        Map<String,String> param = new HashMap<>(1);
        param.put("cardData",cardData);
        param.put("userNo", userNo);
        param.put("orgCode", orgCode);
        HttpUtil.post("/esmeter/readCardMess", param, ReadCardMessPojo.class, new HttpUtil.HttpObjectCallBack() {
            @Override
            public void onSuccess(Object object) {
                ReadCardMessPojo readCardMessPojo = (ReadCardMessPojo) object;
                String cardLx = readCardMessPojo.getCardLx();
                // Only card type "12" is accepted. The pojo is passed on and becomes the final
                // read result.
                if("12".equals(cardLx)){
                    stepSuccess(readCardMessPojo);
                }else{
                    stepFailed("卡类型不支持");
                }
            }

            @Override
            public void onFailed(String code, String message) {
                // Server failures pass the server's message, while exceptions report no message.
                stepFailed(message);
            }

            @Override
            public void onException(Exception exp) {
                stepFailed();
            }
        });
    }

    @Override
    protected void stepSuccess(Object resultMsg) {
        super.stepSuccess(resultMsg);
        if (curStep == Step.SUCCESS) {
            if (this.parseCallback != null)
                this.parseCallback.success(resultMsg);
        }
    }

    @Override
    protected void stepFailed(String errMsg) {
        super.stepFailed(errMsg);
        if (this.parseCallback != null)
            this.parseCallback.failed(errMsg);
    }

    @Override
    protected void stepFailed() {
        super.stepFailed();
        if (this.parseCallback != null)
            this.parseCallback.failed(null);
    }
}
