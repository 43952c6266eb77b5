package com.cymevio.igas;

import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

import static org.junit.Assert.assertTrue;

/**
 * A logged-in user for screen tests: logs in through the stand-in (SMS code, then UserRepository.login) and sets the
 * user up through the app's own repositories (following a company, binding a meter).
 */
public final class TestUsers {

    /**
     * Adapts a repository call that takes a callback, so await can pass in its own collector.
     */
    public interface Sender<T> {
        void send(RemoteCallback<BasicResponse<T>> callback);
    }

    private static IGasApplication app() {
        return (IGasApplication) RuntimeEnvironment.getApplication();
    }

    /** Runs one repository call against the stand-in and returns its answer. */
    public static <T> BasicResponse<T> await(Sender<T> sender) {
        // Holds either the body or the Throwable of a failure, hence Object.
        final AtomicReference<Object> answer = new AtomicReference<>();
        sender.send(new RemoteCallback<BasicResponse<T>>() {
            @Override
            public void onResponse(Call<BasicResponse<T>> call, Response<BasicResponse<T>> response) {
                // A null body stores nothing, so the wait times out instead of passing.
                answer.set(response.body());
            }

            @Override
            public void onFailure(Call<BasicResponse<T>> call, Throwable t) {
                answer.set(t);
            }

            @Override
            public void onNetworkError(Call<BasicResponse<T>> call, IOException e) {
                answer.set(e);
            }
        });
        TestServer.waitFor(() -> answer.get() != null);
        // A failure arrives as its exception and fails here, with that exception's text as the
        // message.
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof BasicResponse);
        @SuppressWarnings("unchecked")
        BasicResponse<T> response = (BasicResponse<T>) answer.get();
        return response;
    }

    /** Logs this phone in with the SMS code the stand-in sent it. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static User login(String phone) {
        // The raw cast bridges the callback to the type sendShortMessage takes. Only arrival of an
        // answer is awaited; success is not checked.
        await(callback -> app().getRepositoriesComponent().getCommonRepository()
                .sendShortMessage(phone, (RemoteCallback) callback));
        String code = TestServer.start().smsCodeSentTo(phone);
        assertTrue(await((Sender<User>) callback -> app().getUserRepository().login(phone, code, callback)).isSuccess());
        // Returns the repository's stored user after login, not the login body.
        return app().getUserRepository().getUser();
    }

    /** Logs in, follows a gas company and reloads the user. */
    public static User loginFollowing(String phone, String merchantCode) {
        login(phone);
        return follow(merchantCode);
    }

    /** The logged-in user follows a gas company; the user is reloaded. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static User follow(String merchantCode) {
        // Needs a logged-in user, since getUser() is used without a check.
        String userId = app().getUserRepository().getUser().getUserId();
        assertTrue(await(callback -> app().getUserRepository().setAttentionMct(userId, merchantCode,
                (RemoteCallback) callback)).isSuccess());
        // Reloaded so the returned user reflects the follow.
        return refresh();
    }

    /** Binds a meter to the logged-in user and reloads the user. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static User bind(String appMeterId, String nickName, String merchantCode) {
        String userId = app().getUserRepository().getUser().getUserId();
        assertTrue(await(callback -> app().getRepositoriesComponent().getMeterRepository().bindMeter(appMeterId,
                userId, nickName, merchantCode, (RemoteCallback) callback)).isSuccess());
        return refresh();
    }

    /** Reloads the logged-in user from the stand-in (user/getMeterAndAccountOfUser). */
    public static User refresh() {
        String userId = app().getUserRepository().getUser().getUserId();
        assertTrue(await((Sender<User>) callback -> app().getUserRepository().refreshUser(userId, callback)).isSuccess());
        return app().getUserRepository().getUser();
    }
}
