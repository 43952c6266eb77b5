/*
 * Binds a list of GoodsDetail items to the rows of a vertical list. Each row shows a picture, a
 * name, the current price, the original price with a strike-through line, postage and sales text,
 * and a source badge. getView reuses rows through a ViewHolder stored as the row's tag and loads
 * images with Picasso. It forwards taps on a row's productDetail1 area to
 * JuShiHuiActivity.listItemClick with that row's position. The context given to the constructor
 * must therefore be that activity, because the click handler casts it.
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
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.utils.view.DisplayUtil;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.List;

public class JuShiHuiVerticalAdapter extends BaseAdapter {

    Context context;
    LayoutInflater layoutInflater;
    List<GoodsDetail> goodsList;

    /**
     * Holds the holder of whichever row getView bound last and is overwritten on every call, so
     * its value only means something within a single getView run.
     */
    ViewHolder viewHolder;

    public JuShiHuiVerticalAdapter(Context context, List<GoodsDetail> goodsList) {
        this.context = context;
        this.goodsList = goodsList;
        layoutInflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return goodsList.size();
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflating with a null parent means the layout params of the row's XML root are not
            // applied to the row.
            convertView = layoutInflater.inflate(R.layout.item_jushihui_vertacal_detail, null);
            viewHolder = new ViewHolder();

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // Child views are looked up on every bind, for new and recycled rows alike, so the
        // holder's fields always point at the views of the current row.
        viewHolder.productDetail1 = (LinearLayout) convertView.findViewById(R.id.productDetail1);
        viewHolder.productComeFrom1 = (ImageView) convertView.findViewById(R.id.productComeFrom1);
        viewHolder.productPic1 = (ImageView) convertView.findViewById(R.id.productPic1);
        viewHolder.productName1 = (TextView) convertView.findViewById(R.id.productName1);
        viewHolder.productNewPrice1 = (TextView) convertView.findViewById(R.id.productNewPrice1);
        viewHolder.productOldPrice1 = (TextView) convertView.findViewById(R.id.productOldPrice1);
        viewHolder.productIfFreePost1 = (TextView) convertView.findViewById(R.id.productIfFreePost1);
        viewHolder.productSales1 = (TextView) convertView.findViewById(R.id.productSales1);
        viewHolder.cancleLine1 = convertView.findViewById(R.id.cancleLine1);

        GoodsDetail goodsDetail = goodsList.get(position);

        // With no picture URL any pending load is cancelled and the default image is shown.
        if (!TextUtils.isEmpty(goodsDetail.getPic())) {
            // RGB_565 stores two bytes per pixel instead of four. The two NO_* policies skip both
            // reading from and writing to Picasso's memory cache, so each bind fetches the image
            // again. The default goods image shows while loading and when loading fails.
            Picasso.with(context)
                    .load(goodsList.get(position).getPic())
                    .config(Bitmap.Config.RGB_565)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .placeholder(R.mipmap.default_goods)
                    .error(R.mipmap.default_goods)
                    .into(viewHolder.productPic1);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.productPic1);
            viewHolder.productPic1.setImageResource(R.mipmap.default_goods);
        }


        viewHolder.productName1.setText(goodsDetail.getName());
        // A null current price gives an empty label rather than the text "￥null".
        viewHolder.productNewPrice1.setText(goodsDetail.getCurrentPrice() == null ? "" : "￥" + goodsDetail.getCurrentPrice());
        if (TextUtils.isEmpty(goodsDetail.getOriginalPrice())) {
            viewHolder.productOldPrice1.setText("");
            viewHolder.cancleLine1.setVisibility(View.GONE);
        } else {
            viewHolder.productOldPrice1.setText("￥" + goodsDetail.getOriginalPrice());
            // strike-through line spans the price text plus the currency sign
            int lp=(goodsDetail.getOriginalPrice().length()+2)*(DisplayUtil.sp2px(context,11)*2/3);

            // The line's existing layout params are edited and set back, so the view requests a
            // new layout with the new width.
            ViewGroup.LayoutParams layoutParams1 = viewHolder.cancleLine1.getLayoutParams();
            layoutParams1.width = lp;
            viewHolder.cancleLine1.setLayoutParams(layoutParams1);
            viewHolder.cancleLine1.setVisibility(View.VISIBLE);
        }

        viewHolder.productIfFreePost1.setText(goodsDetail.getMailFree());
        viewHolder.productSales1.setText(goodsDetail.getSalesVolume());

        // Source id "1" shows the tmail badge and "2" shows the taobao badge. Any other id removes
        // the badge view from the layout with GONE.
        switch (goodsDetail.getFromId()) {
            case "1":
                viewHolder.productComeFrom1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.mipmap.tmail)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(viewHolder.productComeFrom1);
                break;
            case "2":
                viewHolder.productComeFrom1.setVisibility(View.VISIBLE);
                Picasso.with(context)
                        .load(R.mipmap.taobao)
                        .config(Bitmap.Config.RGB_565)
                        .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                        .into(viewHolder.productComeFrom1);
                break;
            default:
                viewHolder.productComeFrom1.setVisibility(View.GONE);
                break;
        }


        // A new listener is attached on each bind, so a recycled row reports its current position
        // rather than the position it was created for.
        viewHolder.productDetail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((JuShiHuiActivity) context).listItemClick(position);
            }
        });


        return convertView;
    }


    /**
     * Public static holder for one row's views. Its fields are filled in getView on every bind.
     */
    public static class ViewHolder {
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
