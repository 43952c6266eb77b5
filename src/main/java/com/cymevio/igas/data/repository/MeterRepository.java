/*
 * Gives the rest of the app one entry point for meter work. Most public methods pass their
 * arguments unchanged to a MeterAPIService method, enqueue that call with the caller's
 * RemoteCallback and return the same RemoteCall, so results reach the caller only through the
 * callback. Four methods instead read or change flags through MeterDataSource, and the constructor
 * calls isFristBindMeter on it once before any other method can run. readMeterByUser is the one
 * method that builds its own request, turning the reading and an optional photo into OkHttp
 * request bodies, with guessMimeType choosing the photo's content type.
 */
package com.cymevio.igas.data.repository;

import com.cymevio.igas.data.model.BillInfo;
import com.cymevio.igas.data.model.Debt;
import com.cymevio.igas.data.model.SeltazaOrder;
import com.cymevio.igas.data.model.ICLadderPriceList;
import com.cymevio.igas.data.model.IOTLadderPriceList;
import com.cymevio.igas.data.model.Meter;
import com.cymevio.igas.data.model.PriceCount;
import com.cymevio.igas.data.model.ServiceReqInfo;
import com.cymevio.igas.data.source.local.MeterDataSource;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.MeterAPIService;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.IOTLadderPriceListPojo;
import com.cymevio.igas.pojo.IotDetailInfoPojo;
import com.cymevio.igas.pojo.UseGasInfoPojo;

import java.io.File;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Meter repository used by all meter types and all meter related business.
 * It uses the local data source and the remote data source.
 */
public class MeterRepository {


    /**
     * Set by the injector through the constructor; every remote method asks it for a call on each
     * invocation and keeps no result here.
     */
    private final MeterAPIService meterAPIService;
    /**
     * Flag store behind the first-bind and meter-manager methods; the constructor also calls it
     * once.
     */
    private final MeterDataSource meterDataSource;
    private IOTLadderPriceListPojo iotLadderPriceListPojo;

    /**
     * Dagger builds this through MeterRepository_Factory, which supplies both arguments;
     * isFristBindMeter runs at every construction, so each new repository touches the data source
     * once before use.
     */
    @Inject
    public MeterRepository(MeterAPIService meterAPIService, MeterDataSource meterDataSource) {
        this.meterAPIService = meterAPIService;
        this.meterDataSource = meterDataSource;
        this.meterDataSource.isFristBindMeter();
    }

    /**
     * The four query strings go to the service in the same order they arrive; the call is already
     * enqueued with callback when it is returned.
     */
    public RemoteCall<BasicResponse<List<Meter>>> getMeterInfo(String companyCode, String searchType, String no, String meterType,
                                                               RemoteCallback<BasicResponse<List<Meter>>> callback) {
        RemoteCall<BasicResponse<List<Meter>>> call = meterAPIService.getMeterInfo(companyCode, searchType, no, meterType);
        call.enqueue(callback);
        return call;
    }

    /**
     * Passes back the String the data source reports; unlike isFirstOpenMeterManager it is not a
     * boolean, so callers work with the text.
     */
    public String GetIsFirstBindMeter() {
        return meterDataSource.getIsFristBindMeter();
    }

    /**
     * Makes the same data-source call the constructor already makes, so callers can repeat it
     * after construction.
     */
    public void IsFirstBindMeter() {
        meterDataSource.isFristBindMeter();
    }

    /**
     * Read here and cleared through setFirstOpenMeterManagerFalse; both go straight to
     * MeterDataSource with no copy kept in this class.
     */
    public boolean isFirstOpenMeterManager() {
        return meterDataSource.isFirstOpenMeterManager();
    }

    public void setFirstOpenMeterManagerFalse() {
        meterDataSource.setFirstOpenMeterManagerFalse();
    }

    /**
     * The reply type is a bare BasicResponse, so the callback gets no typed payload.
     */
    public RemoteCall<BasicResponse> bindMeter(String appMeterId, String userId, String nickName,
                                               String merchantCode, RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = meterAPIService.bindMeter(appMeterId, userId, nickName, merchantCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * money is forwarded as the caller's String with no parsing or rounding here; the reply is
     * read as Debt.
     */
    public RemoteCall<BasicResponse<Debt>> reVerification(String archivesCode, String money,
                                                          RemoteCallback<BasicResponse<Debt>> callback) {
        RemoteCall<BasicResponse<Debt>> call = meterAPIService.reVerification(archivesCode, money);
        call.enqueue(callback);
        return call;
    }

    /**
     * All eight values are Strings passed in declaration order, so swapping two arguments still
     * compiles but sends the wrong fields.
     */
    public RemoteCall<BasicResponse> workOrderCreate(String workOrderContent, String workOrderTitle,
                                                     String workorderType, String userName, String userNo,
                                                     String address, String mobilePhone, String companyCode,
                                                     RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = meterAPIService.workOrderCreate(workOrderContent, workOrderTitle,
                workorderType, userName, userNo, address, mobilePhone, companyCode);
        call.enqueue(callback);
        return call;
    }

    public RemoteCall<BasicResponse<List<ServiceReqInfo>>> workOrderQuery(String merchantCode,
                                                                           RemoteCallback<BasicResponse<List<ServiceReqInfo>>> callback) {
        RemoteCall<BasicResponse<List<ServiceReqInfo>>> call = meterAPIService.workOrderQuery(merchantCode);

        call.enqueue(callback);
        return call;
    }

    /**
     * userNo and merchantCode are forwarded unchanged; the reply is read as BillInfo.
     */
    public RemoteCall<BasicResponse<BillInfo>> queryBillInfo(String userNo, String merchantCode,
                                                             RemoteCallback<BasicResponse<BillInfo>> callback) {
        RemoteCall<BasicResponse<BillInfo>> call = meterAPIService.queryBillInfo(userNo, merchantCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * purchaseGas is forwarded as text with no range check here; the reply is read as
     * SeltazaOrder.
     */
    public RemoteCall<BasicResponse<SeltazaOrder>> orderSeltazaMeter(String userNo, String readCardId,
                                                                   String appMeterId, String purchaseGas,
                                                                   String cardNo, RemoteCallback<BasicResponse<SeltazaOrder>> callback) {
        RemoteCall<BasicResponse<SeltazaOrder>> call = meterAPIService.orderSeltazaMeter(userNo, readCardId, appMeterId, purchaseGas, cardNo);
        call.enqueue(callback);
        return call;

    }

    /**
     * Builds up to three request bodies, any of which can be null: the photo when pic is null or
     * missing on disk, and each text part when its string is null. The service then receives null,
     * not an empty body.
     */
    public RemoteCall<BasicResponse> readMeterByUser(String appMeterId, String meterNowReading,
                                                     File pic, String fileKey,
                                                     RemoteCallback<BasicResponse> callback) {
        // Remains null unless the photo branch below runs.
        RequestBody presureImgBody = null;

        // The picture is sent as a multipart part only when the file exists
        if (pic != null && pic.exists()) {
            // Wraps the single file part in a multipart body of its own; this body, not the bare
            // file, is what the service receives as the photo.
            MultipartBody.Builder builder = new MultipartBody.Builder();
            String filename = pic.getName();
            // guessMimeType looks up the type from the file name only; a name the platform map
            // does not recognise gets application/octet-stream.
            RequestBody body = RequestBody.create(MediaType.parse(guessMimeType(filename)), pic);
            // For fileKey "img" and a file named reading.jpg, the header reads form-data;
            // name="img"; filename="reading.jpg".
            builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + fileKey + "\"; filename=\"" + filename + "\""), body);
            presureImgBody = builder.build();
        }
        // A null string gives a null body; RequestBody.create with a null media type encodes the
        // text as UTF-8 and sends no Content-Type.
        RequestBody appMeterIdBody = appMeterId == null ? null : RequestBody.create(null, appMeterId);
        RequestBody meterNowReadingBody = meterNowReading == null ? null : RequestBody.create(null, meterNowReading);
        RemoteCall<BasicResponse> call = meterAPIService.readMeterByUser(appMeterIdBody, meterNowReadingBody, presureImgBody);
        call.enqueue(callback);
        return call;
    }

    /**
     * userId and appMeterId are forwarded in that order; this order is shared with setDefualt.
     */
    public RemoteCall<BasicResponse> unBindedMeter(String userId, String appMeterId,
                                                   RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = meterAPIService.unBindedMeter(userId, appMeterId);
        call.enqueue(callback);
        return call;
    }

    public RemoteCall<BasicResponse> setDefualt(String userId, String appMeterId,
                                                RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = meterAPIService.setDefualt(userId, appMeterId);
        call.enqueue(callback);
        return call;
    }

    /**
     * The single appMeterId string is forwarded as given; getIotDetailInfo calls this same service
     * method.
     */
    public RemoteCall<BasicResponse<List<IotDetailInfoPojo>>> getIotMeters(String appMeterId,
                                                                           RemoteCallback<BasicResponse<List<IotDetailInfoPojo>>> callback) {
        RemoteCall<BasicResponse<List<IotDetailInfoPojo>>> call = meterAPIService.getIotMeters(appMeterId);
        call.enqueue(callback);
        return call;


    }

    /**
     * cityCode and mobile are forwarded unchanged; the reply is a list, so one mobile number may
     * return several meters.
     */
    public RemoteCall<BasicResponse<List<Meter>>> getMeterByMobile(String cityCode, String mobile,
                                                                   RemoteCallback<BasicResponse<List<Meter>>> callback) {
        RemoteCall<BasicResponse<List<Meter>>> call = meterAPIService.getMeterByMobile(cityCode, mobile);
        call.enqueue(callback);
        return call;

    }

    //月用气量
    public RemoteCall<BasicResponse<UseGasInfoPojo>> getMonthUsage(String companyCode, String userNo,
                                                                   RemoteCallback<BasicResponse<UseGasInfoPojo>> callback) {
        // Shares UseGasInfoPojo as its reply type with getDayUsage; the two differ only in the
        // service method they call.
        RemoteCall<BasicResponse<UseGasInfoPojo>> call = meterAPIService.getMonthUsage(companyCode, userNo);
        call.enqueue(callback);
        return call;
    }


    //日用气量

    public RemoteCall<BasicResponse<UseGasInfoPojo>> getDayUsage(String companyCode, String userNo,
                                                                 RemoteCallback<BasicResponse<UseGasInfoPojo>> callback) {
        RemoteCall<BasicResponse<UseGasInfoPojo>> call = meterAPIService.getDayUsage(companyCode, userNo);
        call.enqueue(callback);
        return call;
    }


    /**
     * 获取 IOT 表阶梯价
     *
     * @param archivesCode
     * @param callback
     * @return
     */
    public RemoteCall<BasicResponse<IOTLadderPriceList>> getIotLadderPrice(String archivesCode, RemoteCallback<BasicResponse<IOTLadderPriceList>> callback) {
        // Only archivesCode identifies the meter here, whereas the IC variant below takes a
        // household number plus a merchant code.
        RemoteCall<BasicResponse<IOTLadderPriceList>> call = meterAPIService.getIotLadderPrice(archivesCode);
        call.enqueue(callback);
        return call;
    }

    /**
     * 此接口为IC卡表阶梯价格查询
     */
    public RemoteCall<BasicResponse<ICLadderPriceList>> getICLadderPrice(String householdNum, String merchantCode, RemoteCallback<BasicResponse<ICLadderPriceList>> callback) {
        RemoteCall<BasicResponse<ICLadderPriceList>> call = meterAPIService.getICLadderPrice(householdNum, merchantCode);
        call.enqueue(callback);
        return call;
    }


    /**
     * IC (气表) 购气前信息
     */
    public RemoteCall<BasicResponse<PriceCount>> getPriceCount(String householdNum, String merchantCode, String purchases, RemoteCallback<BasicResponse<PriceCount>> callback) {
        // purchases is forwarded as text; the quote comes back in PriceCount through the callback.
        RemoteCall<BasicResponse<PriceCount>> call = meterAPIService.getPriceCount(householdNum, merchantCode, purchases);
        call.enqueue(callback);
        return call;
    }

    /**
     * Parameter order here is appMeterId, nickName, userId, which differs from bindMeter's
     * appMeterId, userId, nickName, so callers must follow this signature.
     */
    public RemoteCall<BasicResponse> updateNickname(String appMeterId, String nickName, String userId,
                                                    RemoteCallback<BasicResponse> callback) {
        RemoteCall<BasicResponse> call = meterAPIService.updateNickname(appMeterId, nickName, userId);
        call.enqueue(callback);
        return call;
    }


    /**
     * IC 卡写卡过程中各环节上报
     *
     * @param transactionBatchNum
     * @param cardType
     * @param step
     * @param status
     * @param message
     * @param callback
     */
    public RemoteCall<BasicResponse> icWriteCardRecord(String transactionBatchNum, String cardType, String step,
                                                       String status, String message, RemoteCallback<BasicResponse> callback) {
        // All five report fields are forwarded as Strings in this order, and every one of them
        // goes to the server.
        RemoteCall<BasicResponse> call = meterAPIService.icWriteCardRecord(transactionBatchNum, cardType, step, status, message);
        call.enqueue(callback);
        return call;
    }


    /**
     * Sends the request through meterAPIService.getIotMeters, the same call getIotMeters uses,
     * passing appMeterIds as its one argument.
     */
    public RemoteCall<BasicResponse<List<IotDetailInfoPojo>>> getIotDetailInfo(String appMeterIds,RemoteCallback<BasicResponse<List<IotDetailInfoPojo>>> callback) {
        RemoteCall<BasicResponse<List<IotDetailInfoPojo>>> call = meterAPIService.getIotMeters(appMeterIds);
        call.enqueue(callback);
        return call;

    }


    /**
     * Receives a bare file name from readMeterByUser; URLConnection's shared FileNameMap maps it
     * by extension and returns null for names it does not know, and that null is replaced by the
     * generic binary type.
     */
    private static String guessMimeType(String path) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        String contentTypeFor = fileNameMap.getContentTypeFor(path);
        if (contentTypeFor == null) {
            contentTypeFor = "application/octet-stream";
        }
        return contentTypeFor;
    }
}
