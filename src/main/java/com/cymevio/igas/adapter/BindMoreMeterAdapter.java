/*
 * Fills expandable list rows from Meter records. Each row shows the meter's fields, using "未知" for
 * empty values, plus a payment label taken from the meter type. The row's icon gets its image,
 * spin animation and clickability from the bind status code. A boolean per position remembers
 * which rows have their detail section open, so recycled views are restored correctly. Tapping the
 * icon of an unbound row tells the host BindingMeterOneTouchActivity to set status "3" for that
 * row and then asks it to bind the meter; a failed row shows a toast instead.
 */
package com.cymevio.igas.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.mvp.BindingMeterOneTouchActivity;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.List;

public class BindMoreMeterAdapter extends BaseAdapter {

    private List<Meter> mDataList;

    private Activity mactivity;

    private Context mContext;

    /**
     * Reassigned on every getView call, so it points at the holder of whichever row was drawn
     * last, not at any chosen row; ClearAnimation works through it.
     */
    private Holder holder;

    private LayoutInflater mInflater;

    private String[] keyString;
    private int[] valueViewID;
    /**
     * One flag per row position, true while that row's hideLayout is open. It is sized to the list
     * length at construction, so the list must not grow beyond that size while this adapter is in
     * use.
     */
    private boolean[] expandFlags;

    DialogUtil dialogUtil = new DialogUtil();



    private boolean isShownDialog = false;

    public BindMoreMeterAdapter(Activity activity, Context c, List<Meter> data, String[] from, int[] to) {
        mDataList = data;
        mContext = c;
        mactivity = activity;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        keyString = new String[from.length];
        valueViewID = new int[to.length];
        // The adapter keeps its own copies, so later writes to the caller's from and to arrays do
        // not reach it.
        System.arraycopy(from, 0, keyString, 0, from.length);
        System.arraycopy(to, 0, valueViewID, 0, to.length);
        // An empty or null list leaves expandFlags unallocated. This is harmless only while
        // getCount stays at zero, because getView then never indexes it.
        if(data!=null&&data.size()>0){
            expandFlags = new boolean[data.size()];
        }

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
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView != null) {
            holder = (Holder) convertView.getTag();
        } else {
            convertView = mInflater.inflate(R.layout.item_meter_bind, null);
            holder = new Holder();
            holder.chooseIcon = (ImageView) convertView.findViewById(R.id.isChoosen);
            holder.archivesCodeView = (TextView) convertView.findViewById(R.id.archivesCode);
            holder.meterIdView = (TextView) convertView.findViewById(R.id.meterId);
            holder.addressView = (TextView) convertView.findViewById(R.id.address);
            holder.payTypeView = (TextView) convertView.findViewById(R.id.paytype);
            holder.name = (TextView) convertView.findViewById(R.id.userName);
            holder.company = (TextView) convertView.findViewById(R.id.companyName);
            holder.phone = (TextView) convertView.findViewById(R.id.mobileNum);
            holder.date = (TextView) convertView.findViewById(R.id.date);


            holder.mainLayout= (LinearLayout) convertView.findViewById(R.id.mainLayout);
            holder.hideLayout= (LinearLayout) convertView.findViewById(R.id.hideLayout);
            holder.topLayout= (LinearLayout) convertView.findViewById(R.id.topLayout);


            convertView.setTag(holder);
        }
        // Records this row's holder for ClearAnimation, which has no position argument of its own.
        this.holder = holder;
        final Meter meter = mDataList.get(position);
        if (meter != null) {
            final String archivesCode = meter.getArchivesCode();//表档案编码
            String meterId = meter.getMeterId();//表编号
            String address = meter.getAddress();//地址
            final String meterType = meter.getMeterType();//表具类型
            final String bindStatus = meter.getBindStatus();//绑定状态 绑定状态（0表示未绑定 1表示成功 2表示绑定失败 3表示正在绑定（不可操作））
            final boolean isNeedBind = meter.isNeedBind();


            holder.archivesCodeView.setText(TextUtils.isEmpty(archivesCode) ? "未知" : archivesCode);
            holder.meterIdView.setText(TextUtils.isEmpty(meterId) ? "未知" : meterId);
            holder.addressView.setText(TextUtils.isEmpty(address) ? "未知" : address);
            holder.name.setText(TextUtils.isEmpty(meter.getUserName()) ? "未知" : meter.getUserName());
            holder.company.setText(TextUtils.isEmpty(meter.getCompanyName()) ? "未知" : meter.getCompanyName());
            holder.phone.setText(TextUtils.isEmpty(meter.getMobileNum()) ? "未知" : meter.getMobileNum());
            holder.date.setText(TextUtils.isEmpty(meter.getDate()) ? "未知" : meter.getDate());


            // Both the plain and SELTAZA codes of each type show the type's own payment label; any
            // other code shows "未知".
            MeterTypeEnum meterTypeEnum = MeterTypeEnum.ofCode(meterType);
            holder.payTypeView.setText(MeterTypeEnum.NONE == meterTypeEnum ? "未知" : meterTypeEnum.payTxt());
            // Stops any spin a recycled view carried over from another row, before the status
            // below decides whether to start it again.
            holder.chooseIcon.clearAnimation();
            // Status codes: "0" shows the bind icon and stays tappable; "1" shows the chosen icon
            // and is disabled; "2" shows the failure icon and stays tappable; "3" spins the
            // progress icon and is disabled. Any other value leaves the image and enabled state as
            // the recycled view had them.
            switch (bindStatus) {
                case "0":
                    holder.chooseIcon.setImageResource(R.mipmap.bind_icon);
                    holder.chooseIcon.clearAnimation();
                    holder.chooseIcon.setEnabled(true);
                    break;
                case "1":
                    holder.chooseIcon.setImageResource(R.mipmap.choose);
                    holder.chooseIcon.clearAnimation();
                    holder.chooseIcon.setEnabled(false);
                    break;
                case "2":
                    holder.chooseIcon.setImageResource(R.mipmap.meterbind_fail);
                    holder.chooseIcon.clearAnimation();
                    holder.chooseIcon.setEnabled(true);
                    break;
                case "3":
                    holder.chooseIcon.setImageResource(R.mipmap.readcard_progress);
                    startAnimation(holder.chooseIcon);
                    holder.chooseIcon.setEnabled(false);
                    break;
            }


            // Restores the saved open or closed state, because a recycled view may still show
            // another row's visibility.
            holder.hideLayout.setVisibility(expandFlags[position] ? View.VISIBLE : View.GONE);

            // The listener below needs a final reference to this row's holder. The field holder
            // would point at whichever row was drawn last by the time of the click.
            final Holder itemHolder=holder;

            holder.topLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The view and its flag flip together so they stay in step. For example, a
                    // closed row goes from GONE to VISIBLE and its flag from false to true, and
                    // the next getView shows it open.
                    itemHolder.hideLayout.setVisibility(itemHolder.hideLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                    expandFlags[position]=!expandFlags[position];

                }
            });

            // bindStatus is captured when the row is drawn. Rows with status "1" or "3" have a
            // disabled icon, which does not deliver clicks, so only "0" and "2" reach this code in
            // practice.
            holder.chooseIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if ("2".equals(bindStatus)) {
                        dialogUtil.showToast((Activity) mContext, "该表绑定失败！");
                    }else if("0".equals(bindStatus)) {

                        ((BindingMeterOneTouchActivity)mactivity).listItemClick(position,"3");
                        String nickName;
                        // The nickname is cut to its first 15 characters; a null user name is
                        // passed on as it is.
                        if (meter.getUserName() != null && meter.getUserName().length() > 15) {
                            // A 20-character user name is cut to characters 0 through 14; a name
                            // of 15 characters or fewer is passed on unchanged.
                            nickName = meter.getUserName().substring(0, 15);
                        } else {
                            nickName = meter.getUserName();
                        }
                        ((BindingMeterOneTouchActivity)mactivity).bindMeter(meter.getAppMeterId(), nickName, meter.getCompanyCode(), position);
                    }
                }
            });


        }
        return convertView;
    }

    //开始动画
    private void startAnimation(ImageView image) {
        image.clearAnimation();
        android.view.animation.Animation readingAni = AnimationUtils.loadAnimation(mContext, R.anim.readcard_progress_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        readingAni.setInterpolator(lin);
        image.startAnimation(readingAni);
    }

    /**
     * Caches the row's child views, found once per inflated view and stored as the view's tag, so
     * recycled rows skip the findViewById calls.
     */
    private class Holder{
        ImageView chooseIcon;
        TextView archivesCodeView;
        TextView meterIdView;
        TextView addressView;
        TextView payTypeView;
        TextView name;
        TextView company;
        TextView phone;
        TextView date;

        LinearLayout mainLayout;
        LinearLayout hideLayout;
        LinearLayout topLayout;
    }


    /*设置停止动画*/
    public void ClearAnimation() {
        holder.chooseIcon.clearAnimation();
        holder.chooseIcon.setImageResource(R.mipmap.meterbind_fail);
    }

}
