/*
 * Shows the details of one transaction, named by the batch number and business code in the
 * launching Intent. onCreate binds the views, injects the presenter through Dagger and sets the
 * icon and labels for the business type. It then asks the presenter for a charge record
 * (telephone) or a transaction detail (every other handled type). The presenter answers through
 * onTransactionDetailGet or onChargeRecordGet, and these route to one of three handlers. The
 * handlers fill the header, amount, red-packet note and pay method, and set the text, color and
 * click action of the status button. A receiver registered in onCreate closes the screen when a
 * set broadcast action arrives, and isRegister makes sure it is unregistered only once.
 */
package com.cymevio.igas.mvp;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.activity.seltaza.WriteCardActivity;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.pojo.BusinessDataPojo;
import com.cymevio.igas.pojo.BuyGasOrIotRechargePojo;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.RiseNumberTextView;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;

import javax.inject.Inject;

/**
 * 交易详情界面
 */
public class OrderDetailsActivity extends TitleMVPBaseActivity implements View.OnClickListener, OrderDetailsPresenter.View {

    private final String TAG = getClass().getSimpleName();

    /**
     * 当前用户选择的缴费类型
     */
    private BizTypeEnum bizTypeEnum;
    /**
     * 交易批次号
     */
    private String transactionBatchNum;
    /**
     * 业务类型
     */
    private String businessCode;
    private CircleHeaderImageView businessIv;// 业务图标
    private TextView name;
    /**
     * 业务号
     */
    private TextView businessId;
    /**
     * 实际交费金额
     */
    private RiseNumberTextView businessMoney;
    /**
     * 红包抵扣提示
     */
    private TextView deductionMoneyText;
    /**
     * 缴费公司
     */
    private TextView orderDetailCompany;

    /**
     * Holds the face price of a telephone top-up; its row is made visible only in the TELEPHONE
     * case of onCreate.
     */
    private TextView payNumber;
    private TextView orderDetailDescribe;
    private TextView payWay;
    private TextView businessType;
    private TextView businessTime;
    private TextView orderId;
    private TextView pay;

    /**
     * Hidden for water and electricity; in the gas handler it is loaded from the transaction logo
     * URL when one is present.
     */
    private CircleHeaderImageView gascompanyIcon;
    private TextView companyName;
    private TextView garbageTxt;
    private TextView repairTxt;
    private TextView gasTxt;
    /**
     * Shown or hidden by each handler depending on whether the transaction carries a pay type
     * code.
     */
    private TableRow payTypeRow;
    /**
     * These three fee rows are always toggled together by isNeedShowOtherFee.
     */
    private TableRow garbageRow;
    private TableRow repairRow;
    private TableRow company;
    private TableRow gasRow;
    /**
     * Stays at its layout visibility except for telephone transactions, where onCreate makes it
     * visible.
     */
    private TableRow payNumberRow;

    /**
     * Filled only by handlerGasTransactionDetail; the payment click listener reads it when
     * clicked, so that listener works only after the gas handler has run.
     */
    private BuyGasOrIotRechargePojo buyGasOrIotRechargePojo;// 业务详情
    /**
     * Filled only by handlerWaterAndElectricityDetail from the transaction's business data.
     */
    private BusinessDataPojo businessDataPojo;// 业务详情
    private RelativeLayout top_menu_left_tv;
    /**
     * 是否已注册广播
     */
    private boolean isRegister;
    /**
     * 是否是IC表
     */
    private boolean isICMeter = false;
    /**
     * 是否有状态描述
     */
    private boolean isHasStatusDescript = false;

    /**
     * 交易详情结束广播
     */
    private OrderDetailsFinishReceiver orderDetailsFinishReceiver;

    /**
     * Set by the Dagger inject call in onCreate; it is null until then, so register(presenter) and
     * every request must come after injection.
     */
    @Inject
    public OrderDetailsPresenter presenter;
    /**
     * Set to this in onCreate so the inner broadcast receiver can finish the activity through it.
     */
    public OrderDetailsActivity instance = null;

    /**
     * Binds the views and reads the transaction keys from the Intent. It then injects the
     * presenter and starts the request that fits the business type. Each request ends in one of
     * the presenter callbacks below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_details);
        setTitle(this.getString(R.string.orderDetail));
        instance = this;
        // The receiver is registered before anything else so that the finish broadcast is caught
        // for as long as the screen exists; isRegister records this for onDestroy and the receiver
        // itself.
        orderDetailsFinishReceiver = new OrderDetailsFinishReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("cn.abel.action.broadcast");
        registerReceiver(orderDetailsFinishReceiver, intentFilter);
        isRegister = true;
        // Both keys come from the Intent extras and are passed unchanged to the presenter;
        // businessCode also decides the business type below.
        transactionBatchNum = getIntent().getStringExtra("transactionBatchNum");
        businessCode = getIntent().getStringExtra("businessCode");
        businessIv = (CircleHeaderImageView) findViewById(R.id.businessPic);
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        name = (TextView) findViewById(R.id.name);// 用户名字
        businessId = (TextView) findViewById(R.id.businessId);
        businessMoney = (RiseNumberTextView) findViewById(R.id.businessMoney);
        deductionMoneyText = (TextView) findViewById(R.id.deductionMoneyText);
        orderDetailCompany = (TextView) findViewById(R.id.orderDetailCompany);
        payNumber = (TextView) findViewById(R.id.payNumber);
        payTypeRow = (TableRow) findViewById(R.id.payTypeRow);
        garbageRow = (TableRow) findViewById(R.id.garbageRow);
        repairRow = (TableRow) findViewById(R.id.repairRow);
        company = (TableRow) findViewById(R.id.company);
        gasRow = (TableRow) findViewById(R.id.gasRow);
        payNumberRow = (TableRow) findViewById(R.id.payNumberRow);
        orderDetailDescribe = (TextView) findViewById(R.id.orderDetailDescribe);
        payWay = (TextView) findViewById(R.id.payWay);
        businessType = (TextView) findViewById(R.id.businessType);
        businessTime = (TextView) findViewById(R.id.businessTime);
        orderId = (TextView) findViewById(R.id.orderId);
        // The batch number is shown at once, before any detail arrives, because it is already
        // known from the Intent.
        orderId.setText(transactionBatchNum);
        pay = (TextView) findViewById(R.id.pay);
        companyName = (TextView) findViewById(R.id.companyName);
        gascompanyIcon = (CircleHeaderImageView) findViewById(R.id.gasCompanyIcon);
        garbageTxt = (TextView) findViewById(R.id.garbageTxt);
        repairTxt = (TextView) findViewById(R.id.repairTxt);
        gasTxt = (TextView) findViewById(R.id.gasTxt);
        top_menu_left_tv.setOnClickListener(this);

        // This enum drives the switch below, the routing in onTransactionDetailGet and several
        // branches in the gas handler.
        bizTypeEnum = BizTypeEnum.ofBizCode(businessCode);

        // The component takes the application's repositories component and a module built around
        // this activity as the view, then fills the @Inject presenter field.
        DaggerOrderDetailsComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .orderDetailsPresenterModule(new OrderDetailsPresenterModule(this))
                .build()
                .inject(this);

        register(presenter);
        // Each case sets the business icon and labels before the request is sent. IC and
        // ESLINKIC_IC set isICMeter to true, which later gives the write-card button and the IC
        // bizType for payment. Only TELEPHONE uses getChargeRecordDetail; the other listed types
        // go through getGasOrderDetails. The default case sends no request, so no handler runs and
        // the layout keeps its defaults.
        switch (bizTypeEnum) {
            // Unlike the other gas cases, IC does not set the company label, so the layout's text
            // stays.
            case IC:
                isICMeter = true;
                businessIv.setImageResource(R.mipmap.ic_icon);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailDescribe));
                getGasOrderDetails();
                break;
            case IOT:
                isICMeter = false;
                businessIv.setImageResource(R.mipmap.things_icon);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailDescribe));
                orderDetailCompany.setText(getResources().getString(R.string.orderDetailGasCompany));
                getGasOrderDetails();
                break;
            case WATER:
                businessIv.setImageResource(R.mipmap.water_icon);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailType));
                orderDetailCompany.setText(getResources().getString(R.string.orderDetailPaymentCompany));
                // Water and electricity show no company logo, so the icon view is removed from the
                // layout.
                gascompanyIcon.setVisibility(View.GONE);
                getGasOrderDetails();
                break;
            case ELECTRICITY:
                businessIv.setImageResource(R.mipmap.electric_icon);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailType));
                orderDetailCompany.setText(getResources().getString(R.string.orderDetailPaymentCompany));
                gascompanyIcon.setVisibility(View.GONE);
                getGasOrderDetails();
                break;
            case TELEPHONE:
                businessIv.setImageResource(R.mipmap.order_phone);
                payNumberRow.setVisibility(View.VISIBLE);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailDescribe));
                // Telephone transactions have no paying company, so both the label and its table
                // row are removed.
                orderDetailCompany.setVisibility(View.GONE);
                company.setVisibility(View.GONE);

                // The waiting indicator is dismissed as the first step of
                // handlerPhoneTransactionDetail.
                showWaiting();
                presenter.getChargeRecordDetail(transactionBatchNum, businessCode);
                break;
            case ESLINKIC_IC:
                isICMeter = true;
                businessIv.setImageResource(R.mipmap.ic_icon);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailDescribe));
                orderDetailCompany.setText(getResources().getString(R.string.orderDetailGasCompany));
                getGasOrderDetails();
                break;
            case ESLINKIC_MEC:
                isICMeter = false;
                businessIv.setImageResource(R.mipmap.mechanical_meter);
                orderDetailDescribe.setText(getResources().getString(R.string.orderDetailDescribe));
                orderDetailCompany.setText(getResources().getString(R.string.orderDetailGasCompany));
                getGasOrderDetails();
                break;
            default:
                break;
        }
        // Stores the batch number of the last opened transaction under the "STATE" preferences;
        // commit writes synchronously on the calling thread.
        SharedPreferences share = getSharedPreferences("STATE", Context.MODE_PRIVATE);
        share.edit().putString("transactionBatchNum", transactionBatchNum).commit();

    }

    /**
     * The receiver may already have unregistered itself when the broadcast arrived. The flag
     * prevents a second unregister, which Android rejects with an IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (orderDetailsFinishReceiver != null && isRegister) {
            isRegister = false;
            this.unregisterReceiver(orderDetailsFinishReceiver);
        }
    }

    /**
     * 获取燃气账单
     */
    public void getGasOrderDetails() {
        // Shared by all non-telephone types; the reply comes back through onTransactionDetailGet,
        // whose handlers dismiss this waiting indicator.
        showWaiting();
        presenter.getTransactionDetail(transactionBatchNum, businessCode);
    }
    /**
     * 处理水电交易详情
     */
    private void handlerWaterAndElectricityDetail(TransactionDetails transactionDetails) {
        // Fills the screen for water and electricity payments. Here only status 0 gets a click
        // action, and that action only shows a toast.
        dismissWaiting();
        // The business data object is serialized to JSON and parsed back as BusinessDataPojo,
        // which turns it into typed fields; only properties whose names match the pojo are carried
        // over.
        String str = JSON.toJSONString(transactionDetails.getBusinessDate());
        businessDataPojo = JSON.parseObject(str, BusinessDataPojo.class);
        // The logged-in user's name is shown, falling back to the nickname when the user name is
        // empty.
        if (TextUtils.isEmpty(presenter.getUser().getUserName())) {
            name.setText(presenter.getUser().getNickName());
        } else {
            name.setText(presenter.getUser().getUserName());
        }
        businessId.setText(businessDataPojo.getPaymentNumber());
        // The paid amount is set up on the rising-number view with 2 as the last argument and a
        // duration of 500, and only then started.
        businessMoney.withNumber("", businessDataPojo.getAmount(), "", 2);
        businessMoney.setDuration(500);
        businessMoney.start();

        // 红包额度
        String readPackAmt = transactionDetails.getRedPackAmt();
        // With an empty red-packet amount the deduction note is hidden; with "5" it reads
        // "(红包已抵扣5元)".
        if (TextUtils.isEmpty(readPackAmt)) {
            deductionMoneyText.setVisibility(View.GONE);
        } else {
            deductionMoneyText.setVisibility(View.VISIBLE);
            deductionMoneyText.setText("(红包已抵扣" + readPackAmt + "元)");
        }

        companyName.setText(businessDataPojo.getCompanyName());

        // The pay type code is mapped through PayTypeEnum and its display name is shown; an empty
        // code hides the whole row instead.
        String payType = transactionDetails.getPayType();
        if (TextUtils.isEmpty(payType)) {
            payTypeRow.setVisibility(View.GONE);
        } else {
            payTypeRow.setVisibility(View.VISIBLE);
            PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
            payWay.setText(payTypeEnum.getName());
        }
        businessType.setText(transactionDetails.getTransactionDescribe());
        businessTime.setText(transactionDetails.getLastModifyTime());

        // Statuses 0 to 5 get fixed texts, all in gray. Any other code shows the server's status
        // description. Status 0 alone gets a listener, and it only asks the user to query and pay
        // again.
        int transactionStatus = transactionDetails.getTransactionStatus();
        switch (transactionStatus) {
            case 0:
                pay.setText("立即缴费");
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showToast("账单信息可能有变，请重新查询缴费！");
                    }
                });

                break;
            case 1:
                pay.setText("交易完成");
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case 2:
                pay.setText("交易取消");
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case 3:
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                pay.setText("缴费中");
                break;
            case 4:
                pay.setText("退款中");
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case 5:
                pay.setText("已退款");
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            default:
                pay.setText(transactionDetails.getStatusDescript());
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
        }
    }

    /**
     * 处理燃气交易详情信息
     */
    private void handlerGasTransactionDetail(TransactionDetails transactionDetails) {
        // Fills the screen for gas, IoT and IC meter transactions. The status button is set in two
        // passes: first from the status description, then from the numeric status.
        dismissWaiting();

        String str = JSON.toJSONString(transactionDetails.getBusinessDate());
        // As in the water handler, the business data is turned into BuyGasOrIotRechargePojo by a
        // JSON round trip; the payment listener later reads archive code, amount and company code
        // from it.
        buyGasOrIotRechargePojo = JSON.parseObject(str, BuyGasOrIotRechargePojo.class);
        // The meter nickname is preferred as the display name, falling back to the logged-in
        // user's name when it is empty.
        if (TextUtils.isEmpty(buyGasOrIotRechargePojo.getMeterNickName())) {
            name.setText(presenter.getUser().getUserName());
        } else {
            name.setText(buyGasOrIotRechargePojo.getMeterNickName());
        }
        businessId.setText("(用户编号：" + buyGasOrIotRechargePojo.getArchivesCode() + ")");
        businessMoney.withNumber("", buyGasOrIotRechargePojo.getAmount(), "", 2);
        businessMoney.setDuration(500);
        businessMoney.start();

        // 红包额度
        String readPackAmt = transactionDetails.getRedPackAmt();
        if (TextUtils.isEmpty(readPackAmt)) {
            deductionMoneyText.setVisibility(View.GONE);
        } else {
            deductionMoneyText.setVisibility(View.VISIBLE);
            deductionMoneyText.setText("(红包已抵扣" + readPackAmt + "元)");
        }

        // For gas the company name comes from the transaction's object description rather than
        // from the business data.
        companyName.setText(transactionDetails.getTransactionObjectDescribe());// 燃气公司名字

        String gasCompanyImgUrl = transactionDetails.getLogo();// 公司图标
        // The logo is loaded only for a non-empty URL, with the same gas company drawable as
        // placeholder and error image; otherwise the icon keeps its layout image.
        if (!TextUtils.isEmpty(gasCompanyImgUrl)) {
            Picasso.with(this).load(gasCompanyImgUrl).placeholder(R.mipmap.gascompany).error(R.mipmap.gascompany)
                    .into(gascompanyIcon);
        }
        // isNeed is false here, so the garbage, repair and gas fee rows end up hidden.
        boolean isNeed = false;

        if (isNeed) {
            isNeedShowOtherFee(true);
        } else {
            isNeedShowOtherFee(false);
        }
        String payType = transactionDetails.getPayType();
        if (TextUtils.isEmpty(payType)) {
            payTypeRow.setVisibility(View.GONE);
        } else {
            payTypeRow.setVisibility(View.VISIBLE);
            PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
            // WFT, ALI, LL or EPAY and NULL map to fixed labels; any other pay type leaves payWay
            // with its previous text.
            switch (payTypeEnum) {
                case WFT:
                    payWay.setText("微信支付");
                    break;
                case ALI:
                    payWay.setText("支付宝支付");
                    break;
                case LL:
                case EPAY:
                    payWay.setText("银行卡支付");
                    break;
                case NULL:
                    payWay.setText("未知");
                    break;
                default:
                    break;
            }
        }
        businessType.setText(transactionDetails.getTransactionDescribe());
        businessTime.setText(transactionDetails.getLastModifyTime());
        int transactionStatus = transactionDetails.getTransactionStatus();

        // 有状态描述时优先显示状态描述
        String statusDescript = transactionDetails.getStatusDescript();
        if (!TextUtils.isEmpty(statusDescript)) {
            if (statusDescript.equals("待付款")) {
                // For ESLINKIC_MEC an awaiting-payment order only gets a toast listener. IC types
                // get gray text with no listener. Others get the text alone, and the status switch
                // supplies color and action.
                if (bizTypeEnum == BizTypeEnum.ESLINKIC_MEC) {
                    pay.setText("立即缴费");
                    pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showToast("账单信息可能有变，请重新查询缴费！");
                        }
                    });
                } else if (bizTypeEnum == BizTypeEnum.ESLINKIC_IC || bizTypeEnum == BizTypeEnum.IC) {
                    pay.setText("立即付款");
                    pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                } else {
                    pay.setText("立即付款");
                }
            } else if (statusDescript.equals("待写卡")) {
                pay.setText("立即写卡");
            } else {
                pay.setText(statusDescript);
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
            }
            // This field is shared with the phone handler, so each handler sets it on every call
            // before the status switch reads it.
            isHasStatusDescript = true;
        } else {
            isHasStatusDescript = false;
        }

        // 交易状态
        switch (transactionStatus) {
            case 0:
                if (!isHasStatusDescript) {
                    pay.setText("立即付款");
                }
                // The raw businessCode is compared with the codes of the three IC and mechanical
                // types. Those stay gray with no payment listener from this branch, while other
                // types get the orange button that opens ChoosePayForHistoryActivity.
                if (businessCode.equals(BizTypeEnum.ESLINKIC_IC.code()) ||
                        businessCode.equals(BizTypeEnum.ESLINKIC_MEC.code()) ||
                        businessCode.equals(BizTypeEnum.IC.code())) {
                    pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                } else {
                    pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.orange50));
                    // Sends the batch number and business code, plus archive code, amount and
                    // company code read from the parsed pojo. bizType is the IC code when
                    // isICMeter is set and the IOT code otherwise.
                    pay.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View arg0) {
                            MobclickAgent.onEvent(OrderDetailsActivity.this, "click");
                            MobclickAgent.onEvent(OrderDetailsActivity.this, "click", "账单付款按钮");
                            Intent intent = new Intent(OrderDetailsActivity.this,
                                    ChoosePayForHistoryActivity.class);
                            intent.putExtra("businessCode", businessCode);
                            intent.putExtra("transactionBatchNum", transactionBatchNum);
                            intent.putExtra("archieveCode", buyGasOrIotRechargePojo.getArchivesCode());
                            intent.putExtra("amount", buyGasOrIotRechargePojo.getAmount());
                            intent.putExtra("companyCode", buyGasOrIotRechargePojo.getCompanyCode());
                            if (isICMeter) {
                                intent.putExtra("bizType", BizTypeEnum.IC.code());
                            } else {
                                intent.putExtra("bizType", BizTypeEnum.IOT.code());
                            }
                            startActivity(intent);
                        }
                    });
                }


                break;
            case 1:
                if (!isHasStatusDescript) {
                    pay.setText("交易完成");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case 2:
                if (!isHasStatusDescript) {
                    pay.setText("交易取消");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case 3:
                // Status 3 depends on the meter kind: IC meters get an orange write-card button,
                // the rest show a gray in-progress text.
                if (isICMeter) {
                    pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.orange50));

                    if (!isHasStatusDescript) {
                        pay.setText("立即写卡");
                    }
                    // Clicking opens WriteCardActivity with the batch number and the business type
                    // enum, then closes this screen.
                    pay.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            MobclickAgent.onEvent(OrderDetailsActivity.this, "click");
                            MobclickAgent.onEvent(OrderDetailsActivity.this, "click", "写卡按钮（账单）");
                            Intent intent = new Intent(OrderDetailsActivity.this,
                                    WriteCardActivity.class);
                            intent.putExtra("transactionBatchNum", transactionBatchNum);
                            intent.putExtra("biztype", bizTypeEnum);
                            startActivityForResult(intent, 0);
                            OrderDetailsActivity.this.finish();
                        }
                    });
                } else {
                    pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                    if (!isHasStatusDescript) {
                        pay.setText("充值中");
                    }
                }

                break;
            case 4:
                if (!isHasStatusDescript) {
                    pay.setText("退款中");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case 5:
                if (!isHasStatusDescript) {
                    pay.setText("已退款");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            // Unknown codes fall back to the server's status description for the text, in gray.
            default:
                if (!isHasStatusDescript) {
                    pay.setText(transactionDetails.getStatusDescript());
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
        }
    }

    /**
     * Shows or hides the garbage, repair and gas fee rows as one group.
     */
    private void isNeedShowOtherFee(boolean isNeed) {
        if (isNeed) {
            garbageRow.setVisibility(View.VISIBLE);
            repairRow.setVisibility(View.VISIBLE);
            gasRow.setVisibility(View.VISIBLE);

        } else {
            garbageRow.setVisibility(View.GONE);
            repairRow.setVisibility(View.GONE);
            gasRow.setVisibility(View.GONE);
        }
    }

    /**
     * 处理话费交易详情
     */
    private void handlerPhoneTransactionDetail(TransactionDetails transactionDetails) {
        // Fills the screen for a telephone top-up. Its fields differ from the other handlers: the
        // status is a string code, and pay style, creation time and transaction description have
        // their own getters.
        dismissWaiting();
        String phoneNo = transactionDetails.getMobilePhone();
        businessId.setText(phoneNo);
        String phoneHolder = transactionDetails.getMobilePhoneHolder();
        // A known holder name is shown, otherwise "不在通讯录中" is shown in its place.
        if (!TextUtils.isEmpty(phoneHolder)) {
            name.setText(phoneHolder);
        } else {
            name.setText("不在通讯录中");
        }


        // The big amount is the fact price, while the pay number row below shows the face price.
        businessMoney.withNumber("", transactionDetails.getFactPrice(), "", 2);
        businessMoney.setDuration(500);
        businessMoney.start();
        // 红包额度
        String readPackAmt = transactionDetails.getRedPackAmt();
        if (TextUtils.isEmpty(readPackAmt)) {
            deductionMoneyText.setVisibility(View.GONE);
        } else {
            deductionMoneyText.setVisibility(View.VISIBLE);
            deductionMoneyText.setText("(红包已抵扣" + readPackAmt + "元)");
        }

        payNumber.setText(transactionDetails.getFacePrice());

        businessType.setText(transactionDetails.getTransDescribe());
        businessTime.setText(transactionDetails.getCreateTime());

        String payType = transactionDetails.getPayStyle();
        if (TextUtils.isEmpty(payType)) {
            // The row is looked up again by id; it is the same view already held in payTypeRow.
            findViewById(R.id.payTypeRow).setVisibility(View.GONE);
        } else {
            findViewById(R.id.payTypeRow).setVisibility(View.VISIBLE);
            PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(payType);
            payWay.setText(payTypeEnum.getName());
        }

        String transactionStatus = transactionDetails.getTranStatusCode();
        String tranStatusContent = transactionDetails.getTranStatusContent();
        // Both "等待付款" and "待付款" become the "立即付款" button text; any other non-empty content is
        // shown as it is.
        if (!TextUtils.isEmpty(tranStatusContent)) {
            if (tranStatusContent.equals("等待付款") || tranStatusContent.equals("待付款")) {
                pay.setText("立即付款");
            } else {
                pay.setText(tranStatusContent);
            }
            isHasStatusDescript = true;
        } else {
            isHasStatusDescript = false;
        }

        // The string status code follows the same scheme as the numeric one in the other handlers.
        // Only "0" gets the orange payment button, which passes the TELEPHONE bizType without
        // archive or amount extras; "3" is gray here whatever the meter kind.
        switch (transactionStatus) {
            case "0":
                if (!isHasStatusDescript) {
                    pay.setText("立即付款");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.orange50));
                pay.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        MobclickAgent.onEvent(OrderDetailsActivity.this, "click");
                        MobclickAgent.onEvent(OrderDetailsActivity.this, "click", "账单付款按钮");
                        Intent intent = new Intent(OrderDetailsActivity.this,
                                ChoosePayForHistoryActivity.class);
                        intent.putExtra("transactionBatchNum", transactionBatchNum);
                        intent.putExtra("businessCode", businessCode);
                        intent.putExtra("bizType", BizTypeEnum.TELEPHONE.code());
                        startActivity(intent);
                    }
                });
                break;
            case "1":
                if (!isHasStatusDescript) {
                    pay.setText("交易完成");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case "2":
                if (!isHasStatusDescript) {
                    pay.setText("交易取消");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case "3":
                if (!isHasStatusDescript) {
                    pay.setText("充值中");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case "4":
                if (!isHasStatusDescript) {
                    pay.setText("退款中");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            case "5":
                if (!isHasStatusDescript) {
                    pay.setText("已退款");
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
            default:
                if (!isHasStatusDescript) {
                    pay.setText(transactionDetails.getStatusDescript());
                }
                pay.setTextColor(ContextCompat.getColor(OrderDetailsActivity.this, R.color.gray300));
                break;
        }
    }

    /**
     * The only view handled here is the top-left menu area, which closes the screen.
     */
    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.topMenuLeftRL:
                this.finish();
                break;
            default:
                break;
        }
    }

    /**
     * Left empty because the presenter arrives through Dagger injection in onCreate.
     */
    @Override
    public void setPresenter(OrderDetailsPresenter presenter) {

    }

    /**
     * Sends the detail to the gas handler for IC, IOT, ESLINKIC_IC and ESLINKIC_MEC and to the
     * water handler for WATER and ELECTRICITY. For any other type the detail is ignored.
     */
    @Override
    public void onTransactionDetailGet(TransactionDetails transactionDetails) {
        if (bizTypeEnum == BizTypeEnum.IC
                || bizTypeEnum == BizTypeEnum.IOT
                || bizTypeEnum == BizTypeEnum.ESLINKIC_IC
                || bizTypeEnum == BizTypeEnum.ESLINKIC_MEC) {
            handlerGasTransactionDetail(transactionDetails);
        } else if (bizTypeEnum == BizTypeEnum.WATER
                || bizTypeEnum == BizTypeEnum.ELECTRICITY) {
            handlerWaterAndElectricityDetail(transactionDetails);
        }

    }

    /**
     * Telephone records always go to the phone handler; onCreate requests them only in the
     * TELEPHONE case.
     */
    @Override
    public void onChargeRecordGet(TransactionDetails transactionDetails) {
        handlerPhoneTransactionDetail(transactionDetails);
    }

    /**
     * Inner receiver so it can reach the activity's flag and instance; it closes the screen on the
     * action registered in onCreate.
     */
    public class OrderDetailsFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Null intents or actions are ignored, which also keeps the equals call below from
            // failing.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            if (intent.getAction().equals("cn.abel.action.broadcast")) {
                // The flag is cleared before unregistering so that onDestroy, which runs after
                // finish, does not unregister this receiver a second time.
                isRegister = false;
                OrderDetailsActivity.this.unregisterReceiver(this);
                instance.finish();
            }

        }

    }
}
