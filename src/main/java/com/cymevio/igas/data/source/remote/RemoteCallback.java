package com.cymevio.igas.data.source.remote;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;

/**
 * Customize remote callback
 * Add ${@link RemoteCallback#onNetworkError(Call, IOException)} method
 */
public interface RemoteCallback<T> extends Callback<T> {
    /**
     * Called only for IOExceptions (a failed connection), on the callback executor. Other failures
     * arrive in onFailure.
     */
    void onNetworkError(Call<T> call, IOException e);
}
