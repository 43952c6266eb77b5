/*
 * Base for fragments that refresh the signed-in user's meter and account data when resumed.
 * onCreate raises the refresh flag on the GoldUtil object, and the next onResume that sees it
 * clears it and calls saveUserId, which posts the user id to user/getMeterAndAccountOfUser. A
 * success reply replaces the user info held by App, may pass it once to a host activity
 * implementing Callbacks, and then calls the subclass hook onUserInfoGetSuccess. With no user id,
 * a dialog instead resets the stored login state and sends the user to LoginActivity.
 */
package com.cymevio.igas.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.App;
import com.cymevio.igas.R;
import com.cymevio.igas.mvp.LoginActivity;
import com.cymevio.igas.pojo.UserRelatedInfoPojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.view.DialogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 基类Fragment
 */
public abstract class BaseFragment extends Fragment {
    private DialogUtil dialogUtil;// 提示框工具
    private GoldUtil goldUtils;
    private App myApplication;
    /**
     * Set from the host activity on attach when it implements Callbacks;
     * it is cleared on detach.
     */
    private Callbacks mCallbacks;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof Callbacks) {
            mCallbacks = (Callbacks) activity;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();// 在 Fragment 生命周期最后一个被调用的方法，将Fragment 从其宿主 Activity
        // 中解除关联，清除所有已分配的引用和监听器
        mCallbacks = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil();
        goldUtils = GoldUtil.getGoldUtils();
        // Set on every create, so a newly created fragment fetches user data on its first resume.
        goldUtils.setNeedRefresh(true);
        myApplication = App.getInstance();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (goldUtils.isNeedRefresh()) {
            // The flag is cleared before the request starts, so later resumes skip the fetch until
            // something sets it again.
            goldUtils.setNeedRefresh(false);
            saveUserId();
        }
    }

    public void saveUserId() {
        final Map<String, String> property = new HashMap<>();
        // A missing user info object and a null user id both lead to the re-login dialog, and no
        // request is sent.
        if (myApplication.getUserRelatedInfo()==null||myApplication.getUserRelatedInfo().getUserId() == null) {
            dialogUtil.showAlertSingleDialog(getActivity(), "", myApplication.getString(R.string.register_again), "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    //把登录状态0
                    SharedPreferences share = getActivity().getSharedPreferences("STATE", Context.MODE_PRIVATE);
                    final SharedPreferences.Editor edit = share.edit();
                    edit.putString("LoginState", "0");
                    edit.putInt("MeterState", 1);
                    // commit writes synchronously, so the login and meter state are stored before
                    // the login screen starts and this activity finishes.
                    edit.commit();
                    dialog.dismiss();
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    // The subclass hook runs before the host activity is finished.
                    onDestroyFragment();
                    getActivity().finish();
                }
            });
            return;
        }
        property.put("userId", myApplication.getUserRelatedInfo().getUserId());
        HttpUtil.post("user/getMeterAndAccountOfUser", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                handlerGetMeterAndAccountOfUser(response);
            }

            @Override
            public void onException(Exception exp) {
                dialogUtil.dismissProgerssDialog();
                dialogUtil.showCommonErrToast(getActivity());
            }
        });
    }

    private void handlerGetMeterAndAccountOfUser(Object object){
        dialogUtil.dismissProgerssDialog();
        JSONObject result = (JSONObject) object;
        String responseCode = "";
        // A missing responseCode becomes an empty string, which fails the 100000 check and takes
        // the error branch.
        if (result.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = result.get("responseCode").toString();
        }
        // 请求成功
        if ("100000".equals(responseCode)) {
            final UserRelatedInfoPojo user = JSON.toJavaObject((JSONObject) result.get("result"), UserRelatedInfoPojo.class);
            myApplication.setUserRelatedInfo(user);
            // The red-packet check runs at most once while the GoldUtil flag stays set. If no host
            // implements Callbacks, the flag is left unset, so a later success with an attached
            // host can still run it.
            if (!goldUtils.isAlreadyCheckRedForHome()) {
                if (mCallbacks != null) {
                    goldUtils.setIsAlreadyCheckRedForHome(true);
                    mCallbacks.onCheckRedPackets(user);
                }
            }
            onUserInfoGetSuccess();
        } else {
            // Falls back to the common error string when the reply carries no message.
            String message = result.get("message") == null ? myApplication.getString(R.string.common_error) : result.get("message").toString();
            dialogUtil.showAlertSingleDialog(getActivity(), "", message, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

    }

    /**
     * Called when the re-login dialog is confirmed, before the host activity finishes.
     */
    protected abstract void onDestroyFragment();

    /**
     * Called after a successful reply has replaced App's user info, so subclasses can read the
     * fresh data there.
     */
    protected abstract void onUserInfoGetSuccess();

    /**
     * Implemented by the host activity to receive the newly fetched user info for its red-packet
     * check.
     */
    public interface Callbacks {
        void onCheckRedPackets(UserRelatedInfoPojo meterAndAccountPojo);
    }
}
