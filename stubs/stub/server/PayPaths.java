/*
 * Stand-in app server: orders and their payments, the payment gateways' notices that confirm a payment, payment
 * channels, card BINs, the user's bank cards and the bank quick-pay (EPAY) sign-up (part of AppServer).
 * An order stays unpaid until its payment is confirmed: by a gateway's notice (Alipay, LianLian, SwiftPass), or for
 * quick pay by the bank's debit, which the bank stand-in makes only after a test's own setBankPays(true); a refused
 * quick payment is answered with its result.
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import stub.billing.PaymentNotice;

public class PayPaths {
    static final String ALI = "10001";
    static final String LL = "10003";
    static final String EPAY = "10004";
    static final String WFT = "10006";

    /** The quick-pay bank's debit: refused unless a test sets it. */
    private static volatile boolean bankPays;

    private final AppServer server;
    /** Orders by transactionBatchNum. */
    final Map<String, JSONObject> orders = new HashMap<>();
    /** Payments by payBatchNum. */
    private final Map<String, JSONObject> payments = new HashMap<>();
    /** Quick-pay sign-ups waiting for their SMS code, by tracNo. */
    private final Map<String, JSONObject> signUps = new HashMap<>();
    /** Users whose quick-pay SMS code was checked, until their next quick pay. */
    private final Set<String> smsChecked = new HashSet<>();
    /** The channel of each user's last confirmed payment, by userId. */
    private final Map<String, String> lastChannel = new HashMap<>();
    private int serial;

    public static void setBankPays(boolean pays) {
        bankPays = pays;
    }

    PayPaths(final AppServer server) {
        this.server = server;
        server.pay = this;
        server.route("user/selectAllPaymentChannels", params -> {
            JSONObject user = server.users.user(params);
            JSONArray channels = new JSONArray();
            for (Object channel : server.seed.getJSONArray("payChannels")) {
                channels.add(channel(user, (JSONObject) channel));
            }
            return channels;
        });
        server.route("user/selectPaymentChannel", params -> {
            JSONObject user = server.users.user(params);
            String code = lastChannel.get(user.getString("userId"));
            JSONArray channels = server.seed.getJSONArray("payChannels");
            for (Object channel : channels) {
                if (((JSONObject) channel).getString("channelCode").equals(code)) {
                    return channel(user, (JSONObject) channel);
                }
            }
            return channel(user, channels.getJSONObject(0));
        });
        server.route("transaction/queryCardBin", params -> {
            JSONObject bin = cardBin(AppServer.require(params, "cardNo"));
            JSONObject answer = new JSONObject(true);
            answer.put("ret_code", bin == null ? "1001" : "0000");
            if (bin != null) {
                answer.put("bank_code", bin.getString("bankCode"));
                answer.put("bank_name", bin.getString("bankName"));
                answer.put("cardType", bin.getString("cardType"));
            }
            return answer;
        });
        server.route("user/selectAllBankCard", params -> {
            JSONArray cards = new JSONArray();
            for (Object channel : server.users.user(params).getJSONArray("bankInfo")) {
                cards.addAll(((JSONObject) channel).getJSONArray("bankCardList"));
            }
            if (cards.isEmpty()) {
                throw new AppServer.Fault("203005", "您还没有绑定银行卡");
            }
            return cards;
        });
        server.route("user/unbindBankCard", params -> {
            String cardNum = AppServer.require(params, "bankCardNum");
            for (Object channel : server.users.user(params).getJSONArray("bankInfo")) {
                Iterator<Object> cards = ((JSONObject) channel).getJSONArray("bankCardList").iterator();
                while (cards.hasNext()) {
                    if (cardNum.equals(((JSONObject) cards.next()).getString("cardNum"))) {
                        cards.remove();
                        return null;
                    }
                }
            }
            throw new AppServer.Fault("203006", "银行卡不存在");
        });

        server.route("transaction/aliPayOrder", params -> {
            JSONObject payment = newPayment(params, ALI);
            JSONObject answer = new JSONObject(true);
            answer.put("payBatchNum", payment.getString("payBatchNum"));
            answer.put("transactionBatchNum", payment.getString("transactionBatchNum"));
            answer.put("postPackage", "partner=\"igas\"&out_trade_no=\"" + payment.getString("payBatchNum")
                    + "\"&subject=\"" + payment.getString("transactionBatchNum") + "\"&total_fee=\""
                    + payment.getString("amount") + "\"&notify_url=\"" + server.url() + "pay/notify/alipay\"");
            return answer;
        });
        server.route("transaction/swiftpassPayOrder", params -> {
            JSONObject payment = newPayment(params, WFT);
            JSONObject answer = new JSONObject(true);
            answer.put("tokenId", "WFT" + payment.getString("payBatchNum"));
            PaymentNotice.prepay(answer.getString("tokenId"), server.url() + "pay/notify/swiftpass",
                    payment.getString("payBatchNum"), payment.getString("amount"));
            answer.put("services", "pay.weixin.app");
            answer.put("paymentBatchNum", payment.getString("payBatchNum"));
            return answer;
        });
        server.route("pay/notify/alipay", params -> {
            if (!"TRADE_SUCCESS".equals(params.get("trade_status"))) {
                throw new AppServer.Fault("300010", "交易未成功");
            }
            confirm(AppServer.require(params, "out_trade_no"), AppServer.require(params, "total_fee"));
            return null;
        });
        server.route("pay/notify/swiftpass", params -> {
            if (!"0".equals(params.get("pay_result"))) {
                throw new AppServer.Fault("300010", "交易未成功");
            }
            confirm(AppServer.require(params, "out_trade_no"), AppServer.require(params, "total_fee"));
            return null;
        });
        server.route("transaction/placeYTOrder", params -> {
            String cardNo = AppServer.require(params, "bankCardNo");
            if (cardBin(cardNo) == null) {
                throw new AppServer.Fault("300006", "不支持该银行卡");
            }
            JSONObject order = new JSONObject(true);
            order.put("acct_name", AppServer.require(params, "bankAccountName"));
            order.put("id_no", AppServer.require(params, "id_no"));
            order.put("card_no", cardNo);
            JSONObject payment = newPayment(params, LL);
            order.put("no_order", payment.getString("payBatchNum"));
            order.put("money_order", payment.getString("amount"));
            order.put("notify_url", server.url() + "pay/notify/lianlian");
            JSONObject answer = new JSONObject(true);
            answer.put("payBatchNum", payment.getString("payBatchNum"));
            answer.put("mapPackage", order.toJSONString());
            return answer;
        });
        server.route("pay/notify/lianlian", params -> {
            if (!"SUCCESS".equals(params.get("result_pay"))) {
                throw new AppServer.Fault("300010", "交易未成功");
            }
            confirm(AppServer.require(params, "no_order"), AppServer.require(params, "money_order"));
            return null;
        });
        server.route("transaction/getPayInfo", params -> status(params));
        server.route("transaction/getTransactionAndPayStatus", params -> status(params));

        server.route("transaction/epaySignInfoCommit", params -> {
            JSONObject user = server.users.user(params);
            JSONObject bin = cardBin(AppServer.require(params, "cardNo"));
            if (bin == null) {
                throw new AppServer.Fault("300006", "不支持该银行卡");
            }
            boolean credit = "1".equals(params.get("acctType"));
            if (!bin.getString("cardType").equals(credit ? "3" : "2")) {
                throw new AppServer.Fault("300011", credit ? "该卡不是信用卡" : "该卡不是储蓄卡");
            }
            if (credit) {
                AppServer.require(params, "cvn");
                AppServer.require(params, "expireDate");
            }
            JSONObject card = new JSONObject(true);
            card.put("cardNum", params.get("cardNo"));
            card.put("bankCardType", bin.getString("cardType"));
            card.put("bankName", bin.getString("bankName"));
            card.put("bankCode", bin.getString("bankCode"));
            card.put("accountName", AppServer.require(params, "userName"));
            card.put("certificateNum", AppServer.require(params, "certNo"));
            card.put("mobile", AppServer.require(params, "cardPhone"));
            JSONObject signUp = new JSONObject(true);
            signUp.put("tracNo", "S" + (++serial));
            signUp.put("userId", user.getString("userId"));
            signUp.put("card", card);
            signUps.put(signUp.getString("tracNo"), signUp);
            server.users.sendSms(card.getString("mobile"));
            JSONObject tracNo = new JSONObject();
            tracNo.put("tracNo", signUp.getString("tracNo"));
            return new AppServer.Args(tracNo);
        });
        server.route("transaction/epaySignCheckSms", params -> {
            JSONObject signUp = signUps.get(AppServer.require(params, "tracNo"));
            if (signUp == null) {
                throw new AppServer.Fault("300007", "签约信息不存在");
            }
            JSONObject card = signUp.getJSONObject("card");
            server.users.checkSms(card.getString("mobile"), AppServer.require(params, "smsCode"));
            signUps.remove(signUp.getString("tracNo"));
            addCard(server.users.users.get(signUp.getString("userId")), card);
            smsChecked.add(signUp.getString("userId"));
            return null;
        });
        server.route("transaction/epayPaymentCheckSms", params -> {
            String phone = AppServer.require(params, "mobileNo");
            JSONObject user = server.users.byPhone(phone);
            if (user == null) {
                throw new AppServer.Fault("200004", "用户不存在");
            }
            server.users.checkSms(phone, AppServer.require(params, "validateCode"));
            smsChecked.add(user.getString("userId"));
            return null;
        });
        server.route("transaction/xyShortcutPay", params -> {
            JSONObject user = server.users.user(params);
            boolean checked = smsChecked.remove(user.getString("userId"));
            JSONObject payment = newPayment(params, EPAY);
            JSONObject answer = new JSONObject(true);
            answer.put("payBatchNum", payment.getString("payBatchNum"));
            answer.put("paySerialNo", payment.getString("payBatchNum"));
            AppServer.Fault refused = !checked ? new AppServer.Fault("300008", "请先验证短信验证码", answer)
                    : card(user, AppServer.require(params, "cardNo")) == null
                    ? new AppServer.Fault("300009", "该银行卡未签约快捷支付", answer)
                    : !bankPays ? new AppServer.Fault("300012", "银行扣款失败", answer) : null;
            if (refused != null) {
                // The payment failed; its result goes with the refusal, as the app reads it.
                payment.put("payStatus", "-1");
                throw refused;
            }
            confirm(payment.getString("payBatchNum"), payment.getString("amount"));
            return answer;
        });
    }

    /** A new unpaid order of the user for the amount sent. */
    JSONObject newOrder(String userId, String bizType, String amount) {
        BigDecimal money;
        try {
            money = new BigDecimal(amount);
        } catch (RuntimeException e) {
            money = BigDecimal.ZERO;
        }
        if (money.signum() <= 0) {
            throw new AppServer.Fault("300001", "金额有误");
        }
        JSONObject order = new JSONObject(true);
        order.put("transactionBatchNum", "T" + (++serial));
        order.put("userId", userId);
        order.put("bizType", bizType);
        order.put("amount", money.toPlainString());
        order.put("transactionStatus", "0");
        orders.put(order.getString("transactionBatchNum"), order);
        return order;
    }

    /** A new payment of an unpaid order through the channel. */
    private JSONObject newPayment(Map<String, String> params, String channelCode) {
        JSONObject order = orders.get(AppServer.require(params, "transactionBatchNum"));
        if (order == null) {
            throw new AppServer.Fault("300002", "订单不存在");
        }
        if (!"0".equals(order.getString("transactionStatus"))) {
            throw new AppServer.Fault("300003", "订单已支付");
        }
        JSONObject payment = new JSONObject(true);
        payment.put("payBatchNum", "P" + (++serial));
        payment.put("transactionBatchNum", order.getString("transactionBatchNum"));
        payment.put("channelCode", channelCode);
        JSONObject coupon = server.redPackets.coupon(order, params.getOrDefault("discountId", params.get("couponId")));
        payment.put("amount", RedPacketPaths.payable(order, coupon).toPlainString());
        payment.put("couponId", coupon == null ? null : coupon.getString("redPackId"));
        payment.put("payStatus", "0");
        payments.put(payment.getString("payBatchNum"), payment);
        return payment;
    }

    /** The money arrived: the payment and its order are paid (an IC card order still waits for its card write). */
    private void confirm(String payBatchNum, String amount) {
        JSONObject payment = payments.get(payBatchNum);
        if (payment == null || !"0".equals(payment.getString("payStatus"))) {
            throw new AppServer.Fault("300004", "支付记录不存在或已处理");
        }
        if (new BigDecimal(amount).compareTo(payment.getBigDecimal("amount")) != 0) {
            throw new AppServer.Fault("300005", "支付金额不符");
        }
        JSONObject order = orders.get(payment.getString("transactionBatchNum"));
        server.redPackets.use(order, payment.getString("couponId"));
        payment.put("payStatus", "1");
        order.put("paidAmount", payment.getString("amount"));
        order.put("payType", payment.getString("channelCode"));
        boolean icCard = "1000001".equals(order.getString("bizType")) || "1000006".equals(order.getString("bizType"));
        order.put("transactionStatus", icCard ? "3" : "1");
        lastChannel.put(order.getString("userId"), payment.getString("channelCode"));
    }

    private JSONObject status(Map<String, String> params) {
        JSONObject payment = payments.get(AppServer.require(params, "payBatchNum"));
        String transactionBatchNum = params.get("transactionBatchNum");
        if (payment == null || transactionBatchNum != null
                && !transactionBatchNum.equals(payment.getString("transactionBatchNum"))) {
            throw new AppServer.Fault("300004", "支付记录不存在");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("payBatchNum", payment.getString("payBatchNum"));
        answer.put("transactionBatchNum", payment.getString("transactionBatchNum"));
        answer.put("payStatus", payment.getString("payStatus"));
        answer.put("transactionStatus", orders.get(payment.getString("transactionBatchNum")).getString("transactionStatus"));
        return answer;
    }

    /** The seeded BIN of a card number, or null for a number no bank issued. */
    private JSONObject cardBin(String cardNo) {
        if (cardNo.matches("\\d{16,19}")) {
            for (Object bin : server.seed.getJSONArray("cardBins")) {
                if (cardNo.startsWith(((JSONObject) bin).getString("bin"))) {
                    return (JSONObject) bin;
                }
            }
        }
        return null;
    }

    /** The channel as the app reads it, with the user's cards signed for it. */
    private JSONObject channel(JSONObject user, JSONObject seed) {
        JSONObject channel = (JSONObject) seed.clone();
        for (Object bound : user.getJSONArray("bankInfo")) {
            if (seed.getString("channelCode").equals(((JSONObject) bound).getString("payChannelCode"))) {
                channel.put("bankCardInfo", ((JSONObject) bound).getJSONArray("bankCardList"));
            }
        }
        return channel;
    }

    private JSONObject card(JSONObject user, String cardNum) {
        for (Object bound : user.getJSONArray("bankInfo")) {
            for (Object card : ((JSONObject) bound).getJSONArray("bankCardList")) {
                if (cardNum.equals(((JSONObject) card).getString("cardNum"))) {
                    return (JSONObject) card;
                }
            }
        }
        return null;
    }

    /** Lists the card on the user for quick pay (the user JSON's bankInfo, one entry per channel). */
    private void addCard(JSONObject user, JSONObject card) {
        JSONObject bound = null;
        for (Object channel : user.getJSONArray("bankInfo")) {
            if (EPAY.equals(((JSONObject) channel).getString("payChannelCode"))) {
                bound = (JSONObject) channel;
            }
        }
        if (bound == null) {
            bound = new JSONObject(true);
            bound.put("payChannelCode", EPAY);
            bound.put("payChannleName", "快捷支付");
            bound.put("bankCardList", new JSONArray());
            user.getJSONArray("bankInfo").add(bound);
        }
        JSONObject old = card(user, card.getString("cardNum"));
        if (old != null) {
            bound.getJSONArray("bankCardList").remove(old);
        }
        bound.getJSONArray("bankCardList").add(card);
    }
}
