/*
 * Shows a product catalogue screen with a category filter popup, a sort popup and a
 * pull-to-refresh product list that pages through results from JuShiHuiPresenter. Once setClassify
 * receives the category tree, it builds the filter lists and fetches the first page, and
 * setGoodsList appends each returned page to productDetailPojoList and redraws the list. Paging
 * state lives in pageNo, totleCount and isLoading, and filter state in levelOneTypeId,
 * levelTwoTypeId and sort; every filter change resets pageNo, clears the list and fetches again.
 * The list shows either a horizontal or a vertical adapter over the same list, switched by the
 * reSort button.
 */
package com.cymevio.igas.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.R;
import com.cymevio.igas.TitleMVPBaseActivity;
import com.cymevio.igas.adapter.ClassifyAdapter;
import com.cymevio.igas.adapter.ClassifyDetailAdapter;
import com.cymevio.igas.adapter.JuShiHuiHorizontalAdapter;
import com.cymevio.igas.adapter.JuShiHuiVerticalAdapter;
import com.cymevio.igas.adapter.RankAdapter;
import com.cymevio.igas.data.model.GoodsDetail;
import com.cymevio.igas.data.model.GoodsList;
import com.cymevio.igas.data.model.GoodsType;
import com.cymevio.igas.utils.view.DisplayUtil;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class JuShiHuiActivity extends TitleMVPBaseActivity implements JuShiHuiPresenter.View, View.OnClickListener, AdapterView.OnItemClickListener {

    private PullToRefreshListView contextListView;//右侧商品列表
    private ListView classifyListView;//左侧分类列表
    private ListView classifyDetailListView;//左侧分类详细列表
    private ListView rankListView;//排序列表
    private ImageView classifyArrow;//下拉箭头
    private ImageView rankArrow;
    /**
     * Holds every page received since the last reset; both product adapters are built over this
     * list and listItemClick indexes into it.
     */
    private List<GoodsDetail> productDetailPojoList = new ArrayList<>();
    private LinearLayout defaultGoods;// no data  default view...
    private RankAdapter rankAdapter;
    /**
     * Top-level category tree from setClassify; classify row n (n ≥ 1) maps to entry n - 1, while
     * row 0 clears both type ids.
     */
    private List<GoodsType> goodsTypeList;
    List<String> classifyContext = new ArrayList<>();
    /**
     * Rank row labels; the row index picks the sort code in onItemClick (0 → ON_TIME, 1 →
     * ON_SALES, 2 → ON_PRICE).
     */
    String[] orderRank = {"按时间", "按销量", "按价格"};
    DialogUtil dialogUtil = new DialogUtil();
    private ClassifyAdapter myAdapter;
    private ClassifyDetailAdapter subAdapter;
    private JuShiHuiHorizontalAdapter contextHorizontalAdapter;
    private JuShiHuiVerticalAdapter contextVerticalAdapter;
    private ScrollView mScrollView;
    /**
     * Page count from the last response; pull-up and scroll loading stop once pageNo reaches it.
     * It starts at 1, so nothing blocks before the first reply.
     */
    private int totleCount = 1; // 总页数
    /**
     * Pages received since the last reset; getProduct asks for pageNo + 1, and setGoodsList
     * increments it on every reply, empty or not.
     */
    private int pageNo = 0; // 当前页数
    private static final String ON_TIME = "0";
    private static final String ON_SALES = "1";
    private static final String ON_PRICE = "2";
    private static final String TITLE = "title";
    private static final String LINK_URL = "link_url";
    private static final String WHICH_WAY = "which_way";
    /**
     * False while a classify or rank popup is open, so listItemClick ignores taps on products
     * behind it.
     */
    private boolean canClick = true;
    private boolean isHorizontal = true;//切换button
    /**
     * Type ids and sort are null until first chosen and are passed to the presenter as they are.
     */
    private String levelOneTypeId;//一级菜单的id
    private String levelTwoTypeId;//子菜单的id：
    private String sort;//type:排序方式0时间1销量2价格

    private LinearLayout classify;// 点击左侧分类
    private LinearLayout rank;//点击排序
    private LinearLayout classifyBg;//左侧弹出框
    private LinearLayout rankBg;//排序弹出框
    private View line1;//分割线1
    private View line2;//分割线2
    private ImageView classifyIv;//修饰图片1
    private ImageView rankIv;//修饰图片2
    private View defaultBgRank;//蒙版1
    private View defaultBgClassify;//蒙版2
    private ImageView goTop;//置顶
    private RelativeLayout topMenuLeftTv;// left container for back
    /**
     * 切换before
     */
    private ImageView reSort;


    @Inject
    JuShiHuiPresenter juShiHuiPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views are found before listeners are set, and injection must run before register and
        // start, since juShiHuiPresenter is null until inject fills it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jushihui);
        findView();
        initView();
        initData();
        // Builds the activity-scoped component from the application's repositories component and a
        // module wrapping this View, then injects juShiHuiPresenter.
        DaggerJuShiHuiComponent.builder()
                .repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
                .juShiHuiPresenterModule(new JuShiHuiPresenterModule(this))
                .build().inject(this);
        register(juShiHuiPresenter);
        juShiHuiPresenter.start();
    }

    private void initData() {
        setTitle(getString(R.string.jushihui));
    }

    private void findView() {
        //左上角返回
        topMenuLeftTv = (RelativeLayout) findViewById(R.id.topMenuLeftRL);
        //分类
        classify = (LinearLayout) findViewById(R.id.classify);
        //排序
        rank = (LinearLayout) findViewById(R.id.rank);
        //左侧弹出框
        classifyBg = (LinearLayout) findViewById(R.id.classifyBg);
        //分割线1
        line1 = findViewById(R.id.line1);
        //修饰箭头
        classifyIv = (ImageView) findViewById(R.id.classifyIv);
        //回到顶部
        goTop = (ImageView) findViewById(R.id.goTop);
        //排序布局
        rankBg = (LinearLayout) findViewById(R.id.rankBg);
        //无数据显示布局
        defaultGoods = (LinearLayout) findViewById(R.id.defaultGoods);
        //分割线2
        line2 = findViewById(R.id.line2);
        //排序弹框蒙版
        defaultBgRank = findViewById(R.id.defaultBg);
        //分类弹框蒙版
        defaultBgClassify = findViewById(R.id.defaultBgClassify);
        //排序修饰箭头
        rankIv = (ImageView) findViewById(R.id.rankIv);
        //right_ListView 右侧商品列表
        contextListView = (PullToRefreshListView) findViewById(R.id.contextListView);
        // 左侧分类软表
        classifyListView = (ListView) findViewById(R.id.classifyListView);
        // 左侧分类下一级列表
        classifyDetailListView = (ListView) findViewById(R.id.classifyDetailListView);
        //排序列表
        rankListView = (ListView) findViewById(R.id.rankListView);
        //小箭头1
        classifyArrow = (ImageView) findViewById(R.id.classifyArrow);
        //小箭头2
        rankArrow = (ImageView) findViewById(R.id.rankArrow);
        //(切换)
        reSort = (ImageView) findViewById(R.id.reSort);
    }

    private void initView() {
        // 切换before
        reSort.setOnClickListener(this);
        defaultBgRank.setOnClickListener(this);
        defaultBgClassify.setOnClickListener(this);
        classify.setOnClickListener(this);
        rank.setOnClickListener(this);
        goTop.setOnClickListener(this);
        topMenuLeftTv.setOnClickListener(this);
        // Both popups start hidden; onClick toggles them by testing for GONE.
        classifyBg.setVisibility(View.GONE);
        rankBg.setVisibility(View.GONE);
    }


    /**
     * 初始化分类列表view
     */
    private void initClassify() {

        // Runs from setClassify, after goodsTypeList has been set; before that call the list is
        // still null.
        rankAdapter = new RankAdapter(getApplicationContext(), orderRank);
        rankListView.setAdapter(rankAdapter);
        rankListView.setOnItemClickListener(this);

        myAdapter = new ClassifyAdapter(getApplicationContext(), goodsTypeList);
        if (classifyContext.size() <= 4) {
            classifyListView.setVerticalScrollBarEnabled(false);
        } else {
            classifyListView.setVerticalScrollBarEnabled(true);
        }
        classifyListView.setAdapter(myAdapter);
        classifyListView.setVerticalScrollBarEnabled(false);
        classifyListView.setOnItemClickListener(this);

        // BOTH enables pull-down (restart from page 1) and pull-up (next page).
        contextListView.setMode(PullToRefreshBase.Mode.BOTH);
        contextListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down resets paging, empties the list, redraws it, then requests page 1.
                pageNo = 0;
                productDetailPojoList.clear();
                notifyListCleared();
                getProduct();

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

                // Example: totleCount 3 and pageNo 3 means every page is in, so no request goes
                // out and the indicator is closed here after 500 ms instead.
                if (pageNo >= totleCount) {
                    showToast(IGasApplication.getInstance().getString(R.string.noMoreData));
                    contextListView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            contextListView.onRefreshComplete();
                        }
                    }, 500);

                } else {
                    getProduct();
                }
            }
        });
        // Highlights classify row 0, shows its sub list and requests page 1 with the current
        // filters.
        selectDefault();


    }

    /**
     *  设置界面
     */
    @Override
    public void setGoodsList(GoodsList goodsList) {
        // The reply counts as a page even when empty, and clearing isLoading lets scroll-triggered
        // loading run again.
        pageNo++;
        isLoading = false;
        // A non-empty page is appended; an empty or null one shows the no-data view only if
        // nothing was loaded before, so earlier pages stay visible.
        if (goodsList != null && goodsList.getList() != null && goodsList.getList().size() != 0) {
            productDetailPojoList.addAll(goodsList.getList());
            defaultGoods.setVisibility(View.GONE);

        } else {
            if (productDetailPojoList == null || productDetailPojoList.size() == 0) {
                defaultGoods.setVisibility(View.VISIBLE);
            }
        }
        // A null reply or empty count sets totleCount to 0, which stops paging; otherwise
        // totalPage is parsed, e.g. "3" gives 3, and an unparsable value keeps the previous
        // totleCount.
        if (goodsList == null || TextUtils.isEmpty(goodsList.getCount())) {
            totleCount = 0;
        } else {
            try {
                totleCount = Integer.parseInt(goodsList.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Redraws from the whole accumulated list, not just this page.
        initProduct();

    }

    /**
     *  加载商品页面
     */
    private void initProduct() {
        // Only one adapter is live at a time: the other is nulled so that switching layout back
        // builds a fresh one over the same list, while the current one is only notified.
        if (productDetailPojoList != null && productDetailPojoList.size() != 0) {
            defaultGoods.setVisibility(View.GONE);
            classifyBg.setVisibility(View.GONE);
            rankBg.setVisibility(View.GONE);
            goTop.setVisibility(View.VISIBLE);
            if (isHorizontal) {
                contextVerticalAdapter = null;

                if (contextHorizontalAdapter == null) {
                    contextHorizontalAdapter = new JuShiHuiHorizontalAdapter(JuShiHuiActivity.this, productDetailPojoList);
                    contextListView.setDividerPadding(DisplayUtil.dip2px(JuShiHuiActivity.this, 3));
                    contextListView.setAdapter(contextHorizontalAdapter);
                } else {
                    contextHorizontalAdapter.notifyDataSetChanged();
                }
                // The scroll listener is replaced on each call so it is bound to the adapter now
                // in use.
                contextListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // lastItem is the index of the last visible row. Example: firstVisibleItem
                        // 15 and visibleItemCount 6 give 20; if the adapter reports 20 items, no
                        // request is pending and pageNo is below totleCount, the next page is
                        // requested.
                        lastItem = firstVisibleItem + visibleItemCount - 1;
                        if (!isLoading && pageNo < totleCount && contextHorizontalAdapter.getCount() == lastItem) {
                            getProduct();
                        }
                    }

                });


            } else {
                contextHorizontalAdapter = null;
                if (contextVerticalAdapter == null) {
                    contextVerticalAdapter = new JuShiHuiVerticalAdapter(JuShiHuiActivity.this, productDetailPojoList);
                    contextListView.setAdapter(contextVerticalAdapter);
                } else {
                    contextVerticalAdapter.notifyDataSetChanged();
                }
                contextListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    public void onScrollStateChanged(AbsListView view, int scrollState) {

                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                        // Same trigger as the horizontal listener, checked against the vertical
                        // adapter.
                        lastItem = firstVisibleItem + visibleItemCount - 1;
                        if (!isLoading && pageNo < totleCount && contextVerticalAdapter.getCount() == lastItem) {
                            getProduct();
                        }
                    }

                });
            }
        } else {
            // Nothing loaded at all: hides the popups and the go-top button and shows the no-data
            // view.
            setDefaultbg();
        }
    }

    private void selectDefault() {
        myAdapter.setSelectedPosition(0);
        myAdapter.notifyDataSetInvalidated();
        subAdapter = new ClassifyDetailAdapter(getApplicationContext(), goodsTypeList, 0);
        classifyDetailListView.setAdapter(subAdapter);
        classifyDetailListView.setVerticalScrollBarEnabled(false);
        classifyDetailListView.setOnItemClickListener(this);
        pageNo = 0;
        getProduct();
    }

    private void getProduct() {
        // Set before the request so onScroll cannot fire a second fetch for the same page; cleared
        // in setGoodsList.
        isLoading = true;
        // The page number is 1-based and sent as a string with a fixed size of "20"; e.g. pageNo 0
        // asks for "1", pageNo 2 for "3".
        juShiHuiPresenter.getProduct(pageNo +1+"", "20", levelOneTypeId, levelTwoTypeId, sort);
    }

    @Override
    public void stopRefresh() {
        // Ends the pull-to-refresh indicator started by a pull gesture.
        contextListView.onRefreshComplete();
    }

    @Override
    public void setDefaultbg() {
        classifyBg.setVisibility(View.GONE);
        rankBg.setVisibility(View.GONE);
        goTop.setVisibility(View.GONE);
        defaultGoods.setVisibility(View.VISIBLE);
    }

    @Override
    public void initButton() {
        // Disables the classify and rank buttons; setClassify turns them back on once categories
        // exist.
        classify.setEnabled(false);
        rank.setEnabled(false);
    }

    @Override
    public void setClassify(List<GoodsType> goodsType) {

        // Keeps the tree for index lookups in onItemClick; initClassify then builds adapters over
        // it and starts the first fetch.
        goodsTypeList = goodsType;
        classify.setEnabled(true);
        rank.setEnabled(true);
        initClassify();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        // Each popup toggle sets canClick and goTop together, so products and go-top respond only
        // while no popup is shown; the arrow points up only for the open popup.
        switch (v.getId()) {

            // Tapping the rank mask closes the rank popup and re-enables product taps.
            case R.id.defaultBg:

                rankBg.setVisibility(View.GONE);
                canClick = true;
                goTop.setEnabled(true);

                rankArrow.setImageResource(R.mipmap.down_arrow);
                classifyArrow.setImageResource(R.mipmap.down_arrow);
                break;
            case R.id.classify:
                // Opening one popup hides the other first.
                rankBg.setVisibility(View.GONE);
                if (classifyBg.getVisibility() == View.GONE) {
                    classifyBg.setVisibility(View.VISIBLE);
                    line1.setVisibility(View.VISIBLE);
                    classifyIv.setVisibility(View.VISIBLE);
                    canClick = false;
                    goTop.setEnabled(false);
                    classifyArrow.setImageResource(R.mipmap.up_arrow);
                    rankArrow.setImageResource(R.mipmap.down_arrow);

                } else {
                    classifyBg.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    classifyIv.setVisibility(View.GONE);
                    canClick = true;
                    goTop.setEnabled(true);
                    rankArrow.setImageResource(R.mipmap.down_arrow);
                    classifyArrow.setImageResource(R.mipmap.down_arrow);

                }
                break;
            case R.id.rank:
                classifyBg.setVisibility(View.GONE);
                if (rankBg.getVisibility() == View.GONE) {
                    rankBg.setVisibility(View.VISIBLE);
                    line2.setVisibility(View.VISIBLE);
                    rankIv.setVisibility(View.VISIBLE);
                    goTop.setEnabled(false);
                    canClick = false;
                    rankArrow.setImageResource(R.mipmap.up_arrow);
                    classifyArrow.setImageResource(R.mipmap.down_arrow);

                } else {
                    rankBg.setVisibility(View.GONE);
                    line2.setVisibility(View.GONE);
                    rankIv.setVisibility(View.GONE);
                    canClick = true;
                    goTop.setEnabled(true);
                    rankArrow.setImageResource(R.mipmap.down_arrow);
                    classifyArrow.setImageResource(R.mipmap.down_arrow);

                }
                break;
            case R.id.defaultBgClassify:

                classifyBg.setVisibility(View.GONE);
                canClick = true;
                goTop.setEnabled(true);
                rankArrow.setImageResource(R.mipmap.down_arrow);
                classifyArrow.setImageResource(R.mipmap.down_arrow);

                break;

            // 切换before
            case R.id.reSort:

                // Flips the layout and requests another page; when it arrives, initProduct drops
                // the old adapter and builds the one for the new layout.
                if (isHorizontal) {
                    reSort.setImageResource(R.mipmap.resort_horizontal);
                    isHorizontal = false;
                    getProduct();
                } else {
                    reSort.setImageResource(R.mipmap.resort_vertical);
                    isHorizontal = true;
                    getProduct();
                }
                break;

            case R.id.goTop:
                if (contextListView != null) {
                    // Scrolls the inner ListView, not the pull-to-refresh wrapper.
                    contextListView.getRefreshableView().smoothScrollToPosition(0);
                }
                break;

            case R.id.topMenuLeftRL:
                finish();

                break;

        }
    }
    /**
     * 点击购买
     *
     */
    public void listItemClick(int pos) {
        // Ignored while a popup is open; pos must be a valid index into productDetailPojoList.
        if (canClick) {
            // Reports the click to the presenter before opening the product link in
            // WebViewActivity.
            juShiHuiPresenter.goodsClick(productDetailPojoList.get(pos).getId());

            Intent intent = new Intent(JuShiHuiActivity.this, WebViewActivity.class);
            intent.putExtra(TITLE, "此商品来自" + productDetailPojoList.get(pos).getFrom());
            intent.putExtra(LINK_URL, productDetailPojoList.get(pos).getLink());
            intent.putExtra(WHICH_WAY, 6);
            startActivity(intent);
        }
    }


    /**
     * Left empty: the presenter comes from injection in onCreate.
     */
    @Override
    public void setPresenter(JuShiHuiPresenter presenter) {
    }

    /**
     * Last tapped classify row; the sub list uses it to find the parent type at index location -
     * 1.
     */
    private int location;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (parent.getId()) {
            case R.id.classifyListView:
                location = position;
                goTop.setEnabled(true);
                // Row 0 applies at once: it clears both type ids, closes the popup and reloads
                // from page 1. Other rows only pick a parent and show its sub types; nothing is
                // fetched until a sub row is tapped.
                if (position == 0) {

                    myAdapter.setSelectedPosition(position);
                    myAdapter.notifyDataSetInvalidated();
                    classifyBg.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    classifyIv.setVisibility(View.GONE);
                    canClick = true;
                    rankArrow.setImageResource(R.mipmap.down_arrow);
                    classifyArrow.setImageResource(R.mipmap.down_arrow);

                    levelOneTypeId = "";
                    levelTwoTypeId = "";
                    subAdapter = new ClassifyDetailAdapter(getApplicationContext(), goodsTypeList, 0);
                    classifyDetailListView.setVerticalScrollBarEnabled(false);
                    classifyDetailListView.setAdapter(subAdapter);
                    pageNo = 0;
                    productDetailPojoList.clear();
                    notifyListCleared();
                    getProduct();
                } else {
                    myAdapter.setSelectedPosition(position);
                    myAdapter.notifyDataSetInvalidated();
                    // Rows are offset by one from goodsTypeList; e.g. row 3 uses
                    // goodsTypeList.get(2) and its son types.
                    levelOneTypeId = goodsTypeList.get(location - 1).getTypeId();
                    subAdapter = new ClassifyDetailAdapter(getApplicationContext(), goodsTypeList, position);
                    GoodsType goodsTpye = goodsTypeList.get(position - 1);
                    // The scroll bar is shown only for more than four sub types.
                    if (goodsTpye.getSonTypes().size() <= 4) {
                        classifyDetailListView.setVerticalScrollBarEnabled(false);
                    } else {
                        classifyDetailListView.setVerticalScrollBarEnabled(true);
                    }
                    classifyDetailListView.setAdapter(subAdapter);
                    classifyDetailListView.setOnItemClickListener(this);
                }
                break;
            case R.id.classifyDetailListView:
                goTop.setEnabled(true);
                rankArrow.setImageResource(R.mipmap.down_arrow);
                classifyArrow.setImageResource(R.mipmap.down_arrow);
                // Sub row 0, or any row under top row 0, clears levelTwoTypeId; sub row n under
                // top row m uses son type n - 1 of type m - 1, e.g. m 2 and n 1 give
                // goodsTypeList.get(1).getSonTypes().get(0).
                if (location != 0) {
                    if (position == 0) {
                        classifyBg.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        classifyIv.setVisibility(View.GONE);
                        canClick = true;

                        levelTwoTypeId = "";
                    } else {

                        classifyBg.setVisibility(View.GONE);
                        line1.setVisibility(View.GONE);
                        classifyIv.setVisibility(View.GONE);
                        canClick = true;

                        levelTwoTypeId = goodsTypeList.get(location - 1).getSonTypes().get(position - 1).getTypeId();
                    }
                } else {
                    classifyBg.setVisibility(View.GONE);
                    line1.setVisibility(View.GONE);
                    classifyIv.setVisibility(View.GONE);
                    canClick = true;
                    levelTwoTypeId = "";
                }

                // Any sub-type choice restarts paging: reset, clear, redraw the empty list, then
                // fetch page 1.
                pageNo = 0;
                productDetailPojoList.clear();
                notifyListCleared();
                getProduct();
                break;
            case R.id.rankListView:
                rankBg.setVisibility(View.GONE);
                rankAdapter.setSelectedPosition(position);
                rankAdapter.notifyDataSetInvalidated();
                classifyBg.setVisibility(View.GONE);
                canClick = true;
                line2.setVisibility(View.GONE);
                rankIv.setVisibility(View.GONE);
                goTop.setEnabled(true);
                rankArrow.setImageResource(R.mipmap.down_arrow);
                classifyArrow.setImageResource(R.mipmap.down_arrow);

                // The row index picks the sort code sent to the presenter; an unknown row sends
                // "".
                switch (position) {
                    case 0:

                        sort = ON_TIME;
                        break;
                    case 1:

                        sort = ON_SALES;
                        break;
                    case 2:

                        sort = ON_PRICE;
                        break;
                    default:
                        sort = "";
                        break;
                }
                // A new sort order restarts paging from page 1 over an emptied list.
                pageNo = 0;
                productDetailPojoList.clear();
                notifyListCleared();
                getProduct();
                break;

        }

    }

    /**
     * lastItem is written by onScroll; isLoading is true from getProduct until setGoodsList.
     */
    private int lastItem = 0;
    private boolean isLoading = false;

    /**
     * Tells whichever adapters exist that productDetailPojoList changed, so an emptied list is
     * redrawn before the new page arrives.
     */
    private void notifyListCleared() {
        if (contextHorizontalAdapter != null) {
            contextHorizontalAdapter.notifyDataSetChanged();
        }
        if (contextVerticalAdapter != null) {
            contextVerticalAdapter.notifyDataSetChanged();
        }
    }
    @SuppressWarnings("unused")
    private boolean isLastRow = false;

}
