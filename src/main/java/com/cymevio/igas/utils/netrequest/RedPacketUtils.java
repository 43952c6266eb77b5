/*
 * Declares a static queryRedPacket taking a context, mobile, status and callback; its body is
 * empty.
 */
package com.cymevio.igas.utils.netrequest;

import android.content.Context;

public class RedPacketUtils {

    public static void queryRedPacket(Context context, final String userMobile,
                                      final String redPackStatus, final RedPacketInterface redPacketInterface) {
    }
}
