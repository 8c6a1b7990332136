/*
 * Holds one comment entry as four strings (an image, a name, the comment text and a time), each
 * starting as null and exposed by plain getters and setters.
 */
package com.ixmevia.android.bean;

public class CommentInfo {
	private String other_iamge=null;
	private String other_name=null;
	private String other_context=null;
	/**
	 * The time is kept as text, and nothing here parses or checks its format.
	 */
	private String other_time=null;
	public String getOther_context() {
		return other_context;
	}
	public String getOther_iamge() {
		return other_iamge;
	}
	public String getOther_name() {
		return other_name;
	}
	public String getOther_time() {
		return other_time;
	}
	public void setOther_context(String other_context) {
		this.other_context = other_context;
	}
	public void setOther_iamge(String other_iamge) {
		this.other_iamge = other_iamge;
	}
	public void setOther_name(String other_name) {
		this.other_name = other_name;
	}
	public void setOther_time(String other_time) {
		this.other_time = other_time;
	}
	
}
