/*
 * Stand-in app server: business halls per gas company and service requests (work orders) with their progress
 * (part of AppServer).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ServicePaths {
    /** Work orders in the order they were made. */
    final List<JSONObject> workOrders = new ArrayList<>();

    ServicePaths(AppServer server) {
        server.route("common/selectStoresInfo", params -> {
            JSONArray halls = server.seed.getJSONObject("businessHalls").getJSONArray(AppServer.require(params, "merchantCode"));
            return halls == null ? new JSONArray() : halls;
        });
        server.route("esmeter/workOrderCreate", params -> {
            JSONObject order = new JSONObject(true);
            for (String name : new String[]{"workOrderTitle", "workOrderContent", "workorderType", "userName", "userNo",
                    "address", "mobilePhone", "companyCode"}) {
                order.put(name, AppServer.require(params, name).trim());
            }
            if (!order.getString("mobilePhone").matches("[0-9-]{7,13}")) {
                throw new AppServer.Fault("400002", "联系电话格式不正确");
            }
            JSONObject desk = server.seed.getJSONObject("serviceDesks").getJSONObject(order.getString("companyCode"));
            if (desk == null) {
                throw new AppServer.Fault("400001", "该燃气公司暂未开通服务申报");
            }
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
            JSONObject accepted = new JSONObject(true);
            accepted.put("statusId", "1");
            accepted.put("statusDes", "已受理");
            accepted.put("acceptGroup", desk.getString("acceptGroup"));
            accepted.put("accepUser", desk.getString("accepUser"));
            accepted.put("processGroup", "");
            accepted.put("processUser", "");
            accepted.put("processTime", now);
            accepted.put("processContent", "工单已受理，等待派单");
            order.put("workOrderId", "WO" + (100000 + workOrders.size() + 1));
            order.put("userId", params.getOrDefault("header.userid", ""));
            order.put("title", order.getString("workOrderTitle"));
            order.put("content", order.getString("workOrderContent"));
            order.put("createTime", now);
            order.put("workorderProcessRecordList", new JSONArray(Collections.singletonList((Object) accepted)));
            workOrders.add(order);
            return null;
        });
        server.route("esmeter/workOrderQuery", params -> {
            String merchantCode = AppServer.require(params, "merchantCode");
            String userId = params.getOrDefault("header.userid", "");
            JSONArray found = new JSONArray();
            for (int i = workOrders.size() - 1; i >= 0; i--) {
                JSONObject order = workOrders.get(i);
                if (order.getString("companyCode").equals(merchantCode) && order.getString("userId").equals(userId)) {
                    found.add(order);
                }
            }
            return found;
        });
    }
}
