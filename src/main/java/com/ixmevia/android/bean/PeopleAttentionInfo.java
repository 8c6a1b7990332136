/*
 * Holds one followed-person entry with the same shape as the fan entry: an int avatar, an int
 * creation time, a nickname and a text line, with plain accessors.
 */
package com.ixmevia.android.bean;

public class PeopleAttentionInfo {
	private int avatar;
	private int createTime;
	private String nick;
	private String people_line;
	
	public int getAvatar() {
		return avatar;
	}
	public int getCreateTime() {
		return createTime;
	}
	public String getNick() {
		return nick;
	}
	public String getPeople_line() {
		return people_line;
	}
	public void setAvatar(int avatar) {
		this.avatar = avatar;
	}
	public void setCreateTime(int createTime) {
		this.createTime = createTime;
	}
	public void setNick(String nick) {
		this.nick = nick;
	}
	public void setPeople_line(String people_line) {
		this.people_line = people_line;
	}
}
