// Stand-in for ShareSDK's QQ platform (not on Maven Central): the app reads only its name.
package cn.sharesdk.tencent.qq;

public class QQ {
	public static final String NAME = "QQ";
}
