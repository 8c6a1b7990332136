/*
 * Binds a list of cities to rows that show the name, English name, mall count, formatted distance
 * and a remote logo, reusing rows through CityViewHolder tags. The constructor initializes the
 * shared image loader with a default configuration when it is not yet initialized, since getView
 * loads the logos through it.
 */
package com.ixmevia.android.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.CityListResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DistanceFormatter;
import com.ixmevia.android.utils.ImageOptions;

import java.util.List;

/**
 * @Package: com.ixmevia.android.adapter
 */
public class CityAdapter extends ListBaseAdapter<CityListResponse.City> {

    public CityAdapter(List<CityListResponse.City> items) {
        super(items);
        // Initializing only when isInited is false leaves any existing loader configuration in
        // place.
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(AppUtils.getAppContext()));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CityViewHolder holder;

        // Inflated with the application context and no parent; the holder keeps the found views in
        // the tag, so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.city_layout, null);
            holder = new CityViewHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.city_name);
            holder.englishNameView = (TextView) convertView.findViewById(R.id.engName);
            holder.englishNameView = (TextView) convertView.findViewById(R.id.engName);
            holder.distanceView = (TextView) convertView.findViewById(R.id.city_distance);
            holder.mallCountView = (TextView) convertView.findViewById(R.id.count);
            holder.logoView = (ImageView) convertView.findViewById(R.id.logo);

            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        CityListResponse.City city = items.get(position);

        holder.nameView.setText(city.name);
        holder.englishNameView.setText(city.ename);
        // The empty-string prefix turns the int into text, e.g. mallCnt 3 shows 3个商圈地图.
        holder.mallCountView.setText("" + city.mallCnt + "个商圈地图");

        String distance = DistanceFormatter.formatDistance(items.get(position).
                distance);
        holder.distanceView.setText(distance);

        ImageLoader.getInstance().displayImage(city.logo, holder.logoView,
                ImageOptions.defaultOptions());

        return convertView;
    }
}
