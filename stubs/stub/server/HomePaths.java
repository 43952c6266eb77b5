/*
 * Stand-in app server: the start page, the home tab (carousel, service menus, recommended goods, the gas
 * companies a user has followed), the push device number and the user's orders list (part of AppServer); the
 * pictures these answers name (relative paths in the seed) are served as small generated PNGs.
 * Seed keys: "startPage", "carousels" and "serviceMenus" (per merchantCode), "recommendGoods" (ids of the shop's
 * "goods"), "orders" (per phone of their owner).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

public class HomePaths {
    /** Transaction states of an order that is not finished yet (unpaid, paid and not executed, refunding). */
    private static final int[] OPEN_STATES = {0, 3, 4};
    private static final int UNPAID = 0;
    private static final int CANCELLED = 2;
    /** transactionStatus filters of transaction/userTransactions. */
    private static final String OPEN_ORDERS = "8";
    private static final String FINISHED_ORDERS = "9";

    private final AppServer server;
    /** Orders of all users, each with the "phone" of its owner. */
    final List<JSONObject> orders = new ArrayList<>();
    /** The gas companies each user (by userId) has followed, in the order they were first seen followed. */
    private final Map<String, List<JSONObject>> followed = new HashMap<>();

    HomePaths(AppServer server) {
        this.server = server;
        JSONArray seeded = server.seed.getJSONArray("orders");
        if (seeded != null) {
            for (int i = 0; i < seeded.size(); i++) {
                orders.add(seeded.getJSONObject(i));
            }
        }
        server.route("common/startpage", params -> withImages(server.seed.getJSONObject("startPage"), "img"));
        server.route("common/carousel", params -> {
            JSONArray ads = new JSONArray();
            for (Object item : perMerchant("carousels", AppServer.require(params, "merchantCode"))) {
                ads.add(withImages((JSONObject) item, "img"));
            }
            return ads;
        });
        server.route("common/getServiceMenu", params -> {
            String merchantCode = AppServer.require(params, "merchantCode");
            JSONArray menus = new JSONArray();
            for (Object item : perMerchant("serviceMenus", merchantCode)) {
                JSONObject menu = withImages((JSONObject) item, "menuLogo");
                menu.put("merchantCode", merchantCode);
                menus.add(menu);
            }
            return menus;
        });
        server.route("common/ju/goodsListRecommend", params -> {
            JSONArray goods = new JSONArray();
            JSONArray recommended = server.seed.getJSONArray("recommendGoods");
            for (Object item : server.seed.getJSONArray("goods")) {
                if (recommended != null && recommended.contains(((JSONObject) item).getString("id"))) {
                    goods.add(withImages((JSONObject) item, "pic"));
                }
            }
            return goods;
        });
        server.route("user/selectAllAttentionedMct", params -> attentionedMcts(server.users.user(params)));
        server.route("user/updateDeviceNum", params -> {
            JSONObject user = server.users.user(params);
            user.put("deviceNum", params.get("deviceNum") == null ? "" : params.get("deviceNum"));
            return null;
        });
        server.route("transaction/userTransactions", this::userTransactions);
        server.route("transaction/close", params -> {
            JSONObject order = order(AppServer.require(params, "transactionBatchNum"));
            int state = order.getIntValue("transactionStatus");
            if (state == UNPAID) {
                order.put("transactionStatus", CANCELLED);
                order.put("statusDescript", "");
            } else if (isOpen(state)) {
                throw new AppServer.Fault("300002", "订单正在处理，不能关闭");
            } else {
                orders.remove(order);
            }
            return null;
        });
    }

    /** The push device number the app last sent for the user with this phone, or null. */
    public String deviceNum(String phone) {
        JSONObject user = server.users.byPhone(phone);
        return user == null ? null : user.getString("deviceNum");
    }

    /** A copy of the item whose picture paths (relative in the seed) point at this server. */
    private JSONObject withImages(JSONObject item, String... keys) {
        JSONObject copy = (JSONObject) item.clone();
        for (String key : keys) {
            String path = copy.getString(key);
            if (path != null && !path.isEmpty() && !path.contains("://")) {
                copy.put(key, server.url() + path);
                server.route(path, params -> picture(path));
            }
        }
        return copy;
    }

    /** A small PNG in a colour of its own for each picture path. */
    private static byte[] picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(path.hashCode() & 0xffffff));
        graphics.fillRect(0, 0, 64, 64);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private JSONArray perMerchant(String key, String merchantCode) {
        JSONObject byMerchant = server.seed.getJSONObject(key);
        JSONArray items = byMerchant == null ? null : byMerchant.getJSONArray(merchantCode);
        return items == null ? new JSONArray() : items;
    }

    /**
     * The companies the user has followed: each one seen as the user's attentionMct is kept, the current one
     * is marked with "attention".
     */
    private JSONArray attentionedMcts(JSONObject user) {
        List<JSONObject> mcts = followed.get(user.getString("userId"));
        if (mcts == null) {
            mcts = new ArrayList<>();
            followed.put(user.getString("userId"), mcts);
        }
        JSONObject current = user.getJSONObject("attentionMct");
        String currentCode = current == null ? null : current.getString("merchantCode");
        if (current != null && indexOf(mcts, currentCode) < 0) {
            mcts.add((JSONObject) current.clone());
        }
        JSONArray answer = new JSONArray();
        for (JSONObject mct : mcts) {
            JSONObject item = (JSONObject) mct.clone();
            item.put("attention", mct.getString("merchantCode").equals(currentCode));
            answer.add(item);
        }
        return answer;
    }

    private static int indexOf(List<JSONObject> mcts, String merchantCode) {
        for (int i = 0; i < mcts.size(); i++) {
            if (mcts.get(i).getString("merchantCode").equals(merchantCode)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The user's open orders (filter 8, all at once) or finished orders (filter 9, a page of "count" from
     * "pageNo"), newest first.
     */
    private Object userTransactions(Map<String, String> params) {
        String phone = server.users.user(params).getString("phone");
        String filter = AppServer.require(params, "transactionStatus");
        if (!OPEN_ORDERS.equals(filter) && !FINISHED_ORDERS.equals(filter)) {
            throw new AppServer.Fault("100002", "交易状态有误");
        }
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject order : orders) {
            if (phone.equals(order.getString("phone"))
                    && isOpen(order.getIntValue("transactionStatus")) == OPEN_ORDERS.equals(filter)) {
                mine.add(order);
            }
        }
        mine.sort((a, b) -> b.getString("lastModifyTime").compareTo(a.getString("lastModifyTime")));
        int total = mine.size();
        int from = 0;
        int count = Math.max(total, 1);
        if (FINISHED_ORDERS.equals(filter)) {
            int pageNo = Integer.parseInt(AppServer.require(params, "pageNo"));
            count = Integer.parseInt(AppServer.require(params, "count"));
            if (pageNo < 1 || count < 1) {
                throw new AppServer.Fault("100002", "分页参数有误");
            }
            from = (pageNo - 1) * count;
        }
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(total, from + count); i++) {
            JSONObject item = (JSONObject) mine.get(i).clone();
            item.remove("phone");
            list.add(item);
        }
        JSONObject page = new JSONObject(true);
        page.put("total", total);
        page.put("totalPage", (total + count - 1) / count);
        page.put("list", list);
        return page;
    }

    private JSONObject order(String transactionBatchNum) {
        for (JSONObject order : orders) {
            if (transactionBatchNum.equals(order.getString("transactionBatchNum"))) {
                return order;
            }
        }
        throw new AppServer.Fault("300001", "订单不存在");
    }

    private static boolean isOpen(int state) {
        for (int open : OPEN_STATES) {
            if (open == state) {
                return true;
            }
        }
        return false;
    }
}
