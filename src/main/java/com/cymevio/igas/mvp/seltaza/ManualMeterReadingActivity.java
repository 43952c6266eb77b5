/*
 * Lets the user pick a mechanical gas meter, type an eight-digit reading, attach a photo and
 * upload both. onCreate builds the Dagger component and injects the presenter, then findView,
 * initData and initView run in that order, because initData needs the views and presenter and
 * initView needs the meter chosen by initData. Taking a photo goes from the image tap to a picker
 * popup, a permission request whose callback is kept in a field, onRequestPermissionsResult, and
 * then the camera or gallery. onPhotoCropped records the file, and the upload button checks
 * reading and file before calling the presenter, whose success ends in a dialog leading to
 * HomeActivity.
 */
package com.cymevio.igas.mvp.seltaza;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.BasePhotoCropActivity;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.enums.MeterTypeEnum;
import com.cymevio.igas.mvp.HomeActivity;
import com.cymevio.igas.pojo.CropParamsBean;
import com.cymevio.igas.pojo.MeterInfoPojo;
import com.cymevio.igas.utils.AppPermissionUtil;
import com.cymevio.igas.utils.crop.CropHelper;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.cymevio.igas.view.popupwindow.ChooseMeterPopupWindow;
import com.cymevio.igas.view.popupwindow.SelectPicPopupWindow;
import com.jungly.gridpasswordview.GridPasswordView;
import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 机械表手动抄表
 */

public class ManualMeterReadingActivity extends BasePhotoCropActivity
        implements ManualMeterReadingPresenter.View, View.OnClickListener, ChooseMeterPopupWindow.UpdateUICallback {
    /**
     * Request codes passed to AppPermissionUtil so onRequestPermissionsResult can tell a camera
     * request from a gallery request.
     */
    private static final int TAKE_PHOTO_CODE = 1;
    private static final int READ_STORAGE_CODE = 2;
    private TextView mNickname;
    @Inject
    public ManualMeterReadingPresenter manualMeterReadingPresenter;
    private User userInfo;
    private ImageView showReadingIv, mExpandIcon;
    /**
     * Only the meters whose type code is one of the two mechanical codes; this is the list offered
     * by the chooser popup.
     */
    private List<MeterInfoPojo> mMecMeterList;
    /**
     * Set only in onPhotoCropped, so it stays null until a photo has been cropped, and upload is
     * refused while it is null or not an existing file.
     */
    private File file;
    private RelativeLayout mChooseMeterRl;
    /**
     * Created in initData from the user id; its uri is where the camera writes and where the
     * preview is decoded from.
     */
    private CropParamsBean mCropParams;
    /**
     * Meter whose appMeterId is uploaded; it stays null when there is no preselected position and
     * no mechanical meter.
     */
    private MeterInfoPojo meter;
    private TextView mUserNum;
    private Button uploadBtn;
    private GridPasswordView meterReadGPV;//输入表读数的密码框
    private SelectPicPopupWindow selectWindow;///选择照片
    /**
     * Index into the user's full meter list taken from the intent, or -1 when no meter was chosen
     * beforehand.
     */
    private int pos;
    /**
     * Kept as fields because the permission answer arrives later in onRequestPermissionsResult,
     * which picks one of them by request code.
     */
    private AppPermissionUtil.PermissionCallback photoPermissionCallback;
    private AppPermissionUtil.PermissionCallback storagePermissionCallback;
    private ChooseMeterPopupWindow mPopupWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manual_meter_reading);
        // Injection has to come before register, which is passed the injected presenter field and
        // would otherwise get null.
        DaggerManualMeterReadingComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .manualMeterReadingPresenterModule(new ManualMeterReadingPresenterModule(this))
                .build()
                .inject(this);

        register(manualMeterReadingPresenter);
        // findView must come first, since initData changes mChooseMeterRl and mExpandIcon when
        // choosing the meter.
        findView();
        initData();
        initView();
    }

    /**
     * 界面组件
     */
    private void findView() {
        showReadingIv = (ImageView) findViewById(R.id.showReadingIv);
        uploadBtn = (Button) findViewById(R.id.uploadBtn);
        meterReadGPV = (GridPasswordView) findViewById(R.id.meterReadGPV);
        mChooseMeterRl = (RelativeLayout) findViewById(R.id.chooseMeterRl);
        mNickname = (TextView) findViewById(R.id.nickName);
        mUserNum = (TextView) findViewById(R.id.userNo);
        mExpandIcon = (ImageView) findViewById(R.id.arrow);
    }

    /**
     * 设置控件基本数据
     */
    private void initView() {
        setTitle("手动抄表");
        uploadBtn.setOnClickListener(this);
        showReadingIv.setOnClickListener(this);
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        //设置输入表读数的密码框内容:达到输入密码时的样式
        if (meter != null) {
            // Shows the nickname, or the meter name when the nickname is empty, with the account
            // code beside it.
            mNickname.setText(TextUtils.isEmpty(meter.getNickName()) ? meter.getName() : meter.getNickName());
            mUserNum.setText("（户号：" + meter.getArchivesCode() + "）");
        }
        // Eight drawables are passed, the same as the eight-character length the upload button
        // requires.
        meterReadGPV.setBackgroundDrawables(R.drawable.bg_gridpassword_head,
                R.drawable.bg_gridpassword_gray, R.drawable.bg_gridpassword_gray,
                R.drawable.bg_gridpassword_gray, R.drawable.bg_gridpassword_gray,
                R.drawable.bg_gridpassword_red, R.drawable.bg_gridpassword_red, R.drawable.bg_gridpassword_tail);
        meterReadGPV.togglePasswordVisibility();
        //密码输入完成状态回调
        meterReadGPV.setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
            }

            @Override
            public void onInputFinish(String psw) {
                //失去焦点
                meterReadGPV.loseFocus();
            }
        });
    }

    /**
     * Keeps the user's meters in their original order whenever the type code matches either
     * mechanical code; a null or empty meter list gives an empty result, not null.
     */
    private List<MeterInfoPojo> getMecMeterList() {
        List<MeterInfoPojo> mecMeterList = new ArrayList<>();
        List<MeterInfoPojo> allMeterlist = IGasApplication.getInstance().getUserRepository().getUser().getMeterInfo();
        if (allMeterlist != null && allMeterlist.size() > 0) {
            for (MeterInfoPojo meterPojo : allMeterlist) {
                if (MeterTypeEnum.SELTAZA_METER_TYPE_MECMETER.code().equals(meterPojo.getGasmeterType())
                        || MeterTypeEnum.METER_TYPE_MECMETER.code().equals(meterPojo.getGasmeterType())) {
                    mecMeterList.add(meterPojo);
                }
            }
        }
        return mecMeterList;
    }

    /**
     * 将数据传入mMecMeterList
     */
    private void initData() {
        // With pos -1 the chooser is enabled and the first mechanical meter is the default;
        // otherwise pos indexes the full, unfiltered meter list and the expand arrow is hidden,
        // with no click listener set on the chooser row.
        pos = getIntent().getIntExtra("pos", -1);
        mMecMeterList = getMecMeterList();
        if (pos == -1) {
            // With nothing to choose, a toast shows, the chooser row is hidden and the method
            // returns before userInfo and mCropParams are set.
            if (mMecMeterList.size() == 0) {
                showCommonErrorToast();
                mChooseMeterRl.setVisibility(View.GONE);
                return;
            }
            mChooseMeterRl.setOnClickListener(this);
            meter = mMecMeterList.get(0);
        } else {
            meter = IGasApplication.getInstance().getUserRepository().getUser().getMeterInfo().get(pos);
            mExpandIcon.setVisibility(View.GONE);
        }
        userInfo = manualMeterReadingPresenter.getUserInfo();
        mCropParams = new CropParamsBean(userInfo.getUserId());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Sends each request code to the doNext call for the callback stored when that request was
        // made.
        switch (requestCode) {
            case TAKE_PHOTO_CODE:
                AppPermissionUtil.doNext(TAKE_PHOTO_CODE, requestCode, grantResults, photoPermissionCallback);
            case READ_STORAGE_CODE:
                AppPermissionUtil.doNext(READ_STORAGE_CODE, requestCode, grantResults, storagePermissionCallback);
                break;
        }
    }

    @Override
    public void OnItemOnclick(MeterInfoPojo mMeter) {
        meter = mMeter;
        mNickname.setText(TextUtils.isEmpty(meter.getNickName()) ? meter.getName() : meter.getNickName());
        mUserNum.setText("（户号：" + meter.getArchivesCode() + "）");
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    public CropParamsBean getCropParams() {
        return mCropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        file = new File(uri.getPath());
        showReadingIv.setImageBitmap(CropHelper.decodeUriAsBitmap(
                ManualMeterReadingActivity.this, mCropParams.uri));
    }

    @Override
    public void onCropCancel() {

    }

    @Override
    public void onCropFailed(String error) {

    }

    @Override
    public void setPresenter(ManualMeterReadingPresenter presenter) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.chooseMeterRl:
                // A new popup is built on each tap so it receives the current list and the meter
                // now selected.
                mPopupWindow = new ChooseMeterPopupWindow(this,
                        mMecMeterList, meter);
                mPopupWindow.InitUI(this);
                mPopupWindow.showPopupWindow(mChooseMeterRl);
                break;
            case R.id.showReadingIv://调用自定义popwindow,开启照相机或者本地图库访问功能
                selectWindow = new SelectPicPopupWindow(this, itemsOnClick);
                selectWindow.setOutsideTouchable(true);
                selectWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                break;
            case R.id.uploadBtn:
                //提交
                String reading = meterReadGPV.getPassWord();
                // A reading shorter or longer than eight characters shows a toast and sends
                // nothing; for example, seven filled boxes give length 7 and stop here.
                if (reading.length() != 8) {
                    showToast("请输入正确的表读数！");
                    return;
                }
                // The photo must exist as a regular file; otherwise a toast shows and no request
                // is made.
                if (file != null && file.exists() && file.isFile()) {
                    manualMeterReadingPresenter.readMeterByUser(meter.getAppMeterId(), reading, file);
                } else {
                    showToast("请选择正确的照片！");
                    return;
                }
                break;
            case R.id.topMenuLeftRL:
                finish();
                break;
        }
    }

    /**
     * Closes the picker popup first, then requests permissions and stores the callback that
     * onRequestPermissionsResult will run.
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {
        public void onClick(View v) {
            selectWindow.dismiss();
            switch (v.getId()) {
                case R.id.btnTakePhoto:
                    AppPermissionUtil.getPermission(ManualMeterReadingActivity.this, new String[]{
                                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                            TAKE_PHOTO_CODE);
                    photoPermissionCallback = new AppPermissionUtil.PermissionCallback() {
                        @Override
                        public void onGetPermissionFailed() {
                            showToast("请在设置-权限管理中开启相机权限");
                        }

                        @Override
                        public void onGetPermissionSuccess() {
                            // The camera is told to write to mCropParams.uri, and the result comes
                            // back under request code 128.
                            Intent intent2 = CropHelper.buildCaptureIntent(mCropParams.uri);
                            startActivityForResult(intent2, 128);
                        }
                    };
                    break;
                case R.id.btnPickPhoto:
                    AppPermissionUtil.getPermission(ManualMeterReadingActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                    Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS},
                            READ_STORAGE_CODE);
                    storagePermissionCallback = new AppPermissionUtil.PermissionCallback() {
                        @Override
                        public void onGetPermissionFailed() {
                            showToast("请在设置-权限管理中开启读取文件权限");
                        }

                        @Override
                        public void onGetPermissionSuccess() {
                            // Clears any cached crop file at the shared uri before the gallery
                            // opens, so an earlier crop there is removed.
                            CropHelper.clearCachedCropFile(mCropParams.uri);
                            Crop.pickImage(ManualMeterReadingActivity.this);
                        }
                    };
                    break;
            }
        }
    };

    @Override
    public void showSuccessDialog() {
        new DialogUtil().showAlertSingleDialog(
                ManualMeterReadingActivity.this, "上传表读数成功",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(
                                ManualMeterReadingActivity.this,
                                HomeActivity.class));
                    }
                });
    }
}
