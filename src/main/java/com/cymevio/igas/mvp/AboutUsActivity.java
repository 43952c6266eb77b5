/*
 * Builds the "about us" screen, which shows the version, a fixed product description and contact
 * entries that react to taps. onCreate inflates the layout, binds the views in findView, then
 * fills and wires them in initView. Every tap goes to onClick. The website and phone entries
 * launch external activities, but only after isIntentAvailable confirms a handler exists. The
 * email and address entries copy their text to the clipboard.
 */
package com.cymevio.igas.mvp;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.utils.VersionUtil;

import java.util.List;

public class AboutUsActivity extends TitleMVPBaseActivity implements View.OnClickListener {

    private TextView versionNumber;
    private TextView officialWebsite;
    private TextView companyAddress;
    private TextView email;
    private TextView tel;
    /**
     * The dial intent reads the number from this field, not from the tel TextView, which shows it
     * with a prefix.
     */
    private String telNum = "0000-00000000";

    private String getContent() {
        String content = "\t\t\t" + "“金管家”" + "（android版）是示例软件有限公司专门为android手机用户推出的生活缴费软件。用户足不出户即可享受“金管家”带来的便捷，安全，清晰的缴费体验。"
                + "目前“金管家”已经实现用户对户下的燃气表进行管理，随时随地进行燃气缴费，分析用气记录，查询订单信息等功能。同时，提供精品推荐，帮助用户发现精品生活，享尽实惠便利，带来无限惊喜。";
        return content;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findView, and findView must run before initView, because
        // initView dereferences the fields that findView assigns.
        setContentView(R.layout.activity_about_us);
        setTitle(getString(R.string.aboutUs));
        findView();
        initView();
    }

    private void findView() {
        versionNumber = (TextView) findViewById(R.id.versionNumber);
        officialWebsite = (TextView) findViewById(R.id.officialWebsite);
        companyAddress = (TextView) findViewById(R.id.companyAddress);
        email = (TextView) findViewById(R.id.email);
        tel = (TextView) findViewById(R.id.tel);
    }

    private void initView() {
        // The version text comes from VersionUtil at runtime, so it follows the installed package.
        versionNumber.setText("版本号V" + VersionUtil.getVersionName(this));
        tel.setText("电话：" + telNum);
        tel.setOnClickListener(this);
        officialWebsite.setOnClickListener(this);
        email.setOnClickListener(this);
        companyAddress.setOnClickListener(this);
        findViewById(R.id.topMenuLeftRL).setOnClickListener(this);
        TextView productIntroduction = (TextView) findViewById(R.id.productIntroduction);
        // The description string is passed through Html.fromHtml, so any markup in it is
        // interpreted rather than shown literally.
        productIntroduction.setText(Html.fromHtml(getContent()));
    }


    /**
     * Asks the package manager for the activities that can resolve the intent and returns true
     * when at least one matches. Callers use it to avoid startActivity throwing
     * ActivityNotFoundException on devices with no browser or dialer.
     */
    public boolean isIntentAvailable(Context context, Intent intent) {
        final PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent,
                PackageManager.GET_ACTIVITIES);
        return list.size() > 0;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.officialWebsite:
                // The URL is whatever text the website view currently displays, so that text must
                // be a valid URI for a browser to resolve it.
                Intent intentWeb = new Intent(Intent.ACTION_VIEW, Uri.parse(officialWebsite.getText().toString()));
                if (isIntentAvailable(this, intentWeb)) {
                    startActivity(intentWeb);
                }
                break;

            case R.id.tel:
                Intent intentTel = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + telNum));
                intentTel.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (isIntentAvailable(this, intentTel)) {
                    startActivity(intentTel);
                }
                break;

            case R.id.email:
                // The clipboard copy and its toast run only on API levels above 11. On older
                // devices the tap does nothing.
                if (Build.VERSION.SDK_INT > 11) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(email.getText().toString());
                    showToast("已复制到系统剪切板");
                }
                break;

            case R.id.companyAddress:
                if (Build.VERSION.SDK_INT > 11) {
                    ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(companyAddress.getText().toString());
                    showToast("已复制到系统剪切板");
                }
                break;

            case R.id.topMenuLeftRL:
                finish();
                break;

            default:
                break;
        }
    }
}
