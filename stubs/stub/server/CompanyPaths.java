/*
 * Stand-in app server: gas, water and electricity companies by city, and following a gas company (part of AppServer).
 * Companies come from seed.json ("companies", "waterCompanies", "electricityCompanies").
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class CompanyPaths {
    private final AppServer server;

    CompanyPaths(AppServer server) {
        this.server = server;
        server.route("common/gasCompanyInfo", params -> {
            // A city is named by its telephone area code (0571), as the app names it.
            String cityCode = AppServer.require(params, "cityCode");
            JSONArray found = new JSONArray();
            for (Object o : server.seed.getJSONArray("companies")) {
                JSONObject company = (JSONObject) o;
                if (cityCode.equals(company.getString("cityCode"))) {
                    found.add(merchant(company));
                }
            }
            return found;
        });
        server.route("water/companyInfo/get", params -> inCity(server.seed.getJSONArray("waterCompanies"), params));
        server.route("electricity/getCompanyList", params -> inCity(server.seed.getJSONArray("electricityCompanies"), params));
        server.route("user/setAttentionMct", params -> {
            JSONObject user = server.users.user(params);
            JSONObject company = company(AppServer.require(params, "merchantCode"));
            JSONObject attention = merchant(company);
            attention.put("attention", true);
            user.put("attentionMct", attention);
            return null;
        });
    }

    /** The gas company with this merchant code, or a Fault when the server does not know it. */
    JSONObject company(String merchantCode) {
        for (Object o : server.seed.getJSONArray("companies")) {
            JSONObject company = (JSONObject) o;
            if (company.getString("merchantCode").equals(merchantCode)) {
                return company;
            }
        }
        throw new AppServer.Fault("300101", "燃气公司不存在");
    }

    private static JSONObject merchant(JSONObject company) {
        JSONObject merchant = new JSONObject(true);
        for (String key : new String[]{"merchantCode", "merchantName", "merchantShortName", "merchantLogo", "sysType",
                "cityCode", "cityName"}) {
            merchant.put(key, company.get(key));
        }
        return merchant;
    }

    /** Water and electricity companies are looked up by city name, with or without the trailing 市. */
    private static JSONArray inCity(JSONArray companies, Map<String, String> params) {
        String city = AppServer.require(params, "city").trim();
        if (city.endsWith("市")) {
            city = city.substring(0, city.length() - 1);
        }
        JSONArray found = new JSONArray();
        for (Object o : companies) {
            if (city.equals(((JSONObject) o).getString("city"))) {
                found.add(o);
            }
        }
        return found;
    }
}
