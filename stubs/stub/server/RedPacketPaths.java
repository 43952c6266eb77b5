/*
 * Stand-in app server: each phone's coupons (red packets), seeded under "redPackets" by phone (part of AppServer).
 * Status "2" is usable, "3" used. A payment that names a coupon (couponId, or discountId for quick pay) pays the
 * order amount less the coupon; the coupon must be usable and the order's user's own, and is used once the payment
 * is confirmed.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;

public class RedPacketPaths {
    static final String USABLE = "2";
    static final String USED = "3";

    private final AppServer server;

    RedPacketPaths(final AppServer server) {
        this.server = server;
        server.redPackets = this;
        server.route("redpack/queryRedPack", params -> {
            String status = params.get("redPackStatus");
            JSONArray found = new JSONArray();
            for (Object coupon : coupons(AppServer.require(params, "userMobile"))) {
                if (status == null || status.isEmpty() || status.equals(((JSONObject) coupon).getString("redPackStatus"))) {
                    found.add(coupon);
                }
            }
            return found;
        });
    }

    private JSONArray coupons(String phone) {
        JSONArray coupons = server.seed.getJSONObject("redPackets").getJSONArray(phone);
        return coupons == null ? new JSONArray() : coupons;
    }

    /** The usable coupon of the order's user with this id, or null for none; refuses any other. */
    JSONObject coupon(JSONObject order, String id) {
        if (id == null || id.trim().isEmpty()) {
            return null;
        }
        for (Object coupon : coupons(server.users.users.get(order.getString("userId")).getString("phone"))) {
            if (id.equals(((JSONObject) coupon).getString("redPackId"))) {
                if (!USABLE.equals(((JSONObject) coupon).getString("redPackStatus"))) {
                    throw new AppServer.Fault("300012", "红包已使用或已过期");
                }
                if (((JSONObject) coupon).getBigDecimal("redPackAMT").compareTo(order.getBigDecimal("amount")) >= 0) {
                    throw new AppServer.Fault("300013", "红包金额须小于订单金额");
                }
                return (JSONObject) coupon;
            }
        }
        throw new AppServer.Fault("300014", "红包不存在");
    }

    /** What a payment of the order comes to with the coupon. */
    static BigDecimal payable(JSONObject order, JSONObject coupon) {
        BigDecimal amount = order.getBigDecimal("amount");
        return coupon == null ? amount : amount.subtract(coupon.getBigDecimal("redPackAMT"));
    }

    /** A payment of the order with this coupon was confirmed: the coupon is used and cannot be used again. */
    void use(JSONObject order, String id) {
        JSONObject coupon = coupon(order, id);
        if (coupon != null) {
            coupon.put("redPackStatus", USED);
        }
    }
}
