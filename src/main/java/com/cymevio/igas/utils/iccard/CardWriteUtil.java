/*
 * Base for card writes. startWrite stores the transaction batch number for subclasses to send to
 * the server, then runs CardUtil's step chain. Results reach the caller only through
 * CardUtilCallback.
 */
package com.cymevio.igas.utils.iccard;

import android.bluetooth.BluetoothSocket;
import android.content.Context;

public class CardWriteUtil extends CardUtil{

    String transactionBatchNum;

    public CardWriteUtil(Context context, BluetoothSocket bluetoothSocket, CardUtilCallback callback) {
        super(context, bluetoothSocket, callback);
    }

    public void startWrite(String transactionBatchNum) {
        this.transactionBatchNum = transactionBatchNum;
        start();
    }
}
