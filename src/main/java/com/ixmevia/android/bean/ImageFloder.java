package com.ixmevia.android.bean;

import java.io.File;

/**
 * A folder of photos in the picker: its path, its name, its first image (the thumbnail) and how
 * many images it holds.
 */
public class ImageFloder {

	private String dir;
	private String firstImagePath;
	private String name;
	private int count;

	public String getDir() {
		return dir;
	}

	/** Also sets the name, the folder's last path segment. */
	public void setDir(String dir) {
		this.dir = dir;
		this.name = new File(dir).getName();
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getName() {
		return name;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
