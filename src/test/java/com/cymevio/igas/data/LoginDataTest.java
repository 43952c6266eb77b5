package com.cymevio.igas.data;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.repository.CommonRepository;
import com.cymevio.igas.data.repository.UserRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import retrofit2.Call;
import retrofit2.Response;
import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginDataTest {
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    private static <T> BasicResponse<T> await(Sender<T> sender) {
        final AtomicReference<Object> answer = new AtomicReference<>();
        sender.send(new RemoteCallback<BasicResponse<T>>() {
            @Override
            public void onResponse(Call<BasicResponse<T>> call, Response<BasicResponse<T>> response) {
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
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof BasicResponse);
        @SuppressWarnings("unchecked")
        BasicResponse<T> response = (BasicResponse<T>) answer.get();
        return response;
    }

    interface Sender<T> {
        void send(RemoteCallback<BasicResponse<T>> callback);
    }

    @Test
    public void smsCodeLogsInAndWrongCodeIsRefused() {
        IGasApplication app = (IGasApplication) RuntimeEnvironment.getApplication();
        CommonRepository common = app.getRepositoriesComponent().getCommonRepository();
        UserRepository users = app.getUserRepository();
        assertNull(users.getUser());

        BasicResponse sent = await(callback -> common.sendShortMessage("13800000001", (RemoteCallback) callback));
        assertTrue(sent.isSuccess());
        String code = server.smsCodeSentTo("13800000001");
        assertNotNull(code);

        String wrong = code.equals("000000") ? "000001" : "000000";
        BasicResponse<User> refused = await(callback -> users.login("13800000001", wrong, callback));
        assertFalse(refused.isSuccess());
        assertEquals("验证码错误", refused.getMessage());
        assertNull(users.getUser());

        BasicResponse<User> loggedIn = await(callback -> users.login("13800000001", code, callback));
        assertTrue(loggedIn.isSuccess());
        User user = users.getUser();
        assertEquals("13800000001", user.getPhone());
        assertNotNull(user.getUserId());
    }
}
