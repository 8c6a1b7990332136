/*
 * Fills whichever parameter map a subclass passes in with the shared session, user and client-info
 * entries.
 */
package com.ixmevia.android.bean.request;

import com.ixmevia.android.utils.UserSession;
import com.ixmevia.android.utils.SystemInfo;

import java.util.HashMap;

public class BaseRequest {

	/**
	 * Writes straight into the given map, so a subclass's own puts run after these and could
	 * overwrite any of the four keys.
	 */
	public BaseRequest(HashMap<String, String> map) {
		map.put("qua", SystemInfo.buildInfo()); // 系统信息
		map.put("sid", UserSession.getSessionId());
		map.put("uid", UserSession.getUserId());
		map.put("test", "1");
	}
}
