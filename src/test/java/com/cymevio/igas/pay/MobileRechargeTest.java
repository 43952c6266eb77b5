/*
 * Tests the phone top-up screen from end to end under Robolectric, with a small contacts provider
 * registered in place of the device's address book. The screen first shows the user's own number,
 * then a number picked through ACTION_PICK and the number list dialog. Two Alipay attempts follow,
 * one cancelled and one paid, switched by PayTask.setPaid. The paid amount is then read back
 * through the mobile charge repository. Later starts of the same intent check the recent-number
 * memory and the clear button.
 */
package com.cymevio.igas.pay;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.ListView;

import com.alipay.sdk.app.PayTask;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.data.model.MobileChargeHistory;
import com.cymevio.igas.data.model.TransactionDetails;
import com.cymevio.igas.data.repository.MobileChargeRepository;
import com.cymevio.igas.mvp.MobileRechargeActivity;
import com.dpizarro.uipicker.library.picker.PickerUI;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.cymevio.igas.pay.PayScreens.payResult;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J35: top up a phone picked from the contacts, pay for it, and find it among the recent numbers. */
@RunWith(RobolectricTestRunner.class)
public class MobileRechargeTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @After
    public void unpaid() {
        // Puts the payment switch back so that a failed assertion after setPaid(true) cannot leave
        // later tests paying.
        PayTask.setPaid(false);
    }

    /** The device's contacts: one person with two numbers. */
    public static class Contacts extends ContentProvider {
        /**
         * Written with a country code, dashes and spaces, so the assertions show that the app
         * reduces them to plain digits.
         */
        private static final String[] NUMBERS = {"+86 138-0000-0599", "186 0000 0001"};

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The first path segment chooses which of the three answers below is given.
            String table = uri.getPathSegments().get(0);
            if ("phone_lookup".equals(table)) {
                MatrixCursor found = new MatrixCursor(projection);
                for (String number : NUMBERS) {
                    // Compares digits only, by suffix: a lookup for 18600000001 matches "186 0000
                    // 0001", and one for 13800000599 matches "+86 138-0000-0599" because
                    // 8613800000599 ends with it.
                    if (number.replaceAll("[^0-9]", "").endsWith(uri.getLastPathSegment())) {
                        // The row has five fixed values whatever the projection asks for;
                        // MatrixCursor.addRow throws IllegalArgumentException unless the
                        // projection has exactly five columns.
                        found.addRow(new Object[]{1, number, "王五", 2, ""});
                    }
                }
                return found;
            }
            if ("contacts".equals(table)) {
                MatrixCursor contact = new MatrixCursor(new String[]{"_id", "display_name"});
                // The same single contact, id 1, comes back whatever id the URI names.
                contact.addRow(new Object[]{1, "王五"});
                return contact;
            }
            // Any other table, such as the phone data queried for a contact, gets both numbers in
            // data1, and the selection is ignored.
            MatrixCursor phones = new MatrixCursor(new String[]{"data1"});
            for (String number : NUMBERS) {
                phones.addRow(new Object[]{number});
            }
            return phones;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The provider is read-only: inserts return null, and deletes and updates report zero
            // rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void topsUpAContactsPhoneAndKeepsItAsRecent() {
        // Kept for the charge history lookup after the payment.
        String userId = TestUsers.login("13800000508").getUserId();
        Application app = RuntimeEnvironment.getApplication();
        // The permission is granted and the provider registered under the contacts authority
        // before the screen starts, so its contact queries reach Contacts.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Intent recharge = new Intent(app, MobileRechargeActivity.class);
        final MobileRechargeActivity screen = start(MobileRechargeActivity.class, recharge);
        // No top-up yet: the user's own phone, with its operator's prices.
        TestServer.waitFor(() -> "优惠价99.80".equals(text(screen, R.id.newPriceTxt)));
        assertEquals("13800000508", text(screen, R.id.phone_edit));
        assertEquals("100", text(screen, R.id.priceTxt));
        // Of the phone's coupons, the largest usable one below the price is picked.
        TestServer.waitFor(() -> "5.00元".equals(text(screen, R.id.payRedEnvelope)));

        screen.findViewById(R.id.myContact).performClick();
        TestServer.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(ContactsContract.Contacts.CONTENT_URI, 1)));
        ListView numbers = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.phoneNumberListview);
        // The dialog lists the numbers in provider order, stripped of +86 and separators.
        assertEquals("13800000599", numbers.getAdapter().getItem(0));
        // The second row, "186 0000 0001", becomes 18600000001 in the phone field.
        shadowOf(numbers).performItemClick(1);
        assertEquals("18600000001", text(screen, R.id.phone_edit));
        assertEquals("王五", text(screen, R.id.mobilePhoneHolder));
        // The picked number's operator and prices.
        TestServer.waitFor(() -> "王五(浙江中国联通)".equals(text(screen, R.id.operator)));
        // The second number's operator gives a price other than the 99.80 of the user's own phone.
        assertEquals("优惠价99.70", text(screen, R.id.newPriceTxt));
        // the amount picker confirmed, then opened again and cancelled: the confirmed price stays
        PickerUI picker = (PickerUI) screen.findViewById(R.id.pickerUiView);
        screen.findViewById(R.id.rechargeLayout).performClick();
        picker.finishTxt.performClick();
        screen.findViewById(R.id.rechargeLayout).performClick();
        picker.dismissTxt.performClick();
        assertEquals("优惠价99.70", text(screen, R.id.newPriceTxt));

        PayTask.setPaid(false);
        screen.findViewById(R.id.rechargeBtn).performClick();
        // Unpaid, the payment ends with the cancelled-midway toast and no result dialog.
        TestServer.waitFor(() -> "用户中途取消".equals(toast()));
        PayTask.setPaid(true);
        screen.findViewById(R.id.rechargeBtn).performClick();
        TestServer.waitFor(() -> payResult() != null);
        // Reset at once, so the later presses of rechargeBtn on the new screens cannot pay.
        PayTask.setPaid(false);
        assertEquals("支付成功", payResult());
        // The top-up was paid less the coupon (99.70 - 5.00); the coupon is used.
        MobileChargeRepository charges = ((IGasApplication) app).getRepositoriesComponent().getMobileChargeRepository();
        // await hands the repository call its callback and returns the response; the first history
        // entry's transaction id is used for the detail query.
        String transId = TestUsers.<List<MobileChargeHistory>>await(sent -> charges.searchChargeHistory(userId, sent))
                .getResult().get(0).getTransId();
        assertEquals("94.70", TestUsers.<TransactionDetails>await(sent -> charges.getChargeRecordDetail(transId, "1000005", sent))
                .getResult().getFactPrice());

        // The topped-up number comes first next time; clearing the recent numbers forgets it.
        final MobileRechargeActivity again = start(MobileRechargeActivity.class, recharge);
        TestServer.waitFor(() -> "18600000001".equals(text(again, R.id.phone_edit)));
        assertEquals("王五", text(again, R.id.mobilePhoneHolder));
        // With the coupon spent on this top-up, none is left to offer.
        TestServer.waitFor(() -> "暂无可用红包".equals(text(again, R.id.payRedEnvelope)));
        ((EditText) again.findViewById(R.id.phone_edit)).setText("");
        again.findViewById(R.id.rechargeBtn).performClick();
        // An empty phone field is refused before any payment starts.
        assertEquals("请输入手机号！", toast());
        again.findViewById(R.id.clear).performClick();
        final MobileRechargeActivity cleared = start(MobileRechargeActivity.class, recharge);
        // After clearing, the screen falls back to the logged-in user's own number.
        TestServer.waitFor(() -> "13800000508".equals(text(cleared, R.id.phone_edit)));
    }
}
