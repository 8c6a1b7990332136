// Stand-in for ShareSDK (not on Maven Central), a share and sign-in service: no network. One
// Platform per name; what is shared is recorded in a list a test can read (getShared()).
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareSDK {

	/** One share: the platform's name and the parameters shared. */
	public static final class Shared {
		public final String platform;
		public final Map<String, Object> params;

		Shared(String platform, Map<String, Object> params) {
			this.platform = platform;
			this.params = params;
		}
	}

	private static final Map<String, Platform> platforms = new HashMap<String, Platform>();
	private static final List<Shared> shared = Collections.synchronizedList(new ArrayList<Shared>());

	/** The service needs no set-up. */
	public static void initSDK(Context context) {
	}

	public static synchronized Platform getPlatform(String name) {
		Platform platform = platforms.get(name);
		if (platform == null) {
			platform = new Platform(name);
			platforms.put(name, platform);
		}
		return platform;
	}

	/** No browser is used for sign-in, so there are no cookies to drop. */
	public static void removeCookieOnAuthorize(boolean remove) {
	}

	/** Every share made so far, oldest first. */
	public static List<Shared> getShared() {
		return shared;
	}

	static void record(String platform, Map<String, Object> params) {
		shared.add(new Shared(platform, params));
	}
}
