/*
 * Binds a list of red-envelope records to rows built from one layout resource, and styles each row
 * by its status string. The constructor keeps the caller's list by reference and copies the
 * view-id array. getView inflates a row only when no recycled view is given, caches the found
 * views in a Holder stored as the view's tag, then fills them from the item. Rows with status "1"
 * get a click listener that passes the item to the hosting AllRedEnvelopeActivity, so the adapter
 * must be built with that activity as its context or a click throws ClassCastException.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.activity.AllRedEnvelopeActivity;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.utils.GoldUtil;

import java.util.List;

/**
 * 红包Adapter
 *
 */
public class RedEnvelopeAdapter extends BaseAdapter {
    /**
     * Kept by reference, so getCount and getView see any later changes the caller makes to this
     * list.
     */
    private List<RedEnvelopePojo> mDataList;
    private Context mContext;
    private LayoutInflater mInflater;
    private String[] keyString;
    /**
     * View ids read by position in getView. Indexes 0 to 10 are all used, so the array passed as
     * to needs at least 11 entries or inflating a row throws ArrayIndexOutOfBoundsException.
     */
    private int[] valueViewID;
    private int mResource;
    private GoldUtil goldUtil = GoldUtil.getGoldUtils();
    /**
     * Reassigned on every getView call to the holder of the row being bound; it carries no state
     * from one row to the next.
     */
    private Holder holder;// 优化列表

    /**
     * 构造函数
     *
     * @param from 列表键的字符串
     * @param to   列表的值
     */
    public RedEnvelopeAdapter(Context c, List<RedEnvelopePojo> dataList, int resource, String[] from, int[] to) {
        mDataList = dataList;
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        keyString = new String[from.length];
        valueViewID = new int[to.length];
        mResource = resource;
        // Both arrays are copied, so if the caller later changes its own from or to, rows built
        // afterwards are not affected.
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
        // The id is the position itself, so it does not follow an item when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //根据convertView的状态来分别初始化
        if (convertView != null) {
            // A recycled row already carries the Holder set as its tag when it was first inflated,
            // so the view lookups are not repeated.
            holder = (Holder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, null);
            holder = new Holder();
            holder.ll0 = (LinearLayout) convertView.findViewById(valueViewID[0]);
            // redpackAmtTxt
            holder.tv0 = (TextView) convertView.findViewById(valueViewID[1]);
            holder.tv1 = (TextView) convertView.findViewById(valueViewID[2]);
            // triggerMobileTxt
            holder.tv2 = (TextView) convertView.findViewById(valueViewID[3]);
            // validityTxt
            holder.tv3 = (TextView) convertView.findViewById(valueViewID[4]);
            // overdueTxt
            holder.tv4 = (TextView) convertView.findViewById(valueViewID[5]);
            holder.v0 = convertView.findViewById(valueViewID[6]);
            // Indexes are not in field order here: index 8 fills iv0 and index 7 fills ll1, so the
            // to array must follow this mapping.
            holder.iv0 = (ImageView) convertView.findViewById(valueViewID[8]);
            holder.ll1 = (LinearLayout) convertView.findViewById(valueViewID[7]);
            holder.ll2 = (LinearLayout) convertView.findViewById(valueViewID[9]);
            holder.ll3 = (LinearLayout) convertView.findViewById(valueViewID[10]);
            convertView.setTag(holder);
        }
        // A null entry skips all binding, so a recycled row keeps showing whatever it last
        // displayed.
        final RedEnvelopePojo o = mDataList.get(position);
        if (o != null) {
            String str0 = o.getRedPackAMT();
            String str1 = o.getValidity();
            String str2 = o.getRedPackStatus();//1:未领取 2:未使用 3:已使用 4:已过期
            String str4 = o.getOverdue();
            String str3 = o.getTriggerMobile();
            // Only an 11-character number is masked, keeping the first three and last four
            // characters: 12345678901 becomes 123****8901. Other lengths are shown unchanged, and
            // a null value throws NullPointerException here.
            if (str3.length() == 11) {
                str3 = str3.substring(0, 3) + "****" + str3.substring(7, 11);
            }
            // Clears any listener left from a recycled row, so only rows bound in the status "1"
            // branch below respond to clicks.
            holder.ll0.setOnClickListener(null);
            // A null status throws NullPointerException in this string switch. A value outside 1
            // to 4 matches no case, so the views keep their previous state.
            switch (str2) {
                case "1"://未领取
                    holder.ll0.setBackgroundResource(R.mipmap.unopne_bg);
                    holder.ll1.setVisibility(View.VISIBLE);
                    holder.ll2.setVisibility(View.GONE);
                    holder.ll3.setVisibility(View.GONE);
                    holder.v0.setVisibility(View.GONE);
                    holder.tv2.setText("来自" + str3);
                    // Each bind installs a new listener that captures this row's record through
                    // the final local o.
                    holder.ll0.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //领取红包
                            ((AllRedEnvelopeActivity) mContext).listItemClick(o);
                        }
                    });
                    goldUtil.isNeedRefresh();
                    break;
                case "2"://未使用
                    holder.ll0.setBackgroundResource(R.mipmap.red_envelope_bg);
                    holder.ll1.setVisibility(View.GONE);
                    holder.iv0.setVisibility(View.VISIBLE);
                    holder.iv0.setImageResource(R.mipmap.red_envelope_money);
                    holder.ll2.setVisibility(View.VISIBLE);
                    holder.ll3.setVisibility(View.VISIBLE);
                    holder.v0.setVisibility(View.VISIBLE);
                    holder.tv0.setText(str0);
                    holder.tv0.setTextColor(ContextCompat.getColor(mContext, R.color.red200));
                    holder.tv2.setText("来自" + str3);
                    // Only an eight-character validity is formatted, split after characters 4 and
                    // 6 into year, month and day; otherwise tv3 keeps its earlier text.
                    if (str1 != null && str1.length() == 8) {
                        holder.tv3.setText("有效期:" + str1.substring(0, 4) + "年" + str1.substring(4, 6) + "月" + str1.substring(6, 8) + "日");
                    }
                    // A non-numeric overdue string makes parseInt throw NumberFormatException. A
                    // negative count is shown by its magnitude, so -3 and 3 both give 还有3天过期.
                    int dueDate = Integer.parseInt(str4);
                    if (dueDate < 0) {
                        dueDate = Math.abs(dueDate);
                    }
                    holder.tv4.setText("还有" + dueDate + "天过期");
                    holder.tv1.setTextColor(ContextCompat.getColor(mContext, R.color.gray700));
                    holder.tv4.setTextColor(ContextCompat.getColor(mContext, R.color.red200));
                    break;
                case "3"://已使用
                    holder.ll0.setBackgroundResource(R.mipmap.red_envelope_gray_bg);
                    holder.ll1.setVisibility(View.GONE);
                    holder.iv0.setVisibility(View.VISIBLE);
                    holder.iv0.setImageResource(R.mipmap.red_envelope_money_gray);
                    holder.ll2.setVisibility(View.VISIBLE);
                    holder.ll3.setVisibility(View.VISIBLE);
                    holder.v0.setVisibility(View.VISIBLE);
                    holder.tv0.setText(str0);
                    holder.tv2.setText("来自" + str3);
                    // Cleared because a recycled row may still show a validity left from an
                    // earlier status "2" binding.
                    holder.tv3.setText("");
                    holder.tv4.setText("已使用");
                    holder.tv0.setTextColor(ContextCompat.getColor(mContext, R.color.white800));
                    holder.tv1.setTextColor(ContextCompat.getColor(mContext, R.color.white800));
                    holder.tv4.setTextColor(ContextCompat.getColor(mContext, R.color.white800));
                    break;
                case "4"://已过期
                    holder.ll0.setBackgroundResource(R.mipmap.red_envelope_gray_bg);
                    holder.ll1.setVisibility(View.GONE);
                    holder.iv0.setVisibility(View.VISIBLE);
                    holder.iv0.setImageResource(R.mipmap.red_envelope_money_gray);
                    holder.ll2.setVisibility(View.VISIBLE);
                    holder.ll3.setVisibility(View.VISIBLE);
                    holder.v0.setVisibility(View.VISIBLE);
                    holder.tv0.setText(str0);
                    holder.tv2.setText("来自" + str3);
                    holder.tv3.setText("");
                    holder.tv4.setText("已过期");
                    holder.tv1.setTextColor(ContextCompat.getColor(mContext, R.color.white800));
                    holder.tv0.setTextColor(ContextCompat.getColor(mContext, R.color.white800));
                    holder.tv4.setTextColor(ContextCompat.getColor(mContext, R.color.white800));
                    break;
            }
        }
        return convertView;
    }

    private class Holder {
        LinearLayout ll0, ll1, ll2, ll3;
        TextView tv0, tv1, tv2, tv3, tv4;
        View v0;
        ImageView iv0;
    }
}
