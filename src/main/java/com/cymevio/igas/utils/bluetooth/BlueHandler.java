/*
 * Runs a Bluetooth RFCOMM connection to a device found by BluetoothSeacher, with message codes on
 * this Handler acting as the steps. Code 99 takes the first found device, stops the search, ends
 * any earlier connect thread and starts a worker that tries to connect. The worker posts 97 on
 * success or 98 after its third failure. Code 97 saves the address and hands the socket to the
 * callback, 98 restarts the search, and 1 forwards a countdown tick. The socket, the running flag
 * and the worker thread are shared between the handler's looper and the worker.
 */
package com.cymevio.igas.utils.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.cymevio.igas.App;
import com.cymevio.lib.bluetooth.BluetoothConnection;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class BlueHandler extends Handler {

    /**
     * Held weakly, and every use checks for null, so nothing is called once the callback is gone
     * or stop() has cleared it.
     */
    private WeakReference<BluetoothSeacher.Callback> callbackRef = null;

    private BluetoothDevice device;

    /**
     * Written by the worker thread and read on the handler's thread when 97 arrives or a new 99
     * ends the old attempt.
     */
    private volatile BluetoothSocket socket;

    private volatile boolean isRunning = false;

    private Thread t;

    public BlueHandler(BluetoothSeacher.Callback callback) {
        callbackRef = new WeakReference<>(callback);
        Log.e("", callbackRef.get().toString());
        Log.e("", callbackRef.get().toString());
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                BluetoothSeacher.Callback callback = callbackRef.get();
                if (callback != null) {
                    callback.btCountdown();
                }
                break;
            case 99:
                device = BluetoothSeacher.popDeviceAtIndex(0);
                if (device != null) {
                    final BluetoothSeacher.Callback c = callbackRef.get();
                    if (c != null) {
                        BluetoothSeacher.stopSearchDevice();

                        // Spins until any earlier worker has ended. Clearing the flag stops its
                        // retries, and closing its socket makes a blocked connect() throw so that
                        // thread can leave.
                        while (t != null && t.isAlive()) {
                            isRunning = false;
                            t.interrupt();
                            try {
                                BluetoothSocket old = socket;
                                if (old != null) {
                                    old.close();
                                }
                            } catch (IOException ignored) {
                            }
                        }
                        t = null;
                        isRunning = true;
                        t = new Thread(new Runnable() {

                            @Override
                            public void run() {
                                Looper.prepare();
                                // The check passes with retry at 3, 2 and 1, so there are three
                                // attempts. After the third failure retry is 0, and only then is
                                // 98 sent.
                                int retry = 3;
                                // try to connect up to three times, then fall back to searching again
                                while (retry-- > 0 && isRunning) {
                                    try {
                                        Thread.sleep(1000);
                                        if (socket != null) {
                                            socket.close();
                                        }
                                        socket = device.createRfcommSocketToServiceRecord(BluetoothConnection.UUID);
                                        socket.connect();
                                        // Checked again after the blocking connect, so a stop() or
                                        // a newer 99 during the attempt keeps the success from
                                        // being reported.
                                        if (isRunning) {
                                            String mac = device.getAddress();
                                            Message msg = obtainMessage();
                                            msg.what = 97;
                                            msg.obj = mac;
                                            sendMessage(msg);
                                            isRunning = false;
                                        }
                                        break;
                                    } catch (Exception e) {
                                        if (retry <= 0) {
                                            isRunning = false;
                                            sendEmptyMessage(98);
                                        }
                                        System.err.println("connect socket failed");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        t.start();
                    }
                }
                break;
            case 98:
                BluetoothSeacher.reSearchDevice();
                break;
            case 97:
                // 开启蓝牙
                BluetoothSeacher.saveMac(App.getInstance(), (String) msg.obj);
                BluetoothSeacher.Callback c = callbackRef.get();
                if (c != null)
                    c.btOpened(socket);
                break;
        }
    }

    /**
     * Clears the callback so later messages reach no one, and stops the worker's loop. A worker
     * already inside connect() finishes that attempt but does not report a success.
     */
    public void stop() {
        if (callbackRef != null) {
            callbackRef.clear();
        }
        isRunning = false;
        if (t != null) {
            t = null;
        }
    }
}
