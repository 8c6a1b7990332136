/*
 * Runs a six-page intro pager. Page 6 holds a pulsing start button, and the start button and each
 * page's text view all share the same StartClickListener behaviour. onCreate inflates the layout
 * and finds the ViewPager before initPages builds the pages, because initPages attaches the
 * adapter and page listener to that pager.
 */
package com.ixmevia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class GuideActivity extends BaseActivity {

	/**
	 * Starts at 0, the first pager position; it is left to the page-change listener, which
	 * receives this activity.
	 */
	int currentPage = 0;
	private ViewPager viewPager;
	private View firstPage;
	private View secondPage;
	private View thirdPage;
	private View fourthPage;
	private View fifthPage;
	private View sixthPage;
	private TextView pageText1;
	private TextView pageText2;
	private TextView pageText3;
	private TextView pageText4;
	private TextView pageText5;
	private TextView pageText6;
	private ViewPagerAdapter guideAdapter;
	private ArrayList<View> pageViews;
	private Button startButton;

	private void initPages() {

		firstPage = getLayoutInflater().inflate(R.layout.vp_first, null);
		secondPage = getLayoutInflater().inflate(R.layout.vp_second, null);
		thirdPage = getLayoutInflater().inflate(R.layout.vp_third, null);
		fourthPage = getLayoutInflater().inflate(R.layout.vp_fourth, null);
		fifthPage = getLayoutInflater().inflate(R.layout.vp_fifth, null);
		sixthPage = getLayoutInflater().inflate(R.layout.vp_sixth, null);
		// The list order sets the pager order: page N of the adapter is the Nth view added here.
		pageViews = new ArrayList<View>();
		pageViews.add(firstPage);
		pageViews.add(secondPage);
		pageViews.add(thirdPage);
		pageViews.add(fourthPage);
		pageViews.add(fifthPage);
		pageViews.add(sixthPage);
		guideAdapter = new ViewPagerAdapter(pageViews);

		// Each id is looked up inside its own page view, because the inflated pages are not
		// attached to the activity yet.
		pageText1 = (TextView) firstPage.findViewById(R.id.pageText1);
		pageText2 = (TextView) secondPage.findViewById(R.id.pageText2);
		pageText3 = (TextView) thirdPage.findViewById(R.id.pageText3);
		pageText4 = (TextView) fourthPage.findViewById(R.id.pageText4);
		pageText5 = (TextView) fifthPage.findViewById(R.id.pageText5);
		pageText6 = (TextView) sixthPage.findViewById(R.id.pageText6);

		startButton = (Button) sixthPage.findViewById(R.id.startBtn);
		// The page-change listener is registered before the adapter is set.
		viewPager.setOnPageChangeListener(new GuidePageChangeListener(this));
		viewPager.setAdapter(guideAdapter);

		this.startButton.setOnClickListener(new StartClickListener(this));

		// Tapping the text on any page acts like the start button, so the user can leave the guide
		// from every page.
		this.pageText1.setOnClickListener(new StartClickListener(this));
		this.pageText2.setOnClickListener(new StartClickListener(this));
		this.pageText3.setOnClickListener(new StartClickListener(this));
		this.pageText4.setOnClickListener(new StartClickListener(this));
		this.pageText5.setOnClickListener(new StartClickListener(this));
		this.pageText6.setOnClickListener(new StartClickListener(this));

		// Fades from 30% to full opacity over 1000 ms. With repeat count -1 (Animation.INFINITE)
		// and REVERSE mode it fades back again, so one full pulse takes 2000 ms and keeps going.
		AlphaAnimation localAlphaAnimation = new AlphaAnimation(0.3F, 1.0F);
		localAlphaAnimation.setDuration(1000L);
		localAlphaAnimation.setRepeatCount(-1);
		localAlphaAnimation.setRepeatMode(Animation.REVERSE);
		this.startButton.setAnimation(localAlphaAnimation);
		this.startButton.startAnimation(localAlphaAnimation);
	}

	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_guide, null);
		setContentView(view);
		this.viewPager = (ViewPager) findViewById(R.id.guidePages);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.createContentView();
		this.initPages();
	}
}
