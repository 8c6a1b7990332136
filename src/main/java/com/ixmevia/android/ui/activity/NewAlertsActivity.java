/*
 * Alert settings screen with two switches, vibration and "do not disturb", and three buttons that
 * choose how sniffing alerts behave. At creation the switches are set from UserSession and the
 * saved sniffer type gets focus. submitProfile starts SaveAlertsTask. saveProfile sends the
 * non-empty settings through ProfileRequest and keeps the response, and handleProfileResult either
 * stores them in preferences or shows the server message and puts the switches back. The sniffer
 * type goes straight to preferences under "sniffertype".
 */
package com.ixmevia.android.ui.activity;

import android.app.Service;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.request.UpdateProfileRequest;
import com.ixmevia.android.bean.response.UpdateProfileResponse;
import com.ixmevia.android.net.ProfileRequest;
import com.ixmevia.android.ui.widget.CheckSwitchButton;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;
import com.lidroid.xutils.exception.HttpException;

import java.io.IOException;
import java.util.HashMap;

public class NewAlertsActivity extends BaseActivity {

    private ImageView backView;
    CheckSwitchButton vibrateSwitch;
    CheckSwitchButton sniffSwitch;
    ProfileRequest alertService;
    UpdateProfileResponse profileResponse;
    private TextView hintText;
    private Button closeButton;
    Vibrator vibrator = null;
    private Button conventionButton;
    private Button sensitiveButton;

    /**
     * Null or empty values for either setting are left out of the request and are not saved to
     * preferences.
     */
    public String vibrateSetting;// 震动设置
    public String disturbSetting;

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.newalerts_layout, null);
        setContentView(view);
        vibrateSwitch = (CheckSwitchButton) findViewById(R.id.vibrate_switch);
        sniffSwitch = (CheckSwitchButton) findViewById(R.id.sniff_switch);
        backView = (ImageView) findViewById(R.id.iv_back);
        hintText = (TextView) findViewById(R.id.hint_text);
        closeButton = (Button) findViewById(R.id.close_button);
        conventionButton = (Button) findViewById(R.id.b_convention);
        sensitiveButton = (Button) findViewById(R.id.b_sensitive);
        return view;
    }

    public void submitProfile() {
        new SaveAlertsTask(this).execute();

    }

    /**
     * Blocking call that fills profileResponse; handleProfileResult reads that field, so it has to
     * run after this returns.
     */
    final void saveProfile() throws IOException, HttpException {
        UpdateProfileRequest request = new UpdateProfileRequest();
        HashMap<String, String> map = request.map;

        if (!TextUtils.isEmpty(vibrateSetting)) {
            map.put("vibrate", vibrateSetting);
        }
        if (!TextUtils.isEmpty(disturbSetting)) {
            map.put("pdisturb", disturbSetting);
        }
        // The generic result is cast to UpdateProfileResponse.
        profileResponse = (UpdateProfileResponse) alertService
                .updateProfile(map);

    }

    /**
     * Code "0" means success. On failure the switches are reset from UserSession, and any value
     * other than "N" or "Y" leaves a switch unchanged.
     */
    protected void handleProfileResult() {
        if (profileResponse.code.equals("0")) {
            if (!TextUtils.isEmpty(vibrateSetting)) {
                PrefsUtil.putString(NewAlertsActivity.this, "vibrate",
                        vibrateSetting);
            }
            if (!TextUtils.isEmpty(disturbSetting)) {
                PrefsUtil.putString(NewAlertsActivity.this, "pdisturb",
                        disturbSetting);
            }

        } else {
            DialogUtils.showMessage(NewAlertsActivity.this,
                    profileResponse.msg);
            if (UserSession.getVibrate().equals("N")) {
                vibrateSwitch.setChecked(false);
            } else if (UserSession.getVibrate().equals("Y")) {
                vibrateSwitch.setChecked(true);
            }
            if (UserSession.getDisturb().equals("N")) {
                sniffSwitch.setChecked(false);
            } else if (UserSession.getDisturb().equals("Y")) {
                sniffSwitch.setChecked(true);
            }

        }
    }

    public Handler handler = new NewAlertsHandler(this);

    /**
     * Each button writes its own mode to "sniffertype" and updates the hint; any other view id
     * does nothing.
     */
    public void changeShowAnim(View v) {
        LogUtil.debug("click");
        switch (v.getId()) {
            case R.id.close_button:
                hintText.setText("不推送嗅探提醒");
                PrefsUtil.putString(NewAlertsActivity.this, "sniffertype", "close");
                break;
            case R.id.b_convention:
                hintText.setText("发现相同的信标不重复提醒");
                PrefsUtil.putString(NewAlertsActivity.this, "sniffertype", "convention");
                break;
            case R.id.b_sensitive:
                hintText.setText("发现信标必提醒");
                PrefsUtil.putString(NewAlertsActivity.this, "sniffertype", "sensitive");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here, after super.onCreate, because the switch setup below uses them.
        createContentView();
        alertService = new ProfileRequest();
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        if (UserSession.getVibrate().equals("N")) {
            vibrateSwitch.setChecked(false);
            vibrator.cancel();
        } else if (UserSession.getVibrate().equals("Y")) {
            vibrateSwitch.setChecked(true);
            // With vibrate(long[], int) the first value is a delay: wait 1000 ms, vibrate 50,
            // pause 50, vibrate 100, pause 50; -1 means no repeat.
            long[] pattern = {1000, 50, 50, 100, 50};
            vibrator.vibrate(pattern, -1);
        }
        if (UserSession.getDisturb().equals("N")) {
            sniffSwitch.setChecked(false);
        } else if (UserSession.getDisturb().equals("Y")) {
            sniffSwitch.setChecked(true);
        }

        // Listeners are attached after the switches get their initial state, so setting them up
        // does not trigger a change handler.
        backView.setOnClickListener(new OpenSetUpFromAlertsListener(this));
        sniffSwitch.setOnCheckedChangeListener(new FirstAlertSwitchListener(
                this));
        vibrateSwitch.setOnCheckedChangeListener(new SecondAlertSwitchListener(
                this));
        closeButton.setOnFocusChangeListener(new FirstFocusAnimListener(this));
        conventionButton.setOnFocusChangeListener(new SecondFocusAnimListener(this));
        sensitiveButton.setOnFocusChangeListener(new ThirdFocusAnimListener(this));

        // A stored type other than "convention" or "close" focuses the sensitive button; with no
        // stored type no button is focused here.
        if (!TextUtils.isEmpty(PrefsUtil.getString2(
                NewAlertsActivity.this, "sniffertype"))) {
            String snifferType = PrefsUtil.getString2(NewAlertsActivity.this, "sniffertype");
            if (snifferType.equals("convention")) {
                conventionButton.requestFocus();
            } else if (snifferType.equals("close")) {
                closeButton.requestFocus();
            } else {
                sensitiveButton.requestFocus();
            }
        }


    }

}
