/*
 * Stand-in app server: buying gas, topping up and paying meter bills (part of AppServer).
 * IC-card meters: the app sends what it read off the card; on it the gas company keeps its record (the account
 * number, 10 ASCII bytes; the purchase count, 2 bytes; the gas bought and not yet put into the meter, 4 bytes in
 * 0.01 m3): at byte 0 of application zone 1 of a standard meter's AT88SC102 card, at byte 33 of a Seltaza meter's
 * SLE4442 card (byte 32 its card type, bytes 49-56 its card number). A meter's purchase limit less the gas on the
 * card may be bought; gas is priced on the company's ladders (MeterPaths). Once its order is paid (PayPaths) the
 * card data to write is handed out, once per order: a card that already holds the order's purchase count ends it.
 * IoT top-ups and purchases are refused while the meter has arrears; a top-up paid adds to the meter's balance.
 * Bills are the meter's fee records not yet paid, to which an own meter reading adds the gas used since the last.
 * Orders are PayPaths' orders, also listed in the user's orders (HomePaths).
 * Seed keys: "buyGasMeters" (added to "meters", with their "limitAmount", "debt", "lastReading", "fees"),
 * "gasCards" (the security code of each SLE4442 card issued).
 */
package stub.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyGasPaths {
    static final String IC = "1000001";
    static final String IOT = "1000002";
    static final String SELTAZA_IC = "1000006";
    static final String SELTAZA_BILL = "1000008";
    /** The order's purchase is on the card already: the app skips to its end. */
    private static final String WRITTEN = "108516";
    private static final String ARREARS = "901016";

    private final AppServer server;
    /** Seltaza card reads by readCardId, and the Seltaza purchases priced on them by orderId. */
    private final Map<String, JSONObject> reads = new HashMap<>();
    private final Map<String, JSONObject> seltazaOrders = new HashMap<>();
    /** The card write steps the app logged, by transactionBatchNum. */
    private final Map<String, List<String>> writeLog = new HashMap<>();
    private int serial;

    BuyGasPaths(final AppServer server) {
        this.server = server;
        server.seed.getJSONArray("meters").addAll(server.seed.getJSONArray("buyGasMeters"));
        server.route("meter/priceVol/get", params -> {
            JSONObject meter = server.meters.byArchivesCode(AppServer.require(params, "householdNum"), blankToNull(params.get("orgCode")));
            JSONObject card = record(params.get("readCardData"), 64, 0, meter);
            JSONObject answer = new JSONObject(true);
            answer.put("limitVol", limit(meter, card).toPlainString());
            return answer;
        });
        server.route("esmeter/readCardMess", params -> {
            JSONObject meter = server.meters.byArchivesCode(AppServer.require(params, "userNo"), blankToNull(params.get("orgCode")));
            JSONObject card = record(params.get("cardData"), 256, 33, meter);
            byte[] memory = card.getBytes("memory");
            JSONObject read = new JSONObject(true);
            read.put("readCardId", "R" + (++serial));
            read.put("userNo", meter.getString("archivesCode"));
            read.put("cardNo", new String(memory, 49, 8, StandardCharsets.ISO_8859_1).trim());
            read.put("cardLx", String.format("%02X", memory[32]));
            read.put("maxPurchaseGas", limit(meter, card).toPlainString());
            reads.put(read.getString("readCardId"), read);
            return read;
        });
        server.route("esmeter/orderSeltazaMeter", params -> {
            JSONObject read = reads.get(AppServer.require(params, "readCardId"));
            JSONObject meter = server.meters.byArchivesCode(AppServer.require(params, "userNo"), null);
            if (read == null || !read.getString("cardNo").equals(params.get("cardNo"))
                    || !read.getString("userNo").equals(meter.getString("archivesCode"))) {
                throw new AppServer.Fault("300021", "读卡信息已失效，请重新读卡");
            }
            BigDecimal gas = amount(params.get("purchaseGas"), "请输入正确的充值气量");
            if (gas.compareTo(read.getBigDecimal("maxPurchaseGas")) > 0) {
                throw new AppServer.Fault("300022", "已经超过限购");
            }
            String cost = server.meters.cost(meter, gas).toPlainString();
            JSONObject order = new JSONObject(true);
            order.put("orderId", "SO" + (++serial));
            order.put("purchaseGas", gas.toPlainString());
            order.put("totalCost", cost);
            order.put("feeCoupon", "0.00");
            order.put("accountExpenditure", "0.00");
            order.put("feeTotal", cost);
            order.put("organizationNo", meter.getString("companyCode"));
            order.put("cardNo", read.getString("cardNo"));
            order.put("userNo", meter.getString("archivesCode"));
            seltazaOrders.put(order.getString("orderId"), order);
            return order;
        });
        server.route("meter/reVerification", params -> {
            checkArrears(server.meters.byArchivesCode(AppServer.require(params, "archivesCode"), null), true);
            amount(params.get("money"), "请输入正确的充值金额");
            return null;
        });
        server.route("transaction/buyGasOrder", this::buyGasOrder);
        server.route("meter/getCardData", params -> {
            JSONObject order = paidOrder(params, IC);
            JSONObject card = record(params.get("readCardInfo"), 64, 0, meterOf(order));
            JSONObject answer = new JSONObject(true);
            answer.put("writeCardInfo", hex(issue(order, card, 0)));
            return answer;
        });
        server.route("esmeter/writeCardMess", params -> {
            JSONObject order = paidOrder(params, SELTAZA_IC);
            JSONObject card = record(params.get("readCardData"), 256, 33, meterOf(order));
            String cardNo = order.getJSONObject("businessDate").getString("cardNo");
            JSONObject issued = server.seed.getJSONObject("gasCards").getJSONObject(cardNo);
            if (issued == null || !cardNo.equals(new String(card.getBytes("memory"), 49, 8, StandardCharsets.ISO_8859_1).trim())) {
                throw new AppServer.Fault("300023", "卡片与订单不符");
            }
            JSONObject answer = new JSONObject(true);
            answer.put("cardPass", issued.getString("code"));
            answer.put("cardData", hex(Arrays.copyOfRange(issue(order, card, 33), 43, 49)));
            answer.put("offset", 43);
            answer.put("cardDataLen", 6);
            return answer;
        });
        server.route("meter/syncWriteResult", params -> {
            JSONObject order = server.pay.orders.get(AppServer.require(params, "transactionBatchNum"));
            if (order == null || !order.containsKey("cardCount")) {
                throw new AppServer.Fault("300024", "该订单未写卡");
            }
            order.put("transactionStatus", "1");
            return null;
        });
        server.route("meter/icWriteCard/record", params -> {
            String step = AppServer.require(params, "step") + ":" + AppServer.require(params, "status");
            writeLog.computeIfAbsent(AppServer.require(params, "transactionBatchNum"), k -> new ArrayList<>()).add(step);
            return null;
        });
        server.route("esmeter/queryBillInfo", params -> {
            JSONObject meter = server.meters.byArchivesCode(AppServer.require(params, "userNo"), params.get("companyCode"));
            JSONArray fees = unpaidFees(meter);
            if (fees.isEmpty()) {
                throw new AppServer.Fault("0401", "暂无待缴账单");
            }
            JSONObject bill = new JSONObject(true);
            bill.put("userNo", meter.getString("archivesCode"));
            bill.put("userName", meter.getString("userName"));
            bill.put("userAddress", meter.getString("address"));
            bill.put("userTypeNo", "1");
            bill.put("userTypeDes", "居民用户");
            bill.put("accountBalance", "0.00");
            bill.put("feesTotal", total(fees).toPlainString());
            bill.put("organizationNo", meter.getString("companyCode"));
            bill.put("feeRecordCount", String.valueOf(fees.size()));
            bill.put("feeRecordList", fees);
            return bill;
        });
        server.route("transaction/seltazaBillOrder", params -> {
            if (!SELTAZA_BILL.equals(params.get("businessCode"))) {
                throw new AppServer.Fault("300028", "不支持的业务类型");
            }
            // The bills paid are those of the user's bound meter named by appMeterId.
            JSONObject meter = server.meters.meter(AppServer.require(params, "appMeterId"));
            if (MeterPaths.bound(server.users.user(params), meter.getString("appMeterId")) == null
                    || !meter.getString("archivesCode").equals(params.get("userNo"))) {
                throw new AppServer.Fault("300002", "燃气表不存在");
            }
            JSONArray fees = new JSONArray();
            for (String feeId : AppServer.require(params, "feeIds").split(",")) {
                for (Object fee : unpaidFees(meter)) {
                    if (((JSONObject) fee).getString("feeId").equals(feeId)) {
                        fees.add(fee);
                    }
                }
            }
            BigDecimal total = total(fees);
            if (fees.isEmpty() || !String.valueOf(fees.size()).equals(params.get("feeIdCount"))
                    || total.compareTo(amount(params.get("payMoney"), "账单金额有误")) != 0) {
                throw new AppServer.Fault("300025", "账单已变更，请重新查询");
            }
            JSONObject details = new JSONObject(true);
            details.put("feeIds", params.get("feeIds"));
            JSONObject answer = new JSONObject(true);
            answer.put("transactionBatchNum", order(params, SELTAZA_BILL, "账单缴费", total, meter, details).getString("transactionBatchNum"));
            return answer;
        });
        server.route("esmeter/readMeterByUser", params -> {
            JSONObject meter = server.meters.meter(AppServer.require(params, "appMeterId"));
            AppServer.require(params, "pic");
            BigDecimal reading = amount(params.get("meterNowReading"), "请输入正确的表读数");
            if (meter.getString("lastReading") == null) {
                throw new AppServer.Fault("300030", "该表不支持自助抄表");
            }
            BigDecimal used = reading.subtract(meter.getBigDecimal("lastReading"));
            if (used.signum() < 0) {
                throw new AppServer.Fault("300026", "本次读数不能小于上次读数");
            }
            JSONObject fee = new JSONObject(true);
            fee.put("feeId", "F" + (++serial));
            fee.put("feeTypeNo", "01");
            fee.put("feeTypeDes", "燃气费");
            fee.put("billDate", now().substring(0, 10));
            fee.put("feePrice", server.meters.currentPrice(meter).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
            fee.put("feeQuantity", used.toPlainString());
            fee.put("feeLate", "0.00");
            meter.getJSONArray("fees").add(fee);
            meter.put("lastReading", reading.toPlainString());
            return null;
        });
        server.route("transaction/transactionDetail", params -> {
            JSONObject order = listed(AppServer.require(params, "transactionBatchNum"));
            JSONObject detail = new JSONObject(true);
            for (String key : new String[]{"transactionDescribe", "statusDescript", "transactionObjectDescribe", "logo",
                    "payType", "lastModifyTime"}) {
                detail.put(key, order.get(key));
            }
            detail.put("transactionStatus", order.getIntValue("transactionStatus"));
            JSONObject business = order.getJSONObject("businessDate");
            if (business == null) {
                business = new JSONObject(true);
                business.put("transactionBatchNum", order.getString("transactionBatchNum"));
                business.put("amount", order.getString("amount"));
            }
            detail.put("businessDate", business);
            return detail;
        });
    }

    /** A positive amount, or the refusal with this message. */
    static BigDecimal amount(String text, String message) {
        try {
            BigDecimal amount = new BigDecimal(text.trim());
            if (amount.signum() > 0) {
                return amount;
            }
        } catch (RuntimeException e) {
            // refused below
        }
        throw new AppServer.Fault("300001", message);
    }

    /** The card write steps the app logged for this order ("STEP:status"). */
    public List<String> writeLog(String transactionBatchNum) {
        return writeLog.getOrDefault(transactionBatchNum, new ArrayList<>());
    }

    /** An IoT meter's balance: its seeded one and the top-ups paid since. */
    String balance(JSONObject meter) {
        if (meter.getString("balance") == null) {
            return null;
        }
        BigDecimal balance = meter.getBigDecimal("balance");
        for (JSONObject order : server.pay.orders.values()) {
            if (IOT.equals(order.getString("bizType")) && "1".equals(order.getString("transactionStatus"))
                    && meter.getString("archivesCode").equals(order.getJSONObject("businessDate").getString("archivesCode"))) {
                balance = balance.add(order.getBigDecimal("amount"));
            }
        }
        return balance.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** Lists a new order (the one PayPaths pays) in the user's orders. */
    void list(JSONObject order, JSONObject user, String describe, JSONObject details) {
        order.put("businessCode", order.getString("bizType"));
        order.put("transactionDescribe", describe);
        order.put("statusDescript", "");
        order.put("lastModifyTime", now());
        order.put("phone", user.getString("phone"));
        order.put("businessDate", details);
        server.home.orders.add(order);
    }

    JSONObject listed(String transactionBatchNum) {
        for (JSONObject order : server.home.orders) {
            if (transactionBatchNum.equals(order.getString("transactionBatchNum"))) {
                return order;
            }
        }
        throw new AppServer.Fault("300001", "订单不存在");
    }

    private Object buyGasOrder(Map<String, String> params) {
        JSONObject meter = server.meters.byArchivesCode(AppServer.require(params, "archivesCode"), params.get("companyCode"));
        checkArrears(meter, false);
        String bizType = AppServer.require(params, "businessCode");
        BigDecimal amount = amount(params.get("amount"), "金额有误");
        JSONObject details = new JSONObject(true);
        if (IC.equals(bizType)) {
            BigDecimal gas = amount(params.get("buyGasAmount"), "请输入正确的充值气量");
            if (server.meters.cost(meter, gas).compareTo(amount) != 0) {
                throw new AppServer.Fault("300027", "气价已变更，请重新计算");
            }
            details.put("volume", gas.toPlainString());
        } else if (SELTAZA_IC.equals(bizType)) {
            JSONObject priced = seltazaOrders.remove(AppServer.require(params, "seltazaOrderId"));
            if (priced == null || priced.getBigDecimal("feeTotal").compareTo(amount) != 0
                    || !priced.getString("userNo").equals(meter.getString("archivesCode"))) {
                throw new AppServer.Fault("300027", "订单已失效，请重新下单");
            }
            details.put("volume", priced.getString("purchaseGas"));
            details.put("cardNo", priced.getString("cardNo"));
        } else if (!IOT.equals(bizType)) {
            throw new AppServer.Fault("300028", "不支持的业务类型");
        }
        JSONObject answer = new JSONObject(true);
        answer.put("transactionBatchNum", order(params, bizType, IOT.equals(bizType) ? "物联网表充值" : "IC卡购气", amount, meter,
                details).getString("transactionBatchNum"));
        return answer;
    }

    /** A new unpaid order of the user for this meter, listed in the user's orders. */
    private JSONObject order(Map<String, String> params, String bizType, String describe, BigDecimal amount,
                             JSONObject meter, JSONObject details) {
        JSONObject user = server.users.user(params);
        JSONObject order = server.pay.newOrder(user.getString("userId"), bizType, amount.toPlainString());
        JSONObject company = server.meters.companies.company(meter.getString("companyCode"));
        JSONObject bound = MeterPaths.bound(user, meter.getString("appMeterId"));
        details.put("buyGasBatchNum", order.getString("transactionBatchNum"));
        details.put("archivesCode", meter.getString("archivesCode"));
        details.put("companyCode", meter.getString("companyCode"));
        details.put("amount", order.getString("amount"));
        details.put("meterNickName", bound == null ? null : bound.getString("nickName"));
        details.put("createTime", now());
        order.put("transactionObjectDescribe", company.getString("merchantName"));
        order.put("logo", company.getString("merchantLogo"));
        list(order, user, describe, details);
        return order;
    }

    private void checkArrears(JSONObject meter, boolean inArgs) {
        BigDecimal debt = meter.getBigDecimal("debt");
        if (debt != null && debt.signum() > 0) {
            JSONObject owed = new JSONObject();
            owed.put("totalDebtFee", debt.toPlainString());
            throw new AppServer.Fault(ARREARS, "您当前有欠费，请先缴清欠费", inArgs ? new AppServer.Args(owed) : debt.toPlainString());
        }
    }

    /** An order of this kind that is paid: one written already is ended. */
    private JSONObject paidOrder(Map<String, String> params, String bizType) {
        JSONObject order = server.pay.orders.get(AppServer.require(params, "transactionBatchNum"));
        if (order == null || !bizType.equals(order.getString("bizType"))) {
            throw new AppServer.Fault("300001", "订单不存在");
        }
        if ("1".equals(order.getString("transactionStatus"))) {
            throw new AppServer.Fault(WRITTEN, "该订单已写卡");
        }
        if (!"3".equals(order.getString("transactionStatus"))) {
            throw new AppServer.Fault("300029", "订单未支付");
        }
        return order;
    }

    private JSONObject meterOf(JSONObject order) {
        return server.meters.byArchivesCode(order.getJSONObject("businessDate").getString("archivesCode"), null);
    }

    /**
     * The card memory with the order's purchase added to the record at "at"; a card that holds the order's purchase
     * count already ends the order.
     */
    private byte[] issue(JSONObject order, JSONObject card, int at) {
        Integer count = order.getInteger("cardCount");
        if (count != null && card.getIntValue("count") >= count) {
            order.put("transactionStatus", "1");
            throw new AppServer.Fault(WRITTEN, "该订单已写卡");
        }
        order.put("cardCount", card.getIntValue("count") + 1);
        BigDecimal gas = card.getBigDecimal("gas").add(order.getJSONObject("businessDate").getBigDecimal("volume"));
        byte[] memory = card.getBytes("memory");
        ByteBuffer.wrap(memory).putShort(at + 10, (short) (card.getIntValue("count") + 1)).putInt(at + 12, gas.movePointRight(2).intValue());
        return memory;
    }

    /** The gas company's record read off a card of this many bytes (sent as hex), which must be the meter's. */
    private static JSONObject record(String hex, int size, int at, JSONObject meter) {
        if (hex == null || !hex.matches("[0-9A-Fa-f]{" + size * 2 + "}")) {
            throw new AppServer.Fault("300020", "卡片数据有误");
        }
        byte[] memory = new byte[size];
        for (int i = 0; i < size; i++) {
            memory[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        if (!meter.getString("archivesCode").equals(new String(memory, at, 10, StandardCharsets.ISO_8859_1))) {
            throw new AppServer.Fault("300023", "卡片与表具不符");
        }
        ByteBuffer buffer = ByteBuffer.wrap(memory);
        JSONObject card = new JSONObject();
        card.put("memory", memory);
        card.put("count", buffer.getShort(at + 10) & 0xffff);
        card.put("gas", BigDecimal.valueOf(buffer.getInt(at + 12), 2));
        return card;
    }

    /** The gas that may still be bought: the meter's purchase limit less the gas on the card. */
    private static BigDecimal limit(JSONObject meter, JSONObject card) {
        BigDecimal left = meter.getBigDecimal("limitAmount").subtract(card.getBigDecimal("gas"));
        return left.max(BigDecimal.ZERO).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    /** The meter's fee records that no paid bill order covers, with their amounts worked out. */
    private JSONArray unpaidFees(JSONObject meter) {
        JSONArray unpaid = new JSONArray();
        for (Object o : meter.containsKey("fees") ? meter.getJSONArray("fees") : new JSONArray()) {
            JSONObject fee = (JSONObject) ((JSONObject) o).clone();
            boolean paid = false;
            for (JSONObject order : server.pay.orders.values()) {
                paid |= SELTAZA_BILL.equals(order.getString("bizType")) && "1".equals(order.getString("transactionStatus"))
                        && Arrays.asList(order.getJSONObject("businessDate").getString("feeIds").split(",")).contains(fee.getString("feeId"));
            }
            BigDecimal cost = fee.getBigDecimal("feePrice").multiply(fee.getBigDecimal("feeQuantity")).setScale(2, BigDecimal.ROUND_HALF_UP);
            fee.put("costTotal", cost.toPlainString());
            fee.put("feeCoupon", "0.00");
            fee.put("feeAccountPay", "0.00");
            fee.put("feeTotal", cost.add(fee.getBigDecimal("feeLate")).toPlainString());
            if (!paid) {
                unpaid.add(fee);
            }
        }
        return unpaid;
    }

    private static BigDecimal total(JSONArray fees) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object fee : fees) {
            total = total.add(((JSONObject) fee).getBigDecimal("feeTotal"));
        }
        return total;
    }

    private static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    private static String blankToNull(String text) {
        return text == null || text.trim().isEmpty() ? null : text;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }
}
