/*
 * Binds a list of GoodsDetail records to single-product rows for a list widget. getCount sizes the
 * list from the current goods list, and getView inflates or recycles a row. It keeps the row's
 * child views in a ViewHolder stored as the row's tag, then fills in the picture, name, prices,
 * shipping text, sales and a source badge from the record at that position. Pictures and badges
 * load through Picasso with the memory cache bypassed, and a default goods image shows while
 * loading, on error, or when no URL is given. setGoodsList swaps the backing list, and the widget
 * shows the new data only after it is notified of the change.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.graphics.Bitmap;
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
import com.cymevio.igas.utils.view.DisplayUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Each adapter position maps to one GoodsDetail, and getItemId returns the position itself, so an
 * id follows the slot rather than the record when the list changes.
 */
public class HomeJuShiHuiVerticalAdapter extends BaseAdapter {

    Context context;
    List<GoodsDetail> goodsList;
    /**
     * Holder of the row most recently bound; getView reassigns it at the start of every call
     * before using it.
     */
    ViewHolder viewHolder;
    LayoutInflater layoutInflater;

    public HomeJuShiHuiVerticalAdapter(Context context, List<GoodsDetail> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Only the reference is replaced; getCount and getView read the new list on their next call.
     */
    public void setGoodsList(List<GoodsDetail> goodsList) {
        this.goodsList = goodsList;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so no row is requested while the list is unset.
        return goodsList == null ? 0 : goodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return goodsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_jushihui_vertacal_detail, null);
            viewHolder = new ViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The child views are looked up again on every bind, recycled or not, so the holder always
        // points at this row's own views.
        viewHolder.productDetail1= (LinearLayout) convertView.findViewById(R.id.productDetail1);
        viewHolder.productComeFrom1= (ImageView) convertView.findViewById(R.id.productComeFrom1);
        viewHolder.productPic1= (ImageView) convertView.findViewById(R.id.productPic1);
        viewHolder.productName1= (TextView) convertView.findViewById(R.id.productName1);
        viewHolder.productNewPrice1= (TextView) convertView.findViewById(R.id.productNewPrice1);
        viewHolder.productOldPrice1= (TextView) convertView.findViewById(R.id.productOldPrice1);
        viewHolder.productIfFreePost1= (TextView) convertView.findViewById(R.id.productIfFreePost1);
        viewHolder.productSales1= (TextView) convertView.findViewById(R.id.productSales1);
        viewHolder.cancleLine1=  convertView.findViewById(R.id.cancleLine1);

        GoodsDetail goodsDetail = goodsList.get(position);

        // With no picture URL, any pending load is cancelled and the default picture is shown.
        if(!TextUtils.isEmpty(goodsDetail.getPic())) {
            // RGB_565 uses two bytes per pixel instead of four and drops transparency. The two
            // memory policies make Picasso neither read from nor write to its memory cache for
            // these pictures.
            Picasso.with(context).load(goodsList.get(position).getPic()).config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.default_goods)
                    .error(R.mipmap.default_goods)
                    .into(viewHolder.productPic1);
        } else {
            // Cancelling first stops an earlier load started for this recycled ImageView from
            // replacing the default picture when it completes.
            Picasso.with(context).cancelRequest(viewHolder.productPic1);
            viewHolder.productPic1.setImageResource(R.mipmap.default_goods);
        }
        viewHolder.productName1.setText(goodsDetail.getName());
        // A null current price gives an empty label; otherwise the value gets the full-width yen
        // sign, so "19.9" shows as "￥19.9".
        viewHolder.productNewPrice1.setText(goodsDetail.getCurrentPrice()==null ? "" : "￥"+goodsDetail.getCurrentPrice());

        if(TextUtils.isEmpty(goodsDetail.getOriginalPrice())){
            viewHolder.productOldPrice1.setText("");
            viewHolder.cancleLine1.setVisibility(View.GONE);
        }else {
            viewHolder.productOldPrice1.setText("￥"+goodsDetail.getOriginalPrice());
            viewHolder.cancleLine1.setVisibility(View.VISIBLE);

            // The strike-through width comes from the text length: the price's characters plus
            // two, each counted as two-thirds of 11sp in pixels with integer division. For "19.9"
            // and an sp2px result of 33, that is (4 + 2) * (33 * 2 / 3) = 6 * 22 = 132 px.
            int lp1 = (goodsDetail.getOriginalPrice().length() + 2)* (DisplayUtil.sp2px(context,11)*2/3);

            // The width is written into the line's existing params and handed back through
            // setLayoutParams, which makes the view lay out again at the new width.
            ViewGroup.LayoutParams cancleLineLP1 = viewHolder.cancleLine1.getLayoutParams();
            cancleLineLP1.width = lp1;
            viewHolder.cancleLine1.setLayoutParams(cancleLineLP1);
        }
        viewHolder.productIfFreePost1.setText(goodsDetail.getMailFree());
        viewHolder.productSales1.setText(goodsDetail.getSalesVolume());
        // The badge is shown first because a recycled row may have hidden it for an earlier record
        // with no known source.
        viewHolder.productComeFrom1.setVisibility(View.VISIBLE);
        // Source ids "1" and "2" each load their own badge drawable without memory caching; any
        // other id hides the badge.
        switch (goodsDetail.getFromId()){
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
        return convertView;
    }

    /**
     * Per-row cache of child views, kept as the row view's tag so a recycled row reuses the same
     * holder.
     */
    public static class ViewHolder{
        public LinearLayout productDetail1;
        public ImageView productComeFrom1;
        public ImageView productPic1;
        public TextView productName1;
        public TextView productNewPrice1;
        public TextView productOldPrice1;
        public TextView productIfFreePost1;
        public TextView productSales1;

        private View cancleLine1;
    }
}
