/*
 * Lists every image folder found on external storage, shows their images in a grid and previews
 * the chosen image in a gesture view inside a tag layer. The folder scan runs on a background
 * thread behind a progress dialog and fills the dirSet and folders fields; showImages and
 * onFolderSelected turn them into a path list whose first entry is the "photo" placeholder. When a
 * previewed path is among the adapter's selected paths, loadImage tags it with the mall and shop
 * name of the beacon with the strongest signal. Camera results reload the captured photo and
 * rescan. Preview results restore a saved zoom, rotation and tag from imageStates, or finish this
 * screen with result 2. The adapter gets the same handler, image view, state map and tag layer, so
 * both work on shared state.
 */
package com.ixmevia.android.ui.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixmevia.android.BaseApplication;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.PhotoSelectAdapter;
import com.ixmevia.android.bean.IBeaconInfo;
import com.ixmevia.android.bean.ImageFloder;
import com.ixmevia.android.bean.ImageandTagStateInfo;
import com.ixmevia.android.screenshot.DrawableStatus;
import com.ixmevia.android.screenshot.GestureImageView;
import com.ixmevia.android.ui.widget.FilterView;
import com.ixmevia.android.ui.widget.ImageFloderPopup;
import com.ixmevia.android.ui.widget.ImageFolderCallback;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class MoreImagePostingActivity extends BaseActivity implements
        ImageFolderCallback {

    private GridView imageGrid;
    PhotoSelectAdapter gridAdapter;
    /**
     * Reassigned to a fixed-size list from Arrays.asList for each scanned folder, so after
     * showImages it holds only the last folder's file names.
     */
    private List<String> imageNames = new ArrayList<String>();
    private ImageView cameraIcon;
    Button nextButton;
    /**
     * Read in onActivityResult to build the camera file path DCIM/Camera/<photoName>.jpg under
     * external storage.
     */
    public static String photoName;// 照片名称
    private ImageView backView;
    /**
     * Both collections are recreated by every scanImages call before the loader thread starts, so
     * a rescan never shows stale folders.
     */
    HashSet<String> dirSet;
    List<ImageFloder> folders;
    ProgressDialog loadingDialog;
    RelativeLayout folderLayout;
    private TextView folderName;
    ImageFloderPopup folderPopup;
    /**
     * Stays null when the scan found no image, and showImages then shows a toast instead of
     * building the grid.
     */
    File imageDir;
    GestureImageView imageView = null;
    FilterView filterView;

    int position = 0;

    /**
     * Keyed by absolute image path; the grid adapter and the preview result branch of
     * onActivityResult read and write the same map.
     */
    HashMap<String, ImageandTagStateInfo> imageStates = new HashMap<String, ImageandTagStateInfo>();

    int index;
    BaseApplication application;

    Bitmap currentBitmap;
    private String shopName;
    private String mallName;
    private int nearestIndex = 0;

    /**
     * Request codes: preview 5, album 2, crop 4, camera 3; onActivityResult here acts on the
     * camera and preview codes.
     */
    public static int requestPreview = 5;
    public static int requestAlbum = 2;
    /**
     * Path of the last captured camera photo, handed to each new grid adapter as its pending path.
     */
    String imagePath;
    String selectedPath;
    public static int requestCrop = 4;
    public static int requestCamera = 3;

    Handler handler = new ImagePostingHandler(this);

    /**
     * Must run after the scan has filled folders, since the popup is built from that list; this
     * activity receives the popup's folder choice through onFolderSelected.
     */
    final void showFolderPopup() {
        folderPopup = new ImageFloderPopup(ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, folders,
                LayoutInflater.from(getApplicationContext()).inflate(
                        R.layout.item_popup_folder, null));
        folderPopup
                .setOnDismissListener(new RestoreWindowAlphaListener(this));
        folderPopup.setOnFolderSelectedListener(this);
    }

    /**
     * Returns without scanning when external storage is not mounted, leaving the previous folder
     * data in place.
     */
    private void scanImages() {
        // 判断SDCard是否存在
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            Toast.makeText(this, "暂无外部存储", Toast.LENGTH_SHORT).show();
            return;
        }
        dirSet = new HashSet<String>();
        folders = new ArrayList<ImageFloder>();
        loadingDialog = ProgressDialog.show(this, null, "正在加载...");
        new Thread(
                new LoadImageFoldersRunnable(this)).start();
    }

    /**
     * Builds one flat list from all scanned folders, with the "photo" placeholder at index 0, so
     * the first real image is always at index 1.
     */
    final void showImages() {
        if (imageDir == null) {
            Toast.makeText(getApplicationContext(), "一张图片没扫描到",
                    Toast.LENGTH_SHORT).show();
            return;
        }
        List<String> images = new ArrayList<String>();
        images.add("photo");
        for (int i = 0; i < folders.size(); i++) {
            File dirFile = new File(folders.get(i).getDir());
            imageNames = Arrays.asList(dirFile
                    .list(new ImageFileFilter(this)));
            for (int z = 0; z < imageNames.size(); z++) {
                images.add(dirFile.getAbsolutePath() + "/"
                        + imageNames.get(z));
            }

        }
        // After a camera result the captured photo stays in the preview instead of being replaced
        // by the first grid image.
        if (!photoTaken) {
            loadImage(images.get(1));
        }
        gridAdapter = new PhotoSelectAdapter(this, images,
                R.layout.imageview_layout, handler, imageView, imageStates,
                application, filterView.getLayout_tag_image());
        gridAdapter.setPendingPath(imagePath);
        imageGrid.setAdapter(gridAdapter);

    }

    private boolean photoTaken = false;

    /**
     * Binds the views, starts the folder scan and then attaches the click listeners; the scan's
     * grid is built later, once the loader thread has finished.
     */
    @Override
    protected View createContentView() {

        View view = View.inflate(this, R.layout.post_layout2, null);
        setContentView(view);
        filterView = (FilterView) findViewById(R.id.content_layout);
        imageGrid = (GridView) view.findViewById(R.id.gridView1);
        cameraIcon = (ImageView) view.findViewById(R.id.camera_icon);
        imageView = (GestureImageView) filterView
                .findViewById(R.id.GestureImageView);
        backView = (ImageView) findViewById(R.id.iv_back);
        folderLayout = (RelativeLayout) findViewById(R.id.floder_layout);
        nextButton = (Button) findViewById(R.id.next_button);
        folderName = (TextView) findViewById(R.id.folder_name);
        imageView.setVisibility(View.VISIBLE);
        scanImages();
        bindListeners();
        if (imageStates == null) {
            imageStates = new HashMap<String, ImageandTagStateInfo>();
        }
        if (application == null) {
            application = ((BaseApplication) getApplication());
        }
        return view;

    }

    /**
     * Shows only the chosen folder and always previews the first image, replacing any camera
     * photo.
     */
    @Override
    public void onFolderSelected(ImageFloder folder) {
        imageDir = new File(folder.getDir());
        imageNames = Arrays.asList(imageDir.list(new ImageFileFilter(this)));

        List<String> images = new ArrayList<String>();
        images.add("photo");
        for (int i = 0; i < imageNames.size(); i++) {
            images.add(imageDir.getAbsolutePath() + "/" + imageNames.get(i));
        }
        gridAdapter = new PhotoSelectAdapter(getApplicationContext(), images,
                R.layout.imageview_layout, handler, imageView, imageStates,
                application, filterView.getLayout_tag_image());

        gridAdapter.setPendingPath(imagePath);
        imageGrid.setAdapter(gridAdapter);
        folderPopup.dismiss();
        // Index 1 skips the "photo" placeholder at index 0.
        loadImage(images.get(1));

    }

    /**
     * Auto-tagging happens only when the path is already in the adapter's selected list. The
     * bitmap is then measured at its natural size, and that size is cached in DeviceUtil for
     * turning tag positions into percentages when the post is sent.
     */
    public void loadImage(String path) {
        if (gridAdapter != null) {
            List<String> imagepaths = gridAdapter.getSelectedPaths();
            List<IBeaconInfo> beaconInfoTempList = new ArrayList<IBeaconInfo>();
            for (int i = 0; i < imagepaths.size(); i++) {
                if (path.equals(imagepaths.get(i))) {// 选中的是列表中的图片时，用信号最强的信标给图片打上“商场·店名”标签
                    if (MainActivity.scannedBeacons != null
                            && MainActivity.scannedBeacons.size() > 0) {
                        // Beacons without beacon data are skipped, so only entries that can give a
                        // mall and shop name are compared.
                        for (int z = 0; z < MainActivity.scannedBeacons.size(); z++) {
                            if (MainActivity.scannedBeacons.get(z)
                                    .getIbeacondata() != null) {
                                beaconInfoTempList
                                        .add(MainActivity.scannedBeacons.get(z));
                            }
                        }
                        if (beaconInfoTempList.size() > 1) {
                            // nearestIndex is a field, so it is reset before each search to stay
                            // within the current list.
                            nearestIndex = 0;
                            // A smaller absolute RSSI means a stronger signal: for readings of -60
                            // and -75, 60 < 75, so the -60 beacon wins; on a tie the earlier
                            // beacon is kept.
                            int tempRssi = Math.abs((beaconInfoTempList
                                    .get(nearestIndex)).getRssi());
                            for (int j = 0; j < beaconInfoTempList.size(); j++) {
                                if (Math.abs((beaconInfoTempList.get(j))
                                        .getRssi()) < tempRssi) {
                                    tempRssi = Math
                                            .abs((beaconInfoTempList.get(j))
                                                    .getRssi());
                                    nearestIndex = j;
                                }
                            }
                            mallName = (beaconInfoTempList.get(nearestIndex))
                                    .getIbeacondata().mallName;
                            shopName = (beaconInfoTempList.get(nearestIndex))
                                    .getIbeacondata().name;
                            filterView.getLayout_tag_image().clearTags();
                            filterView.getLayout_tag_image().setopenAnimation(true);
                            // The tag is drawn at (100, 100), and the same position is stored in
                            // the ImageTagVO so it can be saved and sent with the post.
                            filterView.getLayout_tag_image().addTag(mallName + "·" + shopName, 100, 100,
                                    1, 1, true,true);
                            com.base.model.tag.vo.ImageTagVO tag = new com.base.model.tag.vo.ImageTagVO();
                            tag.setContent(mallName + "·" + shopName);
                            tag.setX(100);
                            tag.setY(100);
                            filterView.getLayout_tag_image().setImageTagVO(tag);

                        } else if (beaconInfoTempList.size() == 1) {
                            mallName = (beaconInfoTempList.get(0))
                                    .getIbeacondata().mallName;
                            shopName = (beaconInfoTempList.get(0))
                                    .getIbeacondata().name;
                            filterView.getLayout_tag_image().clearTags();
                            filterView.getLayout_tag_image().setopenAnimation(true);
                            filterView.getLayout_tag_image().addTag(mallName + "·" + shopName, 100, 100,
                                    1, 1, true,true);
                            com.base.model.tag.vo.ImageTagVO tag = new com.base.model.tag.vo.ImageTagVO();
                            tag.setContent(mallName + "·" + shopName);
                            tag.setX(100);
                            tag.setY(100);
                            filterView.getLayout_tag_image().setImageTagVO(tag);
                        }
                    }

                }
            }

        }

        currentBitmap = BitmapUtils.loadBitmap(path);
        imageView.setImageBitmap(currentBitmap);
        // A size of 0 with UNSPECIFIED mode places no limit on the view, so the measured size is
        // the one the bitmap asks for.
        int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        imageView.measure(width, height);
        int imageWidth = imageView.getMeasuredWidth();
        int imageHeight = imageView.getMeasuredHeight();
        // MoreImagePreviewActivity divides tag x and y by these cached values to send positions as
        // percentages.
        DeviceUtil.setCachedWidth(imageWidth);
        DeviceUtil.setCachedHeight(imageHeight);
    }

    public void bindListeners() {
        backView.setOnClickListener(new CloseActivityListener(this));
        folderName.setOnClickListener(new ShowPopupListener2(this));
        cameraIcon.setOnClickListener(new ProcessImageClickListener(this));
        nextButton.setOnClickListener(new SavePreviewClickListener(this));
    }

    public void resetImage() {
        imageView.reset();
        imageView.redraw();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The adapter's photoOpening flag is cleared for any camera result, so gridAdapter must
        // already exist when this branch runs.
        if (requestCode == requestCamera) {
            gridAdapter.photoOpening = false;

            // Success is signalled here by resultCode 1, not Activity.RESULT_OK (-1).
            if (resultCode == 1) {
                nextButton.setVisibility(View.VISIBLE);
                photoTaken = true;
                imagePath = Environment.getExternalStorageDirectory()
                        + "/DCIM/Camera/" + photoName + ".jpg";
                currentBitmap = BitmapUtils.loadBitmap(imagePath);
                selectedPath = imagePath;
                // The rescan puts the new photo into the grid, and photoTaken keeps showImages
                // from replacing the preview.
                scanImages();

                File backPic = new File(imagePath);
                // When the file does not exist, the preview keeps its previous image.
                if (backPic.exists()) {
                    Bitmap bitmap = BitmapUtils.loadBitmap(imagePath);
                    imageView.setImageBitmap(bitmap);

                }
            }
        }
        if (requestCode == requestPreview) {
            // Result 1 changes nothing, result 3 reopens the returned path, and any other code
            // closes this screen with result 2.
            if (resultCode == 1) {
            } else if (resultCode == 3) {
                // A result 3 must carry extras with a "path" string.
                Bundle b = data.getExtras();
                String path = b.getString("path");
                selectedPath = path;
                ImageandTagStateInfo currentState = imageStates.get(path);
                if (currentState != null) {
                    // A saved gesture state restores scale, position, rotation and scale
                    // adjustment; without one the bitmap is shown plainly.
                    DrawableStatus state = currentState.getStatus();
                    currentBitmap = BitmapUtils.loadBitmap(path);
                    if (state != null) {
                        imageView.restoreImageState(currentBitmap, state.scale, state.x,
                                state.y, state.rotation, state.scaleAdjust);
                    } else {
                        imageView.setImageBitmap(currentBitmap);
                    }

                    // Tags from the previous image are cleared before the saved tag is redrawn at
                    // its stored position.
                    filterView.getLayout_tag_image().clearTags();
                    if (currentState.getImageTagVO() != null) {
                        filterView.getLayout_tag_image().setopenAnimation(true);
                        filterView
                                .getLayout_tag_image()
                                .addTag(currentState
                                        .getImageTagVO()
                                        .getContent(),
                                        (int) currentState
                                                .getImageTagVO()
                                                .getX(),
                                        (int) currentState
                                                .getImageTagVO()
                                                .getY(),
                                        1, 1, true,true);

                    }

                } else {
                    // With no saved state the path is treated as new, so loadImage may tag it from
                    // the current beacons.
                    loadImage(path);
                }

            } else {
                Intent intent = new Intent();
                setResult(2, intent);
                finish();
                overridePendingTransition(R.anim.push_right_in,
                        R.anim.push_right_out);

            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}
