/*
 * Shows a titled screen from the "title" and "url" extras, plays a looping loading animation, and
 * closes through either the back icon or the close button, which share one listener type.
 * setupView runs at the end of createContentView because it uses the views found just before it.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.ui.widget.ListItemCallback;

public class IbeaconInfoActivity extends BaseActivity implements ListItemCallback{

	private ImageView backIcon;
	private TextView titleText;
	private String pageTitle;
	private String pageUrl;
	private Button closeButton;
	private ImageView loadingIcon;

	private void setupView() {
		Intent mIntent = getIntent();
		// When an Intent is present, its extras must be non-null, or getExtras() throws before the
		// title and URL are read.
		if (mIntent != null) {
			this.pageTitle = mIntent.getExtras().getString("title");
			this.pageUrl = mIntent.getExtras().getString("url");
		}
		this.titleText.setText(""+this.pageTitle);
		this.backIcon.setOnClickListener(new IbeaconInfoBackClickListener(this));
		// Both controls use the same listener class, so back and close behave alike.
		this.closeButton.setOnClickListener(new IbeaconInfoBackClickListener(this));

		Animation mAnimation = AnimationUtils.loadAnimation(this,
				R.anim.loading_animation);
		// The loading animation starts as soon as the view is set up.
		loadingIcon.startAnimation(mAnimation);
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_ibeacon_info, null);
		setContentView(view);
		loadingIcon = (ImageView) findViewById(R.id.loadingIcon);
		closeButton = (Button) findViewById(R.id.closeBtn);
		this.backIcon = (ImageView) findViewById(R.id.backWrapper);
		this.titleText = (TextView) findViewById(R.id.ibeaconTitle);
		
		setupView();
		return view;
	}

	private void hideLoading() {

	}

	private void showLoading() {

	}

	@Override
	public void onRefresh() {
		this.showLoading();
	}

	@Override
	public void onLoadMore() {
		this.hideLoading();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		
	}
}
