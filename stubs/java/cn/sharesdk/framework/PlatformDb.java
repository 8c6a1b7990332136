// Stand-in for ShareSDK's PlatformDb (not on Maven Central): the signed-in account of a platform.
package cn.sharesdk.framework;

public class PlatformDb {

	private volatile String userId;

	PlatformDb() {
	}

	/** The open id of the signed-in account; null when none. */
	public String getUserId() {
		return userId;
	}

	void setUserId(String userId) {
		this.userId = userId;
	}
}
