/*
 * Overlays positioned, blinking label tags on an image container. addTag either rebinds an
 * existing tag with the same position and label or inflates a new hidden tag view that carries an
 * ImageTagVO as its view tag, then registers a global layout listener. layoutTag turns the stored
 * coordinates into margins, either as percentages of this view's size (mode 0, which also rescales
 * the tag by width over screen width) or as pixels (mode 1), and then reveals the tag. tagViewList
 * records every added tag for clearTags and layoutAllTags, and animateOnOpen plays the open
 * animation for one tag.
 */
package com.ixmevia.android.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.model.tag.vo.ImageTagVO;
import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.LogUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 带有Tag的ImageView
 */
public class TagImageView extends RelativeLayout {

    /**
     * 保存Tag的List,用于清除
     */
    List<View> tagViewList;

    /**
     * 闪烁动画
     */
    AlphaAnimation blinkAnimation = new AlphaAnimation(0.1f, 1f);

    /**
     * 往ImageView加载Tag的模式
     */
    int layoutMode;

    ConfirmDialog spareHolder;
    /**
     * Tag超出右边界时是否需要靠右对齐
     */
    private boolean clampRight = false;

    /**
     * 商品Item对象
     */
    private ImageTagVO imageTagVO = null;
    /**
     * 弹出动画
     */
    private Animation openAnimation = AnimationUtils.loadAnimation(
            AppUtils.getAppContext(), R.anim.open_tag_animation);
    /**
     * ImageView的Context
     */
    Context context;
    /**
     * The most recently inflated tag view, returned by getTagLayout.
     */
    private RelativeLayout tagLayout = null;

    /**
     * 标识Tag是否等待添加
     */
    private boolean pendingAdd = false;

    /**
     * 是否需要在已有的tagview上添加动画
     */
    private boolean animateOnOpen = false;

    /**
     * Each constructor keeps the context, which addTag later uses to obtain the LayoutInflater.
     */
    public TagImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public TagImageView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 把tag布局到ImageView上
     */
    final void layoutTag(View tagview, int left, int top, int mode) {
        // Only a view with the clothes_tag id gets its label copied into the fresh ImageTagVO that
        // later replaces imageTagVO.
        int tempid = tagview.getId();
        ImageTagVO imageTagVO = new ImageTagVO();
        if (R.id.clothes_tag == tempid) {
            String labelname = ((TextView) tagview.findViewById(R.id.tag_clothing_description)).getText().toString();
            imageTagVO.setLabelName(labelname);
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // The given coordinates are shifted by the tag's current left and top before clamping.
        left = left + tagview.getLeft();
        top = top + tagview.getTop();
        LogUtil.error("TagImageView" + tagview.getLeft() + "    " + tagview.getTop());
        // Left is clamped at 0. The right edge is pulled in only when clampRight is set; without
        // it, a tag may extend past the width.
        if (left < 0) {
            left = 0;
        } else {
            int margin = left + tagview.getMeasuredWidth();
            if (margin >= width && clampRight) {
                left = width - tagview.getMeasuredWidth();
            }
        }

        // Top is clamped on both sides. Example: height 500, tag height 40 and top 480 gives top
        // 460.
        if (top < 0) {
            top = 0;
        } else if ((top + tagview.getMeasuredHeight()) >= height) {
            top = height - tagview.getMeasuredHeight();
        }
        LayoutParams layoutParams = (LayoutParams) tagview.getLayoutParams();

        // Percent mode example: width 720 and left 50 give leftMargin 360. Integer math truncates.
        if (mode == 0) {// 坐标按百分比换算

            layoutParams.leftMargin = left * width / 100;
            layoutParams.topMargin = top * height / 100;

            // 转换 给商品Tag一个高度
            int tagHeight = tagview.getMeasuredHeight() * width / DeviceUtil.getScreenWidth();
            // 改变TagImageView后 物品描述字体大小
            layoutParams.height = tagHeight;

            // Rounds the ratio to two decimals with US symbols, so parseFloat always sees a '.'
            // separator. Example: 540 over 1080 gives "0.50" and a text size of 7.0.
            DecimalFormat df = new DecimalFormat("######0.00", new DecimalFormatSymbols(Locale.US));
            float val = 1f * width / DeviceUtil.getScreenWidth();
            String value = df.format(val);
            TextView mTextView = (TextView) tagview
                    .findViewById(R.id.tag_clothing_description);
            ImageView mImageView = (ImageView) tagview
                    .findViewById(R.id.tag_clothing);
            mTextView.setTextSize(Float.parseFloat(value) * 14.0f);

            // The icon's width, height and left margin and the text's horizontal paddings are all
            // scaled by width over screen width. Vertical text padding is reset to 0.
            LayoutParams params = (LayoutParams) mImageView.getLayoutParams();
            // imageview的宽度
            params.width = mImageView.getMeasuredWidth() * width / DeviceUtil.getScreenWidth();
            params.height = mImageView.getMeasuredHeight() * width / DeviceUtil.getScreenWidth();

            // 被压缩前的margin
            int image_margin_left =
                    mImageView.getLeft();
            // 被压缩后的margin
            int image_margin_left_stay_val =
                    image_margin_left * width / DeviceUtil.getScreenWidth();

            params.leftMargin = image_margin_left_stay_val;
            tagview.setLayoutParams(params);

            int padding_left = mTextView.getPaddingLeft();
            padding_left = (padding_left * width / DeviceUtil.getScreenWidth());
            int padding_right = mTextView.getTotalPaddingRight();
            padding_right = (padding_right * width / DeviceUtil.getScreenWidth());
            int padding_top = 0;
            int padding_bottom = 0;
            mTextView.setPadding(padding_left, padding_top, padding_right,
                    padding_bottom);
        } else if (mode == 1) {// 直接使用像素坐标
            // Pixel mode uses the clamped coordinates as they are. Any other mode leaves the
            // margins untouched.
            layoutParams.leftMargin = left;
            layoutParams.topMargin = top;
        }

        // The recorded position is the final margin, and this object becomes the value returned by
        // getImagetagvo.
        imageTagVO.setX((double) layoutParams.leftMargin);
        imageTagVO.setY(layoutParams.topMargin);

        setImageTagVO(imageTagVO);

        // Applies the outer margins last, replacing any params set on tagview earlier in mode 0.
        tagview.setLayoutParams(layoutParams);
        tagview.setVisibility(View.VISIBLE);

        // The open animation plays on one tag only, because the flag is cleared after use.
        if (animateOnOpen) {
            tagview.startAnimation(openAnimation);
            animateOnOpen = false;
        }
    }

    /**
     * 
     * @param labelname
     *            标签名称
     */
    private void bindLabel(View parentView, String labelname) {
        TextView mTextView = (TextView) parentView
                .findViewById(R.id.tag_clothing_description);
        ImageView mImageView = (ImageView) parentView
                .findViewById(R.id.tag_clothing);
        // The same blinkAnimation instance is shared by every tag's icon.
        blinkAnimation.setDuration(1000); // duration in ms
        blinkAnimation.setRepeatCount(-1);
        // Repeat mode 2 is Animation.REVERSE and count -1 is INFINITE, so alpha runs 0.1 to 1 and
        // back forever, 1000 ms per leg.
        blinkAnimation.setRepeatMode(2);
        mImageView.setAnimation(blinkAnimation);
        mImageView.startAnimation(blinkAnimation);
        mTextView.setText(labelname);
        // 测量出描述的长度，如果超出屏幕，则设置特定的宽度
        mTextView.measure(MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        // The text is measured unconstrained, and a label wider than the screen is capped to the
        // screen width.
        if (mTextView.getMeasuredWidth() > DeviceUtil.getScreenWidth()) {
            LayoutParams walayoutParamsram = (LayoutParams) mTextView
                    .getLayoutParams();
            walayoutParamsram.width = DeviceUtil.getScreenWidth();
            mTextView.setLayoutParams(walayoutParamsram);
        }
        
    }

    /**
     * 初始化所有Tag位置
     */
    final void layoutAllTags() {
        // Re-lays each tag with the current layoutMode. tagViewList must be non-null here.
        for (View imgView : tagViewList) {
            setTagViewPosition(imgView);
        }
    }

    /**
     * 设置商品Tag View位置,数据从View的Tag读取
     * 
     */
    private void setTagViewPosition(View imgView) {
        ImageTagVO item = (ImageTagVO) imgView.getTag();
        // The stored x and y are truncated to int before layout.
        layoutTag(imgView, (int) item.getX(), (int) item.getY(),
                layoutMode);
    }

    /**
     * 清除Tag
     */
    public void clearTags() {
        // The shared open animation is cancelled first, so this happens even when there are no
        // tags.
        openAnimation.cancel();
        if (tagViewList == null || tagViewList.size() == 0){
            return;
        }
        // Clears each tag's blink before removing it. The emptied list makes the next addTag take
        // the first-tag branch, which allocates a new list.
        for (View tag : tagViewList) {
            tag.clearAnimation();
            removeView(tag);
        }
        tagViewList.clear();
        Log.i("test", "clearAllTAG");
    }

    /**
     * 添加View
     * 
     * @param x
     *            X坐标
     * @param y
     *            Y坐标
     */
    public void addTag(String  labelname, int x, int y, int categoryid,
                       int layoutMode, boolean serialLayout, boolean clampRight) {
        // layoutMode and clampRight are stored on the view, so they apply to every tag laid out
        // afterwards.
        this.layoutMode = layoutMode;
        this.clampRight = clampRight;
        // 如果之前添加过再添加会把原来的给覆盖掉。
        if (tagViewList != null && tagViewList.size() > 0) {
            ImageTagVO imagetagtemp = null;
            pendingAdd = true;
            for (View v : tagViewList) {
                imagetagtemp = (ImageTagVO) v.getTag();
                if (imagetagtemp.getX() == x && imagetagtemp.getY() == y
                        && !TextUtils.isEmpty(imagetagtemp.getLabelName())
                        && imagetagtemp.getLabelName().equals(labelname)) {
                    LogUtil.error("TagImageView有");
                    pendingAdd = false;
                    // 更改标签
                    bindLabel(v, labelname);
                    // Each matching tag is shown and animated if requested, but only the first
                    // match consumes the flag.
                    if (animateOnOpen) {
                        v.setVisibility(VISIBLE);
                        v.startAnimation(openAnimation);
                        animateOnOpen = false;
                    }
                } else {
                    LogUtil.error("TagImageViewmei 有");
                }
            }
            // This path ignores serialLayout, so no touch listener is attached, and it registers
            // TagImageViewLayoutListener rather than the delayed listener.
            if (pendingAdd) {
                pendingAdd = false;
                LayoutInflater layoutInflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View tagView = layoutInflater.inflate(R.layout.tag_new_goods,
                        null);
                tagLayout = (RelativeLayout) tagView
                        .findViewById(R.id.clothes_tag);

                // The new view gets its own ImageTagVO.
                imagetagtemp = new ImageTagVO();
                imagetagtemp.setX((double) x);
                imagetagtemp.setY(y);
                imagetagtemp.setLabelName(labelname);
                imagetagtemp.setCategoryId(categoryid);
                tagLayout.setTag(imagetagtemp);
                // 绑定标签
                bindLabel(tagView, labelname);
                addView(tagLayout);
                // 默认隐藏Tag等待布局初始化时显示
                tagLayout.setVisibility(INVISIBLE);
                // measure(0, 0) passes UNSPECIFIED specs, giving the new tag the measured sizes
                // that layoutTag's clamping reads.
                measure(0, 0);
                tagViewList.add(tagLayout);

                tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new TagImageViewLayoutListener(TagImageView.this));
            }

        } else {
            // First tag, or the list is empty: a new list replaces any previous one.
            tagViewList = new ArrayList<View>();

            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // 此处表示商品标签
            View tagView = layoutInflater.inflate(R.layout.tag_new_goods, null);
            ImageTagVO imageTagVO = new ImageTagVO();
            imageTagVO.setLabelName(labelname);
            imageTagVO.setX((double) x);
            imageTagVO.setY(y);
            imageTagVO.setCategoryId(categoryid);

            // 设置对象为Tag
            tagLayout = (RelativeLayout) tagView
                    .findViewById(R.id.clothes_tag);
            tagLayout.setTag(imageTagVO);

            // 绑定标签
            bindLabel(tagView, labelname);
            // serialLayout only decides whether the tag gets a TagTouchListener.
            if (serialLayout) { // 设置标签touch事件
                setTagViewOnTouchListener(tagLayout);
            }
            // 添加到ImageView
            addView(tagLayout);
            // 默认隐藏Tag等待布局初始化时显示
            tagLayout.setVisibility(INVISIBLE);
            measure(0, 0);

            Log.i("TagImageView", "添加进去的时候坐标:x:" + x + ",y:" + y + ",标签:"
                    + labelname);
            tagViewList.add(tagLayout);
            tagLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                    new TagImageViewDelayedLayoutListener(this));
        }

    }

    /**
     * addTag for positions given as floats (the server's tag positions); they are cut to whole
     * numbers.
     */
    public void addTag(String labelname, float x, float y, int categoryid,
                       int layoutMode, boolean serialLayout, boolean clampRight) {
        // Floats are truncated toward zero; for example, 12.9 becomes 12 and -0.5 becomes 0.
        addTag(labelname, (int) x, (int) y, categoryid, layoutMode, serialLayout, clampRight);
    }

    public void showTag(String labelname, float x, float y, int categoryid,
                        int layoutMode, boolean serialLayout, boolean clampRight) {
        // Behaves exactly like the float addTag.
        addTag(labelname, (int) x, (int) y, categoryid, layoutMode, serialLayout, clampRight);
    }

    public void clearImageTagVO() {
        imageTagVO = null;
    }

    public ImageTagVO getImagetagvo() {
        return imageTagVO;
    }

    public RelativeLayout getTagLayout() {
        return tagLayout;
    }

    public List<View> getTagViewList() {
        return tagViewList;
    }

    public void setImageTagVO(ImageTagVO imageTagVO) {
        this.imageTagVO = imageTagVO;
    }

    /**
     * Replaces the list that clearTags and layoutAllTags use. With null, the next addTag starts a
     * new list.
     */
    public void setTagViewList(List<View> tagViewList) {
        this.tagViewList = tagViewList;
    }

    /**
     * 设置TagViewTouch事件
     * 
     * @param tagView
     *            需要设置事件的TagView
     * 
     */
    public void setTagViewOnTouchListener(final RelativeLayout tagView) {
        // The listener receives both this container and the tag it is attached to.
        TagTouchListener listener = new TagTouchListener(this, tagView);
        tagView.setOnTouchListener(listener);
    }

    /**
     * @param animateOnOpen
     *            the animateOnOpen to set
     */
    public void setopenAnimation(boolean animateOnOpen) {
        // Arms the open animation for the next tag laid out or matched in addTag. The flag is
        // cleared after one use.
        this.animateOnOpen = animateOnOpen;
    }

}
