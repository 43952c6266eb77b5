/*
 * Lists the payment channels for a merchant and business type and hands the picked one back to the
 * calling screen. onCreate builds the injection component, registers the presenter, reads
 * companyCode, bizType and the caller's current channel from the launching intent, then asks the
 * presenter to load channels. The presenter answers through initArrayList, which shows either the
 * list or a placeholder. Tapping a row copies that channel's details into the launching intent and
 * finishes with result code 10001. The back button finishes without setting a result.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ChoosePayAdapter;
import com.cymevio.igas.data.model.PayChannelForAll;

import java.util.List;

import javax.inject.Inject;

public class ChoosePayActivity extends TitleMVPBaseActivity implements ChoosePayPresenter.View, View.OnClickListener {
	@Inject
	public ChoosePayPresenter choosePayPresenter;
	@Inject
	public PaySuccessPresenter paySuccessPresenter;
	private RelativeLayout topMenuLeftRL;
	/**
	 * The caller's current channel code and label, read from the intent and passed unchanged to
	 * the adapter with the list.
	 */
	private String payChannelCode;
	private String payChannelStr;
	private ListView paymentType;
	private LinearLayout payTypeLL;
	private LinearLayout defaultBg;
	/**
	 * Stored by initData so the row click can reuse it as the result intent.
	 */
	private Intent intent;

	private String companyCode;// 商户编码
	private String bizType;// 业务编码

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choosepay);


		// Injection must finish before register and the load call below, because both use
		// choosePayPresenter. Repositories come from the application-wide component, and the
		// presenter module receives this activity as its view.
		DaggerChoosePayComponent.builder()
				.repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
				.choosePayPresenterModule(new ChoosePayPresenterModule(this))
				.paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this)))
				.build()
				.inject(this);

		register(choosePayPresenter);

		// Order matters: findView sets the widgets that initArrayList uses, and initData fills
		// companyCode and bizType before the load request reads them. Either code may be null if
		// the intent lacks that extra.
		findView();
		initData();
		initView();
		choosePayPresenter.selectAllPaymentChannels(companyCode, bizType);
	}

	private void findView() {
		topMenuLeftRL = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
		paymentType = (ListView) findViewById(R.id.paymentType);
		payTypeLL = (LinearLayout) findViewById(R.id.payTypeLL);
		defaultBg = (LinearLayout) findViewById(R.id.defaultBg);
	}

	private void initData() {
		intent = getIntent();

		payChannelStr = intent.getStringExtra("payChannel");
		companyCode = intent.getStringExtra("companyCode");
		bizType = intent.getStringExtra("bizType");
		payChannelCode = intent.getStringExtra("payChannelCode");
	}

	private void initView() {
		setTitle(getString(R.string.choosePay));
		topMenuLeftRL.setOnClickListener(this);
	}

	/**
	 * Part of the View contract; the presenter arrives by field injection, so nothing is stored
	 * here.
	 */
	@Override
	public void setPresenter(ChoosePayPresenter presenter) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.topMenuLeftRL:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	public void initArrayList(final List<PayChannelForAll> payChannelForAllList) {
		// A null list and an empty list both take the placeholder branch.
		if (payChannelForAllList != null && payChannelForAllList.size() != 0) {
			payTypeLL.setVisibility(View.VISIBLE);
			defaultBg.setVisibility(View.GONE);
			// from is empty, so no data keys are mapped. The four ids in to are views in
			// item_choosepay.
			String[] from = {};
			int[] to = {R.id.choosepayIv, R.id.paytypeTv, R.id.choosepayTv, R.id.isChoosepayIv};
			final ChoosePayAdapter choosePayAdapter = new ChoosePayAdapter(this, payChannelForAllList, R.layout.item_choosepay, from, to, payChannelStr, payChannelCode);
			paymentType.setAdapter(choosePayAdapter);
			paymentType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					choosePayAdapter.notifyDataSetInvalidated();

					// position indexes the same list the adapter was built from, so it maps
					// directly to the tapped channel.
					PayChannelForAll payChannelForAll = payChannelForAllList.get(position);
					Bundle bundle = new Bundle();
					bundle.putString("payChannelId", payChannelForAll.getPayChannelId());
					bundle.putBoolean("isChildCode", payChannelForAll.isChildCode());
					bundle.putString("payChannel", payChannelForAll.getPayChannel());
					bundle.putString("payChannelCode", payChannelForAll.getChannelCode());
					bundle.putString("bankName", payChannelForAll.getBankName());
					bundle.putString("cardNum", payChannelForAll.getCardNum());
					bundle.putString("cardType", payChannelForAll.getBankCardType());
					bundle.putString("mobile", payChannelForAll.getMobile());
					bundle.putString("certificateNum", payChannelForAll.getCertificateNum());
					bundle.putString("noAgree", payChannelForAll.getNoAgree());

					bundle.putString("accountName", payChannelForAll.getAccountName());
					bundle.putString("bankCode", payChannelForAll.getBankCode());

					// putExtras merges into the launching intent, so the result still carries the
					// caller's original extras alongside the channel fields. A caller tells a
					// choice from a back press by checking for 10001.
					intent.putExtras(bundle);
					setResult(10001, intent);
					finish();
				}
			});
		} else {
			payTypeLL.setVisibility(View.GONE);
			defaultBg.setVisibility(View.VISIBLE);
		}
	}
}
