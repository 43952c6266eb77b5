/*
 * Builds one page of gas usage bars. The gasId in the arguments picks a GasDataBean from
 * GasDataSetUtil, and its volume and date lists are read by the same index, one inflated row per
 * entry. Volumes are parsed to BigDecimal, the largest volume sets the full bar length, and each
 * bar's layout weight is its share of that maximum. When no data matches the id, the empty layout
 * is returned.
 */
package com.cymevio.igas.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.pojo.GasDataBean;
import com.cymevio.igas.utils.GasDataSetUtil;

import java.math.BigDecimal;
import java.util.UUID;

/**
 * 用气记录的一页：按日或按月的用气量柱状图，数据按 gasId 从 GasDataSetUtil 取
 */
public class GasRecordFragment extends Fragment {

    private static final String GAS_ID = "gasId";

    /**
     * Keeps the id in the arguments bundle so that a fragment recreated by the system still finds
     * its data in onCreateView.
     */
    public static Fragment newInstance(UUID gasId) {
        Bundle args = new Bundle();
        args.putSerializable(GAS_ID, gasId);
        GasRecordFragment fragment = new GasRecordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gas_record, container, false);
        GasDataBean gasData = GasDataSetUtil.getGasData((UUID) getArguments().getSerializable(GAS_ID));
        if (gasData == null) {
            return view;
        }
        ((TextView) view.findViewById(R.id.gasRecordTitle)).setText(
                gasData.getGasType() == GasDataBean.GasType.MONTH ? "月用气量（m³）" : "日用气量（m³）");
        LinearLayout bars = (LinearLayout) view.findViewById(R.id.gasBars);
        // The first pass finds the maximum. Because it starts at zero, negative or unparsable
        // volumes never become the maximum.
        BigDecimal max = BigDecimal.ZERO;
        for (String volume : gasData.getDataList()) {
            max = max.max(volume(volume));
        }
        boolean animate = GasDataSetUtil.getUtils().isUseAnimation();
        for (int i = 0; i < gasData.getDataList().size(); i++) {
            BigDecimal volume = volume(gasData.getDataList().get(i));
            View row = inflater.inflate(R.layout.item_gas_record_bar, bars, false);
            ((TextView) row.findViewById(R.id.gasDate)).setText(gasData.getDateList().get(i));
            ((TextView) row.findViewById(R.id.gasVolume)).setText(volume.toPlainString());
            // 柱长按本页最大用气量的比例
            float share = max.signum() == 0 ? 0f : volume.floatValue() / max.floatValue();
            // The bar and rest weights always add up to 1. For example, volume 3 with a maximum of
            // 12 gives 0.25 and 0.75, so the bar fills a quarter of the row; when all volumes are
            // zero, every bar is empty.
            View bar = row.findViewById(R.id.gasBar);
            ((LinearLayout.LayoutParams) bar.getLayoutParams()).weight = share;
            ((LinearLayout.LayoutParams) row.findViewById(R.id.gasBarRest).getLayoutParams()).weight = 1f - share;
            if (animate) {
                // Scales only the x axis from 0 to 1 over 600 ms around the default pivot, so the
                // bar grows rightward from its left edge.
                Animation grow = new ScaleAnimation(0f, 1f, 1f, 1f);
                grow.setDuration(600);
                bar.startAnimation(grow);
            }
            bars.addView(row);
        }
        return view;
    }

    private static BigDecimal volume(String volume) {
        try {
            // Any parse failure, including a null string hitting trim, yields zero, so one bad
            // entry still draws a row.
            return new BigDecimal(volume.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
