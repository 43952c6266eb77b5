/*
 * Shows the user's orders in two stacked lists inside a pull-to-refresh scroll view: incomplete
 * orders, then paged completed orders. A load always runs in the same order. resetOrderRefreshData
 * clears the state, getIncompleteOrders fetches every incomplete order, and its success handler
 * then asks for page 1 of completed orders. Later pull-ups append further pages. The
 * isNeedRefreshOrders flag gates every reload. It is set in onCreate, on pull-down and by
 * OrderRefreshEvent, and cleared when a reload starts, so onCreateView and onResume do not fetch
 * twice. The presenter is injected in onCreateView before the user is read, and every request
 * needs that user.
 */
package com.cymevio.igas.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.cymevio.igas.IGasApplication;
import com.cymevio.igas.MVPBaseFragment;
import com.cymevio.igas.R;
import com.cymevio.igas.adapter.AllOrdersAdapter;
import com.cymevio.igas.data.model.User;
import com.cymevio.igas.event.OrderCompleteCountEvent;
import com.cymevio.igas.event.OrderInCompleteCountEvent;
import com.cymevio.igas.event.OrderRefreshEvent;
import com.cymevio.igas.mvp.DaggerOrdersComponent;
import com.cymevio.igas.mvp.OrdersPresenter;
import com.cymevio.igas.mvp.OrdersPresenterModule;
import com.cymevio.igas.pojo.UserTransactionDetailsPojo;
import com.cymevio.igas.pojo.UserTransactionListPojo;
import com.cymevio.igas.utils.net.HttpUtil;
import com.cymevio.igas.utils.net.NetUtils;
import com.cymevio.igas.utils.view.ListScrollUtil;
import com.cymevio.igas.view.dialog.DialogUtil;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class OrdersFragment extends MVPBaseFragment implements OrdersPresenter.View {

	@Inject
	public OrdersPresenter mPresenter;
	private ListView incompleteListView,completeListView;
	private PullToRefreshScrollView mPullRefreshScrollView;
	private ImageView emptyIv;
	private AnimationDrawable animationDrawable;
	private LinearLayout emptyLayout;
	
	// 最后显示的 已完成订单数 Tips
	private LinearLayout finishOrderLayout;
	
	
	private ScrollView mScrollView;
	
	private boolean isNeedRefreshOrders;
	private View ordersView;
	public User mUser;
	
	// 临时保存 所有未完成订单数
	private int inCompleteTotal = 0;
	private int completeTotal = 0;
	
	private List<UserTransactionDetailsPojo> completeOrdersList;
	private List<UserTransactionDetailsPojo> inCompleteOrdersList;
	
	// 用于判断首次加载 orders 时,显示 规定大小的 加载等待框
	private boolean isFirstLoad = true;
	
	/**
	 * Page size sent with every completed-order request.
	 */
	private int complete_count = 10;
	private int complete_page_no = 1;
	/**
	 * Comes from the last completed-order response. It is 0 before any response, so an early
	 * pull-up asks for page 2, finds 2 > 0 and fetches nothing.
	 */
	private int totalPage = 0;
	
	// 判断是否是首次加载订单列表数据
	private boolean isFirstLoadIncompleteOrdersData = true;
	
	// 判断刷新按钮 是否 为下拉刷新事件
	private boolean isPullDownToRefresh = false;
	
	private DialogUtil dialogUtil;
	
	private AllOrdersAdapter inCompleteOrdersAdapter;
	private AllOrdersAdapter completeTotalOrdersAdapter;
	
	/**
	 * Index 0 becomes false after the first successful incomplete load, and index 1 after the
	 * first successful completed load. Only onCreate sets them back to true.
	 */
	private boolean[] isUseAnim = new boolean[2];
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
		isNeedRefreshOrders = true;
		dialogUtil=new DialogUtil();
		completeOrdersList = new ArrayList<UserTransactionDetailsPojo>();
		inCompleteOrdersList = new ArrayList<UserTransactionDetailsPojo>();
		isUseAnim[0] = true;
		isUseAnim[1] = true;
	}
	
	
	@Override
	public void onResume() {
		super.onResume();
		// Offline, the list is hidden and the empty placeholder is shown. Nothing is fetched until
		// a later onResume finds a connection.
		if(NetUtils.isConnected(this.getActivity())){
			resetOrderRefreshData();
			mPullRefreshScrollView.setVisibility(View.VISIBLE);
		}else{
			emptyLayout.setVisibility(View.VISIBLE);
			mPullRefreshScrollView.setVisibility(View.GONE);
		}
	}
	
	private void resetOrderRefreshData(){
		if(isNeedRefreshOrders){
			completeOrdersList = new ArrayList<UserTransactionDetailsPojo>();
			inCompleteOrdersList = new ArrayList<UserTransactionDetailsPojo>();
			
			// The old adapters hold references to the old lists, so they are dropped and the
			// handlers build new ones over the new lists.
			inCompleteOrdersAdapter = null;
			completeTotalOrdersAdapter = null;
			complete_page_no = 1;
			// Cleared before the request goes out, so a second call made before the answer arrives
			// does nothing.
			isNeedRefreshOrders= false;
			isFirstLoadIncompleteOrdersData = true;
			isPullDownToRefresh = false;
			
			 if(completeOrdersList != null && completeOrdersList.size()>0){
				 completeOrdersList.clear();
			 }
			getIncompleteOrders();
		}
	}
	

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		if (ordersView == null) {
			ordersView = inflater.inflate(R.layout.fragment_orders, null);
		}
		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) ordersView.getParent();
		if (parent != null) {
			parent.removeView(ordersView);
		}
		
		finishOrderLayout = (LinearLayout) ordersView.findViewById(R.id.finishOrderLayout);
		emptyLayout = (LinearLayout) ordersView.findViewById(R.id.emptyLayout);		
		emptyIv = (ImageView) ordersView.findViewById(R.id.emptyIv);
		animationDrawable = (AnimationDrawable) emptyIv.getDrawable();
		
		incompleteListView = (ListView) ordersView.findViewById(R.id.incompleteList);
		completeListView = (ListView) ordersView.findViewById(R.id.completeList);
		
		
		mPullRefreshScrollView = (PullToRefreshScrollView) ordersView.findViewById(R.id.pullRefreshScrollview);
		mScrollView = mPullRefreshScrollView.getRefreshableView();
		mPullRefreshScrollView.setMode(PullToRefreshBase.Mode.BOTH);
		
		// Set a listener to be invoked when the list should be refreshed.
		mPullRefreshScrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>(){
				@Override
				public void onPullDownToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					isPullDownToRefresh = true;
					isNeedRefreshOrders = true;
					resetOrderRefreshData();
				}

				@Override
				public void onPullUpToRefresh(
						PullToRefreshBase<ScrollView> refreshView) {
					// The page number is raised before it is checked. With totalPage 3 and page 3
					// shown, the page becomes 4 and nothing is fetched. It is lowered again only
					// when a page request fails, so it keeps growing until the next reset.
					complete_page_no++;
					// A toast appears only when the empty placeholder is hidden, meaning some
					// orders exist. The indicator is closed after a 500 ms delay instead of at
					// once, and no request is made on this path.
					if(complete_page_no > totalPage){
						if(emptyLayout.getVisibility() != View.VISIBLE){
							dialogUtil.showToast(getActivity(), "没有更多数据了！");
						}
						mPullRefreshScrollView.postDelayed( new Runnable(){
							@Override
							public void run() {
								mPullRefreshScrollView.onRefreshComplete();
							}
						}, 500 );
					}else{
						getCompleteOrders(String.valueOf(complete_page_no), String.valueOf(complete_count));
					}
				}

		});
		
		// Runs on every onCreateView call and replaces mPresenter each time. It must come before
		// getUser below.
		DaggerOrdersComponent.builder()
			.repositoriesComponent(IGasApplication.getInstance().getRepositoriesComponent())
			.ordersPresenterModule(new OrdersPresenterModule(this))
			.build()
			.inject(this);
		
		mUser = mPresenter.getUser();
		
		// After this call the flag is false, so the onResume that follows does not fetch again.
		if(isNeedRefreshOrders){
			mPullRefreshScrollView.setRefreshing(true);
			resetOrderRefreshData();
		}
		return ordersView;
	}
	
	public void getIncompleteOrders(){
		Map<String, String> property = new HashMap<String, String>();
		property.put("userId", mUser.getUserId());
		// No pageNo or count is sent, so all incomplete orders arrive in one response.
		property.put("transactionStatus", "8");		 
		HttpUtil.post("transaction/userTransactions", property, new HttpUtil.HttpJSONCallBack() {
			
			@Override
			public void onResponse(JSONObject response) {
				dialogUtil.dismissProgerssDialog();
				handlerIncompleteUserTransactions(response);
			}
			
			@Override
			public void onException(Exception exp) {
				dialogUtil.dismissProgerssDialog();
				mPullRefreshScrollView.onRefreshComplete();
				dialogUtil.showCommonErrToast(getActivity());
			}
		});
		
		// The sized loading dialog appears only on the first fetch after the fragment is created.
		// isFirstLoad is never set back, so pull-down refreshes rely on the pull indicator alone.
		if(isFirstLoad){
			dialogUtil.showProgressDialog(getActivity(),
    				getString(R.string.common_loading));
			isFirstLoad = false;
		}
	}
	
	public void getCompleteOrders(final String pageNo,String count){
		Map<String, String> property = new HashMap<String, String>();
		property.put("userId", mUser.getUserId());
		property.put("transactionStatus", "9");		
		property.put("pageNo", pageNo);
		property.put("count", count);
		HttpUtil.post("transaction/userTransactions", property, new HttpUtil.HttpJSONCallBack() {
			
			@Override
			public void onResponse(JSONObject response) {
				dialogUtil.dismissProgerssDialog();
				handlerCompleteUserTransactions(response);
			}
			
			@Override
			public void onException(Exception exp) {
				// The counter is lowered only if the failed page is still the latest one
				// requested. For example, if page 3 fails while complete_page_no is 3, it drops to
				// 2 and the next pull-up asks for 3 again. Page 1 never drops to 0.
				if(complete_page_no > 1 && String.valueOf(complete_page_no).equals(pageNo)){
					complete_page_no--;
				}
				dialogUtil.dismissProgerssDialog();
				mPullRefreshScrollView.onRefreshComplete();
				dialogUtil.showCommonErrToast(getActivity());
			}
		});
	}
	
	private void handlerIncompleteUserTransactions(JSONObject object){
		dialogUtil.dismissProgerssDialog();
		JSONObject result = object;
		String responseCode = null; 
		// A missing responseCode becomes an empty string, which fails the "100000" check and falls
		// into the error branch.
		if(result.get("responseCode") == null){
			responseCode = "";
		}else{
			responseCode = result.get("responseCode").toString();
		}
		
		String message = null; 		
		if("100000".equals(responseCode)){
			JSONObject jb = (JSONObject) result.get("result");
			UserTransactionListPojo userTransactionListPojo = JSON.toJavaObject(jb, UserTransactionListPojo.class);
			inCompleteTotal = userTransactionListPojo.getTotal();
			List<UserTransactionDetailsPojo> userTransactionDetailsList = userTransactionListPojo.getList();
			
			// The list is cleared and refilled in place because the adapter holds this same list
			// object. notifyDataSetChanged then shows the new contents.
			if(inCompleteOrdersList.size()>0){
				inCompleteOrdersList.clear();
			}
			if(userTransactionDetailsList != null && userTransactionDetailsList.size() > 0){
				inCompleteOrdersList.addAll(userTransactionDetailsList);
				if(inCompleteOrdersAdapter == null){
					inCompleteOrdersAdapter = new AllOrdersAdapter(getActivity(), 
							inCompleteOrdersList, incompleteListView, finishOrderLayout, 
							emptyLayout, animationDrawable, tellIsUseAnim());
					incompleteListView.setAdapter(inCompleteOrdersAdapter);
					ListScrollUtil.setListViewHeightBasedOnChildren(incompleteListView);//解决ListView卡住
				}else{
					inCompleteOrdersAdapter.notifyDataSetChanged();
					ListScrollUtil.setListViewHeightBasedOnChildren(incompleteListView);
				}
			}else{
				// A null or empty result still gets an adapter over the now empty list, so rows
				// from before a refresh disappear.
				if(inCompleteOrdersAdapter == null){
					inCompleteOrdersAdapter = new AllOrdersAdapter(getActivity(), inCompleteOrdersList, incompleteListView, finishOrderLayout, emptyLayout, animationDrawable, tellIsUseAnim());
					incompleteListView.setAdapter(inCompleteOrdersAdapter);
					ListScrollUtil.setListViewHeightBasedOnChildren(incompleteListView);
				}else{
					inCompleteOrdersAdapter.notifyDataSetChanged();
					ListScrollUtil.setListViewHeightBasedOnChildren(incompleteListView);
				}
			}
			isUseAnim[0] = false;
			mPullRefreshScrollView.onRefreshComplete();
			// Completed orders are requested only after the incomplete ones succeed.
			// inCompleteTotal is therefore already set when the completed handler decides whether
			// to show the empty placeholder. This call always asks for page 1, matching the reset
			// of complete_page_no.
			getCompleteOrders(String.valueOf(1), String.valueOf(complete_count));
			
						
		}else{
			dialogUtil.dismissProgerssDialog();
			 mPullRefreshScrollView.onRefreshComplete();
    		 // The server's message is used when present, otherwise a generic error string.
    		 message = result.get("message")==null?getString(R.string.common_error):result.get("message").toString();
			 dialogUtil.showAlertSingleDialog(getActivity(), message,
		                "确认", new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface arg0, int arg1) {
		                        arg0.dismiss();
		                    }
		                });
		}
	
	}
	
	private void handlerCompleteUserTransactions(JSONObject object){
		dialogUtil.dismissProgerssDialog();
		mPullRefreshScrollView.onRefreshComplete();
		JSONObject result = object;
		String responseCode = null; 
		if(result.get("responseCode") == null){
			responseCode = "";
		}else{
			responseCode = result.get("responseCode").toString();
		}
		
		String message = null; 		
		if("100000".equals(responseCode)){
			JSONObject jb = (JSONObject) result.get("result");
			UserTransactionListPojo userTransactionListPojo = JSON.toJavaObject(jb, UserTransactionListPojo.class);
			List<UserTransactionDetailsPojo> userTransactionDetailsList = userTransactionListPojo.getList();
			
			// Stored for onPullUpToRefresh, which compares it with the next page number.
			totalPage = userTransactionListPojo.getTotalPage();
			completeTotal = userTransactionListPojo.getTotal();
			
			if(completeTotal <= 0){
				finishOrderLayout.setVisibility(View.GONE);
			}else{
				finishOrderLayout.setVisibility(View.VISIBLE);
			}
			
			// The placeholder and its animation appear only when both totals are zero. For
			// example, 0 incomplete plus 3 completed hides it.
			if(inCompleteTotal + completeTotal == 0){
				emptyLayout.setVisibility(View.VISIBLE);
				animationDrawable.start();
			}else{
				emptyLayout.setVisibility(View.GONE);
				animationDrawable.stop();
			}
			
			if(userTransactionDetailsList != null){
				// Pages are appended, never replaced. The list only empties when
				// resetOrderRefreshData creates a new one.
				completeOrdersList.addAll(userTransactionDetailsList);
				if(completeTotalOrdersAdapter == null){
					completeTotalOrdersAdapter = 
							new AllOrdersAdapter(getActivity(), completeOrdersList, completeListView, finishOrderLayout, emptyLayout, animationDrawable, tellIsUseAnim());
					completeListView.setAdapter(completeTotalOrdersAdapter);
					ListScrollUtil.setListViewHeightBasedOnChildren(completeListView);//解决ListView卡住
				}else{
					completeTotalOrdersAdapter.notifyDataSetChanged();
					ListScrollUtil.setListViewHeightBasedOnChildren(completeListView);
				}
				// 首次初始化 已完成订单 列表时不能滚动到最底部
				if(isFirstLoadIncompleteOrdersData){
					isFirstLoadIncompleteOrdersData = false;
				}
				// 如是下拉刷新,在data refresh complete 会自动停在最顶端,所以不需要滚动到最底部
				else if(isPullDownToRefresh){
					isPullDownToRefresh = false;
				}else{
					// Only a pull-up page reaches this branch: a first load and a pull-down keep
					// the scroll position at the top. The scroll to the bottom is posted 200 ms
					// later instead of running at once.
					mPullRefreshScrollView.postDelayed( new Runnable(){
						@Override
						public void run() {
							mScrollView.fullScroll(View.FOCUS_DOWN);
						}
					}, 200 );
				}
				isUseAnim[1] = false;
				mPullRefreshScrollView.onRefreshComplete();	
			}
			dialogUtil.dismissProgerssDialog();
			
		}else{
				 // A refused answer shows the server's message in an alert, as the incomplete list does.
				 message = result.get("message")==null?getString(R.string.common_error):result.get("message").toString();
				 mPullRefreshScrollView.onRefreshComplete();
				 dialogUtil.showAlertSingleDialog(getActivity(), message,
			                "确认", new DialogInterface.OnClickListener() {
			                    public void onClick(DialogInterface arg0, int arg1) {
			                        arg0.dismiss();
			                    }
			                });
		}
	
	}
	
	/**
	 * Stays true until both lists have each loaded successfully once.
	 */
	private boolean tellIsUseAnim(){
		return isUseAnim[0] || isUseAnim[1]; 
	}

	@Override
	public void setPresenter(OrdersPresenter presenter) {
		
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}
	
	
	/**
	 * Only the flag is recorded here. The reload itself happens on the next onResume or
	 * onCreateView through resetOrderRefreshData.
	 */
	public void onEventMainThread(OrderRefreshEvent event){ 
	    isNeedRefreshOrders = event.isNeedRefreshOrders();
	}
	
	public void onEventMainThread(OrderInCompleteCountEvent event){
		// Events that arrive before the adapter exists are dropped.
		if(inCompleteOrdersAdapter!=null){
			inCompleteOrdersAdapter.setIncompleteCompleteOrders(event.getIncompleteOrders());	
		}
	}
	
	public void onEventMainThread(OrderCompleteCountEvent event){
		if(completeTotalOrdersAdapter!=null){
			completeTotalOrdersAdapter.setCompleteOrders(event.getCompleteOrders());
		}
	}

	


}
