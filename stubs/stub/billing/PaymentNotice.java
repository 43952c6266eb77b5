/*
 * Part of the payment SDK stand-ins (Alipay PayTask, LianLian MobileSecurePayer, SwiftPass PayPlugin): the
 * gateway's asynchronous notice to the merchant server. A stand-in that was told by a test to pay posts the notice
 * to the notify_url the merchant server put in the order, and answers "paid" only when that server confirmed it.
 * SwiftPass's orders reach the app only as a token: the merchant server places them with the gateway (prepay).
 */
package stub.billing;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PaymentNotice {
    /** Orders placed with the gateway by token: notify_url, out_trade_no, total_fee. */
    private static final Map<String, String[]> prepaid = new ConcurrentHashMap<>();

    private PaymentNotice() {
    }

    /** The merchant server places an order with the gateway; the payer later pays it by its token. */
    public static void prepay(String tokenId, String notifyUrl, String outTradeNo, String totalFee) {
        prepaid.put(tokenId, new String[]{notifyUrl, outTradeNo, totalFee});
    }

    /** Pays the token's order: true when its merchant server confirmed the notice. */
    public static boolean payPrepaid(String tokenId) {
        String[] order = tokenId == null ? null : prepaid.remove(tokenId);
        if (order == null) {
            return false;
        }
        Map<String, String> notice = new LinkedHashMap<>();
        notice.put("out_trade_no", order[1]);
        notice.put("total_fee", order[2]);
        notice.put("pay_result", "0");
        return send(order[0], notice);
    }

    /** Posts the fields form-encoded to notifyUrl; true when the server answered success. */
    public static boolean send(String notifyUrl, Map<String, String> fields) {
        try {
            StringBuilder body = new StringBuilder();
            for (Map.Entry<String, String> field : fields.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(field.getKey(), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(field.getValue()), "UTF-8"));
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(notifyUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != 200) {
                return false;
            }
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) != -1; ) {
                    answer.write(buf, 0, n);
                }
            }
            JSONObject json = JSON.parseObject(new String(answer.toByteArray(), StandardCharsets.UTF_8));
            return json.getBooleanValue("success");
        } catch (Exception e) {
            return false;
        }
    }
}
