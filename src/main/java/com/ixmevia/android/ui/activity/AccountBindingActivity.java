/*
 * Shows the signed-in user's mobile number and wires a back icon and an unbind button, each
 * listener receiving this activity. onCreate builds the view first, because the text and listeners
 * are set on fields that createContentView fills.
 */
package com.ixmevia.android.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.UserSession;

/*
 * 解除账号绑定页面
 * */
public class AccountBindingActivity extends BaseActivity{
	
	/*
	 * 显示手机号码的文字控件
	 * */
	private TextView phoneText;
	
	/*
	 * 返回图标
	 * */
	private ImageView backButton;

	/*
	 * 
	 * 解除绑定按钮
	 * 
	 * */
	private Button unbindButton;
	
	/**
	 * 内容视图
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_account_binding, null);
		this.setContentView(view);
		phoneText = (TextView)findViewById(R.id.mobileNO);
		backButton = (ImageView)findViewById(R.id.img_back_my_msg);
		unbindButton = (Button)findViewById(R.id.btn_unbinding);
		
		return view;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView();
		// The number is read from UserSession once, when the screen is created.
		phoneText.setText("您的手机号："+ UserSession.getMobile());
		backButton.setOnClickListener(new OpenSetUpFromBindingListener(this));
		unbindButton.setOnClickListener(new AccountBindingListener(this));
	} 
	
}
