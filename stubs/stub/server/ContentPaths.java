/*
 * Stand-in app server: share pages, red-packet share activities, the group-deals shop (goods types, goods, clicks),
 * safety and notice items, and the version check with its download (part of AppServer).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ContentPaths {
    private final AppServer server;
    /** Share records by shareId, each {shareId, activityId, userId, shareTime}. */
    final Map<String, JSONObject> shareHistory = new HashMap<>();
    /** How often the shop was entered ("index") and each goods item was opened (its id). */
    final Map<String, Integer> clicks = new HashMap<>();
    private int shareCount;

    ContentPaths(AppServer server) {
        this.server = server;
        server.route("common/getSharePage", params -> {
            JSONObject page = server.seed.getJSONObject("sharePages").getJSONObject(AppServer.require(params, "shareTopicCode"));
            if (page == null) {
                throw new AppServer.Fault("300001", "分享页面不存在");
            }
            return page;
        });
        server.route("redpack/activity/get", params -> running(params.get("cityCode"), params.get("orgCode")));
        server.route("redpack/activity/addShareHistory", params -> {
            String userId = server.users.user(params).getString("userId");
            JSONObject act = runningActivity(AppServer.require(params, "activityId"));
            JSONObject share = new JSONObject(true);
            share.put("shareId", "SH" + (100000 + ++shareCount));
            share.put("activityId", act.getString("actId"));
            share.put("userId", userId);
            share.put("shareTime", now());
            shareHistory.put(share.getString("shareId"), share);
            JSONObject result = new JSONObject();
            result.put("shareId", share.getString("shareId"));
            return result;
        });
        server.route("redpack/activity/removeShareHistory", params -> {
            String userId = server.users.user(params).getString("userId");
            String activityId = AppServer.require(params, "activityId");
            JSONObject last = null;
            for (JSONObject share : shareHistory.values()) {
                if (share.getString("userId").equals(userId) && share.getString("activityId").equals(activityId)
                        && (last == null || share.getString("shareId").compareTo(last.getString("shareId")) > 0)) {
                    last = share;
                }
            }
            if (last == null) {
                throw new AppServer.Fault("300003", "没有分享记录");
            }
            shareHistory.remove(last.getString("shareId"));
            return null;
        });
        server.route("common/ju/goodsTypeList", params -> server.seed.getJSONArray("goodsTypes"));
        server.route("common/ju/goodsList", this::goodsList);
        server.route("common/ju/indexClick", params -> {
            clicks.merge("index", 1, Integer::sum);
            return new JSONObject();
        });
        server.route("common/ju/goodsClick", params -> {
            String goodsId = AppServer.require(params, "goodsId");
            if (goods(goodsId) == null) {
                throw new AppServer.Fault("300004", "商品不存在");
            }
            clicks.merge(goodsId, 1, Integer::sum);
            return new JSONObject();
        });
        server.route("common/selectSafeInfos", params -> byMerchant("safeInfos", params));
        server.route("common/selectNoticeInfos", params -> byMerchant("noticeInfos", params));
        server.route("common/getVersions", this::versions);
        server.route("appdownload/IGas.apk", params -> {
            JSONArray versions = server.seed.getJSONArray("versions");
            String latest = versions.getJSONObject(versions.size() - 1).getString("versionName");
            return ("IGas " + latest).getBytes(StandardCharsets.UTF_8);
        });
    }

    private Object goodsList(Map<String, String> params) {
        int pageNo = Integer.parseInt(AppServer.require(params, "pageNo"));
        int num = Integer.parseInt(AppServer.require(params, "num"));
        String levelOne = params.get("levelOneTypeId");
        String levelTwo = params.get("levelTwoTypeId");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject item : server.seed.getJSONArray("goods").toJavaList(JSONObject.class)) {
            if (matches(levelOne, item.getString("levelOneTypeId")) && matches(levelTwo, item.getString("levelTwoTypeId"))) {
                found.add(item);
            }
        }
        String sort = String.valueOf(params.get("sort"));
        if (sort.equals("1")) {
            found.sort(Comparator.comparingInt((JSONObject item) -> item.getIntValue("salesVolume")).reversed());
        } else if (sort.equals("2")) {
            found.sort(Comparator.comparing((JSONObject item) -> item.getBigDecimal("currentPrice")));
        } else {
            found.sort(Comparator.comparing((JSONObject item) -> item.getString("createTime")).reversed());
        }
        JSONObject page = new JSONObject(true);
        int from = Math.min(found.size(), Math.max(0, (pageNo - 1) * num));
        page.put("list", new JSONArray(new ArrayList<Object>(found.subList(from, Math.min(found.size(), from + num)))));
        page.put("count", String.valueOf(found.size()));
        page.put("totalPage", String.valueOf((found.size() + num - 1) / num));
        return page;
    }

    /**
     * Compares the app's version (request header "version") with the versions in the seed: newer ones give
     * isupdate 0 (one of them forced), 1 (one asks to notify) or 2, none gives 3; remark joins their remarks.
     */
    private Object versions(Map<String, String> params) {
        String current = params.getOrDefault("header.version", "");
        boolean force = false;
        boolean notify = false;
        List<String> remarks = new ArrayList<>();
        String latest = current;
        for (JSONObject version : server.seed.getJSONArray("versions").toJavaList(JSONObject.class)) {
            String name = version.getString("versionName");
            if (compareVersions(name, current) > 0) {
                force |= version.getBooleanValue("force");
                notify |= !Boolean.FALSE.equals(version.getBoolean("notify"));
                remarks.add(version.getString("remark"));
                latest = compareVersions(name, latest) > 0 ? name : latest;
            }
        }
        JSONObject update = new JSONObject(true);
        update.put("isupdate", remarks.isEmpty() ? "3" : force ? "0" : notify ? "1" : "2");
        update.put("remark", String.join("&&", remarks));
        update.put("versionName", latest);
        return update;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.isEmpty() ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int diff = (i < x.length ? Integer.parseInt(x[i]) : 0) - (i < y.length ? Integer.parseInt(y[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private Object byMerchant(String key, Map<String, String> params) {
        JSONArray items = server.seed.getJSONObject(key).getJSONArray(AppServer.require(params, "merchantCode"));
        return items == null ? new JSONArray() : items;
    }

    /** The activities running now for this city and organisation (an activity with no city or org is for all). */
    private JSONArray running(String cityCode, String orgCode) {
        JSONArray running = new JSONArray();
        String now = now();
        for (JSONObject act : server.seed.getJSONArray("redPacketActivities").toJavaList(JSONObject.class)) {
            if ("1".equals(act.getString("actStatus")) && now.compareTo(act.getString("begAct")) >= 0
                    && now.compareTo(act.getString("endAct")) <= 0
                    && matches(act.getString("cityCode"), cityCode) && matches(act.getString("orgCode"), orgCode)) {
                running.add(act);
            }
        }
        return running;
    }

    private JSONObject runningActivity(String actId) {
        for (JSONObject act : running(null, null).toJavaList(JSONObject.class)) {
            if (actId.equals(act.getString("actId"))) {
                return act;
            }
        }
        throw new AppServer.Fault("300002", "活动不存在或已结束");
    }

    JSONObject goods(String goodsId) {
        for (JSONObject item : server.seed.getJSONArray("goods").toJavaList(JSONObject.class)) {
            if (goodsId.equals(item.getString("id"))) {
                return item;
            }
        }
        return null;
    }

    /** An empty filter matches everything. */
    private static boolean matches(String filter, String value) {
        return filter == null || filter.isEmpty() || filter.equals(value);
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
