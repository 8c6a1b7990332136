package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * Content root of a DragLayout: while the DragLayout is not closed it keeps every touch from its
 * children, and a tap on it closes the DragLayout.
 */
public class MyLinearLayout extends LinearLayout {

	private DragLayout dragLayout;

	public MyLinearLayout(Context context) {
		super(context);
	}

	public MyLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setDragLayout(DragLayout dragLayout) {
		this.dragLayout = dragLayout;
	}

	private boolean isDragLayoutOpen() {
		return dragLayout != null && dragLayout.getStatus() != DragLayoutState.Close;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isDragLayoutOpen()) {
			// Any state but Close, including mid-drag, keeps touches away from the children.
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isDragLayoutOpen()) {
			// Any release closes it, not only a short tap.
			if (event.getAction() == MotionEvent.ACTION_UP) {
				dragLayout.close();
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

}
