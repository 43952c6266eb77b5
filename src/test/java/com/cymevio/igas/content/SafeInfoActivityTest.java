package com.cymevio.igas.content;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TestServer;
import com.cymevio.igas.enums.MenuTypeEnum;
import com.cymevio.igas.mvp.SafeInfoActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SafeInfoActivityTest {

    @BeforeClass
    public static void startServer() {
        TestServer.start();
    }

    private static SafeInfoActivity open(MenuTypeEnum menu, String merchantCode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeInfoActivity.class)
                .putExtra("menuTypeEnum", menu).putExtra("merchantCode", merchantCode);
        return Robolectric.buildActivity(SafeInfoActivity.class, intent).setup().get();
    }

    /** The company's safety items are listed; a company without notices shows the empty page. */
    @Test
    public void listsTheCompanysSafetyItemsAndNotices() {
        SafeInfoActivity activity = open(MenuTypeEnum.G_SAFE_GAS, "M0571001");
        ListView list = (ListView) activity.findViewById(R.id.safeInfoLV);
        TestServer.waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("发现燃气泄漏时怎么办", ((TextView) row.findViewById(R.id.title)).getText().toString());

        SafeInfoActivity notices = open(MenuTypeEnum.E_NOTICE_ANNOUNCEMENT, "M0571002");
        assertEquals("通知公告", ((TextView) notices.findViewById(R.id.topMenuMainTv)).getText().toString());
        TestServer.waitFor(() -> notices.findViewById(R.id.noSafeInfo).getVisibility() == View.VISIBLE);
    }
}
