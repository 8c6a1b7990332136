/*
 * Lists share targets as image buttons with labels and tracks which target names the user has
 * toggled on. getView sets each row's background from the item's photo resource and maps known
 * platform names to display labels. It also attaches a new ShareClickListener2 bound to that item.
 * The listener adds or removes the item's name in selectedNames, which callers read through
 * getSelectedNames.
 */
package com.ixmevia.android.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixmevia.android.R;
import com.ixmevia.android.bean.ShareInfo;
import com.ixmevia.android.ui.widget.MyShareImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.viewholder.ShareImageHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.ixmevia.android.adapter
 */
public class ShareAdapter2 extends ListBaseAdapter<ShareInfo> {


    ShareImageHolder holder;
    boolean enabled = true;
    private int selectedPosition = -1;
    List<String> selectedNames = new ArrayList<String>();

    /**
     * Returns the live list, so later toggles show up in the caller's reference.
     */
    public List<String> getSelectedNames() {
        return selectedNames;
    }

    public ShareAdapter2(List<ShareInfo> items) {
        super(items);
    }


    /**
     * NewApi is suppressed for View.setBackground, which needs API level 16.
     */
    @SuppressLint("NewApi")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = View.inflate(AppUtils.getAppContext(), R.layout.share_layout, null);
            holder = new ShareImageHolder();

            holder.shareImage = (MyShareImageView) convertView.findViewById(R.id.shareImage);
            holder.title = (TextView) convertView.findViewById(R.id.share_title);

            convertView.setTag(holder);
        } else {
            holder = (ShareImageHolder) convertView.getTag();
        }

        ShareInfo shareInfo = items.get(position);


        // The photo resource goes on as the background; ShareClickListener2 later sets an image
        // resource on the same view to show selection.
        holder.shareImage.setBackground(AppUtils.getAppContext().getResources().getDrawable(shareInfo.getShare_photo()));
        // Matched against ShareSDK platform NAME constants; unmatched names are shown as they are.
        if (shareInfo.getShare_name().equals(Wechat.NAME)) {
            holder.title.setText("朋友圈");
        } else if (shareInfo.getShare_name().equals(WechatMoments.NAME)) {
            holder.title.setText("微信好友");
        } else if (shareInfo.getShare_name().equals(SinaWeibo.NAME)) {
            holder.title.setText("新浪微博");
        } else if (shareInfo.getShare_name().equals(QZone.NAME)) {
            holder.title.setText("QQ空间");
        } else {
            holder.title.setText(shareInfo.getShare_name() + "");
        }

        // A new listener on each bind captures this row's ShareInfo, so a recycled view acts on
        // the item it now shows.
        holder.shareImage.setOnClickListener(new ShareClickListener2(this, shareInfo));
        return convertView;
    }


}
