/*
 * Runs the app's main screen: three tabs (home, orders, mine) plus red-packet prompts drawn over
 * them. HomeFragment hands over the user through onCheckRedPackets, which fetches the unopened red
 * packets and, while the AppConfig flag is set, the popup activities. A share activity in that
 * list leads to an isShared check and a share reminder, shown at most twice. A floating open
 * button appears only on the home tab while packets remain. The GoldUtil singleton carries the
 * current tab, the unopened flag and the refresh flags, and pressing back ends the whole process.
 */
package com.cymevio.igas.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.App;
import com.cymevio.igas.AppConfig;
import com.cymevio.igas.BaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.enums.ActivityEnum;
import com.cymevio.igas.event.GoToHomeEvent;
import com.cymevio.igas.fragment.HomeFragment;
import com.cymevio.igas.fragment.MineFragment;
import com.cymevio.igas.fragment.OrdersFragment;
import com.cymevio.igas.pojo.PopActivitiesGainPojo;
import com.cymevio.igas.pojo.RedEnvelopePojo;
import com.cymevio.igas.pojo.UserRelatedInfoPojo;
import com.cymevio.igas.utils.GoldUtil;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.netrequest.RedPacketInterface;
import com.cymevio.igas.utils.netrequest.RedPacketUtils;
import com.cymevio.igas.utils.view.ScreenUtil;
import com.cymevio.igas.view.popupwindow.OpenRedPacketsHomePopupWindow;
import com.cymevio.igas.view.popupwindow.ShowRedPacketsHomePopupWindow;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity implements View.OnClickListener, HomeFragment.Callbacks{

    public Handler handler = new Handler();
    private PushAgent mPushAgent;   //友盟推送的类
    private LayoutInflater layoutInflater;
    private FragmentTabHost mTabHost;
    private RelativeLayout mainLayout;
    /**
     * Loaded from the RED_PACKET preferences before a reminder is considered and written back
     * after each one, so the count survives restarts.
     */
    private int remindTimes;  //提醒分享的次数

    private ImageView redPacketOpenIv;  //开红包的按钮
    private OpenRedPacketsHomePopupWindow openRedPacketsHomePopupWindow;
    private ShowRedPacketsHomePopupWindow showRedPacketsHomePopupWindow;

    private GoldUtil goldUtils;
    private SharedPreferences remindPreferences;  //提醒用户分享红包的本地存值
    private UserRelatedInfoPojo user;
    /**
     * Holds the position of the first share-type activity found by dealWithRedPacketPopup;
     * getActivityUrl reads the list at this index, so it only has meaning after that search
     * succeeded.
     */
    private int indexActivity;  //用于传递弹窗红包对象List<PopActivitiesGainPojo>在得到对应的分享红包值时的索引


    //定义FragmentArray对象  定义数组存储各个Fragment  切换时用
    private Class fragmentArray[] = {HomeFragment.class, OrdersFragment.class, MineFragment.class};
    //定义数组来存放按钮图片(定义图片的资源ID  有个数组来存放)
    private int mImageViewArray[] = {R.drawable.tab_home, R.drawable.tab_orders,
            R.drawable.tab_mine};
    //Tab选项卡的文字
    private String mTextviewArray[] = {"首页", "订单", "我的"};
    //是否有红点为false
    private boolean isRemind = false;
    //存储不从user表中取的红包数据List
    private List<RedEnvelopePojo> noUserRedPacketList = new ArrayList<>();
    //存储弹窗红包的List
    private List<PopActivitiesGainPojo> popActivitiesGainPojoList = new ArrayList<>();
    //标志：判断是不是按下返回键  在恢复初始状态时使用
    private boolean isPressBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // This registration pairs with the unregister in onDestroy; GoToHomeEvent posts reach
        // onEventMainThread only in between.
        EventBus.getDefault().register(this);

        goldUtils = GoldUtil.getGoldUtils();
        remindPreferences = getSharedPreferences("RED_PACKET", MODE_PRIVATE);
        initView();
        // Push extras are handled only on a fresh start, so recreating the activity from saved
        // state does not open the web page a second time.
        if (savedInstanceState == null) {
            getUmengMessage();
        }

        App.getInstance().updateDeviceNum();
    }

    /**
     * 获得友盟消息推送携带的内容
     */
    private void getUmengMessage() {
        //前端处理消息体
        Bundle bun = getIntent().getExtras();
        // Each extra is copied through getString, so only extras stored as strings carry a value
        // into the map.
        Map<String, String> map = new HashMap<>();
        if (bun != null) {
            Set<String> keySet = bun.keySet();
            for (String key : keySet) {
                String value = bun.getString(key);
                map.put(key, value);
            }
            //跳转到通用界面
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
            // The web page opens only when "url" is present and non-empty; it is passed with
            // "which_way" 5 and the optional "title", and without a url the extras are ignored.
            if (map.get("url") != null && !"".equals(map.get("url"))) {
                intent.putExtra("link_url", map.get("url"));
                intent.putExtra("which_way", 5);
                intent.putExtra("title", map.get("title"));
                startActivity(intent);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (!isRemind) {
            isRemind = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is needed because getUmengMessage reads getIntent; without it the extras of
        // the intent that first started the activity would be handled again.
        setIntent(intent);

        // The STATE flag "isToHomeFragement" decides the tab: "0" switches to the first tab, while
        // the default "-1" or any other value leaves the current one.
        SharedPreferences preferences = getSharedPreferences("STATE", MODE_PRIVATE);
        String isToHomeFragement = preferences.getString("isToHomeFragement", "-1");
        if ("0".equals(isToHomeFragement)) {
            mTabHost.setCurrentTab(0);
        }
        getUmengMessage();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        //实例化布局对象
        layoutInflater = LayoutInflater.from(this);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        // The open-packet button is built in code and pinned bottom-right in the root layout,
        // starting hidden until getRedPacket or the open popup reports unopened packets.
        redPacketOpenIv = new ImageView(this);
        redPacketOpenIv.setImageResource(R.mipmap.open_button);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        int h = ScreenUtil.getScreenHeight(this);
        // The bottom margin is 28% of the screen height, truncated: on a 1920-pixel screen 1920 ×
        // 0.28 = 537.6 gives a margin of 537.
        layoutParams.setMargins(0, 0, 0, (int)(h * 0.28));
        redPacketOpenIv.setLayoutParams(layoutParams);
        mainLayout.addView(redPacketOpenIv);
        redPacketOpenIv.setVisibility(View.GONE);
        redPacketOpenIv.setOnClickListener(this);

        mTabHost = (FragmentTabHost) findViewById(R.id.tabHost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent); //参数为 Fragment 外层的布局,布局文件中也需要设置 该id
        //得到fragment的个数
        int count = fragmentArray.length;
        // Each tab's id is its label text, the value updateTab compares against, so the fragment,
        // icon and label arrays must stay aligned by index.
        for (int i = 0; i < count; i++) {
            //为每一个Tab按钮设置图标、文字和内容
            TabHost.TabSpec tabSpec = mTabHost.newTabSpec(mTextviewArray[i]).setIndicator(getTabItemView(i));
            //将Tab按钮添加进Tab选项卡中
            mTabHost.addTab(tabSpec, fragmentArray[i], null);
        }

        //设置tab动画
        LayoutAnimationController lac = new LayoutAnimationController(AnimationUtils.loadAnimation(this, R.anim.zoom_in));
        lac.setOrder(LayoutAnimationController.ORDER_NORMAL);
        mTabHost.setLayoutAnimation(lac);
        mTabHost.startLayoutAnimation();

        //tab切换监听
        mTabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                updateTab(tabId);
            }
        });

    }

    /**
     * 给Tab按钮设置图标和文字
     */
    private View getTabItemView(int index) {
        /*
        做了布局，就需要inflater，使用具体xml资源就需要inflate
         */
        View view = layoutInflater.inflate(R.layout.tab_item_view, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.tabImageView);
        imageView.setImageResource(mImageViewArray[index]);
        TextView textView = (TextView) view.findViewById(R.id.tabTextView);
        textView.setText(mTextviewArray[index]);
        // Only the third tab's red-dot view is kept, stored as the tab host's tag, where
        // showOrHideRedIcon later looks it up.
        ImageView iconRedIv = (ImageView) view.findViewById(R.id.iconRedIv);
        if(index==2) {
            mTabHost.setTag(iconRedIv);
        }
        // Tab 0 is the one selected at start, so it gets the selected colour here; later changes
        // are made by updateTab.
        if (index == 0) {
            textView.setTextColor(ContextCompat.getColor(this, R.color.gray700));
        } else {
            textView.setTextColor(ContextCompat.getColor(this, R.color.gray650));
        }

        return view;
    }



    /**
     * 选项卡的选择状态
     */
    private void updateTab(String tabId) {

        TabWidget tabw = mTabHost.getTabWidget(); //取选项卡控件
        // The labels are recoloured from the current tab index rather than from tabId, giving the
        // selected colour to exactly one tab.
        for (int i = 0; i < tabw.getChildCount(); i++) {
            View view = tabw.getChildAt(i); // getChildAt去view的实例
            if (i == mTabHost.getCurrentTab()) {
                ((TextView) view.findViewById(R.id.tabTextView)).setTextColor(ContextCompat.getColor(this, R.color.gray700));
            } else {
                ((TextView) view.findViewById(R.id.tabTextView)).setTextColor(ContextCompat.getColor(this, R.color.gray650));
            }
        }

        // On the home tab the button follows GoldUtil's unopened flag. The other two tabs always
        // hide it, and the recorded index is what getRedPacket checks before showing it.
        if (tabId.equals(mTextviewArray[0])) {
            goldUtils.setFragmentIndex(0);
            if(goldUtils.isHaveUnOpenRedPackets()) {
                redPacketOpenIv.setVisibility(View.VISIBLE);
            } else {
                redPacketOpenIv.setVisibility(View.GONE);
            }
        }
        if (tabId.equals(mTextviewArray[1])) {
            goldUtils.setFragmentIndex(1);
            // Moving to the orders tab flags the orders list for a refresh through GoldUtil.
            goldUtils.setIsNeedRefreshOrders(true);
            redPacketOpenIv.setVisibility(View.GONE);
        }
        if (tabId.equals(mTextviewArray[2])) {
            goldUtils.setFragmentIndex(2);
            redPacketOpenIv.setVisibility(View.GONE);
        }

    }

    /**
     * 获得分享红包的链接
     */
    private String getActivityUrl() {
        String urlString = "";
        String url = popActivitiesGainPojoList.get(indexActivity).getDirectUrl();

        if (!TextUtils.isEmpty(url)) {
            if (url.contains(":")) {
                String substr = url.substring(0, url.indexOf(":"));
                if (substr.equals("native")) {
                    String nativeAction;
                    if (url.contains("?")) {
                        nativeAction = url.substring(url.indexOf("//") + 2, url.indexOf("?"));
                    } else {
                        nativeAction = url.substring(url.indexOf("//") + 2);
                    }

                    if (nativeAction.equals("redPacket_share")) {
                        String red_link_url = "http://appserver-app.example/html/sharered.html";
                        urlString = red_link_url;
                    } else {
                        showToast("获取链接出错！");
                    }
                } else {
                    urlString = url;
                }
            } else {
                urlString = url;
            }
        }

        return urlString;
    }

    /**
     * 跳转提醒分享红包的界面
     */
    private void jumpRemindRedPacket() {
        // The reminder is shown centred on the root layout, then the count is raised and
        // committed, so dealWithShareActivity stops after two showings.
        showRedPacketsHomePopupWindow = new ShowRedPacketsHomePopupWindow(this, getActivityUrl());
        showRedPacketsHomePopupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);

        remindTimes++;
        SharedPreferences.Editor edit = remindPreferences.edit();
        edit.putInt("remindTimes", remindTimes);
        edit.commit();
    }

    /**
     * 跳转"开红包"界面
     */
    private void jumpOpenRedPacket(List<RedEnvelopePojo> noUserList) {
        openRedPacketsHomePopupWindow = new OpenRedPacketsHomePopupWindow(this, noUserList);
        openRedPacketsHomePopupWindow.showAtLocation(mainLayout, Gravity.CENTER, 0, 0);

        // On dismiss the packet list is queried again and the Mine screen is flagged for refresh.
        // Meanwhile the button and red dot are set at once from the popup's own unopened state,
        // and the later getRedPacket response may set them again.
        openRedPacketsHomePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //无论是否还有没开的红包，都会刷新红包数据
                getRedPacket();
                goldUtils.setIsNeedRefreshRedForMine(true);
                if(openRedPacketsHomePopupWindow.isHaveUnopenedRedEnvelopePojo()) {
                    goldUtils.setIsHaveUnOpenRedPackets(true);
                    showOrHideRedIcon();
                    redPacketOpenIv.setVisibility(View.VISIBLE);
                }else {
                    goldUtils.setIsHaveUnOpenRedPackets(false);
                    showOrHideRedIcon();
                    redPacketOpenIv.setVisibility(View.GONE);
                }
            }

        });
    }

    private void showOrHideRedIcon() {
        // The tag is the red-dot view stored by getTabItemView; when it is null nothing is shown
        // or hidden.
        ImageView iconRedIv = (ImageView)mTabHost.getTag();
        if(iconRedIv!=null) {
            if (goldUtils.isHaveUnOpenRedPackets()) {
                iconRedIv.setVisibility(View.VISIBLE);
            } else {
                iconRedIv.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询红包弹窗活动数据
     */
    public void getRedPacketPopup() {
        Map<String, String> property = new HashMap<String, String>();
        property.put("cityCode", "");
        property.put("orgCode", "");
        // Empty city and org codes are sent. A response goes to dealWithRedPacketPopup; a network
        // failure closes the progress dialog and shows a generic error toast.
        HttpUtil.post("redpack/activity/get", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dealWithRedPacketPopup(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    /**
     * 处理"获得红包弹窗数据"的响应结果
     */
    private void dealWithRedPacketPopup(JSONObject object) {
        dismissProgerssDialog();

        String responseCode;
        // A missing responseCode becomes "", which never matches the success code "100000", so the
        // server's message is shown instead.
        if (object.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = object.get("responseCode").toString();
        }

        if ("100000".equals(responseCode)) {
            // The activity list is rebuilt on each successful response, so indexActivity always
            // points into the latest list.
            popActivitiesGainPojoList = new ArrayList<>();
            JSONArray ja = (JSONArray) object.get("result");
            // An empty array serialises as "[]", so it passes this test, leaves the list empty and
            // leads to no share check.
            if (ja != null && !"".equals(ja.toJSONString())) {
                for (int i = 0; i < ja.size(); i++) {
                    //将json转为实体对象并添加到List
                    PopActivitiesGainPojo popActivitiesGainPojo = JSON.toJavaObject((JSONObject) ja.get(i), PopActivitiesGainPojo.class);
                    popActivitiesGainPojoList.add(popActivitiesGainPojo);
                }

                String actid = null;
                int i;
                // Only the first activity whose type equals the share-red-packet enum value is
                // used. Its id is saved in STATE under "activityId" for opening packets later, and
                // its position goes into indexActivity.
                for (i = 0; i < popActivitiesGainPojoList.size(); i++) {
                    if (ActivityEnum.SHARERED.value().equals(popActivitiesGainPojoList.get(i).getActType())) {
                        actid = popActivitiesGainPojoList.get(i).getActId();

                        //将"actid"存起来,以防"开红包"的时候使用
                        SharedPreferences share = getSharedPreferences("STATE", MODE_PRIVATE);
                        SharedPreferences.Editor edit = share.edit();
                        edit.putString("activityId", actid);
                        edit.commit();

                        indexActivity = i;
                        break;
                    }
                }
                // With no share activity nothing more happens. user must already be set, which
                // onCheckRedPackets does before it starts this chain.
                if (!TextUtils.isEmpty(actid)) {
                    checkWhetherShareActivity(actid, user.getUserId());
                }
            }
        } else {
            showAlertSingleDialog(object.getString("message"), false);
        }
    }

    /**
     * 校验用户是否分享红包活动
     */
    private void checkWhetherShareActivity(String activityId, String userId) {
        Map<String, String> property = new HashMap<String, String>();
        property.put("activityId", activityId);
        property.put("userId", userId);
        // Failures are handled as in getRedPacketPopup, and a response goes to
        // dealWithShareActivity.
        HttpUtil.post("redpack/activity/isShared", property, new HttpUtil.HttpJSONCallBack() {
            @Override
            public void onResponse(JSONObject response) {
                dealWithShareActivity(response);
            }

            @Override
            public void onException(Exception exp) {
                dismissProgerssDialog();
                showCommonErrToast();
            }
        });
    }

    /**
     * 处理"请求分享红包活动"的响应数据
     */
    private void dealWithShareActivity(JSONObject object) {
        dismissProgerssDialog();

        String responseCode;
        if (object.get("responseCode") == null) {
            responseCode = "";
        } else {
            responseCode = object.get("responseCode").toString();
        }

        if ("100000".equals(responseCode)) {
            JSONObject result = (JSONObject) object.get("result");
            String isShared = result.get("isShared").toString();
            // A reminder is considered only when isShared is exactly "0".
            if (!TextUtils.isEmpty(isShared) && isShared.equals("0")) {
                remindTimes = remindPreferences.getInt("remindTimes", 0);
                // The stored count allows two showings: with 0 or 1 a reminder is shown and the
                // count rises, and at 2 no more are shown.
                if (remindTimes < 2) {
                    jumpRemindRedPacket();
                }
            }
        } else {
            showAlertSingleDialog(object.getString("message"), false);
        }
    }

    /**
     * 点击"开红包button"响应事件
     */
    @Override
    public void onClick(View view) {
        if (view == redPacketOpenIv) {
            // The popup gets the list last filled by getRedPacket.
            jumpOpenRedPacket(noUserRedPacketList);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;

        //按下back键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // isPressBack is set before finish so onDestroy can tell a back-key exit from other
            // destroys; back returns false, and other keys keep the default handling.
            isPressBack = true;
            finish();
        } else {
            b = super.onKeyDown(keyCode, event);
        }

        return b;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Only after a back-key exit is the whole process ended, through killProcess and then
        // System.exit, with the flag cleared first.
        if (isPressBack) {
            isPressBack = false;
            int nPid = android.os.Process.myPid();
            android.os.Process.killProcess(nPid);
            System.exit(0);
        }
    }

    /**
     * Called on the main thread by EventBus while registered; type 0 shows a binding-success toast
     * and other types are ignored.
     */
    public void onEventMainThread(GoToHomeEvent goToHomeEvent) {
        switch (goToHomeEvent.getType()) {
            case 0:
                showToast("全部绑定成功！");
                break;
        }
    }

    /**
     * 获得红包信息
     */
    private void getRedPacket() {
        // Packets are queried with the user's phone and the fixed argument "1", and only the
        // success callback is handled here.
        RedPacketUtils.queryRedPacket(this, user.getPhone(), "1", new RedPacketInterface() {
            @Override
            public void onSucess(JSONObject object) {
                JSONArray ja = (JSONArray) object.get("result");
                // A missing result leaves the list, button and dot untouched, while an empty array
                // clears the list and takes the no-packets branch.
                if (ja != null && !"".equals(ja.toJSONString())) {
                    // The list is cleared and refilled in place rather than replaced, keeping the
                    // same instance that onClick passes on.
                    if (noUserRedPacketList.size() > 0) {
                        noUserRedPacketList.clear();
                    }
                    for (int i = 0; i < ja.size(); i++) {
                        //将json转为实体对象并添加到List
                        RedEnvelopePojo redEnvelopePojo = JSON.toJavaObject((JSONObject) ja.get(i), RedEnvelopePojo.class);
                        noUserRedPacketList.add(redEnvelopePojo);
                    }
                    //判断是否还有未开的红包
                    if (noUserRedPacketList.size() > 0) {
                        goldUtils.setIsHaveUnOpenRedPackets(true);
                        // The button appears only when GoldUtil says home is the current tab,
                        // while the Mine red dot follows the unopened flag on any tab.
                        if(goldUtils.getFragmentIndex() == 0) {
                            redPacketOpenIv.setVisibility(View.VISIBLE);
                        } else {
                            redPacketOpenIv.setVisibility(View.GONE);
                        }
                        showOrHideRedIcon();
                    } else {   //无未开的红包
                        goldUtils.setIsHaveUnOpenRedPackets(false);
                        redPacketOpenIv.setVisibility(View.GONE);
                        showOrHideRedIcon();
                    }
                }
            }
        });
    }

    /**
     * HomeFragment回调的登录行为
     */
    @Override
    public void onCheckRedPackets(UserRelatedInfoPojo user) {
        // The user is stored first because both queries read it, and with an empty user id nothing
        // is queried. The popup-activity query runs once for each time AppConfig.isRefreshForRed
        // is set, because the flag is cleared before the request.
        this.user = user;
        if(!TextUtils.isEmpty(user.getUserId())){
            if (AppConfig.isRefreshForRed) {
                AppConfig.isRefreshForRed = false;
                getRedPacketPopup();
            }
            getRedPacket();
        }
    }
}
