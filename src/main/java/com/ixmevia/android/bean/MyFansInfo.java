/*
 * Holds one fan entry: an int avatar, an int creation time, a nickname and a text line, through
 * plain getters and setters.
 */
package com.ixmevia.android.bean;

public class MyFansInfo {
	private int avatar;
	/**
	 * Stored as an int, and no unit is fixed here.
	 */
	private int createTime;
	private String nick;
	private String fans_line;
	public int getAvatar() {
		return avatar;
	}
	public int getCreateTime() {
		return createTime;
	}
	public String getFans_line() {
		return fans_line;
	}
	public String getNick() {
		return nick;
	}
	public void setAvatar(int avatar) {
		this.avatar = avatar;
	}
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
	public void setFans_line(String fans_line) {
		this.fans_line = fans_line;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	

}
