/*
 * Stand-in for the private Bluetooth IC-card reader library com.cymevio.lib (a device): the application
 * registers itself with it at start; a reader made on a Bluetooth socket answers each command through the
 * handler it was given (Message.what = the command, obj = its result), as the library does.
 * No card memory yet: every card command is answered as by a reader with no card inserted, the reader's own
 * version check passes.
 */
package com.cymevio.lib;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

public class BTCardReader {
    /** Message.what of each command, as the reader library answers them. */
    public static final int CHK102 = 1, SRD102 = 2, SWR102 = 3, CSC102 = 4, RSCT102 = 7;
    public static final int CHK4442 = 17, SRD4442 = 18, SWR4442 = 19, CSC4442 = 20, RSCT4442 = 23;
    public static final int CHECKVERSION = 90;
    private static final String OK = "1";
    private static final String NO_CARD = "0";

    private static Context context;
    private final BluetoothSocket socket;
    private final Handler handler;

    public static void register(Context app) {
        context = app.getApplicationContext();
    }

    public BTCardReader(BluetoothSocket socket, Handler handler) {
        this.socket = socket;
        this.handler = handler;
    }

    private void answer(int what, Object result) {
        handler.obtainMessage(what, result).sendToTarget();
    }

    public void checkversion(int major, int minor, int build, int revision, byte[] bin) {
        answer(CHECKVERSION, OK);
    }

    public void chk102() {
        answer(CHK102, NO_CARD);
    }

    public void rsct102() {
        answer(RSCT102, NO_CARD);
    }

    public void srd102(int zone, int offset, int length) {
        answer(SRD102, null);
    }

    public void csc102(int zone, byte[] password) {
        answer(CSC102, NO_CARD);
    }

    public void swr102(int zone, int offset, int length, byte[] data) {
        answer(SWR102, NO_CARD);
    }

    public void chk4442() {
        answer(CHK4442, NO_CARD);
    }

    public void rsct4442() {
        answer(RSCT4442, NO_CARD);
    }

    public void srd4442(int offset, int length) {
        answer(SRD4442, null);
    }

    public void csc4442(int length, byte[] password) {
        answer(CSC4442, NO_CARD);
    }

    public void swr4442(int offset, int length, byte[] data) {
        answer(SWR4442, NO_CARD);
    }

    /** Ends the session with the reader. */
    public void release() {
    }
}
