/*
 * Builds a four-tab ViewPager of follow lists, and the integer "type" extra chooses the tab order:
 * type 2 puts the people and fans tabs first, and type 1 puts the brand and mall tabs first.
 * createContentView finds the views, reads the type and then calls setupTabs, which fills
 * tabTitles and tabPages in matching order and attaches the pager adapter. onPageSelected maps the
 * selected index back to a tab. When that tab has no adapter yet, it shows the shared loading
 * dialog and starts that tab's load task. onActivityResult applies a follow or unfollow made on
 * another screen to one row of the matching tab and redraws that tab's list.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.AttentionPeopleAdapter;
import com.ixmevia.android.adapter.BrandAttentionAdapter;
import com.ixmevia.android.adapter.FansAdapter;
import com.ixmevia.android.adapter.MallSubscribeAdapter;
import com.ixmevia.android.net.BrandPresenter;
import com.ixmevia.android.api.PostHelper;
import com.ixmevia.android.api.SubscribeApi;
import com.ixmevia.android.api.UserApi;
import com.ixmevia.android.bean.response.BrandAttentionResponse;
import com.ixmevia.android.bean.response.MallSubscribeListResponse;
import com.ixmevia.android.bean.response.MyFansResponse;
import com.ixmevia.android.bean.response.PeopleAttentionResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.nearby.BrandAttentionFragment;
import com.ixmevia.android.page.contact.FansListFragment;
import com.ixmevia.android.page.contact.MallSubscribeFragment;
import com.ixmevia.android.nearby.PeopleAttentionFragment;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.TabSlidingIndicator;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;

/**
 * 关注列表
 */
public class ContactListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	
	/**
	 * Created in setupTabs only after tabTitles and tabPages have been filled.
	 */
	ContactListPagerAdapter pagerAdapter;
	
	/**
	 * Tab labels; index i labels tabPages.get(i), and both lists stay empty when listType is
	 * neither 1 nor 2.
	 */
	List<String> tabTitles;
	List<BaseView> tabPages;
	
	List<BrandAttentionResponse.Brand> brands;
	List<PeopleAttentionResponse.User> peopleUsers;
	List<MallSubscribeListResponse.Mall> malls;
	List<MyFansResponse.User> fansUsers;

	private TabSlidingIndicator tabIndicator;
	private ImageView backButton;
	RelativeLayout contentLayout;
	TextView titleView;
	ViewPager viewPager;
	
	BrandAttentionFragment brandTab;
	MallSubscribeFragment mallTab;
	FansListFragment fansTab;
	PeopleAttentionFragment peopleTab;
	
	Dialog loadingDialog;
	Dialog tipDialog;
	
	/**
	 * Read from the "type" extra; 1 and 2 select the two tab orders, and any other value leaves
	 * both tab lists empty (Bundle.getInt gives 0 when the key is absent).
	 */
	private int listType;
	
	MallSubscribeListResponse mallResponse;
	BrandAttentionResponse brandResponse;
	PeopleAttentionResponse peopleResponse;
	MyFansResponse fansResponse;
	
	// Request maps of the four loaders (LoadBrandAttentionRunnable, LoadPeopleAttentionRunnable,
	// LoadMallSubscribeRunnable, LoadMyFansRunnable).
	HashMap<String, String> brandParams;
	HashMap<String, String> peopleParams;
	HashMap<String, String> mallParams;
	HashMap<String, String> fansParams;
	
	/**
	 * The four API helpers are created in createContentView before setupTabs builds the fragments.
	 */
	BrandPresenter cacheApi;
	PostHelper mallApi;
	SubscribeApi subscribeApi;
	UserApi userApi;
	
	Handler handler = new ContactListHandler(this);
	
	/**
	 * Each loader is one Runnable instance created with the activity; the run*Task methods
	 * resubmit that same instance to the TaskExecutor singleton on every call.
	 */
	Runnable fansRunnable = new LoadMyFansRunnable(this);
	Runnable brandRunnable = new LoadBrandAttentionRunnable(this);
	Runnable mallRunnable = new LoadMallSubscribeRunnable(this);
	Runnable peopleRunnable = new LoadPeopleAttentionRunnable(this);
	
	final void runFansTask() {
		TaskExecutor.getInstance().execute(fansRunnable);
	}
	
	final void runBrandTask() {
		TaskExecutor.getInstance().execute(brandRunnable);
	}
	
	final void runMallTask() {
		TaskExecutor.getInstance().execute(mallRunnable);
	}
	
	final void runPeopleTask() {
		TaskExecutor.getInstance().execute(peopleRunnable);
	}
	
	/**
	 * Needs contentLayout, viewPager, tabIndicator and listType to be set already, which
	 * createContentView does before calling it. All four fragments are always created, but they
	 * are only added to tabPages for types 1 and 2.
	 */
	private void setupTabs() {
		
		tabTitles = new ArrayList<String>();
		if (listType == 2) {
			tabTitles.add("我关注的");
			tabTitles.add("关注我的");
			tabTitles.add("品牌");
			tabTitles.add("商场");
		} else if (listType == 1) {
			tabTitles.add("品牌");
			tabTitles.add("商场");
			tabTitles.add("关注我的");
			tabTitles.add("我关注的");
		}
		
		tabPages = new ArrayList<BaseView>();
		brandTab = new BrandAttentionFragment(this, contentLayout);
		mallTab = new MallSubscribeFragment(this, contentLayout);
		fansTab = new FansListFragment(this, listType);
		peopleTab = new PeopleAttentionFragment(this, contentLayout, listType);
		
		// This order must match tabTitles index by index. It must also match the position checks
		// in onPageSelected(int), which pick the loader by index.
		if (listType == 2) {
			tabPages.add(peopleTab);
			tabPages.add(fansTab);
			tabPages.add(brandTab);
			tabPages.add(mallTab);
		} else if (listType == 1) {
			tabPages.add(brandTab);
			tabPages.add(mallTab);
			tabPages.add(fansTab);
			tabPages.add(peopleTab);
		}
		
		pagerAdapter = new ContactListPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		
		// The page-change listener is set on the indicator after setViewPager links it to the
		// pager; the activity is not registered on viewPager directly.
		tabIndicator.setViewPager(viewPager);
		tabIndicator.setOnPageChangeListener(this);
		tabIndicator.setScaleRadio(0.0f);
		// Selected colour first, then unselected.
		tabIndicator.setTabTextColors(AppUtils.getColorById(R.color.tab_text_selected), AppUtils.getColorById(R.color.tab_text_unfocused));
	}
	
	@Override
	protected View createContentView() {
		
		View view = View.inflate(this, R.layout.contact_list, null);
		setContentView(view);
		this.cacheApi = new BrandPresenter();
		this.userApi = new UserApi();
		this.mallApi = new PostHelper();
		this.subscribeApi = new SubscribeApi();
		
		backButton = (ImageView) findViewById(R.id.back_button);
		contentLayout = (RelativeLayout) findViewById(R.id.relContentId);
		titleView = (TextView) findViewById(R.id.title);
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabIndicator = (TabSlidingIndicator) findViewById(R.id.tabs);
		
		// One loading dialog is shared by every tab load started from onPageSelected.
		loadingDialog = DialogUtils.createLoadingDialog(this, false);
		
		backButton.setOnClickListener(new ContactListCloseListener(this));
		
		// listType must be read before setupTabs, because both the title order and the page order
		// branch on it.
		Intent baseIntent = getIntent();
		if (baseIntent != null) {
			listType = baseIntent.getExtras().getInt("type");
		}
		
		setupTabs();
		
		return view;
	}
	
	// a tab's data is loaded the first time it is selected
	@Override
	public void onPageSelected(int position) {
		// release() runs on every selected page, including pages that are already loaded, before
		// the lazy-load check.
		tabPages.get(position).release();
		// Example: with type 2, index 2 is the brand tab. If brandTab.getAdapter() is null, the
		// dialog is shown and loadBrands runs; a later visit with an adapter set starts nothing.
		if (listType == 2) {
			if (position == 3) {
				if (mallTab.getAdapter() == null) {
					loadingDialog.show();
					loadMalls();
				} 
			} else if (position == 2) {
				if (brandTab.getAdapter() == null) {
					loadingDialog.show();
					loadBrands();
				}
			} else if (position == 1) {
				if (fansTab.getAdapter() == null) {
					loadingDialog.show();
					loadFans();
				}
			} else if (position == 0) {
				if (peopleTab.getAdapter() == null) {
					loadingDialog.show();
					loadPeople();
				}
			}
		} else if (listType == 1) {
			if (position == 1) {
				if (mallTab.getAdapter() == null) {
					loadingDialog.show();
					loadMalls();
				} 
			} else if (position == 0) {
				if (brandTab.getAdapter() == null) {
					loadingDialog.show();
					loadBrands();
				}
			} else if (position == 2) {
				if (fansTab.getAdapter() == null) {
					loadingDialog.show();
					loadFans();
				}
			} else if (position == 3) {
				if (peopleTab.getAdapter() == null) {
					loadingDialog.show();
					loadPeople();
				}
			}
		}

		// The content overlay is hidden after every page change, whichever branch ran.
		contentLayout.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Each load method builds a new task object for this activity on every call and executes it:
	 * brands use ContactListRefreshTask, fans ContactListLoadTask, people ContactListReloadTask
	 * and malls ContactListLoadMoreTask.
	 */
	public void loadBrands() {
		ContactListRefreshTask brandTask = new ContactListRefreshTask(this);
		brandTask.execute();
    }
	
	public void loadFans() {
		ContactListLoadTask fansTask = new ContactListLoadTask(this);
		fansTask.execute();
    }
	
	public void loadPeople() {
		ContactListReloadTask peopleTask = new ContactListReloadTask(this);
		peopleTask.execute();
    }
	
	public void loadMalls() {
		ContactListLoadMoreTask mallTask = new ContactListLoadMoreTask(this);
		mallTask.execute();
    }
	
	/**
	 * Only onPageSelected is needed; the scroll callbacks are left empty.
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	/**
	 * A null result intent closes the activity for any request code. Otherwise requestCode picks
	 * the tab: 15 fans, 16 brands, 17 people, 18 malls. The "item" extra must be a decimal row
	 * index, because Integer.parseInt throws on anything else.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		if (data == null) {
			this.finish();
		} else {
			// For fans, resultCode 1 closes the activity and 2 changes nothing; any other code
			// updates the row, except that an empty subResult also closes.
			if (requestCode == 15) {
				if (resultCode == 1) {
					this.finish();
				} else if (resultCode == 2) {
					
				} else {
					String subResult = data.getStringExtra("subResult");
					int position = Integer.parseInt(data.getStringExtra("item"));
					
					if (TextUtils.isEmpty(subResult)) {
						this.finish();
					} else {
						FansAdapter fansAdapter = fansTab.getAdapter();
						List<MyFansResponse.User> users = fansTab.getItems();
						MyFansResponse.User u = users.get(position);
						u.subscribed = subResult;
						
						// Example: "Y" with subscribes 5 gives 6. Any other non-empty value, such
						// as "N", gives 4.
						if (subResult.equals("Y")) {
							u.subscribes++;
						} else {
							u.subscribes--;
						}
						
						// The row is written back at the same index before notifyDataSetChanged
						// redraws the list.
						users.set(position, u);
						fansAdapter.notifyDataSetChanged();
					}
				}
			}
			
			// Unlike codes 15 and 17, resultCode is not checked here, and subResult must be
			// present because equals is called on it directly.
			if (requestCode == 16) {
				String subResult = data.getStringExtra("subResult");
				int position = Integer.parseInt(data.getStringExtra("item"));
				
				BrandAttentionAdapter brandAdapter = brandTab.getAdapter();
				List<BrandAttentionResponse.Brand> brands = brandTab.getBrands();
				BrandAttentionResponse.Brand b = brands.get(position);
				b.subscribed = subResult;
				
				if (subResult.equals("Y")) {
					b.subscribes++;
				} else {
					b.subscribes--;
				}
				
				brands.set(position, b);
				brandAdapter.notifyDataSetChanged();
			}
			
			// Same rules as the fans branch, applied to the people tab's adapter and users.
			if (requestCode == 17) {
				if (resultCode == 1) {
					this.finish();
				} else if (resultCode == 2) {
					
				} else {
					String subResult = data.getStringExtra("subResult");
					int position = Integer.parseInt(data.getStringExtra("item"));
					
					if (TextUtils.isEmpty(subResult)) {
						this.finish();
					} else {
						AttentionPeopleAdapter peopleAdapter = peopleTab.getAdapter();
						List<PeopleAttentionResponse.User> users = peopleTab.getUsers();
						PeopleAttentionResponse.User u = users.get(position);
						u.subscribed = subResult;
						
						if (subResult.equals("Y")) {
							u.subscribes++;
						} else {
							u.subscribes--;
						}
						
						users.set(position, u);
						peopleAdapter.notifyDataSetChanged();
					}
				}
			}
			
			// Same update as the brand branch, applied to the mall tab's items.
			if (requestCode == 18) {
				String subResult = data.getStringExtra("subResult");
				int position = Integer.parseInt(data.getStringExtra("item"));
				
				MallSubscribeAdapter mallAdapter = mallTab.getAdapter();
				List<MallSubscribeListResponse.Mall> malls = mallTab.getItems();
				MallSubscribeListResponse.Mall b = malls.get(position);
				b.subscribed = subResult;
				
				if (subResult.equals("Y")) {
					b.subscribes++;
				} else {
					b.subscribes--;
				}
				
				malls.set(position, b);
				mallAdapter.notifyDataSetChanged();
			}
		}
	}
}
