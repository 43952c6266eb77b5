/*
 * Stand-in app server: gas meters (looking up, binding, renaming, unbinding), usage records, prices and what an amount
 * of gas costs on the price ladders (part of AppServer).
 * Meters are registered to a phone and a company in seed.json ("meters"); usage and prices come from "usage" and
 * "prices". Bound meters are kept on the user (its "meterInfo"), so user/getMeterAndAccountOfUser lists them; the
 * first one is the one the home page shows (meter/setDefualt moves a meter there).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.Map;

public class MeterPaths {
    private final AppServer server;
    final CompanyPaths companies;

    MeterPaths(AppServer server, CompanyPaths companies) {
        this.server = server;
        this.companies = companies;
        server.route("meter/info/get", params -> {
            JSONObject company = companies.company(AppServer.require(params, "companyCode"));
            String no = AppServer.require(params, "no").trim();
            String field;
            switch (AppServer.require(params, "searchType")) {
                case "1":
                    field = "archivesCode";
                    break;
                case "2":
                    field = "meterNo";
                    break;
                case "3":
                    field = "mobileNum";
                    break;
                default:
                    throw new AppServer.Fault("100002", "查询方式不正确");
            }
            JSONArray found = new JSONArray();
            for (Object o : meters()) {
                JSONObject meter = (JSONObject) o;
                if (company.getString("merchantCode").equals(meter.getString("companyCode")) && no.equals(meter.getString(field))) {
                    found.add(meterJson(meter));
                }
            }
            if (found.isEmpty()) {
                throw new AppServer.Fault("300001", "未查询到相关燃气表信息");
            }
            return found;
        });
        server.route("meter/info/getByMobile", params -> {
            String mobile = AppServer.require(params, "mobile");
            String cityCode = params.get("cityCode");
            JSONArray found = new JSONArray();
            for (Object o : meters()) {
                JSONObject meter = (JSONObject) o;
                JSONObject company = companies.company(meter.getString("companyCode"));
                boolean inCity = cityCode == null || cityCode.isEmpty() || cityCode.equals(company.getString("cityCode"));
                if (mobile.equals(meter.getString("mobileNum")) && inCity) {
                    found.add(meterJson(meter));
                }
            }
            return found;
        });
        server.route("meter/info/bind", params -> {
            JSONObject user = server.users.user(params);
            JSONObject meter = meter(AppServer.require(params, "appMeterId"));
            if (!meter.getString("companyCode").equals(params.get("merchantCode"))) {
                throw new AppServer.Fault("300004", "该表不属于所选燃气公司");
            }
            if (bound(user, meter.getString("appMeterId")) != null) {
                throw new AppServer.Fault("300003", "该表已绑定");
            }
            String nickName = params.get("nickName");
            user.getJSONArray("meterInfo").add(meterInfo(meter, nickName == null || nickName.trim().isEmpty()
                    ? meter.getString("userName") : nickName.trim()));
            return null;
        });
        server.route("meter/updateNickname", params -> {
            JSONObject user = server.users.user(params);
            JSONObject info = bound(user, AppServer.require(params, "appMeterId"));
            if (info == null) {
                throw new AppServer.Fault("300005", "您未绑定该燃气表");
            }
            info.put("nickName", AppServer.require(params, "nickName").trim());
            return null;
        });
        server.route("meter/info/unbind", params -> {
            JSONObject user = server.users.user(params);
            if (!user.getJSONArray("meterInfo").remove(bound(user, AppServer.require(params, "appMeterId")))) {
                throw new AppServer.Fault("300005", "您未绑定该燃气表");
            }
            return null;
        });
        server.route("meter/setDefualt", params -> {
            JSONObject user = server.users.user(params);
            JSONObject info = bound(user, AppServer.require(params, "appMeterId"));
            if (info == null) {
                throw new AppServer.Fault("300005", "您未绑定该燃气表");
            }
            user.getJSONArray("meterInfo").remove(info);
            user.getJSONArray("meterInfo").add(0, info);
            return null;
        });
        server.route("meter/price/count", params -> {
            JSONObject meter = byArchivesCode(AppServer.require(params, "householdNum"), AppServer.require(params, "companyCode"));
            JSONObject answer = new JSONObject(true);
            String purchases = params.getOrDefault("purchases", "").trim();
            // nothing (yet) or 0 costs nothing; the app itself refuses to order it
            answer.put("costAmount", purchases.matches("|0+(\\.0*)?") ? "0.00"
                    : cost(meter, BuyGasPaths.amount(purchases, "请输入正确的充值气量")).toPlainString());
            return answer;
        });
        server.route("meter/info/getDayUsage", params -> usage(params, "day"));
        server.route("meter/info/getMonthUsage", params -> usage(params, "month"));
        server.route("meter/ladderPrice/get", params -> {
            JSONObject meter = byArchivesCode(AppServer.require(params, "archivesCode"), null);
            JSONObject answer = new JSONObject(true);
            answer.put("ladderPriceInfo", ladders(meter));
            return answer;
        });
        server.route("meter/price/get", params -> {
            JSONObject meter = byArchivesCode(AppServer.require(params, "householdNum"),
                    AppServer.require(params, "merchantCode"));
            JSONObject price = price(meter);
            JSONObject answer = new JSONObject(true);
            answer.put("householdNum", meter.getString("archivesCode"));
            answer.put("orgId", meter.getString("companyCode"));
            answer.put("gasCompanyPriceId", meter.getString("companyCode") + "-P");
            answer.put("isUseLadder", price.getString("isUseLadder"));
            answer.put("ladderCycle", price.getString("ladderCycle"));
            answer.put("curPrice", currentPrice(meter));
            answer.put("totalUsageAmount", totalUsage(meter).intValue());
            answer.put("limitAmount", meter.getIntValue("limitAmount"));
            answer.put("ladderPirce", ladders(meter));
            return answer;
        });
        server.route("meter/iotDetailInfo/get", params -> {
            JSONArray found = new JSONArray();
            for (String id : AppServer.require(params, "appMeterIds").split(",")) {
                for (Object o : meters()) {
                    JSONObject meter = (JSONObject) o;
                    if (meter.getString("appMeterId").equals(id.trim())) {
                        JSONObject detail = new JSONObject(true);
                        detail.put("appMeterId", meter.getString("appMeterId"));
                        detail.put("balance", server.buyGas.balance(meter));
                        detail.put("valveStatus", meter.getString("valveStatus"));
                        detail.put("voltage", meter.getString("voltage"));
                        detail.put("curPrice", currentPrice(meter).toPlainString());
                        detail.put("cycleTotalVolume", totalUsage(meter).toPlainString());
                        found.add(detail);
                    }
                }
            }
            return found;
        });
    }

    private JSONArray meters() {
        return server.seed.getJSONArray("meters");
    }

    JSONObject meter(String appMeterId) {
        for (Object o : meters()) {
            if (((JSONObject) o).getString("appMeterId").equals(appMeterId)) {
                return (JSONObject) o;
            }
        }
        throw new AppServer.Fault("300002", "燃气表不存在");
    }

    /** The meter of this account number, of this company when one is given. */
    JSONObject byArchivesCode(String archivesCode, String companyCode) {
        for (Object o : meters()) {
            JSONObject meter = (JSONObject) o;
            if (meter.getString("archivesCode").equals(archivesCode)
                    && (companyCode == null || companyCode.equals(meter.getString("companyCode")))) {
                return meter;
            }
        }
        throw new AppServer.Fault("300006", "未查询到该户号");
    }

    static JSONObject bound(JSONObject user, String appMeterId) {
        for (Object o : user.getJSONArray("meterInfo")) {
            if (((JSONObject) o).getString("appMeterId").equals(appMeterId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** A meter as the lookups answer it (the app's Meter). */
    private JSONObject meterJson(JSONObject meter) {
        JSONObject json = new JSONObject(true);
        for (String key : new String[]{"meterId", "appMeterId", "meterNo", "meterType", "archivesCode", "userName",
                "mobileNum", "address", "companyCode", "date"}) {
            json.put(key, meter.get(key));
        }
        json.put("companyName", companies.company(meter.getString("companyCode")).getString("merchantName"));
        json.put("needBind", true);
        return json;
    }

    /** A bound meter as the user's "meterInfo" holds it (the app's MeterInfoPojo). */
    private JSONObject meterInfo(JSONObject meter, String nickName) {
        JSONObject company = companies.company(meter.getString("companyCode"));
        JSONObject info = new JSONObject(true);
        info.put("appMeterId", meter.getString("appMeterId"));
        info.put("archivesCode", meter.getString("archivesCode"));
        info.put("meterNo", meter.getString("meterNo"));
        info.put("gasmeterType", meter.getString("meterType"));
        info.put("name", meter.getString("userName"));
        info.put("nickName", nickName);
        info.put("address", meter.getString("address"));
        info.put("householderPhone", meter.getString("mobileNum"));
        info.put("accountOpenTime", meter.getString("date"));
        info.put("companyId", company.getString("merchantCode"));
        info.put("companyCode", company.getString("merchantCode"));
        info.put("companyName", company.getString("merchantName"));
        info.put("companyShortName", company.getString("merchantShortName"));
        info.put("companyLogo", company.getString("merchantLogo"));
        info.put("payAgencyCode", company.getString("payAgencyCode"));
        return info;
    }

    /** Day or month usage records of an account number: [{readingTime, cycleTotalVolume}]. */
    private JSONObject usage(Map<String, String> params, String period) {
        JSONObject meter = byArchivesCode(AppServer.require(params, "userNo"), AppServer.require(params, "companyCode"));
        JSONArray details = new JSONArray();
        JSONObject usage = server.seed.getJSONObject("usage").getJSONObject(meter.getString("archivesCode"));
        if (usage != null) {
            for (Object o : usage.getJSONArray(period)) {
                JSONArray record = (JSONArray) o;
                JSONObject detail = new JSONObject(true);
                detail.put("readingTime", "month".equals(period) ? record.getString(0) + "-01" : record.getString(0));
                detail.put("cycleTotalVolume", record.getString(1));
                details.add(detail);
            }
        }
        JSONObject answer = new JSONObject(true);
        answer.put("usageDetail", details);
        return answer;
    }

    /** The gas used in the current price cycle: the sum of the month records. */
    private BigDecimal totalUsage(JSONObject meter) {
        BigDecimal total = BigDecimal.ZERO;
        JSONObject usage = server.seed.getJSONObject("usage").getJSONObject(meter.getString("archivesCode"));
        if (usage != null) {
            for (Object o : usage.getJSONArray("month")) {
                total = total.add(new BigDecimal(((JSONArray) o).getString(1)));
            }
        }
        return total;
    }

    private JSONObject price(JSONObject meter) {
        JSONObject price = server.seed.getJSONObject("prices").getJSONObject(meter.getString("companyCode"));
        if (price == null) {
            throw new AppServer.Fault("300007", "该燃气公司暂无气价信息");
        }
        return price;
    }

    /**
     * The company's price ladders, each with the amount still to be used in it this cycle. A ladder of size 0 is
     * the open-ended last one.
     */
    private JSONArray ladders(JSONObject meter) {
        BigDecimal left = totalUsage(meter);
        JSONArray answer = new JSONArray();
        for (Object o : price(meter).getJSONArray("ladders")) {
            JSONObject ladder = (JSONObject) o;
            int size = ladder.getIntValue("ladderUseableAmount");
            int usable = size;
            if (size > 0) {
                BigDecimal usedHere = left.min(BigDecimal.valueOf(size));
                usable = BigDecimal.valueOf(size).subtract(usedHere).intValue();
                left = left.subtract(usedHere);
            }
            JSONObject json = new JSONObject(true);
            json.put("ladderNum", ladder.getIntValue("ladderNum"));
            json.put("ladderPrice", ladder.getBigDecimal("ladderPrice"));
            json.put("ladderUseableAmount", usable);
            answer.add(json);
        }
        return answer;
    }

    /** What this much gas costs now: each part at the price of the ladder it falls in, the last ladder open-ended. */
    BigDecimal cost(JSONObject meter, BigDecimal volume) {
        JSONArray ladders = ladders(meter);
        BigDecimal left = volume;
        BigDecimal cost = BigDecimal.ZERO;
        for (int i = 0; i < ladders.size() && left.signum() > 0; i++) {
            JSONObject ladder = ladders.getJSONObject(i);
            BigDecimal here = i == ladders.size() - 1 ? left : left.min(ladder.getBigDecimal("ladderUseableAmount"));
            cost = cost.add(here.multiply(ladder.getBigDecimal("ladderPrice")));
            left = left.subtract(here);
        }
        return cost.setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The price of the first ladder not yet used up. */
    BigDecimal currentPrice(JSONObject meter) {
        JSONArray ladders = ladders(meter);
        for (Object o : ladders) {
            JSONObject ladder = (JSONObject) o;
            if (ladder.getIntValue("ladderUseableAmount") > 0 || ladder == ladders.get(ladders.size() - 1)) {
                return ladder.getBigDecimal("ladderPrice");
            }
        }
        return BigDecimal.ZERO;
    }
}
