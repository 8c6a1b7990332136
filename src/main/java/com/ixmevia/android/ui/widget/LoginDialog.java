/*
 * Login prompt dialog offering account login, registration, closing, and QQ or WeChat sign-in
 * through ShareSDK. The login and register buttons start their activities through AppUtils and
 * dismiss the dialog. The two third-party buttons clear the platform's stored account and request
 * the user's own info. ShareSDK's callbacks turn the outcome into message codes 4 (success), 3
 * (error) or 2 (cancel) for LoginHandler. On success the handler fills openId and thirdPartyData
 * and calls startLogin, which runs LoginRunnable on TaskExecutor; that runnable fills apiRequester
 * and loginResponse and posts its own result code back through the same handler. These
 * package-private fields are the state the three classes share.
 */
package com.ixmevia.android.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.LoginResponse;
import com.ixmevia.android.net.ApiRequester;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.ui.activity.LoginActivity;
import com.ixmevia.android.ui.activity.RegisterActivity;
import com.ixmevia.android.utils.AppUtils;

import java.util.HashMap;

public class LoginDialog extends Dialog implements View.OnClickListener, PlatformActionListener {

    private Button loginButton;
    private Button registerButton;
    private ImageView closeButton;
    private TextView qqButton;
    private TextView wechatButton;
    /**
     * A positive value makes the login button start LoginActivity for a result with this code;
     * zero or a negative value starts it with the forward transition instead.
     */
    private int requestCode = 0;
    /**
     * LoginHandler uses the default Handler constructor, so it is bound to the looper of the
     * thread that constructs this dialog.
     */
    Handler handler = new LoginHandler(this);
    ApiRequester apiRequester;
    /**
     * Written by LoginRunnable on a worker thread and read by LoginHandler only after message 8
     * arrives.
     */
    LoginResponse loginResponse;
    Runnable loginTask = new LoginRunnable(this);
    /**
     * The user-info map from ShareSDK, stored by LoginHandler on message 4 and read again on
     * message 9.
     */
    HashMap<String, Object> thirdPartyData;
    /**
     * Taken from the platform's stored user id in onComplete, or from the map's "openid" entry
     * when that id is null.
     */
    String openId;

    public LoginDialog(Context context,int requestCode) {
        super(context, R.style.LoginDialogStyle);
        // Touches outside the window do not close the dialog, so it is left through its buttons.
        setCanceledOnTouchOutside(false);
        this.requestCode = requestCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before initViews, because findViewById returns views only from
        // the inflated content.
        setContentView(R.layout.login_dialog);
        initViews();
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        loginButton = (Button) findViewById(R.id.btn_login);
        loginButton.setOnClickListener(this);
        registerButton = (Button)findViewById(R.id.btn_register);
        registerButton.setOnClickListener(this);
        closeButton = (ImageView)findViewById(R.id.btn_close);
        closeButton.setOnClickListener(this);
        qqButton = (TextView)findViewById(R.id.btn_login_qq);
        wechatButton = (TextView)findViewById(R.id.btn_login_wechat);
        qqButton.setOnClickListener(this);
        wechatButton.setOnClickListener(this);
        // ShareSDK is initialized here, before any platform button can be clicked.
        ShareSDK.initSDK(AppUtils.getAppContext());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                // For example, a requestCode of 5 goes through startActivityForResultSafely, while
                // 0 takes the animated start below.
                if(requestCode > 0){
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                    // When no BaseActivity is current, this helper starts nothing.
                    AppUtils.startActivityForResultSafely(loginIntent, requestCode);
                    dismiss();
                } else {
                    Intent loginIntent = new Intent();
                    loginIntent.setClass(AppUtils.getAppContext(), LoginActivity.class);
                    AppUtils.startActivityWithAnim(loginIntent);
                    dismiss();
                }
                break;
            case R.id.btn_register:
                Intent registerIntent = new Intent();
                registerIntent.setClass(AppUtils.getAppContext(), RegisterActivity.class);
                AppUtils.startActivityWithAnim(registerIntent);
                dismiss();
                break;
            case R.id.btn_close:
                dismiss();
                break;
            case R.id.btn_login_qq:
                Platform qq = ShareSDK.getPlatform(QQ.NAME);
                // Dropping the stored account makes the following authorize start over instead of
                // reusing a previous sign-in.
                qq.removeAccount();
                ShareSDK.removeCookieOnAuthorize(true);
                authorize(qq);
                // The dialog closes while authorization continues. Results still arrive because
                // this object stays the platform listener and keeps its handler.
                dismiss();
                break;
            case R.id.btn_login_wechat:
                Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                wechat.removeAccount();
                ShareSDK.removeCookieOnAuthorize(true);
                authorize(wechat);
                dismiss();
                break;
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action drives the login flow; other actions are ignored here.
        if (action == Platform.ACTION_USER_INFOR) {
            openId = platform.getDb().getUserId();
            Message msg = new Message();
            msg.what = 4;
            // Layout read by LoginHandler case 4: index 0 is the platform name, index 1 is the
            // user-info map.
            msg.obj = new Object[] { platform.getName(), res };
            handler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(3);
        }
        // The stack trace is printed for every action, not only the user-info one.
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            handler.sendEmptyMessage(2);
        }
    }


    /**
     * Registers this dialog as the listener and asks for the authorizing user's own info, which
     * produces the ACTION_USER_INFOR callbacks above. A null platform does nothing.
     */
    private void authorize(Platform plat) {
        if (plat == null) {
            return;
        }
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }

    /**
     * Called by LoginHandler after openId is set. The same LoginRunnable instance is submitted on
     * every call.
     */
    public void startLogin(){
        TaskExecutor.getInstance().execute(loginTask);
    }
}
