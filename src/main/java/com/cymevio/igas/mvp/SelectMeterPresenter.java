/*
 * Lists the stored user's meters whose gas meter type matches one of the given MeterTypeEnum
 * values. It also maps a chosen meter back to its index in the user's full meter list. start
 * pushes the filtered list to the view, and setupListeners hands the presenter to it. Both lookups
 * read the user from UserRepository on each call.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.BasePresenter;
import com.cymevio.igas.BaseView;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.pojo.MeterInfoPojo;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 选择燃气表：列出用户绑定的、属于给定表类型的燃气表
 */
public class SelectMeterPresenter extends BasePresenter {
    SelectMeterView view;
    UserRepository userRepository;
    /**
     * The types to keep. A null array gives an empty list, and an empty array matches nothing.
     */
    MeterTypeEnum[] meterTypeEnums;

    @Inject
    public SelectMeterPresenter(SelectMeterView view, UserRepository userRepository, MeterTypeEnum[] meterTypeEnums) {
        this.view = view;
        this.userRepository = userRepository;
        this.meterTypeEnums = meterTypeEnums;
    }

    @Override
    public void start() {
        view.showList(getMeters());
    }

    @Override
    protected void setupListeners() {
        view.setPresenter(this);
    }

    /**
     * 用户的表里表类型是给定类型之一的表，按用户表列表的顺序
     */
    private List<MeterInfoPojo> getMeters() {
        List<MeterInfoPojo> meters = new ArrayList<>();
        User user = userRepository.getUser();
        // A missing user, meter list or type filter gives an empty list rather than null, so
        // showList always receives a list.
        if (user == null || user.getMeterInfo() == null || meterTypeEnums == null) {
            return meters;
        }
        for (MeterInfoPojo meter : user.getMeterInfo()) {
            for (MeterTypeEnum type : meterTypeEnums) {
                // type.code() is the receiver, so a meter with a null type simply does not match.
                // The break stops a meter being added once per matching type. For example, with
                // types coded a and c and meters typed a, b, c, the result holds the first and
                // third meters in that order.
                if (type.code().equals(meter.getGasmeterType())) {
                    meters.add(meter);
                    break;
                }
            }
        }
        return meters;
    }

    /**
     * 表在用户表列表里的下标（各业务页面用 "pos" 取表），找不到时为 -1
     */
    public int getMeterIndex(MeterInfoPojo meterInfoPojo) {
        User user = userRepository.getUser();
        if (user == null || user.getMeterInfo() == null || meterInfoPojo == null) {
            return -1;
        }
        List<MeterInfoPojo> meters = user.getMeterInfo();
        for (int i = 0; i < meters.size(); i++) {
            MeterInfoPojo meter = meters.get(i);
            // The same object matches first. Otherwise a non-null appMeterId equal to the
            // argument's matches. The index counts over the unfiltered list: if the list holds m0,
            // m1, m2 and only m1 and m2 are shown, choosing the first row returns 1.
            if (meter == meterInfoPojo || (meter.getAppMeterId() != null
                    && meter.getAppMeterId().equals(meterInfoPojo.getAppMeterId()))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The select-meter screen's side. It receives the filtered list and opens the business screen
     * for a chosen meter.
     */
    public interface SelectMeterView extends BaseView<SelectMeterPresenter> {
        void showBizActivity(MeterInfoPojo meterInfoPojo);

        void showList(List<MeterInfoPojo> meters);
    }
}
