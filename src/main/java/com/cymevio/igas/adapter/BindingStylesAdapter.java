/*
 * Lists binding style names, one row each. The row whose index equals bindingPoint gets a gray
 * background and a visible point image; every other row gets a transparent background and a hidden
 * image. Rows are recycled through a ViewHolder stored as each view's tag.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.R;

public class BindingStylesAdapter extends BaseAdapter{

    private String[] bindings;
    /**
     * Index of the highlighted row. A value outside 0 to bindings.length - 1 leaves every row
     * unhighlighted.
     */
    private int bindingPoint;
    private Context context;
    private LayoutInflater inflater;

    public BindingStylesAdapter (Context context,  String[] bindings, int bindingPoint){
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bindings = bindings;
        this.bindingPoint = bindingPoint;

    }
    @Override
    public int getCount() {
        return bindings.length;
    }

    @Override
    public Object getItem(int position) {
        return bindings[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.item_for_binding_class, null,
                    false);

            // mutate() gives this row's background its own drawable state. Without it, setting
            // alpha to 153 of 255 (about 60% opacity) would also change other views that share the
            // drawable loaded from the same resource.
            convertView.getBackground().mutate().setAlpha(153);

            holder.textPointLayout =  (RelativeLayout) convertView.findViewById(R.id.textPointLayout);
            holder.textItem = (TextView) convertView.findViewById(R.id.textItem);
            holder.pointPic = (ImageView) convertView.findViewById(R.id.pointPic);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.textItem.setText(bindings[position]);

        // Both branches set the background and the image visibility, so a recycled row never keeps
        // a highlight from its previous position.
        if(bindingPoint == position){
            holder.textPointLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.gray500));
            holder.pointPic.setVisibility(View.VISIBLE);
        } else {

            // INVISIBLE rather than GONE keeps the image's space in the layout, so the text stays
            // in the same place on highlighted and plain rows.
            holder.pointPic.setVisibility(View.INVISIBLE);
            holder.textPointLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
        }
        return convertView;
    }

    private class ViewHolder {
        public ImageView pointPic;
        public RelativeLayout textPointLayout;
        public TextView textItem;

    }
}
