/*
 * Main navigation screen: a radio-button bar picks which of six pages fills the content frame, and
 * a separate sniffer button opens a sniffer screen. initData builds the pages in a fixed list
 * whose indices are the tab numbers. updateContent swaps the page for the static currentTab into
 * the frame and saves that index to preferences. Radio checks go through onCheckedChanged, which
 * maps button ids to indices and calls updateContent. When no city id is saved, it also opens a
 * city picker.
 */
package com.ixmevia.android.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.ixmevia.android.R;
import com.ixmevia.android.brand.BaseOverlay;
import com.ixmevia.android.login.DragTextItem;
import com.ixmevia.android.login.ListTabController;
import com.ixmevia.android.login.MyProfileFragment;
import com.ixmevia.android.login.PlazaPage;
import com.ixmevia.android.login.PostListView;
import com.ixmevia.android.login.ThirdPartyLoginView;
import com.ixmevia.android.ui.activity.MainActivity;
import com.ixmevia.android.ui.activity.MoreImagePostingActivity;
import com.ixmevia.android.ui.activity.SelectCityActivity;
import com.ixmevia.android.ui.widget.DragLayout;
import com.ixmevia.android.ui.widget.MapLinearLayout;
import com.ixmevia.android.ui.widget.MyLinearLayout;
import com.ixmevia.android.utils.AppUtils;
import com.ixmevia.android.utils.LogUtil;
import com.ixmevia.android.utils.PrefsUtil;
import com.ixmevia.android.utils.UserSession;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends com.ixmevia.android.brand.BaseFragment implements RadioGroup.OnCheckedChangeListener {

    /**
     * Static, so the selected index outlives this fragment instance, and the first updateContent
     * in a new instance shows the last tab chosen in the process.
     */
    public static int currentTab = 0;
    /**
     * SnifferClickListener saves currentTab here before switching to tab 2.
     */
    public static int previousTab = 0;

    @ViewInject(R.id.rg_group)
    private RadioGroup tabGroup;

    @ViewInject(R.id.rb_sniffer)
    private View snifferButton;

    @ViewInject(R.id.rb_home)
    private RadioButton homeRadio;

    @ViewInject(R.id.rb_list)
    private RadioButton listRadio;

    @ViewInject(R.id.rb_map)
    private RadioButton mapRadio;

    @ViewInject(R.id.rb_profile)
    private RadioButton profileRadio;

    @ViewInject(R.id.fl_content)
    private FrameLayout contentContainer;

    @ViewInject(R.id.fl_side)
    private FrameLayout sideContainer;

    @ViewInject(R.id.drag_layout)
    private DragLayout dragLayout;

    @ViewInject(R.id.myLinearLayout)
    private MyLinearLayout profileLayout;

    @ViewInject(R.id.map_linear_layout)
    private MapLinearLayout mapLayout;

    private List<BaseOverlay> tabs;

    private PostListView contentTab;
    private PlazaPage homeTab;
    private ListTabController listTab;
    private MyProfileFragment sideTab;

    private ImageView normalIcon;
    private ImageView blinkIcon;


    @Override
    protected void initData() {

        /**
         * 首次使用弹出选择城市界面
         */
        if (TextUtils.isEmpty(PrefsUtil.getString2(AppUtils.getAppContext(), "cityId"))) {
            // TextUtils.isEmpty is true for both a null and an empty cityId. The activity must be
            // a MainActivity or the casts throw, and setup below goes on without waiting for the
            // result of request 5.
            Intent intent = new Intent((MainActivity) activity, SelectCityActivity.class);
            ((MainActivity) activity).startActivityForResult(intent, 5);
        }


        // Insertion order fixes the tab numbers: 0 PlazaPage, 1 ListTabController, 2 DragTextItem,
        // 3 PostListView, 4 MyProfileFragment, 5 ThirdPartyLoginView. updateContent, selectTab,
        // onCheckedChanged and SnifferClickListener all rely on these indices.
        tabs = new ArrayList<BaseOverlay>();

        homeTab = new PlazaPage(activity, dragLayout, profileLayout, mapLayout);
        tabs.add(homeTab);

        listTab = new ListTabController(activity, dragLayout, profileLayout, mapLayout);
        tabs.add(listTab);

        tabs.add(new DragTextItem(activity, dragLayout));
        contentTab = new PostListView(activity, dragLayout, sideContainer);
        tabs.add(contentTab);

        sideTab = new MyProfileFragment(activity, dragLayout, sideContainer);
        tabs.add(sideTab);
        tabs.add(new ThirdPartyLoginView(activity, dragLayout));

        // Setting the listener does not fire it, so updateContent is called directly to show the
        // first page.
        getTabGroup().setOnCheckedChangeListener(this);
        updateContent();

        snifferButton.setOnClickListener(new SnifferClickListener(this));
    }

    /**
     * Checks the radio for index 0, 1, 3 or 4, which fires onCheckedChanged and then updateContent
     * when the check changes. Indices 2, 5 and any other value do nothing, and re-selecting the
     * tab that is already checked fires nothing.
     */
    public void selectTab(int index) {
        switch (index) {
            case 0:
                homeRadio.setChecked(true);
                break;
            case 1:
                listRadio.setChecked(true);
                break;
            case 3:
                mapRadio.setChecked(true);
                break;
            case 4:
                profileRadio.setChecked(true);
                break;
            default:
                break;
        }

    }

    @Override
    protected View createView() {
        // ViewUtils.inject fills the @ViewInject fields from this root, so initData, which uses
        // them, depends on createView having run first.
        View root = View.inflate(activity, R.layout.main_nav, null);
        ViewUtils.inject(this, root);
        normalIcon = (ImageView) root.findViewById(R.id.normal_sniffer_button);
        blinkIcon = (ImageView) root.findViewById(R.id.blink_sniffer_button);
        return root;
    }

    public ListTabController getListTab() {
        return listTab;
    }

    public void updateContent() {
        contentContainer.removeAllViews();
        // Every path calls getView on the page it shows, then release, then adds that view to the
        // emptied frame. For tab 4, the login check picks the profile page or, when signed out,
        // the third-party login page at index 5.
        BaseOverlay tab = tabs.get(currentTab);
        View view = tab.getView();
        // tab 4 is the profile tab, tab 5 the third-party login view
        if (currentTab == 4) {
            if (UserSession.isLoggedIn()) {// 判断是否登陆
                View myProfileView = tab.getView();
                tab.release();
                contentContainer.addView(myProfileView);
            } else {
                BaseOverlay tb = tabs.get(5);
                // 第三方登陆
                View view2 = tb.getView();
                tb.release();
                contentContainer.addView(view2);
            }
        } else {
            tab.release();
            contentContainer.addView(view);
        }
        // Saved as a string under "currentIndex"; the tab 4 path stores 4 even when the login page
        // was shown.
        PrefsUtil.putString(getActivity(), "currentIndex", String.valueOf(currentTab));
    }

    public RadioGroup getTabGroup() {
        return tabGroup;
    }

    public PostListView getContentTab() {
        return contentTab;
    }

    public PlazaPage getHomeTab() {
        return homeTab;
    }

    public MyProfileFragment getSideTab() {
        return sideTab;
    }


    /**
     * Shared by startBlink and stopBlink; alpha runs from 0.1 to 1.0.
     */
    AlphaAnimation blinkAnimation = new AlphaAnimation(0.1f, 1.0f);


    /**
     * 开始闪烁
     */
    public void startBlink() {
        LogUtil.error("闪烁");
        blinkIcon.setVisibility(View.VISIBLE);
        normalIcon.setVisibility(View.INVISIBLE);
        // 1000 ms per direction, with repeat count -1 (Animation.INFINITE) and REVERSE: the icon
        // fades in over one second and out over the next, a two-second cycle, until stopBlink
        // cancels it.
        blinkAnimation.setDuration(1000L);
        blinkAnimation.setRepeatCount(-1);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        blinkIcon.setAnimation(blinkAnimation);
        blinkAnimation.start();
        blinkIcon.startAnimation(blinkAnimation);
    }

    /**
     * 停止闪烁
     */
    public void stopBlink() {
        LogUtil.error("停止闪烁");
        // Swaps the icons back; a later startBlink reconfigures and restarts the same animation
        // instance.
        blinkIcon.setVisibility(View.INVISIBLE);
        normalIcon.setVisibility(View.VISIBLE);
        blinkAnimation.cancel();
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int selected) {
        LogUtil.error("onCheckedChanged");
        // Ids outside the four tab buttons leave currentTab unchanged, but updateContent still
        // reloads the current page; no radio maps to 2 or 5.
        switch (selected) {
            case R.id.rb_home:
                currentTab = 0;
                break;
            case R.id.rb_list:
                currentTab = 1;
                break;
            case R.id.rb_map:
                currentTab = 3;
                break;
            case R.id.rb_profile:
                currentTab = 4;
                break;
        }
        updateContent();
    }

    /**
     * Publish one photo: the feed offers camera (request 1) or album (request 2), and MainActivity
     * opens LabelActivity with the photo.
     */
    public void startReleaseVisitor() {
        contentTab.showPhotoSource();
    }

    /**
     * Publish up to four photos from the album (MoreImagePostingActivity; request 16 refreshes the
     * feed when a post was sent).
     */
    public void startReleasePostPictures() {
        Intent intent = new Intent(activity, MoreImagePostingActivity.class);
        AppUtils.startActivityForResultWithAnim(intent, 16);
    }

    @Override
    public void onPause(){
        super.onPause();
        com.f.a.b.b("MainScreen");
    }

    @Override
    public void onResume(){
        super.onResume();
        com.f.a.b.a("MainScreen");
    }
}
