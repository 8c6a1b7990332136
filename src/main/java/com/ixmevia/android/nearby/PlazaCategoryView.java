/*
 * Shows a plaza's shop categories as an animated expandable list. bindData stores the lists and a
 * placeholder bitmap, then posts message 2 to its handler, which attaches the adapter and
 * listeners on the handler's thread. The adapter, the listeners and the holders all read cats,
 * list and placeholder from this view directly. createView must have run before the handler
 * handles that message, so that the injected list exists.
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

public class PlazaCategoryView extends BaseView {

    @ViewInject(R.id.plaza_category_list)
    AnimatedExpandableListView list;

    List<PlazaInfoResponse.PlazaCat> cats;
    private List<PlazaInfoResponse.PlazaShop> shops;
    private List<PlazaInfoResponse.PlazaMap> maps;

    private Handler handler = new PlazaCategoryHandler(this);
    Bitmap placeholder;

    /**
     * This one listener instance is reused each time the handler installs a new adapter.
     */
    ExpandableListView.OnChildClickListener childClickListener = new PlazaCategoryChildClickListener(this);

    public PlazaCategoryView(Context context) {
        super(context);
    }

    @Override
    protected View createView() {
        View view = View.inflate(AppUtils.getAppContext(), R.layout.plaza_category_content_view, null);
        // Injection fills the list field, which stays null until this runs.
        ViewUtils.inject(this, view);
        return view;
    }

    public void bindData(List<PlazaInfoResponse.PlazaCat> cats, List<PlazaInfoResponse.PlazaMap> maps, List<PlazaInfoResponse.PlazaShop> shops) {
        this.cats = cats;
        this.maps = maps;
        this.shops = shops;
        this.placeholder = BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.loading_default);
        Message msg = new Message();
        // Null or empty cats post nothing, so the list keeps whatever adapter it had before, or
        // none.
        if (cats != null && cats.size() != 0) {
            msg.what = 2;
            msg.obj = cats;
            handler.sendMessage(msg);
        }
    }

    @Override
    public void release() {
    }
}
