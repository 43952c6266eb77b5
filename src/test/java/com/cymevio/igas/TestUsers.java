package com.cymevio.igas;

import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Response;

/** Logs a user in through the app server stand-in with the SMS code it sent, as the login screen does. */
public final class TestUsers {
    private TestUsers() {
    }

    public static User login(String phone) {
        IGasApplication app = (IGasApplication) RuntimeEnvironment.getApplication();
        TestUsers.<BasicResponse>await(sent -> app.getRepositoriesComponent().getCommonRepository().sendShortMessage(phone, sent));
        UserRepository users = app.getUserRepository();
        TestUsers.<BasicResponse<User>>await(loggedIn -> users.login(phone, TestServer.start().smsCodeSentTo(phone), loggedIn));
        return users.getUser();
    }

    /** Sends one request through the app's repositories and answers the body of its response. */
    @SuppressWarnings("unchecked")
    public static <T> T await(Consumer<RemoteCallback<T>> request) {
        final AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new RemoteCallback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                answer.set(response.body());
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                answer.set(t);
            }

            @Override
            public void onNetworkError(Call<T> call, IOException e) {
                answer.set(e);
            }
        });
        TestServer.waitFor(() -> answer.get() != null);
        if (answer.get() instanceof Throwable) {
            throw new AssertionError((Throwable) answer.get());
        }
        return (T) answer.get();
    }
}
