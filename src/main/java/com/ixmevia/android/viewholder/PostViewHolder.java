package com.ixmevia.android.viewholder;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.ui.widget.RatioLayout;

/**
 * Row of the post feed (PostAdapter2): author, text, one to four tagged images and the
 * like / comment / share counts.
 */
public class PostViewHolder {
	/**
	 * Views are looked up once per row and kept here so a recycled row reuses them.
	 */
	public ImageView avatar;
	public ImageView postImage;
	public ImageView likeAnimImage;
	public TextView nickName;
	public TextView time;
	public TextView content;
	public TextView location;
	public TextView like;
	public TextView comment;
	public TextView share;
	/**
	 * One view per image slot, for up to four images.
	 */
	public FilterView filterView1;
	public FilterView filterView2;
	public FilterView filterView3;
	public FilterView filterView4;
	public RatioLayout imageContainer;
	public LinearLayout imagesLayout;
	public LinearLayout bottomLayout;
}
