/*
 * Shows six facility tabs for a plaza and opens the floor screen for the tapped one. bindData
 * splits the facility list into six per-type lists by type code and then wires the tabs. onClick
 * picks the list that matches the tapped tab, adds the maps and the tab's index, and launches the
 * floor activity anchored on that tab. bindData must run before any tab click, since both the
 * per-type lists and the tab list are built only there.
 */
package com.ixmevia.android.nearby;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PlazaInfoResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.ui.activity.PlazaFloorActivity;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.IntentLauncher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlazaFloorView extends BaseView implements View.OnClickListener {

    @ViewInject(R.id.nearby_tab_wc)
    private TextView tabWc;
    @ViewInject(R.id.nearby_tab_lounge)
    private TextView tabLounge;
    @ViewInject(R.id.nearby_tab_elevator)
    private TextView tabElevator;
    @ViewInject(R.id.nearby_tab_atm)
    private TextView tabAtm;
    @ViewInject(R.id.nearby_tab_restaurant)
    private TextView tabRestaurant;
    @ViewInject(R.id.nearby_tab_market)
    private TextView tabMarket;

    /**
     * Tabs are held in index order 0 to 5, matching the baseIndex that onClick sends; the list is
     * rebuilt on every bindTabs call.
     */
    private List<TextView> tabs;
    
    private List<PlazaInfoResponse.PlazaBase> bases;
    private List<PlazaInfoResponse.PlazaMap> maps;

    /**
     * These per-type lists are filled by sortBases, and each is replaced with a new list on every
     * call rather than cleared in place.
     */
    private List<PlazaInfoResponse.PlazaBase> wcBases;
    private List<PlazaInfoResponse.PlazaBase> loungeBases;
    private List<PlazaInfoResponse.PlazaBase> elevatorBases;
    private List<PlazaInfoResponse.PlazaBase> atmBases;
    private List<PlazaInfoResponse.PlazaBase> restaurantBases;
    private List<PlazaInfoResponse.PlazaBase> marketBases;
    
    private Handler handler = new PlazaFloorHandler(this);

    public PlazaFloorView(Context context) {
        super(context);
    }
    
    // groups the bases by their type code
    private void sortBases(List<PlazaInfoResponse.PlazaBase> bases){
        // Fresh lists on each call mean that a second bindData does not add to the previous
        // grouping.
        wcBases = new ArrayList<PlazaInfoResponse.PlazaBase>();
        loungeBases = new ArrayList<PlazaInfoResponse.PlazaBase>();
        elevatorBases = new ArrayList<PlazaInfoResponse.PlazaBase>();
        atmBases = new ArrayList<PlazaInfoResponse.PlazaBase>();
        restaurantBases = new ArrayList<PlazaInfoResponse.PlazaBase>();
        marketBases = new ArrayList<PlazaInfoResponse.PlazaBase>();
        
        // The codes W, L, E, A, R and M fill the six lists in tab order. A base with any other
        // type, or a null type, is dropped, and calling equals on the literal keeps a null type
        // from throwing.
        for (PlazaInfoResponse.PlazaBase base : bases) {
            if ("W".equals(base.type)) {
                wcBases.add(base);
            } else if ("L".equals(base.type)) {
                loungeBases.add(base);
            } else if ("E".equals(base.type)) {
                elevatorBases.add(base);
            } else if ("A".equals(base.type)) {
                atmBases.add(base);
            } else if ("R".equals(base.type)) {
                restaurantBases.add(base);
            } else if ("M".equals(base.type)) {
                marketBases.add(base);
            }
        }
    }
    
    /**
     * Registers this view as the click listener on all six tabs and rebuilds tabs in the same
     * order as the indices onClick uses. It runs on every bindData, so repeated binds only
     * reassign the same listener.
     */
    private void bindTabs(){
        tabWc.setOnClickListener(this);
        tabLounge.setOnClickListener(this);
        tabElevator.setOnClickListener(this);
        tabAtm.setOnClickListener(this);
        tabRestaurant.setOnClickListener(this);
        tabMarket.setOnClickListener(this);

        tabs = new ArrayList<TextView>();
        tabs.add(tabWc);
        tabs.add(tabLounge);
        tabs.add(tabElevator);
        tabs.add(tabAtm);
        tabs.add(tabRestaurant);
        tabs.add(tabMarket);
    }

    @Override
    protected View createView() {
        // Inflation plus injection fill the six tab fields, which stay null until this runs.
        View view = View.inflate(AppUtils.getAppContext(), R.layout.plaza_floor_content_view, null);
        ViewUtils.inject(this, view);
        return view;
    }

    public void bindData(List<PlazaInfoResponse.PlazaBase> bases, List<PlazaInfoResponse.PlazaMap> maps) {
        this.bases = bases;
        this.maps = maps;

        // The message only goes out when bases is non-empty. With null or empty bases the six
        // lists are rebuilt empty, so a tab click sends an empty "baselist".
        Message msg = new Message();
        if (bases != null && bases.size() != 0) {
            sortBases(bases);
            msg.what = 2;
            msg.obj = bases;
            handler.sendMessage(msg);
        } else {
            sortBases(new ArrayList<PlazaInfoResponse.PlazaBase>());
        }
        // The tabs are wired after sorting in both branches, so a later click always finds six
        // non-null lists.
        bindTabs();
    }

    @Override
    public void release() {

    }

    @Override
    public void onClick(View v) {
        // The index starts at 0, so an id outside the six tabs falls to the default branch, puts
        // no baselist extra and still launches anchored on the first tab.
        int selectIndex = 0;
        Intent intent = new Intent(context, PlazaFloorActivity.class);
        switch (v.getId()) {
        case R.id.nearby_tab_wc:
            selectIndex = 0;
            // The per-type lists are ArrayLists, which are Serializable, so the cast holds. For
            // example, a tap on the ATM tab sends atmBases with baseIndex 3.
            intent.putExtra("baselist", (Serializable) wcBases);
            break;
        case R.id.nearby_tab_lounge:
            selectIndex = 1;
            intent.putExtra("baselist", (Serializable)loungeBases);
            break;
        case R.id.nearby_tab_elevator:
            selectIndex = 2;
            intent.putExtra("baselist", (Serializable)elevatorBases);
            break;
        case R.id.nearby_tab_atm:
            selectIndex = 3;
            intent.putExtra("baselist", (Serializable)atmBases);
            break;
        case R.id.nearby_tab_restaurant:
            selectIndex = 4;
            intent.putExtra("baselist", (Serializable) restaurantBases);
            break;
        case R.id.nearby_tab_market:
            selectIndex = 5;
            intent.putExtra("baselist", (Serializable)marketBases);
            break;
        default:
            break;
        }
        // The maps list goes out with every tab, whatever its index.
        intent.putExtra("maps",(Serializable)maps);
        intent.putExtra("baseIndex", selectIndex);
        // The tapped tab, found again by its index, is handed to the launcher together with the
        // intent.
        IntentLauncher.launch(tabs.get(selectIndex), intent);
    }

}
