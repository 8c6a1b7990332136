/*
 * Shows one plaza in a title bar and three swipeable pages backed by a category view, a map view
 * and a floor view, and starts loading the plaza data in the background. initPlazaData builds the
 * pages and a request carrying the plaza id, then hands PlazaInfoLoadTask to the TaskExecutor.
 * linkShopsToFloorsAndCats works on the plazaMaps, plazaShops and plazaCats fields, giving each
 * shop, floor and category the names of the others. The map button opens PlazaFloorActivity with
 * the floor list, and a subscription result returned by the detail screen is passed on to this
 * activity's own caller.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.PlazaInfoRequest;
import com.ixmevia.android.bean.response.PlazaInfoResponse;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaBase;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaCat;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaMap;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaShop;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.engine.PlazaManager;
import com.ixmevia.android.nearby.PlazaCategoryView;
import com.ixmevia.android.nearby.PlazaFloorView;
import com.ixmevia.android.nearby.PlazaMapView;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.widget.TabSlidingIndicator;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 商厦地图
 */
public class PlazaInfoActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    String plazaId;
    @ViewInject(R.id.tv_plaza_title)
    private TextView titleView;
    @ViewInject(R.id.iv_back_button)
    private ImageView backButton;
    @ViewInject(R.id.iv_detail_button)
    ImageView detailButton;
    private String plazaName;

    @ViewInject(R.id.vp_plazas)
    ViewPager viewPager;
    PlazaFloorView floorView;
    PlazaMapView mapView;
    @ViewInject(R.id.tpi_menu)
    private TabSlidingIndicator tabIndicator;

    @ViewInject(R.id.iv_map)
    ImageView mapButton;
    @ViewInject(R.id.iv_floor)
    ImageView floorButton;
    @ViewInject(R.id.sv_root)
    ScrollView contentScroll;
    PlazaCategoryView categoryView;

    // tab titles
    List<String> tabTitles;
    // tab fragments
    List<BaseView> fragments;

    PlazaInfoResponse plazaResponse;
    // plaza basic info
    String plazaPhone;
    String address;
    String description;
    String logoUrl;
    List<PlazaMap> plazaMaps;
    List<PlazaShop> plazaShops;
    List<PlazaBase> plazaBases;
    List<PlazaCat> plazaCats;
    String subscribedState;

    /**
     * Passed to PlazaFloorActivity as its starting floor index when the map button is pressed.
     */
    public int currentPage = 0;

    PlazaManager plazaManager;
    Dialog loadingDialog;
    Dialog detailDialog;

    String cityId;
    DisplayImageOptions imageOptions;

    PlazaInfoRequest request;
    PlazaInfoHandler pageListener = new PlazaInfoHandler(this);

    Runnable refreshRunnable = new PlazaInfoLoadTask(this);

    private String plazaItem;

    @Override
    protected View createContentView() {
        View mapView = View.inflate(AppUtils.getAppContext(),
                R.layout.activity_plaza_info, null);
        setContentView(mapView);
        ViewUtils.inject(this, mapView);
        initPlazaData();
        bindEvents();
        return mapView;
    }

    private void initPlazaData() {
        loadingDialog = DialogUtils.createLoadingDialog(this, true);
        loadingDialog.show();

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();

        // Titles and pages are listed in matching order, three of each.
        tabTitles = new ArrayList<String>();
        tabTitles.add("类别");
        tabTitles.add("楼层");
        tabTitles.add("设施");
        fragments = new ArrayList<>();

        categoryView = new PlazaCategoryView(this);
        mapView = new PlazaMapView(this);
        floorView = new PlazaFloorView(this);
        fragments.add(categoryView);
        fragments.add(mapView);
        fragments.add(floorView);
        // The first page gets the same release() call that onPageSelected makes for later pages,
        // since ViewPager sends no selection event for the page shown at start.
        categoryView.release();

        PlazaPagerAdapter adapter = new PlazaPagerAdapter(this);

        viewPager.setAdapter(adapter);
        // The indicator is given the page-change listener, so onPageSelected reaches this activity
        // through it.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
        tabIndicator.setScaleRadio(0.3f);
        tabIndicator.setTextColors(AppUtils.getColorById(R.color.font_color_black),
                AppUtils.getColorById(R.color.font_color_red));
        // get intent data
        Intent intent = getIntent();
        plazaId = intent.getStringExtra("plazaId");
        plazaName = intent.getStringExtra("plazaName");
        plazaItem = intent.getStringExtra("item");
        // cityId comes from stored preferences, not from the intent.
        cityId = PrefsUtil.getString2(PlazaInfoActivity.this, "cityId");
        // show plaza name
        titleView.setText(plazaName);
        // init plaza manager
        plazaManager = new PlazaManager();
        // build the request
        request = new PlazaInfoRequest();
        // The request carries only the plaza id, under the key 'id'.
        request.map.put("id", plazaId);
        TaskExecutor.getInstance().execute(refreshRunnable);

    }

    private void bindEvents() {
        backButton.setOnClickListener(defaultClickListener);
        mapButton.setOnClickListener(this);

    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
            int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // position indexes the fragments list directly, so the list order must match the pager's
        // page order.
        fragments.get(position).release();
    }

    /**
     * 将shop - floor - category 相互建立起联系
     */
    protected void linkShopsToFloorsAndCats() {
        // link shops to floors
        for (PlazaMap map : plazaMaps) {
            // Step one sets each shop's floorName from the map with the same floor number; a shop
            // matching no map keeps its previous floorName, and if two maps share a number the
            // later one wins.
            int floor = map.floor;
            String floorName = map.name;
            for (PlazaShop shop : plazaShops) {
                if (shop.floor == floor) {
                    shop.floorName = floorName;
                }
            }
        }

        // link shops to categories
        for (PlazaCat category : plazaCats) {
            // Step two needs floorName from step one: each category gets a fresh shops list, shops
            // with an empty catId are skipped, and the floor list skips repeats, e.g. shops on 1F,
            // 2F, 1F give '1F、2F'.
            String catId = category.id;
            String catName = category.name;
            category.shops = new ArrayList<PlazaShop>();
            StringBuffer catbuilder = new StringBuffer();
            int count = 0;
            for (PlazaShop shop : plazaShops) {
                if (!TextUtils.isEmpty(shop.catId)) {
                    if (shop.catId.equals(catId)) {
                        category.shops.add(shop);
                        // Records the category name on the shop; step three reads it.
                        shop.categroyName = catName;
                        if (count == 0) {
                            catbuilder.append(shop.floorName);
                        } else {
                            if (!catbuilder.toString().contains(shop.floorName)) {
                                catbuilder.append("、" + shop.floorName);
                            }
                        }
                        count += 1;
                    }
                }
            }
            category.floorNames = catbuilder.toString();
        }

        // collect the shops and category names of each floor
        for (PlazaMap map : plazaMaps) {
            // Step three comes last because it reads categroyName from step two: each map gets a
            // fresh shops list and one '、'-joined category name per shop, without removing
            // repeats, so two shops in category A give 'A、A'.
            StringBuffer catBuilder = new StringBuffer();
            int floor = map.floor;
            map.shops = new ArrayList<PlazaShop>();
            for (PlazaShop shop : plazaShops) {
                if (shop.floor == floor) {
                    map.shops.add(shop);
                    // TextUtils.isEmpty accepts the builder as a CharSequence, so this checks
                    // whether anything has been appended yet.
                    if (TextUtils.isEmpty(catBuilder)) {
                        catBuilder.append(shop.categroyName);

                    } else {
                        catBuilder.append("、" + shop.categroyName);
                    }
                }
            }
            map.categoryNames = catBuilder.toString();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.error("onActivityResult:");
        // Any returned Intent is handled, whatever the request and result codes; the subscription
        // state is kept and sent on to this activity's caller along with the original 'item'
        // extra, under result code 0.
        if (data != null) {
            String subResult = data.getStringExtra("subResult");
            LogUtil.error("onActivityResult: subResult " + subResult);
            subscribedState = subResult;
            Intent intent = new Intent();
            intent.putExtra("subResult", subscribedState);
            intent.putExtra("item", plazaItem);
            setResult(0, intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_map:
            Intent intent2 = new Intent(PlazaInfoActivity.this,
                    PlazaFloorActivity.class);
            // The floor list is passed as a Serializable extra and no 'baselist' is added, so
            // PlazaFloorActivity shows shop pins; currentPage becomes its starting floor index.
            intent2.putExtra("maps", (Serializable) plazaMaps);
            intent2.putExtra("plazaName", plazaName);
            intent2.putExtra("currentFloorIndex", currentPage);
            AppUtils.startActivityWithAnim(intent2);
            break;
        case R.id.iv_detail_button:
            Intent intent = new Intent(PlazaInfoActivity.this,
                    PlazaDetailActivity.class);
            intent.putExtra("plazaName", plazaName);
            intent.putExtra("addr1", address);
            intent.putExtra("descr", description);
            intent.putExtra("bLogo", logoUrl);
            intent.putExtra("plazaPhone", plazaPhone);
            intent.putExtra("plazaId", plazaId);
            intent.putExtra("subscribed", subscribedState);
            // Started with request code 0; the reply arrives in onActivityResult.
            AppUtils.startActivityForResultWithAnim(intent, 0);
            break;
        }
    }
}
