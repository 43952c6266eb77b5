/*
 * Finds a Bluetooth device and hands it to BluetoothSearchHandler to connect. init must come
 * first: it registers a receiver for found, discovery-finished and adapter-state broadcasts, sets
 * up the adapter, list and handler, and asks for location permission. startSearch either turns the
 * adapter on, and the STATE_ON broadcast then calls scan, or it scans at once. scan connects
 * straight to a MAC saved in SharedPreferences or else starts discovery. Each new device goes into
 * deviceList and a DEV_FOUND message makes the handler pop it and connect; release undoes init and
 * turns the adapter off.
 */
package com.cymevio.igas.utils.bluetooth;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class BluetoothSeacher {
    /**
     * MAC last read from preferences by scan; empty when none was saved.
     */
    private String mac;

    /**
     * Used both as the preferences file name and as the key inside it.
     */
    public static final String SP_MAC = "BTMAC";
    /**
     * Message what codes read by BluetoothSearchHandler.handleMessage.
     */
    public static final int OPEN_SUCCESS = 97;
    public static final int OPEN_FAILED = 98;
    public static final int DEV_FOUND = 99;
    public static final int COUNTDOWN = 1;
    /**
     * Extra discovery runs after the first: starting at 2, the count goes 2 to 1, then 1 to 0, and
     * then 0 fails the test, so discovery runs up to three times before btCountdown.
     */
    public static final int RETRY_CNT = 2;

    /** Handler of device search for other hanlder, do not change this*/
    public BluetoothSearchHandler blueSearchHandler;
    /** Bluetooth adapter*/
    public BluetoothAdapter mBluetoothAdapter;

    /**
     * Bluetooth Connected Callback, do not change this!!!
     * If you want to add other callbacks, add them straightly.
     * */
    public interface Callback {
        /** Connected to the device through this socket */
        void btOpened(final BluetoothSocket socket);
        /** Did not support bluetooth function */
        void btNotSupport();
        /** Did not open bluetooth */
        void btNotEnable();
        /** Discovery finished all retries without finding a device */
        void btCountdown();
    }

    /** List to save devices which are found*/
    private List<BluetoothDevice> deviceList;

    /** Bluetooth Receiver, do not change this!!!*/
    private BroadcastReceiver br;

    private MVPBaseActivity context;
    private int retryCnt;
    private Callback callback;
    private boolean isSearching = false;

    public BluetoothSeacher() {}

    /**
     * Must run before any other call, because it sets the context, callback, adapter, list and
     * handler; the receiver is registered here so the state broadcast after open is heard.
     */
    public void init(final MVPBaseActivity context, final Callback callback) {
        //=========================  Register Broadcastreceiver =================================
        br = new BluetoothReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothDevice.ACTION_FOUND);
        filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(br, filter);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        deviceList = new ArrayList<>();
        blueSearchHandler = new BluetoothSearchHandler(this, callback);
        this.callback = callback;
        this.context = context;

        context.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, new MVPBaseActivity.PermissionsCallback() {
            @Override
            public void onRequestPermissionsResult(int... grantResults) {
                boolean isGrant = true;
                // 0 is PackageManager.PERMISSION_GRANTED; any denial makes isGrant false, while an
                // empty result array leaves it true and reports nothing.
                for (int grantResult : grantResults)
                    isGrant &= (grantResult==0);
                if (!isGrant)
                    callback.btNotEnable();
            }
        });
    }

    /**
     * The receiver is unregistered before the adapter is disabled, so that state broadcast is not
     * handled; afterwards the adapter and list stay null until init runs again.
     */
    public void release() {
        if (blueSearchHandler != null)
            blueSearchHandler.stop();
        if (br != null)
            context.unregisterReceiver(br);
        br = null;
        // turn off Bluetooth
        if (isSurportBluetooth())
            mBluetoothAdapter.disable();
        mBluetoothAdapter = null;
        deviceList = null;
    }

    /**
     * save last bluetooth mac address
     */
    public void saveMac(final String mac) {
    //==================     Save current device info in SharedPreference   =========================
        SharedPreferences btSP = context.getSharedPreferences(SP_MAC, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = btSP.edit();
        editor.putString(SP_MAC, mac);
        editor.commit();
    }

    /**
     * Supported means an adapter exists and reports an address; otherwise btNotSupport fires as a
     * side effect of this check.
     */
    public boolean isSurportBluetooth() {
        if(mBluetoothAdapter != null && mBluetoothAdapter.getAddress()!=null) {
            return true;
        }
        callback.btNotSupport();
        return  false;
    }
    /**
     * Returns false when there is no adapter, e.g. after release.
     */
    public boolean isOpen() {
        if (mBluetoothAdapter == null)
            return false;
        return mBluetoothAdapter.isEnabled();
    }
    /** open bluetooth */
    private void open() {
        if (mBluetoothAdapter != null)
            if (!mBluetoothAdapter.enable()) {
                LogUtil.e("mBluetoothAdapter", "disable " + mBluetoothAdapter.isEnabled());
                callback.btNotEnable();
            }
    }
    private void reload() {
        if (deviceList != null)
            deviceList.clear();
    }

    /** search devices*/
    public void startSearch() {
        retryCnt = RETRY_CNT;
        if(!isOpen()) {
            LogUtil.e("startSearch", "false");
            open();
        }
        else {
            LogUtil.e("startSearch", "true");
            scan();
        }
    }
    /**
     * A non-empty saved MAC skips discovery entirely; the empty default means no device has been
     * saved.
     */
    private void scan() {
        SharedPreferences btSP = context.getSharedPreferences(SP_MAC, Context.MODE_PRIVATE);
        mac = btSP.getString(SP_MAC, "");
        if(!mac.equals(""))
            getDevice(mac);
        else
            searchDevice();
    }

    /** connected last bluetooth device*/
    void getDevice(String mac) {
        if(isOpen()) {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(mac);
            addDevice(device);
        } else {
            callback.btNotEnable();
        }
    }

    /** discover new devices*/
    void searchDevice() {
        LogUtil.e("BluetoothSeacher", "searchDevice " + retryCnt);
        if (isOpen()) {
            LogUtil.e("BluetoothSeacher", "startDiscovery " + retryCnt) ;
            mBluetoothAdapter.startDiscovery();
        } else {
            callback.btNotEnable();
        }
        isSearching = true;
    }

    /**
     * Clearing the list drops any found devices not yet popped, and isSearching false makes the
     * receiver ignore further found and finished broadcasts.
     */
    public void stopSearchDevice() {
        if(isSurportBluetooth() && isOpen()) {
            mBluetoothAdapter.cancelDiscovery();
        }
        reload();
        isSearching = false;
    }

    public List<BluetoothDevice> getDeviceList() {
        return deviceList;
    }

    /**
     * An out-of-range index or a released list yields null; a returned device is removed, e.g.
     * index 0 on a one-item list returns it and leaves the list empty.
     */
    public BluetoothDevice popDeviceAtIndex(int idx) {
        if (deviceList == null || idx >= deviceList.size() || idx < 0)
            return null;
        BluetoothDevice device = deviceList.get(idx);
        if (device != null)
            deviceList.remove(idx);
        return device;
    }

    final static String[] BT_TYPE = {"UNKONW", "BR/EDR", "LE", "BR/EDR/LE"};

    /**
     * Add devices to list
     */
    private void addDevice(BluetoothDevice device) {
        if (!deviceList.contains(device)) {
            deviceList.add(device);
            if (blueSearchHandler != null)
                blueSearchHandler.sendEmptyMessage(BluetoothSeacher.DEV_FOUND);
            else
                System.out.println("BluetoothSearcher Handler be null");
        }
    }

    /** Bluetooth Receiver */
    private class BluetoothReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtil.e(action, action + "");
            // While searching, only the found and finished broadcasts are handled; otherwise only
            // adapter state changes are.
            if(isSearching) {
                // found device
                if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Devices with no name, or whose name lacks the fixed marker, are skipped.
                    if (device.getName() != null && device.getName().contains("GoldCard"))
                        addDevice(device);
                } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                    LogUtil.e("BluetoothSeacher", "startDiscovery " + retryCnt);
                    // Post-decrement tests the old count, so retries stop once it reaches 0 and
                    // btCountdown is called.
                    if (retryCnt-- > 0) mBluetoothAdapter.startDiscovery();
                    else callback.btCountdown();
                }
            } else {
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1);
                    LogUtil.e("ACTION_STATE_CHANGED", "" + state);
                    // Any switch to on while not searching starts a scan, which is how startSearch
                    // continues after open.
                    if (state == BluetoothAdapter.STATE_ON) {
                        scan();
                    }
                }
            }
        }
    }
}
