/*
 * Shows a list of recommended goods on the home screen and hides that section when it is given a
 * null list. The root view is inflated once and kept, so each onCreateView call runs findViews and
 * initViews again on the same views. Tapping an item reports its id to the presenter and opens its
 * link in a web page. Tapping the footer opens the full list activity. onCreate must run before
 * handlerProductrecommends1, since it creates the dialog helper, and setmPresenter must be called
 * before any item is tapped.
 */
package com.cymevio.igas.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.cymevio.igas.MVPBaseFragment;
import com.cymevio.igas.R;
import com.cymevio.igas.adapter.HomeJuShiHuiVerticalAdapter;
import com.cymevio.igas.data.model.GoodsDetail;
import com.cymevio.igas.mvp.HomePresenter;
import com.cymevio.igas.mvp.JuShiHuiActivity;
import com.cymevio.igas.mvp.WebViewActivity;
import com.cymevio.igas.utils.view.ListScrollUtil;
import com.cymevio.igas.view.dialog.DialogUtil;

import java.util.List;

public class HomeRecommendFragment extends MVPBaseFragment implements View.OnClickListener{

	private HomePresenter mPresenter;
	private View mBaseView;
	// 推荐商品
	private LinearLayout recommendedLayout;
	private View recommendedLine;
	private ListView recommendsLv;
	private HomeJuShiHuiVerticalAdapter recommendsAdapter;
	private DialogUtil dialogUtil;
	/**
	 * Set to false after the first non-null list arrives, so later lists are handed to the same
	 * adapter through setGoodsList instead of creating a new adapter.
	 */
	private boolean isFirstUseAdapter = true;
	
	public void setmPresenter(HomePresenter presenter)
    {
        this.mPresenter = presenter;
    }

    public HomeRecommendFragment()
    {
    }

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        dialogUtil=new DialogUtil();
    }
    
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
    	
    	// Inflating with a null parent leaves the view unattached, so the cached view can be
    	// handed back to whatever container asks for it next.
    	if (mBaseView == null) {
    		mBaseView = inflater.inflate(R.layout.fragment_home_reccoment_list, null);
		}
		// 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) mBaseView.getParent();
		if (parent != null) {
			parent.removeView(mBaseView);
		}
    	findViews(mBaseView);
    	initViews(mBaseView);
        return mBaseView;
    }
    
    private void initViews(View view){
    	
    	// A new footer is inflated on every call, but it is only added when the list has none, so
    	// a recreated view does not pile up footers. Its clicks go to onClick, which acts only on
    	// the lookMore id.
    	View footerView = LayoutInflater.from(getContext()).inflate(R.layout.footer_recommends, null);
    	footerView.setOnClickListener(this);
    	
        if (recommendsLv.getFooterViewsCount() < 1) {
        	recommendsLv.addFooterView(footerView);
		}
        
        recommendsLv.setOnItemClickListener( new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				GoodsDetail detail = (GoodsDetail) arg0.getAdapter().getItem(position);
				// mPresenter must already have been set through setmPresenter, or this call
				// throws.
				mPresenter.goodsClick(detail.getId());
				Intent intent = new Intent(getContext(),WebViewActivity.class);
		    	// The page title is built from the item's source, and which_way is passed as 6
		    	// from this screen.
		    	intent.putExtra("title", "此商品来自"+detail.getFrom());
		    	intent.putExtra("link_url", detail.getLink());
		    	intent.putExtra("which_way", 6);
		    	startActivity(intent);
			}
		});
    }
    

	
	private void findViews(View view){
		recommendedLayout = (LinearLayout) view.findViewById(R.id.recommendedLayout);
		recommendedLine = view.findViewById(R.id.recommendedLine);
		recommendsLv = (ListView) view.findViewById(R.id.goodsLv);
		
		
		
	}


	
	
	public void handlerProductrecommends1(List<GoodsDetail> detailList){
		// The progress dialog is dismissed first, whatever the list holds.
		dialogUtil.dismissProgerssDialog();
		// Only null hides the section and its divider line. An empty list still shows them, with
		// no rows.
		if(detailList == null){
			recommendedLayout.setVisibility(View.GONE);
			recommendedLine.setVisibility(View.GONE);
		}else{
			recommendedLayout.setVisibility(View.VISIBLE);
			recommendedLine.setVisibility(View.VISIBLE);
			// The adapter is built on the first call; later calls hand it the new list.
			if(isFirstUseAdapter){
				recommendsAdapter = new HomeJuShiHuiVerticalAdapter(getActivity(), detailList);
				recommendsLv.setAdapter(recommendsAdapter);
				ListScrollUtil.setListViewHeightBasedOnChildren(recommendsLv);//解决ListView卡住
				isFirstUseAdapter = false;
			}else{
				recommendsAdapter.setGoodsList(detailList);
				recommendsAdapter.notifyDataSetChanged();
				// The height is measured again on every update because the number of rows may have
				// changed.
				ListScrollUtil.setListViewHeightBasedOnChildren(recommendsLv);
			}
		}
	}


	@Override
    public void onResume()
    {
        super.onResume();
    }
    
    @Override
    public void onDestroy()
    {
    	super.onDestroy();
    }
    
    @Override
    public void onDestroyView()
    {        
        super.onDestroyView();
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Only the lookMore id opens the list activity; any other id is ignored.
		case R.id.lookMore:
			// 查看  聚石惠 列表
			// Go 2 JuShiHuiActivity 
			Intent intent = new Intent(getContext(),JuShiHuiActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
		
	}
	
	

}
