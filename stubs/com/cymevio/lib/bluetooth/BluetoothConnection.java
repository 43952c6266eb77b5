/*
 * Stand-in for com.cymevio.lib.bluetooth.BluetoothConnection of the private card-reader library (a device):
 * the service UUID the app opens its RFCOMM socket to, the Serial Port Profile the reader speaks.
 */
package com.cymevio.lib.bluetooth;

public class BluetoothConnection {
    public static final java.util.UUID UUID = java.util.UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
}
