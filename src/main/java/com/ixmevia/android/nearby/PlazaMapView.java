/*
 * Shows a plaza's map entries as an animated expandable list of shops. bindData stores the maps
 * and a placeholder bitmap, then posts message 2 so that the handler attaches the adapter and
 * listeners. The adapter and the child listener read maps and placeholder straight from this view.
 * createView has to run before the message is handled, so that the injected list exists.
 */
package com.ixmevia.android.nearby;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ExpandableListView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PlazaInfoResponse;
import com.ixmevia.android.brand.BaseView;
import com.ixmevia.android.listviewanimations.AnimatedExpandableListView;
import com.ixmevia.android.utils.AppUtils;

import java.util.List;

public class PlazaMapView extends BaseView {

    @ViewInject(R.id.plaza_map_list)
    AnimatedExpandableListView list;

    private Handler handler = new PlazaMapHandler(this);

    List<PlazaInfoResponse.PlazaMap> maps;
    Bitmap placeholder;

    /**
     * This one listener instance is reused each time the handler installs a new adapter.
     */
    ExpandableListView.OnChildClickListener childClickListener = new PlazaMapChildClickListener(this);

    public PlazaMapView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(AppUtils.getAppContext(), R.layout.plaza_map_cotent_view, null);
        ViewUtils.inject(this, view);
        return view;
    }

    public void bindData(List<PlazaInfoResponse.PlazaShop> shops, List<PlazaInfoResponse.PlazaMap> maps) {
        this.maps = maps;
        this.placeholder = BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.loading_default);
        Message msg = new Message();
        // The adapter is installed only when shops is non-empty, even though its rows come from
        // maps; null or empty shops leave the list as it was.
        if (shops != null && shops.size() != 0) {
            msg.what = 2;
            msg.obj = shops;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void release() {
    }
}
