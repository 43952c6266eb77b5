/*
 * Dagger module that provides one shared OkHttp client and one Retrofit instance for the remote
 * API. Each request first passes through an interceptor that adds identity headers: an MD5
 * signature built from the configured name, password and current millisecond timestamp, the
 * logged-in user's id and the app version name. It then passes through a logging interceptor that
 * records the URL, form fields, round-trip time and response body. Retrofit uses this client, a
 * lenient Jackson mapper and RemoteCallAdapter, with the base URL taken from the "igas.server"
 * system property.
 */
package com.cymevio.igas.data.source.remote;

import android.content.Context;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.utils.LogUtil;
import com.cymevio.igas.utils.MD5Util;
import com.cymevio.igas.utils.StringUtil;
import com.cymevio.igas.utils.VersionUtil;

import dagger.Module;
import dagger.Provides;

import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

@Module
public class APIServiceModule {
    private final static String TAG = "OKHTTP3";
    /**
     * Read once when the class loads; the default URL is used when the property is unset.
     */
    private static final String BASE_URL = System.getProperty("igas.server", "http://api-server.example/");
    private final static String NAME="YOUR_API_NAME";
    private final static String PWD="YOUR_API_PASSWORD";

    /**
     * Registered after the signing interceptor, so it receives the request only after that
     * interceptor has passed it on.
     */
    private final Interceptor LOG_INTERCEPTOR = new Interceptor() {

        // Only FormBody fields are printed, one encoded "name:value" per line; any other body,
        // including a null one, logs as "NOT FormBody".
        private String requestBody2String(RequestBody requestBody) {
            String requestBodyString;
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                StringBuilder stringBuilder = new StringBuilder(formBody.size() * 16);
                for (int i = 0; i < formBody.size(); i++) {
                    stringBuilder.append(formBody.encodedName(i)).append(":").append(formBody.encodedValue(i)).append("\n");
                }
                requestBodyString = stringBuilder.toString();
            } else {
                requestBodyString = "NOT FormBody";
            }
            return requestBodyString;
        }

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request request = chain.request();

            LogUtil.e(TAG, "request: " + request.url() + "\n" + requestBody2String(request.body()));
            long t1 = System.nanoTime();
            Response response = chain.proceed(chain.request());

            long t2 = System.nanoTime();
            // string() reads and closes the whole body, so the response must be rebuilt before it
            // is returned.
            String content = response.body().string();
            // Converts nanoseconds to milliseconds; for example, 2,500,000 ns logs as 2.5ms.
            double time = (t2 - t1) / 1e6d;
            LogUtil.e(TAG, "response " + time + "ms" + " \n" + response.request().url() + "\n" + content);
            MediaType mediaType = response.body().contentType();
            // Wraps the buffered text in a fresh body with the original media type, so Retrofit's
            // converter can still read it.
            return response.newBuilder().body(ResponseBody.create(mediaType, content)).build();
        }
    };

    /**
     * Singleton scope means every consumer shares this client and its connection pool.
     */
    @Singleton
    @Provides
    OkHttpClient provideOkHttpClient(final Context context) {

        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {

                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        String sign = null;
                        Date date = new Date();
                        // The same timestamp is both signed and sent in the "timeStap" header, so
                        // the two values match.
                        String timeStamp = String.valueOf(date.getTime());
                        String clientType = "1";
                        String projectType = "M0001";

                        try {
                            sign = encode(NAME, PWD, timeStamp);
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }

                        // Falls back to an empty string when no user is stored, so the userId
                        // header is still sent.
                        String userId = "";
                        IGasApplication app = (IGasApplication)context.getApplicationContext();
                        User user = app.getUserRepository().getUser();
                        if(user!=null){
                            userId = user.getUserId();
                        }

                        String versionCode = VersionUtil.getVersionName(context);

                        // newBuilder keeps the caller's existing headers; addHeader appends these
                        // headers rather than replacing any.
                        Request request = chain.request().newBuilder()
                                .addHeader("sign", sign)
                                .addHeader("name", NAME)
                                .addHeader("timeStap", timeStamp)
                                .addHeader("version", versionCode)
                                .addHeader("clientType", clientType)
                                .addHeader("projectType", projectType)
                                .addHeader("userId", userId)
                                .build();
                        return chain.proceed(request);
                    }
                })
                .addInterceptor(LOG_INTERCEPTOR)
                .build();

        return okHttpClient;
    }

    @Singleton
    @Provides
    Retrofit provideRetrofit(OkHttpClient okHttpClient) {

        ObjectMapper objectMapper = new ObjectMapper();
        // Unknown JSON fields are ignored, and empty strings deserialize to null for object-typed
        // fields.
        objectMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        objectMapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JacksonConverterFactory.create(objectMapper))
                .addCallAdapterFactory(new RemoteCallAdapter())
                .baseUrl(BASE_URL)
                .build();

        return retrofit;
    }

    /**
     * Returns null when the name or password is null or empty. Otherwise KEY is the MD5 of both
     * strings joined in the order given by StringUtil.sortByHashCode. The array is then sorted
     * lexically in place, and the result is MD5(first + KEY + second + timestamp).
     */
    private static String encode(String name,String pwd,String timeStap)throws Exception {
        String sign = null;
        String KEY = null;
        if((name == null || name.equals("")) || (pwd == null || pwd.equals(""))){
            return null;
        }else{
            String[] xkey=StringUtil.sortByHashCode(name,pwd);
            StringBuilder keySb = new StringBuilder();
            for(String s:xkey){
                keySb.append(s);
            }
            KEY=MD5Util.getMD5Value(keySb.toString(), "UTF-8");
            // Must run after KEY is computed, because the in-place sort changes the order the key
            // was built from. For values "b" and "a", the sign input becomes "a" + KEY + "b" +
            // timestamp.
            Arrays.sort(xkey);
            StringBuilder signSb = new StringBuilder();
            signSb.append(xkey[0]).append(KEY).append(xkey[1]).append(timeStap);
            sign =MD5Util.getMD5Value(signSb.toString(), "UTF-8");
        }
        return sign;
    }
}
