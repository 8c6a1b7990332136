/*
 * Fills each fragment_post_item row from a Post and its actionData: the like icon and colour, an
 * adapter-wide image or placeholder icon, the content, a shortened address, the like count, the
 * formatted creation time, the comment count, and either a grid of one to four tagged images or a
 * single badge image. The adapter also holds shared state that package helpers reach through their
 * owner field, such as popupWindow and context. bind must run before getView, because getView
 * reads anchorView to rewire the popup's buttons on every call. showPopup and hidePopup hand fixed
 * Runnables to TaskExecutor.
 */
package com.ixmevia.android.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.ShareInfo;
import com.ixmevia.android.bean.response.MyPostListResponse;
import com.ixmevia.android.bean.response.MyPostListResponse.Post;
import com.ixmevia.android.bean.response.PostDeleteResponse;
import com.ixmevia.android.bean.response.PostLikeResponse;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.net.CommentSender;
import com.ixmevia.android.login.MyProfileFragment;
import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.ui.widget.RatioLayout;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.FilterGridHolder;

import java.util.ArrayList;
import java.util.List;

public class PostListAdapter extends ListBaseAdapter<Post> {


	CommentSender requestTask;
	
	/**
	 * Both this field and currentPost are overwritten on every getView call, so they refer to the
	 * row bound most recently, which is not always the row a user touched.
	 */
	MyPostListResponse.ActionData currentActionData;
	Post currentPost;
	MyProfileFragment callback;
	PopupWindow popupWindow;
	Context context;
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	FilterGridHolder holder;

	private ImageLoader imageLoader;
	private View anchorView;
	private Button cancelButton;
	private Button deleteButton;
	PostLikeResponse likeResponse;
	String keyword;
	int selectedIndex = -1;
	Dialog progressDialog; // 加载框
	Dialog confirmDialog;
	String shareUrl;
	String imageUrl;
	String placeholderName;
	View rootView;
	boolean showDelete;
	ShareAdapter shareAdapter;
	GridView shareGrid;
	String keyword2;
	Dialog tipDialog;
	PostDeleteResponse deleteResponse;

	/**
	 * Field initializers run after super(list) and before this body, so AppUtils.getAppContext
	 * must already work when an adapter is created.
	 */
	public PostListAdapter(List<Post> list) {
		super(list);

		// Initializes the shared ImageLoader with a default configuration only if it is not
		// initialized yet, because the displayImage calls in getView need an initialized loader.
		if (!ImageLoader.getInstance().isInited()) {
			// getInstance is static, so calling it through the imageLoader field reaches the same
			// singleton whatever the field holds.
			imageLoader.getInstance().init(
					ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
		}
	}

	private Animation popupAnimation = AnimationUtils.loadAnimation(
			AppUtils.getAppContext(), R.anim.popup_window_in_anim);

	/**
	 * A single LikePostTask holds this adapter and is reused on every showPopup call.
	 */
	Runnable showTask = new LikePostTask(this);

	/**
	 * Submits the same showTask object to the TaskExecutor singleton on each call.
	 */
	public void showPopup() {
		TaskExecutor.getInstance().execute(showTask);
	}

	/**
	 * Stores the view-side dependencies that getView and the popup listeners read. The loading
	 * dialog is built from the given context, not from the app context.
	 */
	public void bind(Context context, PopupWindow popupWindow, View anchorView,
			View rootView, String url, boolean showDelete) {
		this.context = context;
		this.popupWindow = popupWindow;
		this.anchorView = anchorView;
		this.rootView = rootView;
		this.shareUrl = url;
		this.showDelete = showDelete;
		this.progressDialog = DialogUtils.createLoadingDialog(context, false);
	}

	public void setCallback(MyProfileFragment callback) {
		this.callback = callback;
	}

	/**
	 * The value goes into keyword2; the keyword field is not assigned here.
	 */
	public void setKeyword(String keyword) {
		keyword2 = keyword;
	}

	/**
	 * When imageUrl is empty, getView shows the IconResolver icon for placeholderName instead of
	 * loading a URL.
	 */
	public void setImageInfo(String placeholderName, String imageUrl) {
		this.placeholderName = placeholderName;
		this.imageUrl = imageUrl;
	}

	Handler messageHandler = new LikePostHandler(this);

	Runnable hideTask = new DeletePostTask(this);

	/**
	 * Submits hideTask, the one DeletePostTask built for this adapter, to the TaskExecutor
	 * singleton.
	 */
	public void hidePopup() {
		TaskExecutor.getInstance().execute(hideTask);
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {

		currentPost = items.get(position);
		currentActionData = items.get(position).actionData;		
		
		// A new row is inflated with no parent and its views are cached in a FilterGridHolder
		// through setTag. A recycled row skips the findViewById calls and takes its holder from
		// getTag.
		if (v == null) {
			v = View.inflate(AppUtils.getAppContext(),
					R.layout.fragment_post_item, null);
			holder = new FilterGridHolder();

			holder.image = (ImageView) v.findViewById(R.id.image);
			holder.title = (TextView) v.findViewById(R.id.title_txt);
			holder.subtitle = (TextView) v.findViewById(R.id.subtitle_txt);
			holder.badge = (ImageView) v.findViewById(R.id.badge_txt);
			holder.priceText = (TextView) v.findViewById(R.id.price_txt);
			holder.countText = (TextView) v.findViewById(R.id.count_txt);
			holder.timeText = (TextView) v.findViewById(R.id.time_txt);
			holder.statusText = (TextView) v.findViewById(R.id.status_txt);
			holder.sortLayout = (LinearLayout) v
					.findViewById(R.id.filter_layout);
			holder.genderFilter = (FilterView) v.findViewById(R.id.tag_show);
			holder.priceFilter = (FilterView) v.findViewById(R.id.filter_show2);
			holder.sortFilter = (FilterView) v.findViewById(R.id.filter_show3);
			holder.areaFilter = (FilterView) v.findViewById(R.id.filter_show4);
			holder.ratioLayout = (RatioLayout) v.findViewById(R.id.ratio_layout);
			holder.filterLayout = (LinearLayout) v.findViewById(R.id.filter_layout2);
			v.setTag(holder);
		}

		else {
			holder = (FilterGridHolder) v.getTag();
		}


		// liked must be non-null or equals throws. Any value other than "Y", such as "N" or "",
		// gets the green unliked style.
		if(currentActionData.liked.equals("Y"))
		{
			Resources res=AppUtils.getAppContext().getResources();
			Drawable draw=res.getDrawable(R.drawable.c_003);
			// setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are
			// set to its minimum size first.
			draw.setBounds( 0, 0, draw.getMinimumWidth(), draw.getMinimumHeight() );
			holder.countText.setCompoundDrawables(draw, null, null, null);
			holder.countText.setTextColor(res.getColor(R.color.red));
		}
		else
		{
			Resources res=AppUtils.getAppContext().getResources();
			Drawable draw=res.getDrawable(R.drawable.c_002);
			draw.setBounds( 0, 0, draw.getMinimumWidth(), draw.getMinimumHeight() );
			holder.countText.setCompoundDrawables(draw, null, null, null);
			holder.countText.setTextColor(res.getColor(R.color.green));
		}

		// imageUrl and placeholderName are adapter-wide, so every row shows the same image or
		// icon.
		if (TextUtils.isEmpty(imageUrl)) {
			holder.image.setImageDrawable(AppUtils.getDrawableById(IconResolver
					.getLevelIconRes(placeholderName)));
		} else {
			ImageLoader
					.getInstance().displayImage(imageUrl, holder.image, ImageOptions.listOptions());
		}

		
			// Concatenating with "" shows a null content as the text "null" instead of throwing.
			holder.subtitle.setText("" + currentActionData.content);
		
		// The address is cut only when it holds all three of 省, 区 and 市; the text after the last 市
		// is kept. For example, "X省Y市Z区" gives "Z区", and an address ending in 市 gives an empty
		// title.
		if(!TextUtils.isEmpty(items.get(position).addr))
		{
		if(items.get(position).addr.contains("省")&&items.get(position).addr.contains("区")&&items.get(position).addr.contains("市"))
		{
			holder.title.setText("" + items.get(position).addr.substring(items.get(position).addr.lastIndexOf("市")+1));
		}else {
			holder.title.setText("" + items.get(position).addr);
		}
		} else {
			holder.title.setText("");
		}
		// priceText shows the formatted creation time and timeText shows the comment count.
		// createTime must be a decimal long string, or parseLong throws NumberFormatException.
		holder.countText.setText("" + currentActionData.likes);
		holder.priceText.setText(""+DateUtils.formatTime(Long.parseLong(items.get(position).createTime)));
		holder.timeText.setText(""+currentActionData.comCnt);

		// Three new listeners carry this row's position. setOnClickListener replaces any listener
		// left from a recycled row.
		holder.countText.setOnClickListener(new PostActionClickListener(this, position));
		
		holder.timeText.setOnClickListener(new PostActionClickListener(this, position));
		
		holder.statusText.setOnClickListener(new PostActionClickListener(this, position));
		
		// anchorView must have been set by bind, or these lookups throw NullPointerException. The
		// popup views are looked up again for every row.
		shareGrid = (GridView) anchorView.findViewById(R.id.gridview_share);

		cancelButton = (Button) anchorView.findViewById(R.id.cancel);

		deleteButton = (Button) anchorView.findViewById(R.id.delete);
		
		// Five platform entries are built in a fixed order: Wechat, QZone, SinaWeibo,
		// WechatMoments, QQ. Each entry is a new ShareInfo, because adding the same object again
		// would make every entry alike.
		ShareInfo share = new ShareInfo();
		List<ShareInfo> list = new ArrayList<ShareInfo>();
		share.setShare_photo(R.drawable.share_wechat);
		share.setShare_photo_selected(R.drawable.pop_wechat_press);
		share.setShare_name(Wechat.NAME);
		list.add(share);

		share = new ShareInfo();
		share.setShare_photo(R.drawable.share_qq);
		share.setShare_photo_selected(R.drawable.pop_qzone_press);
		share.setShare_name(QZone.NAME);
		list.add(share);
		
		share = new ShareInfo();
		share.setShare_photo(R.drawable.share_sina);
		share.setShare_photo_selected(R.drawable.pop_sina_press);
		share.setShare_name(SinaWeibo.NAME);
		list.add(share);
		

		
		share = new ShareInfo();
		share.setShare_photo(R.drawable.share_timeline);
		share.setShare_photo_selected(R.drawable.moments);
		share.setShare_name(WechatMoments.NAME);
		list.add(share);
		
		share = new ShareInfo();
		share.setShare_photo(R.drawable.share_qqweibo);
		share.setShare_photo_selected(R.drawable.pop_qq_press);
		share.setShare_name(QQ.NAME);
		list.add(share);

		// A new ShareAdapter replaces shareAdapter on every getView call.
		shareAdapter = new ShareAdapter(list);
		
		// Both listeners read popupWindow, and the delete one also reads context, from this
		// adapter, so bind must have set them before a tap.
		cancelButton.setOnClickListener(new CancelClickListener(this));

		deleteButton.setVisibility(android.view.View.VISIBLE);

		deleteButton.setOnClickListener(new DeleteClickListener(this));



		// A non-null imgs list shows the grid and hides the badge. Exactly two images get ratio
		// 2.66, and every other size gets 1.33.
		if (currentActionData.imgs != null) {
			holder.sortLayout.setVisibility(View.VISIBLE);
			holder.badge.setVisibility(View.INVISIBLE);
			
			if(currentActionData.imgs.size() == 2)
			{
				holder.ratioLayout.setRatio(2.66f);  
				holder.ratioLayout.requestLayout();
			}
		    else
		    {
		    	holder.ratioLayout.setRatio(1.33f);  
				holder.ratioLayout.requestLayout();
		    }
			
			// Image slots map 0 to genderFilter, 1 to priceFilter, 2 to sortFilter and 3 to
			// areaFilter. Sizes other than 1 to 4, including 0, reach default and change no slot,
			// so a recycled row keeps its earlier images and visibility.
			switch (currentActionData.imgs.size()) {
			case 1:
				// With one image, the second slot and filterLayout are hidden and only
				// genderFilter remains.
				holder.priceFilter.setVisibility(View.GONE);
				holder.filterLayout.setVisibility(View.GONE);
				
					ImageLoader
							.getInstance().displayImage(
									currentActionData.imgs
											.get(0).img, holder.genderFilter
											.getImg_filter(), ImageOptions
											.defaultOptions());
					
				// A non-null pos must hold at least two values, read as the tag's position pos[0],
				// pos[1]. A null pos clears the slot's tags.
				if (currentActionData.imgs.get(0).pos != null) {
					holder.genderFilter.getLayout_tag_image().setopenAnimation(true);
					holder.genderFilter.getLayout_tag_image().addTag(
							currentActionData.imgs.get(0).tag,
							currentActionData.imgs.get(0).pos[0], currentActionData.imgs
									.get(0).pos[1], 1, 0,
							false, false);
				} else {
					holder.genderFilter.getLayout_tag_image().clearTags();
				}
				
				break;
				
			case 2:
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(0).img, holder.genderFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(1).img, holder.priceFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				if (currentActionData.imgs.get(0).pos != null) {
					holder.genderFilter.getLayout_tag_image().setopenAnimation(true);
					holder.genderFilter.getLayout_tag_image().addTag(
							currentActionData.imgs.get(0).tag,
							currentActionData.imgs.get(0).pos[0], currentActionData.imgs
									.get(0).pos[1], 1, 0,
							false, false);
				} else {
					holder.genderFilter.getLayout_tag_image().clearTags();
				}

				if (currentActionData.imgs.get(1).pos != null) {
					holder.priceFilter.getLayout_tag_image().setopenAnimation(true);
					holder.priceFilter.getLayout_tag_image().addTag(
							currentActionData.imgs.get(1).tag,
									currentActionData.imgs.get(1).pos[0], currentActionData.imgs
									.get(1).pos[1], 1, 0,
							false, false);
				} else {
					holder.priceFilter.getLayout_tag_image().clearTags();
				}
				// With two images, filterLayout is hidden and the second slot is shown.
				holder.filterLayout.setVisibility(View.GONE);
				holder.priceFilter.setVisibility(View.VISIBLE);
				break;
			case 3:
						
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(0).img, holder.genderFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(1).img, holder.priceFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(2).img, holder.sortFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				


				if (currentActionData.imgs.get(0).pos != null) {
					holder.genderFilter.getLayout_tag_image().setopenAnimation(true);
					holder.genderFilter.getLayout_tag_image().addTag(
							currentActionData.imgs.get(0).tag,
							currentActionData.imgs.get(0).pos[0], currentActionData.imgs
									.get(0).pos[1], 1, 0, false, false);
				} else {
					holder.genderFilter.getLayout_tag_image().clearTags();
				}

				if (currentActionData.imgs.get(1).pos != null) {
					holder.priceFilter.getLayout_tag_image().setopenAnimation(true);
					holder.priceFilter.getLayout_tag_image().addTag(
							currentActionData.imgs.get(1).tag,
									currentActionData.imgs.get(1).pos[0], currentActionData.imgs
									.get(1).pos[1], 1, 0, false, false);
				} else {
					holder.priceFilter.getLayout_tag_image().clearTags();
				}

				if (currentActionData.imgs.get(2).pos != null) {
					holder.sortFilter.getLayout_tag_image().setopenAnimation(true);
					holder.sortFilter.getLayout_tag_image().addTag(
							currentActionData.imgs.get(2).tag,
									currentActionData.imgs.get(2).pos[0], currentActionData.imgs
									.get(2).pos[1], 1, 0, false, false);
				} else {
					holder.sortFilter.getLayout_tag_image().clearTags();
				}

				// With three images, filterLayout is shown but its fourth slot, areaFilter, is
				// hidden.
				holder.filterLayout.setVisibility(View.VISIBLE);
				holder.areaFilter.setVisibility(View.GONE);
				holder.priceFilter.setVisibility(View.VISIBLE);
				break;
			case 4:

				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(0).img, holder.genderFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(1).img, holder.priceFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(2).img, holder.sortFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());
				
				ImageLoader.getInstance().displayImage(currentActionData.imgs
						.get(3).img, holder.areaFilter
						.getImg_filter(), ImageOptions
						.defaultOptions());


				if (currentActionData.imgs.get(0).pos != null) {
					holder.genderFilter.getLayout_tag_image().setopenAnimation(true);
					holder.genderFilter.getLayout_tag_image().addTag( currentActionData.imgs.get(0).tag,
									currentActionData.imgs.get(0).pos[0], currentActionData.imgs
									.get(0).pos[1], 1, 0, false, false);
				} else {
					holder.genderFilter.getLayout_tag_image().clearTags();
				}

				if (currentActionData.imgs.get(1).pos != null) {
					holder.priceFilter.getLayout_tag_image().setopenAnimation(true);
					holder.priceFilter.getLayout_tag_image()
							.addTag(currentActionData.imgs.get(1).tag,
									currentActionData.imgs.get(1).pos[0], currentActionData.imgs
									.get(1).pos[1], 1, 0, false, false);
				} else {
					holder.priceFilter.getLayout_tag_image().clearTags();
				}

				if (currentActionData.imgs.get(2).pos != null) {
					holder.sortFilter.getLayout_tag_image().setopenAnimation(true);
					holder.sortFilter.getLayout_tag_image()
							.addTag(currentActionData.imgs.get(2).tag,
									currentActionData.imgs.get(2).pos[0], currentActionData.imgs
									.get(2).pos[1], 1, 0, false, false);
				} else {
					holder.sortFilter.getLayout_tag_image().clearTags();
				}

				if (currentActionData.imgs.get(3).pos != null) {
					holder.areaFilter.getLayout_tag_image().setopenAnimation(true);
					holder.areaFilter.getLayout_tag_image()
							.addTag(currentActionData.imgs.get(3).tag,
									currentActionData.imgs.get(3).pos[0], currentActionData.imgs
									.get(3).pos[1], 1, 0, false, false);
				} else {
					holder.areaFilter.getLayout_tag_image().clearTags();
				}
				// With four images, every slot is made visible.
				holder.filterLayout.setVisibility(View.VISIBLE);
				holder.areaFilter.setVisibility(View.VISIBLE);
				holder.priceFilter.setVisibility(View.VISIBLE);
				break;
			default:
				break;
			}
		} else {
			// With no imgs list, the row falls back to one badge image from actionData.img at
			// ratio 1.33 and hides the grid.
			holder.ratioLayout.setRatio(1.33f);  
			holder.ratioLayout.requestLayout();
			holder.badge.setVisibility(View.VISIBLE);
			holder.sortLayout.setVisibility(View.GONE);
			
			ImageLoader
					.getInstance().displayImage(
							currentActionData.img, holder.badge,
							ImageOptions.defaultOptions());
			
			
		}

		return v;
	}

	

}
