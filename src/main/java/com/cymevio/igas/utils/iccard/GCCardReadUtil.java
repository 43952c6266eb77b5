/*
 * Reads a card over a Bluetooth socket as a chain of reader steps, then asks the server for price
 * and volume data based on what was read. getSteps writes numbers into the shared Step constants
 * and returns the order of steps to run. stepTo issues the reader command for each step, and the
 * steps that use their object cast it to a byte array. The sequence is chk102, rsct102, a two-byte
 * srd102 read, csc102 with a code built by getpassword, and a 64-byte srd102 read. It ends by
 * sending those bytes as hex to the server.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

import com.cymevio.igas.pojo.PriceVolPojo;
import com.cymevio.igas.utils.ByteUtil;
import com.cymevio.igas.utils.net.HttpUtil;

import java.util.HashMap;
import java.util.Map;

public class GCCardReadUtil extends CardReadUtil {

    public GCCardReadUtil(Context context, BluetoothSocket bt, CardUtil.CardUtilCallback callback) {
        super(context, bt, callback);
    }

    @Override
    protected Step[] getSteps() {
        // These values go into enum constants shared by every user of Step, so each holds whatever
        // the last getSteps call set; GCCardWriteUtil sets the same numbers.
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

        // The read sequence stops at PARSE_GC102_INFO and has no BUYGAS, SWR102_10064 or SYN step;
        // PARSE_GC102_INFO is given no value above.
        return new Step[]{
                Step.CHK102,
                Step.RSCT102,
                Step.SRD102_01602,
                Step.CSC102,
                Step.SRD102_10064,
                Step.PARSE_GC102_INFO
        };
    }

    @Override
    protected void stepTo(Step step, Object object) {
        // The base handling runs before this step's reader command is issued.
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
                // The object must be a byte array of at least two bytes, or getpassword throws
                // ArrayIndexOutOfBoundsException.
                btCardReader.csc102(2, getpassword((byte[]) object));
                break;
            case SRD102_10064:
                btCardReader.srd102(1, 0, 64);
                break;
            case PARSE_GC102_INFO:
                getCardData(ByteUtil.bytesToHexString((byte[]) object));
                break;
            default:
                break;
        }
    }

    /**
     * Builds the two-byte code: byte 0 is pass[1] with its nibbles swapped, and byte 1 is pass[0].
     * Example: pass = {0x34, 0x12} gives high 0x120 and low 0x01, XOR 0x121, which the byte cast
     * cuts to 0x21, so the result is {0x21, 0x34}.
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
     * 根据卡上数据获取价格及气量信息
     *
     * @param cardData 卡上数据
     */
    public void getCardData(final String cardData) {
        Map<String, String> property = new HashMap<String, String>();
        property.put("householdNum", householdNum);
        property.put("orgCode", orgCode);
        property.put("readCardData", cardData);

        // On success the PriceVolPojo becomes the step result; a server failure passes its
        // message, and an exception fails with no message.
        HttpUtil.post("/meter/priceVol/get", property,
                PriceVolPojo.class, new HttpUtil.HttpObjectCallBack() {

                    @Override
                    public void onSuccess(Object result) {
                        PriceVolPojo ppojo = (PriceVolPojo) result;
                        stepSuccess(ppojo);
                    }

                    @Override
                    public void onFailed(String errcode, String errmsg) {
                        stepFailed(errmsg);
                    }

                    @Override
                    public void onException(Exception exception) {
                        stepFailed();
                    }
                });
    }
}
