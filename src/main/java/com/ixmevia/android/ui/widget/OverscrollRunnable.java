/*
 * Runs one frame of the list's overscroll bounce, then reposts the list view's bounceRunnable
 * through bounceHandler while a scroll is active. It reads state that the gesture listener and the
 * list share: visible positions, header and footer counts, the isScrolling and isFlinging flags,
 * and velocityOffsetY. It moves the list by that offset, then damps, reverses or zeroes the offset
 * when a top or bottom edge is crossed. When no scroll is active and the list is idle, it instead
 * snaps the first content row or the last row to edgeOffset.
 */
package com.ixmevia.android.ui.widget;

class OverscrollRunnable implements Runnable {
    final OverscrollListView listView;
    
    OverscrollRunnable(OverscrollListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
        // Drops any queued bounce runnable before a possible repost, so repeated calls do not
        // stack pending frames.
        listView.bounceHandler.removeCallbacks(listView.bounceRunnable);

        // While positioning, once a header and the end of the list are both visible, positioning
        // and scrolling end and no frame is reposted.
        if (listView.isPositioning && (listView.firstVisibleItem < listView.headerCount)
                && (listView.lastVisibleItem >= listView.totalItemCount)) {
            listView.isPositioning = false;
            listView.isScrolling = false;
        } // 如果在定位中，则优先做定位，顶部越界在未拖到下一个item时不做回弹
        else if (listView.isScrolling) {
            // Top overscroll: a header row is still among the visible positions.
            if (listView.firstVisibleItem < listView.headerCount) {
                // 如果已经到达边界
                if ((listView.lastVisibleItem >= listView.totalItemCount)) {
                    listView.smoothScrollBy(0, 0);
                    listView.isScrolling = false;
                    listView.isFlinging = false;
                    listView.velocityOffsetY = 0;
                }
                // 快速滑动时按经过的时间衰减速度
                if (listView.isFlinging) {
                    listView.isFlinging = false;
                    // Example: an offset of 100 with 500 ms elapsed since the fling becomes 100 /
                    // 1.5 ≈ 66.7. Clearing isFlinging just before makes this decay apply only once
                    // per fling.
                    listView.velocityOffsetY = listView.velocityOffsetY
                            / (1 + ((System.currentTimeMillis() - listView.flingStartTime) / 1000.0f));
                }

                // 如果滑动到边界碰撞了，不再做滑动
                if (listView.firstVisibleItem == listView.headerCount) {
                    listView.isFlinging = false;
                }
                // A content row must be on screen at child index headerCount. Otherwise a positive
                // offset is negated, which reverses the scroll direction.
                if (listView.visibleItemCount > listView.headerCount) {
                    // 拖事件必须判断滑动事件的方向，比较真实的方向时上下的。
                    // 如果和slidY不在一个方向上，说明已经到达了边界，不能在滑动了
                    listView.edgeChild = listView.getChildAt(listView.headerCount);
                    // If the first content row's top, shifted by the offset, stays above
                    // edgeOffset, the offset is reversed and shrunk by dampingFactor, which
                    // produces the bounce.
                    if ((listView.edgeChild.getTop() + listView.velocityOffsetY) < listView.edgeOffset) {
                        listView.velocityOffsetY = listView.velocityOffsetY * (-OverscrollListView.dampingFactor);
                        // 此处需要增加部分阻尼回拉到顶部头效果
                        if (listView.reboundEnabled == true
                                && !(Math.abs(listView.velocityOffsetY) < OverscrollListView.velocityStep)) {
                            // With rebound on and the damped offset still at least velocityStep,
                            // the row is pinned one pixel below edgeOffset and motion continues.
                            // Otherwise all motion state is cleared.
                            listView.setSelectionFromTop(listView.headerCount, listView.edgeOffset + 1);
                        } else {// 直接用最快速度到位，否则效果出不来
                            listView.isScrolling = false;
                            listView.isFlinging = false;
                            listView.velocityOffsetY = 0;
                        }
                    }
                } else {
                    if (listView.velocityOffsetY > 0) {
                        listView.velocityOffsetY = -listView.velocityOffsetY;
                    }
                }
                if (listView.isScrolling) {
                    // A zero-duration smoothScrollBy moves the list by the negated offset at once,
                    // so a positive offset scrolls back toward the top.
                    listView.smoothScrollBy((int) -listView.velocityOffsetY, 0);
                    // 此处使用缓冲效果,但效果和快速跳相比还是慢。
                    if (listView.velocityOffsetY > OverscrollListView.velocityStep) {
                        listView.velocityOffsetY = listView.velocityOffsetY * OverscrollListView.dampingFactor;
                        if (listView.velocityOffsetY < OverscrollListView.velocityStep) {
                            listView.isScrolling = false;
                            listView.isFlinging = false;
                            listView.velocityOffsetY = 0;
                        }
                    } else {
                        listView.velocityOffsetY = (listView.velocityOffsetY - OverscrollListView.velocityStep);
                    }
                }
            } else {
                // Bottom overscroll: the last visible position has reached totalItemCount. This
                // branch mirrors the top branch with the signs reversed.
                if (listView.lastVisibleItem >= listView.totalItemCount) {
                    // 如果在已经到达底部,则误定位,回滚到该到达的位置
                    if (listView.isFlinging) {
                        listView.isFlinging = false;
                        listView.velocityOffsetY = listView.velocityOffsetY
                                / (1 + ((System.currentTimeMillis() - listView.flingStartTime) / 1000.0f));
                    }

                    // 如果滑动到边界碰撞了，不再做滑动
                    if (listView.lastVisibleItem == listView.totalItemCount - listView.headerCount - listView.footerCount) {
                        listView.isScrolling = false;
                        listView.isFlinging = false;
                        listView.velocityOffsetY = 0;
                    } else {
                        if (listView.visibleItemCount > (listView.headerCount + listView.footerCount)) {
                            // 拖事件必须判断滑动事件的方向，比较真实的方向时上下的。如果和slidY不在一个方向上，说明已经到达了边界，不能在滑动了
                            listView.edgeChild = listView.getChildAt(listView.visibleItemCount - listView.headerCount - listView.footerCount);
                            if ((listView.edgeChild.getBottom() + listView.velocityOffsetY) > listView.getHeight() - listView.edgeOffset) {
                                listView.velocityOffsetY = (listView.velocityOffsetY * -OverscrollListView.dampingFactor);
                                // 此处需要增加部分阻尼回拉到顶部头效果
                                if (listView.reboundEnabled == true
                                        && !(Math.abs(listView.velocityOffsetY) < OverscrollListView.velocityStep)) {
                                    // Re-seats that row so its bottom lands one pixel above the
                                    // list height minus edgeOffset.
                                    listView.setSelectionFromTop(listView.lastVisibleItem - listView.headerCount - listView.footerCount,
                                            listView.getHeight() - listView.edgeOffset - listView.edgeChild.getHeight() - 1);

                                } else {// 直接用最快速度到位，否则效果出不来
                                    listView.isScrolling = false;
                                    listView.isFlinging = false;
                                    listView.velocityOffsetY = 0;
                                }
                            }

                        } else {
                            if (listView.velocityOffsetY < 0) {
                                listView.velocityOffsetY = (-listView.velocityOffsetY);
                            }
                        }
                    }

                    if (listView.isScrolling) {
                        listView.smoothScrollBy((int) -listView.velocityOffsetY, 0);
                        // 此处使用缓冲效果,但效果和快速跳相比还是慢。
                        if (listView.velocityOffsetY < -OverscrollListView.velocityStep) {
                            listView.velocityOffsetY = listView.velocityOffsetY * OverscrollListView.dampingFactor;
                            if (listView.velocityOffsetY > (-OverscrollListView.velocityStep / OverscrollListView.dampingFactor)) {
                                listView.isScrolling = false;
                                listView.isFlinging = false;
                                listView.velocityOffsetY = 0;
                            }
                        } else {
                            listView.velocityOffsetY = (listView.velocityOffsetY + OverscrollListView.velocityStep);
                        }
                    }
                } else {
                    // Neither edge is overscrolled: once the scroll state is idle (0), the motion
                    // state is cleared.
                    if (listView.scrollState == 0) {
                        listView.isScrolling = false;
                        listView.isFlinging = false;
                        listView.velocityOffsetY = 0;
                    }
                }
            }
            // 如果有滑动事件，并且没有终止，则需要处理本次动画事件
            listView.bounceHandler.postDelayed(listView.bounceRunnable, listView.frameDelay);
        }
        // 没有滑动事件时
        else {
            // Snapping happens only while the list reports the idle scroll state.
            if ((listView.scrollState == 0)) {
                // 如果加上headerView后，正好需要滑到底部，则不需要调整当前位置
                if (!((listView.totalItemCount == (listView.headerCount + (listView.footerCount)))
                        || (listView.firstVisibleItem < listView.headerCount)))
                {
                    if (listView.lastVisibleItem == listView.totalItemCount) {

                        int bottom = listView.getHeight() - listView.edgeOffset;
                        listView.edgeChild = listView.getChildAt(listView.visibleItemCount - listView.headerCount - listView.footerCount);
                        // With no child at that index, the row height is not subtracted and the
                        // offset passed is the list height minus edgeOffset.
                        if (listView.edgeChild != null) {
                            bottom = bottom - listView.edgeChild.getHeight();
                        }
                        listView.setSelectionFromTop(listView.lastVisibleItem - listView.headerCount - listView.footerCount, bottom);
                        listView.smoothScrollBy(0, 0);
                    }
                } else {
                    listView.setSelectionFromTop(listView.headerCount, listView.edgeOffset);
                    listView.smoothScrollBy(0, 0);
                }
            }
        }
    }
}
