// Stand-in for ShareSDK's Platform (not on Maven Central), a sign-in and share service.
// showUser answers, posted on the main looper, onComplete with the user map of the account named
// by the system property share.account = "openId" or "openId,nickname" (nickname defaults to the
// open id; avatar and gender are not given: empty avatar url, unknown gender), and onCancel when
// the property is unset. share() records the shared parameters (ShareSDK.getShared()) and answers
// onComplete.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public class Platform {

	public static final int ACTION_USER_INFOR = 8;
	public static final int ACTION_SHARE = 9;

	/** What a share carries, by key (title, text, url, imagePath, ...). */
	public static class ShareParams {
		private final HashMap<String, Object> params = new HashMap<String, Object>();

		public void set(String key, Object value) {
			params.put(key, value);
		}

		public Object get(String key) {
			return params.get(key);
		}

		public HashMap<String, Object> toMap() {
			return new HashMap<String, Object>(params);
		}
	}

	private final String name;
	private final PlatformDb db = new PlatformDb();
	private volatile PlatformActionListener listener;

	Platform(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public PlatformDb getDb() {
		return db;
	}

	public void removeAccount() {
		db.setUserId(null);
	}

	public void setPlatformActionListener(PlatformActionListener listener) {
		this.listener = listener;
	}

	/** Single sign-on through the platform's own app; there is none here, so nothing changes. */
	public void SSOSetting(boolean disabled) {
	}

	/** Signs in and fetches the account's user info (account: the share.account setting). */
	public void showUser(String account) {
		// The account argument is ignored here. In ShareSDK, null asks for the signed-in user's
		// info and an id asks for that user's.
		final String setting = System.getProperty("share.account");
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				PlatformActionListener l = listener;
				if (setting == null || setting.trim().isEmpty()) {
					if (l != null) {
						l.onCancel(Platform.this, ACTION_USER_INFOR);
					}
					return;
				}
				String[] parts = setting.split(",", 2);
				String openId = parts[0].trim();
				String nickname = parts.length > 1 ? parts[1].trim() : openId;
				db.setUserId(openId);
				// This stub never calls onError, which ShareSDK calls when a sign-in fails.
				if (l != null) {
					l.onComplete(Platform.this, ACTION_USER_INFOR, userInfo(openId, nickname));
				}
			}
		});
	}

	/** The user map in the keys of the platform's user-info answer (WeChat's, or else QQ's). */
	private HashMap<String, Object> userInfo(String openId, String nickname) {
		HashMap<String, Object> info = new HashMap<String, Object>();
		info.put("nickname", nickname);
		if ("Wechat".equals(name) || "WechatMoments".equals(name)) {
			info.put("openid", openId);
			info.put("headimgurl", "");
			info.put("sex", 0);
		} else {
			info.put("figureurl_qq_2", "");
			info.put("gender", "");
		}
		return info;
	}

	/** Records what is shared and answers onComplete on the main looper. */
	public void share(ShareParams params) {
		ShareSDK.record(name, params.toMap());
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				PlatformActionListener l = listener;
				if (l != null) {
					l.onComplete(Platform.this, ACTION_SHARE, new HashMap<String, Object>());
				}
			}
		});
	}
}
