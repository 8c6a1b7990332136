/*
 * Main-thread handler for the result codes that PlazaInfoLoadTask produces. Code 0 shows the error
 * text carried in obj, and code 4 shows a timeout dialog, but only while the activity is alive.
 * Code 3 enables the detail and map buttons, starts the floor button's loading animation and
 * reveals the pager. It then starts loading the preview picture of one floor, which
 * PlazaBitmapLoadListener shows.
 */
package com.ixmevia.android.ui.activity;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.bean.response.PlazaInfoResponse;
import com.ixmevia.android.utils.DialogUtils;

class PlazaInfoHandler extends Handler {
	
	private AnimationDrawable frameAnimation;  //按钮动画
	final PlazaInfoActivity activity;
	
	PlazaInfoHandler(PlazaInfoActivity activity){
		this.activity=activity;
	}

	@Override
	public void handleMessage(Message message) {
		 switch (message.what){
         case 0:
             activity.loadingDialog.dismiss();
             String content = (String) message.obj;
             DialogUtils.showMessage(activity,""+content);
             return;
         case 3:
        	 System.out.println("maps_SUccess");
             activity.detailButton.setOnClickListener(activity);
             activity.mapButton.setOnClickListener(activity);
             activity.mapButton.setBackgroundResource(R.drawable.plaza_layer1);
             activity.floorButton.setBackgroundResource(R.anim.loading_anim);
             frameAnimation = (AnimationDrawable) activity.floorButton.getBackground();
             frameAnimation.start();
           
             activity.loadingDialog.dismiss();
           
             activity.viewPager.setVisibility(View.VISIBLE);

              // Picks the floor to preview, starting from the last map and comparing each map with
              // the current pick as it goes; plazaMaps must be non-empty. With floors -2, -1, 1,
              // 2, 3 the pick starts at 3 and floor 1 replaces it; 2 and 3 are not lower, so the
              // page with floor 1 is chosen.
              activity.currentPage = activity.plazaMaps.size()-1;
                for (int index=0;index<activity.plazaMaps.size();index++) {
                    PlazaInfoResponse.PlazaMap map = activity.plazaMaps.get(index);
                    if (map.floor>=0&&map.floor<=activity.plazaMaps.get(activity.currentPage).floor) {
                        activity.currentPage = index;
                    }
                }
             
             // Maps without a picture get no preview load, so the floor button keeps its loading
             // animation.
             if (!TextUtils.isEmpty(activity.plazaMaps.get(activity.currentPage).pic)) {
                 ImageLoader.getInstance().loadImage(activity.plazaMaps.get(activity.currentPage).pic, activity.imageOptions, new PlazaBitmapLoadListener(this));
             }
           
             return;
         case 4:
            if (activity.isAlive) {
                 activity.loadingDialog.dismiss();
                 activity.detailDialog = DialogUtils.showMessageDialog(activity,"连接超时，请稍候重试!",new DialogDismissClickListener(this));
             }
             return;
             
		 default: return;
		}
	}
}
