/*
 * Bank card list screen. onCreate builds the Dagger component to inject the presenter, registers
 * it, and starts a query for all of the user's cards. The presenter answers through
 * handlerSelectAllBankCard or onNoCard, which either fill the list through a CardManageAdapter or
 * replace it with the empty-state image. Tapping a list item opens the detail screen for a result,
 * and any returning result runs the query again.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.CardManageAdapter;
import com.cymevio.igas.pojo.BankCardInfoPojo;
import com.cymevio.igas.pojo.BankCardPojo;

import java.util.List;

import javax.inject.Inject;

/**
 * 银行卡管理页面
 */
public class CardManageActivity extends TitleMVPBaseActivity implements View.OnClickListener, CardManagerPresenter.View {
    private ListView cardListLv;
    private RelativeLayout top_menu_left_tv;
    private BankCardInfoPojo bankCardInfoPojo;
    private List<BankCardInfoPojo> bankCardInfoPojoList;
    private List<BankCardPojo> bankCardPojoList;
    private CardManageAdapter cardManageAdapter;
    private ImageView noCard;
    @Inject
    public CardManagerPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_manage);
        setTitle("银行卡");
        // Injection must come before register and getBankInfo, because presenter stays null until
        // inject runs; the module hands this activity to the presenter as its View.
        DaggerCardManagerComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .cardManagerPresenterModule(new CardManagerPresenterModule(this))
                .build().inject(this);
        register(presenter);

        cardListLv = (ListView) findViewById(R.id.cardListLv);
        noCard = (ImageView) findViewById(R.id.noCard);
        top_menu_left_tv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        top_menu_left_tv.setOnClickListener(this);
        bankCardInfoPojoList = presenter.getBankInfo();
        selectAllBankCard();
    }

    /**查询所有银行卡*/
    private void selectAllBankCard(){
        presenter.selectAllBankCard();
    }

    @Override
    public void handlerSelectAllBankCard(List<BankCardPojo> result) {
        bankCardPojoList = result;
        // Null and an empty list both lead to the empty-state image rather than an empty list
        // view.
        if(bankCardPojoList!=null && bankCardPojoList.size()!=0){
            initList();
        }else{
            cardListLv.setVisibility(View.GONE);
            noCard.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoCard() {
        cardListLv.setVisibility(View.GONE);
        noCard.setVisibility(View.VISIBLE);
    }

    private void initList(){
        String[] from =new String[]{};
        // A new adapter over the latest result replaces any earlier one each time a non-empty
        // query result arrives.
        cardManageAdapter = new CardManageAdapter(this,bankCardPojoList,R.layout.activity_card_manage_item,from,new int[]{R.id.bankLogoIv,R.id.bankNameTv,R.id.cardTypeTv,R.id.cardNumTv2});
        cardListLv.setAdapter(cardManageAdapter);
    }
    /**点击列表项打开银行卡详情*/
    public void listItemClick(String bankType,String bankCard,int pos){
        Intent intent = new Intent(this,CardDetailActivity.class);
        intent.putExtra("cardType",bankType);
        intent.putExtra("cardNum",bankCard);
        // Request code 1 is not checked on return; onActivityResult refreshes for any request and
        // result code.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Re-querying on every return keeps the list in step with changes made in the detail
        // screen, such as a card being unbound.
        selectAllBankCard();
    }

    /**
     * Left empty because the presenter arrives through field injection in onCreate.
     */
    @Override
    public void setPresenter(CardManagerPresenter presenter) {

    }
}
