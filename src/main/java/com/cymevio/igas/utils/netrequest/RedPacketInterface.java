/*
 * Callback that receives a fastjson JSONObject through onSucess.
 */
package com.cymevio.igas.utils.netrequest;

import com.alibaba.fastjson.JSONObject;

public interface RedPacketInterface {

    void onSucess(JSONObject object);

}
