// Stand-in for the image-tag library's ImageTagVO (not on Maven Central): one tag on an image,
// its text and position. Content, text and label name are one field under three names.
package com.base.model.tag.vo;

public class ImageTagVO {

	private String content;
	private double x;
	private double y;
	private int categoryId;

	public ImageTagVO() {
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getText() {
		return content;
	}

	public String getLabelName() {
		return content;
	}

	public void setLabelName(String labelName) {
		this.content = labelName;
	}

	public double getX() {
		return x;
	}

	public void setX(double x) {
		this.x = x;
	}

	public double getY() {
		return y;
	}

	public void setY(double y) {
		this.y = y;
	}

	public void setCategoryId(int categoryId) {
		this.categoryId = categoryId;
	}

	@Override
	public String toString() {
		return "ImageTagVO [content=" + content + ", x=" + x + ", y=" + y + ", categoryId=" + categoryId + "]";
	}
}
