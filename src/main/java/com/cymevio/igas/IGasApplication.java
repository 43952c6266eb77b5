/*
 * Application subclass that builds the repository dependency graph at startup and keeps a static
 * handle to itself. It also sets up push messaging, the HTTP helper, the card reader and leak
 * detection. It offers helpers to register the push device id for the logged-in user and to store
 * or load Serializable objects as Base64 text in SharedPreferences.
 */
package com.cymevio.igas;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDexApplication;
import android.util.Base64;
import android.util.Log;

import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.DaggerRepositoriesComponent;
import com.cymevio.igas.data.repository.RepositoriesComponent;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.LocationBean;
import com.cymevio.igas.utils.SyncCardResultUtil;
import com.cymevio.igas.utils.VersionUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.lib.BTCardReader;
import com.squareup.leakcanary.LeakCanary;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Process-wide entry point; other code reaches it through getInstance.
 */
public class IGasApplication extends MultiDexApplication {
    private PushAgent mPushAgent;
    /**
     * Null until onCreate runs, so getInstance must not be relied on before the application is
     * created.
     */
    private static IGasApplication instance;
    private RepositoriesComponent repositoriesComponent;
    private UserRepository userRepository;
    private LocationBean locationBean;

    public static IGasApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that getInstance works inside everything called later in onCreate,
        // including helpers such as saveObject that go through it.
        instance = this;
        // Builds the graph around an ApplicationModule wrapping this application, so injected
        // Context values are the application context.
        repositoriesComponent = DaggerRepositoriesComponent.builder().applicationModule(new ApplicationModule(this))
                .build();
        userRepository = repositoriesComponent.getUserRepository();
        LeakCanary.install(this);
        initPush();
        HttpUtil.init(VersionUtil.getVersionName(this), true);
        BTCardReader.register(this);
        initCardReader();
    }

    /**
     * Tests the FLAG_DEBUGGABLE bit of the app's flags, and any exception while reading them
     * yields false.
     */
    public static boolean isApkDebugable(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {

        }
        return false;
    }

    private void initPush() {
        mPushAgent = PushAgent.getInstance(this);
        // Turns on the push SDK's debug mode unconditionally.
        mPushAgent.setDebugMode(true);

        // Handler is installed once at startup and applies to every incoming push message.
        UmengMessageHandler messageHandler = new UmengMessageHandler() {
            /**
             * 自定义消息的回调方法
             * */
            @Override
            public void dealWithCustomMessage(final Context context, final UMessage msg) {

            }

            /**
             * 自定义通知栏样式的回调方法
             * */
            @Override
            public Notification getNotification(Context context, UMessage msg) {
                // Keeps the SDK's default notification layout.
                return super.getNotification(context, msg);
            }
        };

        mPushAgent.setMessageHandler(messageHandler);

    }

    public RepositoriesComponent getRepositoriesComponent() {
        return this.repositoriesComponent;
    }

    public UserRepository getUserRepository() {
        return this.userRepository;
    }

    /**
     * Created on first call and the same object is returned afterwards, so callers share and
     * mutate one location holder.
     */
    public LocationBean getLocationBean() {
        if (locationBean == null) {
            locationBean = new LocationBean();
        }
        return this.locationBean;
    }

    /**
     * 退出应用。杀死应用程序
     */
    public void exitApp() {
        // Ends the whole process at once with status 0, so no further activity or fragment
        // callbacks run.
        System.exit(0);
    }

    /**
     * 把推送的设备号绑定到已登录的用户
     */
    public void updateDeviceNum() {
        // Returns without doing anything when there is no stored user or the repository reports
        // not logged in.
        User user = userRepository.getUser();
        if (user == null || !userRepository.isLogin())
            return;
        // Stores the push registration id locally before sending the update, so the repository
        // holds it even if the request fails.
        userRepository.setDeivceToken(mPushAgent.getRegistrationId());
        userRepository.updateDeviceNum(user.getUserId(), new RemoteCallback<BasicResponse>() {
            @Override
            public void onNetworkError(Call<BasicResponse> call, IOException e) {
            }

            @Override
            public void onResponse(Call<BasicResponse> call, Response<BasicResponse> response) {
            }

            @Override
            public void onFailure(Call<BasicResponse> call, Throwable t) {
            }
        });
    }

    private void initCardReader() {
        SyncCardResultUtil.init(this);
    }

    /**
     * Java-serializes the object, Base64-encodes the bytes with default flags, and commits the
     * text synchronously under key in the private preference file name; any exception is only
     * printed.
     */
    public void saveObject(String name, String key, Serializable clippingList) {
        SharedPreferences preferences =
                IGasApplication.getInstance().getSharedPreferences(name, 0);
        //创建字节输出流
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            //创建对象输出流,并封装字节流
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            //将对象写入字节流
            oos.writeObject(clippingList);
            //将字节流编码成base64的字符窜
            String base64Str = new String(Base64.encodeToString(baos.toByteArray(), 0));
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(key, base64Str);
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.i("ok", "存储成功");
    }

    /**
     * Reverses saveObject: a missing key reads as an empty string and returns null, otherwise it
     * Base64-decodes and deserializes, returning null if either step throws.
     */
    public Serializable readObject(String name, String key) {
        Serializable clippingList = null;
        SharedPreferences preferences = this.getSharedPreferences(name, 0);
        String productBase64 = preferences.getString(key, "");
        //读取字节
        if ("".equals(productBase64)) {
            return clippingList;
        } else {
            byte[] base64 = Base64.decode(productBase64.getBytes(), 0);
            //封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            try {
                //再次封装
                ObjectInputStream bis = new ObjectInputStream(bais);
                try {
                    //读取对象
                    clippingList = (Serializable) bis.readObject();
                } catch (ClassNotFoundException e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return clippingList;
        }
    }
}
