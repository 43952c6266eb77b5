/*
 * Writes purchase data to a card using the same Bluetooth reader commands as the read flow, with
 * server calls in the middle and at the end. After the 64-byte read, BUYGAS sends that data as hex
 * with the transaction batch number to the server. The server replies with 128 hex characters of
 * write data. SWR102_10064 writes those bytes back with the same zone, offset and length as the
 * read, and SYN reports the write to the server. Responses are JSON, and a responseCode of
 * "100000" means success; other codes fail the step, except one that goes to toSuccessStep.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.utils.ByteUtil;
import com.cymevio.igas.utils.SyncCardResultUtil;
import com.cymevio.igas.utils.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class GCCardWriteUtil extends CardWriteUtil {

    public static final String SUCCESS = "100000";

    public GCCardWriteUtil(Context context, BluetoothSocket bt, CardUtil.CardUtilCallback callback) {
        super(context, bt, callback);
    }

    @Override
    protected Step[] getSteps() {
        Step.INIT.setValue(0);
        Step.DOWNBIN.setValue(10);
        Step.CHECKVER.setValue(20);

        Step.CHK102.setValue(40);
        Step.RSCT102.setValue(45);
        Step.SRD102_01602.setValue(50);
        Step.CSC102.setValue(60);
        Step.SRD102_10064.setValue(70);

        Step.BUYGAS.setValue(80);
        Step.SWR102_10064.setValue(90);
        Step.SYN.setValue(95);

        Step.SUCCESS.setValue(100);

        // The order matters: BUYGAS expects the bytes of the 64-byte read, SWR102_10064 expects
        // the bytes BUYGAS yields, and SYN follows the write.
        return new Step[]{
                Step.CHK102,
                Step.RSCT102,
                Step.SRD102_01602,
                Step.CSC102,
                Step.SRD102_10064,
                Step.BUYGAS,
                Step.SWR102_10064,
                Step.SYN
        };
    }

    @Override
    protected void stepTo(Step step, Object object) {
        super.stepTo(step, object);
        switch (step) {
            case CHK102:
                btCardReader.chk102();
                break;
            case RSCT102:
                btCardReader.rsct102();
                break;
            case SRD102_01602:
                btCardReader.srd102(0, 16, 2);
                break;
            case CSC102:
                btCardReader.csc102(2, getpassword((byte[]) object));
                break;
            case SRD102_10064:
                btCardReader.srd102(1, 0, 64);
                break;
            case BUYGAS:
                getCardData(ByteUtil.bytesToHexString((byte[]) object));
                break;
            case SWR102_10064:
                // Expected to be the 64 bytes decoded in handleGetCardData; it is written with the
                // same arguments as the SRD102_10064 read.
                byte[] arr = (byte[]) object;

                btCardReader.swr102(1, 0, 64, arr);
                break;
            case SYN:
                syncWriteResult();
                break;
            default:
                break;
        }
    }

    /**
     * Same derivation as the read flow: pass[1] with its nibbles swapped, then pass[0]; pass needs
     * at least two bytes.
     */
    public byte[] getpassword(byte[] pass) {
        byte[] data = new byte[2];
        int high = 0;
        high = (pass[1] & 0xff) << 4;
        int low = 0;
        low = (pass[1] & 0xff) >> 4;
        data[0] = (byte) (high ^ low);
        data[1] = pass[0];
        return data;
    }


    /**
     * 【获取卡信息接口】
     *
     * @param cardData
     */
    public void getCardData(final String cardData) {

        Map<String, String> property = new HashMap<String, String>();
        property.put("transactionBatchNum", transactionBatchNum);
        property.put("readCardInfo", cardData);
        // Only transport exceptions fail here; every JSON response, successful or not, goes to
        // handleGetCardData.
        HttpUtil.post("meter/getCardData", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleGetCardData(jsonObject);

            }

            @Override
            public void onException(Exception exception) {
                stepFailed();
            }
        });

    }

    public void handleGetCardData(Object object) {
        JSONObject jobject = (JSONObject) object;
        // A missing responseCode comes back null, does not equal SUCCESS, and falls through to the
        // message branch.
        String resp = jobject.getString("responseCode");
        if (SUCCESS.equals(resp)) {
            JSONObject data = jobject.getJSONObject("result");
            if (data == null) {
                stepFailed();
            } else {
                String writeCard = data.getString("writeCardInfo");
                // 128 hex characters make 64 bytes, the size of the zone 1 write. Any other
                // length, missing data, or no reader fails the step.
                if (btCardReader != null && writeCard != null && writeCard.trim().length() == 128) {
                    stepSuccess(ByteUtil.hexStringToHexBytes(writeCard));
                } else {
                    stepFailed();
                }

            }
        } else if ("108516".equals(resp)) {
            toSuccessStep();
        } else {
            // The server message is shown when present; otherwise the step fails with no message.
            String str = jobject.getString("message");
            if (str != null) {
                stepFailed(str);
            } else {
                stepFailed();
            }
        }
    }

    /**
     * 【同步写卡结果接口】
     */
    public void syncWriteResult() {

        Map<String, String> property = new HashMap<String, String>();
        property.put("transactionBatchNum", transactionBatchNum);

        // Any JSON reply goes to handleWriteResult; only an exception fails the step directly.
        HttpUtil.post("meter/syncWriteResult", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleWriteResult(jsonObject);
            }

            @Override
            public void onException(Exception exception) {
                stepFailed();
            }
        });
    }

    public void handleWriteResult(Object object) {
        // The batch number is packed first so it can be saved through SyncCardResultUtil when the
        // server does not answer with SUCCESS.
        HashMap<String, String> property = new HashMap<String, String>();
        property.put("transactionBatchNum", transactionBatchNum);
        JSONObject jobject = (JSONObject) object;
        String resp = jobject.getString("responseCode");
        if (SUCCESS.equals(resp)) {
            // Null is passed because SYN yields no data for a later step.
            stepSuccess(null);
        } else {
            //提交异常，保存写卡结果
            SyncCardResultUtil.addWriteCardResult(property);
            stepFailed();
        }
    }
}
