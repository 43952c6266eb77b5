/*
 * Stand-in app server: water and electricity companies per city, the amount owed per account, the bill orders (for
 * the amount owed, as a biller takes them) and each user's recently paid accounts (part of AppServer).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class UtilityPaths {
    private final AppServer server;
    /** Recently paid accounts per userId, newest first. */
    private final Map<String, JSONArray> waterHistory = new HashMap<>();
    private final Map<String, JSONArray> electricityHistory = new HashMap<>();

    UtilityPaths(final AppServer server) {
        this.server = server;
        server.route("water/bill/quary", params -> bill("waterBills", company("waterCompanies", "code", params.get("productCode")),
                "code", AppServer.require(params, "wrAccount")));
        server.route("electricity/queryBill", params -> bill("electricityBills",
                company("electricityCompanies", "companyCode", params.get("productCode")), "companyCode",
                AppServer.require(params, "paymentNum")));
        server.route("water/recharge/history", params -> history(waterHistory, params));
        server.route("electricity/queryHistory", params -> history(electricityHistory, params));
        server.route("water/recharge/deleteHistory", params -> {
            history(waterHistory, params).clear();
            return null;
        });
        server.route("electricity/deleteHistory", params -> {
            history(electricityHistory, params).clear();
            return null;
        });

        server.route("transaction/waterOrder", params -> {
            JSONArray history = history(waterHistory, params);
            JSONObject company = company("waterCompanies", "code", params.get("productCode"));
            String account = AppServer.require(params, "wrAccount");
            String amount = owed(bill("waterBills", company, "code", account), params.get("bill"));
            JSONObject order = server.pay.newOrder(params.get("userId"), "1000003", amount);
            JSONObject paid = new JSONObject(true);
            paid.put("waterNum", account);
            paid.put("waterCompany", company.getString("company"));
            paid.put("waterCity", company.getString("city"));
            paid.put("waterProductCode", company.getString("code"));
            return record(history, paid, "waterNum", order);
        });
        server.route("transaction/electOrder", params -> {
            JSONArray history = history(electricityHistory, params);
            JSONObject company = company("electricityCompanies", "companyCode", params.get("productCode"));
            String account = AppServer.require(params, "paymentNumber");
            String amount = owed(bill("electricityBills", company, "companyCode", account), params.get("rechargeMoney"));
            JSONObject order = server.pay.newOrder(params.get("userId"), "1000004", amount);
            JSONObject paid = new JSONObject(true);
            paid.put("paymentNumber", account);
            paid.put("companyName", company.getString("companyName"));
            paid.put("electricCompanyCode", company.getString("companyCode"));
            paid.put("province", company.getString("province"));
            paid.put("city", company.getString("city"));
            return record(history, paid, "paymentNumber", order);
        });
    }

    private JSONObject company(String key, String codeField, String code) {
        for (Object company : server.seed.getJSONArray(key)) {
            if (((JSONObject) company).getString(codeField).equals(code)) {
                return (JSONObject) company;
            }
        }
        throw new AppServer.Fault("400001", "缴费单位不存在");
    }

    /** What the account owes its company. */
    private JSONObject bill(String key, JSONObject company, String codeField, String account) {
        JSONObject bills = server.seed.getJSONObject(key).getJSONObject(company.getString(codeField));
        String owed = bills == null ? null : bills.getString(account);
        if (owed == null) {
            throw new AppServer.Fault("400002", "未查询到该户号的账单，请核对户号");
        }
        JSONObject bill = new JSONObject();
        bill.put("bill", owed);
        return bill;
    }

    /** The amount sent, when it is what the bill says is owed. */
    private static String owed(JSONObject bill, String amount) {
        if (amount == null || !amount.matches("\\d+(\\.\\d+)?")
                || new BigDecimal(amount).compareTo(bill.getBigDecimal("bill")) != 0) {
            throw new AppServer.Fault("400003", "缴费金额与账单金额不符");
        }
        return amount;
    }

    private JSONArray history(Map<String, JSONArray> history, Map<String, String> params) {
        String userId = server.users.user(params).getString("userId");
        if (!history.containsKey(userId)) {
            history.put(userId, new JSONArray());
        }
        return history.get(userId);
    }

    /** Puts the paid account first in the user's history and answers the order's batch number. */
    private JSONObject record(JSONArray list, JSONObject paid, String accountField, JSONObject order) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (paid.getString(accountField).equals(list.getJSONObject(i).getString(accountField))) {
                list.remove(i);
            }
        }
        paid.put("userId", order.getString("userId"));
        paid.put("operationTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        list.add(0, paid);
        JSONObject answer = new JSONObject();
        answer.put("transactionBatchNum", order.getString("transactionBatchNum"));
        return answer;
    }
}
