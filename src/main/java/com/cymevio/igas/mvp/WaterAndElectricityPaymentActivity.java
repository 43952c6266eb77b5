/*
 * Shows a water or electricity bill payment screen for the amount, account number and company
 * passed in the launching intent, then places the order and pays. onCreate injects the two
 * presenters, fills the views according to the energy extra, and loads the default pay channel and
 * the best usable red envelope. Tapping submit asks the presenter for a water or electricity
 * order. The order result callback stores the batch number and hands off to PayChannelUtil.pay.
 * The PayCallback methods then re-enable the submit button on failure, redirect to card binding or
 * card entry when a channel cannot start, and fetch payment details on success. couponId and
 * transactionBatchNum carry state from selection and ordering into payment.
 */
package com.cymevio.igas.mvp;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.WaterAndElectOrderResult;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.utils.netrequest.RedEnvelopeUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * 水费电费缴费
 */
public class WaterAndElectricityPaymentActivity extends TitleMVPBaseActivity implements View.OnClickListener, PayChannelUtil.PayCallback, WaterAndElectricityPaymentPresenter.View {

	private LinearLayout payRedEnvelopeChange;//选择红包
	private LinearLayout payChannelChange;//选择支付方式
	private TextView payChannel; //支付方式
	private TextView payRedEnvelope;//选择红包
	private TextView paymentMoney; //缴费金额
	private TextView accountNumber;//缴费号码
	private TextView company;//缴费单位
	private TextView paymentType;//水费，电费
	private Button submitBtn;//提交
	private ImageView energyIcon; //缴费单位  图片  
	private InputMethodManager manager;
	private IBinder iBinder;
	private View line;

	private ElectricityCompany electricityCompanyPojo;
	private WaterCompany waterCompanyPojo;

	/**
	 * Only 1 (water) and 2 (electricity) keep the screen open; onCreate finishes on any other
	 * value, and later branches treat anything but 1 as electricity.
	 */
	private int energy = 0;//1----水费    2----电费	
	private String rechargeMoney;
	private String paymentNumber;//缴费号码
	private PayChannelUtil payUtil;
	/**
	 * An empty string means no red envelope. It is set by the automatic pick in
	 * handlerGetAllRedPack or by the chooser result, and is passed to setEpayInfo, pay() and the
	 * card screens.
	 */
	private String couponId;//红包id
	private BizTypeEnum bizType;
	private String cardNum;
	private String payChannelCode;
	/**
	 * Batch number from the last order result, or empty if the result had none; pay() and the card
	 * intents in onInitFailed read it, so an order must come back first.
	 */
	private String transactionBatchNum;

	private List<RedEnvelopePojo> redEnvelopePojoList;

	@Inject
	public WaterAndElectricityPaymentPresenter presenter;
	@Inject
	public PaySuccessPresenter paySuccessPresenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_water_and_electricity_payment);

		// Injection must run before register(presenter) and initData, because both use the
		// injected presenter; the PaySuccessPresenter gets its own view wrapping this activity.
		DaggerWaterAndElectricityPaymentComponent.builder()
				.repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
				.waterAndElectricityPaymentPresenterModule(new WaterAndElectricityPaymentPresenterModule(this))
				.paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this))).build().inject(this);
		register(presenter);


		manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		energyIcon = (ImageView) findViewById(R.id.energyIcon);
		payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
		payChannel = (TextView) findViewById(R.id.payChannel);
		payRedEnvelope = (TextView) findViewById(R.id.payRedEnvelope);
		paymentMoney = (TextView) findViewById(R.id.paymentMoney);
		company = (TextView) findViewById(R.id.company);
		accountNumber = (TextView) findViewById(R.id.accountNumber);
		payChannelChange = (LinearLayout) findViewById(R.id.payChannelChange);
		payRedEnvelopeChange = (LinearLayout) findViewById(R.id.payRedEnvelopeChange);
		paymentType = (TextView) findViewById(R.id.paymentType);

		payRedEnvelopeChange.setOnClickListener(this);

		submitBtn = (Button) findViewById(R.id.submitBtn);
		submitBtn.setOnClickListener(this);

		// A missing extra yields 0, which falls to the default case below and closes the screen.
		energy = getIntent().getIntExtra("energy", 0);
		rechargeMoney = getIntent().getStringExtra("rechargeMoney");//充值金额
		paymentNumber = getIntent().getStringExtra("paymentNumber");

		// getCurrentFocus can return null this early, in which case the exception is caught and
		// iBinder stays null.
		try {
			iBinder = this.getCurrentFocus().getWindowToken();
		} catch (Exception e) {
			e.printStackTrace();
		}

		accountNumber.setText(paymentNumber);
		// After this the label always ends in 元, so the non-empty text check in
		// handlerGetAllRedPack passes.
		paymentMoney.setText(rechargeMoney + "元");

		// Each case reads only its own company extra, so the other pojo stays null; the bizType
		// set here drives the channel query, the chooser intent and pay().
		switch (energy) {
			case 1://水费
				setTitle(getString(R.string.waterPayment));
				paymentType.setText(getString(R.string.chargeForWater));
				waterCompanyPojo = (WaterCompany) getIntent().getSerializableExtra("waterCompanyPojo");
				energyIcon.setImageResource(R.mipmap.water_pay);
				company.setText(waterCompanyPojo.getCompany());//缴费单位显示
				bizType = BizTypeEnum.WATER;
				break;
			case 2://电费
				setTitle(getString(R.string.electricityPayment));
				paymentType.setText(getString(R.string.chargeForElectricity));
				electricityCompanyPojo = (ElectricityCompany) getIntent().getSerializableExtra("electricityCompanyPojo");
				energyIcon.setImageResource(R.mipmap.electric_pay);
				company.setText(electricityCompanyPojo.getCompanyName());
				bizType = BizTypeEnum.ELECTRICITY;
				break;
			// Returning here skips the listener wiring and data loading for an unknown type.
			default:
				finish();
				return;
		}
		findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
		payChannelChange.setOnClickListener(this);

		initData();

	}

	/**
	 * Requests the default pay channel for this user and bizType and shows its name in payChannel
	 * when it arrives. It then starts the red envelope query, whose answer comes back through
	 * handlerGetAllRedPack.
	 */
	private void initData() {
		payUtil = new PayChannelUtil();
		payUtil.getPayChannel(presenter.getUserId(), null, bizType, new PayChannelUtil.PayChannelCallback() {
			@Override
			public void onGetChannelSuccess(String payChannelString) {
				dismissWaiting();
				payChannel.setText(payChannelString);
			}

			@Override
			public void onGetChannelFailed(String msg) {
				dismissWaiting();
			}

			@Override
			public void onGetChannelException(Exception exp) {
				dismissWaiting();
			}
		});

		dismissWaiting();
		dismissWaiting();
		getUseFullRedEnvelope();
	}

	/**
	 * 查询可用红包
	 */
	private void getUseFullRedEnvelope() {
		// The presenter delivers the list to handlerGetAllRedPack.
		presenter.queryRedPack("2");
	}

	/**
	 * 水费下单
	 */
	private void placeWaterOrder() {
		// The button stays disabled until one of the PayCallback failure or success methods
		// re-enables it.
		presenter.waterOrder(waterCompanyPojo.getCode(), paymentNumber, waterCompanyPojo.getProvince(), waterCompanyPojo.getCity(), waterCompanyPojo.getCompany(), rechargeMoney);
		setBuntonUnable();
	}

	/**
	 * 电费下单
	 */
	private void placeElectricityOrder() {
		presenter.electOrder(electricityCompanyPojo.getCompanyCode(), paymentNumber, electricityCompanyPojo.getCompanyName(),
				rechargeMoney, electricityCompanyPojo.getProvince(), electricityCompanyPojo.getCity());
		setBuntonUnable();
	}

	@Override
	public void handlerPlaceElectricityOrder(WaterAndElectOrderResult result) {
		dismissWaiting();
		if (result != null) {
			// A null batch number becomes empty. couponId, the biz type and "3" are stored in
			// PayChannelUtil before pay(), so the unified order call uses them.
			transactionBatchNum = result.getTransactionBatchNum() == null ? "" : result.getTransactionBatchNum();
			payUtil.setEpayInfo(couponId, null, transactionBatchNum, BizTypeEnum.ELECTRICITY, "3");
			//调用统一下单逻辑
			pay();
		}
	}

	/**
	 * 水费下单结果
	 */
	@Override
	public void handlerPlaceWaterOrder(WaterAndElectOrderResult result) {

		// A null result changes nothing; otherwise this does the same hand-off as the electricity
		// handler, but with the WATER type.
		if (result != null) {
			transactionBatchNum = result.getTransactionBatchNum() == null ? "" : result.getTransactionBatchNum();
			payUtil.setEpayInfo(couponId, null, transactionBatchNum, BizTypeEnum.WATER, "3");
			//调用统一下单逻辑
			pay();
		}
	}

	@Override
	public void handlerGetAllRedPack(List<RedEnvelopePojo> redEnvelopePojos) {
		redEnvelopePojoList = redEnvelopePojos;
		if (redEnvelopePojoList != null && redEnvelopePojoList.size() != 0) {
			if (paymentMoney.getText() != null && !"".equals(paymentMoney.getText().toString())) {
				// RedEnvelopeUtil picks one envelope from the list against the recharge amount. If
				// it returns none, or one without an amount, couponId is cleared so no envelope is
				// sent.
				RedEnvelopePojo redEnvelopePojo = RedEnvelopeUtil.getTruthRedEnvelope(redEnvelopePojoList, rechargeMoney);
				if (redEnvelopePojo != null && redEnvelopePojo.getRedPackAMT() != null) {
					couponId = redEnvelopePojo.getRedPackId();
					payRedEnvelope.setText(redEnvelopePojo.getRedPackAMT() + "元");
					payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
				} else {
					couponId = "";
					payRedEnvelope.setText("暂无可用红包");
					payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
				}
			} else {
				payRedEnvelope.setText("暂无可用红包");
				payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
			}
		} else {
			payRedEnvelope.setText("暂无可用红包");
			payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent intenChannel;//选择支付方式
		switch (arg0.getId()) {
			case R.id.submitBtn://提交
				// energy is 1 or 2 here because other values already finished in onCreate, so
				// anything but water is electricity.
				if (energy == 1) {
					placeWaterOrder();
					break;
				}
				placeElectricityOrder();
				break;
			case R.id.payChannelChange:
				//关闭键盘
				manager.hideSoftInputFromWindow(iBinder, 2);
				intenChannel = new Intent(WaterAndElectricityPaymentActivity.this, ChoosePayActivity.class);
				intenChannel.putExtra("payChannel", payChannel.getText().toString());
				// The chooser receives the current label, channel code and biz type; its answer
				// comes back as result code 10001 in onActivityResult.
				intenChannel.putExtra("payChannelCode", payUtil.getPayType().getCode());
				intenChannel.putExtra("bizType", bizType.code());
				startActivityForResult(intenChannel, 1003);
				break;
			case R.id.topMenuLeftRL:
				finish();
				break;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// When no data comes back, an empty bundle is used instead, so the lookups below read null
		// rather than failing on a null Intent.
		Bundle bundle = new Bundle();
		if (data != null) {
			bundle = data.getExtras();
		}

		// Dispatch is on resultCode, not requestCode: 10000 carries a chosen red envelope and
		// 10001 a chosen pay channel, and any other code changes nothing.
		switch (resultCode) {
			case 10000://选择红包
				// A missing amount shows 0元 and a missing id leaves couponId empty.
				payRedEnvelope.setText(bundle.get("redPackAMT") == null ? "0元" : bundle.get("redPackAMT").toString() + "元");
				payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
				couponId = bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString();
				break;
			case 10001:
				//选择支付方式
				if (bundle.getBoolean("isChildCode")) {
					payUtil.setHasCard(true);
					PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
					if (payTypeEnum == PayTypeEnum.LL) {//连连
						payUtil.setPayType(PayTypeEnum.LL);
						payUtil.setLianLianInfo(bundle);
						String cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
						String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
						String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
						// With fewer than four digits the toast shows and break leaves the outer
						// switch, so the old label stays.
						if (cardNum == null || cardNum.length() < 4) {
							showToast("系统繁忙请稍后再试");
							break;
						}
						// Keeps the last four digits: for 6222020012345678 this gives 5678, and
						// card type "2" then shows as bank name(5678)借记卡.
						String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
						switch (cardType) {
							case "2":
								payChannel.setText(bankName + "(" + cardNumTmp + ")借记卡");
								break;
							case "3":
								payChannel.setText(bankName + "(" + cardNumTmp + ")信用卡");
								break;
							default:
								payChannel.setText(bankName + "(" + cardNumTmp + ")未知");
								break;
						}
					} else {//易付
						payUtil.setPayType(PayTypeEnum.EPAY);
						//获取相应的 信息
						cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
						payUtil.setCardNum(cardNum);
						String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
						String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
						if (cardNum == null || cardNum.length() < 4) {
							showToast("系统繁忙请稍后再试");
							break;
						}
						String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
						switch (cardType) {
							case "2":
								payChannel.setText("(尾号" + cardNumTmp + ")借记卡");
								break;
							case "3":
								payChannel.setText("(尾号" + cardNumTmp + ")信用卡");
								break;
							default:
								payChannel.setText("(尾号" + cardNumTmp + ")未知");
								break;
						}
					}

				} else {
					String payChannelCode = bundle.getString("payChannelCode");
					payUtil.setPayType(payChannelCode);
					payUtil.setHasCard(false);
					// If the result carries no channel name, the label defaults to 微信支付.
					payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));

				}

				break;
		}

	}

	/**
	 * Greys out submit and blocks taps while an order is in progress.
	 */
	private void setBuntonUnable() {
		submitBtn.setBackgroundResource(R.drawable.bg_login_button_dis);
		submitBtn.setEnabled(false);
	}

	private void setBuntonEnable() {
		submitBtn.setBackgroundResource(R.drawable.bg_login_button);
		submitBtn.setEnabled(true);
	}

	/**
	 * Uses the transactionBatchNum and couponId stored by the order handlers; the outcome arrives
	 * through the PayCallback methods below.
	 */
	private void pay() {
		payUtil.pay(WaterAndElectricityPaymentActivity.this, transactionBatchNum, couponId, this, bizType);
	}

	@Override
	public void onInitFailed(PayTypeEnum payType) {
		dismissWaiting();
		setBuntonEnable();
		switch (payType) {
			case WFT:
				showToast("您的手机暂未安装微信");
				break;
			case LL:
				Intent intent = new Intent(WaterAndElectricityPaymentActivity.this, CardBindActivity.class);
				intent.putExtra("transactionBatchNum", transactionBatchNum);
				intent.putExtra("FROM", "3");//来源
				if (energy == 1) {
					intent.putExtra("biztype", BizTypeEnum.WATER);
				} else {
					intent.putExtra("biztype", BizTypeEnum.ELECTRICITY);
				}
				intent.putExtra("couponId", couponId);
				submitBtn.setEnabled(true);
				startActivity(intent);
				break;
			case EPAY:
				Intent intentEpay = new Intent(WaterAndElectricityPaymentActivity.this, FillBankCardInfoActivity.class);
				intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
				intentEpay.putExtra("FROM", "3");//来源
				intentEpay.putExtra("couponId", couponId);
				if (energy == 1) {
					intentEpay.putExtra("biztype", BizTypeEnum.WATER);
				} else {
					intentEpay.putExtra("biztype", BizTypeEnum.ELECTRICITY);
				}
				submitBtn.setEnabled(true);
				startActivity(intentEpay);
				break;
			case NULL:
				showToast("请先选择支付方式");
				setBuntonEnable();
				break;
		}
	}

	@Override
	public void onOrderSuccess(String payBatchNum) {
		dismissWaiting();
	}

	@Override
	public void onOrderFailed(String msg) {
		dismissWaiting();
		setBuntonEnable();
		showToast(msg);
	}

	@Override
	public void onOrderException(Exception exp) {
		dismissWaiting();
		setBuntonEnable();
		showCommonErrorToast();
	}

	@Override
	public void onPaySuccess(String payBatchNum) {
		// Tells the home screen to refresh over EventBus, then loads the payment details for this
		// batch through paySuccessPresenter.
		EventBus.getDefault().post(new HomeRefreshEvent(true));
		setBuntonEnable();
		BizTypeEnum bizTypeEnum;
		if (energy == 1) {
			bizTypeEnum = BizTypeEnum.WATER;
		} else {
			bizTypeEnum = BizTypeEnum.ELECTRICITY;
		}
		paySuccessPresenter.getPayInfo(bizTypeEnum, payBatchNum);
	}

	@Override
	public void onPayFailed(String msg, String code) {
		setBuntonEnable();
		showToast(msg);
	}

	/**
	 * Left empty because the presenter arrives through field injection in onCreate.
	 */
	@Override
	public void setPresenter(WaterAndElectricityPaymentPresenter presenter) {

	}
}
