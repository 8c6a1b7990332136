/*
 * Click listener that launches the Intent given at construction through
 * AppUtils.startActivityWithAnim, so every click opens the same screen.
 */
package com.ixmevia.android.login;

import android.content.Intent;
import android.view.View;

import com.ixmevia.android.utils.AppUtils;

class IntentClickListener implements View.OnClickListener {
	final PlazaPage fragment;
	final Intent intent;

	IntentClickListener(PlazaPage owner, Intent i) {
		fragment = owner;
		intent = i;
	}

	@Override
	public void onClick(View view) {
		AppUtils.startActivityWithAnim(intent);
	}
}
