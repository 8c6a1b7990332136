/*
 * Turns result codes from the fans page's background loaders into UI changes on the thread that
 * created it. Each handled code first dismisses progressDialog, then shows an error, binds posts,
 * updates the follow button or offers a retry. FansPostLoader, FansLoadMoreTask, FansRefreshTask
 * and FansSubscribeRunnable send these codes. They store their responses on the activity before
 * sending, so the handler reads postResponse and subscribeResponse from there.
 */
package com.ixmevia.android.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

import com.ixmevia.android.R;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.DensityUtils;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.UserSession;

class FansHandler extends Handler
{

    final FansMyselfActivity activity;

    FansHandler(FansMyselfActivity fansmyselfactivity)
    {
        super();
        activity = fansmyselfactivity;
    }

    @Override
    public void handleMessage(Message message)
    {
    	
        String s;
        switch (message.what)
        {
        // Codes without a case, such as 1, return at once without dismissing the progress dialog.
        default:
            return;

        // Code 0 carries its text in obj. The loaders send it for a refused page or a request
        // failure.
        case 0:
            activity.progressDialog.dismiss();
            s = (String)message.obj;
            DialogUtils.showMessage(activity, s);
            break;
        
        // Code 2 follows a successful first page from FansPostLoader, which sets posts and
        // unusedCount before sending, so bindData can read them.
        case 2: 
            activity.progressDialog.dismiss();
            activity.bindData();
            LogUtil.debug("onPostExecute");
            activity.rightLayout.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.leftLayout.setVisibility(View.GONE);
            break;

        // Code 3 is a refused first page, and its text comes from the postResponse that
        // FansPostLoader stored.
        case 3: 
            activity.progressDialog.dismiss();
            DialogUtils.showMessage(activity, activity.postResponse.msg);
            activity.contentLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.rightLayout.setVisibility(View.GONE);
            break;

        // Code 4 is a refused subscribe. FansSubscribeRunnable sets subscribeResponse before
        // posting, so its msg is ready here.
        case 4: 
            activity.progressDialog.dismiss();
            DialogUtils.showMessage(activity, activity.subscribeResponse.msg);
            activity.contentLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            activity.rightLayout.setVisibility(View.GONE);
            break;

        // Code 5 is a successful subscribe. The subscribed flag is copied to extraText and
        // UserSession. "Y" turns the button into a popup-menu opener and plays the bubble
        // animation, and any other value restores the follow button and the small dot.
        case 5: 
            activity.progressDialog.dismiss();
            activity.extraText = activity.subscribeResponse.result.subscribed;
            UserSession.setSubscribed(activity.extraText);
            if (activity.extraText.equals("Y"))
            {
                activity.subscribeButton.setOnClickListener(new ShowPopupListener(this));
                activity.subscribeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.follow_done_icon));
                activity.bubbleView.setVisibility(View.VISIBLE);
                // Passing false lets each child animation keep its own interpolator and timing.
                AnimationSet animationset = new AnimationSet(false);
                // The bubble moves only vertically, from 100 px to 100 dp in pixels. At density 2
                // that is about 100 to 200 px, so it drifts down over 800 ms.
                TranslateAnimation translateanimation = new TranslateAnimation(0.0F, 0.0F, 100F, DensityUtils.dip2px(activity, 100F));
                translateanimation.setInterpolator(new LinearInterpolator());
                translateanimation.setDuration(800L);
                translateanimation.setFillAfter(false);
                // Scales from 1.5 to 1.0 on both axes around the view's centre. Type 1 is
                // Animation.RELATIVE_TO_SELF, so 0.5 means half the view's width and height.
                ScaleAnimation scaleanimation = new ScaleAnimation(1.5F, 1.0F, 1.5F, 1.0F, 1, 0.5F, 1, 0.5F);
                scaleanimation.setDuration(800L);
                scaleanimation.setFillAfter(true);
                scaleanimation.setStartOffset(0L);
                animationset.addAnimation(scaleanimation);
                animationset.addAnimation(translateanimation);
                // With fill-after off for the set, the bubble returns to its resting transform
                // when the set ends, and HeadAnimationEndListener then hides it.
                animationset.setFillAfter(false);
                animationset.setAnimationListener(new HeadAnimationEndListener(this));
                activity.bubbleView.startAnimation(animationset);
            } else
            {
                // When not subscribed, the button asks for confirmation again. The dot goes back
                // to 10 by 10 dp with a 68 dp margin and the indicator to 8 dp, undoing the sizes
                // HeadAnimationEndListener applies.
                activity.subscribeButton.setOnClickListener(new FollowClickListener(this));
                activity.subscribeButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.follow_icon));
                activity.bubbleView.setVisibility(View.GONE);
                android.widget.RelativeLayout.LayoutParams layoutparams1 = (android.widget.RelativeLayout.LayoutParams)activity.dotView.getLayoutParams();
                layoutparams1.width = DensityUtils.dip2px(activity, 10F);
                layoutparams1.height = DensityUtils.dip2px(activity, 10F);
                layoutparams1.leftMargin = DensityUtils.dip2px(activity, 68F);
                activity.dotView.setLayoutParams(layoutparams1);
                activity.dotView.setBackground(AppUtils.getDrawableById(R.drawable.progress_dot));
                android.widget.RelativeLayout.LayoutParams layoutparams = (android.widget.RelativeLayout.LayoutParams)activity.indicatorView.getLayoutParams();
                layoutparams.height = DensityUtils.dip2px(activity, 8F);
                activity.indicatorView.setLayoutParams(layoutparams);
                // Removes any bubble animation still attached to the view.
                activity.bubbleView.clearAnimation();
            }
            // The result intent carries the flag as subResult and itemId as item, with result code
            // 0, for the activity that started this one.
            Intent intent = new Intent();
            intent.putExtra("subResult", activity.extraText);
            intent.putExtra("item", activity.itemId);
            activity.setResult(0, intent);
            activity.rightLayout.setVisibility(View.GONE);
            activity.contentLayout.setVisibility(View.GONE);
            activity.leftLayout.setVisibility(View.GONE);
            break;

        // Code 6 means no network. The left layout is shown, and its action button reloads posts
        // through RetryClickListener2.
        case 6: 
            activity.progressDialog.dismiss();
            activity.leftLayout.setVisibility(View.VISIBLE);
            activity.actionButton.setOnClickListener(new RetryClickListener2(this));
            activity.rightLayout.setVisibility(View.GONE);
            activity.listView.setVisibility(View.GONE);
            break;

        // Code 7 is the HttpException with exception code 0. Its dialog is shown only while
        // isAlive is true and is kept in loadingDialog so DismissDialogListener can close it.
        case 7: 
            activity.progressDialog.dismiss();
            if (activity.isAlive)
            {
                activity.loadingDialog = DialogUtils.showMessageDialog(activity, "连接超时，请稍候重试!", new DismissDialogListener(this));
            }
            break;
        }
    }
}
