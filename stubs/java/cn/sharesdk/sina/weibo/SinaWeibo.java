// Stand-in for ShareSDK's SinaWeibo platform (not on Maven Central): the app reads only its name.
package cn.sharesdk.sina.weibo;

public class SinaWeibo {
	public static final String NAME = "SinaWeibo";
}
