/*
 * Click handler, tied to a MyPostPagerDialog, that opens its fragment's menu popup at the bottom
 * centre of the refresh list and fills the drawer avatar from the session's avatar URL, or with a
 * default drawable when the session has no URL.
 */
package com.ixmevia.android.login;

import android.view.Gravity;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.ImageOptions;
import com.ixmevia.android.utils.UserSession;

/** 头像弹出点击事件 */
class AvatarPopupClickListener implements View.OnClickListener{

    final MyPostPagerDialog owner;

    AvatarPopupClickListener(MyPostPagerDialog owner){
        this.owner=owner;
    }

    @Override
    public void onClick(View v) {
        owner.owner.menuPopup.showAtLocation(owner.owner.refreshList, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);
        // Under the PopupWindow contract, an animation style set while the popup is already
        // showing applies only from the next show or update.
        owner.owner.menuPopup.setAnimationStyle(R.style.SelectPicPopupAnimation);
        if (UserSession.getAvatarUrl() != null) {
            ImageLoader.getInstance().displayImage(UserSession.getAvatarUrl(), owner.owner.drawerAvatar,
                    ImageOptions.listOptions());
        }
        else owner.owner.drawerAvatar.setImageDrawable(AppUtils
                .getDrawableById(R.drawable.default_prfile_img));
    }
}
