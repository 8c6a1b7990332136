/*
 * Base fragment that leaves view building to subclasses and offers a data hook. onCreate caches
 * the host activity, and onCreateView stores and returns what createView builds. onActivityCreated
 * then calls initData, so both view and activity are already set when initData runs.
 */
package com.ixmevia.android.brand;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {
	
	protected View view;
	protected Activity activity;

	/**
	 * 针对需要加载数据的fragment，可在此处进行加载数据等操作<br>
	 * 被此方法调用时，代表实例已经get到必要的数据，此时可通过{@link #getActivity()}等来get依附的Activity的实例
	 * */
	protected void initData(){
	}
	/**创建View*/
	protected abstract View createView();
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		this.initData();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.activity = this.getActivity();//fragment初始化时绑定Activity
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflater and container are ignored, so createView must build its own view tree.
		this.view = this.createView();//初始化view
		return view;
	}


}
