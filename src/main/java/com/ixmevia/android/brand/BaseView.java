/*
 * Minimal base for plain views: the constructor stores the context first and then calls
 * createView, whose result getView returns.
 */
package com.ixmevia.android.brand;

import android.content.Context;
import android.view.View;

/***
 * 基础view类
 * */
public abstract class BaseView {
	protected View view;
	public Context context;
	public BaseView(Context context) {
		super();
		this.context = context;
		this.view = this.createView();
	}
	/***
	 * 构造View
	 * */
	protected abstract View createView();
	public View getView(){
		return this.view;
	}
	/**
	 * 释放数据
	 */
	public void release() {
		
	}
}
