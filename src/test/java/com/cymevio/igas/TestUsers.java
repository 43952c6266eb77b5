package com.cymevio.igas;

import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.Response;

/** Logs a user in through the app server stand-in with the SMS code it sent, as the login screen does. */
public final class TestUsers {
    private TestUsers() {
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static User login(String phone) {
        IGasApplication app = (IGasApplication) RuntimeEnvironment.getApplication();
        final AtomicBoolean sent = new AtomicBoolean();
        app.getRepositoriesComponent().getCommonRepository().sendShortMessage(phone, (RemoteCallback) answered(sent));
        TestServer.waitFor(sent::get);
        final AtomicBoolean loggedIn = new AtomicBoolean();
        app.getUserRepository().login(phone, TestServer.start().smsCodeSentTo(phone), (RemoteCallback) answered(loggedIn));
        TestServer.waitFor(loggedIn::get);
        return app.getUserRepository().getUser();
    }

    private static RemoteCallback<Object> answered(final AtomicBoolean done) {
        return new RemoteCallback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                done.set(true);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                throw new AssertionError(t);
            }

            @Override
            public void onNetworkError(Call<Object> call, IOException e) {
                throw new AssertionError(e);
            }
        };
    }
}
