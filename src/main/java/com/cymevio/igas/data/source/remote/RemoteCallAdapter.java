/*
 * Retrofit call-adapter factory that lets service interfaces declare RemoteCall return types. It
 * wraps each Retrofit Call in a RemoteCall bound to Retrofit's callback executor, and those
 * interfaces can only be created when it is registered on the Retrofit builder.
 */
package com.cymevio.igas.data.source.remote;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * {@link RemoteCall} adapter
 */
public class RemoteCallAdapter extends CallAdapter.Factory {
    @Override
    public CallAdapter<?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null tells Retrofit that this factory does not handle the type, so Retrofit
        // asks the next factory.
        if (getRawType(returnType) != RemoteCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            throw new IllegalStateException(
                    "RemoteCall must have generic type (e.g., RemoteCall<ResponseBody>)");
        }
        // For RemoteCall<BasicResponse<User>> this is BasicResponse<User>, the type the converter
        // parses the response body into.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        final Executor callbackExecutor = retrofit.callbackExecutor();
        // RemoteCall needs an executor to deliver every result, so a missing one fails here at
        // adapter lookup.
        if (callbackExecutor == null) {
            throw new IllegalStateException("callbackExecutor must not be null");
        }
        return new CallAdapter<RemoteCall<?>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public <T> RemoteCall<T> adapt(Call<T> call) {
                return new RemoteCall<>(call, callbackExecutor);
            }
        };
    }
}
