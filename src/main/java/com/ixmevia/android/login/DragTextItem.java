/*
 * Overlay whose view is a plain TextView. release installs a listener on the drag layout that
 * refuses drags, then centres the text.
 */
package com.ixmevia.android.login;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.ui.widget.DragLayout;

public class DragTextItem extends BaseOverlay {
	private DragLayout dragLayout;

	public DragTextItem(Context context, DragLayout dragLayout) {
		super(context, dragLayout);
		// The layout is kept so release can later replace its listener.
		this.dragLayout = dragLayout;
	}

	@Override
	protected View createView() {
		return new TextView(context);
	}

	@Override
	public void release() {
		dragLayout.setListener(new DragTextListener(this));
		TextView tv = (TextView) this.getView();
		tv.setGravity(Gravity.CENTER);
	}

}
