// Stand-in for ShareSDK's Wechat platform (not on Maven Central): the app reads only its name.
package cn.sharesdk.wechat.friends;

public class Wechat {
	public static final String NAME = "Wechat";
}
