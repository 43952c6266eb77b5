/*
 * Turns a list of MenuAuthorityPojo entries into home-screen menu tiles, one tile per entry. For
 * each position, getView recycles or inflates a tile and maps the entry's menu id through
 * BizTypeEnum.ofBizCode to a label, an icon and a target Activity. It also reads the menu state to
 * decide whether the tile is available. goToOtherPage then attaches a click listener that opens
 * the target screen for an available menu, or shows the "please look forward to" toast through the
 * shared DialogUtil for an unavailable one. The context is used both to start activities and, for
 * that toast, as an Activity.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.enums.BizTypeEnum;
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.mvp.MobileRechargeActivity;
import com.cymevio.igas.mvp.WaterAndElectricityQueryActivity;
import com.cymevio.igas.pojo.MenuAuthorityPojo;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.List;

/**
 * 首页菜单适配器
 */

public class HomeMenuAdapter extends BaseAdapter {

    /**
     * 上下文对象
     */
    private Context context;
    /**
     * 模块信息列表
     */
    private List<MenuAuthorityPojo> menuAuthorityBeanList;
    /**
     * 布局加载器
     */
    private LayoutInflater inflater;
    /**
     * One DialogUtil is created in the constructor and reused for every unavailable-menu toast.
     */
    private DialogUtil dialogUtil;

    /**
     * 构造方法:初始化变量
     *
     * @param context            上下文对象
     * @param menuAuthorityBeanList 模块信息列表
     */
    public HomeMenuAdapter(Context context, List<MenuAuthorityPojo> menuAuthorityBeanList) {
        this.context = context;
        this.menuAuthorityBeanList = menuAuthorityBeanList;
        inflater = LayoutInflater.from(context);
        //提示框
        dialogUtil = new DialogUtil();
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must not be null, because size() is called on it
        // directly.
        return menuAuthorityBeanList.size();
    }

    @Override
    public Object getItem(int position) {
        return menuAuthorityBeanList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        final MenuAuthorityPojo menuAuthorityBean = menuAuthorityBeanList.get(position);

        ViewHolder holder;
        if (convertView == null) {
            //创建viewHolder实例
            holder = new ViewHolder();
            // Child views are looked up only when a tile is inflated; a recycled tile takes its
            // existing holder from the tag.
            convertView = inflater.inflate(R.layout.item_home_menu, null, false);
            //以便重用
            holder.menuLayout = (RelativeLayout) convertView.findViewById(R.id.menuLayout);
            holder.menuText = (TextView) convertView.findViewById(R.id.menuText);
            holder.menuImg = (ImageView) convertView.findViewById(R.id.menuImg);
            holder.unAvailableImg = (ImageView) convertView.findViewById(R.id.unAvailableImg);
            convertView.setTag(holder);
        } else {
            //不为null,复用原来的
            holder = (ViewHolder) convertView.getTag();
        }

        // Only a menu state of exactly "1" counts as available. Null or any other value makes the
        // tile unavailable, and calling equals on the literal avoids a null check.
        final boolean isAvailable = "1".equals(menuAuthorityBean.getMenuState());
        String menuId = menuAuthorityBean.getMenuId();

        // The menu id string picks the enum case, and each case sets its own label, icon and
        // target intent.
        BizTypeEnum menuType = BizTypeEnum.ofBizCode(menuId);
        switch (menuType){
            case WATER:
                //水费查询 水费充值
                final Intent intentWater = new Intent(context, WaterAndElectricityQueryActivity.class).
                        //传递判断水电的标志
                        putExtra("energy", 1);
                holder.menuText.setText("水缴费");
                holder.menuImg.setImageResource(R.mipmap.water_fee);
                //不显示未开放
                holder.unAvailableImg.setVisibility(View.GONE);
                // The water tile always hides the unavailable marker, yet clicks on it are still
                // checked against isAvailable inside goToOtherPage. Water passes energy = 1 and
                // electricity passes 2, so one query screen serves both.
                goToOtherPage(holder, isAvailable, intentWater);
                break;
            case ELECTRICITY:
                //电费查询 电费充值
                final Intent intentElectric = new Intent(context, WaterAndElectricityQueryActivity.class).
                        //传递判断水电的标志
                        putExtra("energy", 2);
                holder.menuText.setText("电缴费");
                holder.menuImg.setImageResource(R.mipmap.electricity_charges);
                // Here, as in the telephone and JuShiHui cases, the unavailable marker shows
                // exactly when the menu state is not "1".
                if (isAvailable) {
                    //已开放不显示未开放图标
                    holder.unAvailableImg.setVisibility(View.GONE);
                } else {
                    //未开放显示未开放图标
                    holder.unAvailableImg.setVisibility(View.VISIBLE);
                }
                goToOtherPage(holder, isAvailable, intentElectric);
                break;
            case TELEPHONE:
                //话费充值
                final Intent intentPhone = new Intent(context, MobileRechargeActivity.class);
                holder.menuText.setText("话费充值");
                holder.menuImg.setImageResource(R.mipmap.calls);
                if (isAvailable) {
                    //已开放不显示未开放图标
                    holder.unAvailableImg.setVisibility(View.GONE);
                } else {
                    //未开放显示未开放图标
                    holder.unAvailableImg.setVisibility(View.VISIBLE);
                }
                goToOtherPage(holder, isAvailable, intentPhone);
                break;
            case JUSHIHUI:
                //聚实惠
                final Intent intentBenefit = new Intent(context, JuShiHuiActivity.class);
                holder.menuText.setText("聚实惠");
                holder.menuImg.setImageResource(R.mipmap.benefit);
                if (isAvailable) {
                    //已开放不显示未开放图标
                    holder.unAvailableImg.setVisibility(View.GONE);
                } else {
                    //未开放显示未开放图标
                    holder.unAvailableImg.setVisibility(View.VISIBLE);
                }
                goToOtherPage(holder, isAvailable, intentBenefit);
                break;
            default:
                break;
        }
        return convertView;
    }

    //由于多个地方需要的场景一致，对跳转页面进行抽取，进行复用
    private void goToOtherPage(ViewHolder holder, final boolean isAvailable, final Intent intent) {
        // A new listener replaces the previous one on each bind, so a recycled tile always uses
        // the availability and intent of its current entry. Both reach the listener as final
        // captured values.
        holder.menuLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toast branch casts the context to Activity, so the adapter must be built
                // with an Activity context for unavailable tiles to be clicked.
                if (isAvailable) {
                    //已开放点击到对应的其他模块页面
                    context.startActivity(intent);
                } else {
                    //未开放点击给出敬请期待提示语
                    dialogUtil.showToast((Activity) context, context.getString(R.string.pleaseLookForwardTo));
                }
            }
        });
    }

    /**
     * Holder kept in each tile's tag so a recycled tile does not need new view lookups.
     */
    private class ViewHolder {
        public RelativeLayout menuLayout;
        public TextView menuText;
        public ImageView menuImg;
        public ImageView unAvailableImg;
    }
}
