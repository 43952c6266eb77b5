/*
 * Shows business hall records in rows built from a layout and view ids that the caller supplies:
 * logo, store name, phone, remark and address. Empty name, remark and address show "暂无". A phone
 * number is underlined through HTML, and tapping it asks the host BussinessHallOutletsActivity to
 * make the call. Logos load through Picasso, and a bundled image is used while loading, on
 * failure, or when no logo URL is set.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.BussinessHall;
import com.cymevio.igas.mvp.BussinessHallOutletsActivity;
import com.squareup.picasso.Picasso;

import java.util.List;

public class BussinessHallAdapter extends BaseAdapter {

    private List<BussinessHall> mDataList;

    private Context mContext;

    /**
     * Reassigned on every getView call; it holds no state that lasts beyond a single call.
     */
    private Holder holder;

    private LayoutInflater mInflater;

    private int mResource;
    /**
     * View ids in a fixed order: logo, store name, phone, remark, address. getView reads indexes 0
     * through 4, so the caller must pass at least five ids.
     */
    private int[] valueViewID;
    public BussinessHallAdapter(Context c, List<BussinessHall> data, int resource, int[] to) {
        mDataList = data;
        mContext = c;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        valueViewID = new int[to.length];
        mResource = resource;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(mResource, null);
            holder = new Holder();
            holder.logoView = (ImageView) convertView.findViewById(valueViewID[0]);
            holder.storesNameView = (TextView) convertView.findViewById(valueViewID[1]);
            holder.mobileView = (TextView) convertView.findViewById(valueViewID[2]);
            holder.remarkView = (TextView) convertView.findViewById(valueViewID[3]);
            holder.addressView = (TextView) convertView.findViewById(valueViewID[4]);
            convertView.setTag(holder);
        }
        BussinessHall bussinessHall = mDataList.get(position);
        if (bussinessHall != null) {
            final String storesName = TextUtils.isEmpty(bussinessHall.getStoresName())?"暂无":bussinessHall.getStoresName();
            final String mobile =  bussinessHall.getMobile();
            String remark =TextUtils.isEmpty(bussinessHall.getRemark())?"暂无":bussinessHall.getRemark();
            String address =TextUtils.isEmpty(bussinessHall.getAddress())?"暂无":bussinessHall.getAddress();
            String logo = bussinessHall.getLogo();
            holder.storesNameView.setText(storesName);

            // An empty number shows "暂无" as plain text. Otherwise the number is wrapped as "<u>" +
            // mobile + "</u>" and rendered through Html.fromHtml, so, for example, 12345 appears
            // underlined.
            if (TextUtils.isEmpty(mobile)) {
                holder.mobileView.setText("暂无");
            } else {
                String str = "<u>" + mobile + "</u>";
                holder.mobileView.setText(Html.fromHtml(str));

            }
            holder.remarkView.setText(remark);
            holder.addressView.setText(address);
            //拨打电话
            holder.mobileView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BussinessHallOutletsActivity) mContext).makeTelephoneCall(mobile);

                }
            });
            if (!TextUtils.isEmpty(logo)) {
                // The placeholder shows while the image loads, and the error image replaces it if
                // loading fails. Both use the same bundled image, so the user sees no difference
                // between a failed load and a slow one.
                Picasso.with(mContext).load(logo).error(R.mipmap.no_found).placeholder(R.mipmap.no_found).into(holder.logoView);
            } else {
                // Without a URL, the fallback is set directly. Otherwise a recycled row would keep
                // showing the logo of the hall it showed before.
                holder.logoView.setImageResource(R.mipmap.no_found);
            }
        }
        return convertView;
    }


    private class Holder {
        ImageView logoView;
        TextView storesNameView;
        TextView mobileView;
        TextView remarkView;
        TextView addressView;
    }
}
