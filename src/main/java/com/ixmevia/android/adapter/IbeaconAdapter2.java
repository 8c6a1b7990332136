/*
 * Lists beacon messages as round-image rows with a title, content and a source footer. getView
 * binds the item at the position into a RoundImageHolder stored as the row tag. The holder and the
 * current item live in fields that each call overwrites. The constructor initializes the image
 * loader with default settings if it is not yet initialized.
 */
package com.ixmevia.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.IbeaconInfoResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.ui.widget.RoundImageView;
import com.ixmevia.android.viewholder.RoundImageHolder;

import java.util.List;

/**
 * @Package: com.ixmevia.android.adapter
 */
public class IbeaconAdapter2 extends ListBaseAdapter<IbeaconInfoResponse.IbeaconData> {

    private ImageLoader imageLoader;

    private RoundImageHolder holder;
    private IbeaconInfoResponse.IbeaconData ibeaconData;

    public IbeaconAdapter2(List<IbeaconInfoResponse.IbeaconData> items) {
        super(items);
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Overwritten on every call, so it only ever refers to the row being bound.
        ibeaconData = items.get(position);
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.round_image_layout, null);
            holder = new RoundImageHolder();

            holder.roundImage = (RoundImageView) convertView.findViewById(R.id.round_image);
            holder.title = (TextView) convertView.findViewById(R.id.round_title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.round_subtitle);
            holder.footer = (TextView) convertView.findViewById(R.id.round_footer);

            convertView.setTag(holder);
        } else {
            holder = (RoundImageHolder) convertView.getTag();
        }
        ImageLoader.getInstance().displayImage(ibeaconData.headImg, holder.roundImage, ImageOptions.defaultOptions());
        LogUtil.error("idataiamge:" + ibeaconData.headImg);
        // Concatenating with an empty string turns a null title or content into the text null
        // instead of throwing.
        holder.title.setText(ibeaconData.title + "");
        holder.subtitle.setText(ibeaconData.content + "");

        // Types W and S, in either case, get fixed source labels; any other type sets no text, so
        // a recycled row keeps the footer it last showed.
        if (ibeaconData.type.equalsIgnoreCase("W")) {
            holder.footer.setText("来自微信摇一摇");
        } else if (ibeaconData.type.equalsIgnoreCase("S")) {
            holder.footer.setText("来自门店");
        }


        return convertView;
    }
}
