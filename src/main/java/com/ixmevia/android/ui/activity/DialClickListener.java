package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the hotline number (the "tel" setting of the client config).
 */
class DialClickListener implements View.OnClickListener {
	final AboutSoda activity;

	DialClickListener(AboutSoda activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.telephone)));
	}

}
