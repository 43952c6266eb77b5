/*
 * Screen for editing the signed-in user's profile. It fills the name, masked phone, sex markers,
 * signature and avatar from the presenter's stored user, and on save sends everything to
 * UserInfoPresenter.modifyUser. A new avatar comes from the camera or gallery after a runtime
 * permission request. The image then goes through the crop flow of BasePhotoCropActivity, whose
 * result path is kept in fileName for upload. Dagger injection in onCreate must come before any
 * presenter use, and mSex tracks the current selection as "1", "2" or "-1".
 */
package com.cymevio.igas.mvp;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.BasePhotoCropActivity;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.pojo.CropParamsBean;
import com.cymevio.igas.utils.AppPermissionUtil;
import com.cymevio.igas.utils.KeyBoardUtils;
import com.cymevio.igas.utils.crop.CropHelper;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.popupwindow.SelectPicPopupWindow;
import com.soundcloud.android.crop.Crop;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.io.File;

import javax.inject.Inject;

public class UserInfoActivity extends BasePhotoCropActivity implements View.OnClickListener, UserInfoPresenter.View {

    /**
     * Request codes passed to AppPermissionUtil.getPermission and matched again in
     * onRequestPermissionsResult.
     */
    private static final int TAKE_PHOTO_CODE = 1;
    private static final int READ_STORAGE_CODE = 2;


    private final String TAG = getClass().getSimpleName();
    private SelectPicPopupWindow selectWindow;
    private TextView mPhoneTv;
    private CircleHeaderImageView headerImg;
    private EditText nameEdit;
    private LinearLayout maleLayout;
    private ImageView imageMale;
    private LinearLayout femaleLayout;
    private ImageView imageFemale;
    private EditText signatureEdit;
    private String mSex;
    /**
     * Path of the cropped avatar; it stays empty until onPhotoCropped runs, so a save without a
     * new photo builds the File from an empty path.
     */
    private String fileName = "";

    @Inject
    public UserInfoPresenter mPresenter;
    private User userInfo;
    /**
     * The permission callbacks are kept in fields so that the later onRequestPermissionsResult can
     * hand them to AppPermissionUtil.doNext.
     */
    private AppPermissionUtil.PermissionCallback photoPermissionCallback;
    private AppPermissionUtil.PermissionCallback storagePermissionCallback;
    private CropParamsBean mCropParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_information);

        // Builds the component from the application's repositories component and a module wrapping
        // this activity. inject fills mPresenter, which register and initViews both use, so this
        // must come first.
        DaggerUserInfoComponent.builder().repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .userInfoPresenterModule(new UserInfoPresenterModule(this)).build().inject(this);
        register(mPresenter);
        findViews();
        initViews();

    }

    private void initViews() {

        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        findViewById(R.id.topMenuRightLL).setOnClickListener(this);
        findViewById(R.id.headerLayout).setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);

        // Fields are filled from the stored user; an empty name or signature leaves the field
        // blank with a hint instead of setting empty text.
        userInfo = mPresenter.getUser();
        Picasso.with(UserInfoActivity.this).load(userInfo.getImg()).placeholder(R.mipmap.pic).into(headerImg);
        mPhoneTv.setText(getShowPhone(userInfo.getPhone()));
        String userName = userInfo.getUserName();
        if (TextUtils.isEmpty(userName)) {
            nameEdit.setHint("请输入姓名");
        } else {
            nameEdit.setText(userName);
        }
        mSex = userInfo.getSex();
        // An empty sex skips judgeSex, so mSex keeps the stored value and both markers keep their
        // layout state.
        if (!TextUtils.isEmpty(mSex)) {
            judgeSex(mSex);
        }
        if (TextUtils.isEmpty(userInfo.getSignature())) {
            signatureEdit.setHint("无个性，不签名");
        }else {
            signatureEdit.setText(userInfo.getSignature());
        }

        // Crop parameters are built from the user id; their uri is the camera capture target and
        // is decoded in onPhotoCropped.
        mCropParams = new CropParamsBean(userInfo.getUserId());


    }

    /**
     * Masks a phone number of exactly 11 characters, keeping the first three and last four, e.g.
     * 12345678901 becomes 123****8901; any other length or an empty value yields an empty string.
     */
    private String getShowPhone(String phone) {
        String result = "";
        if (!TextUtils.isEmpty(phone) && phone.length() == 11) {
            result = phone.substring(0, 3) + "****" + phone.substring(7, 11);
        }
        return result;
    }

    private void findViews() {
        setTitle(getString(R.string.userInfomation));
        mPhoneTv = (TextView) findViewById(R.id.phoneTv);
        headerImg = (CircleHeaderImageView) findViewById(R.id.header);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        maleLayout = (LinearLayout) findViewById(R.id.maleLayout);
        imageMale = (ImageView) findViewById(R.id.imageMale);
        femaleLayout = (LinearLayout) findViewById(R.id.femaleLayout);
        imageFemale = (ImageView) findViewById(R.id.imageFemale);
        signatureEdit = (EditText) findViewById(R.id.signatureEdit);
        ((TextView) findViewById(R.id.topMenuRightTv)).setText("保存");
    }

    @Override
    @NonNull
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each finger-down the keyboard for the focused view is hidden, and the event is still
        // dispatched normally so the touched view reacts.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                hideSoftInput(v.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        public void onClick(View v) {
            // The popup is closed first, whichever button was pressed.
            selectWindow.dismiss();
            switch (v.getId()) {
                case R.id.btnTakePhoto:
                    // 打开摄相头进行拍照
                    AppPermissionUtil.getPermission(UserInfoActivity.this, new String[]{Manifest.permission.CAMERA,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, TAKE_PHOTO_CODE);
                    // On success the camera capture intent targets the crop URI and is started
                    // with request code 128.
                    photoPermissionCallback = new AppPermissionUtil.PermissionCallback() {
                        @Override
                        public void onGetPermissionFailed() {
                            showToast("请在设置-权限管理中中开启相机权限");
                        }

                        @Override
                        public void onGetPermissionSuccess() {
                            Intent intent = CropHelper.buildCaptureIntent(mCropParams.uri);
                            startActivityForResult(intent, 128);
                        }
                    };
                    break;
                case R.id.btnPickPhoto:
                    // 打开相册选择照片
                    AppPermissionUtil.getPermission(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS}, READ_STORAGE_CODE);
                    //存储权限回调
                    storagePermissionCallback = new AppPermissionUtil.PermissionCallback() {
                        @Override
                        public void onGetPermissionFailed() {
                            showToast("请在设置-权限管理中开启读取文件权限");
                        }

                        @Override
                        public void onGetPermissionSuccess() {
                            // Any cached crop file at the crop URI is cleared before the gallery
                            // picker opens.
                            CropHelper.clearCachedCropFile(mCropParams.uri);
                            Crop.pickImage(UserInfoActivity.this);
                        }
                    };
                    break;
            }
        }
    };


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        //权限请求回调
        switch (requestCode) {
            // The request code picks which stored callback is passed, with the grant results, to
            // AppPermissionUtil.doNext.
            case TAKE_PHOTO_CODE://相机权限回调
                AppPermissionUtil.doNext(TAKE_PHOTO_CODE, requestCode, grantResults, photoPermissionCallback);
                //存储权限回调
            case READ_STORAGE_CODE:
                AppPermissionUtil.doNext(READ_STORAGE_CODE, requestCode, grantResults, storagePermissionCallback);
                break;
            default:
                break;
        }
    }

    // 实现onClick接口
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.topMenuLeftRL:
                finish();
                break;
            case R.id.topMenuRightLL:
                // Save shows the waiting indicator, which the presenter dismisses on every
                // response path, and posts a HomeRefreshEvent before the request is sent.
                showWaiting();
                EventBus.getDefault().post(new HomeRefreshEvent(true));

                String newUserName = nameEdit.getText().toString();

                String newSignature = signatureEdit.getText().toString();

                File file = new File(fileName);


                // All fields are sent together: the current text, the mSex selection, and the
                // cropped avatar file under the key "file".
                mPresenter.modifyUser(userInfo.getUserId(), mSex, newUserName, newSignature, file, "file");
                break;
            case R.id.headerLayout:// 上传头像
                // A new popup is created on each tap with itemsOnClick as its handler and anchored
                // at the bottom center of the main view, and the keyboard is closed.
                selectWindow = new SelectPicPopupWindow(this, itemsOnClick);
                selectWindow.showAtLocation(findViewById(R.id.main), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                KeyBoardUtils.closeKeyboard(signatureEdit, UserInfoActivity.this);
                break;
            case R.id.maleLayout:// 男
                judgeSex("1");
                break;
            case R.id.femaleLayout:// 女
                judgeSex("2");
                break;
            default:
                break;
        }

    }

    /**
     * Shows the marker for "1" or "2" and hides the other one; "-1" or any other value hides both
     * and sets mSex to "-1", so after this call mSex holds one of those three values.
     */
    public void judgeSex(String flag) {

        switch (flag) {
            case "1":
                imageMale.setVisibility(View.VISIBLE);
                imageFemale.setVisibility(View.INVISIBLE);
                mSex = "1";
                break;
            case "2":
                imageMale.setVisibility(View.INVISIBLE);
                imageFemale.setVisibility(View.VISIBLE);
                mSex = "2";
                break;
            case "-1":
                imageMale.setVisibility(View.INVISIBLE);
                imageFemale.setVisibility(View.INVISIBLE);
                mSex = "-1";
                break;
            default:
                imageMale.setVisibility(View.INVISIBLE);
                imageFemale.setVisibility(View.INVISIBLE);
                mSex = "-1";
                break;
        }


    }


    /**
     * A cancelled or failed crop leaves fileName and the avatar unchanged.
     */
    @Override
    public void onCropCancel() {

    }

    @Override
    public void onCropFailed(String message) {

    }

    /**
     * Supplies the crop parameters built in initViews; the value is null before initViews runs.
     */
    @Override
    public CropParamsBean getCropParams() {
        return mCropParams;
    }

    /**
     * Stores the cropped path for the next save and shows the image decoded from the crop
     * parameters' URI rather than the uri argument.
     */
    @Override
    public void onPhotoCropped(Uri uri) {
        Log.d(TAG, "Crop Uri in path: " + uri.getPath());
        fileName = uri.getPath();
        headerImg.setImageBitmap(CropHelper.decodeUriAsBitmap(this, mCropParams.uri));
    }

    /**
     * The presenter arrives by injection, so this setter keeps nothing.
     */
    @Override
    public void setPresenter(UserInfoPresenter presenter) {

    }
}
