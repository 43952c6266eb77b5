/*
 * Shows the signed-in user's profile, account balance and a red-packet badge, and opens the
 * related screens from its rows. The base class fetches user info on resume and then calls
 * onUserInfoGetSuccess. That hook, like a pull-to-refresh, redraws the profile from the user info
 * held by App. onResume also queries red packets with status "1" while the GoldUtil mine flag set
 * in onCreate is raised, and shows iconRedIv when any come back. The inflated view is cached in
 * mineView and reused across onCreateView calls.
 */
package com.cymevio.igas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.App;
import com.cymevio.igas.R;
import com.cymevio.igas.activity.AllRedEnvelopeActivity;
import com.cymevio.igas.activity.CardManageActivity;
import com.cymevio.igas.activity.ReservationServiceActivity;
import com.cymevio.igas.activity.SetActivity;
import com.cymevio.igas.activity.UserInformationActivity;
import com.cymevio.igas.pojo.UserRelatedInfoPojo;
import com.cymevio.igas.utils.BigDecimalCal;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.netrequest.RedPacketInterface;
import com.cymevio.igas.utils.netrequest.RedPacketUtils;
import com.cymevio.igas.utils.view.DialogUtil;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.pulltorefresh.PullToRefreshLayout;
import com.cymevio.igas.view.pulltorefresh.PullableScrollView;
import com.squareup.picasso.Picasso;

/**
 * 我的页面Fragment
 */
public class MineFragment extends BaseFragment implements View.OnClickListener, PullToRefreshLayout.OnRefreshListener {
    /**
     * 头像相关
     */
    private CircleHeaderImageView headerImg;
    /**
     * Inflated once and reused each time the fragment's view is recreated.
     */
    private View mineView;
    private LinearLayout accountBalanceLayout, userInfoLayout, moreLayout, bankCardLayout, redPacketLayout, gasServiceLayout;
    private PullToRefreshLayout pullToRefreshLayout;
    private PullableScrollView scrollview;
    /**
     * These defaults are passed to the user information screen if it is opened before initData has
     * run; userSex starts at -1.
     */
    private String userHeadImgUrl = "", userName = "", userSex = "-1",
            userSignature = "";
    private UserRelatedInfoPojo user;
    private DialogUtil dialogUtil;
    private TextView userNameTxt, userSexTxt, userSignatureTxt, balanceTxt;
    private ImageView iconRedIv;
    private GoldUtil goldUtils;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialogUtil = new DialogUtil();
        goldUtils = GoldUtil.getGoldUtils();
        // Raised on each create, so the first resume afterwards runs the red-packet query once.
        goldUtils.setIsNeedRefreshRedForMine(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mineView == null) {
            mineView = inflater.inflate(R.layout.fragment_mine, null);
        }
        ViewGroup parent = (ViewGroup) mineView.getParent();
        // A cached view may still belong to the container from an earlier view creation. A view
        // can have only one parent, so it is detached before being returned.
        if (parent != null) {
            parent.removeView(mineView);
        }
        accountBalanceLayout = (LinearLayout) mineView.findViewById(R.id.accountBalanceLayout);
        // The balance row is hidden on every view creation, though initData still fills
        // balanceTxt.
        accountBalanceLayout.setVisibility(View.GONE);
        pullToRefreshLayout = (PullToRefreshLayout) mineView.findViewById(R.id.pullToRefreshLayout);
        pullToRefreshLayout.setOnRefreshListener(this);
        scrollview = (PullableScrollView) mineView.findViewById(R.id.scrollView);
        userInfoLayout = (LinearLayout) mineView.findViewById(R.id.userInfoLayout);
        userInfoLayout.setOnClickListener(this);
        moreLayout = (LinearLayout) mineView.findViewById(R.id.moreLayout);
        moreLayout.setOnClickListener(this);
        bankCardLayout = (LinearLayout) mineView.findViewById(R.id.bankCardLayout);
        bankCardLayout.setOnClickListener(this);
        redPacketLayout = (LinearLayout) mineView.findViewById(R.id.redPacketLayout);
        redPacketLayout.setOnClickListener(this);
        gasServiceLayout = (LinearLayout) mineView.findViewById(R.id.gasServiceLayout);
        gasServiceLayout.setOnClickListener(this);
        headerImg = (CircleHeaderImageView) mineView.findViewById(R.id.header);
        iconRedIv = (ImageView) mineView.findViewById(R.id.iconRedIv);
        userNameTxt = (TextView) mineView.findViewById(R.id.userNameTxt);
        userSexTxt = (TextView) mineView.findViewById(R.id.userSexTxt);
        userSignatureTxt = (TextView) mineView.findViewById(R.id.userSignatureTxt);
        balanceTxt = (TextView) mineView.findViewById(R.id.balanceTxt);
        initPullRefrersh();
        return mineView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (goldUtils.isNeedRefreshRedForMine()) {
            goldUtils.setIsNeedRefreshRedForMine(false);
            // Needs App to hold user info already; if getUserRelatedInfo returns null, this line
            // throws NullPointerException.
            RedPacketUtils.queryRedPacket(getActivity(), App.getInstance().getUserRelatedInfo().getPhone(), "1", new RedPacketInterface() {
                @Override
                public void onSucess(JSONObject object) {
                    JSONArray ja = (JSONArray) object.get("result");
                    // A missing result leaves the badge as it is; otherwise the badge shows only
                    // when the array has entries.
                    if (ja == null || "".equals(ja.toJSONString())) {
                        return;
                    }
                    if (ja.size() > 0) {
                        iconRedIv.setVisibility(View.VISIBLE);
                    } else {
                        iconRedIv.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    protected void onUserInfoGetSuccess() {
        // Runs after the base class has stored the fetched user in App, so initData reads fresh
        // data.
        initData();
    }

    @Override
    protected void onDestroyFragment() {

    }

    private void initData() {
        user = App.getInstance().getUserRelatedInfo();
        if (user != null) {
            userHeadImgUrl = user.getImg();
            // 头像
            if (!TextUtils.isEmpty(userHeadImgUrl)) {
                // Takes the text after the last slash. A URL ending in /null shows the default
                // picture instead of being loaded, as an empty URL does.
                String str = userHeadImgUrl.substring(userHeadImgUrl.lastIndexOf("/") + 1);
                if (str.equals("null")) {
                    headerImg.setImageResource(R.mipmap.pic);
                } else {
                    Picasso.with(getActivity()).load(userHeadImgUrl).into(headerImg);
                }
            } else {
                headerImg.setImageResource(R.mipmap.pic);
            }
            // 姓名
            userName = user.getUserName();
            if (TextUtils.isEmpty(userName)) {
                userNameTxt.setText("未设置姓名");
            } else {
                userNameTxt.setText(userName);
            }
            // 性别
            userSex = user.getSex();
            // Only "2" shows 女; any other value, including empty or null, shows 男.
            if (!TextUtils.isEmpty(userSex)) {
                switch (userSex) {
                    case "2":
                        userSexTxt.setText("女");
                        break;
                    default:
                        userSexTxt.setText("男");
                        break;
                }
            } else {
                userSexTxt.setText("男");
            }
            // 签名
            userSignature = user.getSignature();
            if (TextUtils.isEmpty(userSignature)) {
                userSignatureTxt.setText("无个性，不签名");
            } else {
                userSignatureTxt.setText(userSignature);
            }
            // 可用余额+冻结余额=用户账户余额
            if (user.getBalance() != null) {
                balanceTxt.setText(BigDecimalCal.add(user.getBalance(), user.getBlockedBalance(), 0).toString());
            }
        } else {
            // Shown when App holds no user info, and the views keep their previous text.
            dialogUtil.showToast(getActivity(), "用户信息获取失败！");
        }
    }

    /**
     * 设置下拉刷新监听
     */
    public void initPullRefrersh() {
        pullToRefreshLayout.setOnReflushListener(new PullToRefreshLayout.OnReflushListener() {
            @Override
            public void isShow(boolean flag) {
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.userInfoLayout:
                Intent intentToUserInformation = new Intent(getActivity(), UserInformationActivity.class);
                // Passes the cached profile values, which are still the field defaults if initData
                // has not run.
                intentToUserInformation.putExtra("userHeadImgUrl", userHeadImgUrl);
                intentToUserInformation.putExtra("userName", userName);
                intentToUserInformation.putExtra("userSex", userSex);
                intentToUserInformation.putExtra("userSignature", userSignature);
                startActivity(intentToUserInformation);
                break;
            case R.id.bankCardLayout:
                startActivity(new Intent(getActivity(), CardManageActivity.class));
                break;
            case R.id.redPacketLayout:
                startActivity(new Intent(getActivity(), AllRedEnvelopeActivity.class));
                break;
            case R.id.gasServiceLayout:
                startActivity(new Intent(getActivity(), ReservationServiceActivity.class));
                break;
            case R.id.moreLayout:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;

            default:
                break;
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Redraws from the user info already in App without sending a new request, so the refresh
        // ends at once.
        initData();
        finishRefresh();
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Nothing is paged here, so a load-more gesture is closed immediately.
        finishRefresh();
    }

    private void finishRefresh() {
        // Both states are ended, so whichever gesture started the call is closed.
        pullToRefreshLayout.refreshFinish(0);
        pullToRefreshLayout.loadmoreFinish(0);
    }
}
