/*
 * Stand-in app server: profile changes with the avatar upload (multipart), the avatar itself, and feedback
 * (part of AppServer). Users live in UserPaths; a changed user is what user/getMeterAndAccountOfUser answers next.
 */
package stub.server;

import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AccountPaths {
    /** Avatar bytes by userId. */
    final Map<String, byte[]> avatars = new HashMap<>();
    /** Feedback in the order it came, each {userId, content, createTime}. */
    final List<JSONObject> opinions = new ArrayList<>();

    AccountPaths(AppServer server) {
        server.route("user/modifyUser", params -> {
            JSONObject user = server.users.user(params);
            String sex = params.get("sex");
            if (sex != null && !sex.matches("-1|1|2")) {
                throw new AppServer.Fault("200005", "性别不正确");
            }
            for (String name : new String[]{"sex", "userName", "signature"}) {
                if (params.containsKey(name)) {
                    user.put(name, params.get(name).trim());
                }
            }
            String file = params.get("file");
            if (file != null) {
                // The avatar part holds its own multipart body with one file part.
                String boundary = file.substring(2, file.indexOf("\r\n"));
                Map<String, String> parts = AppServer.parseMultipart(file.getBytes(StandardCharsets.ISO_8859_1), "boundary=" + boundary);
                if (parts.isEmpty() || parts.values().iterator().next().isEmpty()) {
                    throw new AppServer.Fault("200006", "头像文件为空");
                }
                String userId = user.getString("userId");
                avatars.put(userId, parts.values().iterator().next().getBytes(StandardCharsets.ISO_8859_1));
                user.put("img", server.url() + "user/avatar?userId=" + userId + "&v=" + avatars.get(userId).length);
            }
            return null;
        });
        server.route("user/avatar", params -> {
            byte[] avatar = avatars.get(AppServer.require(params, "userId"));
            if (avatar == null) {
                throw new AppServer.Fault("200007", "没有头像");
            }
            return avatar;
        });
        server.route("user/addOpinion", params -> {
            String userId = server.users.user(params).getString("userId");
            String content = AppServer.require(params, "content").trim();
            if (content.length() > 150) {
                throw new AppServer.Fault("200008", "意见内容不能超过150个字");
            }
            JSONObject opinion = new JSONObject(true);
            opinion.put("userId", userId);
            opinion.put("content", content);
            opinion.put("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            opinions.add(opinion);
            return null;
        });
    }
}
