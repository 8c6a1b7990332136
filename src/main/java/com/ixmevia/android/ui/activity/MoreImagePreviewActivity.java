/*
 * Builds the publish screen for posts with several images, sends the post and opens share dialogs.
 * It reads the per-image states from the application's shared map into two index-aligned lists,
 * and feeds a photo grid and a grid of five share targets. sendPost packs the text, an address,
 * comma-joined tag strings and the image files into one upload through ApiClient2. shareSelected
 * then opens one share dialog for each target picked in the share grid.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.ixmevia.android.BaseApplication;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.FilterAdapter;
import com.ixmevia.android.adapter.ShareAdapter2;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.bean.ShareInfo;
import com.ixmevia.android.bean.request.SendPostRequest;
import com.ixmevia.android.net.ApiClient2;
import com.ixmevia.android.net.SendPostHelper;
import com.ixmevia.android.share.ShareBuilder;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.SystemInfo;
import com.ixmevia.android.utils.UserSession;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public class MoreImagePreviewActivity extends BaseActivity {

    EditText contentEdit;
    private ImageView backView;
    private GridView photoGrid;
    private GridView shareGrid;
    private FilterAdapter photoAdapter;
    /**
     * Sent as the "imgs" file list in sendPost.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    Dialog loadingDialog;
    /**
     * Parallel to imageKeys: the state at index i belongs to the image path at the same index.
     */
    List<ImageandTagStateInfo> imageStates;
    private List<String> imageKeys;
    Button sendButton;
    private ShareAdapter2 shareAdapter;
    private List<String> selectedPaths;
    /**
     * Index 0 is passed as the share image URL in shareSelected.
     */
    String[] shareLinks = new String[4];

    @Override
    protected View createContentView() {
        View view = View.inflate(this, R.layout.publish_image_text, null);
        setContentView(view);
        contentEdit = (EditText) findViewById(R.id.edit_content);
        backView = (ImageView) findViewById(R.id.img_back);
        photoGrid = (GridView) findViewById(R.id.photoGrid);
        shareGrid = (GridView) findViewById(R.id.shareGrid);
        sendButton = (Button) findViewById(R.id.send_button);
        BaseApplication application = ((BaseApplication) getApplication());
        imageStates = new ArrayList<ImageandTagStateInfo>();
        imageKeys = new ArrayList<String>();
        HashMap<String, ImageandTagStateInfo> states = application
                .getImageStates();
        // HashMap iteration order is not defined, so grid order follows the map, but both lists
        // are filled in the same loop and stay aligned.
        if (states.size() > 0) {
            for (Map.Entry<String, ImageandTagStateInfo> entry : states.entrySet()) {
                String key = entry.getKey();
                ImageandTagStateInfo value = entry.getValue();
                imageStates.add(value);
                imageKeys.add(key);
            }
        }
        // One null entry is appended only when there are fewer than four states; the tag loop in
        // sendPost skips nulls from index 1 on.
        if (imageStates.size() < 4) {
            imageStates.add(null);
        }

        photoAdapter = new FilterAdapter(imageStates, handler, imageKeys);
        photoGrid.setAdapter(photoAdapter);
        loadingDialog = DialogUtils.createLoadingDialog(this, false);
        initShareList();
        bindListeners();
        return view;
    }

    /**
     * List order decides the order of the share grid; each entry's share name is what the adapter
     * later returns for shareSelected to use as the platform.
     */
    public void initShareList() {

        ShareInfo shareInfo = new ShareInfo();
        List<ShareInfo> shareList = new ArrayList<ShareInfo>();
        shareInfo.setShare_photo(R.drawable.share_wechat);
        shareInfo.setShare_photo_selected(R.drawable.share_selected_wechat);
        shareInfo.setShare_name(Wechat.NAME);
        shareList.add(shareInfo);

        ShareInfo shareInfo2 = new ShareInfo();
        shareInfo2.setShare_photo(R.drawable.share_qqzone);
        shareInfo2.setShare_photo_selected(R.drawable.share_selected_qzone);
        shareInfo2.setShare_name(QZone.NAME);
        shareList.add(shareInfo2);

        ShareInfo shareInfo3 = new ShareInfo();
        shareInfo3.setShare_photo(R.drawable.share_weibo);
        shareInfo3.setShare_photo_selected(R.drawable.share_selected_weibo);
        shareInfo3.setShare_name(SinaWeibo.NAME);
        shareList.add(shareInfo3);

        ShareInfo shareInfo4 = new ShareInfo();
        shareInfo4.setShare_photo(R.drawable.share_pyq);
        shareInfo4.setShare_photo_selected(R.drawable.share_selected_friends);
        shareInfo4.setShare_name(WechatMoments.NAME);
        shareList.add(shareInfo4);

        ShareInfo shareInfo5 = new ShareInfo();
        shareInfo5.setShare_photo(R.drawable.share_qq);
        shareInfo5.setShare_photo_selected(R.drawable.share_selected_qq);
        shareInfo5.setShare_name(QQ.NAME);
        shareList.add(shareInfo5);

        shareAdapter = new ShareAdapter2(shareList);
        shareGrid.setAdapter(shareAdapter);
    }

    public void bindListeners() {
        backView.setOnClickListener(new CancelPreviewClickListener(this));
        sendButton.setOnClickListener(new ShareClickListener2(this));
    }

    Handler handler = new PreviewMessageHandler(this);
    private String requestUrl;
    private String clientId;

    /**
     * The request map carries content, an optional clientId and address, and the three tag
     * strings; images go as files under "imgs", and the result is handled by SendPostCallback.
     */
    public void sendPost() {
        SendPostHelper helper = new SendPostHelper();
        SendPostRequest sendPostRequest = new SendPostRequest();
        requestUrl = helper.getUrl();
        sendPostRequest.map.put("content", contentEdit.getText().toString()
                .trim());
        // A first call only stores a new UUID in the field; a later call on the same activity adds
        // that stored id as "clientId".
        if (TextUtils.isEmpty(clientId)) {
            clientId = UUID.randomUUID().toString();
        } else {
            sendPostRequest.map.put("clientId", clientId);
        }

        // When the text contains 省, 区 and 市, only what follows the last 市 is sent, so "A省B市C区D"
        // becomes "C区D".
        if (SystemInfo.packageName != null) {
            if (SystemInfo.packageName.contains("省")
                    && SystemInfo.packageName.contains("区")
                    && SystemInfo.packageName.contains("市")) {
                sendPostRequest.map.put("addr", SystemInfo.packageName
                        .substring(SystemInfo.packageName.lastIndexOf("市") + 1));
            } else {
                sendPostRequest.map.put("addr", SystemInfo.packageName);
            }

        }
        String tagContent = null;
        String tagXs = null;
        String tagYs = null;
        // Locale.US symbols keep '.' as the decimal separator on any device locale, and the
        // pattern keeps one fraction digit, so 13.888 is written as 13.9.
        DecimalFormat df = new DecimalFormat("######0.0", new DecimalFormatSymbols(Locale.US));
        if (!(imageStates.get(0).getImageTagVO() == null)) {

            tagContent = imageStates.get(0).getImageTagVO().getContent();
            // Positions are sent as percentages of the image size cached in DeviceUtil by the
            // posting screen.
            tagXs = df.format(imageStates.get(0).getImageTagVO().getX()
                    / DeviceUtil.getCachedWidth() * 100.0);
            tagYs = df.format(imageStates.get(0).getImageTagVO().getY()
                    / DeviceUtil.getCachedHeight() * 100.0);

        }
        // Each later state with a tag adds a comma and its content, x and y, so the three strings
        // keep one entry per tagged image in the same order.
        for (int i = 1; i < imageStates.size(); i++) {
            if (imageStates.get(i) != null) {
                if (imageStates.get(i).getImageTagVO() != null) {
                    tagContent = tagContent + ","
                            + imageStates.get(i).getImageTagVO().getContent();

                    tagXs = tagXs
                            + ","
                            + df.format(imageStates.get(i).getImageTagVO().getX()
                            / DeviceUtil.getCachedWidth() * 100.0);

                    tagYs = tagYs
                            + ","
                            + df.format(imageStates.get(i).getImageTagVO().getY()
                            / DeviceUtil.getCachedHeight() * 100.0);
                }
            }
        }
        // Tag fields are sent only when all three strings exist.
        if(!(tagYs==null)&&!(tagXs==null)&&!(tagContent==null)){
            sendPostRequest.map.put("tagYs",tagYs);
            sendPostRequest.map.put("tagXs",tagXs);
            sendPostRequest.map.put("tagContents",tagContent);
        }
        LogUtil.error("sendPostRequest:" + sendPostRequest.map.toString());
        HashMap<String, ArrayList<String>> fileParams = new HashMap<String, ArrayList<String>>();
        fileParams.put("imgs", imagePaths);
        ApiClient2.post(requestUrl, sendPostRequest.map, null, fileParams,
                new SendPostCallback(this));

    }

    /**
     * Each selected share name becomes a separate ShareBuilder, so picking three targets opens
     * three share dialogs in turn.
     */
    public void shareSelected() {
        selectedPaths = shareAdapter.getSelectedNames();
        if (selectedPaths.size() > 0) {
            for (int i = 0; i < selectedPaths.size(); i++) {
                ShareBuilder builder = new ShareBuilder();

                builder.setPlatform(selectedPaths.get(i));
                // The title puts the user's nickname and SystemInfo.packageName inside brackets,
                // joined by "@".
                builder.setTitle("["
                        + UserSession.getNickName() + "@"
                        + SystemInfo.packageName + "]");
                builder.setTitleUrl("http://www.shareapp.example/appstore.html?from=official");
                builder.setUrl("http://www.shareapp.example/appstore.html?from=official");
                builder.setSiteUrl("http://www.shareapp.example/appstore.html?from=official");
                builder.setText(contentEdit.getText().toString().trim());
                builder.setImageUrl(shareLinks[0]);

                builder.setSilent(false);
                builder.show(this);

            }
        }

    }

}
