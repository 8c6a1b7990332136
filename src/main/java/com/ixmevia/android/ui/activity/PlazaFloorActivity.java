/*
 * Shows one floor map of a plaza at a time and lets the user step between floors, with a compass
 * and a cover flow of pins for the floor on screen. initData reads the floor list from the intent,
 * starts the orientation locator and asks ImageLoader for every floor image at once, tagging each
 * request with its floor index so results can land in floorBitmaps. showFloorBitmap then measures
 * the map and builds either facility pins, when a base list was passed, or shop pins. Each builder
 * ends by posting a message to loadHandler. switchFloor repeats that path for a new
 * currentFloorIndex, and onStop and onRestart pause and resume the locator.
 */
package com.ixmevia.android.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ixmevia.android.R;
import com.ixmevia.android.adapter.BrandCoverFlowAdapter;
import com.ixmevia.android.bean.BrandBitmap;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaBase;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaMap;
import com.ixmevia.android.bean.response.PlazaInfoResponse.PlazaShop;
import com.ixmevia.android.fancycoverflow.FancyCoverFlow;
import com.ixmevia.android.location.CityLocator;
import com.ixmevia.android.sensor.OrientationListener;
import com.ixmevia.android.ui.widget.PinBallImageView;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.BitmapUtils;
import com.ixmevia.android.utils.DeviceUtil;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PlazaFloorActivity extends BaseActivity implements
        View.OnClickListener, OrientationListener {
    public static int sharedFlag;
    @ViewInject(R.id.rl_root)
    private RelativeLayout rootLayout;
    /**
     * Pixel size of the floor bitmap on screen, set in showFloorBitmap and used to turn percentage
     * pin positions into pixels.
     */
    private int mapHeight;
    private int mapWidth;

    @ViewInject(R.id.iv_back_button)
    private ImageView zoomInButton;
    @ViewInject(R.id.tv_floorname)
    private TextView floorNameView;
    @ViewInject(R.id.iv_previous)
    private ImageView previousFloorButton;

    @ViewInject(R.id.iv_next)
    private ImageView nextFloorButton;

    @ViewInject(R.id.iv_save_floor)
    ImageView saveButton;

    @ViewInject(R.id.fl_map_container)
    FrameLayout mapContainer;
    ImageView floorImageView;

    private float mapScale;
    DisplayImageOptions imageOptions;

    ProgressDialog loadingDialog;
    @ViewInject(R.id.iv_compass_arrow)
    private ImageView compassArrow;
    @ViewInject(R.id.iv_compass_image)
    private ImageView compassImage;
    String plazaName;
    private String floorName;

    private FancyCoverFlow coverFlow;
    TextView coverFlowCaption;
    private TextView emptyHintView;

    // plaza map images as android Bitmap, keyed by floor index
    HashMap<Integer, Bitmap> floorBitmaps;
    List<PlazaMap> plazaMaps;
    private PlazaMap currentFloor;
    Bitmap floorBitmap;
    /**
     * Index into plazaMaps of the floor on screen; onClick keeps it between 0 and plazaMaps.size()
     * - 1.
     */
    int currentFloorIndex = 0;
    private CityLocator locator;
    /**
     * Pins for the floor on screen, rebuilt from scratch by buildFloorShops or buildBaseShops each
     * time a floor is shown; initCoverFlow hides the cover flow when this is null or empty.
     */
    List<BrandBitmap> brandBitmaps;
    Bitmap shopIconBitmap;
    int floorCount;
    private List<PlazaShop> currentFloorShops;
    uk.co.senab.photoview.PhotoViewAttacher photoViewAttacher;
    BrandBitmap touchedBrand;
    long loadStartTime;

    // baseIndex indicates which base was picked and selects the
    // corresponding pic and text
    private int baseIndex;

    RelativeLayout.LayoutParams brandLayoutParams;
    private List<PlazaBase> plazaBases;

    BrandBitmap selectedBrand;

    private boolean firstLoad = true;

    /**
     * Receives what = 0 after shop pins are built and what = 1 after facility pins are built.
     */
    Handler loadHandler = new PlazaFloorHandler(this);

    uk.co.senab.photoview.PhotoViewAttacher.OnMatrixChangedListener mapViewListener = new PlazaPhotoMatrixListener(this);

    AdapterView.OnItemSelectedListener spinnerListener = new BrandSelectListener(this);

    @Override
    protected View createContentView() {
        // Views are injected before initData runs because initData writes to compassArrow,
        // floorNameView and other injected fields; reversing the order would hit null views.
        View view = View.inflate(AppUtils.getAppContext(),
                R.layout.activity_plaza_floor, null);
        setContentView(view);
        ViewUtils.inject(this, view);
        initData();
        bindClickListeners();
        return view;
    }

    void showFloorBitmap(Bitmap map) {
        mapWidth = map.getWidth();
        mapHeight = map.getHeight();
        // Screen width over map width, e.g. a 1080 px screen and a 2160 px map give 0.5;
        // recomputed for every floor shown.
        mapScale = ((float) DeviceUtil.getScreenWidth() / (float) mapWidth);

        // The pin icon is decoded before either builder runs because both pass it to each
        // PinBallImageView and buildBaseShops also overlays it on the facility icons.
        shopIconBitmap = BitmapFactory.decodeResource(getResources(),
                R.drawable.map_pin_circle);
        // A non-null base list selects facility pins; PlazaInfoActivity's map button passes no
        // 'baselist', so when started from there the shop pins are built.
        if (plazaBases != null) {
            buildBaseShops();
        } else {
            buildFloorShops();
        }

    }

    void animateHide(ImageView animeView) {
        // Shrinks the view from full size to nothing around its bottom centre (pivot x 0.5, y 1.0
        // of its own size) over 200 ms; setFillAfter keeps the zero scale, so the view stays
        // hidden once the animation ends.
        ScaleAnimation ani = new ScaleAnimation(1.0f, 0.0f, 1.0f, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                1.0f);
        ani.setDuration(200);
        ani.setFillAfter(true);
        animeView.startAnimation(ani);
        ClickableOffAnimationListener listener = new ClickableOffAnimationListener(
                this, animeView);
        ani.setAnimationListener(listener);
    }

    private void initData() {
        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
        locator = new CityLocator(this);
        locator.setListener(this);
        locator.start();
        // With no orientation sensor the compass arrow is hidden but still takes its space
        // (INVISIBLE, not GONE).
        if (locator.getSensor() == null) {
            compassArrow.setVisibility(View.INVISIBLE);
        }
        floorBitmaps = new HashMap<>();
        // get information from intent
        Intent intent = getIntent();
        plazaName = intent.getStringExtra("plazaName");
        // The 'maps' extra must be present and contain an entry at currentFloorIndex, or the get
        // below throws.
        plazaMaps = (List<PlazaMap>) intent.getSerializableExtra("maps");
        plazaBases = (List<PlazaBase>) intent.getSerializableExtra("baselist");
        // Defaults to -1 when absent; buildBaseShops reads it only when a base list was passed.
        baseIndex = intent.getIntExtra("baseIndex", -1);
        currentFloorIndex = intent.getIntExtra("currentFloorIndex", 0);
        LogUtil.error("received floor:" + currentFloorIndex);
        currentFloor = plazaMaps.get(currentFloorIndex);
        // Treats northOffset as radians and converts with 3.14 standing for pi: an offset of 1.57
        // turns the compass image by 90 degrees.
        compassImage
                .setRotation((currentFloor.northOffset / 3.14f) * 180);
        floorCount = plazaMaps.size();
        floorNameView.setText(currentFloor.name);

        // Releases any attacher from an earlier load before the floor images are requested again.
        if (photoViewAttacher != null) {
            photoViewAttacher.cleanup();
            photoViewAttacher = null;
        }
        /**
         * Loading dialog to indicate user to wait
         */
        loadingDialog = DialogUtils.createProgressDialog(this,
                new FinishActivityClickListener(this));
        // The progress maximum equals the floor count, which matches the one request per floor
        // made below.
        loadingDialog.setMax(plazaMaps.size());
        loadingDialog.show();

        // Start time of the batch of image requests, taken just before they are issued.
        loadStartTime = System.currentTimeMillis();
        // load maps of this plaza
        for (int i = 0; i < plazaMaps.size(); i++) {
            // Requests are asynchronous and may finish in any order, so each listener gets i to
            // tie its result to a floor; imageOptions caches the images in memory and on disk.
            ImageLoader.getInstance().loadImage(plazaMaps.get(i).pic, imageOptions,
                    new FloorImageLoadListener(this, i));
        }
    }

    private void bindClickListeners() {
        // The back-arrow view uses the base class's shared default listener, while the two floor
        // buttons route to onClick.
        zoomInButton.setOnClickListener(defaultClickListener);
        previousFloorButton.setOnClickListener(this);
        nextFloorButton.setOnClickListener(this);
    }

    private void switchFloor() {
        // Removes the empty-floor hint that an earlier floor may have added, before the next floor
        // is built.
        if (emptyHintView != null) {
            rootLayout.removeView(emptyHintView);
        }
        // Needs coverFlow to have been set by initCoverFlow; the selection listener stays cleared
        // while pins are rebuilt, and initCoverFlow attaches it again when the new list is not
        // empty.
        coverFlow.setOnItemSelectedListener(null);
        currentFloor = plazaMaps.get(currentFloorIndex);
        floorName = currentFloor.name;
        // The image for this floor must already be in floorBitmaps; a floor whose image has not
        // arrived yields null here, and showFloorBitmap then fails on getWidth.
        floorBitmap = floorBitmaps.get(currentFloorIndex);

        floorNameView.setText(floorName);
        loadingDialog.show();
        showFloorBitmap(floorBitmap);
    }

    private void buildFloorShops() {
        Message msg = new Message();
        // Reads the map entry's shops list, so that list must be filled; PlazaInfoActivity fills
        // it in linkShopsToFloorsAndCats.
        currentFloorShops = plazaMaps.get(currentFloorIndex).shops;
        LogUtil.error("currentFloorShops.size():" + currentFloorShops.size());
        brandBitmaps = new ArrayList<BrandBitmap>();
        for (PlazaShop shop : currentFloorShops) {
            try {
                // Each pin view starts hidden; only its data and position are prepared here.
                PinBallImageView ivPinBall = new PinBallImageView(
                        PlazaFloorActivity.this, shopIconBitmap);
                ivPinBall.setVisibility(View.INVISIBLE);
                double posXStr = Double.parseDouble(shop.pos[0]);
                double posYStr = Double.parseDouble(shop.pos[1]);
                // Positions are percentages of the map size: on a 2000 x 1500 map, pos of 25 and
                // 40 gives pixel (500, 600), truncated toward zero.
                int posx = (int) ((mapWidth * posXStr) / 100);
                int posy = (int) ((mapHeight * posYStr) / 100);
                BrandBitmap brandBitmap = new BrandBitmap();
                brandBitmap.setPlazaBase(false);
                brandBitmap.setBrandName(shop.brandName);
                brandBitmap.setIvPinBall(ivPinBall);
                brandBitmap.setCatName(shop.catName);
                brandBitmap.setBrandUrl(shop.sLogo);
                brandBitmap.setShopId(shop.id);
                brandBitmap.setPos(new int[] { posx, posy });
                brandBitmaps.add(brandBitmap);
            } catch (Exception e) {
                System.out.println("异常被哥捕获了");
                e.printStackTrace();
            }
        }
        LogUtil.error("BitmapList.size():" + brandBitmaps.size());
        // Sent even when every shop was skipped, so the handler also runs for an empty floor.
        msg.what = 0;
        loadHandler.sendMessage(msg);
    }

    private void buildBaseShops() {
        // Six facility icons; their order decides which icon a given baseIndex picks.
        Integer[] baseRes = { R.drawable.pin_normal_base_esc,
                R.drawable.pin_normal_base_vertical, R.drawable.pin_normal_base_stairs,
                R.drawable.pin_normal_base_cash, R.drawable.pin_normal_base_cushion,
                R.drawable.pin_normal_base_baby };
        List<Bitmap> originalBitmaps = new ArrayList<>();
        List<Bitmap> baseBitmaps = new ArrayList<>();
        for (int i = 0; i < baseRes.length; i++) {
            Bitmap original = BitmapFactory.decodeResource(getResources(),
                    baseRes[i]);
            originalBitmaps.add(original);
            // Each icon is also combined with the pin icon through BitmapUtils.overlay.
            baseBitmaps.add(BitmapUtils
                    .overlay(original, shopIconBitmap));
        }
        brandBitmaps = new ArrayList<BrandBitmap>();
        for (int i = 0; i < plazaBases.size(); i++) {
            try {
                PlazaBase base = plazaBases.get(i);
                // Only bases whose floor number equals the current floor's number become pins.
                if (base.floor == currentFloor.floor) {
                    PinBallImageView ivPinBall = new PinBallImageView(
                            PlazaFloorActivity.this, shopIconBitmap);
                    // baseIndex picks the same icon for every base pin; a value outside 0 to 5,
                    // such as the -1 default, throws here and the catch below skips that base.
                    ivPinBall.setImageBitmap(originalBitmaps.get(baseIndex));
                    ivPinBall.setVisibility(View.INVISIBLE);
                    BrandBitmap brandBitmap = new BrandBitmap();
                    brandBitmap.setIvPinBall(ivPinBall);
                    brandBitmap.setPlazaBase(true);
                    // The label also depends only on baseIndex, so all pins from one call share
                    // one name; an index with no case leaves the name unset.
                    switch (baseIndex) {
                    case 0:
                        brandBitmap.setBrandName("洗手间");
                        break;
                    case 1:
                        brandBitmap.setBrandName("直梯");
                        break;
                    case 2:
                        brandBitmap.setBrandName("扶梯");
                        break;
                    case 3:
                        brandBitmap.setBrandName("取款机");
                        break;
                    case 4:
                        brandBitmap.setBrandName("休息室");
                        break;
                    case 5:
                        brandBitmap.setBrandName("母婴室");
                        break;
                    default:
                        break;
                    }
                    brandBitmap
                            .setCircleShopBitmap(originalBitmaps.get(baseIndex));
                    // Same percentage-to-pixel conversion as buildFloorShops.
                    double posXStr = Double.parseDouble(base.pos[0]);
                    double posYStr = Double.parseDouble(base.pos[1]);
                    int posx = (int) ((mapWidth * posXStr) / 100);
                    int posy = (int) ((mapHeight * posYStr) / 100);
                    brandBitmap.setPos(new int[] { posx, posy });
                    brandBitmaps.add(brandBitmap);
                }
            } catch (Exception e) {
                System.out.println("异常被哥捕获了");
                e.printStackTrace();
            }
        }
        Message msg = new Message();
        LogUtil.error("BASE_RECEIVED");
        // what = 1 tells loadHandler the pins are facility bases rather than shops.
        msg.what = 1;
        loadHandler.sendMessage(msg);
    }

    @Override
    public void onRotate(float rotation) {
        // The locator's value goes straight to View.setRotation, which takes degrees.
        compassArrow.setRotation(rotation);
    }

    protected void initCoverFlow() {
        coverFlow = (FancyCoverFlow) findViewById(R.id.cover_flow);
        coverFlowCaption = (TextView) findViewById(R.id.caption_textView);
        // A null or empty pin list hides the cover flow and caption and adds a hint text at the
        // bottom centre, 10 dp above the edge; switchFloor removes that hint on the next floor
        // change.
        if (brandBitmaps == null || brandBitmaps.size() <= 0) {
            coverFlow.setVisibility(View.INVISIBLE);
            coverFlowCaption.setVisibility(View.INVISIBLE);
            emptyHintView = new TextView(PlazaFloorActivity.this);
            emptyHintView.setText("没有对应的坐标信息!");
            emptyHintView.setTextSize(16);
            emptyHintView.setTextColor(Color.WHITE);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.bottomMargin = AppUtils.dpToPx(10);
            rootLayout.addView(emptyHintView, layoutParams);
        } else {
            // A hint from an earlier empty floor is only hidden here, not removed.
            if (emptyHintView != null) {
                emptyHintView.setVisibility(View.INVISIBLE);
            }
            coverFlow.setVisibility(View.VISIBLE);
            coverFlowCaption.setVisibility(View.VISIBLE);
            BrandCoverFlowAdapter adapter = new BrandCoverFlowAdapter(
                    brandBitmaps);
            coverFlow.setAdapter(adapter);
            // Reattaches the selection listener that switchFloor cleared.
            coverFlow.setOnItemSelectedListener(spinnerListener);

            coverFlow.setSelection(1073741823, true);
            // Negative spacing makes neighbouring items overlap by a third of 65 dp: if dpToPx(65)
            // returns 195, the spacing is -65 px.
            coverFlow.setSpacing(-AppUtils.dpToPx(65) / 3);
        }
    }

    public void saveMapToAlbum() {
        Bitmap mapLogo = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.coldman_logo);
        // The output copies the floor image's width, height and config, so the saved picture
        // matches the map size.
        Bitmap bitmap = Bitmap.createBitmap(floorBitmap.getWidth(),
                floorBitmap.getHeight(), floorBitmap.getConfig());
        Canvas canvas = new Canvas(bitmap);
        // 在 0，0坐标开始画入bg1
        canvas.drawBitmap(mapLogo, 0, 0, null);

        // 在 0，0坐标开始画入bg2
        canvas.drawBitmap(mapLogo, null, new Rect(0, 0, floorBitmap.getWidth(),
                floorBitmap.getHeight()), null);

        Paint p = new Paint();

        // Grey at alpha 85 of 255, about one third opaque, drawn as 200 px text.
        p.setColor(Color.argb(85, 136, 136, 136));
        p.setTextSize(200);
        // Text starts a quarter of the way across, with baselines at one and two thirds of the
        // height: on a 1200 x 900 map that is x 300, y 300 and y 600.
        canvas.drawText("Soda", floorBitmap.getWidth() / 4,
                floorBitmap.getHeight() / 3, p);
        canvas.drawText("Map", floorBitmap.getWidth() / 4,
                floorBitmap.getHeight() * 2 / 3, p);

        // 在 0，0坐标开始画入大图层
        canvas.drawBitmap(floorBitmap, 0, 0, null);

        // saveMapToAlbum itself stores nothing; the composed bitmap goes to the positive button's
        // listener, and the negative button gets its own listener.
        AlertDialog.Builder builder = new AlertDialog.Builder(
                PlazaFloorActivity.this);
        builder.setNegativeButton("取消", new DismissDialogListener2(this));
        builder.setPositiveButton("确定", new SaveImageClickListener(this, bitmap));
        builder.setTitle("提示");
        builder.setMessage("您确定要保存地图到相册吗");
        builder.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_previous:
            // Stepping past either end clamps the index, so pressing at the first or last floor
            // reloads that same floor through switchFloor.
            currentFloorIndex--;
            if (currentFloorIndex < 0) {
                currentFloorIndex = 0;
            }
            break;
        case R.id.iv_next:
            currentFloorIndex++;
            if (currentFloorIndex == plazaMaps.size()) {
                currentFloorIndex = plazaMaps.size() - 1;
            }
            break;
        // Saving returns early so it does not trigger a floor switch.
        case R.id.iv_save_floor:
            saveMapToAlbum();
            return;
        }
        switchFloor();

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the orientation updates started in initData. They are started again in
        // onRestart when the activity comes back.
        locator.stop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resumes the orientation updates that onStop paused.
        locator.start();
    }
}
