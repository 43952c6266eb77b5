/*
 * Drives a mobile top-up screen. The user types or picks an 11-digit number; the presenter looks
 * up its carrier and face values; a picker chooses an amount and its discounted price; a matching
 * red envelope and a pay channel are attached; then the order is placed and paid. Presenter
 * callbacks (charge history, red envelopes, carrier lookup, order result) feed handler methods
 * that fill shared fields and TextViews. Text watchers on phoneEdit, priceTxt and newPriceTxt
 * chain these steps, so setting a number or price starts the next step. Contact reads store a
 * permission callback in a field that runs from onRequestPermissionsResult, and child screens
 * answer through onActivityResult by result code.
 */
package com.cymevio.igas.mvp;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.dpizarro.uipicker.library.picker.PickerUI;
import com.dpizarro.uipicker.library.picker.PickerUISettings;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.data.model.MobileChargeHistory;
import com.cymevio.igas.data.model.MobileOrderResult;
import com.cymevio.igas.data.model.MobileSearchInfo;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.enums.PayTypeEnum;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.AppPermissionUtil;
import com.cymevio.igas.utils.KeyBoardUtils;
import com.cymevio.igas.utils.StringUtil;
import com.cymevio.igas.utils.netrequest.PayChannelUtil;
import com.cymevio.igas.utils.netrequest.RedEnvelopeUtil;
import com.cymevio.igas.view.dialog.ShowPhoneNumberDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

/**
 * 手机充值MVP模式
 */
public class MobileRechargeActivity extends TitleMVPBaseActivity implements MobileRechargePresenter.View, View.OnClickListener, PayChannelUtil.PayCallback {
    /**
     * Filled by the Dagger component built in onCreate; the history, red envelope, carrier and
     * order requests go through it.
     */
    @Inject
    public MobileRechargePresenter presenter;
    /**
     * Receives the paid batch number from onPaySuccess and fetches the payment details for it.
     */
    @Inject
    public PaySuccessPresenter paySuccessPresenter;

    /**
     * Set from the charge history callback and read when a full number is typed, so that number's
     * last face value can be preselected.
     */
    private List<MobileChargeHistory> chargeHistories;
    private LayoutInflater layoutInflater;
    private Button rechargeBtn;                     //手机充值按钮
    private View selectPhoneNumberView;
    private EditText phoneEdit;                            //手机号EditText
    private ListView phoneList;
    private LinearLayout numberLayout;
    private LinearLayout contentLayout;
    private TextView payChannel;                           //支付方式
    private TextView mobilePhoneHolder;                    //手机持有人
    private TextView priceTxt;                             //金额
    private TextView newPriceTxt;                          //折后价
    private TextView operator;
    private TextView payRedEnvelope;                           //红包
    private LinearLayout payRedEnvelopeChange;                           //修改红包
    private List<RedEnvelopePojo> redEnvelopePojoList;           //所有红包
    private RedEnvelopePojo redEnvelopePojo;                 //真实的红包

    /**
     * Face values from the carrier lookup, split on commas: "30,50,100" gives {"30","50","100"}.
     * preferentialPrice holds the discounted label at the same index, such as "优惠价29.8元".
     */
    private String[] price;
    private String[] preferentialPrice;
    /**
     * Index of the face value equal to hisPrice. It is not reset between lookups, so when no face
     * value matches it keeps its previous index, which is 0 at first.
     */
    private int position = 0;
    /**
     * oldPrice holds the confirmed face value without a unit, such as "100", and oldDiscount the
     * confirmed discounted label, such as "优惠价98元". The picker's cancel button restores the
     * TextViews from these two values.
     */
    private String oldPrice;
    private String oldDiscount;
    /**
     * Copied from the last picked item, and both still end in "元", so the finish handler drops one
     * character before showing them.
     */
    private String oldPriceForCancel;                      //金额
    private String oldDiscountForCancel;                   //折后价
    private String selectPrice;
    private String selectDiscount;
    private List<Map<String, String>> items;
    private IBinder iBinder;
    private InputMethodManager manager;
    private String userName;
    private String userNumber;
    private Map<String, Object> contactMap;
    private List<String> rechargeNumberList;
    private boolean numberIsShow = false;
    private ShowPhoneNumberDialog dialog;
    /**
     * Parallel lists: each history entry adds exactly one element to both, and initNumberList and
     * the list click read both at the same index.
     */
    private List<String> lastNumberList;//最近联系号码集合
    private List<String> numberContentList;//最近联系号码对应名称集合
    /**
     * Red envelope id sent with the order and the payment. setPayRedEnvelopeMoney empties it when
     * no envelope fits the price.
     */
    private String couponId;
    private PickerUI mPickerUI;
    /**
     * Picker index to open on. It stays -1 until a face value is picked or matched from history,
     * and while it is -1 the picker opens at its default.
     */
    private int currentPosition = -1;
    /**
     * Set by the picker's cancel button and consumed by the next finish, so a pick made before the
     * cancel is shown again on finish.
     */
    private boolean isLastOptrateIsCancel = false;
    private PayChannelUtil payUtil;  //支付工具类
    private PickerUISettings pickerUISettings;
    private String cardNum;
    /**
     * Returned by the order call, then passed to payUtil and to the card screens opened from
     * onInitFailed.
     */
    private String transactionBatchNum;//支付批量号
    /**
     * Face value without decimals used to preselect an amount. It defaults to "100".
     */
    private String hisPrice;
    private List<String> options;
    /**
     * Callbacks for the three contact-permission requests. Each one is assigned right after its
     * request and handed to AppPermissionUtil.doNext when the matching result arrives.
     */
    private AppPermissionUtil.PermissionCallback permissionCallback1;
    private AppPermissionUtil.PermissionCallback permissionCallback2;
    private AppPermissionUtil.PermissionCallback permissionCallback3;
    private static final int READ_CONTACTS_CODE_1 = 1;
    private static final int READ_CONTACTS_CODE_2 = 2;
    private static final int READ_CONTACTS_CODE_3 = 3;
    /**
     * True once a picker item has been clicked since the last finish.
     */
    private boolean isSide = false;
    /**
     * Id returned by the carrier lookup and sent back with the order. It is empty when the lookup
     * gave none.
     */
    private String searchId;
    /**
     * Whether contact reading was granted for the history load. It decides whether recent numbers
     * are named from the address book.
     */
    private boolean isPermission = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_telephone_fare_recharge);
        // Builds the injection graph from the application's repositories component. The presenter
        // module gets this activity as its view and the pay success module a PaySuccessView
        // wrapping it; inject then fills both presenter fields.
        DaggerMobileRechargeComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .mobileRechargePresenterModule(new MobileRechargePresenterModule(this)).paySuccessPresenterModule(new PaySuccessPresenterModule(new PaySuccessView(this))).build().inject(this);

        register(presenter);
        setTitle(getString(R.string.telephoneFareRecharge));
        hisPrice = "100";
        lastNumberList = new ArrayList<>();
        numberContentList = new ArrayList<>();
        contactMap = new HashMap<>();
        items = new ArrayList<>();
        rechargeNumberList = new ArrayList<>();
        // getCurrentFocus() returns null when no view has focus yet. The resulting exception is
        // caught and iBinder stays null.
        try {
            iBinder = getCurrentFocus().getWindowToken();
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        findViewById(R.id.buttonLayout).setOnClickListener(this);
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);//点击顶部左边返回
        findViewById(R.id.rechargeLayout).setOnClickListener(this);//点击打开金额单选框
        rechargeBtn = (Button) findViewById(R.id.rechargeBtn);
        rechargeBtn.setOnClickListener(this);//点击充值
        numberLayout = (LinearLayout) findViewById(R.id.numberLayout);
        contentLayout = (LinearLayout) findViewById(R.id.contentLayout);
        payChannel = (TextView) findViewById(R.id.payChannel);
        mobilePhoneHolder = (TextView) findViewById(R.id.mobilePhoneHolder);
        findViewById(R.id.payStyleLayout).setOnClickListener(this);//选择支付方式
        priceTxt = (TextView) findViewById(R.id.priceTxt);
        newPriceTxt = (TextView) findViewById(R.id.newPriceTxt);
        operator = (TextView) findViewById(R.id.operator);
        payRedEnvelope = (TextView) findViewById(R.id.payRedEnvelope);
        payRedEnvelopeChange = (LinearLayout) findViewById(R.id.payRedEnvelopeChange);
        payRedEnvelopeChange.setOnClickListener(this);
        findViewById(R.id.clear).setOnClickListener(this);
        findViewById(R.id.myContact).setOnClickListener(this);
        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        phoneEdit.requestFocus();
        // Any change to the shown face value re-enables the recharge button, which the submit
        // click disables.
        priceTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBuntonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setBuntonEnable();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // A tap toggles between the recent-number panel and the main content, but only when recent
        // numbers exist. It first closes an open picker panel, and returning false lets the
        // EditText still handle the touch.
        phoneEdit.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mPickerUI != null && mPickerUI.isPanelShown()) {
                    mPickerUI.closePanelPickerUI();
                }

                // Reacting only to ACTION_UP flips the panel once per tap instead of once per
                // touch event.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP && lastNumberList.size() > 0) {
                    if (!numberIsShow) {
                        numberLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                        numberIsShow = true;
                    } else {
                        numberLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                        numberIsShow = false;
                    }
                }
                return false;
            }
        });
        // Closes the amount picker whenever the number field gains focus, so the picker does not
        // stay open during editing.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && mPickerUI != null) {
                    mPickerUI.closePanelPickerUI();
                }
            }
        });
        // Shows the waiting indicator and starts the history and red envelope requests. The pay
        // channel callbacks registered below call dismissWaiting.
        initData();
        // Main watcher of the number field. When history exists, an empty field shows the recent
        // numbers. Once exactly 11 characters pass StringUtil.istelphonenum, the owner-name and
        // carrier lookups start. Any other length clears the carrier and owner texts.
        phoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                if (lastNumberList.size() > 0) {
                    // 展示最后联系手机号
                    if (editable.length() <= 0) {
                        numberLayout.setVisibility(View.VISIBLE);
                        contentLayout.setVisibility(View.GONE);
                    } else {
                        numberLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.VISIBLE);
                    }
                }
                // 判断用户是否输全手机号
                if (phoneEdit.getText().length() == 11) {
                    boolean isMobile = StringUtil.istelphonenum(phoneEdit.getText().toString());
                    if (isMobile) { // 判断手机号码格式
                        // 收起键盘
                        phoneEdit.clearFocus();
                        // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS. Focus then moves to the
                        // operator view so the field stops taking input.
                        manager.hideSoftInputFromWindow(iBinder, 2);
                        operator.requestFocus();
                        final String phoneNum = phoneEdit.getText().toString();
                        // The callback is assigned after the request and is read only when
                        // onRequestPermissionsResult passes it to AppPermissionUtil.doNext.
                        AppPermissionUtil.getPermission(MobileRechargeActivity.this, new String[]{"android.permission.READ_CONTACTS"}, READ_CONTACTS_CODE_1);
                        permissionCallback1 = new AppPermissionUtil.PermissionCallback() {
                            @Override
                            public void onGetPermissionFailed() {
                                showToast("请在设置-权限管理中开启读取通讯录权限");
                            }

                            @Override
                            public void onGetPermissionSuccess() {
                                // Looks the number up through PhoneLookup. The projection puts
                                // DISPLAY_NAME at index 2, the column read below. With no match,
                                // the account's own number is labelled as bound and any other
                                // number as not in contacts.
                                Cursor cursor = getContentResolver().query(
                                        Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNum),
                                        new String[]{ContactsContract.PhoneLookup._ID,
                                                ContactsContract.PhoneLookup.NUMBER,
                                                ContactsContract.PhoneLookup.DISPLAY_NAME,
                                                ContactsContract.PhoneLookup.TYPE,
                                                ContactsContract.PhoneLookup.LABEL},
                                        null, null, null);
                                if (cursor.getCount() == 0) {
                                    if (phoneNum.equals(presenter.getPhone())) {
                                        mobilePhoneHolder.setText("账户绑定号码");
                                    } else {
                                        mobilePhoneHolder.setText("不在通讯录中");
                                    }
                                } else if (cursor.getCount() > 0) {
                                    cursor.moveToFirst();
                                    mobilePhoneHolder.setText(cursor.getString(2));
                                }
                            }
                        };
                        // Takes the face value of the first history entry with this number. The
                        // loop stops at that match, and every non-matching entry before it resets
                        // hisPrice to "100", so a number with no history gets "100". A stored
                        // "50.00" becomes "50" through the float-to-int cast, so it can equal a
                        // face value string.
                        if (chargeHistories != null) {
                            for (int i = 0; i < chargeHistories.size(); i++) {
                                if (phoneNum.equals(chargeHistories.get(i).getMobilePhone())) {
                                    hisPrice = chargeHistories.get(i).getFacePrice() == null ? "100" : chargeHistories.get(i).getFacePrice();
                                    hisPrice = ((int) Float.parseFloat(hisPrice)) + "";
                                    break;
                                } else {
                                    hisPrice = "100";
                                }
                            }
                        }
                        // The carrier result comes back through onSearchMobilePhoneMessage, which
                        // builds the face values and the picker.
                        initGetOperator();
                    } else {
                        showToast("手机号码格式不正确，请重新输入");
                    }
                } else {
                    operator.setText("");
                    mobilePhoneHolder.setText("");
                }
            }
        });
        // The channel request's callbacks dismiss the waiting indicator and show the default
        // channel label or an error toast.
        initPayChannel();  //初始化支付方式
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取可用红包
     */
    private void getUseFullRedEnvelope() {
        presenter.queryRedPack("2");
    }

    /**
     * 初始化查询归属地
     */
    private void initGetOperator() {
        showWaiting();
        presenter.searchMobilePhoneMessage(phoneEdit.getText().toString());
    }

    /**
     * 初始化数据查询手机号码充值记录
     */
    private void initData() {
        showWaiting();
        presenter.searchChargeHistory();
        getUseFullRedEnvelope();
    }

    /**
     * 初始化支付方式
     */
    private void initPayChannel() {
        // Creates the pay helper that later holds the chosen pay type, card and order data. The
        // string "null" is sent as company code, the same value passed to ChoosePayActivity.
        payUtil = new PayChannelUtil();
        payUtil.getPayChannel(presenter.getUserId(),"null", BizTypeEnum.TELEPHONE, new PayChannelUtil.PayChannelCallback() {
            @Override
            public void onGetChannelSuccess(String payChannelText) {
                dismissWaiting();
                payChannel.setText(payChannelText);
            }

            @Override
            public void onGetChannelFailed(String msg) {
                dismissWaiting();
                showToast(msg);
            }

            @Override
            public void onGetChannelException(Exception exp) {
                dismissWaiting();
            }
        });
    }

    /**
     * 初始化最近联系人号码列表
     */
    private void initNumberList() {

        // Appends one map per recent number, keyed to the two TextViews of item_for_select_number.
        // numberContentList is read at every index of lastNumberList, so both lists must have the
        // same length, which handlerGetData keeps.
        phoneList = (ListView) findViewById(R.id.phoneNumberListview);

        for (int i = 0; i < lastNumberList.size(); i++) {
            Map<String, String> item = new HashMap<>();
            item.put("numberItem", lastNumberList.get(i));
            item.put("contextItem", numberContentList.get(i));
            items.add(item);
        }

        final SimpleAdapter adapter = new SimpleAdapter(this, items, R.layout.item_for_select_number, new String[]{"numberItem", "contextItem"}, new int[]{R.id.numberItem, R.id.contextItem});
        phoneList.setAdapter(adapter);
        // Choosing a recent number fills the field, which runs the number watchers and with them
        // the carrier lookup. It then shows the stored name, closes the panel and hides the
        // keyboard.
        phoneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                String number = lastNumberList.get(position);
                String name = numberContentList.get(position);
                phoneEdit.setText(number);
                mobilePhoneHolder.setText(name);
                numberLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                phoneEdit.setSelection(number.length());// 将光标移至文字末尾
                manager.hideSoftInputFromWindow(iBinder, 2);
            }
        });
    }

    /**
     * Branches on resultCode rather than requestCode, so the returning screen picks the branch:
     * RESULT_OK for the contacts picker, 10000 for a red envelope choice and 10001 for a pay
     * channel choice. Any other code does nothing here.
     */
    @Override
    protected void onActivityResult(int requestCode, final int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without a returned Intent the branches read from an empty Bundle, so the red envelope
        // falls back to "0元" and an empty id.
        Bundle bundle = new Bundle();

        if (data != null) {
            bundle = data.getExtras();
        }

        switch (resultCode) {

            // 调用系统通讯录
            case RESULT_OK:
                // Reads the picked contact's name and id, then all its phone rows. A failure in
                // the first query shows the contacts-permission toast and ends the branch.
                ContentResolver reContentResolverol = getContentResolver();
                Uri contactData = null;
                if (data != null) {
                    contactData = data.getData();
                }
                Cursor cursor = null;
                String contactId = null;
                Cursor phone = null;
                try {
                    cursor = managedQuery(contactData, null, null, null, null);
                    cursor.moveToFirst();
                    userName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                } catch (Exception e) {
                    showToast("请在设置-权限管理中开启金管家的读取通讯录权限");
                    break;
                }
                contactMap.put("rechrageName", userName == null ? "" : userName.toString());
                contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                phone = reContentResolverol.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);

                if (rechargeNumberList.size() > 0) {
                    rechargeNumberList.clear();
                }

                // Normalizes each number: spaces and dashes are removed, then a leading "+86" and
                // a leading "600" are stripped, and only 11-character results are kept. For
                // example, "+86 131-2345-6789" becomes "+8613123456789" and then "13123456789".
                while (phone.moveToNext()) {
                    userNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    userNumber = userNumber.replace(" ", "");
                    userNumber = userNumber.replace("-", "");
                    if (userNumber.startsWith("+86")) {
                        userNumber = userNumber.substring(3);
                    }
                    if (userNumber.startsWith("600")) {
                        userNumber = userNumber.substring(3);
                    }
                    if (userNumber.length() == 11) {
                        rechargeNumberList.add(userNumber);
                    }
                }
                contactMap.put("rechargeNumbers", rechargeNumberList);

                // No usable number shows a toast and one number fills the field directly. Several
                // numbers open a dialog listing them, and picking one fills the field, sets the
                // owner name and closes the dialog.
                if (rechargeNumberList.size() <= 0) {
                    showToast("该用户还没有电话号码或电话号码格式错误！");
                } else if (rechargeNumberList.size() == 1) {
                    String no = rechargeNumberList.get(0);
                    phoneEdit.setText(no);
                    mobilePhoneHolder.setText(userName == null ? "" : userName.toString());
                    phoneEdit.setSelection(no.length());
                } else if (rechargeNumberList.size() > 1) {
                    selectPhoneNumberView = layoutInflater.inflate(R.layout.dialog_select_number, null);
                    ((TextView) selectPhoneNumberView.findViewById(R.id.contactName)).setText(userName.toString());
                    ListView lv = (ListView) selectPhoneNumberView.findViewById(R.id.phoneNumberListview);
                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(MobileRechargeActivity.this, R.layout.item_for_phone_number, rechargeNumberList);
                    lv.setAdapter(adapter);
                    dialog = new ShowPhoneNumberDialog(MobileRechargeActivity.this, selectPhoneNumberView);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                            String num = rechargeNumberList.get(position);
                            phoneEdit.setText(num);
                            mobilePhoneHolder.setText(MobileRechargeActivity.this.userName == null ? "" : MobileRechargeActivity.this.userName.toString());
                            phoneEdit.setSelection(num.length());// 将光标移至文字末尾
                            dialog.dismiss();
                        }
                    });
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                } else {
                    showToast(" 获取用户电话号码失败！");
                }
                break;

            // 获取红包
            case 10000:
                // The amount and id come from the red envelope screen. The amount is shown in red
                // as the applied envelope.
                payRedEnvelope.setText(bundle.get("redPackAMT") == null ? "0元" : bundle.get("redPackAMT").toString() + "元");
                payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
                couponId = bundle.get("redPackId") == null ? "" : bundle.get("redPackId").toString();
                break;
            // 获取支付方式
            case 10001:
                //判断是否有子码
                if (bundle.getBoolean("isChildCode")) {
                    // A child code means a bound card was chosen. LL shows the bank name, last
                    // four digits and card type; any other type is stored as EPAY, with the card
                    // number kept in cardNum and in payUtil. Card type "2" shows as debit, "3" as
                    // credit and anything else as unknown. A card number under four characters
                    // only shows a busy toast.
                    payUtil.setHasCard(true);
                    //设置支付方式枚举
                    PayTypeEnum payTypeEnum = PayTypeEnum.getPayType(bundle.getString("payChannelCode"));
                    if (payTypeEnum == PayTypeEnum.LL) {
                        payUtil.setPayType(PayTypeEnum.LL);
                        payUtil.setLianLianInfo(bundle);
                        String cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                        } else {
                            String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                            switch (cardType) {
                                case "2":
                                    cardType = "借记卡";
                                    payChannel.setText(bankName + "(" + cardNumTmp + ")" + cardType);
                                    break;
                                case "3":
                                    cardType = "信用卡";
                                    payChannel.setText(bankName + "(" + cardNumTmp + ")" + cardType);
                                    break;
                                default:
                                    cardType = "未知";
                                    payChannel.setText(bankName + "(" + cardNumTmp + ")" + cardType);
                                    break;
                            }
                        }
                    } else {
                        payUtil.setPayType(PayTypeEnum.EPAY);
                        cardNum = bundle.get("cardNum") == null ? "" : bundle.get("cardNum").toString();
                        payUtil.setCardNum(cardNum);
                        String bankName = bundle.get("bankName") == null ? "" : bundle.get("bankName").toString();
                        String cardType = bundle.get("cardType") == null ? "" : bundle.get("cardType").toString();
                        if (cardNum == null || cardNum.length() < 4) {
                            showToast("系统繁忙请稍后再试");
                        } else {
                            String cardNumTmp = cardNum.substring(cardNum.length() - 4, cardNum.length());
                            switch (cardType) {
                                case "2":
                                    cardType = "借记卡";
                                    payChannel.setText("(尾号" + cardNumTmp + ")" + cardType);
                                    break;
                                case "3":
                                    cardType = "信用卡";
                                    payChannel.setText("(尾号" + cardNumTmp + ")" + cardType);
                                    break;
                                default:
                                    cardType = "未知";
                                    payChannel.setText("(尾号" + cardNumTmp + ")" + cardType);
                                    break;
                            }
                        }
                    }
                } else {
                    // Without a card, the channel code alone sets the pay type, and the label
                    // falls back to "微信支付" when none is returned.
                    final String payChannelCode = bundle.getString("payChannelCode");
                    payUtil.setPayType(payChannelCode);
                    payUtil.setHasCard(false);
                    payChannel.setText(bundle.get("payChannel") == null ? "微信支付" : bundle.getString("payChannel"));
                }
        }
    }

    /**
     * 获取所有红包
     */
    private void handlerGetAllRedPack(List<RedEnvelopePojo> result) {
        // Stores the envelope list. When it is non-empty, the best envelope for the current
        // discounted price is chosen now, and again after each change of newPriceTxt through the
        // watcher added here.
        redEnvelopePojoList = result;
        if (redEnvelopePojoList != null && redEnvelopePojoList.size() != 0) {
            setPayRedEnvelopeMoney();
            newPriceTxt.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    setPayRedEnvelopeMoney();
                }
            });
        } else {
            payRedEnvelope.setText("暂无可用红包");
            payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
        }
    }

    /**
     * 设置红包金额
     */
    private void setPayRedEnvelopeMoney() {
        // Takes the discounted price from newPriceTxt, whose text starts with the three characters
        // "优惠价", and strips them: "优惠价49.5" gives "49.5" and the default "优惠价0" gives "0". Shorter
        // text throws inside the try, which shows a toast, re-enables the button and leaves the
        // envelope unchanged.
        String factPrice;
        if (newPriceTxt.getText() == null || "".equals(newPriceTxt.getText())) {
            factPrice = "优惠价0";
        } else {
            factPrice = newPriceTxt.getText().toString();
        }
        try {
            factPrice = factPrice.substring(3, factPrice.length());
        } catch (Exception e) {
            showToast("请选择正确的充值金额");
            setBuntonEnable();
            return;
        }
        // RedEnvelopeUtil picks the envelope for this price. With no envelope, or one without an
        // amount, the coupon id is cleared so no envelope goes with the payment.
        redEnvelopePojo = RedEnvelopeUtil.getTruthRedEnvelope(redEnvelopePojoList, factPrice);
        if (redEnvelopePojo == null || redEnvelopePojo.getRedPackAMT() == null) {
            couponId = "";
            payRedEnvelope.setText("暂无可用红包");
            payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.white800));
        } else {
            couponId = redEnvelopePojo.getRedPackId();
            payRedEnvelope.setText(redEnvelopePojo.getRedPackAMT() + "元");
            payRedEnvelope.setTextColor(ContextCompat.getColor(this, R.color.red200));
        }
    }

    /**
     * 初始化充值面额单选
     */
    public void initPicker() {
        // Builds one option per face value as face + "元\t\t\t(" + discount + ")", such as
        // "50元\t\t\t(优惠价49.5元)". The click handler parses that exact shape back, so both must
        // change together. Each face value index also reads preferentialPrice, so there must be at
        // least as many discounted prices as face values.
        mPickerUI = (PickerUI) findViewById(R.id.pickerUiView);
        options = new ArrayList<>();
        for (int i = 0; i < price.length; i++) {
            options.add(i, price[i] + "元\t\t\t(" + preferentialPrice[i] + ")");
        }
        mPickerUI.setItems(this, options);
        mPickerUI.setColorTextCenter(ContextCompat.getColor(this, R.color.blue400));
        mPickerUI.setColorTextNoCenter(ContextCompat.getColor(this, R.color.blue400));
        mPickerUI.setBackgroundColorPanel(ContextCompat.getColor(this, R.color.red300));
        mPickerUI.setLinesColor(ContextCompat.getColor(this, R.color.blue400));
        mPickerUI.setItemsClickables(false);
        mPickerUI.setAutoDismiss(false);
        mPickerUI.setOnClickItemPickerUIListener(new PickerUI.PickerUIItemClickListener() {
            @Override
            public void onItemClickPickerUI(int which, int position, String valueResult) {
                // From "50元\t\t\t(优惠价49.5元)", the face part "50元" is shown as "50", and the text
                // inside the parentheses, "优惠价49.5元", is shown as "优惠价49.5". The versions ending
                // in "元" are kept for the finish button, and the newPriceTxt change reselects the
                // red envelope.
                isSide = true;
                currentPosition = position;
                selectPrice = valueResult.substring(0, valueResult.indexOf("\t\t\t("));
                oldPriceForCancel = selectPrice;
                priceTxt.setText(selectPrice.substring(0, selectPrice.length() - 1));

                selectDiscount = valueResult.substring(valueResult.indexOf("(") + 1, valueResult.indexOf(")"));
                oldDiscountForCancel = selectDiscount;
                newPriceTxt.setText(selectDiscount.substring(0, selectDiscount.length() - 1));
            }
        });
        mPickerUI.dismissTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel restores the last confirmed texts, oldPrice as is and oldDiscount without
                // its trailing "元", and records the cancel for the next finish.
                mPickerUI.closePanelPickerUI();
                priceTxt.setText(oldPrice.substring(0, oldPrice.length()));
                newPriceTxt.setText(oldDiscount.substring(0, oldDiscount.length() - 1));
                isLastOptrateIsCancel = true;
            }
        });
        mPickerUI.finishTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // If an item was picked since the last finish and a cancel came in between, the
                // last picked values are shown again. In every case the shown texts then become
                // the new confirmed values.
                mPickerUI.closePanelPickerUI();
                if (isSide) {
                    isSide = false;
                    if (isLastOptrateIsCancel) {
                        isLastOptrateIsCancel = false;
                        priceTxt.setText(oldPriceForCancel.substring(0, oldPriceForCancel.length() - 1));
                        newPriceTxt.setText(oldDiscountForCancel.substring(0, oldDiscountForCancel.length() - 1));
                    }
                }
                // The texts saved here are read back by the cancel handler, which strips the
                // trailing "元" from oldDiscount, so it is stored with it.
                oldPrice = priceTxt.getText().toString();
                oldDiscount = newPriceTxt.getText().toString() + "元";
            }
        });
    }

    /**
     * 充值确认
     */
    private void TelephoneFareRecharge() {
        // Owner name sent with the order: an empty name becomes "不在通讯录中", and anything over 20
        // characters is cut to its first 20.
        String mobilePhoneName = mobilePhoneHolder.getText() == null ? "不在通讯录中" : mobilePhoneHolder.getText().toString();
        mobilePhoneName = "".equals(mobilePhoneName) ? "不在通讯录中" : mobilePhoneName.length() > 20 ? mobilePhoneName.substring(0, 20) : mobilePhoneName;
        // The face price is sent as its leading digits through getNumbers, or "0" when empty. The
        // discounted price loses its "优惠价" prefix, and text too short for that aborts with a toast
        // and a re-enabled button before any request.
        String facePrice = priceTxt.getText() == null || "".equals(priceTxt.getText()) ? "0" : priceTxt.getText().toString();
        String factPrice;
        if (newPriceTxt.getText() == null || "".equals(newPriceTxt.getText())) {
            factPrice = "优惠价0";
        } else {
            factPrice = newPriceTxt.getText().toString();
        }
        try {
            factPrice = factPrice.substring(3, factPrice.length());
        } catch (Exception e) {
            showToast("请选择正确的充值金额");
            setBuntonEnable();
            return;
        }
        // The result comes back through onMobilePhoneCharge or onMobilePhoneChargeFail.
        presenter.mobilePhoneCharge(sureNumber, searchId, mobilePhoneName, getNumbers(facePrice), factPrice);
    }

    /**
     * 清空充值历史号码
     */
    private void deletePhoneHis() {
        presenter.removeChargeHistory("-1");
    }

    /**
     * Number captured at submit time after validation. TelephoneFareRecharge reads it, so the
     * order uses the number that passed the check.
     */
    private String sureNumber;

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            // 跳转到系统通讯录
            case R.id.myContact:
                // Uses the same stored-callback pattern as the typing watcher. Once granted, the
                // system contacts picker opens with request code 0, and its pick returns through
                // the RESULT_OK branch of onActivityResult.
                AppPermissionUtil.getPermission(MobileRechargeActivity.this, new String[]{"android.permission.READ_CONTACTS"}, READ_CONTACTS_CODE_2);
                permissionCallback2 = new AppPermissionUtil.PermissionCallback() {
                    @Override
                    public void onGetPermissionFailed() {
                        showToast("请在设置-权限管理中开启读取通讯录权限");
                    }

                    @Override
                    public void onGetPermissionSuccess() {
                        Intent intent = null;
                        try {
                            intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            startActivityForResult(intent, 0);
                        } catch (Exception e) {
                            showToast("无法打开通讯录，请手动输入");
                        }
                    }
                };
                break;

            // 充值面额选择
            case R.id.rechargeLayout:
                // The picker exists only after a carrier lookup returned face values, so a tap
                // before that only closes the keyboard. Otherwise the settings are rebuilt from
                // the current options, the picker slides to the last known index, and any open
                // number dialog is closed.
                KeyBoardUtils.closeKeyboard(phoneEdit, this);
                if (mPickerUI != null) {
                    pickerUISettings = new PickerUISettings.Builder().withItems(options).withAutoDismiss(false).withItemsClickables(false).withUseBlur(false).build();
                    mPickerUI.setSettings(pickerUISettings);
                    if (currentPosition == -1) {
                        mPickerUI.slide();
                    } else {
                        mPickerUI.slide(currentPosition);
                    }
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                }
                break;

            // 选择支付方式
            case R.id.payStyleLayout:
                // Passes the current label and pay type code to ChoosePayActivity. Its choice
                // returns with result code 10001.
                if (mPickerUI != null && mPickerUI.isPanelShown()) {
                    mPickerUI.closePanelPickerUI();
                }
                manager.hideSoftInputFromWindow(iBinder, 2);
                final Intent intent = new Intent(MobileRechargeActivity.this, ChoosePayActivity.class);
                intent.putExtra("payChannel", payChannel.getText().toString());
                intent.putExtra("payChannelCode", payUtil.getPayType().getCode());
                intent.putExtra("companyCode","null");
                intent.putExtra("bizType", BizTypeEnum.TELEPHONE.code());
                startActivityForResult(intent, 1003);
                break;

            // 收起最近联系电话列表
            case R.id.buttonLayout:
                if (numberLayout.getVisibility() == View.VISIBLE) {
                    numberLayout.setVisibility(View.GONE);
                    contentLayout.setVisibility(View.VISIBLE);
                    numberIsShow = false;
                }
                break;

            // 确定充值
            case R.id.rechargeBtn:
                if (mPickerUI != null && mPickerUI.isPanelShown()) {
                    mPickerUI.closePanelPickerUI();
                }
                // The button is disabled before the order request so repeated taps cannot send it
                // twice. Failure callbacks and any later number or face value change re-enable it.
                sureNumber = phoneEdit.getText().toString();
                if (TextUtils.isEmpty(sureNumber)) {
                    showToast("请输入手机号！");
                } else {
                    boolean isMobile = StringUtil.istelphonenum(sureNumber);
                    if (!isMobile) {
                        showToast("手机号格式不正确！");
                    } else {
                        setBuntonUnable();
                        TelephoneFareRecharge();
                    }
                }
                break;

            // 点击顶部左边返回
            case R.id.topMenuLeftRL:
                finish();
                break;

            // 清空最近联系电话号码
            case R.id.clear:
                // The recent lists are emptied locally at once, so taps on the number field no
                // longer open the panel, and the stored history is then removed through the
                // presenter.
                lastNumberList.clear();
                numberContentList.clear();
                numberLayout.setVisibility(View.GONE);
                contentLayout.setVisibility(View.VISIBLE);
                deletePhoneHis();
                break;
        }
    }

    /**
     * The presenter comes from injection in onCreate, and this hook leaves it as is.
     */
    @Override
    public void setPresenter(MobileRechargePresenter presenter) {

    }

    /**
     * 获取充值面额
     */
    private void handlerGetOperator(MobileSearchInfo result) {
        // A support value other than "1" shows a red error in the operator line and leaves the
        // amounts untouched. Otherwise the face values and discounted prices are split on commas,
        // the face value equal to hisPrice is selected, and the picker is built.
        searchId = TextUtils.isEmpty(result.getSearchId()) ? "" : result.getSearchId();
        if (!"1".equals(result.getSupport())) {
            operator.setText("查不到该号码归属地，请检查或重试。");
            operator.setTextColor(ContextCompat.getColor(this, R.color.red100));
        } else {
            // The operator line is the current owner text followed by the province and carrier in
            // parentheses.
            operator.setText(mobilePhoneHolder.getText().toString() + "(" + result.getProvince() + result.getCompany() + ")");
            price = result.getFacePrices().toString().split(",");
            String[] tempPrice = result.getFactPrices().toString().split(",");
            if (price == null || "".equals(result.getFacePrices().toString()) || tempPrice == null || "".equals(result.getTempPrice())) {
                priceTxt.setText("");
                newPriceTxt.setText("");
            } else {
                // Each discounted price gets the "优惠价" prefix and the "元" suffix: "98" becomes
                // "优惠价98元", shown as "优惠价98" after the last character is dropped.
                preferentialPrice = new String[tempPrice.length];
                for (int i = 0; i < tempPrice.length; i++) {
                    preferentialPrice[i] = "优惠价" + tempPrice[i] + "元";
                }
                // With hisPrice "50" and face values {"30","50","100"}, this selects index 1 and
                // sets currentPosition so the picker opens there.
                for (int i = 0; i < price.length; i++) {
                    if (hisPrice.equals(price[i])) {
                        position = i;
                        currentPosition = i;
                        break;
                    }
                }
                oldPrice = price[position];
                oldDiscount = preferentialPrice[position];
                priceTxt.setText(oldPrice.substring(0, oldPrice.length()));
                newPriceTxt.setText(oldDiscount.substring(0, oldDiscount.length() - 1));
                initPicker();
            }
        }
    }

    @Override
    public void onSearchChargeHistory(final List<MobileChargeHistory> result) {
        // History handling waits for the contacts permission result. Whether granted or not,
        // handlerGetData runs, with isPermission telling it whether it may query the address book.
        AppPermissionUtil.getPermission(MobileRechargeActivity.this, new String[]{"android.permission.READ_CONTACTS"}, READ_CONTACTS_CODE_3);
        permissionCallback3 = new AppPermissionUtil.PermissionCallback() {
            @Override
            public void onGetPermissionFailed() {
                isPermission = false;
                handlerGetData(result);
            }

            @Override
            public void onGetPermissionSuccess() {
                isPermission = true;
                handlerGetData(result);
            }
        };
    }

    /**
     *  处理充值历史
     * */
    private void handlerGetData(List<MobileChargeHistory> result) {
        // Walks the history in order. The first entry's face value becomes hisPrice, so "50.00"
        // becomes "50". Every entry adds its number and exactly one display name, keeping the two
        // recent lists aligned. Names come from the address book when permitted; otherwise the
        // account's own number is labelled as bound and other numbers get a blank name.
        chargeHistories = result;
        if (result != null && result.size() != 0) {
            for (int i = 0; i < result.size(); i++) {
                MobileChargeHistory mobileChargeHistory = result.get(i);
                if(i == 0){
                    hisPrice = TextUtils.isEmpty(mobileChargeHistory.getFacePrice())  ? "100" : mobileChargeHistory.getFacePrice();
                    hisPrice = ((int) Float.parseFloat(hisPrice)) + "";
                }
                String phoneNum = TextUtils.isEmpty(mobileChargeHistory.getMobilePhone()) ? "" : mobileChargeHistory.getMobilePhone();
                lastNumberList.add(phoneNum);
                if (isPermission) {
                    Cursor cursor = getContentResolver().query(
                            Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, phoneNum),
                            new String[]{ContactsContract.PhoneLookup._ID,
                                    ContactsContract.PhoneLookup.NUMBER,
                                    ContactsContract.PhoneLookup.DISPLAY_NAME,
                                    ContactsContract.PhoneLookup.TYPE,
                                    ContactsContract.PhoneLookup.LABEL},
                            null, null, null);
                    if (cursor.getCount() == 0) {
                        if (phoneNum.equals(presenter.getPhone())) {
                            numberContentList.add("账户绑定号码");
                        } else {
                            numberContentList.add("不在通讯录中");
                        }
                    } else if (cursor.getCount() > 0) {
                        cursor.moveToFirst();
                        numberContentList.add(cursor.getString(2));
                    }
                }else {
                    if (phoneNum.equals(presenter.getPhone())) {
                        numberContentList.add("账户绑定号码");
                    } else {
                        numberContentList.add("");
                    }
                }
            }
            // Fills the field with the first history number, which runs the number watchers and,
            // for a valid number, the carrier lookup. With no history, the account's phone is used
            // and labelled as bound.
            phoneEdit.setText(lastNumberList.get(0));
            mobilePhoneHolder.setText(numberContentList.get(0));
            lastNumberList.get(0);
            if (lastNumberList != null && lastNumberList.size() > 0) initNumberList();
        } else {
            phoneEdit.setText(presenter.getPhone());
            mobilePhoneHolder.setText("账户绑定号码");
        }
    }

    @Override
    public void onMobilePhoneCharge(MobileOrderResult result) {
        handlerTelephoneFareRecharge(result);
    }

    /**
     *  处理电话充值接口返回
     * */
    private void handlerTelephoneFareRecharge(MobileOrderResult result) {
        // Tells other screens to refresh their order lists, then hands the batch number and coupon
        // to payUtil and starts payment. The outcome arrives through the PayCallback methods
        // below.
        EventBus.getDefault().post(new OrderRefreshEvent(true));
        transactionBatchNum = TextUtils.isEmpty(result.getTransactionBatchNum()) ? "" : result.getTransactionBatchNum();
        payUtil.setEpayInfo(couponId, null, transactionBatchNum, BizTypeEnum.TELEPHONE,"3");
        pay();
    }

    @Override
    public void onMobilePhoneChargeFail() {
        setBuntonEnable();
    }

    /**
     * 得到数字
     */
    public String getNumbers(String content) {
        // Returns the first run of digits: "100" gives "100", "50.5" gives "50", and text without
        // digits gives "".
        Pattern pattern = Pattern.compile("\\d+");
        Matcher matcher = pattern.matcher(content);
        return matcher.find() ? matcher.group(0) : "";
    }

    /**
     * 设置按钮不可点击
     */
    private void setBuntonUnable() {
        rechargeBtn.setBackgroundResource(R.drawable.bg_login_button_dis);
        rechargeBtn.setEnabled(false);
    }

    /**
     * 设置按钮可点击
     */
    private void setBuntonEnable() {
        rechargeBtn.setBackgroundResource(R.drawable.bg_login_button);
        rechargeBtn.setEnabled(true);
    }

    /**
     * 提交支付表单
     */
    private void pay() {
        // payUtil pays with the type chosen earlier and reports back to this activity's
        // PayCallback methods.
        payUtil.pay(this, transactionBatchNum, couponId, this, BizTypeEnum.TELEPHONE);
    }

    /**
     * 支付通知回调
     */
    @Override
    public void onInitFailed(PayTypeEnum payType) {
        // Called when the chosen channel cannot start. WFT shows a toast that WeChat is not
        // installed, and NULL asks the user to choose a channel first. LL opens card binding and
        // EPAY the card info screen, each given the batch number, "3" as FROM, the biz type and
        // the coupon id.
        dismissWaiting();
        setBuntonEnable();
        switch (payType) {
            case WFT:
                showToast("您的手机暂未安装微信");
                break;
            case LL:
                Intent intent = new Intent(this, CardBindActivity.class);
                intent.putExtra("transactionBatchNum", transactionBatchNum);
                intent.putExtra("FROM", "3");
                intent.putExtra("biztype", BizTypeEnum.TELEPHONE);
                intent.putExtra("couponId", couponId);
                startActivity(intent);
                break;
            case EPAY:
                Intent intentEpay = new Intent(this, FillBankCardInfoActivity.class);
                intentEpay.putExtra("transactionBatchNum", transactionBatchNum);
                intentEpay.putExtra("FROM", "3");
                intentEpay.putExtra("biztype", BizTypeEnum.TELEPHONE);
                intentEpay.putExtra("couponId", couponId);
                setBuntonEnable();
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
        // The separate pay success presenter fetches the payment details for the paid batch
        // number.
        paySuccessPresenter.getPayInfo(BizTypeEnum.TELEPHONE, payBatchNum);
    }

    @Override
    public void onPayFailed(String msg, String code) {
        setBuntonEnable();
        showToast(msg);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each case passes its own request constant, the received request code, the grant results
        // and the callback stored with that request to AppPermissionUtil.doNext.
        switch (requestCode) {
            // 输入完整号码后读取通讯录权限开启
            case READ_CONTACTS_CODE_1:
                AppPermissionUtil.doNext(READ_CONTACTS_CODE_1, requestCode, grantResults, permissionCallback1);
            // 点击通讯录按钮权限开启
            case READ_CONTACTS_CODE_2:
                AppPermissionUtil.doNext(READ_CONTACTS_CODE_2, requestCode, grantResults, permissionCallback2);
            // 读取最近联系人电话权限开启
            case READ_CONTACTS_CODE_3:
                AppPermissionUtil.doNext(READ_CONTACTS_CODE_3, requestCode, grantResults, permissionCallback3);
        }
    }

    @Override
    public void onQueryRedPack(List<RedEnvelopePojo> result) {
        // Receives the result of the queryRedPack request started from initData.
        handlerGetAllRedPack(result);
    }

    @Override
    public void onSearchMobilePhoneMessage(MobileSearchInfo result) {
        // Receives the result of the carrier lookup started once a valid 11-digit number is
        // entered.
        handlerGetOperator(result);
    }
}
