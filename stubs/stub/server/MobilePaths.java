/*
 * Stand-in app server: phone top-up. A number's operator and its face and actual prices come from the seeded
 * number segments; a top-up order must name a price of the search it follows, made for its number; each user's
 * top-ups are kept as their recent numbers and listed in their orders (part of AppServer).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobilePaths {
    /** Operator searches by searchId. */
    private final Map<String, JSONObject> searches = new HashMap<>();
    /** The number each search was made for, by searchId. */
    private final Map<String, String> searchedPhones = new HashMap<>();
    /** Top-ups per userId, newest first. */
    private final Map<String, JSONArray> charges = new HashMap<>();
    private int serial;

    MobilePaths(final AppServer server) {
        server.route("mobilecharge/searchMobilePhoneMessage", params -> {
            String phone = AppServer.require(params, "mobilePhone");
            JSONObject answer = new JSONObject(true);
            answer.put("searchId", "Q" + (++serial));
            answer.put("support", "0");
            for (Object segment : server.seed.getJSONArray("mobileSegments")) {
                if (phone.matches("\\d{11}") && phone.startsWith(((JSONObject) segment).getString("prefix"))) {
                    answer.putAll((JSONObject) segment);
                    answer.remove("prefix");
                    answer.put("support", "1");
                }
            }
            searches.put(answer.getString("searchId"), answer);
            searchedPhones.put(answer.getString("searchId"), phone);
            return answer;
        });
        server.route("mobilecharge/mobilePhoneCharge", params -> {
            JSONObject user = server.users.user(params);
            String phone = AppServer.require(params, "mobilePhone");
            if (!phone.matches("1[3-9]\\d{9}")) {
                throw new AppServer.Fault("500001", "手机号码格式不正确");
            }
            JSONObject search = searches.get(params.get("searchId"));
            if (search == null || !"1".equals(search.getString("support"))) {
                throw new AppServer.Fault("500002", "该号码暂不支持充值");
            }
            if (!phone.equals(searchedPhones.get(params.get("searchId")))) {
                throw new AppServer.Fault("500004", "充值号码与归属地查询不符");
            }
            List<String> faces = Arrays.asList(search.getString("facePrices").split(","));
            int price = faces.indexOf(params.get("facePrice"));
            String fact = price < 0 ? null : search.getString("factPrices").split(",")[price];
            if (fact == null || !fact.equals(params.get("factPrice"))) {
                throw new AppServer.Fault("500003", "充值金额有误");
            }
            JSONObject order = server.pay.newOrder(user.getString("userId"), "1000005", fact);
            JSONObject charge = new JSONObject(true);
            charge.put("id", "C" + (++serial));
            charge.put("userId", user.getString("userId"));
            charge.put("transId", order.getString("transactionBatchNum"));
            charge.put("mobilePhone", phone);
            charge.put("prinvce", search.getString("province"));
            charge.put("company", search.getString("company"));
            charge.put("facePrice", params.get("facePrice"));
            charge.put("factPrice", fact);
            charge.put("operateTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            charges(user).add(0, charge);
            server.buyGas.list(order, user, "话费充值", null);
            JSONObject answer = new JSONObject(true);
            answer.put("transactionBatchNum", order.getString("transactionBatchNum"));
            answer.put("businessCode", "1000005");
            return answer;
        });
        server.route("mobilecharge/getChargeRecordDetail", params -> {
            JSONObject order = server.buyGas.listed(AppServer.require(params, "transId"));
            if (!"1000005".equals(order.getString("businessCode"))) {
                throw new AppServer.Fault("300001", "订单不存在");
            }
            JSONObject charge = null;
            for (JSONArray list : charges.values()) {
                for (Object o : list) {
                    charge = order.getString("transactionBatchNum").equals(((JSONObject) o).getString("transId")) ? (JSONObject) o : charge;
                }
            }
            JSONObject detail = new JSONObject(true);
            detail.put("mobilePhone", charge == null ? null : charge.getString("mobilePhone"));
            detail.put("facePrice", charge == null ? order.getString("amount") : charge.getString("facePrice"));
            detail.put("factPrice", order.getString(order.containsKey("paidAmount") ? "paidAmount" : "amount"));
            detail.put("transDescribe", order.getString("transactionDescribe"));
            detail.put("createTime", order.getString("lastModifyTime"));
            detail.put("payStyle", order.getString("payType"));
            detail.put("tranStatusCode", order.getString("transactionStatus"));
            detail.put("tranStatusContent", order.getString("statusDescript"));
            return detail;
        });
        server.route("mobilecharge/searchChargeHistory", params -> charges(server.users.user(params)));
        server.route("mobilecharge/removeChargeHistory", params -> {
            JSONObject user = server.users.byPhone(AppServer.require(params, "mobilePhone"));
            if (user == null) {
                throw new AppServer.Fault("200004", "用户不存在");
            }
            String transId = AppServer.require(params, "transId");
            JSONArray list = charges(user);
            int before = list.size();
            for (int i = list.size() - 1; i >= 0; i--) {
                if ("-1".equals(transId) || transId.equals(list.getJSONObject(i).getString("transId"))) {
                    list.remove(i);
                }
            }
            return before - list.size();
        });
    }

    private JSONArray charges(JSONObject user) {
        String userId = user.getString("userId");
        if (!charges.containsKey(userId)) {
            charges.put(userId, new JSONArray());
        }
        return charges.get(userId);
    }
}
