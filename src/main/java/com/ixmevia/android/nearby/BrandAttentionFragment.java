/*
 * Shows the brands the user follows in a pull-to-refresh list with paging. Refresh and load-more
 * events check the network, then start BrandRefreshTask or BrandLoadMoreTask. setBrands hands a
 * non-empty list to BrandAttentionHandler as message 1, and showEmpty asks it for the notice.
 * Tapping a row opens ShopListActivity for that brand.
 */
package com.ixmevia.android.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.BrandAttentionAdapter;
import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.net.BrandPresenter;
import com.ixmevia.android.ui.activity.ShopListActivity;
import com.ixmevia.android.ui.widget.ListItemCallback;
import com.ixmevia.android.ui.widget.RefreshListView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

import java.util.List;

public class BrandAttentionFragment extends BaseView implements ListItemCallback {
		
	RelativeLayout parentLayout;
	@ViewInject(R.id.lv_brand_attention)
	RefreshListView refreshList; 
	int pageNo;
	
	int page = 1;
	/**
	 * Created in release, not in the constructor.
	 */
	BrandPresenter  presenter;
	BrandAttentionAdapter adapter = null;
	List<BrandAttentionResponse.Brand> brands;
	BrandAttentionResponse response;
	/**
	 * Handler bound to the looper of the thread that builds this view.
	 */
	Handler handler = new BrandAttentionHandler(this);

	public BrandAttentionFragment(Context context, RelativeLayout parentLayout) {
		super(context);
		this.parentLayout = parentLayout;
	}
	
	/**
	 * Offline, no request is made: an error is shown and the list's refresh state ends. This path
	 * needs adapter to be non-null already.
	 */
	private void loadMoreBrands(){
		if(!DeviceUtil.isNetworkAvailable(context)){ 	
			DialogUtils.showNetworkError(context); 
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
		}else{
			new BrandLoadMoreTask(this).execute();
		}
	}	
	
	private void refreshBrands(){
		if(!DeviceUtil.isNetworkAvailable(context)){ 	
			DialogUtils.showNetworkError(context); 
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
		}else{
			new BrandRefreshTask(this).execute();
		}
	}

	@Override
	protected View createView() {
		View view = View.inflate(context, R.layout.activity_brand_attention, null);
		ViewUtils.inject(this, view);
		return view;
	}
	

	/**
	 * The brand is brands[position - 1], so position 1 opens the first brand. The index goes as a
	 * string in "item", and the result comes back under request code 16.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent = new Intent();
		intent.setClass(context, ShopListActivity.class);
		intent.putExtra("item", ""+(position-1));
		intent.putExtra("brandId", brands.get(position-1).id);
		intent.putExtra("brandName", brands.get(position-1).name);
		intent.putExtra("cityId",  PrefsUtil.getString2(AppUtils.getAppContext(), "cityId"));
		intent.putExtra("subscribed",  brands.get(position-1).subscribed);
		// The saved city id travels with the brand so the shop list can filter by city.
		AppUtils.startActivityForResultWithAnim(intent,16);
		
	}
	
	/**
	 * The list is stored even when null or empty, but only a non-empty one is posted to the
	 * handler as message 1.
	 */
	public void setBrands(List<BrandAttentionResponse.Brand> brands) {
		this.brands = brands;
		Message msg = new Message();
		if(brands == null || brands.size() == 0 ) return;
		msg.what = 1;
		msg.obj = brands;
		handler.sendMessage(msg);
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads from the first page.
		refreshBrands();
	}

	@Override
	public void onLoadMore() {
		loadMoreBrands();
	}
	
	@Override 
	public void release() {
		// Each call replaces the presenter.
		presenter = new BrandPresenter();
		
	}

	/**
	 * Acts only once an adapter exists, and brands must then be non-null. The shared list is
	 * cleared in place, so the adapter shows nothing.
	 */
	public void clearBrands() {
		if( adapter != null) {
			brands.clear();
			adapter.notifyDataSetChanged();
			refreshList.onRefreshComplete();
		}		
	}

	public BrandAttentionAdapter getAdapter() {
		return adapter;
	}

	public List<BrandAttentionResponse.Brand> getBrands() {
		return brands;
	}

	/**
	 * Shows the "no followed brands" notice (through the handler, code 4).
	 */
	public void showEmpty() {
		handler.sendEmptyMessage(4);
	}
	
	
}
