/*
 * Stand-in for the private Bluetooth IC-card reader library com.cymevio.lib (a device): the application
 * registers itself with it at start; a reader made on a connected Bluetooth socket answers each command through
 * the handler it was given (Message.what = the command, obj = its result), as the library does.
 * The reader holds the one card a test put in it (insert102 / insert4442): an AT88SC102 (zone 0 = the 22-byte
 * system zone with the 2-byte security code at bytes 10-11, zone 1 = application zone 1, zone 2 = application
 * zone 2, 64 bytes each) or an SLE4442 (256 bytes of main memory, the first 32 write-protected, and a 3-byte
 * security code). rsct* answers the tries left on the card's error counter (4 on a 102, 3 on a 4442); a wrong
 * code presented with csc* takes one, the right one restores them, none left locks the card. Writes need the
 * code presented in this session (until release()). The reader's own version check accepts any firmware image.
 */
package com.cymevio.lib;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.util.Arrays;

public class BTCardReader {
    /** Message.what of each command, as the reader library answers them. */
    public static final int CHK102 = 1, SRD102 = 2, SWR102 = 3, CSC102 = 4, RSCT102 = 7;
    public static final int CHK4442 = 17, SRD4442 = 18, SWR4442 = 19, CSC4442 = 20, RSCT4442 = 23;
    public static final int CHECKVERSION = 90;
    /** Message.what when the Bluetooth link is gone. */
    public static final int DISCONNECTED = -99;
    private static final String OK = "1";
    private static final String FAILED = "0";

    private static Context context;
    private static Card card;
    private final BluetoothSocket socket;
    private final Handler handler;

    /** One card's memory and security state. */
    public static final class Card {
        final int type;
        final byte[][] zones;
        final byte[] code;
        final int maxTries;
        int tries;
        boolean verified;

        Card(int type, byte[] code, int maxTries, byte[]... zones) {
            this.type = type;
            this.code = code;
            this.maxTries = maxTries;
            this.tries = maxTries;
            this.zones = zones;
        }

        /** The bytes held at zone/offset (a 4442 has one zone, 0), or null outside the card's memory. */
        public byte[] read(int zone, int offset, int length) {
            if (zone < 0 || zone >= zones.length || offset < 0 || length < 0 || offset + length > zones[zone].length) {
                return null;
            }
            return Arrays.copyOfRange(zones[zone], offset, offset + length);
        }

        public int triesLeft() {
            return tries;
        }

        boolean present(int length, byte[] presented) {
            if (tries == 0 || presented == null || length != code.length) {
                return false;
            }
            verified = Arrays.equals(presented, type == 102 ? read(0, 10, 2) : code);
            tries = verified ? maxTries : tries - 1;
            return verified;
        }

        boolean write(int zone, int offset, int length, byte[] data) {
            boolean writable = verified && data != null && data.length >= length && read(zone, offset, length) != null
                    && (type == 102 || offset >= 32);
            if (writable) {
                System.arraycopy(data, 0, zones[zone], offset, length);
            }
            return writable;
        }
    }

    public static void register(Context app) {
        context = app.getApplicationContext();
    }

    /** Puts an AT88SC102 card in the reader: its system zone (22 bytes) and application zones 1 and 2 (64 bytes). */
    public static Card insert102(byte[] systemZone, byte[] zone1, byte[] zone2) {
        // a 102 keeps its 2-byte security code in its system zone (bytes 10-11)
        card = new Card(102, new byte[2], 4, Arrays.copyOf(systemZone, 22), Arrays.copyOf(zone1, 64), Arrays.copyOf(zone2, 64));
        return card;
    }

    /** Puts an SLE4442 card in the reader: its main memory (256 bytes) and security code (3 bytes). */
    public static Card insert4442(byte[] memory, byte[] code) {
        card = new Card(4442, Arrays.copyOf(code, 3), 3, Arrays.copyOf(memory, 256));
        return card;
    }

    public static void removeCard() {
        card = null;
    }

    /** The card in the reader, or null. */
    public static Card card() {
        return card;
    }

    public BTCardReader(BluetoothSocket socket, Handler handler) {
        this.socket = socket;
        this.handler = handler;
    }

    private void answer(int what, Object result) {
        boolean linked = socket != null && socket.isConnected();
        handler.obtainMessage(linked ? what : DISCONNECTED, linked ? result : null).sendToTarget();
    }

    /** The inserted card if it is of this type. */
    private static Card card(int type) {
        return card != null && card.type == type ? card : null;
    }

    private static String ok(boolean done) {
        return done ? OK : FAILED;
    }

    public void checkversion(int major, int minor, int build, int revision, byte[] bin) {
        answer(CHECKVERSION, ok(bin != null && bin.length > 0));
    }

    public void chk102() {
        answer(CHK102, ok(card(102) != null));
    }

    public void rsct102() {
        answer(RSCT102, card(102) == null ? FAILED : String.valueOf(card.tries));
    }

    public void srd102(int zone, int offset, int length) {
        answer(SRD102, card(102) == null ? null : card.read(zone, offset, length));
    }

    public void csc102(int length, byte[] code) {
        answer(CSC102, ok(card(102) != null && card.present(length, code)));
    }

    public void swr102(int zone, int offset, int length, byte[] data) {
        answer(SWR102, ok(card(102) != null && card.write(zone, offset, length, data)));
    }

    public void chk4442() {
        answer(CHK4442, ok(card(4442) != null));
    }

    public void rsct4442() {
        answer(RSCT4442, card(4442) == null ? FAILED : String.valueOf(card.tries));
    }

    public void srd4442(int offset, int length) {
        answer(SRD4442, card(4442) == null ? null : card.read(0, offset, length));
    }

    public void csc4442(int length, byte[] code) {
        answer(CSC4442, ok(card(4442) != null && card.present(length, code)));
    }

    public void swr4442(int offset, int length, byte[] data) {
        answer(SWR4442, ok(card(4442) != null && card.write(0, offset, length, data)));
    }

    /** Ends the session with the reader: the card asks for its security code again. */
    public void release() {
        if (card != null) {
            card.verified = false;
        }
    }
}
