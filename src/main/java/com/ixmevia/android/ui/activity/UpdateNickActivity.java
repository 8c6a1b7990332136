/*
 * Screen for editing the user's nickname. onCreate inflates the layout and creates the loading
 * dialog and the ProfileRequest. It fills the input with the saved nickname and puts the cursor at
 * the end. The back, clear and save views are wired to NickClickListener, and the input to
 * NickTextWatcher. runOnWorker submits refreshRunnable to the shared TaskExecutor, and results
 * come back through handler.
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
import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.ixmevia.android.net.ProfileRequest;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.UserSession;

public class UpdateNickActivity extends BaseActivity {
	/**
	 * One runnable is made when the activity is built and reused for every runOnWorker call.
	 */
	Runnable refreshRunnable = new 	UpdateNickRunnable(this);
	Dialog progressDialog;
	UpdateProfileResponse updateResponse;

	@Override
	protected View createContentView() {
		final View contentView = View.inflate(this, R.layout.activity_updatenick, null);

		// The view is both set as content and returned; onCreate ignores the returned value.
		setContentView(contentView);
		return contentView;
	}

	
	ProfileRequest nickService;
	
	ImageView backIcon;
	ImageView clearIcon;
	Button saveButton;
	String nickName;
	Dialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		createContentView();
		loadingDialog=DialogUtils.createLoadingDialog(UpdateNickActivity.this,false);
		nickService=new ProfileRequest();
		
		backIcon=(ImageView)findViewById(R.id.nick_icon_back);
		backIcon.setOnClickListener(new NickClickListener(this));
		
		clearIcon=(ImageView)findViewById(R.id.nick_icon_clear);
		clearIcon.setOnClickListener(new NickClickListener(this));
		
		nickInput=(EditText)findViewById(R.id.edit_nick);
		nickInput.setText(""+UserSession.getNickName());
		
		// The cursor goes after the last character, so typing adds to the existing nickname.
		nickInput.setSelection(nickInput.length());
		nickInput.addTextChangedListener(new NickTextWatcher(this));
		saveButton=(Button)findViewById(R.id.btn_save);
		saveButton.setOnClickListener(new NickClickListener(this));
		
	}
	

	EditText nickInput;

	/**
	 * Field initializers run while the activity is constructed on the main thread, so this handler
	 * processes its messages there.
	 */
	public Handler handler=new UpdateNickHandler(this);
	
	
	public void runOnWorker() {
    	TaskExecutor.getInstance().execute(refreshRunnable);
    }
}
