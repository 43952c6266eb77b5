/*
 * Lists followed merchants, one name per row, with a check mark that is visible only when the
 * merchant's isAttention flag is set. A null list counts as empty in getCount. Rows reuse the
 * Holder stored in their tag.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.pojo.AttentionMct;

import java.util.List;

public class HistoryMctsSelectedAdapter extends BaseAdapter {
    private List<AttentionMct> mcts;

    private Context context;
    public HistoryMctsSelectedAdapter(List<AttentionMct> mcts,Context context){
        this.mcts=mcts;
        this.context=context;
    }
    @Override
    public int getCount() {
        return mcts==null?0:mcts.size();
    }

    @Override
    public Object getItem(int i) {
        // Only reached for positions below getCount, so a null list never gets here through the
        // list view.
        return mcts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_attentioned_mcts, null);
            holder = new Holder();
            holder.merchantNameTv = (TextView) view.findViewById(R.id.merchantNameTv);
            holder.isSelectedIv = (ImageView) view.findViewById(R.id.isMctSelectedIv);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        AttentionMct mct=mcts.get(i);
        // Falls back to the full merchant name when the short name is null or empty.
        holder.merchantNameTv.setText(TextUtils.isEmpty(mct.getMerchantShortName()) ? mct.getMerchantName() : mct.getMerchantShortName());
        // Both states are set on every bind, so a recycled row never keeps the check mark of the
        // merchant it showed before.
        holder.isSelectedIv.setVisibility(mct.isAttention()?View.VISIBLE:View.GONE);
        return view;
    }
    class Holder {
        TextView merchantNameTv;
        ImageView isSelectedIv;
    }
}
