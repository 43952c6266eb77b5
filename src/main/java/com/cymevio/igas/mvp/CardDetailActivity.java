/*
 * Shows one bound card from the "cardType" and "cardNum" Intent extras, with its type label and
 * the last four digits of its number, and lets the user unbind it. The top-right button opens a
 * DeleteCardPopupWindow. Its delete item asks for confirmation, then deleteCard shows the waiting
 * indicator and asks the injected CardDetailPresenter to unbind the full number. When
 * onDeleteSuccess is called, a HomeRefreshEvent goes out on the default EventBus and the screen
 * closes.
 */
package com.cymevio.igas.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.view.popupwindow.DeleteCardPopupWindow;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class CardDetailActivity extends TitleMVPBaseActivity implements View.OnClickListener, CardDetailPresenter.View {
    @Inject
    public CardDetailPresenter presenter;
    private RelativeLayout top_menu_left_tv;
    private ImageView bankLogoIv;
    private TextView bankNameTv;
    /**
     * Created once in onCreate and used for the delete confirmation dialog.
     */
    private DialogUtil dialogUtil;
    // 卡类型，卡号
    private String cardType, cardNum;
    private Intent intent;

    private TextView cardNumTv2;
    private TextView cardTypeTv;
    private ImageView topMenuRightIv;
    private LinearLayout topMenuRightLL;
    /**
     * A new popup is built on every top-right tap; itemsOnClick dismisses whichever one is
     * current.
     */
    private DeleteCardPopupWindow deleteCardPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_detail);

        dialogUtil = new DialogUtil();

        intent = getIntent();
        cardType = intent.getStringExtra("cardType");
        // cardNum needs at least four characters for the last-four display; for "6222021234567890"
        // the screen shows "7890".
        cardNum = intent.getStringExtra("cardNum");

        setTitle(getString(R.string.mycard));
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);

        bankLogoIv = (ImageView) findViewById(R.id.bankLogoIv);
        bankNameTv = (TextView) findViewById(R.id.bankNameTv);
        cardNumTv2 = (TextView) findViewById(R.id.cardNumTv2);
        cardTypeTv = (TextView) findViewById(R.id.cardTypeTv);
        bankLogoIv.setImageResource(R.mipmap.default_bank);

        topMenuRightIv = (ImageView) findViewById(R.id.topMenuRightIv);
        topMenuRightLL = (LinearLayout) findViewById(R.id.topMenuRightLL);

        // The bank name line shows the generic my-card title, and the logo keeps the default bank
        // image set above.
        bankNameTv.setText(getString(R.string.mycard));
        // A null cardType makes this switch throw NullPointerException; "2" shows as a debit card,
        // "3" as a credit card and anything else as unknown.
        switch (cardType) {
            case "2":
                cardTypeTv.setText("借记卡");
                break;
            case "3":
                cardTypeTv.setText("信用卡");
                break;
            default:
                cardTypeTv.setText("未知");
                break;
        }
        // 只显示卡号后四位
        cardNumTv2.setText(cardNum.substring(cardNum.length() - 4, cardNum.length()));
        top_menu_left_tv.setOnClickListener(this);

        topMenuRightIv.setImageResource(R.mipmap.for_more);
        topMenuRightLL.setOnClickListener(this);

        // Dagger2的依赖注入
        DaggerCardDetailComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .cardDetailPresenterModule(new CardDetailPresenterModule(this))
                .build().inject(this);

        // Comes after the inject call, because presenter is null until then.
        register(presenter);

    }

    /**
     * The unbind request carries the full cardNum from the Intent, not the four digits on screen.
     */
    private void deleteCard() {
        showWaiting();
        // 执行删除绑定银行卡这个动作
        presenter.unbindBankCard(cardNum);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.topMenuRightLL:
                deleteCardPopupWindow = new DeleteCardPopupWindow(this, itemsOnClick);
                // Anchored to the view with id cardListItem, at the bottom centre of the screen
                // with no offset.
                deleteCardPopupWindow.showAtLocation(this.findViewById(R.id.cardListItem), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            default:
                break;
        }
    }


    /**
     * Every tap on a popup item first dismisses the popup; only the deleterCard item does anything
     * more, through a two-button confirm dialog.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            deleteCardPopupWindow.dismiss();
            switch (v.getId()) {
                case R.id.deleterCard:
                    // 确认后删除该卡
                    dialogUtil.showDoubleAlertDialog(CardDetailActivity.this, "确定删除该银行卡？",
                            "确定", "取消",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirm starts the unbind and then closes the dialog; cancel
                                    // only closes it.
                                    deleteCard();
                                    dialog.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();

                                }
                            });
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * Left empty; the presenter field is filled by injection instead.
     */
    @Override
    public void setPresenter(CardDetailActivity presenter) {

    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // 通知主页刷新
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        // The toast and the event are issued before finish closes the screen.
        finish();
    }
}
