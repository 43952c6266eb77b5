/*
 * Wraps a dialog that cannot be cancelled and shows a meter-reading tip layout whose one button
 * closes it. The constructor builds the dialog and binds that button's click to retry(). show()
 * displays the dialog and then resizes its window.
 */
package com.seltaza.igas.view;

import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.seltaza.igas.R;
import com.seltaza.igas.app.MyApplication;
import com.seltaza.igas.utils.PxUtils;

public class MeterReadingTipDialog {

    Dialog dialog;

    public MeterReadingTipDialog(Context context) {
        dialog = new Dialog(context, R.style.dialog_style);
        dialog.setContentView(R.layout.dialog_meter_reading_tip);
        // With cancelling disabled, the back key does not close the dialog; only the button or
        // dismiss() does.
        dialog.setCancelable(false);
        initView();
    }

    private void initView() {
        ButterKnife.bind(this, dialog);

    }

    @OnClick(R.id.meter_reading_tip_btn)
    void retry(){
        dialog.dismiss();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public void show() {
        dialog.show();
        int width = PxUtils.getScreenWidth(MyApplication.getInstance());
        WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
        // The window width is set after show(), to 90% of the screen width with the fraction
        // dropped by the int cast; for example, 1080 px gives 972.
        layoutParams.width = (int) (width * 0.9);
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(layoutParams);
    }
}
