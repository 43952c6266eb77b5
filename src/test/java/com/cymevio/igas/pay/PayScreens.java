package com.cymevio.igas.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.data.model.ElectricityCompany;
import com.cymevio.igas.data.model.TracNo;
import com.cymevio.igas.data.model.WaterCompany;
import com.cymevio.igas.data.repository.TransactionRepository;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCallback;
import com.cymevio.igas.mvp.ChoosePayActivity;
import com.cymevio.igas.mvp.WaterAndElectricityPaymentActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the paying screens show, read the way a user would see it. */
public final class PayScreens {
    private PayScreens() {
    }

    public static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume and makes it visible, so its
        // views are laid out and take clicks the way a user's would.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The bill payment screen, started as the query screen starts it for an account of a 杭州 company. */
    static WaterAndElectricityPaymentActivity payBill(int energy, String account, String bill) {
        // The extra names and values copy the query screen's start, so a key renamed there must be
        // renamed here too.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WaterAndElectricityPaymentActivity.class)
                .putExtra("energy", energy).putExtra("paymentNumber", account).putExtra("rechargeMoney", bill);
        // Only energy 1 gets a water company; any other value is taken as electricity.
        if (energy == 1) {
            WaterCompany company = new WaterCompany();
            company.setCompany("杭州市水务集团");
            company.setCode("W330100");
            company.setProvince("浙江");
            company.setCity("杭州");
            intent.putExtra("waterCompanyPojo", company);
        } else {
            ElectricityCompany company = new ElectricityCompany();
            company.setCompanyName("国网杭州供电公司");
            company.setCompanyCode("E330100");
            company.setProvince("浙江");
            company.setCity("杭州");
            intent.putExtra("electricityCompanyPojo", company);
        }
        return start(WaterAndElectricityPaymentActivity.class, intent);
    }

    /** Starts the screen the given one started last, with the intent it used. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        // This takes the intent off the shadow's queue, so a second call sees the next one; with
        // none started it gives null and the next line throws.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return start(screen, started);
    }

    /** The text of the last toast (the app's toasts carry their own view). */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Null until a toast has been shown; within a test the latest one stays, so waits must
        // compare its text rather than test for non-null.
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.toastMsg)).getText().toString();
    }

    /** The result PaySuccessDialog shows once the payment was looked up, else null. */
    public static String payResult() {
        // Dialogs stay in this list after they are dismissed, hence the isShowing check; the done
        // panel tells a finished lookup from one still waiting.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View done = dialog.findViewById(R.id.queryingDoneLl);
            if (dialog.isShowing() && done != null && done.getVisibility() == View.VISIBLE) {
                return ((TextView) dialog.findViewById(R.id.resultTv)).getText().toString();
            }
        }
        return null;
    }

    /** Picks a row of ChoosePayActivity, opened from the payer's view, and hands its answer back. */
    public static void choosePay(Activity payer, int viewId, int row) {
        payer.findViewById(viewId).performClick();
        Intent started = shadowOf(payer).getNextStartedActivity();
        ChoosePayActivity chooser = start(ChoosePayActivity.class, started);
        final ListView list = (ListView) chooser.findViewById(R.id.paymentType);
        // The chooser fills its list after a server answer, so a click before the adapter is set
        // would hit nothing.
        TestServer.waitFor(() -> list.getAdapter() != null);
        shadowOf(list).performItemClick(row);
        // Robolectric does not pass results between screens, so the chooser's answer is delivered
        // to the payer by hand, with the intent that started it.
        shadowOf(payer).receiveResult(started, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    /** Signs the logged-in user's card up for quick pay with the SMS code sent to the card's phone. */
    static void signCard(String cardNo, String cardPhone) {
        IGasApplication app = (IGasApplication) RuntimeEnvironment.getApplication();
        TransactionRepository transactions = app.getRepositoriesComponent().getTransactionRepository();
        String userId = app.getUserRepository().getUser().getUserId();
        BasicResponse<TracNo> signUp = TestUsers.await(sent -> transactions.epaySignInfoCommit(cardNo, "张三", "0",
                "330102199001011234", cardPhone, null, null, userId, "10004", null, "1000003", sent));
        // Needs the trade number from the sign-up answer and the code the test server recorded for
        // the card's phone, so the two calls must run in this order.
        BasicResponse signed = TestUsers.await(checked -> transactions.epaySignCheckSms(
                signUp.getArgs().getTracNo(), "10004", TestServer.start().smsCodeSentTo(cardPhone), null, "1000003",
                (RemoteCallback) checked));
        assertTrue(signed.getMessage(), signed.isSuccess());
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
