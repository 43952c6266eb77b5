package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.PayChannel;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.pojo.BankCardPojo;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 用户模块Api
 */
public interface UserAPIService {

    /**
     * 用户登录
     */
    @FormUrlEncoded
    @POST("user/userRegister")
    RemoteCall<BasicResponse<User>> login(@Field("mobileNo") String mobileNo,
                                          @Field("validateCode") String vcode);

    /**
     * 修改用户信息
     */
    @Multipart
    @POST("user/modifyUser")
    RemoteCall<BasicResponse> modifyUser(@Part("userId") RequestBody userId,
                                         @Part("sex") RequestBody sex,
                                         @Part("userName") RequestBody userName,
                                         @Part("signature") RequestBody signature,
                                         @Part("file") RequestBody file);

    /**
     * 获取用户个人信息
     */
    @FormUrlEncoded
    @POST("user/getMeterAndAccountOfUser")
    RemoteCall<BasicResponse<User>> getUser(@Field("userId") String userId);

    /**
     * 提交意见反馈
     *
     * @param userId
     * @param opinion
     * @return
     */
    @FormUrlEncoded
    @POST("user/addOpinion")
    RemoteCall<BasicResponse> addOpinion(@Field("userId") String userId,
                                         @Field("content") String opinion);

    /**
     * 设置关注
     *
     * @param userId
     * @param mid
     * @return
     */
    @FormUrlEncoded
    @POST("user/setAttentionMct")
    RemoteCall<BasicResponse> setAttentionMct(@Field("userId") String userId,
                                              @Field("merchantCode") String mid);

    /**
     * 查询用户的所有关注商户
     *
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("user/selectAllAttentionedMct")
    RemoteCall<BasicResponse<List<AttentionMct>>> getUserAttentionedMcts(@Field("userId") String userId);

    /**
     * 获取可用支付渠道
     *
     * @param userId
     * @param companyCode
     * @param terminalType
     * @param bizType
     * @return
     */
    @FormUrlEncoded
    @POST("user/selectAllPaymentChannels")
    RemoteCall<BasicResponse<List<PayChannel>>> selectAllPaymentChannels(@Field("userId") String userId,
                                                                         @Field("companyCode") String companyCode,
                                                                         @Field("terminalType") String terminalType,
                                                                         @Field("bizType") String bizType);


    /**
     * 查询用户绑定的有卡银行卡
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("user/selectAllBankCard")
    RemoteCall<BasicResponse<List<BankCardPojo>>> selectAllBankCard(@Field("userId") String userId);

    // 更新推送设备号
    @FormUrlEncoded
    @POST("user/updateDeviceNum")
    RemoteCall<BasicResponse> updateDeviceNum(@Field("userId") String userId,
                                              @Field("deviceNum") String deviceNum);

    /**
     * 解绑有卡银行卡
     * @param userId
     * @param bankCardNum
     * @return
     */
    @FormUrlEncoded
    @POST("user/unbindBankCard")
    RemoteCall<BasicResponse> unbindBankCard(@Field("userId") String userId,
                                             @Field("bankCardNum") String bankCardNum);
}
