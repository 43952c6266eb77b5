/*
 * Runs the three-tab main screen (home, orders, mine) on MVPBaseActivity, with no red-packet
 * handling. initView builds the tabs. updateTab recolours the labels and writes the chosen tab,
 * plus an orders-refresh flag, into the shared GoldUtil singleton. Push extras from the starting
 * or a new intent can open a web page, and leaving with the back key ends the whole process in
 * onDestroy.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.content.ContextCompat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseActivity;
import com.cymevio.igas.R;
import com.cymevio.igas.event.GoToHomeEvent;
import com.cymevio.igas.fragment.HomeFragment;
import com.cymevio.igas.fragment.OrdersFragment;
import com.cymevio.igas.utils.GoldUtil;
import com.umeng.message.PushAgent;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 首页
 */
public class HomeActivity extends MVPBaseActivity {

    public Handler handler = new Handler();
    private PushAgent mPushAgent;   //友盟推送的类
    private LayoutInflater layoutInflater;
    private FragmentTabHost mTabHost;
    private RelativeLayout mainLayout;
    private GoldUtil goldUtils;


    //定义FragmentArray对象  定义数组存储各个Fragment  切换时用
    private Class fragmentArray[] = {HomeFragment.class, OrdersFragment.class, MineFragment.class};
    //定义数组来存放按钮图片(定义图片的资源ID  有个数组来存放)
    private int mImageViewArray[] = {R.drawable.tab_home, R.drawable.tab_orders,
            R.drawable.tab_mine};
    //Tab选项卡的文字
    private String mTextviewArray[] = {"首页", "订单", "我的"};
    //是否有红点为false
    private boolean isRemind = false;
    //标志：判断是不是按下返回键  在恢复初始状态时使用
    private boolean isPressBack = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        // Paired with the unregister in onDestroy; events in between arrive in onEventMainThread.
        EventBus.getDefault().register(this);

        goldUtils = GoldUtil.getGoldUtils();
        initView();
        // Push extras are handled only on a fresh start, not when the activity is recreated from
        // saved state.
        if (savedInstanceState == null) {
            getUmengMessage();
        }

        IGasApplication.getInstance().updateDeviceNum();
    }

    /**
     * 获得友盟消息推送携带的内容
     */
    private void getUmengMessage() {
        //前端处理消息体
        Bundle bun = getIntent().getExtras();
        // Extras are copied with getString. The web page opens only for a non-empty "url", passed
        // with "which_way" 5 and the optional "title".
        Map<String, String> map = new HashMap<>();
        if (bun != null) {
            Set<String> keySet = bun.keySet();
            for (String key : keySet) {
                String value = bun.getString(key);
                map.put(key, value);
            }
            //跳转到通用界面
            Intent intent = new Intent(HomeActivity.this, WebViewActivity.class);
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
        // The stored intent is replaced so that getUmengMessage, which reads getIntent, sees this
        // intent's extras.
        setIntent(intent);

        SharedPreferences preferences = getSharedPreferences("STATE", MODE_PRIVATE);
        // A STATE value of "0" returns the user to the first tab; the default "-1" leaves the
        // current one.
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
        mTabHost = (FragmentTabHost) findViewById(R.id.tabHost);
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realTabContent); //参数为 Fragment 外层的布局,布局文件中也需要设置 该id
        //得到fragment的个数
        int count = fragmentArray.length;
        // Tab ids are the label texts matched in updateTab, so the three arrays must stay aligned
        // by index.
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
        ImageView iconRedIv = (ImageView) view.findViewById(R.id.iconRedIv);
        // The third tab's red-dot view is kept as the tab host's tag.
        if(index==2) {
            mTabHost.setTag(iconRedIv);
        }
        // The first tab starts selected, so it alone gets the selected colour here.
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
        for (int i = 0; i < tabw.getChildCount(); i++) {
            View view = tabw.getChildAt(i); // getChildAt去view的实例
            // Exactly one label, the one at the current tab index, takes the selected colour.
            if (i == mTabHost.getCurrentTab()) {
                ((TextView) view.findViewById(R.id.tabTextView)).setTextColor(ContextCompat.getColor(this, R.color.gray700));
            } else {
                ((TextView) view.findViewById(R.id.tabTextView)).setTextColor(ContextCompat.getColor(this, R.color.gray650));
            }
        }

        if (tabId.equals(mTextviewArray[0])) {
            goldUtils.setFragmentIndex(0);
        }
        // Choosing the orders tab also flags that list for refresh through GoldUtil.
        if (tabId.equals(mTextviewArray[1])) {
            goldUtils.setFragmentIndex(1);
            goldUtils.setIsNeedRefreshOrders(true);
        }
        if (tabId.equals(mTextviewArray[2])) {
            goldUtils.setFragmentIndex(2);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean b = false;

        //按下back键时
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The flag set before finish marks this as a back-key exit for onDestroy; back returns
            // false, and other keys go to the default handling.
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

        // Only a back-key exit ends the process, through killProcess and then System.exit.
        if (isPressBack) {
            isPressBack = false;
            int nPid = android.os.Process.myPid();
            android.os.Process.killProcess(nPid);
            System.exit(0);
        }
    }

    /**
     * Type 0 shows a binding-success toast on the main thread; other event types are ignored.
     */
    public void onEventMainThread(GoToHomeEvent goToHomeEvent) {
        switch (goToHomeEvent.getType()) {
            case 0:
                showToast("全部绑定成功！");
                break;
        }
    }


}
