/*
 * Runs a phone registration form with phone, password and verification-code fields, each paired
 * with a clear button that starts hidden. onCreate builds the view fields with findViewById and
 * then binds the listeners, which need those fields to be assigned first. Helper listeners and
 * tasks each receive this activity. Its public methods start the two background tasks on the
 * TaskExecutor, a code countdown, or the closing transition.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.GetCodeResponse;
import com.ixmevia.android.bean.response.RegisterResponse;
import com.ixmevia.android.api.CodeHelper;
import com.ixmevia.android.engine.SmsManager;
import com.ixmevia.android.task.TaskExecutor;

public class RegisterActivity extends BaseActivity {
    Handler countdownHandler = new RegisterHandler(this);
    LinearLayout formLayout;
    RelativeLayout progressView;
    RelativeLayout hintView;
    private LinearLayout inputLayout;
    EditText phoneEdit;
    RelativeLayout doneView;
    private Button headerButton;
    EditText passwordEdit;
    Button submitButton;
    EditText codeEdit;
    Button sendCodeButton;

    ImageView clearPasswordButton;
    ImageView clearCodeButton;
    ImageView clearPhoneButton;
    String phone;
    String password;
    // countdown seconds
    int countdownSeconds = 60;
    GetCodeResponse codeResponse;
    CodeHelper accountChecker;
    RegisterResponse registerResponse;
    SmsManager smsManager;
    Dialog waitDialog;

    /**
     * enableCodeButton runs RegisterRequestTask and checkRegisterStatus runs RegisterGetCodeTask;
     * every call reuses the same Runnable instance.
     */
    Runnable enableCodeRunnable = new RegisterRequestTask(this);
    Runnable checkRegisterRunnable = new RegisterGetCodeTask(this);

    @Override
    protected View createContentView() {
        // The layout is inflated with the activity as context and set as the content view before
        // the findViewById lookups, which search that content view.
        View registView = View.inflate(this, R.layout.fragment_regist, null);
        setContentView(registView);
        formLayout = (LinearLayout) findViewById(R.id.ll_regist_form);
        progressView = (RelativeLayout) findViewById(R.id.rl_regist_header);
        headerButton = (Button) findViewById(R.id.btn_regist_header);
        doneView = (RelativeLayout) findViewById(R.id.rl_password_row);
        hintView = (RelativeLayout) findViewById(R.id.rl_phone_row);
        inputLayout = (LinearLayout) findViewById(R.id.ll_regist_input);
        phoneEdit = (EditText) findViewById(R.id.et_phone);
        passwordEdit = (EditText) findViewById(R.id.et_password);
        submitButton = (Button) findViewById(R.id.btn_register);
        sendCodeButton = (Button) findViewById(R.id.btn_code);
        codeEdit = (EditText) findViewById(R.id.et_code);
        clearPhoneButton = (ImageView) findViewById(R.id.iv_clear_phone);
        clearPasswordButton = (ImageView) findViewById(R.id.iv_clear_password);
        clearCodeButton = (ImageView) findViewById(R.id.iv_clear_code);
        return registView;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createContentView is called directly here, and bindListeners must come after it because
        // it uses the fields assigned there.
        createContentView();
        bindListeners();

    }

    private void bindListeners() {
        // One CodeHelper and one SmsManager are created per activity, here.
        accountChecker = new CodeHelper();
        smsManager = new SmsManager();

        // back button
        ImageView backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(new RegisterBackListener(this));
        // Each clear button starts hidden and has its own click listener; its field also gets a
        // text watcher and a focus listener.
        clearPhoneButton.setVisibility(View.INVISIBLE);

        // set clear button listeners
        clearPhoneButton.setOnClickListener(new RegisterClearPhoneListener(this));
        phoneEdit.addTextChangedListener(new RegisterPhoneTextWatcher(this));

        phoneEdit.setOnFocusChangeListener(new RegisterPhoneFocusListener(this));
        clearPasswordButton.setVisibility(View.INVISIBLE);
        clearPasswordButton
                .setOnClickListener(new RegisterClearPasswordListener(this));

        passwordEdit
                .addTextChangedListener(new RegisterPasswordTextWatcher(this));

        passwordEdit
                .setOnFocusChangeListener(new RegisterPasswordFocusListener(this));
        clearCodeButton.setVisibility(View.INVISIBLE);
        clearCodeButton.setOnClickListener(new RegisterClearCodeListener(this));

        // The code field uses ClearButtonTextWatcher and ClearButtonFocusListener, which are
        // different classes from those on the phone and password fields.
        codeEdit.addTextChangedListener(new ClearButtonTextWatcher(this));
        codeEdit.setOnFocusChangeListener(new ClearButtonFocusListener(this));

        sendCodeButton.setOnClickListener(new PhoneSendCodeClickListener(this));
        submitButton.setOnClickListener(new RegisterSubmitClickListener(this));

    }

    public void startCountdown(long futureTime) {
        // Each call starts a new timer with futureTime and a fixed 1000 ms step.
        new CodeCountDownTimer2(this, futureTime, 1000L).start();

    }

    /**
     * runs the enable-code task on the task executor
     */
    public void enableCodeButton() {

        TaskExecutor.getInstance().execute(enableCodeRunnable);

    }

    /**
     * re-enables the submit button and finishes with the slide-down transition
     */
    protected void finishWithResult() {
        // Makes the submit button clickable again before closing; overridePendingTransition
        // follows finish so the slide-down animation applies to this close.
        submitButton.setClickable(true);
        finish();
        overridePendingTransition(R.anim.activity_translate_down_in,
                R.anim.activity_translate_down_out);
    }

    /**
     * runs the register check task on the task executor
     */
    public void checkRegisterStatus() {
        TaskExecutor.getInstance().execute(checkRegisterRunnable);

    }
}
