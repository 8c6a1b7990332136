// Stand-in for ShareSDK's WechatMoments platform (not on Maven Central): the app reads only its name.
package cn.sharesdk.wechat.moments;

public class WechatMoments {
	public static final String NAME = "WechatMoments";
}
