/*
 * Calls the scroll view's afterAutoScroll when the handler's delayed post fires.
 */
package com.ixmevia.android.ui.widget;

class ScrollRunnable implements Runnable {
    final ScrollHandler owner;
    
    ScrollRunnable(ScrollHandler owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scrollView.afterAutoScroll();
    }
}
