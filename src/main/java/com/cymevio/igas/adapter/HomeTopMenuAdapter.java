/*
 * Shows ServiceMenu entries as tiles, one per entry. Each bind recycles or inflates a tile, loads
 * the menu logo with Picasso using a default menu icon as placeholder and error image, and labels
 * the tile with the merchant alias when there is one or the service menu name otherwise.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.ServiceMenu;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 上半部分top菜单
 *
 */

public class HomeTopMenuAdapter extends BaseAdapter {

    /**
     * The empty list is replaced by whatever the constructor receives, including null, which
     * getCount reports as zero tiles.
     */
    private List<ServiceMenu> menuPojos = new ArrayList<>();
    private Context context;

    public HomeTopMenuAdapter(List<ServiceMenu> menuPojos, Context context) {
        this.menuPojos = menuPojos;
        this.context = context;
    }

    @Override
    public int getCount() {
        return menuPojos==null?0:menuPojos.size();
    }

    @Override
    public Object getItem(int position) {
        return menuPojos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ServiceMenu pojo = menuPojos.get(position);
        ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            // Views are looked up only on inflation; a recycled tile reuses the holder from its
            // tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_for_home_top_menu,null,false);
            holder.menuLayout = (RelativeLayout) convertView.findViewById(R.id.menuLayout);
            holder.menuText = (TextView) convertView.findViewById(R.id.menuText);
            holder.menuImg = (ImageView) convertView.findViewById(R.id.menuImg);
            holder.unavailableIcon = (ImageView) convertView.findViewById(R.id.unAvailableImg);
            convertView.setTag(holder);
        } else{
            holder = (ViewHolder) convertView.getTag();
        }

        // Loading into the same ImageView on each bind lets Picasso drop a request still pending
        // from the tile's earlier use.
        Picasso.with(context).load(pojo.getMenuLogo())
                .placeholder(R.mipmap.menu_default)
                .error(R.mipmap.menu_default)
                .into(holder.menuImg);

        // The alias wins only when it is non-empty: a null or "" alias with service name "Gas"
        // gives the label "Gas".
        String menuName = TextUtils.isEmpty(pojo.getMctMenuAlias()) ? pojo.getServiceMenuName() : pojo.getMctMenuAlias();
        holder.menuText.setText(menuName);

        return convertView;
    }

    private class ViewHolder{
        public RelativeLayout menuLayout;
        public TextView menuText;
        public ImageView menuImg;
        public ImageView unavailableIcon;
    }
}
