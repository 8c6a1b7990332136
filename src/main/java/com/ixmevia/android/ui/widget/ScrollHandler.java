/*
 * Handles three messages for the horizontal scroll view. Message 0 eases the rebound view's
 * horizontal scroll back toward zero, repeating every 3 ms. Message 1 jumps to targetScrollX and
 * runs afterAutoScroll 200 ms later. Message 2 reports the end of the scroll.
 */
package com.ixmevia.android.ui.widget;

import android.os.Handler;
import android.os.Message;

class ScrollHandler extends Handler {
    final ObserverHorizontalScrollView scrollView;
    
    ScrollHandler(ObserverHorizontalScrollView view) {
        scrollView = view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) { // 处理水平tab回弹
            scrollView.reboundOffset = scrollView.reboundView.getScrollX();

            if (scrollView.reboundOffset != 0 && scrollView.reboundEnabled) {
                // The offset is re-read from getScrollX on each message, so int truncation feeds
                // in. Example with a factor of 0.5: 40 → 20 → 10 → 5 → 2.5 (drawn as 2) → 1, which
                // snaps to 0 and ends the loop.
                scrollView.reboundOffset = scrollView.reboundOffset * scrollView.reboundFactor;
                if (Math.abs(scrollView.reboundOffset) <= 2) {
                    scrollView.reboundOffset = 0;
                }
                this.scrollView.reboundView.scrollTo((int) scrollView.reboundOffset, 0);
                sendEmptyMessageDelayed(0, 3);
            }

        } else if (msg.what == 1) {
            // A finger on the view cancels this auto scroll and the follow-up post.
            if (scrollView.isTouching) {
                return;
            }
            scrollView.scrollTo(scrollView.targetScrollX, 0);
            postDelayed(new ScrollRunnable(this),200);
        } else if (msg.what == 2) {
            scrollView.handleScrollEnd();
        }

    }
}
