package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip for a ViewPager: one tab per page (its page title), spread over the strip's width. A
 * line under the tabs follows the pager as it scrolls, the current tab takes the selected colour
 * and grows by the scale ratio, and tapping a tab selects its page.
 */
public class TabSlidingIndicator extends HorizontalScrollView {

	ViewPager viewPager;

	LinearLayout tabContainer;

	int currentPosition;

	/**
	 * Fraction (0 to 1) of the way from currentPosition to the next page. onDraw slides the line
	 * by it.
	 */
	float positionOffset;

	/**
	 * The caller's listener; the indicator itself listens to the pager and forwards every call.
	 */
	ViewPager.OnPageChangeListener pageChangeListener;

	private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final int indicatorHeight;
	/**
	 * Room left of a scrolled-to tab: every tab but the first at offset 0 is placed this far from
	 * the left edge.
	 */
	private final int scrollOffset;
	private int lastScrollX;
	private int selectedColor = 0xFFFF4444;
	private int normalColor = 0xFF666666;
	/**
	 * 0 leaves the selected tab unscaled; 0.2 scales it to 1.2.
	 */
	private float scaleRadio;

	public TabSlidingIndicator(Context context) {
		this(context, null);
	}

	public TabSlidingIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Stretches the container to the strip's width when the tabs are narrower, so the weighted
		// tabs share it.
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		// A ViewGroup skips onDraw by default, and the line needs it.
		setWillNotDraw(false);
		tabContainer = new LinearLayout(context);
		tabContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		indicatorHeight = dp(3);
		scrollOffset = dp(52);
	}

	final int dp(float value) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
	}

	public void setViewPager(ViewPager viewPager) {
		this.viewPager = viewPager;
		// Replaces any listener set on the pager directly. Callers register through
		// setOnPageChangeListener here.
		viewPager.setOnPageChangeListener(createPageListener());
		notifyDataSetChanged();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.pageChangeListener = listener;
	}

	/**
	 * Rebuilds the tabs from the pager's adapter.
	 */
	public void notifyDataSetChanged() {
		tabContainer.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		int count = adapter == null ? 0 : adapter.getCount();
		for (int i = 0; i < count; i++) {
			View tab = createTab(i, adapter.getPageTitle(i));
			tab.setFocusable(true);
			tab.setOnClickListener(createTabClickListener(i));
			// Width 0 with weight 1: each tab gets an equal share.
			tabContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = viewPager.getCurrentItem();
		updateTabs();
		getViewTreeObserver().addOnGlobalLayoutListener(createLayoutListener());
	}

	View createTab(int position, CharSequence title) {
		TextView tab = new TextView(getContext());
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine();
		tab.setPadding(dp(12), 0, dp(12), 0);
		return tab;
	}

	ViewPager.OnPageChangeListener createPageListener() {
		return new TabSlidingIndicatorPageChangeListener(this);
	}

	View.OnClickListener createTabClickListener(int position) {
		return new TabSlidingIndicatorClickListener(this, position);
	}

	ViewTreeObserver.OnGlobalLayoutListener createLayoutListener() {
		return new TabSlidingIndicatorLayoutListener(this);
	}

	/**
	 * Colours the tabs' texts and scales the pager's current tab by 1 + scale ratio.
	 */
	public void updateTabs() {
		// Without a pager, the last recorded position is used.
		int selected = viewPager == null ? currentPosition : viewPager.getCurrentItem();
		for (int i = 0; i < tabContainer.getChildCount(); i++) {
			View tab = tabContainer.getChildAt(i);
			boolean isSelected = i == selected;
			colorTab(tab, isSelected ? selectedColor : normalColor);
			float scale = isSelected ? 1f + scaleRadio : 1f;
			tab.setScaleX(scale);
			tab.setScaleY(scale);
		}
	}

	void colorTab(View tab, int color) {
		((TextView) tab).setTextColor(color);
	}

	/**
	 * Scrolls the strip so that the tab at position, moved right by offset pixels, is in view.
	 */
	public void scrollToTab(int position, int offset) {
		if (position < 0 || position >= tabContainer.getChildCount()) {
			return;
		}
		int newScrollX = tabContainer.getChildAt(position).getLeft() + offset;
		// Tab left 400, offset 30 and scrollOffset 104 (52 dp at density 2) give 326.
		// HorizontalScrollView clamps the result to its range.
		if (position > 0 || offset > 0) {
			newScrollX -= scrollOffset;
		}
		if (newScrollX != lastScrollX) {
			lastScrollX = newScrollX;
			scrollTo(newScrollX, 0);
		}
	}

	public void setScaleRadio(float scaleRadio) {
		this.scaleRadio = scaleRadio;
		updateTabs();
	}

	public void setTabColors(int selectedColor, int normalColor) {
		this.selectedColor = selectedColor;
		this.normalColor = normalColor;
		updateTabs();
		invalidate();
	}

	public void setTabTextColors(int selectedColor, int normalColor) {
		setTabColors(selectedColor, normalColor);
	}

	/**
	 * As setTabColors, with the colours in the order its caller passes them: normal first.
	 */
	public void setTextColors(int normalColor, int selectedColor) {
		setTabColors(selectedColor, normalColor);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = tabContainer.getChildCount();
		// After a rebuild with fewer pages, a stale currentPosition draws no line.
		if (count == 0 || currentPosition >= count) {
			return;
		}
		View current = tabContainer.getChildAt(currentPosition);
		float left = current.getLeft();
		float right = current.getRight();
		// Between two pages the line slides from the current tab toward the next one.
		if (positionOffset > 0f && currentPosition < count - 1) {
			View next = tabContainer.getChildAt(currentPosition + 1);
			// With the current tab at 0..100, the next at 100..220 and offset 0.25, the line runs
			// from 25 to 130.
			left = positionOffset * next.getLeft() + (1f - positionOffset) * left;
			right = positionOffset * next.getRight() + (1f - positionOffset) * right;
		}
		indicatorPaint.setColor(selectedColor);
		int height = getHeight();
		canvas.drawRect(left, height - indicatorHeight, right, height, indicatorPaint);
	}

}
