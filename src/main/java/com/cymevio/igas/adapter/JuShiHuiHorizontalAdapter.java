/*
 * Lays out GoodsDetail records two per row for a list inside JuShiHuiActivity. getCount halves the
 * list size, rounding up, and records in isShowRight whether the last row is full. getView reads
 * that flag and takes the items at position*2 and position*2+1. It fills both cells with picture,
 * name, prices, strike-through line, shipping text, sales and source badge, and sends cell clicks
 * to JuShiHuiActivity.listItemClick with the flat list index. Because isShowRight is written only
 * in getCount, getView depends on getCount having run against the current list.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.GoodsDetail;
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.utils.view.DisplayUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The context must be a JuShiHuiActivity, since both click listeners cast it to that type.
 */
public class JuShiHuiHorizontalAdapter extends BaseAdapter {

    Context context;
    List<GoodsDetail> goodsDetailList;
    ViewHolder viewHolder;
    LayoutInflater layoutInflater;
    /**
     * Rewritten on every getCount call: true when the item count is even, so every row has a
     * right-hand item.
     */
    boolean isShowRight = true;

    public JuShiHuiHorizontalAdapter(Context context, List<GoodsDetail> goodsDetailList) {
        this.context = context;
        this.goodsDetailList = goodsDetailList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        int count;
        // Example: 5 items is odd, so the flag becomes false and the count is 5 / 2 + 1 = 3 rows.
        // Four items give 2 rows with the flag true, and an empty list gives 0 rows.
        if(goodsDetailList.size()%2 == 0){
            isShowRight = true;
            count = goodsDetailList.size()/2;
        }else{
            isShowRight = false;
            count = goodsDetailList.size()/2+1;
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return goodsDetailList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_jushihui_horizontal_detail, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // All twenty child views are looked up again on every bind and stored in the holder,
        // whether the row was just inflated or recycled.
        viewHolder.productDetail1= (LinearLayout) convertView.findViewById(R.id.productDetail1);
        viewHolder.productDetail2= (LinearLayout) convertView.findViewById(R.id.productDetail2);
        viewHolder.productComeFrom1= (ImageView) convertView.findViewById(R.id.productComeFrom1);
        viewHolder.productComeFrom2= (ImageView) convertView.findViewById(R.id.productComeFrom2);
        viewHolder.productPic1= (ImageView) convertView.findViewById(R.id.productPic1);
        viewHolder.productPic2= (ImageView) convertView.findViewById(R.id.productPic2);
        viewHolder.productName1= (TextView) convertView.findViewById(R.id.productName1);
        viewHolder.productName2= (TextView) convertView.findViewById(R.id.productName2);
        viewHolder.productNewPrice1= (TextView) convertView.findViewById(R.id.productNewPrice1);
        viewHolder.productNewPrice2= (TextView) convertView.findViewById(R.id.productNewPrice2);
        viewHolder.productOldPrice1= (TextView) convertView.findViewById(R.id.productOldPrice1);
        viewHolder.productOldPrice2= (TextView) convertView.findViewById(R.id.productOldPrice2);
        viewHolder.productIfFreePost1= (TextView) convertView.findViewById(R.id.productIfFreePost1);
        viewHolder.productIfFreePost2= (TextView) convertView.findViewById(R.id.productIfFreePost2);
        viewHolder.productSales1= (TextView) convertView.findViewById(R.id.productSales1);
        viewHolder.productSales2= (TextView) convertView.findViewById(R.id.productSales2);
        viewHolder.cancleLine1=  convertView.findViewById(R.id.cancleLine1);
        viewHolder.cancleLine2=  convertView.findViewById(R.id.cancleLine2);
        viewHolder.todayNew1 = (ImageView) convertView.findViewById(R.id.todayNew1);
        viewHolder.todayNew2 = (ImageView) convertView.findViewById(R.id.todayNew2);


        // With an even item count every row has a right-hand item, so the right cell is always
        // shown.
        if (isShowRight) {
            viewHolder.productDetail2.setVisibility(View.VISIBLE);
        }else {
            // Only the last row of an odd list lacks a right-hand item. With 5 items, row 2 checks
            // 2 * 2 + 1 = 5 >= 5 and hides its right cell, while rows 0 and 1 show theirs.
            // INVISIBLE rather than GONE keeps the cell's space in the row layout.
            if((position*2+1)>=goodsDetailList.size()){
                viewHolder.productDetail2.setVisibility(View.INVISIBLE);
                viewHolder.productDetail2.setBackgroundColor(ContextCompat.getColor(context,R.color.transparent));
            }else {
                viewHolder.productDetail2.setVisibility(View.VISIBLE);
            }
        }

        // The left item always exists: position is below ceil(size / 2), so position * 2 is at
        // most size - 1, for example 4 when size is 5.
        GoodsDetail goodsDetail1 = goodsDetailList.get(position * 2);
        GoodsDetail goodsDetail2;
        // On the last row of an odd list this get throws IndexOutOfBoundsException. The catch puts
        // a fresh GoodsDetail in its place, so the binding code below runs unchanged and writes
        // that empty record into the hidden cell.
        try {
            goodsDetail2 = goodsDetailList.get(position * 2 + 1);
        }catch (Exception e){
            goodsDetail2=new GoodsDetail();
        }

        if(!TextUtils.isEmpty(goodsDetail1.getPic())) {
            // fit().centerCrop() waits until the ImageView has been measured, then scales the
            // picture to its size and crops it to fill. RGB_565 and the two memory policies keep
            // the bitmap small and out of Picasso's memory cache.
            Picasso.with(context).load(goodsDetailList.get(position*2).getPic()).config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.default_goods)
                    .error(R.mipmap.default_goods)
                    .fit().centerCrop()
                    .into(viewHolder.productPic1);
        } else {
            // Cancelling first stops a load started for this ImageView in an earlier use of the
            // row from overwriting the default picture.
            Picasso.with(context).cancelRequest(viewHolder.productPic1);
            viewHolder.productPic1.setImageResource(R.mipmap.default_goods);
        }
        // The right picture loads only when the right record has a non-empty URL; otherwise the
        // default goods image is shown.
        if(!TextUtils.isEmpty(goodsDetail2.getPic())) {
            Picasso.with(context).load(goodsDetailList.get((position*2)+1).getPic()).config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.default_goods)
                    .error(R.mipmap.default_goods)
                    .fit().centerCrop()
                    .into(viewHolder.productPic2);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.productPic2);
            viewHolder.productPic2.setImageResource(R.mipmap.default_goods);
        }
        viewHolder.productName1.setText(goodsDetail1.getName());
        viewHolder.productName2.setText(goodsDetail2.getName());
        // A null current price leaves the label empty; otherwise the full-width yen sign is
        // prefixed, so "8" shows as "￥8".
        viewHolder.productNewPrice1.setText(goodsDetail1.getCurrentPrice() == null ? "" : "￥" + goodsDetail1.getCurrentPrice());
        viewHolder.productNewPrice2.setText(goodsDetail2.getCurrentPrice() == null ? "" : "￥" + goodsDetail2.getCurrentPrice());
        int lp1 ;
        int lp2 ;
        if (TextUtils.isEmpty(goodsDetail1.getOriginalPrice())) {
            viewHolder.productOldPrice1.setText("");
            viewHolder.cancleLine1.setVisibility(View.GONE);
        } else {
            viewHolder.productOldPrice1.setText("￥" + goodsDetail1.getOriginalPrice());
            viewHolder.cancleLine1.setVisibility(View.VISIBLE);
            // The line width counts the price's characters plus two, each at two-thirds of 11sp in
            // pixels with integer division. For "99" and an sp2px result of 30: (2 + 2) * (30 * 2
            // / 3) = 4 * 20 = 80 px.
            lp1 = (goodsDetail1.getOriginalPrice().length() + 2) * (DisplayUtil.sp2px(context,11)*2/3);
            ViewGroup.LayoutParams cancleLineLP1 = viewHolder.cancleLine1.getLayoutParams();
            cancleLineLP1.width = lp1;
            viewHolder.cancleLine1.setLayoutParams(cancleLineLP1);
        }

        // The right cell follows the same rules, so a placeholder record with an empty original
        // price gets an empty label and no strike-through line.
        if (TextUtils.isEmpty(goodsDetail2.getOriginalPrice())) {
            viewHolder.productOldPrice2.setText("");
            viewHolder.cancleLine2.setVisibility(View.GONE);
        } else {
            viewHolder.productOldPrice2.setText("￥" + goodsDetail2.getOriginalPrice());
            viewHolder.cancleLine2.setVisibility(View.VISIBLE);
            lp2 = (goodsDetail2.getOriginalPrice().length() + 2) * (DisplayUtil.sp2px(context,11)*2/3);
            ViewGroup.LayoutParams cancleLineLP2 = viewHolder.cancleLine2.getLayoutParams();
            cancleLineLP2.width = lp2;
            viewHolder.cancleLine2.setLayoutParams(cancleLineLP2);
        }

        viewHolder.productIfFreePost1.setText(goodsDetail1.getMailFree());
        viewHolder.productIfFreePost2.setText(goodsDetail2.getMailFree());
        viewHolder.productSales1.setText(goodsDetail1.getSalesVolume());
        viewHolder.productSales2.setText(goodsDetail2.getSalesVolume());

        String fromId1,fromId2;
        // A null source id becomes "" because a switch on a null String throws
        // NullPointerException; "" then falls to the default branch and hides the badge.
        if(goodsDetail1.getFromId()==null) {
            fromId1 = "";
        }else {
            fromId1=goodsDetail1.getFromId();
        }
        if(goodsDetail2.getFromId()==null) {
            fromId2 = "";
        }else {
            fromId2=goodsDetail2.getFromId();
        }

        // Both badges are shown first, since a recycled row may have hidden either one for its
        // earlier records.
        viewHolder.productComeFrom1.setVisibility(View.VISIBLE);
        viewHolder.productComeFrom2.setVisibility(View.VISIBLE);
        // Source ids "1" and "2" each load their own badge drawable; any other id, including "",
        // hides the badge.
        switch (fromId1){
            case "1":
                Picasso.with(context).load(R.mipmap.tmail).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .into(viewHolder.productComeFrom1);
                break;
            case "2":
                Picasso.with(context).load(R.mipmap.taobao).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .into(viewHolder.productComeFrom1);
                break;
            default:
                viewHolder.productComeFrom1.setVisibility(View.GONE);
                break;
        }
        switch (fromId2){
            case "1":
                Picasso.with(context).load(R.mipmap.tmail).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .into(viewHolder.productComeFrom2);
                break;
            case "2":
                Picasso.with(context).load(R.mipmap.taobao).config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .into(viewHolder.productComeFrom2);
                break;
            default:
                viewHolder.productComeFrom2.setVisibility(View.GONE);
                break;
        }

        // The listener is replaced on every bind and captures the final position, so the left cell
        // reports the flat index position * 2, for example item 4 for row 2.
        viewHolder.productDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((JuShiHuiActivity)context).listItemClick(position*2);
            }
        });

        // The right cell reports position * 2 + 1, for example item 3 for row 1.
        viewHolder.productDetail2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((JuShiHuiActivity)context).listItemClick(position*2+1);
            }
        });
        return convertView;
    }

    /**
     * Per-row cache of both cells' views, kept as the row view's tag so a recycled row reuses the
     * same holder.
     */
    public static class ViewHolder{
        public LinearLayout productDetail1;
        public LinearLayout productDetail2;
        public ImageView productComeFrom1;
        public ImageView productComeFrom2;
        public ImageView productPic1;
        public ImageView productPic2;
        public TextView productName1;
        public TextView productName2;
        public TextView productNewPrice1;
        public TextView productNewPrice2;
        public TextView productOldPrice1;
        public TextView productOldPrice2;
        public TextView productIfFreePost1;
        public TextView productIfFreePost2;
        public TextView productSales1;
        public TextView productSales2;
        public ImageView todayNew1;
        public ImageView todayNew2;

        private View cancleLine1;
        private View cancleLine2;
    }
}
