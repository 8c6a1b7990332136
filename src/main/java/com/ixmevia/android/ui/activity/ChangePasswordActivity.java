/*
 * Lets the user change the password through three fields: old, new and confirm. Each field has a
 * clear icon that starts hidden, plus a text watcher and a focus listener that receive this
 * activity. Submitting submits submitTask to the shared TaskExecutor; the input strings,
 * passwordSender, passwordResponse and responseHandler are fields for that flow. onCreate builds
 * the view, creates the loading dialog and wires the back icon before calling setupListeners,
 * which needs the views that createContentView found.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.ChangePasswordResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.net.PasswordRequest;
import com.ixmevia.android.utils.DialogUtils;

public class ChangePasswordActivity extends BaseActivity{

	ChangePasswordResponse passwordResponse;
	
	PasswordRequest passwordSender;
	
	// basic loading section
	Dialog loadingDialog;
	
	/**
	 * 提交按钮
	 * */
	private Button submitButton;
	
	/**
	 * 三个输入编辑框；
	 * 旧密码， 新密码， 确认密码；
	 * */
	EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;
	
	/**
	 * 密码
	 * */
	String oldPassword,newPassword,confirmPassword;
	
	public Handler responseHandler = new PasswordResponseHandler(this); 
	
	/**
	 * 三个编辑框的清除图标
	 * */
	ImageView clearOldIcon, clearNewIcon, clearConfirmIcon;
	
	/**
	 * Every call submits the same submitTask instance to the shared TaskExecutor.
	 */
	public void startSubmit() {
		TaskExecutor.getInstance().execute(submitTask);
	}
	/*
	 * 
	 * 提交任务
	 * */
	Runnable submitTask = new PasswordTask(this);
	
	/**
	 * 初始化控件监听器
	 * */
	private void setupListeners() {
		// Each call to setupListeners creates a new PasswordRequest.
		passwordSender = new PasswordRequest();
		
		clearOldIcon.setVisibility(View.INVISIBLE);
		clearOldIcon.setOnClickListener(new ClearOldClickListener(this));
		
		/**
		 * 添加原密码编辑框监听器；
		 * 编辑框中有值时，加载清除图标；
		 * 编辑框中无值时，清除图标隐藏；
		 * */
		oldPasswordEdit.addTextChangedListener(new OldPasswordWatcher(this));
		oldPasswordEdit.setOnFocusChangeListener(new OldPasswordFocusListener(this));
		/**
		 * 新密码编辑框监听器；
		 * 编辑框中有值时，加载清除图标；
		 * 编辑框中无值时，清除图标隐藏；
		 * */
		clearNewIcon.setVisibility(View.INVISIBLE);
		clearNewIcon.setOnClickListener(new OldPasswordClearListener(this));
		newPasswordEdit.addTextChangedListener(new NewPasswordWatcher(this));
		newPasswordEdit.setOnFocusChangeListener(new NewPasswordFocusListener(this));
		/**
		 * 确认密码编辑框监听器；
		 * 编辑框中有值时，加载清除图标；
		 * 编辑框中无值时，清除图标隐藏；
		 * */
		clearConfirmIcon.setVisibility(View.INVISIBLE);
		clearConfirmIcon.setOnClickListener(new NewPasswordClearListener(this));
		confirmPasswordEdit.addTextChangedListener(new ConfirmPasswordWatcher(this));
		confirmPasswordEdit.setOnFocusChangeListener(new ConfirmFocusListener(this));
		
		submitButton.setOnClickListener(new SubmitClickListener(this));
	}
	
	/**
	 * 内容视图
	 */
	@Override
	protected View createContentView() {
		View view = View.inflate(this, R.layout.activity_change_password, null);
		this.setContentView(view);
		oldPasswordEdit = (EditText)findViewById(R.id.old_password);
		newPasswordEdit = (EditText)findViewById(R.id.new_password);
		confirmPasswordEdit = (EditText)findViewById(R.id.new_password2);
		submitButton = (Button)findViewById(R.id.btnSubmit);
		clearOldIcon = (ImageView)findViewById(R.id.clear_old);
		clearNewIcon = (ImageView)findViewById(R.id.clear_in);
		clearConfirmIcon = (ImageView)findViewById(R.id.clear_affirm);
		return view;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createContentView();
		// The dialog is created after the view exists but is not shown here.
		loadingDialog = DialogUtils.createLoadingDialog(this, false);
		/*
		 * 返回上一个页面
		 * */
		ImageView backButton = (ImageView)findViewById(R.id.img_back_my_msg);
		backButton.setOnClickListener(new PasswordBackListener(this));
		// Must run after createContentView, because it calls methods on the edit fields and icons
		// that createContentView assigns.
		setupListeners();
	} 

	Dialog progressDialog;
	
}
