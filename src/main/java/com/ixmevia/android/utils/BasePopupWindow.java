package com.ixmevia.android.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * A popup over a list of items. The constructor sets the content view and then calls the hooks in
 * order: initParams, initViews, initEvents, init. A touch outside closes it.
 */
public abstract class BasePopupWindow<T> extends PopupWindow {

    protected View contentView;
    protected Context context;
    // public: the popup's item listeners read it
    public List<T> items;

    public BasePopupWindow(View contentView, int width, int height, boolean focusable, List<T> items) {
        super(contentView, width, height, focusable);
        this.contentView = contentView;
        this.context = contentView.getContext();
        this.items = items;
        // a background is what lets an outside touch dismiss the popup
        setBackgroundDrawable(new ColorDrawable(0));
        setTouchable(true);
        setOutsideTouchable(true);
        // The hooks run inside this constructor, before a subclass's field initializers and
        // constructor body, so they see only contentView, context and items.
        initParams();
        initViews();
        initEvents();
        init();
    }

    /**
     * Called with no arguments by the constructor, so params is empty there.
     */
    protected abstract void initParams(Object... params);

    protected abstract void initViews();

    protected abstract void initEvents();

    protected abstract void init();

    /** A view of the popup's content by id. */
    public View findView(int id) {
        // null when no view has the id.
        return contentView.findViewById(id);
    }
}
