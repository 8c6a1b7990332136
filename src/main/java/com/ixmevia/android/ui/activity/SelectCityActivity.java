package com.ixmevia.android.ui.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.CityAdapter;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.api.TokenGenerator;
import com.ixmevia.android.bean.request.CityListRequest;
import com.ixmevia.android.bean.response.CityListResponse.City;
import com.ixmevia.android.fragment.DialogPagerHandler;
import com.ixmevia.android.fragment.LoadingPagerAsyncDialog;
import com.ixmevia.android.listviewanimations.AnimationAdapter;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

/**
 * this activity guides user to select a city in order to search shops initially
 * 
 */
public class SelectCityActivity extends BaseActivity {

	private static final Object TAG = "SelectCityActivity";
	/*
	 * widget declaration
	 */

	private LinearLayout rootLayout;
	@ViewInject(R.id.btn_select_city_back)
	private ImageView backButton;
	ListView cityListView;
	
	List<City> cities;
	String cityId;
	String cityName;
	private String token;


	private CityListRequest request;

	/*
	 * listeners
	 */

	AdapterView.OnItemClickListener itemClickListener = new SelectCityItemClickListener(
			this);

	View.OnClickListener clickListener = new SelectCityDoneListener(
			this);



	private LoadingPagerAsyncDialog loadingPager;

	DialogPagerHandler pagerView;





	/**
	 * refresh data within cityList and load adapter
	 */
	final void setupListAdapter() {
		CityAdapter adapter = new CityAdapter(cities);

		LogUtil.debug("lv_nearby_citylist" + cityListView);
		// The plain adapter is set first and then replaced by the animated wrapper; setAbsListView
		// needs the list view before the wrapper is attached.
		cityListView.setAdapter(adapter);
		// wrap the adapter so list items are animated
		AnimationAdapter animAdapter = new AnimationAdapter(adapter);
		animAdapter.setAbsListView(cityListView);
		cityListView.setAdapter(animAdapter);
	}

	/**
	 * load city list and set it into City list
	 * 
	 */
	final void loadCityList() {
		TokenGenerator generator = new TokenGenerator();
		request = new CityListRequest();
		
		token = generator.generate();
		// The request map is the static CityListRequest.map; the new request instance is kept but
		// not passed on.
		ApiClient2.request(0, token, CityListRequest.map,
				new CityListCallback(this));

	}

	
	@Override
	public View createContentView() {
		
		// The layout is inflated with the application context instead of the activity, so the
		// activity theme is not applied to it.
		rootLayout = (LinearLayout) View.inflate(AppUtils.getAppContext(),
				R.layout.espo_select_city, null);

		// Injection runs before loadingPager is created, so backButton is set by the time
		// initListeners uses it.
		ViewUtils.inject(this, rootLayout);
		setContentView(rootLayout);

		loadingPager = new SelectCityLoadingDialog(this, this);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout.addView(loadingPager, lp);
		pagerView = loadingPager.getMyHandler();

		initListeners();
		return rootLayout;
	}

	public void initListeners() {
		// retry starts the city load as soon as the screen is built, before the back button
		// listener is attached.
		loadingPager.retry();
		// button click listener
		backButton.setOnClickListener(clickListener);

	}

	/**
	 * check if any cities have been selected
	 * 
	 * @return
	 */
	public boolean hasSelectedCity() {
		// A city counts as selected only when a non-empty "cityId" is stored in preferences; a
		// missing key and an empty string are treated the same.
		return !TextUtils.isEmpty(PrefsUtil.getString2(AppUtils.getAppContext(), "cityId"));
	}

	/**
	 * Consumes the back key while no city has been selected.
	 * 
	 * @param keyCode
	 * @param event
	 * @return true if the back key was consumed, else super.onKeyDown
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Until a city is stored, back cannot leave this screen; the toast asks the user to pick a
		// city and the key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK && !hasSelectedCity()) {
			Toast.makeText(this, "请选择城市!", Toast.LENGTH_LONG).show();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
