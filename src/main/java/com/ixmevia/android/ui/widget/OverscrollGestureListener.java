/*
 * Feeds gesture detector callbacks into the overscroll list view's shared motion state, which the
 * bounce runnable later reads. A down resets the flags and offset, a fling starts motion with an
 * offset and a timestamp, and a tap marks scrolling with no offset. Each boolean callback returns
 * false.
 */
package com.ixmevia.android.ui.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;

class OverscrollGestureListener implements GestureDetector.OnGestureListener {

    final OverscrollListView listView;

    OverscrollGestureListener(OverscrollListView listView) {
        this.listView = listView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        listView.isScrolling = false;
        listView.isFlinging = false;
        listView.velocityOffsetY = 0;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        listView.isScrolling = true;
        listView.isFlinging = true;
        // 根据拖动的速度算出需要拖动的offset
        listView.velocityOffsetY = velocityY / 25;
        listView.flingStartTime = System.currentTimeMillis();
        return false;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        listView.isScrolling = true;
        listView.isFlinging = false;
        listView.velocityOffsetY = 0;
        return false;
    }

}
