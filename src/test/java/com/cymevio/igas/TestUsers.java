package com.cymevio.igas;

import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.pojo.AttentionMct;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;

/**
 * A logged-in user for screen tests: logs in through the stand-in (the SMS code it sent, then login).
 */
public final class TestUsers {

    public static User login(String phone) {
        IGasApplication app = IGasApplication.getInstance();
        await(callback -> app.getRepositoriesComponent().getCommonRepository().sendShortMessage(phone, callback));
        String code = TestServer.start().smsCodeSentTo(phone);
        await(callback -> app.getUserRepository().login(phone, code, callback));
        return app.getUserRepository().getUser();
    }

    /** The user as the stand-in answers user/getMeterAndAccountOfUser now; the app keeps it too. */
    public static User refresh() {
        IGasApplication app = IGasApplication.getInstance();
        await(callback -> app.getUserRepository().refreshUser(app.getUserRepository().getUser().getUserId(), callback));
        return app.getUserRepository().getUser();
    }

    /** Marks the logged-in user as following this gas company, in the app only (following is another job's path). */
    public static User follow(String merchantCode) {
        User user = IGasApplication.getInstance().getUserRepository().getUser();
        AttentionMct mct = new AttentionMct();
        mct.setMerchantCode(merchantCode);
        user.setAttentionMct(mct);
        IGasApplication.getInstance().getUserRepository().saveUser(user);
        return user;
    }

    interface Sender {
        void send(RemoteCallback callback);
    }

    @SuppressWarnings("unchecked")
    private static void await(Sender sender) {
        final AtomicReference<Object> answer = new AtomicReference<>();
        sender.send(new RemoteCallback() {
            @Override
            public void onResponse(Call call, Response response) {
                answer.set(response.body());
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                answer.set(t);
            }

            @Override
            public void onNetworkError(Call call, IOException e) {
                answer.set(e);
            }
        });
        TestServer.waitFor(() -> answer.get() != null);
        if (!(answer.get() instanceof BasicResponse) || !((BasicResponse) answer.get()).isSuccess()) {
            throw new AssertionError("stand-in answered " + answer.get());
        }
    }
}
