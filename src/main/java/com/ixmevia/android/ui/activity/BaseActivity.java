/*
 * Base for the app's screens. Each instance adds itself to a static list in onCreate and removes
 * itself in onDestroy, so finishAll can close every live screen. A static field tracks the resumed
 * screen. onCreate calls onPreCreate and then the subclass's createContentView. The back key
 * finishes the screen with a closing animation, and exitApp exits only on a second press within
 * two seconds.
 */
package com.ixmevia.android.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.ClientConfigResponse;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity{
	
    private static BaseActivity currentActivity = null;
    
	protected boolean isAlive = true;
	
	protected EmptyHandler activityHelper = new EmptyHandler();
	
	protected View.OnClickListener defaultClickListener = new BackClickListener2(this);
	
	/**
	 * Every access to this list is inside a block synchronized on the list itself.
	 */
	private static final List<BaseActivity> activeActivities = new LinkedList<BaseActivity>();
	public static void finishAll(){
		List<BaseActivity> activities = null;
		synchronized(activeActivities){
			// The list is copied under the lock and the activities are finished outside it.
			// Removals made by onDestroy therefore cannot change the collection being iterated.
			activities = new ArrayList<BaseActivity>(activeActivities);
		}
		for(BaseActivity activity : activities){
			activity.finish();
		}
	}
	
	protected void onPreCreate(){
		
	}
	
	protected abstract View createContentView();
	
	protected void onBackKey(int keyCode, KeyEvent event){
		
	}
	
	private long lastBackPressTime;
	
	public void exitApp(){
		// Worked case: a first press at time t shows the toast and records t. A second press at
		// t+1500 ms finishes all activities and ends the process, while one at t+2500 ms only
		// shows the toast again. lastBackPressTime starts at 0, so the first press always takes
		// the toast branch.
		if(System.currentTimeMillis() - lastBackPressTime > 2000L){
			Toast.makeText(this, "再按一次返回键退出程序！",
					   Toast.LENGTH_LONG).show();
			lastBackPressTime = System.currentTimeMillis();
		}else{
			BaseActivity.finishAll();
			System.exit(0);
		}
	}
	
	protected void handleBack(){
		exitApp();
	}
	
	ClientConfigResponse clientConfig;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		synchronized(activeActivities){
			activeActivities.add(this);
		}
		onPreCreate();
		createContentView();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isAlive = false;
		synchronized(activeActivities){
			activeActivities.remove(this);
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			
			// onBackKey runs before finish, while the screen is still alive, and the event is
			// still passed to super afterwards.
			onBackKey(keyCode, event);
			
			finish();
			overridePendingTransition(R.anim.close_enter, R.anim.close_exit);
		}
		
		return super.onKeyDown(keyCode, event);
	}

	public static BaseActivity getCurrentActivity() {
		return currentActivity;
	}
	@Override
	protected void onPause() {
		// Cleared on pause and set on resume, so getCurrentActivity returns null between one
		// screen pausing and the next resuming.
		currentActivity = null;
		super.onPause();
	}
	@Override
	protected void onResume() {
		currentActivity = this;
		super.onResume();
	}
}
