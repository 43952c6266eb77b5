/*
 * Part of the payment SDK stand-ins (Alipay PayTask, LianLian MobileSecurePayer): the gateway's asynchronous
 * notice to the merchant server. A stand-in that was told by a test to pay posts the notice to the notify_url the
 * merchant server put in the order, and answers "paid" only when that server confirmed it.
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
import java.util.Map;

public final class PaymentNotice {
    private PaymentNotice() {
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
