/*
 * Lists meters in a full-screen popup and reports the one the user taps. The adapter receives the
 * position of the current meter in the list, a tap stores the chosen meter in mMeter and hands it
 * to the callback registered through InitUI, and showPopupWindow toggles the popup under an anchor
 * view. The item listener calls the callback directly, so InitUI must run before a row can be
 * tapped.
 */
package com.cymevio.igas.view.popupwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cymevio.igas.R;
import com.cymevio.igas.adapter.MecListAdapter;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.util.List;

/**
 * 选择表具的弹窗
 */
public class ChooseMeterPopupWindow extends PopupWindow implements View.OnClickListener{
    /**
     * Public holder of the last tapped meter; null until the first tap.
     */
    public MeterInfoPojo mMeter;
    private UpdateUICallback updateUICallback;

    public ChooseMeterPopupWindow(Context context, List<MeterInfoPojo> mMecMeterList, MeterInfoPojo meter){
        View mMenuView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.ppw_mec_meter, null);
        ListView listView = (ListView) mMenuView.findViewById(R.id.mec_meter_list);
        // indexOf compares with equals and gives -1 when the current meter is not in the list.
        final MecListAdapter adapter = new MecListAdapter(mMecMeterList.indexOf(meter) ,mMecMeterList, context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mMeter = (MeterInfoPojo)adapter.getItem(position);
                // The popup stays open after a pick; closing it is left to the callback or to a
                // second showPopupWindow call.
                updateUICallback.OnItemOnclick(mMeter);
            }
        });
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimAlpha);
        this.setOutsideTouchable(true);
        ColorDrawable dw = new ColorDrawable(ContextCompat.getColor(context, R.color.transparent));
        this.setBackgroundDrawable(dw);
    }

    @Override
    public void onClick(View v) {

    }

    public void InitUI(UpdateUICallback updateUICallback){
        this.updateUICallback=updateUICallback;
    }


    public void showPopupWindow(View v) {
        if (!this.isShowing()) {
            // The x offset is half the anchor's layout width using integer division; for example a
            // width of 200 gives 100, while MATCH_PARENT (-1) gives 0. The y offset is a fixed 18
            // pixels.
            this.showAsDropDown(v, v.getLayoutParams().width / 2, 18);
        } else {
            this.dismiss();
        }
    }

    /**
     * Implemented by the caller to receive the meter picked in the list.
     */
    public interface UpdateUICallback {
        void OnItemOnclick(MeterInfoPojo meter);
    }
}
