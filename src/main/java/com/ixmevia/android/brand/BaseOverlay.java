/*
 * Base for views placed on a DragLayout. The constructor stores the context and the layout, asks
 * the subclass to build its view, then decodes three location icons from app resources for the
 * normal, selected and disabled states.
 */
package com.ixmevia.android.brand;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.ixmevia.android.R;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.utils.AppUtils;

import java.io.Serializable;

/***
 * 带拖动布局的基础view类
 * */
public abstract class BaseOverlay implements Serializable{


    protected View view;
    public Context context;
    
    public String title;
    
    public String subtitle;
    
    protected Bitmap normalIcon;
    
    public Bitmap selectedIcon;
    
	protected Bitmap disabledIcon;

    public final DragLayout dragLayout;
    
	public BaseOverlay(Context context, DragLayout dragLayout) {
        super();
        this.context = context;
        this.dragLayout = dragLayout;
        // Context and dragLayout are assigned first so createView can use them. The icons are
        // decoded only afterwards, so they are still null inside createView.
        this.view = this.createView();
        
        normalIcon = BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.dragview_img_location_found);
        selectedIcon = BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.dragview_img_location_selected);
        disabledIcon = BitmapFactory.decodeResource(AppUtils.getResources2(), R.drawable.dragview_img_location);
        
    }

	/***
	 * 构造View
	 * */
    protected abstract View createView();

    public View getView() {
        return this.view;
    }

    /**
	 * 释放数据
	 */
	public void release() {
		
	}

}
