/*
 * Checks the saved-card list and unbinding against the local test server. A card is first signed
 * for the user through signCard, and the list screen shows it as its single row. Tapping the row
 * opens the detail screen, where the top menu popup and a confirm dialog delete the card. The
 * detail screen's result is then passed back to the list screen, which shows its no-card view.
 */
package com.cymevio.igas.pay;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.TestUsers;
import com.cymevio.igas.mvp.CardDetailActivity;
import com.cymevio.igas.mvp.CardManageActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static com.cymevio.igas.pay.PayScreens.next;
import static com.cymevio.igas.pay.PayScreens.signCard;
import static com.cymevio.igas.pay.PayScreens.start;
import static com.cymevio.igas.pay.PayScreens.text;
import static com.cymevio.igas.pay.PayScreens.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J32: the saved bank cards are listed, and a card can be unbound from its detail screen. */
@RunWith(RobolectricTestRunner.class)
public class CardManageTest {
    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    @Test
    public void listsTheSignedCardAndUnbindsIt() {
        TestUsers.login("13800000507");
        signCard("6217000012349876", "13900000507");
        // As the mine tab starts it.
        final CardManageActivity cards = start(CardManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CardManageActivity.class));
        final ListView list = (ListView) cards.findViewById(R.id.cardListLv);
        // The adapter is set after the server returns the cards, so it is polled. populateItems
        // then creates the row views so their text can be read.
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        shadowOf(list).populateItems();
        View row = list.getChildAt(0);
        // The row shows the card's last four digits, 9876 of 6217000012349876.
        assertEquals("9876", ((TextView) row.findViewById(R.id.cardNumTv2)).getText().toString());
        assertEquals("借记卡", ((TextView) row.findViewById(R.id.cardTypeTv)).getText().toString());

        row.findViewById(R.id.cardListItem).performClick();
        // peek leaves the intent queued so next can still build the detail screen from it. The
        // same intent is kept for the result passed back below.
        Intent opened = shadowOf(cards).peekNextStartedActivity();
        final CardDetailActivity detail = next(cards, CardDetailActivity.class);
        assertEquals("9876", text(detail, R.id.cardNumTv2));
        detail.findViewById(R.id.topMenuRightLL).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.deleterCard).performClick();
        // The delete choice asks for confirmation, and the left button, 确定, confirms it.
        Dialog sure = ShadowDialog.getLatestDialog();
        assertEquals("确定", ((TextView) sure.findViewById(R.id.leftBtn)).getText().toString());
        sure.findViewById(R.id.leftBtn).performClick();
        TestServer.waitFor(detail::isFinishing);
        assertEquals("删除成功", toast());

        // RESULT_CANCELED with no data is returned to the list screen as the answer to the opened
        // intent. The list is then hidden and the no-card view is shown.
        shadowOf(cards).receiveResult(opened, CardDetailActivity.RESULT_CANCELED, null);
        TestServer.waitFor(() -> cards.findViewById(R.id.noCard).getVisibility() == View.VISIBLE);
        assertTrue(list.getVisibility() == View.GONE);
    }
}
