/*
 * Shows an empty-list layout whose back image gets a ShopBackListener; onCreate calls
 * createContentView itself after super.onCreate, so the back view is looked up in the layout just
 * set.
 */
package com.ixmevia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.ixmevia.android.R;

public class ShopActivity extends BaseActivity {

	@Override
	protected View createContentView() {
		View contentView = View.inflate(this, R.layout.espsa_empty_list_layout, null);
		setContentView(contentView);
		
		return contentView;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView();
		ImageView backView = (ImageView)findViewById(R.id.espfpi_btn_base_info_quit);
		backView.setOnClickListener(new ShopBackListener(this));
	}
	
	

}
