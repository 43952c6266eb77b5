/*
 * Walks LoginActivity through an SMS login against TestServer. With no phone, the code button is
 * disabled and login shows a validation toast. Once a phone is entered, a code is sent and read
 * back from the server through smsCodeSentTo. A wrong code shows an error toast and starts no
 * screen, while the right code starts HomeActivity and finishes the login screen.
 */
package com.cymevio.igas.home;

import android.widget.EditText;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.Toasts;
import com.cymevio.igas.mvp.HomeActivity;
import com.cymevio.igas.mvp.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stub.server.AppServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** J3 log in with a phone number and the SMS code the stand-in sent. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept from startServer so that the test can read the code the server issued.
     */
    private static AppServer server;

    @BeforeClass
    public static void startServer() {
        server = TestServer.start();
    }

    @Test
    public void smsCodeLogsInAndReachesHome() {
        String phone = "13900000003";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phoneEt = (EditText) login.findViewById(R.id.loginPhoneEt);
        EditText codeEt = (EditText) login.findViewById(R.id.loginCheckwordEt);
        TextView sendTv = (TextView) login.findViewById(R.id.loginGetCheckwordTv);

        // an empty phone asks for no code and cannot log in
        assertFalse(sendTv.isEnabled());
        login.findViewById(R.id.loginButtonLL).performClick();
        assertEquals(login.getString(R.string.account_phone_validate_retry), Toasts.latest());

        phoneEt.setText(phone);
        assertTrue(sendTv.isEnabled());
        sendTv.performClick();
        TestServer.waitFor(() -> login.getString(R.string.account_send_alread).equals(Toasts.latest()));
        // smsCodeSentTo returns the code the server generated for this phone.
        String code = server.smsCodeSentTo(phone);

        // Picks a code that is sure to differ from the real one: 0001 when the real code is 0000,
        // and 0000 otherwise.
        codeEt.setText(code.equals("0000") ? "0001" : "0000");
        login.findViewById(R.id.loginButtonLL).performClick();
        TestServer.waitFor(() -> "验证码错误".equals(Toasts.latest()));
        // null means no screen was started after the rejected code.
        assertNull(Screens.next(login));

        codeEt.setText(code);
        login.findViewById(R.id.loginButtonLL).performClick();
        TestServer.waitFor(() -> Screens.next(login) != null);
        assertEquals(HomeActivity.class.getName(), Screens.next(login));
        assertTrue(login.isFinishing());
    }
}
