/*
 * A ListView with pull-to-refresh at the top and pull-up load-more at the bottom. The header and
 * footer are hidden by negative padding equal to their measured heights, and onTouchEvent shrinks
 * that padding as the finger moves. The header goes through state 3 → 0 → 1 and the footer through
 * mode 3 → 4; on release, state 1 becomes 2 and mode 4 becomes 5, calling onRefresh or onLoadMore.
 * Both stay open until onRefreshComplete resets them. Each move reports its direction, and each
 * layout reports the visible range.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.LogUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

public class RefreshListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * 头部局布
	 */
	private LinearLayout							headerLayout;
	/**
	 * 头部实际显示的View
	 */
	private View									headerContentView;
	/**
	 * 头部高度
	 */
	private int										headerHeight;
	/**
	 * 按下
	 */
	private float									touchDownX, touchDownY;
	/**
	 * 底部加载更多
	 */
	private View									footerView;
	/**
	 * 底部高度
	 */
	private int										footerHeight;

	/**
	 * Frames of R.anim.loading_anim, set as loadingImage's background; started on entering state
	 * 1.
	 */
	private AnimationDrawable						loadingAnimation;

	private TextView								footerText;
	/**
	 * 下拉刷新状态: 0 pulling, 1 release to refresh, 2 refreshing, 3 idle
	 */
	int												state		= 3;
	/**
	 * 加载更多状态: 3 idle, 4 release to load, 5 loading
	 */
	int												mode		= 3;

	/**
	 * Last value from onScrollStateChanged; a header pull starts only while it is idle.
	 */
	private int										scrollState;

	private ImageView								loadingImage, arrowImage;

	/**
	 * 是否正在加载更多
	 */
	private boolean									isLoadingMore;

	/**
	 * True until the first upward move in the footer area records footerTouchStartY; reset on
	 * release.
	 */
	private boolean									footerTouchPending	= true;

	private float									footerTouchStartY;

	ListItemCallback								itemCallback;

	/**
	 * Set once a move is more than 3 px from the down point; cleared on each down.
	 */
	boolean											isDragging			= false;

	private OnPositionChangedListener				scrollPositionListener;

	/**
	 * SCROLL_UP or SCROLL_DOWN after the first move, -1 before.
	 */
	private int										scrollDirection		= -1;

	public static final int							SCROLL_UP			= 6;

	public static final int							SCROLL_DOWN			= 7;

	private OnScrollOffsetListener					scrollUpDownListener;

	/**
	 * xml中定义属性时
	 * 
	 * @param context
	 * @param attrs
	 */
	public RefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// initLoadingAnimation needs the loadingImage that initHeaderView finds, so this order
		// matters.
		initHeaderView();
		initFooterView();
		initLoadingAnimation();
		setOnItemClickListener(new RefreshListViewItemClickListener(this));
	}

	/**
	 * 初始化头部
	 */
	private void initHeaderView() {
		headerLayout = (LinearLayout) View.inflate(getContext(), R.layout.refresh_list_view_header, null);
		addHeaderView(headerLayout);
		headerContentView = headerLayout.findViewById(R.id.header_layout);
		loadingImage = (ImageView) headerLayout.findViewById(R.id.loading_image);
		arrowImage = (ImageView) headerLayout.findViewById(R.id.arrow_image);
		// A spec of 0 is UNSPECIFIED, so the header gets its natural height before any layout.
		headerLayout.measure(0, 0);
		headerHeight = headerLayout.getMeasuredHeight();
		LogUtil.debug("高度 : " + headerHeight);
		headerLayout.setPadding(0, -headerHeight, 0, 0);
	}

	/**
	 * Scales the arrow by pull distance over header height, capped at 1: with a 120 px header a 60
	 * px pull gives 0.5.
	 */
	private void scaleArrow(float moveDis) {
		if (moveDis / headerHeight >= 1.0f) {
			arrowImage.setScaleX(1.0f);
			arrowImage.setScaleY(1.0f);
		} else {
			arrowImage.setScaleX(Math.abs(moveDis / headerHeight));
			arrowImage.setScaleY(Math.abs(moveDis / headerHeight));
		}
	}

	/**
	 * 初始化底部
	 */
	private void initFooterView() {
		footerView = View.inflate(getContext(), R.layout.refresh_listview_footer, null);
		footerText = (TextView) footerView.findViewById(R.id.footer_text);
		addFooterView(footerView);
		footerView.measure(0, 0);
		footerHeight = footerView.getMeasuredHeight();
		footerView.setPadding(0, 0, 0, -footerHeight);
		// 给listView注册一个滚动监听
		setOnScrollListener(this);
	}

	private void initLoadingAnimation() {
		// The cast needs loading_anim to be an animation list.
		loadingImage.setBackgroundResource(R.anim.loading_anim);
		loadingAnimation = (AnimationDrawable) loadingImage.getBackground();
	}

	/**
	 * 更新头部显示
	 */
	private void updateHeaderView() {
		// State 3 leaves the views as they are; state 1 starts the animation that state 2 then
		// keeps showing.
		switch (state) {
		case 2:
			LogUtil.error("正在刷新");
			arrowImage.setVisibility(View.GONE);
			loadingImage.setVisibility(View.VISIBLE);
			break;
		case 0:
			loadingImage.setVisibility(View.INVISIBLE);
			arrowImage.setVisibility(View.VISIBLE);
			LogUtil.error("下拉刷新");
			break;
		case 1:
			LogUtil.error("松开刷新");
			arrowImage.setVisibility(View.INVISIBLE);
			loadingImage.setVisibility(View.VISIBLE);
			loadingAnimation.start();
			break;
		default:
			break;
		}
	}

	/**
	 * 更新脚部显示
	 */
	private void updateFooterText() {
		switch (mode) {
		case 3:
			footerText.setText("上拉加载更多...");
			break;
		case 5:
			footerText.setText("加载中...");
			break;
		case 4:
			footerText.setText("松开加载更多...");
			break;
		}
	}

	/**
	 * Returns scrollDirection, not AbsListView's scroll state.
	 */
	public int getCurrentScollState() {
		return this.scrollDirection;
	}

	private String getCurrentTimeString() {
		long currentTime = System.currentTimeMillis();
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String currentTimeString = format.format(new Date(currentTime));
		return currentTimeString;
	}

	public OnPositionChangedListener getmOnLayout() {
		return scrollPositionListener;
	}

	public void setmOnLayout(OnPositionChangedListener mOnLayout) {
		this.scrollPositionListener = mOnLayout;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Reports the first and last visible positions after every layout pass, header and footer
		// rows included.
		super.onLayout(changed, l, t, r, b);
		if (scrollPositionListener != null) {
			scrollPositionListener.onPositionChanged(getFirstVisiblePosition(), getLastVisiblePosition());
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		this.scrollState = scrollState;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			isDragging = false;
			touchDownX = event.getX();
			touchDownY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE: {
			// 处理拖动部分事件
			float currentX = event.getX();
			float currentY = event.getY();
			// Measured from the down point, so it is the whole drag, not the step since the last
			// move; 0 counts as up.
			int moveY = (int) (currentY - touchDownY);
			if (moveY > 0) {
				scrollDirection = SCROLL_DOWN;
			} else {
				scrollDirection = SCROLL_UP;
			}
			if (scrollUpDownListener != null) {
				scrollUpDownListener.onScrollUpDown(scrollDirection, scrollState);
			}
			
			if (Math.abs(moveY) > 3) {
				isDragging = true;
			}

			scaleArrow(moveY);
			// While refreshing or loading, the parent may not take the gesture and pull handling
			// is skipped; the list still scrolls through super.
			if (state == 2) {

				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}
			if (mode == 5) {
				getParent().requestDisallowInterceptTouchEvent(true);
				break;
			}

			// 拦截上下的拖动事件
			if (getFirstVisiblePosition() == 0 && moveY > 0 && scrollState == SCROLL_STATE_IDLE) {
				// 禁止父View拦截
				getParent().requestDisallowInterceptTouchEvent(true);
				if (state == 3) {
					state = 0;
				}
				// Top padding becomes moveY - headerHeight: with a 120 px header, a 50 px pull
				// shows 50 px of it (padding -70), and a 200 px pull shows all of it plus 80 px of
				// space.
				int padding = (int) (headerHeight - moveY + 0.5f);
				headerLayout.setPadding(0, -padding, 0, 0);
				// 用户正在拖动，重新设置下拉刷新
				if (moveY < headerHeight && state == 1) {
					state = 0;
					LogUtil.debug("下拉刷新");
					scaleArrow(moveY);
					if (loadingAnimation.isRunning()) {
						loadingAnimation.stop();
						loadingImage.setVisibility(View.INVISIBLE);
						arrowImage.setVisibility(View.VISIBLE);
					}
				} else if (moveY >= headerHeight && state == 0) {
					state = 1;
					LogUtil.debug("释放刷新");
					updateHeaderView();
				}
				// Consuming the move without super keeps the list itself from scrolling while the
				// header is pulled.
				return true;
			} else if (getAdapter() != null && getLastVisiblePosition() == getAdapter().getCount() - 1) {// 上拉加载更多事件
				if (moveY < 0) {
					if (footerTouchPending) {
						// The start point is taken at the first upward move here, not at the down.
						footerTouchStartY = event.getY() + 0.5f;
						footerTouchPending = false;
					}

					int moved = (int) (footerTouchStartY - event.getY() + 0.5f);
					// With a 60 px footer, 20 px up leaves 40 px hidden; 80 px up gives -20,
					// showing it whole plus 20 px, and mode becomes 4.
					int paddingBottom = (int) (footerHeight - moved + 0.5f);

					footerView.setPadding(0, 0, 0, -paddingBottom);
					if (paddingBottom > 0 && mode == 4) {
						mode = 3;
						LogUtil.debug("上拉加载更多...");
						updateFooterText();
					} else if (paddingBottom <= 0 && mode == 3) {
						mode = 4;
						LogUtil.debug("松开加载更多...");
						updateFooterText();
					}

				}
			}
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// 松开刷新
			touchDownY = 0;
			footerTouchPending = true;
			// Releasing in state 1 starts a refresh and pins the header fully open; state 2 stays
			// until onRefreshComplete. Releasing in state 0 hides the header again.
			if (state == 0) {
				headerLayout.setPadding(0, -headerHeight, 0, 0);
				state = 3;
			} else if (state == 1) {
				state = 2;
				headerLayout.setPadding(0, 0, 0, 0);
				updateHeaderView();
				if (itemCallback != null) {
					itemCallback.onRefresh();
				}
			}

			// 加载更多
			if (mode == 3) {
				// A partly pulled footer is hidden again; in mode 5 it stays open.
				footerView.setPadding(0, 0, 0, -footerHeight);
			} else if (mode == 4) {
				mode = 5;
				footerView.setPadding(0, 0, 0, 0);
				isLoadingMore = true;
				updateFooterText();
				if (itemCallback != null) {
					itemCallback.onLoadMore();
				}
			}
			break;
		}
		// Every event reaches ListView except header-pulling moves, which return above.
		return super.onTouchEvent(event);
	}

	/**
	 * One callback serves both refresh and load more.
	 */
	public void setOnRefreshListener(ListItemCallback itemCallback) {
		this.itemCallback = itemCallback;
	}

	public void setOnScrollUpDownListener(OnScrollOffsetListener scrollUpDownListener) {
		this.scrollUpDownListener = scrollUpDownListener;
	}

	/**
	 * Ends a refresh or a load more: hides the header and the footer and returns both to idle.
	 */
	public void onRefreshComplete() {
		// Resets header and footer together, whichever one was busy; when both are idle it only
		// hides them again.
		state = 3;
		if (loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		loadingImage.setVisibility(View.INVISIBLE);
		arrowImage.setVisibility(View.VISIBLE);
		headerLayout.setPadding(0, -headerHeight, 0, 0);
		mode = 3;
		isLoadingMore = false;
		updateFooterText();
		footerView.setPadding(0, 0, 0, -footerHeight);
	}

	/**
	 * Same as onRefreshComplete, as are refreshComplete and finishLoading.
	 */
	public void completeRefresh() {
		onRefreshComplete();
	}

	public void refreshComplete() {
		onRefreshComplete();
	}

	public void finishLoading() {
		onRefreshComplete();
	}
}
