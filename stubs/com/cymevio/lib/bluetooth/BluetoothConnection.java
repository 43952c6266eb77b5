/*
 * Stand-in for com.cymevio.lib.bluetooth.BluetoothConnection of the private Bluetooth IC-card reader
 * library com.cymevio.lib (a device): the service UUID the app opens an RFCOMM socket with.
 */
package com.cymevio.lib.bluetooth;

public class BluetoothConnection {

    /**
     * Serial Port Profile (SPP), the profile of a serial card reader.
     */
    public static final java.util.UUID UUID = java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
