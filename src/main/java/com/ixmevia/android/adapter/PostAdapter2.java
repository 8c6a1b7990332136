/*
 * Binds posts to feed rows: the author's avatar and name, a shortened location, the time, the
 * text, like and comment counts, and either one image or a grid of one to four tagged images.
 * Liking works through fields shared on this adapter. PostItemClickListener stores the tapped
 * post, its position, a sender and a loading dialog here; LikeTask sends the request and fills
 * likeResponse; PostHandler updates the post and refreshes the list. Dialogs and the profile
 * intent use the context given to setContext, so it should be set before rows are tapped.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PostLikeResponse;
import com.ixmevia.android.bean.response.PostListResponse;
import com.ixmevia.android.net.CommentSender;
import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.ui.widget.RatioLayout;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.PostViewHolder;

import java.util.List;

@SuppressLint("ResourceAsColor")
public class PostAdapter2 extends ListBaseAdapter<PostListResponse.Post> {
    /**
     * Shown while a like request runs, and dismissed by each PostHandler case that handles a
     * reply.
     */
    Dialog loadingDialog;
    /**
     * Replaced with a new sender on each like tap before LikeTask uses it.
     */
    CommentSender likeService;
    /**
     * Written by LikeTask on its background thread and read by PostHandler for the error text of
     * code 1.
     */
    PostLikeResponse likeResponse;
    /**
     * Set by PostHandler on a timeout and dismissed by ReconnectDismissListener.
     */
    Dialog reconnectDialog;
    private Animation likeAnimation;
    /**
     * Set to the post being bound on every getView call, and set again to the tapped post on a
     * like tap; PostHandler changes this object's like count and flag.
     */
    PostListResponse.Post post;
	Context context;
     /**
      * Index of the post last tapped for a like, or -1 before any tap; PostHandler writes the
      * updated post back at this index.
      */
     int position=-1; 
	/**
	 * Created during construction with no looper argument, so messages from LikeTask are handled
	 * on the thread that built the adapter.
	 */
	Handler postHandler = new PostHandler(this);
	public void setContext(Context context) {
		this.context = context;
	}

	public PostAdapter2(List<PostListResponse.Post> posts) {
		super(posts);
		this.likeAnimation = AnimationUtils.loadAnimation(AppUtils.getAppContext(),R.anim.scale_anim) ;
		// ImageLoader is a process-wide singleton that must be initialized before displayImage is
		// used, so a default configuration is applied only if nothing has initialized it yet.
		if (!ImageLoader.getInstance().isInited()) {
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
		}	
	}

	@Override
	public View getView(int position1, View convertView, ViewGroup parent) {
		post = items.get(position1);
		PostViewHolder holder;	
		if (convertView == null) {
			convertView = View.inflate(AppUtils.getAppContext(),R.layout.uinew_post_item_view, null);
			holder = new PostViewHolder();
			holder.likeAnimImage = (ImageView) convertView.findViewById(R.id.like_animation_image);
			holder.avatar = (ImageView) convertView
					.findViewById(R.id.user_avatar);
			holder.nickName = (TextView) convertView
					.findViewById(R.id.user_nick_name);
			holder.location = (TextView) convertView.findViewById(R.id.user_location);
			holder.content = (TextView) convertView
					.findViewById(R.id.text_content);
			holder.postImage = (ImageView) convertView.findViewById(R.id.tv_post_img);
			holder.time = (TextView) convertView
					.findViewById(R.id.item_time_value);
			holder.like = (TextView) convertView.findViewById(R.id.dianzan);
			holder.comment = (TextView) convertView.findViewById(R.id.comment);
			holder.share = (TextView) convertView.findViewById(R.id.share);
			holder.imagesLayout = (LinearLayout) convertView.findViewById(R.id.layout_imgs);
			holder.filterView1 = (FilterView) convertView.findViewById(R.id.fv_1);
			holder.filterView2 = (FilterView) convertView.findViewById(R.id.fv_2);
			holder.filterView3 = (FilterView) convertView.findViewById(R.id.fv_3);
			holder.filterView4 = (FilterView) convertView.findViewById(R.id.fv_4);
			holder.imageContainer = (RatioLayout) convertView.findViewById(R.id.post_img);	
			holder.bottomLayout = (LinearLayout) convertView.findViewById(R.id.layout_bottom);						
			convertView.setTag(holder);
		} else {
			holder = (PostViewHolder) convertView.getTag();
		}
		// liked is dereferenced with equals, so it must not be null; any value other than Y shows
		// the unliked icon and color.
		if(post.liked.equals("Y")){
			 Resources res1=AppUtils.getAppContext().getResources();
			 Drawable drawable1=res1.getDrawable(R.drawable.icon_post_like);
			  // setCompoundDrawables draws nothing without explicit bounds, so the bounds are set
			  // to the drawable's minimum size.
			  drawable1.setBounds(0,0, drawable1.getMinimumWidth(),drawable1.getMinimumHeight());
              holder.like.setCompoundDrawables(drawable1, null, null, null);
              holder.like.setTextColor(res1.getColor(R.color.text_nav_blue));
		}else{
			Resources res=AppUtils.getAppContext().getResources();
			  Drawable drawable=res.getDrawable(R.drawable.icon_post_unlike);
              drawable.setBounds(0,0, drawable.getMinimumWidth(),drawable.getMinimumHeight());
              holder.like.setCompoundDrawables(drawable, null, null, null);
              holder.like.setTextColor(res.getColor(R.color.text_item_content));
		}
		
		
		// A custom avatar URL takes priority; otherwise a level icon is picked from the avatar
		// field through IconResolver.
		if(TextUtils.isEmpty( post.cAvatar)) {
			holder.avatar.setImageDrawable(AppUtils.getDrawableById(IconResolver.getLevelIconRes(post.avatar)));
		} else {
			ImageLoader.getInstance().displayImage(post.cAvatar, holder.avatar,ImageOptions.listOptions());
		}
		 // createTime must be a decimal long string; a null or non-numeric value makes parseLong
		 // throw while the row binds.
		 holder.time.setText(""+DateUtils.formatTime(Long.parseLong(post.createTime)));
		// Joining with an empty string makes a null content or name show as the text null instead
		// of throwing.
		holder.content.setText(""+post.content);
		holder.nickName.setText(""+post.name);
		
		// show only the part after the city marker when the address has province, district and city markers
		if(!TextUtils.isEmpty(post.addr)){
			if(post.addr.contains("\u7701") && post.addr.contains("\u533a")&& post.addr.contains("\u5e02")){
				// lastIndexOf plus one skips the marker itself, so only the text after the last
				// city marker remains; if that marker is the final character, the label becomes
				// empty.
				holder.location.setText(""+post.addr.substring(post.addr.lastIndexOf("\u5e02")+1));
			}else{
				holder.location.setText(""+post.addr);
			}
		}
		// likes must stay a numeric string, because PostHandler parses it again to add or subtract
		// one.
		holder.like.setText(""+post.likes);
		holder.comment.setText(""+post.comCnt);
		
		// A non-null imgs list selects the grid; a null list uses the single postImage path in the
		// else branch.
		if(post.imgs != null) {
			holder.imagesLayout.setVisibility(View.VISIBLE);
			holder.postImage.setVisibility(View.INVISIBLE);
			
			// Two images sit side by side, so the container uses the wider 2.66 ratio instead of
			// 1.33; requestLayout makes a ratio change on a recycled row take effect.
			if(post.imgs.size() == 2 ) {
				holder.imageContainer.setRatio(2.66f);
				holder.imageContainer.requestLayout();
			} else {
		holder.imageContainer.setRatio(1.33f);
		holder.imageContainer.requestLayout();
		}
			// Each case sets filterView2 and bottomLayout visibility explicitly, because a
			// recycled row may have shown a different number of images.
			switch(post.imgs.size()) {
			case 1:
				 holder.filterView2.setVisibility(View.GONE);
				 holder.bottomLayout.setVisibility(View.GONE);
				 ImageLoader.getInstance().displayImage(post.imgs.get(0).img, holder.filterView1.getImg_filter(), ImageOptions.defaultOptions());
				// pos supplies the tag's two coordinates as pos[0] and pos[1]; when pos is absent,
				// tags left over from a recycled row are cleared.
				if (post.imgs.get(0).pos != null) {
					holder.filterView1.getLayout_tag_image().setopenAnimation(true);
					holder.filterView1.getLayout_tag_image().showTag(
							post.imgs.get(0).tag,
							post.imgs.get(0).pos[0],
							post.imgs.get(0).pos[1], 1, 0, false,false);
				} else {
					holder.filterView1.getLayout_tag_image().clearTags();
				}
				 break;
			// Repeats the one-image steps for the second slot, then shows filterView2 and hides
			// the bottom row.
			case 2:	
				 ImageLoader.getInstance().displayImage(post.imgs.get(0).img, holder.filterView1.getImg_filter(), ImageOptions.defaultOptions());
				 ImageLoader.getInstance().displayImage(post.imgs.get(1).img, holder.filterView2.getImg_filter(), ImageOptions.defaultOptions());
				 if (post.imgs.get(0).pos != null) {
					    holder.filterView1.getLayout_tag_image().setopenAnimation(true);
						holder.filterView1.getLayout_tag_image().showTag(
								post.imgs.get(0).tag,
								post.imgs.get(0).pos[0],
								post.imgs.get(0).pos[1], 1, 0, false,false);
				} else {
					holder.filterView1.getLayout_tag_image().clearTags();
				}
				if (post.imgs.get(1).pos != null) {
					holder.filterView2.getLayout_tag_image().setopenAnimation(true);
					holder.filterView2.getLayout_tag_image().showTag(
							post.imgs.get(1).tag,
							post.imgs.get(1).pos[0],
							post.imgs.get(1).pos[1],  1, 0, false,false);
				} else {
					holder.filterView2.getLayout_tag_image().clearTags();
				}
				holder.bottomLayout.setVisibility(View.GONE);
				holder.filterView2.setVisibility(View.VISIBLE);
				break;
			// Three images: the bottom row is shown with its fourth slot hidden.
			case 3:
				ImageLoader.getInstance().displayImage(post.imgs.get(0).img, holder.filterView1.getImg_filter(), ImageOptions.defaultOptions());
				ImageLoader.getInstance().displayImage(post.imgs.get(1).img, holder.filterView2.getImg_filter(), ImageOptions.defaultOptions());
				ImageLoader.getInstance().displayImage(post.imgs.get(2).img, holder.filterView3.getImg_filter(), ImageOptions.defaultOptions());
				if (post.imgs.get(0).pos != null) {
					holder.filterView1.getLayout_tag_image().setopenAnimation(true);
					holder.filterView1.getLayout_tag_image().showTag(
							post.imgs.get(0).tag,
							post.imgs.get(0).pos[0],
							post.imgs.get(0).pos[1], 1, 0, false,false);
				} else {
					holder.filterView1.getLayout_tag_image().clearTags();
				}
				if (post.imgs.get(1).pos != null) {
					holder.filterView2.getLayout_tag_image().setopenAnimation(true);
					holder.filterView2.getLayout_tag_image().showTag(
							post.imgs.get(1).tag,
							post.imgs.get(1).pos[0],
							post.imgs.get(1).pos[1],  1, 0, false,false);
				} else {
					holder.filterView2.getLayout_tag_image().clearTags();
				}
				if (post.imgs.get(2).pos != null) {
					holder.filterView3.getLayout_tag_image().setopenAnimation(true);
					holder.filterView3.getLayout_tag_image().showTag(
							post.imgs.get(2).tag,
							post.imgs.get(2).pos[0],
							post.imgs.get(2).pos[1],  1, 0, false,false);
				} else {
					holder.filterView3.getLayout_tag_image().clearTags();
				}
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.filterView4.setVisibility(View.GONE);
				holder.filterView2.setVisibility(View.VISIBLE);
				break;
			// Four images fill every slot.
			case 4:
				ImageLoader.getInstance().displayImage(post.imgs.get(0).img, holder.filterView1.getImg_filter(), ImageOptions.defaultOptions());
				ImageLoader.getInstance().displayImage(post.imgs.get(1).img, holder.filterView2.getImg_filter(), ImageOptions.defaultOptions());
				ImageLoader.getInstance().displayImage(post.imgs.get(2).img, holder.filterView3.getImg_filter(), ImageOptions.defaultOptions());
				ImageLoader.getInstance().displayImage(post.imgs.get(3).img, holder.filterView4.getImg_filter(), ImageOptions.defaultOptions());
				if (post.imgs.get(0).pos != null) {
					holder.filterView1.getLayout_tag_image().setopenAnimation(true);
					holder.filterView1.getLayout_tag_image().showTag(
							post.imgs.get(0).tag,
							post.imgs.get(0).pos[0],
							post.imgs.get(0).pos[1], 1, 0, false,false);
				} else {
					holder.filterView1.getLayout_tag_image().clearTags();
				}
				if (post.imgs.get(1).pos != null) {
					holder.filterView2.getLayout_tag_image().setopenAnimation(true);
					holder.filterView2.getLayout_tag_image().showTag(
							post.imgs.get(1).tag,
							post.imgs.get(1).pos[0],
							post.imgs.get(1).pos[1],  1, 0, false,false);
				} else {
					holder.filterView2.getLayout_tag_image().clearTags();
				}
				if (post.imgs.get(2).pos != null) {
					holder.filterView3.getLayout_tag_image().setopenAnimation(true);
					holder.filterView3.getLayout_tag_image().showTag(
							post.imgs.get(2).tag,
							post.imgs.get(2).pos[0],
							post.imgs.get(2).pos[1],  1, 0, false,false);
				} else {
					holder.filterView3.getLayout_tag_image().clearTags();
				}
				if (post.imgs.get(3).pos != null) {
					holder.filterView4.getLayout_tag_image().setopenAnimation(true);
					holder.filterView4.getLayout_tag_image().showTag(
							post.imgs.get(3).tag,
							post.imgs.get(3).pos[0],
							post.imgs.get(3).pos[1],  1, 0, false,false);
				} else {
					holder.filterView4.getLayout_tag_image().clearTags();
				}
				holder.bottomLayout.setVisibility(View.VISIBLE);
				holder.filterView4.setVisibility(View.VISIBLE);
				holder.filterView2.setVisibility(View.VISIBLE);
				break;			
			}
		} else {
		// Single-image posts reset the ratio to 1.33, because a recycled row may still carry 2.66,
		// and hide the grid.
		holder.imageContainer.setRatio(1.33f);
		holder.imageContainer.requestLayout();
		holder.postImage.setVisibility(View.VISIBLE);
		holder.imagesLayout.setVisibility(View.GONE);		
		ImageLoader.getInstance().displayImage(post.img, holder.postImage,ImageOptions.defaultOptions());
		}
		// A new listener is attached on every bind and captures this row's position and holder, so
		// taps act on the post currently shown even after the row is recycled.
		PostItemClickListener itemListener=new PostItemClickListener(this, position1,holder);
		holder.avatar.setOnClickListener(itemListener);
		holder.like.setOnClickListener(itemListener);
		holder.comment.setOnClickListener(itemListener);
		holder.share.setOnClickListener(itemListener);
		
		return convertView;
	}

	
	
}
