/*
 * Opens the payment authorisation screen and later reports its outcome back to the starter through
 * a stored Handler. Epay passes the order to GetAuthCodeActivity and remembers the handler and
 * message code, while setPayBatchNum and setIs record the outcome. All state is static, so a new
 * Epay call replaces the previous handler and code.
 */
package com.cymevio.igas.utils.netrequest;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.cymevio.igas.mvp.GetAuthCodeActivity;
import com.cymevio.igas.pojo.EpayRequestPojo;

/**
 *
 * 支付助手
 *
 */

public class EpayUtil {
    private static Handler myHandler = null;
    private static boolean is = false;
    private static String payBatchNum ;
    private static int what;

    public static String getPayBatchNum() {
        return payBatchNum;
    }

    public static void setPayBatchNum(String payBatchNum) {
        EpayUtil.payBatchNum = payBatchNum;
    }

    public static boolean is() {
        return is;
    }

    public static void setIs(boolean is) {
        EpayUtil.is = is;
    }

    public static void Epay(Activity activity , Handler mHandler, EpayRequestPojo orderInfo, int mwhat){

        Intent intent = new Intent(activity, GetAuthCodeActivity.class);
        intent.putExtra("OrderInfo", orderInfo);
        activity.startActivity(intent);

        myHandler = mHandler;
        what = mwhat;

    }

    /**
     * Sends payBatchNum under the stored code from a new thread, but only when is() returns true;
     * it needs a prior Epay call for myHandler to be set.
     */
    public static void ok(){
        new Thread(new Runnable() {
            @Override
            public void run() {

                if(is()){
                    Message msg = myHandler.obtainMessage();
                    msg.what = what;
                    msg.obj = payBatchNum;
                    myHandler.sendMessage(msg);
                }

            }
        }).start();


    }



}
