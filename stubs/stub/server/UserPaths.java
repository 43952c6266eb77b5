/*
 * Stand-in app server: SMS codes, login and the user's account (part of AppServer).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class UserPaths {
    private final SecureRandom random = new SecureRandom();
    /** The last SMS code sent to each phone. */
    private final Map<String, String> smsCodes = new HashMap<>();
    /** Users by userId. */
    final Map<String, JSONObject> users = new LinkedHashMap<>();

    UserPaths(AppServer server) {
        server.users = this;
        server.route("sms/sendShortMessage", params -> {
            sendSms(phone(params));
            return null;
        });
        server.route("user/userRegister", params -> {
            String phone = phone(params);
            checkSms(phone, AppServer.require(params, "validateCode"));
            JSONObject user = byPhone(phone);
            if (user == null) {
                user = newUser(phone);
                users.put(user.getString("userId"), user);
            }
            return user;
        });
        server.route("user/getMeterAndAccountOfUser", params -> user(params));
    }

    /** The code the stand-in "sent" by SMS to this phone, as the phone's owner would read it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** "Sends" a new SMS code to the phone. */
    void sendSms(String phone) {
        smsCodes.put(phone, String.format("%04d", random.nextInt(10000)));
    }

    /** Accepts the code last sent to the phone once; any other code is refused. */
    void checkSms(String phone, String code) {
        if (!code.equals(smsCodes.get(phone))) {
            throw new AppServer.Fault("200002", "验证码错误");
        }
        smsCodes.remove(phone);
    }

    JSONObject byPhone(String phone) {
        for (JSONObject user : users.values()) {
            if (phone.equals(user.getString("phone"))) {
                return user;
            }
        }
        return null;
    }

    JSONObject user(Map<String, String> params) {
        JSONObject user = users.get(AppServer.require(params, "userId"));
        if (user == null) {
            throw new AppServer.Fault("200004", "用户不存在");
        }
        return user;
    }

    private static String phone(Map<String, String> params) {
        String phone = AppServer.require(params, "mobileNo");
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new AppServer.Fault("200001", "手机号码格式不正确");
        }
        return phone;
    }

    private JSONObject newUser(String phone) {
        JSONObject user = new JSONObject(true);
        user.put("userId", "U" + (100000 + users.size() + 1));
        user.put("accountId", "A" + (100000 + users.size() + 1));
        user.put("phone", phone);
        user.put("userName", phone.substring(0, 3) + "****" + phone.substring(7));
        user.put("nickName", "");
        user.put("sex", "-1"); // never picked: what UserInfoActivity sends for a user without one
        user.put("signature", "");
        user.put("img", null); // no avatar yet (the app hands img to Picasso, which refuses an empty path)
        user.put("balance", "0.00");
        user.put("blockedBalance", "0.00");
        user.put("meterInfo", new JSONArray());
        user.put("bankInfo", new JSONArray());
        user.put("attentionMct", null);
        return user;
    }
}
