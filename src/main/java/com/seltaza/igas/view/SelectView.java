/*
 * A filter panel that inflates a meter-option layout into itself. It lets the user type a user
 * number, name and address and pick a meter type from a grid, then hands the result to a
 * SelectCallback. Every constructor goes through initView(). Search reports the filters without
 * hiding the panel. Tapping the meter_select view hides the panel and reports a cancel. Reset
 * clears the inputs without notifying anyone.
 */
package com.seltaza.igas.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.entity.MctProductConfigBean;
import com.seltaza.igas.entity.MctProductConfigResp;
import com.seltaza.igas.enums.MeterTypeEnum;
import com.seltaza.igas.ui.adapter.MeterTypeAdapter;
import com.seltaza.igas.utils.KeyBoardUtils;
import com.seltaza.igas.utils.StringUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SelectView extends FrameLayout {

    @BindView(R.id.userno_et)
    EditText userNoEt;
    @BindView(R.id.username_et)
    EditText userNameEt;
    @BindView(R.id.address_et)
    EditText addressEt;
    @BindView(R.id.option_business_type_gv)
    GridView typeGv;
    /**
     * Optional; when it is null, search and cancel taps only update the view and close the
     * keyboard.
     */
    private SelectCallback callback;
    /**
     * Holds both the grid's items and the single selected position, where -1 means nothing is
     * selected.
     */
    private MeterTypeAdapter typeAdapter;

    public SelectView(Context context) {
        super(context);
        initView(context);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public SelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    @OnClick(R.id.meter_select)
    void emptyClick() {
        this.setVisibility(GONE);
        KeyBoardUtils.closeKeyboard(userNameEt, getContext());
        if (callback != null) {
            callback.selectCancel();
        }
    }

    private void initView(Context context) {
        // Children must be inflated into this layout before ButterKnife.bind(this), which finds
        // them by id. The adapter starts with null data until setData() runs.
        LayoutInflater.from(context).inflate(R.layout.popwindow_meter_option, this);
        ButterKnife.bind(this);
        typeAdapter = new MeterTypeAdapter(context, null);
        typeGv.setAdapter(typeAdapter);
        typeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Grid taps only record the selection in the adapter; nothing is reported until
                // search is pressed.
                typeAdapter.setSelectedPosition(position);
            }
        });
    }


    @OnClick(R.id.sure_btn)
    void onSearchClick(View view) {
        String userName = StringUtils.trimNull(userNameEt.getText().toString());
        String userNo = StringUtils.trimNull(userNoEt.getText().toString());
        String address = StringUtils.trimNull(addressEt.getText().toString());
        // Stays null when no grid cell is selected (position -1), so the callback then receives a
        // null type.
        MeterTypeEnum typeEnum = null;
        if (typeAdapter.getSelectedPosition() != -1) {
            typeEnum = typeAdapter.getItem(typeAdapter.getSelectedPosition());
        }

        KeyBoardUtils.closeKeyboard(userNameEt, getContext());
        if (callback != null) {
            callback.selectCondition(typeEnum, userNo, userName, address);
        }
    }

    @OnClick(R.id.restore_btn)
    void onResetClick(View view) {
        if (typeAdapter != null) {
            typeAdapter.setSelectedPosition(-1);
        }
        userNameEt.setText("");
        userNoEt.setText("");
        addressEt.setText("");
    }

    /**
     * Sorts the list in place by rank in ascending order, then appends one blank
     * MctProductConfigBean as the last grid entry and hands the list to the adapter. For example,
     * ranks 3, 1, 2 become 1, 2, 3 followed by the blank entry.
     */
    public void setData(MctProductConfigResp data) {
        List<MctProductConfigBean> list = data.getData();
        Collections.sort(list, new Comparator<MctProductConfigBean>() {
            @Override
            public int compare(MctProductConfigBean o1, MctProductConfigBean o2) {
                return o1.getRank().compareTo(o2.getRank());//递增
            }
        });
        list.add(new MctProductConfigBean());
        typeAdapter.setData(list);
    }

    public void setCallback(SelectCallback callback) {
        this.callback = callback;
    }

    public interface SelectCallback {
        void selectCondition(MeterTypeEnum meterTypeEnum, String userno, String userName, String address);

        void selectCancel();
    }


}
