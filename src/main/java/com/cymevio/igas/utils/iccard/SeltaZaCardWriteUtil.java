/*
 * Writes a 4442 card through a step sequence driven by the server: CHK4442, RSCT4442, SRD4442,
 * CHECK4442_DATA, CSC4442, SWR44442, SYN. The card contents read by SRD4442 are posted with the
 * batch number to /esmeter/writeCardMess. The reply supplies the password, data, offset and
 * length, which are kept in fields for CSC4442 and SWR44442, so those two steps rely on
 * CHECK4442_DATA having succeeded. SYN then posts the batch number to meter/syncWriteResult, and
 * its success moves the chain to SUCCESS. A "108516" reply jumps straight to SUCCESS without
 * writing to the card.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.utils.ByteUtil;
import com.cymevio.igas.utils.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class SeltaZaCardWriteUtil extends CardWriteUtil {

    /**
     * These fields are filled by checkData and read by the CSC4442 and SWR44442 steps. They are
     * unset until then.
     */
    private String password;
    private String writeData;
    private int offset;
    private int len;

    public SeltaZaCardWriteUtil(Context context, BluetoothSocket bluetoothSocket, CardUtilCallback callback) {
        super(context, bluetoothSocket, callback);
    }

    @Override
    protected Step[] getSteps() {
        return new Step[]{
                Step.CHK4442,
                Step.RSCT4442,
                Step.SRD4442,
                Step.CHECK4442_DATA,
                Step.CSC4442,
                Step.SWR44442,
                Step.SYN
        };
    }

    @Override
    protected void stepTo(Step nextStep, Object resultMsg) {
        super.stepTo(nextStep,resultMsg);
        switch (nextStep) {
            case CHK4442: {
                btCardReader.chk4442();
                break;
            }
            case SRD4442: {
                btCardReader.srd4442(0,256);
                break;
            }
            case CHECK4442_DATA: {
                // resultMsg is the byte array passed on from the SRD4442 reply.
                byte[] rsctData = (byte[]) resultMsg;
                String cardData = ByteUtil.bytesToHexString(rsctData);
                checkData(cardData);
                break;
            }
            case RSCT4442: {
                btCardReader.rsct4442();
                break;
            }
            case CSC4442: {
                // The server's password hex string is converted to bytes and sent together with
                // the constant 3.
                btCardReader.csc4442(3, ByteUtil.hexStringToHexBytes(password));
                break;
            }
            case SWR44442: {
                byte[] writeDataBytes = ByteUtil.hexStringToHexBytes(writeData);
                // Offset, length and data all come from the checkData reply.
                btCardReader.swr4442(offset,len,writeDataBytes);
                break;
            }
            case SYN: {
                syncWriteResult();
                break;
            }
        }
    }

    private void checkData(String cardData) {
        Map<String,String> param = new HashMap<>(1);
        param.put("transactionBatchNum",transactionBatchNum);
        param.put("readCardData",cardData);
        HttpUtil.post("/esmeter/writeCardMess", param, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onException(Exception exp) {
                stepFailed();
            }

            @Override
            public void onResponse(JSONObject json) {
                String responseCode = json.getString("responseCode");
                // Advances with null because the later steps read the stored fields rather than
                // resultMsg.
                if ("100000".equals(responseCode)) {
                    JSONObject result = json.getJSONObject("result");
                    password = result.getString("cardPass");
                    writeData = result.getString("cardData");
                    offset = result.getIntValue("offset");
                    len = result.getIntValue("cardDataLen");
                    stepSuccess(null);
                } else if ("108516".equals(responseCode)) {
                    // Skips CSC4442, SWR44442 and SYN, so nothing is written and no sync is
                    // posted.
                    toSuccessStep();
                } else {
                    // Any other code fails the step with the server's message text.
                    stepFailed(json.getString("message"));
                }
            }
        });
    }

    private void syncWriteResult() {
        Map<String,String> property = new HashMap<>();
        // Only the batch number is sent; the server matches it against the earlier writeCardMess
        // request.
        property.put("transactionBatchNum",transactionBatchNum);
        // Only "100000" advances; any other response code fails the step.
        HttpUtil.post("meter/syncWriteResult", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject json) {
                String responseCode = json.getString("responseCode");
                if ("100000".equals(responseCode)) {
                    stepSuccess(null);
                } else {
                    stepFailed(json.getString("message"));
                }
            }

            @Override
            public void onException(Exception exp) {
                stepFailed();
            }
        });
    }
}
