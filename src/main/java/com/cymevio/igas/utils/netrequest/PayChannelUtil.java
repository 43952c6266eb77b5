/*
 * Works out which payment channel a user should pay through and then drives one payment on that
 * channel. getPayChannel asks the server for the channel and the first saved bank card, stores
 * them in instance fields, and reports a display label through PayChannelCallback. pay() then
 * places a backend order for the stored payType and hands the returned package to the matching
 * payment SDK. SDK replies go to the one static PayHandler, which each order path points at this
 * instance through setPayUtil(this) just before the SDK starts, and end in the handle…Pay methods
 * that map them onto PayCallback. payType must be set, through getPayChannel, setPayChannel or
 * setPayType, before pay() is called.
 */
package com.cymevio.igas.utils.netrequest;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.data.model.PayChannelForAll;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.pojo.EpayRequestPojo;
import com.cymevio.igas.utils.net.HttpUtil;
import com.switfpass.pay.MainApplication;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.bean.RequestMsg;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.yintong.pay.utils.BaseHelper;
import com.yintong.pay.utils.MobileSecurePayer;

import java.util.HashMap;
import java.util.Map;

public class PayChannelUtil {
    /**
     * Codes passed with payHandler to the SDKs and set as the message what value, so a reply
     * posted to the handler carries the channel it came from.
     */
    public static final int ALI_PAY = 10001;
    public static final int EPAY_PAY = 10004;
    public static final int LL_PAY = 10003;
    public static final int WFT_PAY = 10006;

    /**
     * Shown by handlerWxPay: the cancel text for error code -2, the failure text for any other
     * nonzero code.
     */
    private static final String WX_FAILED = "微信支付失败，请检查微信状态是否正常";
    private static final String WX_CANCELED = "微信支付取消";

    /**
     * Static, so every instance shares it; each order path calls setPayUtil(this) right before
     * launching an SDK.
     */
    static PayHandler payHandler = new PayHandler();

    /**
     * Set only by pay(), so the init and order-handler methods must not run before pay() has
     * stored it.
     */
    Activity context;

    /**
     * Filled by setEpayInfo and passed unchanged to EpayUtil.Epay in initEpay.
     */
    EpayRequestPojo epayRequestPojo = new EpayRequestPojo();
    /**
     * Starts as NULL, so pay() reports onInitFailed(NULL) until a channel has been chosen.
     */
    PayTypeEnum payType = PayTypeEnum.NULL;
    /**
     * The card fields below are written by handlerGetPayChannel or by either setLianLianInfo
     * overload. initLianLian and setEpayInfo read them.
     */
    String payChannelId;
    String cardNum;
    String mobile;
    String certificateNum;
    String bankCode;
    String accountName;
    /**
     * Taken from the order reply and passed to onOrderSuccess and onPaySuccess; stays null until
     * an order reply has arrived.
     */
    String payBatchNum;
    String transactionBatchNum;
    String couponId;
    /**
     * Created lazily by isSupportWX and then reused.
     */
    IWXAPI msgApi;
    /**
     * tokenId and services come from the WFT order reply; GetPrepayIdTask reads tokenId.
     */
    String tokenId;
    String services;
    PayCallback callback;
    /**
     * When true, initLianLian drops its hasCard requirement and needs only certificateNum and
     * cardNum.
     */
    boolean isBindCard;
    boolean hasCard;

    /**
     * bizType must not be null because code() is called on it. The reply is parsed in
     * handlerGetPayChannel, which sets payType and the card fields; transport errors go straight
     * to onGetChannelException.
     */
    public void getPayChannel(String userId, String companyCode, BizTypeEnum bizType, final PayChannelCallback payChannelCallback) {
        Map<String, String> property = new HashMap<>();
        property.put("userId", userId);
        property.put("companyCode", companyCode);
        property.put("bizType", bizType.code());
        HttpUtil.post("user/selectPaymentChannel", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetPayChannel(response, payChannelCallback);
            }

            @Override
            public void onException(Exception exp) {
                payChannelCallback.onGetChannelException(exp);
            }
        });
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNo) {
        cardNum = cardNo;
    }

    public String getPayChannelId() {
        return payChannelId;
    }

    public void setPayChannelId(String id) {
        this.payChannelId = id;
    }

    public void setHasCard(boolean hasCard) {
        this.hasCard = hasCard;

    }

    public void setIsBindCard(boolean flag) {
        isBindCard = flag;
    }

    /**
     * Gives outside code access to the shared handler, the same object the order paths hand to the
     * SDKs.
     */
    public static PayHandler getPayHandler() {
        return payHandler;
    }

    /**
     * A responseCode of "100000" is the only success value. Any other code, or a missing one, ends
     * in onGetChannelFailed with the server message or a default busy text. On success the channel
     * code picks payType, and for LL and EPAY the first entry of bankCardInfo fills the card
     * fields. For one card, onGetChannelSuccess can fire twice: first the choose-a-method label
     * from the default card-type branch, then the card label when cardNum has at least 4
     * characters. The last call holds the final text.
     */
    private void handlerGetPayChannel(Object object, final PayChannelCallback payChannelCallback) {
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        // With no responseCode, responseCode stays "" and the failure branch runs.
        if (result.get("responseCode") == null) {

        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            String payChannelCode;
            String payChannelName;
            JSONObject json = (JSONObject) result.get("result");
            payChannelCode = json.getString("channelCode");
            payChannelName = json.getString("channelName");
            // The stored payType is what pay() later switches on; each branch below may overwrite
            // it.
            payType = PayTypeEnum.getPayType(payChannelCode);
            switch (payType) {
                case ALI:
                case WFT:
                    payChannelCallback.onGetChannelSuccess(payChannelName);
                    break;
                case LL: {
                    try {
                        // Only the first card is used. Any exception while reading it, such as a
                        // failed cast, falls back to the generic bank-card label with payType LL.
                        JSONArray bankCardList = (JSONArray) json.get("bankCardInfo");
                        if (bankCardList == null || bankCardList.size() == 0) {
                            payChannelCallback.onGetChannelSuccess("使用银行卡");
                            payType = PayTypeEnum.LL;
                        } else {
                            JSONObject bankCard = (JSONObject) bankCardList.get(0);
                            // A card that serializes to an empty string is treated the same as
                            // having no card.
                            if (bankCard == null || "".equals(bankCard.toJSONString())) {
                                payChannelCallback.onGetChannelSuccess("使用银行卡");
                                payType = PayTypeEnum.LL;
                            } else {
                                String bankName = "";
                                String bankCardType;
                                String cardtype = null;
                                // Each missing field becomes "", but bankName keeps its ""
                                // default.
                                if (bankCard.get("bankName") == null) {

                                } else {
                                    bankName = bankCard.get("bankName").toString();
                                }
                                if (bankCard.get("cardNum") == null) {
                                    cardNum = "";
                                } else {
                                    cardNum = bankCard.get("cardNum").toString();
                                }
                                if (bankCard.get("bankCardType") == null) {
                                    bankCardType = "";
                                } else {
                                    bankCardType = bankCard.get("bankCardType").toString();
                                }
                                if (bankCard.get("mobile") == null) {
                                    mobile = "";
                                } else {
                                    mobile = bankCard.get("mobile").toString();
                                }
                                if (bankCard.get("certificateNum") == null) {
                                    certificateNum = "";
                                } else {
                                    certificateNum = bankCard.get("certificateNum").toString();
                                }
                                if (bankCard.get("bankCode") == null) {
                                    bankCode = "";
                                } else {
                                    bankCode = bankCard.get("bankCode").toString();
                                }
                                if (bankCard.get("accountName") == null) {
                                    accountName = "";
                                } else {
                                    accountName = bankCard.get("accountName").toString();
                                }
                                // Only "2", "3" and "-1" get a type label. Any other value, ""
                                // included, reports the choose-a-method label and resets payType
                                // to NULL, while the card fields stay filled and hasCard is still
                                // set true below.
                                switch (bankCardType) {
                                    case "2":
                                        cardtype = "借记卡";
                                        break;
                                    case "3":
                                        cardtype = "信用卡";
                                        break;
                                    case "-1":
                                        cardtype = "未知";
                                        break;
                                    default:
                                        payChannelCallback.onGetChannelSuccess("选择支付方式");
                                        payType = PayTypeEnum.NULL;
                                        break;
                                }
                                // Example: bankName "ABC", cardNum "6222020012345678", type "2"
                                // gives "ABC(5678)借记卡". A cardNum shorter than 4 characters sends
                                // no card label.
                                if (cardNum != null && cardNum.length() >= 4) {
                                    String msg = bankName + "(" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + cardtype;
                                    payChannelCallback.onGetChannelSuccess(msg);
                                }
                                // Set whenever a card object was found, even if payType was reset
                                // to NULL above.
                                setHasCard(true);
                            }
                        }
                    } catch (Exception e) {
                        payChannelCallback.onGetChannelSuccess("使用银行卡");
                        payType = PayTypeEnum.LL;
                    }
                    break;
                }
                case EPAY: {
                    try {
                        JSONArray bankCardList = (JSONArray) json.get("bankCardInfo");
                        if (bankCardList == null || bankCardList.size() == 0) {
                            payChannelCallback.onGetChannelSuccess("使用银行卡");
                            payType = PayTypeEnum.EPAY;
                        } else {
                            JSONObject bankCard = (JSONObject) bankCardList.get(0);
                            if (bankCard == null || "".equals(bankCard.toJSONString())) {
                                payChannelCallback.onGetChannelSuccess("使用银行卡");
                                payType = PayTypeEnum.EPAY;
                            } else {
                                // EPAY sets payType before the fields are read, so the default
                                // type branch can still reset it to NULL.
                                setPayType(PayTypeEnum.EPAY);
                                String bankCardType;
                                String cardtype = null;
                                if (bankCard.get("cardNum") == null) {
                                    cardNum = "";
                                } else {
                                    cardNum = bankCard.get("cardNum").toString();
                                }
                                if (bankCard.get("bankCardType") == null) {
                                    bankCardType = "";
                                } else {
                                    bankCardType = bankCard.get("bankCardType").toString();
                                }
                                if (bankCard.get("mobile") == null) {
                                    mobile = "";
                                } else {
                                    mobile = bankCard.get("mobile").toString();
                                }
                                if (bankCard.get("certificateNum") == null) {
                                    certificateNum = "";
                                } else {
                                    certificateNum = bankCard.get("certificateNum").toString();
                                }
                                if (bankCard.get("bankCode") == null) {
                                    bankCode = "";
                                } else {
                                    bankCode = bankCard.get("bankCode").toString();
                                }
                                if (bankCard.get("accountName") == null) {
                                    accountName = "";
                                } else {
                                    accountName = bankCard.get("accountName").toString();
                                }
                                switch (bankCardType) {
                                    case "2":
                                        cardtype = "借记卡";
                                        break;
                                    case "3":
                                        cardtype = "信用卡";
                                        break;
                                    case "-1":
                                        cardtype = "未知";
                                        break;
                                    default:
                                        payChannelCallback.onGetChannelSuccess("选择支付方式");
                                        payType = PayTypeEnum.NULL;
                                        break;
                                }
                                if (cardNum != null && cardNum.length() >= 4) {
                                    // Unlike the LL label there is no bank name. Example: cardNum
                                    // ending "4321" with type "3" gives "(尾号4321)信用卡".
                                    String msg = "(尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + cardtype;
                                    payChannelCallback.onGetChannelSuccess(msg);
                                }
                                setHasCard(true);
                            }
                        }
                    } catch (Exception e) {
                        payChannelCallback.onGetChannelSuccess("使用银行卡");
                        payType = PayTypeEnum.EPAY;
                    }
                    break;
                }
                // Any channel code without a branch here asks the user to choose a method and
                // leaves payType NULL, so pay() would fail its init.
                default:
                    payChannelCallback.onGetChannelSuccess("选择支付方式");
                    payType = PayTypeEnum.NULL;
                    break;
            }
        } else {
            // Uses the server message when present, otherwise a default busy text.
            String msg = result.getString("message");
            if (msg == null)
                msg = "系统繁忙，请稍后再试";
            payChannelCallback.onGetChannelFailed(msg);
        }
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    /**
     * Copies card details from a Bundle, using "" for each missing key. hasCard comes from the
     * "isChildCode" boolean, which is false when absent because that is Bundle.getBoolean's
     * default. payType and isBindCard are not touched.
     */
    public void setLianLianInfo(Bundle bundle) {
        if (bundle.get("mobile") == null) {
            mobile = "";
        } else {
            mobile = bundle.get("mobile").toString();
        }
        if (bundle.get("certificateNum") == null) {
            certificateNum = "";
        } else {
            certificateNum = bundle.get("certificateNum").toString();
        }
        if (bundle.get("bankCode") == null) {
            bankCode = "";
        } else {
            bankCode = bundle.get("bankCode").toString();
        }
        if (bundle.get("cardNum") == null) {
            cardNum = "";
        } else {
            cardNum = bundle.get("cardNum").toString();
        }
        if (bundle.get("accountName") == null) {
            accountName = "";
        } else {
            accountName = bundle.get("accountName").toString();
        }
        if (bundle.get("bankCode") == null) {
            bankCode = "";
        } else {
            bankCode = bundle.get("bankCode").toString();
        }
        setHasCard(bundle.getBoolean("isChildCode"));
    }

    /**
     * cardNum is copied at this moment, so the card must already be set; a later change to cardNum
     * does not reach epayRequestPojo unless this is called again.
     */
    public void setEpayInfo(String discountId, String merchantCode, String transactionBatchNum, BizTypeEnum bizType, String from) {
       epayRequestPojo.setCardNo(cardNum);
       epayRequestPojo.setMerchantCode(merchantCode);
       epayRequestPojo.setDiscountId(discountId);
       epayRequestPojo.setTransactionBatchNum(transactionBatchNum);
       epayRequestPojo.setBizType(bizType);
       epayRequestPojo.setFrom(from);
    }

    /**
     * Unlike the Bundle version, values are copied as they come, so any of them may be null. This
     * is also the only setter here that changes isBindCard.
     */
    private void setLianLianInfo(PayChannelForAll payChannelForAll) {
        mobile = payChannelForAll.getMobile();
        certificateNum = payChannelForAll.getCertificateNum();
        bankCode = payChannelForAll.getBankCode();
        cardNum = payChannelForAll.getCardNum();
        accountName = payChannelForAll.getAccountName();
        bankCode = payChannelForAll.getBankCode();
        isBindCard = payChannelForAll.isCardBind();
        setHasCard(payChannelForAll.isChildCode());

    }

    public void setPayType(PayTypeEnum paytype) {
        payType = paytype;
    }

    /**
     * Maps a channel code string through PayTypeEnum.getPayType, the same mapping
     * handlerGetPayChannel uses.
     */
    public void setPayType(String paytype) {
        payType = PayTypeEnum.getPayType(paytype);
    }

    /**
     * Sets the type first and then the card fields, so the object is ready for pay().
     */
    public void setPayChannel(PayChannelForAll payChannelForAll) {
        setPayType(payChannelForAll.getChannelCode());
        setLianLianInfo(payChannelForAll);
    }

    /**
     * Stores the activity, batch number, coupon and callback first, because the init methods and
     * the asynchronous handlers read them from fields. bizTypeEnum is used only on the WFT path.
     */
    public void pay(Activity context, String transactionBatchNum, String couponId, PayCallback callback, BizTypeEnum bizTypeEnum) {
        this.context = context;
        this.transactionBatchNum = transactionBatchNum;
        this.couponId = couponId;
        this.callback = callback;
        switch (payType) {
            case ALI:
                initAlipay();
                break;
            case WFT:
                initWFT(bizTypeEnum);
                break;
            case LL:
                initLianLian();
                break;
            case EPAY:
                initEpay();
                break;
            case NULL:
                callback.onInitFailed(PayTypeEnum.NULL);
                break;
        }
    }

    /**
     * Needs hasCard and a non-null cardNum. This path sends no backend order, so onOrderSuccess
     * receives whatever payBatchNum the instance already holds, or null.
     */
    private void initEpay() {
        if(!hasCard || cardNum == null) {
            if(callback != null) {
                callback.onInitFailed(PayTypeEnum.EPAY);
            }
        } else {
            payHandler.setPayUtil(this);
            EpayUtil.Epay(context, payHandler, epayRequestPojo, PayChannelUtil.EPAY_PAY);
            if(callback != null) {
                callback.onOrderSuccess(payBatchNum);
            }
        }
    }

    /**
     * With a bound card only certificateNum and cardNum must be non-null. Otherwise hasCard must
     * also be true, so isBindCard false with hasCard false fails even when both numbers are
     * present.
     */
    private void initLianLian() {
        if (isBindCard) {
            if (certificateNum == null || cardNum == null) {
                if (callback != null) {
                    callback.onInitFailed(PayTypeEnum.LL);
                }
                return;
            }
        } else {
            if (!hasCard || certificateNum == null || cardNum == null) {
                if (callback != null) {
                    callback.onInitFailed(PayTypeEnum.LL);
                }
                return;
            }
        }
        Map<String, String> property = new HashMap<>();
        property.put("transactionBatchNum", transactionBatchNum);
        // Reads the current user from the repository, so a user must be loaded before paying.
        property.put("accountId", IGasApplication.getInstance().getUserRepository().getUser().getAccountId());
        // Constant codes are sent to the backend exactly as written.
        property.put("busiPartner", "101001");
        property.put("payChannel", payType.getCode());
        property.put("userId", IGasApplication.getInstance().getUserRepository().getUser().getUserId());
        property.put("card_mobile", mobile);
        property.put("id_no", certificateNum);
        property.put("bankId", bankCode);
        property.put("bankCardNo", cardNum);
        property.put("bankAccountName", accountName);
        property.put("frmsWareCategory", "1002");
        property.put("couponId", couponId);
        property.put("couponType", "1");
        // The reply is handled by handlerLLOrder; transport errors become onOrderException.
        HttpUtil.post("transaction/placeYTOrder", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerLLOrder(response);
            }

            @Override
            public void onException(Exception exp) {
                if (callback != null) {
                    callback.onOrderException(exp);
                }
            }
        });
    }

    /**
     * The API is created with a null app id and cached. The method returns true only when WeChat
     * is installed and supports the API.
     */
    public boolean isSupportWX(Context context) {
        if (msgApi == null) {
            msgApi = WXAPIFactory.createWXAPI(context, null);
        }
        return msgApi.isWXAppInstalled() && msgApi.isWXAppSupportAPI();
    }

    /**
     * Fails at init when WeChat is unavailable. Otherwise it turns Wi-Fi on if it is off and sends
     * the Wi-Fi connection's IP as terminalIp.
     */
    private void initWFT(BizTypeEnum bizTypeEnum) {
        if (!isSupportWX(context)) {
            if (callback != null) {
                callback.onInitFailed(PayTypeEnum.WFT);
            }
        } else {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // WifiInfo returns the IPv4 address packed into an int, and intToIp turns it into
            // dotted form.
            int ipAddress = wifiInfo.getIpAddress();
            String ip = intToIp(ipAddress);
            Map<String, String> property = new HashMap<>();
            property.put("transactionBatchNum", transactionBatchNum);
            property.put("channelCode", payType.getCode());
            property.put("bizType", bizTypeEnum.code());
            property.put("userId", IGasApplication.getInstance().getUserRepository().getUser().getUserId());
            property.put("terminalIp", ip);
            property.put("couponId", couponId);
            property.put("couponType", "1");
            HttpUtil.post("transaction/swiftpassPayOrder", property, new HttpUtil.HttpJSONCallBack() {
                @Override
                public void onResponse(JSONObject response) {
                    handlerWeiXinOrder(response);
                }

                @Override
                public void onException(Exception exp) {
                    if (callback != null) {
                        callback.onOrderException(exp);
                    }
                }
            });
        }
    }

    private String intToIp(int ipInt) {
        return (ipInt & 0xFF) + "." + ((ipInt >> 8) & 0xFF) + "." + ((ipInt >> 16) & 0xFF)
                + "." + (ipInt >> 24 & 0xFF);
    }

    /**
     * No card or device checks are made; the server reply is parsed in handlerAliOrder.
     */
    private void initAlipay() {
        Map<String, String> property = new HashMap<>();
        property.put("transactionBatchNum", transactionBatchNum);
        property.put("couponId", couponId);
        property.put("couponType", "1");
        property.put("channelCode", payType.getCode());
        HttpUtil.post("transaction/aliPayOrder", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerAliOrder(response);
            }

            @Override
            public void onException(Exception exp) {
                if (callback != null) {
                    callback.onOrderException(exp);
                }
            }
        });
    }

    /**
     * On success it stores payBatchNum and starts MobileSecurePayer with mapPackage ("" if absent)
     * and LL_PAY, so the SDK's result reaches payHandler. onOrderSuccess fires after the SDK has
     * started, not after payment.
     */
    private void handlerLLOrder(Object object) {
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {

        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            JSONObject json = (JSONObject) result.get("result");
            payBatchNum = json.get("payBatchNum") == null ? "" : json.get("payBatchNum").toString();
            MobileSecurePayer msp = new MobileSecurePayer();
            payHandler.setPayUtil(this);
            msp.pay(json.get("mapPackage") == null ? "" : json.get("mapPackage").toString(), payHandler, PayChannelUtil.LL_PAY, context, false);
            if (callback != null) {
                callback.onOrderSuccess(payBatchNum);
            }
        } else {
            if (callback != null) {
                callback.onOrderFailed(result.get("message") == null ? "系统繁忙，请稍后再试" : result.get("message").toString());
            }
        }
    }

    /**
     * On success it stores tokenId, services and payBatchNum, reports onOrderSuccess, writes the
     * STATE preferences, and then runs GetPrepayIdTask, which opens the payment plugin. A
     * non-success reply ends in onOrderFailed with the server message or the busy text.
     */
    private void handlerWeiXinOrder(Object object) {
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {

        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            JSONObject jsonObject = (JSONObject) result.get("result");
            tokenId = jsonObject.get("tokenId") == null ? "" : jsonObject.get("tokenId").toString();
            services = jsonObject.get("services") == null ? "" : jsonObject.get("services").toString();
            payBatchNum = jsonObject.get("paymentBatchNum") == null ? "" : jsonObject.get("paymentBatchNum").toString();
            payHandler.setPayUtil(this);
            if (callback != null) {
                callback.onOrderSuccess(payBatchNum);
            }
            SharedPreferences share = context.getSharedPreferences("STATE",
                    context.MODE_PRIVATE);
            SharedPreferences.Editor edit = share.edit();
            // commit() writes synchronously, so these values are stored before the plugin is
            // launched below.
            edit.putString("appId", "YOUR_WX_APP_ID"); //微信appId
            edit.putString("comeFrom", "1");
            edit.commit();
            new GetPrepayIdTask().execute();
        } else {
            if (callback != null) {
                callback.onOrderFailed(result.get("message") == null ? "系统繁忙，请稍后再试" : result.get("message").toString());
            }
        }
    }

    /**
     * On success the reply's transactionBatchNum replaces the one passed to pay(). postPackage (""
     * if absent) is given to the Alipay SDK, and onOrderSuccess follows the launch.
     */
    private void handlerAliOrder(Object object) {
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        if (result.get("responseCode") == null) {

        } else {
            responseCode = result.get("responseCode").toString();
        }
        if ("100000".equals(responseCode)) {
            JSONObject json = (JSONObject) result.get("result");
            String postPackage = "";
            if (json.get("postPackage") == null) {
                postPackage = "";
            } else {
                postPackage = json.get("postPackage").toString();
            }
            payBatchNum = json.get("payBatchNum") == null ? "" : json.get("payBatchNum").toString();
            transactionBatchNum = json.get("transactionBatchNum") == null ? "" : json.get("transactionBatchNum").toString();
            payHandler.setPayUtil(this);
            alipay(context, payHandler, postPackage, PayChannelUtil.ALI_PAY);
            if (callback != null) {
                callback.onOrderSuccess(payBatchNum);
            }
        } else {
            if (callback != null) {
                callback.onOrderFailed(result.get("message") == null ? "系统繁忙，请稍后再试" : result.get("message").toString());
            }
        }
    }

    /**
     * PayTask.pay blocks until the user finishes, so it runs on a new thread. The raw result
     * string is posted to the handler as msg.obj with the given what code.
     */
    public static void alipay(final Activity activity, final android.os.Handler myHandler, final String info, final int what) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                String result = alipay.pay(info);
                android.os.Message msg = myHandler.obtainMessage();
                msg.what = what;
                msg.obj = result;
                myHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * The LL SDK result arrives as a JSON string. "0000" counts as success. For "2008",
     * onPayFailed gets the message and the code whatever result_pay holds. Any other code sends
     * onPayFailed with an empty code. A missing ret_msg becomes the busy text, and nothing happens
     * when callback is null.
     */
    public void handlerLLPay(Object result) {
        if (callback != null) {
            String retCode;
            String resulPay;
            String strRet = (String) result;
            JSONObject objContent = BaseHelper.string2JSON(strRet);
            if (objContent.get("ret_code") == null) {
                retCode = "";
            } else {
                retCode = objContent.get("ret_code").toString();
            }
            String retMsg;
            if (objContent.get("ret_msg") == null) {
                retMsg = "系统繁忙，请稍后再试";
            } else {
                retMsg = objContent.get("ret_msg").toString();
            }
            if ("0000".equals(retCode)) {
                callback.onPaySuccess(payBatchNum);
            } else if ("2008".equals(retCode)) {
                if (objContent.get("result_pay") == null) {
                    resulPay = "";
                } else {
                    resulPay = objContent.get("result_pay").toString();
                }
                if ("PROCESSING".equalsIgnoreCase(resulPay)) {
                    callback.onPayFailed(retMsg, retCode);
                } else {
                    callback.onPayFailed(retMsg, retCode);
                }
            } else {
                callback.onPayFailed(retMsg, "");
            }
        }
    }

    /**
     * The result is split on ";" into entries such as resultStatus={9000};memo={...}. Only status
     * "9000" counts as success; otherwise onPayFailed gets memo and status, and either can be null
     * if its entry is missing.
     */
    public void handlerAliPay(Object obj) {
        if (callback != null) {
            String resultStatus = null;
            String message = null;
            String[] resultParams = obj.toString().split(";");
            for (String resultParam : resultParams) {
                if (resultParam.startsWith("resultStatus")) {
                    resultStatus = gatValue(resultParam, "resultStatus");
                }
                if (resultParam.startsWith("memo")) {
                    message = gatValue(resultParam, "memo");
                }
            }
            if ("9000".equals(resultStatus)) {
                callback.onPaySuccess(payBatchNum);
            } else {
                callback.onPayFailed(message, resultStatus);
            }
        }
    }

    /**
     * obj must be an Integer error code: 0 is success, -2 is cancel, and any other value is a
     * failure with the code as text.
     */
    public void handlerWxPay(Object obj) {
        if (callback != null) {
            int errCode = (int) obj;
            if (errCode == 0) {
                callback.onPaySuccess(payBatchNum);
            } else if (errCode == -2) {
                callback.onPayFailed(WX_CANCELED, errCode + "");
            } else {
                callback.onPayFailed(WX_FAILED, errCode + "");
            }
        }
    }

    /**
     * Example: content "resultStatus={9000}" and key "resultStatus" give a prefix of 14 characters
     * and a last "}" at index 18, so the result is "9000". Content without "}" throws
     * StringIndexOutOfBoundsException.
     */
    private static String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(),
                content.lastIndexOf("}"));
    }

    /**
     * doInBackground does nothing and returns null. The task's effect is that onPostExecute runs
     * on the UI thread, where the plugin is launched with the stored tokenId.
     */
    private class GetPrepayIdTask extends AsyncTask<Void, Void, Map<String, String>> {

        public GetPrepayIdTask() {

        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            RequestMsg msg = new RequestMsg();
            msg.setTokenId(tokenId);
            msg.setTradeType(MainApplication.WX_APP_TYPE);//微信app支付类型设置WX_APP_TYPE
            //设置微信应用id
            msg.setAppId("YOUR_WX_APP_ID");
            PayPlugin.unifiedAppPay(context, msg); //调用微信插件
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

    }

    /**
     * For each pay() call the callback gets onInitFailed when a precondition fails,
     * onOrderException or onOrderFailed when the backend order fails, or onOrderSuccess once an
     * SDK is launched, later followed by onPaySuccess or onPayFailed.
     */
    public interface PayCallback {
        void onPaySuccess(String payBatchNum);

        void onInitFailed(PayTypeEnum payType);

        void onOrderException(Exception exp);

        void onOrderFailed(String message);


        void onPayFailed(String message, String code);

        void onOrderSuccess(String payBatchNum);
    }

    /**
     * Results of getPayChannel. onGetChannelSuccess may be called more than once for one request,
     * and the last label is the one to show.
     */
    public interface PayChannelCallback {
        void onGetChannelSuccess(String payChannelMsg);

        void onGetChannelFailed(String message);

        void onGetChannelException(Exception exp);
    }
}
