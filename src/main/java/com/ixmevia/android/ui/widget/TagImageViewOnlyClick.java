/*
 * A RelativeLayout that keeps the context passed to its constructors and holds a caller-supplied
 * list of tag views. The shown code adds no views, touch handling or drawing of its own.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.List;

public class TagImageViewOnlyClick extends RelativeLayout {

    /**
     * 保存Tag的List,用于清除
     */
    private List<View> tagViewList;

    /**
     * ImageView的Context
     */
    private Context context;

    public TagImageViewOnlyClick(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TagImageViewOnlyClick(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * @return the tagViewList
     */
    public List<View> getTagViewList() {
        // Returns the stored list itself, or null if none was set.
        return tagViewList;
    }

    /**
     * @param tagViewList
     *            the tagViewList to set
     */
    public void setTagViewList(List<View> tagViewList) {
        this.tagViewList = tagViewList;
    }

}
