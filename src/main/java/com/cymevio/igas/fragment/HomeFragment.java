/*
 * Runs the home screen: a city indicator, an ad carousel, a pull-to-refresh user load, and two
 * child fragments that show user info and recommendations. onCreateView builds or reuses the
 * layout and adds the children. It then injects a HomePresenter through Dagger and hands that same
 * presenter to both children. Presenter results return through the HomePresenter.View callbacks,
 * which send menus, notices and merchants to the center child and recommendations to the recommend
 * child. The chosen city code is kept in SharedPreferences and checked against a one-shot location
 * fix. A reload runs on pull-down, or on the first onResume after a HomeRefreshEvent set the
 * refresh flag.
 */
package com.cymevio.igas.fragment;

import android.Manifest.permission;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.MVPBaseFragment;
import com.cymevio.igas.R;
import com.cymevio.igas.data.model.ADInfoPojo;
import com.cymevio.igas.data.model.GoodsDetail;
import com.cymevio.igas.data.model.NoticeInfo;
import com.cymevio.igas.data.model.ServiceMenu;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.event.HomeRefreshEvent;
import com.cymevio.igas.mvp.ChooseCityActivity;
import com.cymevio.igas.mvp.DaggerHomeComponent;
import com.cymevio.igas.mvp.HomePresenter;
import com.cymevio.igas.mvp.HomePresenterModule;
import com.cymevio.igas.mvp.LoginActivity;
import com.cymevio.igas.mvp.SelectCompanyActivity;
import com.cymevio.igas.pojo.AttentionMct;
import com.cymevio.igas.utils.StringUtil;
import com.cymevio.igas.utils.WebLinksUtil;
import com.cymevio.igas.utils.animation.FadeInAnimation;
import com.cymevio.igas.view.CycleViewPager;
import com.cymevio.igas.view.dialog.AttentionedMctsDialog;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.handmark.pulltorefresh.library.MyScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshMyScrollView;
import com.squareup.picasso.Picasso;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomeFragment extends MVPBaseFragment implements
        View.OnClickListener, AMapLocationListener,
        PullToRefreshBase.OnRefreshListener, HomePresenter.View {
    private final String TAG = getClass().getSimpleName();
    private static final int LOCATION_CODE = 1;
    private LinearLayout contentLayout;
    private LinearLayout positionLayout;
    private RelativeLayout titleLayout;
    private FrameLayout crycleLayout;
    private View homeView;

    private TextView positionText;
    private TextView titleText;
    private HomeCenterUserInfoFragment mCenterFragment;
    private FragmentManager mFragmentManager;
    @Inject
    public HomePresenter mPresenter;
    private HomeRecommendFragment mRecommendFragment;
    private DialogUtil dialogUtil;
    private FadeInAnimation fadeInAnimation;
    protected static IGasApplication myApplication;
    /**
     * Carousel pages, rebuilt from infos in initializeAds; when cycling it holds two more entries
     * than infos, so the two lists are not index-aligned.
     */
    private List<ImageView> views = new ArrayList<ImageView>();
    private List<ADInfoPojo> infos = new ArrayList<ADInfoPojo>();
    private CycleViewPager cycleViewPager;
    private boolean isNeedRefresh;
    private MVPBaseActivity.PermissionsCallback permissionCallback;

    public AMapLocationClient mlocationClient = null;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Empty string means no city has been chosen yet; initialCity and tellLocation branch on that,
     * and saveCity writes this value back to the "CITY_CODE" preferences.
     */
    private String mUserSelectedCityCode = "";
    private String saveCityName = "";
    /**
     * Limits the switch-city prompt to once per fragment instance, even if later location fixes
     * disagree with the saved city again.
     */
    private boolean hasShowSwitchCity = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before posting lets the event posted next reach onEventMainThread, which
        // copies its flag into isNeedRefresh so the first onResume can start a load.
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new HomeRefreshEvent(true));
        dialogUtil = new DialogUtil();
        myApplication = IGasApplication.getInstance();
        // Restores the city code persisted by saveCity; missing or empty means none chosen.
        mUserSelectedCityCode = getActivity().getSharedPreferences("CITY_CODE",
                Context.MODE_PRIVATE).getString("currentCitycode", "");
        mFragmentManager = getChildFragmentManager();
    }

    /**
     * Shows a fixed default city name when no code is stored; otherwise resolves the stored code
     * to a name and caches it in saveCityName for later comparison in tellLocation.
     */
    private void initialCity() {
        if (TextUtils.isEmpty(mUserSelectedCityCode)) {
            positionText.setText("杭州");
        } else {
            saveCityName = StringUtil.getCityName(getActivity(), mUserSelectedCityCode);
            positionText.setText(saveCityName);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated view is kept across view recreation, so field lookups below run again on
        // the same view tree.
        if (homeView == null) {
            homeView = inflater.inflate(R.layout.fragment_home, null);
        }
        //缓存的view需要判断是否已经被加过parent
        ViewGroup parent = (ViewGroup) homeView.getParent();
        // A view can have only one parent, and adding a view that still has one throws
        // IllegalStateException, so the cached view is detached first.
        if (parent != null) {
            parent.removeView(homeView);
        }

        // The carousel lives in the activity's framework fragment manager, not this fragment's
        // child manager; onDestroyView hides it, so it is shown again here.
        if (cycleViewPager == null) {
            cycleViewPager = (CycleViewPager) getActivity()
                    .getFragmentManager().findFragmentById(
                            R.id.fragment_cycle_viewpager_content);
        }
        if (cycleViewPager.isHidden())
            getActivity().getFragmentManager().beginTransaction().show(cycleViewPager)
                    .commit();
        contentLayout = (LinearLayout) homeView.findViewById(R.id.contentLayout);
        contentLayout.setBackgroundResource(R.mipmap.ad_default);
        positionLayout = (LinearLayout) homeView
                .findViewById(R.id.positionLayout);
        positionLayout.setOnClickListener(this);
        titleLayout = (RelativeLayout) homeView
                .findViewById(R.id.titleLayout);
        titleText = (TextView) homeView.findViewById(R.id.titleText);

        positionText = (TextView) homeView.findViewById(R.id.positionText);
        crycleLayout = (FrameLayout) homeView
                .findViewById(R.id.crycleLayout);

        // These three calls need crycleLayout, titleText, titleLayout and positionLayout, so they
        // must come after the findViewById lookups above.
        showAddsFadeInAnimation();
        hideTitle();
        initialCity();
        pullToRefreshScrollView = (PullToRefreshMyScrollView) homeView
                .findViewById(R.id.pullRefreshScrollview);
        pullToRefreshScrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        pullToRefreshScrollView.setOnRefreshListener(this);
        //定位权限
        ((MVPBaseActivity) getActivity()).requestPermissions(new String[]{permission.ACCESS_FINE_LOCATION},
                new MVPBaseActivity.PermissionsCallback() {
                    @Override
                    public void onRequestPermissionsResult(int... grantResults) {
                        // Only one permission is requested, so grantResults[0] is its result; on
                        // grant, location starts and its fix is handled in onLocationChanged.
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            initCity();
                        } else {
                            showToast("请在设置-权限管理中开启获取位置信息权限");
                        }
                    }
                });
        initPullRefrersh();
        //Fragment
        if (mCenterFragment == null || mCenterFragment.isDetached()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            mCenterFragment = new HomeCenterUserInfoFragment();
            Bundle b = new Bundle();
            b.putString("city_code", mUserSelectedCityCode);
            mCenterFragment.setArguments(b);
            transaction.add(R.id.home_center_center_info_container, mCenterFragment);
            transaction.commit();
        }
        if (mRecommendFragment == null || mRecommendFragment.isDetached()) {
            mRecommendFragment = new HomeRecommendFragment();
            FragmentTransaction transition1 = mFragmentManager.beginTransaction();
            transition1.add(R.id.home_reccoment_fragment_container, mRecommendFragment);
            transition1.commit();
        }
        //注入
        DaggerHomeComponent.builder()
                .repositoriesComponent(IGasApplication
                        .getInstance()
                        .getRepositoriesComponent())
                .homePresenterModule(
                        new HomePresenterModule(this))
                .build().inject(this);
        // Injection runs after both children exist, so the presenter can be given straight to the
        // instances even though their add transactions commit later.
        register(mPresenter);
        mCenterFragment.setPresenter(mPresenter);
        mRecommendFragment.setmPresenter(mPresenter);
        return homeView;
    }

    /**
     * Reuses one FadeInAnimation on crycleLayout and replays it over 1000 ms each time the view is
     * created.
     */
    private void showAddsFadeInAnimation() {
        if (fadeInAnimation == null) {
            fadeInAnimation = new FadeInAnimation(crycleLayout);
        }
        fadeInAnimation.setDuration(1000);
        fadeInAnimation.animate();
    }

    /**
     * Starting state for the scroll fade: title text and title background fully transparent,
     * position background fully opaque; initPullRefrersh then blends between the two.
     */
    private void hideTitle() {
        titleText.setAlpha(0F);
        titleLayout.getBackground().setAlpha(0);
        positionLayout.getBackground().setAlpha(255);
    }

    public HomeFragment() {
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Hides rather than removes the shared carousel so onCreateView can show it again; when
        // the activity is finishing, nothing is done.
        if (cycleViewPager != null && !getActivity().isFinishing())
            getActivity().getFragmentManager().beginTransaction()
                    .hide(cycleViewPager).commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so the bus no longer delivers events to this
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the carousel for good; called just before the activity finishes on the logout path.
     */
    protected void onDestroyFragment() {
        if (cycleViewPager != null)
            getActivity().getFragmentManager().beginTransaction()
                    .remove(cycleViewPager).commit();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared first so each HomeRefreshEvent triggers at most one load on resume.
        if (isNeedRefresh) {
            isNeedRefresh = false;
            showWaiting();
            getMeterAndAccountOfUser();
        }
    }

    /**
     * The client keeps requesting fixes every 2000 ms until onLocationChanged stops and destroys
     * it after the first non-null result.
     */
    private void initCity() {
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();
        //设置定位监听
        mlocationClient.setLocationListener(this);
        //设置为高精度定位模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        mLocationOption.setInterval(2000);
        mlocationClient.setLocationOption(mLocationOption);
        // 此方法为每隔固定时间会发起一次定位请求
        mlocationClient.startLocation();
    }

    public void initPullRefrersh() {
        pullToRefreshScrollView.getRefreshableView().setScrollChangeListener(
                new MyScrollView.ScrollChangeListener() {
                    @Override
                    public void onScrollChanged(int l, int t, int oldl, int oldt) {
                        // Fade distance is the carousel height minus the title bar height.
                        // Example: carousel 400, title 100 gives lHeight 300; t = 150 gives
                        // progress (150/300)*255 = 127, so the title background alpha is 127, the
                        // position background alpha is 128, and the text alpha is 0.5. Any t of
                        // 300 or more leaves the title fully opaque.
                        if (crycleLayout != null) {
                            // Before layout the height is 0, which would make lHeight negative and
                            // the ratio meaningless, so the scroll is ignored until then.
                            if (crycleLayout.getHeight() > 0) {
                                int lHeight = crycleLayout.getHeight()
                                        - titleLayout.getHeight();
                                if (t < lHeight) {
                                    int progress = (int) ((new Float(t) / new Float(
                                            lHeight)) * 255);
                                    titleLayout.getBackground().setAlpha(
                                            progress);
                                    positionLayout.getBackground().setAlpha(255 - progress);
                                    float textProgress = new Float(t) / new Float(lHeight);
                                    titleText.setAlpha(textProgress);
                                } else {
                                    titleLayout.getBackground().setAlpha(255);
                                    positionLayout.getBackground().setAlpha(0);
                                    titleText.setAlpha(1F);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * If the application's location bean has a city name, that name and its code replace whatever
     * the caller just set; the resulting code is then persisted either way, even if empty.
     */
    private void saveCity() {
        String chosenCityName = myApplication.getLocationBean().getCityName();
        if (!TextUtils.isEmpty(chosenCityName)) {
            positionText.setText(chosenCityName);
            mUserSelectedCityCode = myApplication.getLocationBean().getCityCode();
        }
        SharedPreferences share = getActivity().getSharedPreferences("CITY_CODE",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = share.edit();
        edit.putString("currentCitycode", mUserSelectedCityCode);
        edit.commit();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 is success. When the city is empty the province is used instead, and
        // StringUtil.changeCityName normalizes the name before comparison.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                final String locatedCityName = StringUtil.changeCityName(TextUtils
                        .isEmpty(aMapLocation.getCity()) ? aMapLocation
                        .getProvince() : aMapLocation.getCity());
                if (!TextUtils.isEmpty(locatedCityName)) {
                    this.tellLocation(locatedCityName);
                } else {
                    showToast("定位失败");
                }
            } else {
                showToast("定位失败");
            }
            // The client is stopped and destroyed after any non-null callback, success or failure,
            // so at most one fix is processed; a null callback leaves it running.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
    }

    @Override
    public void handleAds(final List<ADInfoPojo> object) {
        // Both lists are cleared only when views already holds pages; the new ads are then
        // appended to infos.
        if (views.size() > 0) {
            views.clear();
            infos.clear();
        }
        infos.addAll(object);
        // An empty list hides the pager.
        if (infos.size() > 0)
            initializeAds();
        else
            clearAds();
    }

    @Override
    public void handleRecommends(List<GoodsDetail> recommends) {
        mRecommendFragment.handlerProductrecommends1(recommends);
    }

    /**
     * Wraps the carousel when there is more than one ad. With one ad, cycling and auto-scroll are
     * off and a single page is added. With several, a copy of the last ad goes first and a copy of
     * the first goes last: ads A,B,C give pages C,A,B,C,A, with a 2000 time setting.
     */
    private void initializeAds() {
        cycleViewPager.showViewPager();
        if (infos.size() == 1) {
            cycleViewPager.setCycle(false);
            cycleViewPager.setWheel(false);
            for (int i = 0; i < infos.size(); i++) {
                views.add(displayImg(getActivity(), infos.get(i).getImg()));
            }
        } else {
            cycleViewPager.setCycle(true);
            cycleViewPager.setWheel(true);
            cycleViewPager.setTime(2000);
            views.add(displayImg(getActivity(),
                    infos.get(infos.size() - 1).getImg()));
            for (int i = 0; i < infos.size(); i++) {
                views.add(displayImg(getActivity(), infos.get(i).getImg()));
            }
            views.add(displayImg(getActivity(), infos.get(0).getImg()));
        }

        cycleViewPager.setData(views, infos, mAdCycleViewListener);
    }

    private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
        @Override
        public void onImageClick(ADInfoPojo info, int position, View imageView) {
            // Clicks act only when cycling; because of the leading copy page, infos index is
            // position - 1, so position 1 maps to the first ad. With a single ad, taps do nothing.
            if (cycleViewPager.isCycle()) {
                String native_url = infos.get(position - 1).getNativeUrl();
                String link_url = infos.get(position - 1).getLinkUrl();
                String title = infos.get(position - 1).getTitle();
                WebLinksUtil.judgeNetworkLinkAndJump(getActivity(), false, null, native_url,
                        link_url, title);
            }
        }
    };

    /**
     * The banner layout's root is cast to ImageView. Picasso loads the URL into it and shows the
     * default ad image while loading and on error.
     */
    private ImageView displayImg(Context context, String url) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.include_home_view_banner, null);
        ImageView imageView = (ImageView) convertView;
        Picasso.with(context).load(url).placeholder(R.mipmap.ad_default)
                .error(R.mipmap.ad_default).into(imageView);
        return imageView;
    }

    /**
     * With no saved city, the located name is adopted, converted to a code from the displayed text
     * and persisted. Otherwise the located name is compared with the saved city's name. A mismatch
     * prompts once, and confirming adopts, persists and pushes the located city.
     */
    private void tellLocation(final String locatedCityName) {
        if (TextUtils.isEmpty(mUserSelectedCityCode)) {
            positionText.setText(locatedCityName);
            mUserSelectedCityCode = StringUtil.getCityCode(getActivity(),
                    positionText.getText().toString());
            saveCity();
        } else {
            saveCityName = StringUtil.getCityName(getActivity(), mUserSelectedCityCode);
            if (locatedCityName.equals(saveCityName)) {
                Log.d(TAG, "locationCityName and saveCityName are the same.");
            } else {//当用户选择的城市与定位的城市不一致时，提示用户定位城市和选择的城市不符

                if (!hasShowSwitchCity) {
                    hasShowSwitchCity = true;
                    dialogUtil.showDoubleAlertDialog(getActivity(), "当前定位城市与选择的城市不同，是否切换城市？",
                            "取消",
                            "确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    arg0.dismiss();
                                }
                            }, new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    positionText.setText(locatedCityName);
                                    mUserSelectedCityCode = StringUtil.getCityCode(getActivity(),
                                            positionText.getText().toString());
                                    arg0.dismiss();
                                    saveCity();
                                    mCenterFragment.updateCityCode(mUserSelectedCityCode);
                                }
                            });
                }
            }
        }
        // Runs before the user answers any prompt, so the center child first receives the code
        // that is current now.
        mCenterFragment.updateCityCode(mUserSelectedCityCode);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Opens the city chooser with whichWayTo = 1 only once the requested permission is
            // granted; grantResults[0] is the single requested permission.
            case R.id.positionLayout:
                ((MVPBaseActivity) getActivity()).requestPermissions(new String[]{permission.WRITE_EXTERNAL_STORAGE},
                        new MVPBaseActivity.PermissionsCallback() {
                            @Override
                            public void onRequestPermissionsResult(int... grantResults) {
                                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                                    startActivity(new Intent(getActivity(),
                                            ChooseCityActivity.class).putExtra(
                                            "whichWayTo",
                                            1));
                                } else {
                                    DialogUtil dialogUtil = new DialogUtil();
                                    dialogUtil.showToast(getActivity(), "请在设置-权限管理中开启定位权限");
                                }
                            }
                        });
                break;

            default:
                break;
        }
    }

    private PullToRefreshMyScrollView pullToRefreshScrollView;

    /**
     * Not logged in: stops the refresh spinner and shows a one-button dialog. Confirming marks
     * LoginState "0", opens login, removes the carousel and finishes the activity. Otherwise it
     * asks the presenter to reload the user, whose result arrives through the callbacks below.
     */
    public void getMeterAndAccountOfUser() {
        if (mPresenter.unLogin()) {
            finishRefreshState();
            dialogUtil.showAlertSingleDialog(getActivity(), myApplication.getString(R.string.register_again),
                    "确认", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            SharedPreferences share = getActivity().getSharedPreferences(
                                    "STATE", Context.MODE_PRIVATE);
                            SharedPreferences.Editor edit = share.edit();
                            edit.putString("LoginState", "0");
                            edit.commit();
                            arg0.dismiss();
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            onDestroyFragment();
                            getActivity().finish();
                        }
                    });

        } else
            mPresenter.refreshUser(mPresenter.getUserId());
    }

    @Override
    public void finishRefreshState() {
        pullToRefreshScrollView.onRefreshComplete();
    }

    @Override
    public void onUserInfoGetSuccess(User userRelatedInfoPojo) {
        saveCity();
        if (TextUtils.isEmpty(mPresenter.getMerchantCode())) {
            finishRefreshState();
            Intent intent = new Intent(getContext(), SelectCompanyActivity.class);
            intent.putExtra("comeFrom", 1);
            startActivity(intent);
        } else {
            mPresenter.getCarousels();
            mCenterFragment.updateAttentionedMerchant(userRelatedInfoPojo.getAttentionMct());
            mCenterFragment.updateCityCode(mUserSelectedCityCode);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        getMeterAndAccountOfUser();
    }

    /**
     * The presenter comes from Dagger injection in onCreateView, so nothing is stored here.
     */
    @Override
    public void setPresenter(HomePresenter presenter) {

    }

    /**
     * Lists the user's merchants in a dialog; picking one dismisses it, shows the waiting
     * indicator and asks the presenter to set that merchant by code.
     */
    @Override
    public void onUserAttentionedMctsGet(List<AttentionMct> attentionMcts) {
        dismissWaiting();
        AttentionedMctsDialog.Builder builder = new AttentionedMctsDialog.Builder(getContext());
        builder.setItemClickListener(new AttentionedMctsDialog.MctOnItemClickListener() {
            @Override
            public void onItemClickListener(Dialog dialog, AdapterView<?> parent,
                                            View view, int position, long id) {
                dialog.dismiss();
                AttentionMct mct = (AttentionMct) parent.getAdapter()
                        .getItem(position);
                showWaiting();
                mPresenter.setAttentionMct(mct.getMerchantCode());
            }
        });
        builder.setAttentionList(attentionMcts).create().show();

    }

    @Override
    public void onServiceMenuGet(List<ServiceMenu> serviceMenus) {
        List<ServiceMenu> mTopMenus = new ArrayList<>();
        List<ServiceMenu> mCenterMenus = new ArrayList<>();
        // Menus of type "O" go to the center authority list and all others to the top list; a null
        // input leaves both empty, so both views are still updated.
        if (serviceMenus != null) {
            for (int i = 0; i < serviceMenus.size(); i++) {
                if ("O".equals(serviceMenus.get(i).getServiceMenuType()))
                    mCenterMenus.add(serviceMenus.get(i));
                else
                    mTopMenus.add(serviceMenus.get(i));
            }
        }
        mCenterFragment.showServiceMenus(mTopMenus);
        mCenterFragment.updateAuthorityMenus(mCenterMenus);
    }

    @Override
    public void onNoticeInfosGet(List<NoticeInfo> infos) {
        mCenterFragment.showNotices(infos);
    }

    @Override
    public void hideServiceMenu() {
        mCenterFragment.hideServiceMenu();
    }

    /**
     * Resets the carousel, service menus and notices; notices get null, which the center child
     * receives as-is.
     */
    @Override
    public void clearData() {
        views.clear();
        infos.clear();
        clearAds();
        hideServiceMenu();
        onNoticeInfosGet(null);
    }

    @Override
    public void clearAds() {
        cycleViewPager.hideViewPager();
    }

    /**
     * Called by EventBus on the main thread; the flag is only stored here and acted on in
     * onResume.
     */
    public void onEventMainThread(HomeRefreshEvent event) {
        isNeedRefresh = event.isNeedRefresh();
    }
}
