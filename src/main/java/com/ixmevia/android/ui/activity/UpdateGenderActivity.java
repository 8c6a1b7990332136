/*
 * Lets the user choose a gender and save it. onCreate reads the session's sex: "M" or "F" selects
 * that option and puts a check mark on it, and any other value selects "U" with neither option
 * marked. A GenderClickListener handles the back, male, female and save clicks, and
 * requestUpdateGender runs updateTask on TaskExecutor.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.net.ProfileRequest;
import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

public class UpdateGenderActivity extends BaseActivity
{
	//返回按钮
	private ImageView backButton;
	//男按钮
	private LinearLayout maleLayout;
	//女按钮
	private LinearLayout femaleLayout;
	//保存按钮
	private Button saveButton;
	
	//选中的女符号
	TextView femaleCheck;
	//选中的男符号
	TextView maleCheck;
	
	String gender;
	Dialog dialog;
	//加载对话框
	Dialog loadingDialog;
	//网络请求
	ProfileRequest profileRequest;
	//资料更新返回
	UpdateProfileResponse updateResponse;
	
	//更新性别请求
	Runnable updateTask = new UpdateGenderRunnable(this);
	
	@Override
	protected View createContentView()
	{
		View contentView = View.inflate(this, R.layout.activity_update_gender, null);
		setContentView(contentView);
		
		backButton = (ImageView) findViewById(R.id.back_btn);
		maleLayout = (LinearLayout) findViewById(R.id.male_layout);
		femaleLayout = (LinearLayout) findViewById(R.id.female_layout);
		saveButton = (Button) findViewById(R.id.save_btn);
		femaleCheck = (TextView) findViewById(R.id.female_check);
		maleCheck = (TextView) findViewById(R.id.male_check);

		
		return contentView;
	}
	
	public Handler handler = new UpdateGenderHandler(this);
	//请求更新性别
	public void requestUpdateGender()
	{
		TaskExecutor.getInstance().execute(updateTask);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		createContentView();
		// The dialog is created after the layout and before any click listener is attached.
		loadingDialog = DialogUtils.createLoadingDialog(this, false);

		//初始化性别
		if (UserSession.getSex().equals("M"))
		{
			gender = "M";
			femaleCheck.setText("");
			maleCheck.setText("√");
		}
		else if (UserSession.getSex().equals("F"))
		{
			gender = "F";
			femaleCheck.setText("√");
			maleCheck.setText("");
		}
		else
		{
			// "U" covers every other value, including an empty string.
			gender = "U";
			femaleCheck.setText("");
			maleCheck.setText("");
		}
		
		// profileRequest is created before the listeners, so it already exists when the first
		// click arrives.
		profileRequest = new ProfileRequest();
		// Each view gets its own GenderClickListener instance, built with this activity.
		backButton.setOnClickListener(new GenderClickListener(this));
		maleLayout.setOnClickListener(new GenderClickListener(this));
		femaleLayout.setOnClickListener(new GenderClickListener(this));
		saveButton.setOnClickListener(new GenderClickListener(this));
	}
	
	
}
