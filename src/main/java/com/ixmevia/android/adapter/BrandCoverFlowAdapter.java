/*
 * Feeds an endlessly scrolling cover flow with round brand logos, cycling through a fixed brand
 * list. The constructor decodes a spacer bitmap, whose width sets the rendered size, and a default
 * card image used as the placeholder. It also builds image-loader options that cache in memory and
 * on disk. For each item, getCoverFlowItem shows the brand's prebuilt circle bitmap, a remotely
 * loaded logo, or the brand name on a category-colored oval when no logo URL exists. The item
 * whose index equals PlazaFloorActivity.sharedFlag also pushes its logo or rendered name circle
 * into the brand's pin-ball image view.
 */
package com.ixmevia.android.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.BrandBitmap;
import com.ixmevia.android.fancycoverflow.CoverFlowBaseAdapter;
import com.ixmevia.android.fancycoverflow.FancyCoverFlow;
import com.ixmevia.android.ui.activity.PlazaFloorActivity;
import com.ixmevia.android.ui.widget.CircleImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.util.List;

public class BrandCoverFlowAdapter extends CoverFlowBaseAdapter {
    /**
     * The list passed in, not a copy; getCoverFlowItem indexes it modulo its size, so it must hold
     * at least one brand or the modulo throws ArithmeticException.
     */
    private final List<BrandBitmap> brands;
    /**
     * Only its width is used: it is halved for the circle crop and sets the square size that
     * renderToBitmap measures to.
     */
    private Bitmap spacerBitmap;
    private Bitmap placeholderBitmap;
    private Bitmap roundedPlaceholder;
    private DisplayImageOptions displayOptions;
    private CircleImageView circleImage;
    private TextView brandNameView;

    public BrandCoverFlowAdapter(List<BrandBitmap> paramList) {
        brands = paramList;
        this.spacerBitmap = BitmapFactory.decodeResource(
                AppUtils.getResources2(), R.drawable.logo_space);
        this.placeholderBitmap = BitmapFactory.decodeResource(AppUtils
                .getResources2(), R.drawable.card_image_default);
        // The second argument is half the spacer width, e.g. 65 for a 130 px wide spacer.
        this.roundedPlaceholder = BitmapUtils.circleCrop(placeholderBitmap,
                (spacerBitmap.getWidth() / 2));

        this.displayOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .build();

    }

    public Bitmap renderToBitmap(View view) {
        // Forces an exact square of the spacer width on both axes, whatever the view's own layout
        // parameters; a 130 px spacer gives a 130x130 bitmap.
        view.measure(View.MeasureSpec.makeMeasureSpec(
                        (spacerBitmap.getWidth()), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((spacerBitmap.getWidth()),
                        View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        // The bitmap is made from the drawing cache before destroyDrawingCache releases it;
        // swapping these steps leaves nothing to build from.
        Bitmap copy = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return copy;
    }


    @Override
    public View getCoverFlowItem(int index, View convertView, ViewGroup viewgroup) {
        // 1.获取当前position
        final int position = PlazaFloorActivity.sharedFlag;

        // Size is set only on inflation: one or two brands make each item screen-wide, otherwise a
        // fifth of the screen (1080 px gives 216 px), 65 dp high. Recycled views keep the size
        // from when they were inflated.
        if (convertView == null) {
            convertView = View.inflate(viewgroup.getContext(),
                    R.layout.cover_flow_item, null);
            int dip65 = AppUtils.dpToPx(65);

            int screenWidth = DeviceUtil.getScreenWidth();

            if (brands.size() == 1 || brands.size() == 2) {
                convertView
                        .setLayoutParams(new FancyCoverFlow.LayoutParams(screenWidth,
                                dip65));
            } else {
                int itemWidth = screenWidth / 5;

                convertView.setLayoutParams(
                        new FancyCoverFlow.LayoutParams(itemWidth, dip65));
            }
        }

        // The image and name views are adapter fields looked up again from the view being
        // returned, so a recycled convertView is drawn through its own views.
        circleImage = (CircleImageView) convertView
                .findViewById(R.id.circleImageView);
        brandNameView = (TextView) convertView.findViewById(R.id.extra);

        // Reset on every call, since a recycled view may still show another brand's logo or name
        // circle.
        circleImage.setImageBitmap(placeholderBitmap);
        circleImage.setVisibility(View.VISIBLE);
        brandNameView.setVisibility(View.GONE);

        // getCount reports Integer.MAX_VALUE, so index keeps growing while scrolling; the modulo
        // wraps it into the list, e.g. index 7 with 3 brands picks brand 1.
        BrandBitmap holder = brands.get(index % brands.size());

        String brandUrl = holder.getBrandUrl();

        String catName = holder.getCatName();
        if (holder.getCircleShopBitmap() != null) {
            circleImage.setImageBitmap(holder.getCircleShopBitmap());
        } else {

            ImageLoader.getInstance().displayImage(brandUrl, circleImage, displayOptions);

            if (!TextUtils.isEmpty(brandUrl)) {
                if (index == position) {
                    ImageLoader.getInstance().displayImage(brandUrl,
                            holder.getIvPinBall(), displayOptions);
                }
            } else {
                // No logo URL: draw the brand name on a colored circle instead
                circleImage.setVisibility(View.INVISIBLE);
                brandNameView.setVisibility(View.VISIBLE);
                GradientDrawable gd = new GradientDrawable();
                // Category names pick the oval's fill and text color; womenswear and unmatched
                // categories get a 1 px grey stroke with black text, the others a solid fill with
                // white text.
                if ("女装".equals(holder.getCatName())) {
                    gd.setStroke(1, Color.argb(255, 204, 204, 204));
                    gd.setColor(0xFFFFFFFF);
                    brandNameView.setTextColor(Color.BLACK);
                } else if ("美妆".equals(catName)) {
                    gd.setColor(Color.argb(255, 111, 179, 254));
                    brandNameView.setTextColor(Color.WHITE);
                } else if ("美食".equals(catName)) {
                    gd.setColor(Color.argb(255, 150, 47, 52));
                    brandNameView.setTextColor(Color.WHITE);
                } else if ("男装".equals(catName)) {
                    gd.setColor(Color.argb(255, 13, 14, 15));
                    brandNameView.setTextColor(Color.WHITE);
                } else if ("珠宝".equals(catName)) {
                    gd.setColor(Color.argb(255, 201, 180, 18));
                    brandNameView.setTextColor(Color.WHITE);
                } else if ("生活".equals(catName)) {
                    gd.setColor(Color.argb(255, 114, 72, 249));
                    brandNameView.setTextColor(Color.WHITE);
                } else if ("亲子".equals(catName)) {
                    gd.setColor(Color.argb(255, 251, 76, 132));
                    brandNameView.setTextColor(Color.WHITE);
                } else {
                    gd.setColor(Color.argb(255, 243, 243, 243));
                    gd.setStroke(1, Color.argb(255, 204, 204, 204));
                    brandNameView.setTextColor(Color.BLACK);
                }

                brandNameView.setBackgroundDrawable(gd);
                // The shape is set after the drawable is attached, but it is the same object, so
                // the view still draws an oval.
                gd.setShape(GradientDrawable.OVAL);

                brandNameView.setText(holder.getBrandName());
                // Re-measures the name view to the spacer square and snapshots it; the bitmap is
                // used only when this is the focused index.
                Bitmap circle = renderToBitmap(brandNameView);

                if (index == position) {
                    holder.getIvPinBall().setImageBitmap(circle);
                }

            }

        }
        return convertView;
    }

    @Override
    public int getCount() {
        // Effectively unbounded, so the cover flow never reaches an end; real positions come from
        // the modulo in getCoverFlowItem.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
