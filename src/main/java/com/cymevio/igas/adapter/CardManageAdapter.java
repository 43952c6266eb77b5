/*
 * Shows the user's bank cards in rows built from a caller-supplied layout and view ids. Each row
 * has a fixed title and a default bank icon, a card type label chosen from a code, and the last
 * four digits of the card number. Tapping a row passes the card's type code, full number and
 * position to the host CardManageActivity.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.mvp.CardManageActivity;
import com.cymevio.igas.pojo.BankCardPojo;

import java.util.List;

public class CardManageAdapter extends BaseAdapter {

    private List<BankCardPojo> mDataList;

    private Context mContext;

    private Holder holder;

    private LayoutInflater mInflater;

    private int mResource;

    private String[] keyString;
    /**
     * View ids in the order bank icon, title, type, number. getView reads indexes 0 through 3, so
     * at least four are needed.
     */
    private int[] valueViewID;

    public CardManageAdapter(Context c, List<BankCardPojo> data,int resource,String[] from, int[] to) {
        mDataList = data;
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        keyString = new String[from.length];
        valueViewID = new int[to.length];

        mResource = resource;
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
            convertView = mInflater.inflate(mResource, null);
            holder = new Holder();
            holder.bankIcon = (ImageView) convertView.findViewById(valueViewID[0]);
            holder.titleView = (TextView) convertView.findViewById(valueViewID[1]);
            holder.typeView = (TextView) convertView.findViewById(valueViewID[2]);
            holder.numberView = (TextView) convertView.findViewById(valueViewID[3]);
            convertView.setTag(holder);
        }
        final BankCardPojo card = mDataList.get(position);
        if (card != null) {
            final String bankCardType= card.getBankCardType();//银行卡类型
            final String cardNum= card .getCardNum();//银行卡号

            // Every row gets the same title string and the same default icon, whatever the card
            // is.
            holder.titleView.setText(mContext.getString(R.string.mycard));
            holder.bankIcon.setImageResource(R.mipmap.default_bank);

            if(bankCardType!=null){
                // Type code "2" shows the debit card label, "3" shows the credit card label, and
                // any other non-null code shows "未知".
                switch (bankCardType){
                    case "2":
                        holder.typeView.setText("借记卡");
                        break;
                    case "3":
                        holder.typeView.setText("信用卡");
                        break;
                    default:
                        holder.typeView.setText("未知");
                        break;

                }

            }

            if(cardNum!=null){
                // 只显示卡号后四位
                holder.numberView.setText(cardNum.substring(cardNum.length()-4,cardNum.length()));
            }

            // This row container is looked up on each call instead of being cached in the holder.
            // Its listener is replaced on every bind, so a tap reports the type, number and
            // position of the card shown now, not of one the view showed before recycling.
            RelativeLayout cardListItem = (RelativeLayout) convertView.findViewById(R.id.cardListItem);
            cardListItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((CardManageActivity)mContext).listItemClick(bankCardType,cardNum,position);
                }
            });

        }
        return convertView;
    }

    private class Holder {
        ImageView bankIcon;
        TextView titleView;
        TextView typeView;
        TextView numberView;
    }
}
