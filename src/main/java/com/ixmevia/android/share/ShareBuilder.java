package com.ixmevia.android.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.ixmevia.android.ui.activity.BaseActivity;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * One-key share: collects what to share, then hands it to a ShareSDK platform. Without a platform
 * it first lets the user pick one; with one it asks to confirm the share, unless silent, when it
 * shares at once. The outcome is shown as a toast.
 */
public class ShareBuilder {

    private static final String[] PLATFORMS = {
            Wechat.NAME, WechatMoments.NAME, QQ.NAME, QZone.NAME, SinaWeibo.NAME };

    private final HashMap<String, Object> params = new HashMap<String, Object>();
    private String platform;
    private boolean silent;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /** true: share at once, without asking. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setTitle(String title) {
        params.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        params.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        params.put("text", text);
    }

    public void setUrl(String url) {
        params.put("url", url);
    }

    public void setImageUrl(String imageUrl) {
        params.put("imageUrl", imageUrl);
    }

    /** A local image file. */
    public void setImagePath(String imagePath) {
        params.put("imagePath", imagePath);
    }

    public void setSite(String site) {
        params.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.put("siteUrl", siteUrl);
    }

    public void setComment(String comment) {
        params.put("comment", comment);
    }

    /** Phone number (or mail address) of the receiver, for platforms that send to one person. */
    public void setAddress(String address) {
        params.put("address", address);
    }

    public void setDescription(String description) {
        params.put("description", description);
    }

    public void setLatitude(float latitude) {
        params.put("latitude", latitude);
    }

    public void setLongitude(float longitude) {
        params.put("longitude", longitude);
    }

    /** Starts the share; dialogs open on the context when it is an activity, else on the current screen. */
    public void show(Context context) {
        final Context appContext = context.getApplicationContext();
        Context host = context instanceof Activity ? context : BaseActivity.getCurrentActivity();
        if (platform == null) {
            new AlertDialog.Builder(host)
                    .setTitle("分享到")
                    .setItems(PLATFORMS, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            share(appContext, PLATFORMS[which]);
                        }
                    })
                    .show();
        } else if (silent) {
            share(appContext, platform);
        } else {
            Object text = params.get("text");
            new AlertDialog.Builder(host)
                    .setTitle("分享到 " + platform)
                    .setMessage(text == null ? "" : text.toString())
                    .setNegativeButton("取消", null)
                    .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            share(appContext, platform);
                        }
                    })
                    .show();
        }
    }

    private void share(final Context context, String name) {
        Platform.ShareParams shareParams = new Platform.ShareParams();
        for (String key : params.keySet()) {
            shareParams.set(key, params.get(key));
        }
        Platform target = ShareSDK.getPlatform(name);
        target.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform p, int action, HashMap<String, Object> res) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform p, int action, Throwable throwable) {
                Toast.makeText(context, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform p, int action) {
                Toast.makeText(context, "分享已取消", Toast.LENGTH_SHORT).show();
            }
        });
        target.share(shareParams);
    }
}
