/*
 * Turns a found device into a connected RFCOMM socket. On DEV_FOUND it pops the first device,
 * stops the search, shuts down any earlier connect thread and starts a worker that tries up to
 * three connects. The worker posts OPEN_SUCCESS with the MAC, or OPEN_FAILED after the last
 * failure, back to this handler. OPEN_SUCCESS saves the MAC and passes the socket to the callback,
 * while OPEN_FAILED restarts discovery. socket, device and isRunning are shared between the
 * handler thread and the worker.
 */
package com.cymevio.igas.utils.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.cymevio.lib.bluetooth.BluetoothConnection;

import java.io.IOException;
import java.lang.ref.WeakReference;

public class BluetoothSearchHandler extends Handler {

    /**
     * Held weakly so the handler does not keep the callback alive; once stop clears it, btOpened
     * is no longer delivered.
     */
    private WeakReference<BluetoothSeacher.Callback> callbackRef;
    private BluetoothDevice device;
    /**
     * Written by the worker thread and read on the handler thread, hence volatile.
     */
    private volatile BluetoothSocket socket;
    private Thread thread;
    /**
     * Cancel flag that the worker checks before each attempt and after connect returns.
     */
    private volatile boolean isRunning = false;
    private BluetoothSeacher bluetoothSeacher;

    public BluetoothSearchHandler(BluetoothSeacher bluetoothSeacher, BluetoothSeacher.Callback callback) {
        // The no-argument constructor binds to the creating thread's looper, so the worker's
        // messages are handled on that thread.
        super();
        this.bluetoothSeacher = bluetoothSeacher;
        this.callbackRef = new WeakReference<>(callback);
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case BluetoothSeacher.COUNTDOWN:
                BluetoothSeacher.Callback callback = callbackRef.get();
                break;
            case BluetoothSeacher.OPEN_FAILED:
                // Restarts discovery; the retry count in BluetoothSeacher is not reset here.
                bluetoothSeacher.searchDevice();
                break;
            case BluetoothSeacher.OPEN_SUCCESS:
                // The MAC is saved so the next scan connects directly, and the socket passed on is
                // the one the worker just connected.
                String mac = (String) msg.obj;
                bluetoothSeacher.saveMac(mac);
                callback = callbackRef.get();
                if (callback != null)
                    callback.btOpened(socket);
                break;
            case BluetoothSeacher.DEV_FOUND:
                // Index 0 takes the oldest queued device.
                device = bluetoothSeacher.popDeviceAtIndex(0);
                if (device != null) {
                    callback = callbackRef.get();
                    if (callback != null) {
                        // Discovery is cancelled before connecting, and any earlier connect thread
                        // is interrupted, and its socket closed, until it ends.
                        bluetoothSeacher.stopSearchDevice();
                        // Loops until the previous worker ends: closing its socket makes a
                        // blocking connect throw, and isRunning false stops further attempts.
                        while (thread != null && thread.isAlive()) {
                            isRunning = false;
                            thread.interrupt();
                            try {
                                BluetoothSocket old = socket;
                                if (old != null)
                                    old.close();
                            } catch (IOException ignored) {
                            }
                        }
                        thread = null;
                        isRunning = true;
                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Looper.prepare();
                                // Try to connect up to three times
                                int retryCnt = 3;
                                // Post-decrement means attempts run with the count at 3, 2 and 1;
                                // after the third failure it is 0, which triggers OPEN_FAILED.
                                while (retryCnt-- > 0 && isRunning) {
                                    try {
                                        // Closes the socket left by a failed attempt before
                                        // opening a new one.
                                        if (socket != null)
                                            socket.close();
                                        socket = device.createRfcommSocketToServiceRecord(BluetoothConnection.UUID);
                                        socket.connect();
                                        // If cancelled during connect, no success is posted.
                                        if (isRunning) {
                                            String mac = device.getAddress();
                                            Message msg = obtainMessage();
                                            msg.what = BluetoothSeacher.OPEN_SUCCESS;
                                            msg.obj = mac;
                                            sendMessage(msg);
                                        } else {
                                            return;
                                        }
                                        isRunning = false;
                                        return;
                                    } catch (Exception e) {
                                        // Only the last failure clears socket and device and
                                        // reports OPEN_FAILED; earlier failures just retry.
                                        if (retryCnt <= 0) {
                                            isRunning = false;
                                            socket = null;
                                            device = null;
                                            sendEmptyMessage(BluetoothSeacher.OPEN_FAILED);
                                        }
                                        System.err.println("connect socket failed");
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });
                        thread.start();
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Clears the callback and the flag, so the worker makes no further attempt and posts no
     * success after its current connect returns.
     */
    public void stop() {
        if (callbackRef != null)
            callbackRef.clear();

        isRunning = false;

        if (thread != null)
            thread = null;
    }
}
