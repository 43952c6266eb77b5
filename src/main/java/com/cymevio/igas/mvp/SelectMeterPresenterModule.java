/*
 * Holds the view and meter-type array passed to its constructor. Its two provider methods return
 * them unchanged, so SelectMeterPresenter's constructor can receive both by injection.
 */
package com.cymevio.igas.mvp;

import com.cymevio.igas.enums.MeterTypeEnum;

import dagger.Module;
import dagger.Provides;

/**
 * Supplies the select-meter view and the meter types it lists, both given by SelectMeterActivity.
 */
@Module
public class SelectMeterPresenterModule {
    private SelectMeterPresenter.SelectMeterView view;
    private MeterTypeEnum[] meterTypeEnums;

    public SelectMeterPresenterModule(SelectMeterPresenter.SelectMeterView view, MeterTypeEnum[] meterTypeEnums) {
        this.view = view;
        this.meterTypeEnums = meterTypeEnums;
    }

    @Provides
    public SelectMeterPresenter.SelectMeterView providsView() {
        return view;
    }

    /**
     * Returns the stored array itself, not a copy. Later changes to that array are seen by the
     * presenter's filter.
     */
    @Provides
    public MeterTypeEnum[] providsMeterTypeEnum() {
        return meterTypeEnums;
    }
}
