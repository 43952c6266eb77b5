/*
 * Keeps the current user in memory and in local storage, and wraps the user-related remote calls.
 * The constructor loads the stored user and applies the stored login flag to it. After that,
 * saveUser, a successful refreshUser and a successful login each replace the in-memory user and
 * write it to storage, so getUser returns whatever was last loaded or saved. Each remote method
 * gets a RemoteCall from UserAPIService, enqueues it with a callback and returns that same call.
 * updateDeviceNum sends the device token last given to setDeivceToken.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.PayChannel;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.source.local.UserLocalDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.data.source.remote.UserAPIService;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.pojo.BankCardPojo;

import java.io.File;
import java.io.IOException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 用户数据仓库
 */
public class UserRepository {
    /**
     * 保存着当前用户
     */
    private static User user;

    /**
     * 网络服务
     */
    private final UserAPIService userAPIService;

    /**
     * 本地数据
     */
    private final UserLocalDataSource userLocalDataSource;


    /**
     * 设备令牌
     */
    private String deivceToken;

    /**
     * The stored user is read once here, but user is static, so building another repository
     * reloads it from local storage for every instance.
     */
    @Inject
    public UserRepository(UserAPIService userAPIService, UserLocalDataSource userLocalDataSource) {
        this.userAPIService = userAPIService;
        this.userLocalDataSource = userLocalDataSource;
        user = userLocalDataSource.readUser();
        if (user != null) {
            // The login flag is stored apart from the user record, so it is copied onto the loaded
            // user here. If no user is stored, this is skipped and getUser returns null.
            user.setIsLogin(userLocalDataSource.isLogin());
        }
        // Until setDeivceToken is called, updateDeviceNum sends this empty token.
        deivceToken = "";
    }

    /**
     * 获取当前用户信息
     * 数据仓库将数据缓存在内存和本地 提供效率
     *
     * @return
     */
    public User getUser() {
        // Returns the shared static user without reading storage.
        return user;
    }

    /**
     * 保存用户
     *
     * @param user
     */
    public void saveUser(User user) {
        // Memory is updated before storage, so getUser returns the new user at once, in every
        // instance because the field is static.
        this.user = user;
        userLocalDataSource.saveUser(user);
    }

    /**
     * 根据userId刷新用户
     *
     * @param userId
     * @return
     */
    public RemoteCall<BasicResponse<User>> refreshUser(String userId, RemoteCallback<BasicResponse<User>> callback) {
        // The caller's callback is wrapped so that the cache is updated before the caller is
        // notified.
        RemoteCall<BasicResponse<User>> call = userAPIService.getUser(userId);
        call.enqueue(new RemoteCallback<BasicResponse<User>>() {
            @Override
            public void onResponse(Call<BasicResponse<User>> call, Response<BasicResponse<User>> response) {
                // The cache is replaced only when both the HTTP status and the body's own success
                // flag report success. Otherwise the cached user is kept and the response still
                // goes to the caller.
                if (response.isSuccessful() && response.body().isSuccess()) {
                    User newUser = response.body().getResult();
                    userLocalDataSource.saveUser(newUser);
                    UserRepository.this.user = newUser;
                }

                // Runs for every response, successful or not, after any cache update, so the
                // callback can already read the new user through getUser.
                callback.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<BasicResponse<User>> call, Throwable t) {
                // Failures and network errors pass straight through and leave the cached user
                // untouched.
                callback.onFailure(call, t);
            }

            @Override
            public void onNetworkError(Call<BasicResponse<User>> call, IOException e) {
                callback.onNetworkError(call, e);
            }
        });

        // The returned call is the same one that was enqueued.
        return call;
    }

    /**
     * 登陆
     *
     * @param phone
     * @param smsCode
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse<User>> login(String phone, String smsCode, RemoteCallback<BasicResponse<User>> callback) {
        RemoteCall<BasicResponse<User>> call = userAPIService.login(phone, smsCode);
        call.enqueue(new RemoteCallback<BasicResponse<User>>() {
            @Override
            public void onResponse(Call<BasicResponse<User>> call, Response<BasicResponse<User>> response) {
                // On success the returned user is completed with the phone passed in and a true
                // login flag, then persisted and cached. On failure nothing local changes.
                if (response.isSuccessful() && response.body().isSuccess()) {

                    User newUser = response.body().getResult();
                    newUser.setPhone(phone);
                    newUser.setIsLogin(true);
                    // The login flag is persisted separately from the user record; the constructor
                    // reads it back through isLogin on the next start.
                    userLocalDataSource.modifyLoginState(true);

                    userLocalDataSource.saveUser(newUser);
                    UserRepository.this.user = newUser;
                }

                callback.onResponse(call, response);
            }

            @Override
            public void onNetworkError(Call call, IOException ex) {
                callback.onNetworkError(call, ex);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                callback.onFailure(call, t);
            }
        });
        return call;
    }

    /**
     * 绑定deviceNum；
     *
     * @param userId
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse> updateDeviceNum(String userId, RemoteCallback<BasicResponse> callback) {
        // Sends the token last stored by setDeivceToken, or "" if none was set.
        RemoteCall<BasicResponse> call = userAPIService.updateDeviceNum(userId, deivceToken);
        call.enqueue(callback);
        return call;
    }

    /**
     * 获取用户关注的商户信息
     *
     * @param userid
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse<List<AttentionMct>>> getUserAttentionedMcts(String userid, RemoteCallback<BasicResponse<List<AttentionMct>>> callback) {
        // Like the other pass-through methods, the caller's callback is enqueued unchanged and
        // nothing is cached.
        RemoteCall<BasicResponse<List<AttentionMct>>> call = userAPIService.getUserAttentionedMcts(userid);
        call.enqueue(callback);
        return call;
    }

    /**
     * 关注商户
     *
     * @param userId
     * @param mctCode
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse> setAttentionMct(String userId, String mctCode, RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = userAPIService.setAttentionMct(userId, mctCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 用户意见反馈
     *
     * @param userId
     * @param opinionContent
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse> addOpinion(String userId, String opinionContent, RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = userAPIService.addOpinion(userId, opinionContent);
        call.enqueue(callback);
        return call;
    }

    /**
     * @param entId
     * @param city
     * @param accountType
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse<List<PayChannel>>> selectAllPaymentChannels(
            String entId, String city, String accountType, String payType,
            RemoteCallback<BasicResponse<List<PayChannel>>> callback) {
        // All four filters go to the service exactly as given.
        RemoteCall<BasicResponse<List<PayChannel>>> call = userAPIService
                .selectAllPaymentChannels(entId, city, accountType, payType);
        call.enqueue(callback);
        return call;
    }

    /**
     * 查询用户的银行卡信息
     *
     * @param userId
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse<List<BankCardPojo>>> selectAllBankCard(String userId, RemoteCallback<BasicResponse<List<BankCardPojo>>> callback) {
        RemoteCall<BasicResponse<List<BankCardPojo>>> call = userAPIService.selectAllBankCard(userId);
        call.enqueue(callback);
        return call;
    }

    public RemoteCall<BasicResponse> unbindBankCard(String accountId, String bankCardId, RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = userAPIService.unbindBankCard(accountId, bankCardId);
        call.enqueue(callback);
        return call;
    }

    /**
     * 修改用户昵称和签名
     *
     * @param userId
     * @param newUserName   用户
     * @param newSignature  签名
     * @param localAvatorPath
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse> modifyUser(String userId, String sex, String newUserName, String newSignature, File localAvatorPath, String localAvatorKey, RemoteCallback<BasicResponse> callback) {

        RequestBody avatorRq = null;

        // The avatar part is built only when a file is given and exists on disk. Otherwise
        // avatorRq stays null and is passed as null.
        if (localAvatorPath != null && localAvatorPath.exists()) {

            MultipartBody.Builder builder = new MultipartBody.Builder();
            String fileName = localAvatorPath.getName();
            // The media type comes from the file name. A name the platform map knows gets its
            // mapped type, and any other falls back to application/octet-stream.
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileName)), localAvatorPath);
            // The part is named by localAvatorKey and carries the file's own name. For example,
            // key "avatar" and file "me.jpg" give form-data; name="avatar"; filename="me.jpg".
            builder.addPart(Headers.of("Content-Disposition",
                    "form-data; name=\"" + localAvatorKey + "\"; filename=\"" + fileName + "\""), fileBody);
            avatorRq = builder.build();
        }
        // Each text field becomes a body with no media type, and a null argument stays null rather
        // than becoming an empty body.
        RequestBody userIdRq = userId == null ? null : RequestBody.create(null, userId);
        RequestBody sexRq = sex == null ? null : RequestBody.create(null, sex);
        RequestBody newUserNameRq = newUserName == null ? null : RequestBody.create(null, newUserName);
        RequestBody newSignatureRq = newSignature == null ? null : RequestBody.create(null, newSignature);
        RemoteCall<BasicResponse> call = userAPIService.modifyUser(userIdRq, sexRq, newUserNameRq, newSignatureRq, avatorRq);
        call.enqueue(callback);
        return call;
    }

    /**
     * Looks the name up in the JVM's file name map, which matches on the extension.
     */
    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();

        String contentTypeFor = fileNameMap.getContentTypeFor(path);

        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }

        return contentTypeFor;
    }


    /**
     * Writes only the stored flag; the isLogin value on the cached user is not changed here.
     */
    public void changeLoginState(boolean isLogin) {
        userLocalDataSource.modifyLoginState(isLogin);
    }

    /**
     * The stored login flag (the one changeLoginState writes)
     */
    public boolean isLogin() {
        // Reads storage on every call instead of the cached user's flag.
        return userLocalDataSource.isLogin();
    }

    public void setDeivceToken(String deviceNum) {
        // Null is stored as "" so updateDeviceNum never sends a null token.
        this.deivceToken = (deviceNum == null ? "" : deviceNum);
    }
}
