/*
 * Shows the cached user's profile (avatar, name, sex, signature and combined balance) and opens
 * the profile, card and settings screens from its rows. onCreateView inflates the layout once and
 * reuses it, wires the click listeners, builds the injection component so that mPresenter exists,
 * and then renders the user. A HomeRefreshEvent on the EventBus only sets a flag; the next
 * onResume acts on it by asking the presenter to re-fetch the user. The presenter answers through
 * onUserGet, which redraws from the repository's user. onDestroy unregisters from the bus and
 * cancels the pending refresh call.
 */
package com.cymevio.igas.mvp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseFragment;
import com.cymevio.igas.R;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.data.source.remote.BasicResponse;
import com.cymevio.igas.data.source.remote.RemoteCall;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.utils.BigDecimalCal;
import com.cymevio.igas.view.CircleHeaderImageView;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.squareup.picasso.Picasso;

import java.math.BigDecimal;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

public class MineFragment extends MVPBaseFragment implements View.OnClickListener, MinePresenter.View {

    /*
    * User information
    * */
    private String userHeadImgUrl = "";
    private String userName = "";
    private String userSex = "-1";
    private String userSignature = "";

    private DialogUtil dialogUtil;
    private View mineView;

    private LinearLayout userInfoLayout;  //Info layout
    private LinearLayout moreLayout;  // 设置
    private CircleHeaderImageView headerImg; //The user photo
    private ImageView iconRedIv;
    private TextView userNameTxt;  //user nick name
    private TextView userSexTxt;   //user sex
    private TextView userSignatureTxt; //user signature
    private TextView balanceTxt;  // 钱包余额数
    private LinearLayout bankCardLayout; //银行卡
    private LinearLayout accountBalanceLayout; //账户余额，隐藏
    private LinearLayout redPacketLayout;  //红包
    private LinearLayout gasServiceLayout; //燃气服务

    private User user;
    private boolean isNeedRefresh;
    /**
     * The latest refresh request, kept so onDestroy can cancel it.
     */
    private RemoteCall<BasicResponse<User>> refreshCall;

    /**
     * Filled by DaggerMineComponent inside onCreateView and null before that, so showUserDetail
     * may only run after injection.
     */
    @Inject
    public MinePresenter mPresenter;

    private PullToRefreshScrollView pullToRefreshLayout;  // 下拉刷新


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy ties the bus subscription to the
        // fragment's lifetime.
        EventBus.getDefault().register(this);
        dialogUtil = new DialogUtil();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated only on the first call. Later calls reuse it, but must first
        // detach it from any old parent, because a View can have only one parent.
        if (mineView == null) {
            mineView = inflater.inflate(R.layout.fragment_mine, null);
        }
        ViewGroup parent = (ViewGroup) mineView.getParent();
        if (parent != null) {
            parent.removeView(mineView);
        }
        accountBalanceLayout = (LinearLayout) mineView.findViewById(R.id.accountBalanceLayout);
        // The account-balance row is hidden, and pull-to-refresh is disabled so the layout only
        // scrolls.
        accountBalanceLayout.setVisibility(View.GONE);
        pullToRefreshLayout = (PullToRefreshScrollView) mineView.findViewById(R.id.pullToRefreshLayout);
        pullToRefreshLayout.setMode(PullToRefreshBase.Mode.DISABLED);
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

        // Injection runs on every onCreateView, so each call replaces mPresenter with a new
        // presenter bound to this fragment.
        DaggerMineComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .minePresenterModule(new MinePresenterModule(this))
                .build().inject(this);
        showUserDetail();
        return mineView;
    }

    /**
     * A fragment that is hidden and shown rather than recreated re-renders the user when it
     * becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            showUserDetail();
        }
    }

    /**
     * A logged-in user is rendered from the cache. Otherwise refreshUser runs, and because it
     * checks the same unLogin condition, this branch always ends in the re-login dialog.
     */
    private void showUserDetail() {
        if (!mPresenter.unLogin()) {
            initData();
        } else {
            refreshUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before refreshing, so one event triggers at most one refresh.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            refreshUser();
        }
    }

    private void refreshUser() {
        if (mPresenter.unLogin()) {
            // The confirm button stores these values in the "STATE" preferences. commit writes
            // them synchronously before LoginActivity opens and the host activity finishes.
            dialogUtil.showAlertSingleDialog(getActivity(),
                    getString(R.string.register_again),
                    "确认",
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SharedPreferences share = getActivity().getSharedPreferences("STATE", 0);
                            SharedPreferences.Editor edit = share.edit();
                            edit.putString("LoginState", "0");
                            edit.putInt("MeterState", 1);
                            edit.commit();
                            dialog.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            getActivity().finish();
                        }
                    });
        } else {
            // The presenter starts the request and hands back the call, which is kept here so it
            // can be cancelled.
            refreshCall = mPresenter.refreshUser();
        }
    }

    //initData
    private void initData() {
        // Reads the repository's cached user rather than a passed value. A null user only shows a
        // failure toast and leaves the views unchanged.
        user = mPresenter.getUser();
        if (user != null) {
            userHeadImgUrl = user.getImg();
            if (!TextUtils.isEmpty(userHeadImgUrl)) {
                // An avatar URL whose last path segment is the literal text "null" is treated as
                // having no image. For example, a URL ending in /null shows the default
                // R.mipmap.pic.
                if (userHeadImgUrl.substring(userHeadImgUrl.lastIndexOf("/") + 1).equals("null")) {
                    headerImg.setImageResource(R.mipmap.pic);
                } else {
                    Picasso.with(getActivity()).load(userHeadImgUrl).into(headerImg);
                }
            } else {
                headerImg.setImageResource(R.mipmap.pic);
            }

            userName = user.getUserName();

            if (TextUtils.isEmpty(userName)) {
                userNameTxt.setText("未设置姓名");
            } else {
                userNameTxt.setText(userName);
            }

            userSex = user.getSex();

            if (!TextUtils.isEmpty(userSex)) {
                // Only "2" selects the first label. Every other value, including empty or null,
                // shows the other label; for example "1" falls to the default branch.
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

            userSignature = user.getSignature();
            if (TextUtils.isEmpty(userSignature)) {
                userSignatureTxt.setText("无个性，不签名");
            } else {
                userSignatureTxt.setText(userSignature);
            }

            // The balance view is updated only when a balance exists. It shows balance plus
            // blocked balance as computed by BigDecimalCal.add.
            if (user.getBalance() != null) {
                BigDecimal oldBalance = user.getBalance();
                BigDecimal blockedBalance = user.getBlockedBalance();
                BigDecimal allBalance = BigDecimalCal.add(oldBalance, blockedBalance, 0);
                balanceTxt.setText(allBalance.toString());
            }
        } else {
            dialogUtil.showToast(getActivity(), "用户信息获取失败！");
        }
    }

    @Override
    public void onClick(android.view.View view) {
        // The user-info row passes the profile fields captured by the last initData, so their
        // values depend on whether a user was loaded.
        switch (view.getId()) {
            case R.id.userInfoLayout:
                Intent intentToUserInformation = new Intent(getActivity(), UserInfoActivity.class);
                intentToUserInformation.putExtra("userHeadImgUrl", userHeadImgUrl);
                intentToUserInformation.putExtra("userName", userName);
                intentToUserInformation.putExtra("userSex", userSex);
                intentToUserInformation.putExtra("userSignature", userSignature);
                startActivity(intentToUserInformation);
                break;
            case R.id.bankCardLayout:
                startActivity(new Intent(getActivity(), CardManageActivity.class));
                break;
            case R.id.moreLayout:
                startActivity(new Intent(getActivity(), SetActivity.class));
                break;
        }
    }

    /*
    * on get user done
    * */
    @Override
    public void onUserGet(User user) {
        // The argument is not used; the views are redrawn from the presenter's cached user.
        initData();
    }

    /**
     * Left empty because mPresenter arrives by field injection instead.
     */
    @Override
    public void setPresenter(MinePresenter presenter) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Stops any outstanding refresh request when the fragment is destroyed.
        if (refreshCall != null) {
            refreshCall.cancel();
        }
    }

    /**
     * EventBus calls this on the main thread for each HomeRefreshEvent. It only records the flag,
     * so the last event before onResume wins.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        isNeedRefresh = event.isNeedRefresh();
    }
}
