/*
 * Wraps whichever IGasApplication is currently running as a ContextWrapper, so older screens can
 * reach its resources, its UserRepository, and its device-count and exit calls. getInstance builds
 * a new wrapper whenever IGasApplication.getInstance() returns a different object, which is what
 * lets every later method cast getBaseContext() back to that application. getUserRelatedInfo
 * copies nine fields from the stored User into a pojo. setUserRelatedInfo copies the same nine
 * fields back and saves, so the two methods mirror each other.
 */
package com.cymevio.igas;

import android.content.ContextWrapper;

import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.pojo.UserRelatedInfoPojo;

/**
 * 旧版界面使用的应用对象。清单里只有 IGasApplication 一个 Application，
 * 这里把它的服务交给旧版代码：资源、当前用户（与 UserRepository 是同一份数据）、退出等。
 */
public class App extends ContextWrapper {

    /**
     * Cached wrapper. It is replaced rather than reused once its base context is no longer the
     * current application.
     */
    private static App instance;

    private App(IGasApplication application) {
        super(application);
    }

    /**
     * 跟随当前运行的 IGasApplication；应用对象换了（例如重新创建进程）就重新包装。
     */
    public static synchronized App getInstance() {
        IGasApplication application = IGasApplication.getInstance();
        // The check compares references, so any new application object produces a new wrapper.
        if (instance == null || instance.getBaseContext() != application) {
            instance = new App(application);
        }
        return instance;
    }

    private UserRepository userRepository() {
        // The cast always holds because the only constructor takes an IGasApplication as the base
        // context.
        return ((IGasApplication) getBaseContext()).getUserRepository();
    }

    /**
     * 当前用户，由 UserRepository 中的用户生成；未登录过时为 null。
     * 表列表与仓库中的用户共用同一个 List，对它的增删直接作用于当前用户。
     */
    public UserRelatedInfoPojo getUserRelatedInfo() {
        User user = userRepository().getUser();
        if (user == null) {
            return null;
        }
        UserRelatedInfoPojo info = new UserRelatedInfoPojo();
        info.setUserId(user.getUserId());
        info.setPhone(user.getPhone());
        info.setUserName(user.getUserName());
        info.setSex(user.getSex());
        info.setSignature(user.getSignature());
        info.setImg(user.getImg());
        info.setBalance(user.getBalance());
        info.setBlockedBalance(user.getBlockedBalance());
        info.setMeterInfo(user.getMeterInfo());
        return info;
    }

    /**
     * 把旧版取到的用户信息写回 UserRepository（内存与本地），其余字段保持原样。
     */
    public void setUserRelatedInfo(UserRelatedInfoPojo info) {
        User user = userRepository().getUser();
        if (user == null) {
            // With no stored user, a fresh User is filled and saved, so calling this before any
            // login creates the stored user. A null info throws on the first getter.
            user = new User();
        }
        // Each value is copied as it is, so a null field in the pojo replaces the stored value
        // with null.
        user.setUserId(info.getUserId());
        user.setPhone(info.getPhone());
        user.setUserName(info.getUserName());
        user.setSex(info.getSex());
        user.setSignature(info.getSignature());
        user.setImg(info.getImg());
        user.setBalance(info.getBalance());
        user.setBlockedBalance(info.getBlockedBalance());
        user.setMeterInfo(info.getMeterInfo());
        // Saved once, after all nine setters, so the repository receives one complete update.
        userRepository().saveUser(user);
    }

    public void updateDeviceNum() {
        ((IGasApplication) getBaseContext()).updateDeviceNum();
    }

    public void exitApp() {
        ((IGasApplication) getBaseContext()).exitApp();
    }
}
