/*
 * Fills the sub-category grid under one parent category. Group 0 is the "all" column: it shows
 * five blank cells and none of them can be clicked. Any other group n reads goodsTypes[n-1]. Its
 * cell 0 shows "全部", the next cells show the child type names, and blank cells pad the grid to at
 * least five. isEnabled uses the same bound as getView, so only "全部" and the real child cells
 * accept clicks.
 */
package com.cymevio.igas.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.GoodsType;
import com.cymevio.igas.data.model.GoodsTypeDetail;

import java.util.List;

public class ClassifyDetailAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    Context context;
    List<GoodsType> goodsTypes;
    /**
     * Group index shifted by one against goodsTypes, because index 0 is the "all" group, which has
     * no entry in the list.
     */
    public int mposition; //当前父类组

    public ClassifyDetailAdapter(Context context,List<GoodsType> goodsTypes,int position){
        this.context=context;
        this.goodsTypes=goodsTypes;
        this.layoutInflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.mposition=position;
    }

    @Override
    public int getCount() {
        //每个子GridView至少显示5个子项，所以需要根据父类组判断子项数目
        return mposition==0?5:(goodsTypes.get(mposition-1).getSonTypes().size()<4?5:goodsTypes.get(mposition-1).getSonTypes().size()+1);
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if(convertView==null){
            convertView=layoutInflater.inflate(R.layout.item_classify_detail,null);
            viewHolder=new ViewHolder();
            viewHolder.textView=(TextView)convertView.findViewById(R.id.textview1);
            convertView.setTag(viewHolder);
        }else{
            viewHolder=(ViewHolder)convertView.getTag();
        }
        if(mposition==0){
            //全部栏目，子栏目留为空白
            viewHolder.textView.setText("");
            viewHolder.textView.setTextColor(Color.BLACK);
        }else{
            // Cells from this index on are padding. With 2 child types, location is 3, so cells 3
            // and 4 stay blank.
            int location=goodsTypes.get(mposition-1).getSonTypes().size()+1;
            if(position==0){
                viewHolder.textView.setText("全部");
                viewHolder.textView.setTextColor(Color.BLACK);
            }else if(position>=location){
                //空白子栏目不显示任何项目
                viewHolder.textView.setText("");
                viewHolder.textView.setTextColor(Color.BLACK);
            }else{
                //有效子栏目，获取子栏目名称并设置
                GoodsType goodsType=goodsTypes.get(mposition-1);
                // position - 1 skips the "全部" cell, so cell 1 shows the first child type.
                viewHolder.textView.setText(((GoodsTypeDetail) goodsType.getSonTypes().get(position-1)).getTypeName());
                viewHolder.textView.setTextColor(Color.BLACK);
            }
        }

        return convertView;
    }

    //对点击事件进行处理
    @Override
    public boolean isEnabled(int position) {
        boolean enable;
        if(mposition==0){
            //全部栏目
            enable=false;
        }else{
            // Same bound as in getView: the "全部" cell and each named cell are enabled, and the
            // padding is not.
            int location=goodsTypes.get(mposition-1).getSonTypes().size()+1;
            if(position<location){
                //有效子栏目
                return true;
            }else{
                enable=false;
            }
        }
        return enable;
    }

    public static class ViewHolder {
        public TextView textView;
    }

}
