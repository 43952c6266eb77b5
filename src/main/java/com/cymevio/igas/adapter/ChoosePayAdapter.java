/*
 * Lists payment channels as rows, each with an icon, two text lines and a check mark that is shown
 * only on the row matching the current choice. getView reuses each row's Holder through the view
 * tag. It maps the row's channel code to a PayTypeEnum and fills icon and text for Alipay, WeChat,
 * card-based (LL, EPAY) or unknown channels. It then rebuilds the label the chosen row would carry
 * and compares it with mOther to set the check mark. The field temp passes the card-type label
 * from the fill step to that comparison.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.PayChannelForAll;
import com.cymevio.igas.enums.BankNameEnum;
import com.cymevio.igas.enums.PayTypeEnum;

import java.util.List;

public class ChoosePayAdapter extends BaseAdapter {

    private List<PayChannelForAll> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    private int mResource;
    private String[] keyString;
    private int[] valueViewID;
    private Holder holder;
    /**
     * Label of the currently chosen channel. For a match it must equal the row's channel name, or
     * one of the card labels built at the end of getView. It must be non-null, since equals is
     * called on it.
     */
    private String mOther;
    /**
     * Card-type label set only in the LL and EPAY card branches; rows that skip those branches
     * leave the previous value in place for the selection check.
     */
    private String temp;
    /**
     * Channel code of the current choice; a row can carry the check mark only if its own code maps
     * to the same PayTypeEnum.
     */
    private String mPayChannelCode;
    private int selectedPosition;

    /**
     * The arrays are copied, so later changes by the caller do not reach the adapter. The to array
     * needs at least four ids: icon, first text, second text and a second image, in that order.
     */
    public ChoosePayAdapter(Context c, List<PayChannelForAll> dataList,int resource,
                           String[] from, int[] to,String other,String payChannelCode) {
        mDataList = dataList;
        mContext = c;
        mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        keyString = new String[from.length];
        valueViewID = new int[to.length];
        mResource = resource;
        mOther = other;
        mPayChannelCode = payChannelCode;
        System.arraycopy(from, 0, keyString, 0, from.length);
        System.arraycopy(to, 0, valueViewID, 0, to.length);
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            // Only new rows are inflated and given a Holder; recycled rows reuse the one stored in
            // their tag.
            convertView = mInflater.inflate(mResource, null);
            holder = new Holder();
            holder.iv0 = (ImageView) convertView.findViewById(valueViewID[0]);
            holder.tv0 = (TextView) convertView.findViewById(valueViewID[1]);
            holder.tv1 = (TextView) convertView.findViewById(valueViewID[2]);
            holder.iv1=(ImageView)convertView.findViewById(valueViewID[3]);
            convertView.setTag(holder);
        }
        // Looked up by a fixed id rather than from valueViewID, so any layout passed as resource
        // must contain this view.
        final ImageView img=(ImageView)convertView.findViewById(R.id.isChoosepayIv);
        PayChannelForAll paychannel=mDataList.get(position);
        if(paychannel!=null){
            String bankCode=paychannel.getBankCode();
            String bankName=paychannel.getBankName();
            String cardNum=paychannel.getCardNum();
            String bankCardType=paychannel.getBankCardType();
            String channelCode=paychannel.getChannelCode();
            String payChannel=paychannel.getPayChannel();
            boolean childCode=paychannel.isChildCode();
            // Type of the chosen channel, compared below with each row's type so that a row from
            // another channel never shows the check mark, even with an equal label.
            PayTypeEnum thisPayType=PayTypeEnum.getPayType(mPayChannelCode);
            PayTypeEnum payTypeEnum=PayTypeEnum.getPayType(channelCode);
            switch (payTypeEnum){
                case ALI:
                    holder.tv1.setText(payChannel);
                    holder.iv0.setImageResource(R.mipmap.alipay);
                    holder.tv0.setText("");
                    break;
                case WFT:
                    holder.tv1.setText(payChannel);
                    holder.iv0.setImageResource(R.mipmap.weixin);
                    holder.tv0.setText("");
                    break;
                case LL:
                    // A row without childCode stands for adding a new card: it shows the add-card
                    // icon and the channel name instead of card details.
                    if(!childCode){
                        holder.iv0.setImageResource(R.mipmap.addcard);
                        holder.tv1.setText(payChannel);
                    }else {
                        if (bankCode != null) {
                            // Known bank codes get their own logo; any other code, or a null code,
                            // falls back to default_bank.
                            BankNameEnum bankNameEnum = BankNameEnum.ofBankCode(bankCode);
                            switch (bankNameEnum) {
                                case CEB: {
                                    holder.iv0.setImageResource(R.mipmap.gd_bank);
                                    break;
                                }
                                case CMB: {
                                    holder.iv0.setImageResource(R.mipmap.zs_bank);
                                    break;
                                }
                                case ICBC: {
                                    holder.iv0.setImageResource(R.mipmap.gs_bank);
                                    break;
                                }
                                case CBC: {
                                    holder.iv0.setImageResource(R.mipmap.js_bank);
                                    break;
                                }
                                case ABC: {
                                    holder.iv0.setImageResource(R.mipmap.ny_bank);
                                    break;
                                }
                                case CITIC: {
                                    holder.iv0.setImageResource(R.mipmap.zx_bank);
                                    break;
                                }
                                case BC: {
                                    holder.iv0.setImageResource(R.mipmap.zg_bank);
                                    break;
                                }
                                case SPDB: {
                                    holder.iv0.setImageResource(R.mipmap.pf_bank);
                                    break;
                                }
                                case CTB: {
                                    holder.iv0.setImageResource(R.mipmap.jt_bank);
                                    break;
                                }
                                case CIB: {
                                    holder.iv0.setImageResource(R.mipmap.xy_bank);
                                    break;
                                }
                                default: {
                                    holder.iv0.setImageResource(R.mipmap.default_bank);
                                    break;
                                }
                            }
                        } else {
                            holder.iv0.setImageResource(R.mipmap.default_bank);
                        }
                        holder.tv1.setText(bankName);//显示银行名
                        // cardNum must have at least four characters here, because
                        // substring(length - 4) throws otherwise. For example, card
                        // "6222000012345678" of type "2" shows "(5678)借记卡" under the bank name.
                        // Type "3" gives 信用卡, and any other type gives 未知.
                        if (bankCardType != null && cardNum != null) {
                            switch (bankCardType) {
                                case "2": {
                                    holder.tv0.setText("(" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + "借记卡");
                                    temp="借记卡";
                                    break;
                                }
                                case "3": {
                                    holder.tv0.setText("(" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + "信用卡");
                                    temp="信用卡";
                                    break;
                                }
                                default: {
                                    holder.tv0.setText("(" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + "未知");
                                    temp="未知";
                                }
                            }
                        }
                    }
                    break;
                case EPAY:
                    // Same icon logic as LL, but the texts are swapped: the second line shows
                    // "(尾号5678)" and the first line only the card-type label.
                    if(!childCode){
                        holder.iv0.setImageResource(R.mipmap.addcard);
                        holder.tv1.setText(payChannel);
                    }else{
                        if (bankCode!=null){
                            BankNameEnum bankNameEnum=BankNameEnum.ofBankCode(bankCode);
                            switch (bankNameEnum) {
                                case CEB: {
                                    holder.iv0.setImageResource(R.mipmap.gd_bank);
                                    break;
                                }
                                case CMB: {
                                    holder.iv0.setImageResource(R.mipmap.zs_bank);
                                    break;
                                }
                                case ICBC: {
                                    holder.iv0.setImageResource(R.mipmap.gs_bank);
                                    break;
                                }
                                case CBC: {
                                    holder.iv0.setImageResource(R.mipmap.js_bank);
                                    break;
                                }
                                case ABC: {
                                    holder.iv0.setImageResource(R.mipmap.ny_bank);
                                    break;
                                }
                                case CITIC: {
                                    holder.iv0.setImageResource(R.mipmap.zx_bank);
                                    break;
                                }
                                case BC: {
                                    holder.iv0.setImageResource(R.mipmap.zg_bank);
                                    break;
                                }
                                case SPDB: {
                                    holder.iv0.setImageResource(R.mipmap.pf_bank);
                                    break;
                                }
                                case CTB: {
                                    holder.iv0.setImageResource(R.mipmap.jt_bank);
                                    break;
                                }
                                case CIB: {
                                    holder.iv0.setImageResource(R.mipmap.xy_bank);
                                    break;
                                }
                                default: {
                                    holder.iv0.setImageResource(R.mipmap.default_bank);
                                    break;
                                }
                            }
                        }else {
                            holder.iv0.setImageResource(R.mipmap.default_bank);
                        }
                        if (bankCardType != null && cardNum != null) {
                            switch (bankCardType) {
                                case "2": {
                                    holder.tv1.setText("(" + "尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")");
                                    temp="借记卡";
                                    break;
                                }
                                case "3": {
                                    holder.tv1.setText("(" + "尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")");
                                    temp="信用卡";
                                    break;
                                }
                                default: {
                                    holder.tv1.setText("(" + "尾号" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")");
                                    temp="未知";
                                }
                            }
                            // Runs after the switch, so the first line always gets the label that
                            // was just chosen.
                            holder.tv0.setText(temp);
                        }
                    }
                    break;
                // Unmapped channel types get blank texts, and image resource 0 clears any icon
                // left on a recycled row.
                default:
                    holder.tv1.setText("");
                    holder.iv0.setImageResource(0);
                    holder.tv0.setText("");
            }
            // The check mark is first tried by channel name, which suits Alipay, WeChat and
            // add-card rows. Card rows are then tried against both label forms. With card ...5678
            // of type "2", mOther "工商银行(5678)借记卡" matches in the LL form and "(尾号5678)借记卡" in the
            // EPAY form.
            if(thisPayType==payTypeEnum&&mOther.equals(payChannel)){
                img.setVisibility(View.VISIBLE);
            }else if (cardNum!=null&&cardNum.length()>=4){
                if(thisPayType==payTypeEnum&&(mOther.equals(bankName+"("+cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + temp)
                        ||mOther.equals("(尾号"+cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")" + temp))){
                    img.setVisibility(View.VISIBLE);
                }else {
                    img.setVisibility(View.GONE);
                }
            }else{
                img.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Views found once per inflated row, in the order given by valueViewID.
     */
    private class Holder {
        ImageView iv0,iv1 ;
        TextView tv0;
        TextView tv1;
    }

}
