/*
 * Declares the Retrofit endpoints for red packets: querying a user's red packets by mobile number
 * and status, fetching pop-up activities for a city and organisation, and recording or removing a
 * share entry for an activity. Each is a form-URL-encoded POST wrapped in a RemoteCall.
 * removeShareHistory returns a raw BasicResponse, so its caller gets no typed payload.
 */
package com.cymevio.igas.data.source.remote;

import com.cymevio.igas.data.model.AddShareHistoryResult;
import com.cymevio.igas.data.model.RedPacketPopActivity;
import com.cymevio.igas.pojo.RedEnvelopePojo;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 红包Api
 */
public interface RedPacketAPIService {

    /**
     * Sends the mobile number and a status filter as the string fields userMobile and
     * redPackStatus, and parses the reply into a list of RedEnvelopePojo.
     */
    @FormUrlEncoded
    @POST("redpack/queryRedPack")
    RemoteCall<BasicResponse<List<RedEnvelopePojo>>> queryRedPack(@Field("userMobile") String userMobile,
                                                                  @Field("redPackStatus") String redPackStatus);

    /**
     * 获取弹窗动态
     * @param cityCode
     * @param orgCode
     * @return
     */
    @FormUrlEncoded
    @POST("redpack/activity/get")
    RemoteCall<BasicResponse<List<RedPacketPopActivity>>> getRedPacketPopup(@Field("cityCode") String cityCode,
                                                                            @Field("orgCode") String orgCode);

    /**
     * 保存动态点击记录
     * @param activityId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("redpack/activity/addShareHistory")
    RemoteCall<BasicResponse<AddShareHistoryResult>> addShareHistory(@Field("activityId") String activityId,
                                                                     @Field("userId") String userId);

    /**
     * 活动分享失败，删除当前记录
     * @param activityId
     * @param userId
     * @return
     */
    @FormUrlEncoded
    @POST("redpack/activity/removeShareHistory")
    RemoteCall<BasicResponse> removeShareHistory(@Field("activityId") String activityId,
                                                 @Field("userId") String userId);
}
