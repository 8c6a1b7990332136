/*
 * Shows posts as card rows: the author's nick as title, the content as subtitle, and the formatted
 * creation time as footer. The avatar is either a custom image URL or a built-in level icon. Row
 * views are cached in a CardImageHolder tag, and the holder field is overwritten on every getView.
 */
package com.ixmevia.android.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PostInfoResponse;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DateUtils;
import com.ixmevia.android.utils.IconResolver;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.viewholder.CardImageHolder;

import java.util.List;

/**
 * @Package: com.ixmevia.android.adapter
 */
public class PostAdapter extends ListBaseAdapter<PostInfoResponse.Post> {

    CardImageHolder holder;

    public PostAdapter(List<PostInfoResponse.Post> items) {
        super(items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.card_image_layout, null);
            holder = new CardImageHolder();

            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.subtitle = (TextView) convertView.findViewById(R.id.subtitle);
            holder.footer = (TextView) convertView.findViewById(R.id.footer);

            convertView.setTag(holder);
        } else {
            holder = (CardImageHolder) convertView.getTag();
        }


        PostInfoResponse.Post post = items.get(position);
        // createTime must be a numeric string; Long.parseLong throws NumberFormatException for
        // null or non-digit text, and DateUtils formats the resulting long.
        holder.footer.setText("" + DateUtils.formatTime(Long.parseLong(post.createTime)));
        holder.subtitle.setText("" + post.content);
        holder.title.setText("" + post.nick);
        // With no custom avatar URL, null or empty, post.avatar is mapped by IconResolver to a
        // drawable resource; otherwise the URL is loaded with the list image options.
        if (TextUtils.isEmpty(post.cAvatar)) {
            holder.image.setImageDrawable(AppUtils.
                    getDrawableById(IconResolver.getLevelIconRes(post.avatar)));
        } else {
            ImageLoader.getInstance().displayImage(post.cAvatar, holder.image,
                    ImageOptions.listOptions());
        }

        return convertView;
    }
}
