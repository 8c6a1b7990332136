/*
 * DragLayoutListener that does nothing on open, slide and close events and reports through canDrag
 * that dragging is not allowed.
 */
package com.ixmevia.android.login;

import com.ixmevia.android.ui.widget.DragLayoutListener;

/**
 * 不允许拖动的监听
 */
class EmptyDragListener implements DragLayoutListener {
    final MyProfileFragment owner;

    EmptyDragListener(MyProfileFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onOpen() {
    }

    @Override
    public void onSlide(float slideOffset) {

    }

    @Override
    public void onClose() {

    }

    @Override
    public boolean canDrag() {
        return false;
    }
}
