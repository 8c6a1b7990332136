/*
 * Worker job that submits a registration and reports the outcome to activity.countdownHandler
 * using the codes RegisterHandler switches on. It checks connectivity first. It then fills the
 * shared RegisterRequest.map with the phone, password, typed code, avatar "0" and type "APP" and
 * calls smsManager.register. A response code of "0" becomes message 2 and any other code becomes
 * 1.
 */
package com.ixmevia.android.ui.activity;

import android.os.Message;

import com.ixmevia.android.bean.request.RegisterRequest;
import com.ixmevia.android.bean.response.RegisterResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.IOException;
import java.util.HashMap;

class RegisterRequestTask implements Runnable {

	private Message message;
	final RegisterActivity activity;
	
	RegisterRequestTask(RegisterActivity activity){
		
		this.activity=activity;
	}

	@Override
	public void run() {
		
         try {
        	 message = new Message();
             // Without a network no request is made; message 6 is sent and the method returns
             // early.
             if (!DeviceUtil.isNetworkAvailable(AppUtils.getAppContext())) {
                 message.what = 6;
                 activity. countdownHandler.sendMessage(message);
                 return;
             }
             
             new RegisterRequest();
             // map is a static field, so its entries persist between calls and each run overwrites
             // the same keys.
             HashMap<String, String> map = RegisterRequest.map;
             map.put("username", activity.phone);
             map.put("pwd", activity.password);
             map.put("code", activity.codeEdit.getText().toString());
             map.put("avatar", String.valueOf(0));
             map.put("type", "APP");
             activity.registerResponse = (RegisterResponse) activity.smsManager.register(map);
             if (activity.registerResponse.code.equals("0")){
                 message.what = 2;
             }else {
                 message.what = 1;
             }
             activity. countdownHandler.sendMessage(message);
         } catch (com.lidroid.xutils.exception.HttpException e) {
        	 activity.submitButton.setClickable(true);
        	// An HttpException with code 0 becomes timeout message 7. Other codes and IOExceptions
        	// become message 0 with an error text, and submit is made clickable again on both
        	// paths.
        	if (e.getExceptionCode()==0) {
	            message.what = 7;
	            activity. countdownHandler.sendMessage(message);
	        }else {
	            message.what = 0;
	            message.obj = "网络请求异常";
	            activity. countdownHandler.sendMessage(message);
	        }
             e.printStackTrace();
         } catch (IOException e) {
        	 activity. submitButton.setClickable(true);
             message.what = 0;
             message.obj = "网络请求异常";
             activity. countdownHandler.sendMessage(message);
             e.printStackTrace();
         }
         
         
	}

}
