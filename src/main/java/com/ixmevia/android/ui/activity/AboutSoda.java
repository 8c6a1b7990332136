/*
 * Shows a six-page swipeable about screen. createContentView inflates the host layout, finds the
 * pager, the six indicator images and the back button, and reads the stored "tel" preference.
 * initPagerViews then inflates the six page layouts, wraps them in an adapter, and wires the
 * page-change, hotline and dial listeners. initPagerViews depends on guidePager and telephone, so
 * it must run after createContentView, which is the order onCreate uses. Update checks submit
 * versionCheckTask to the shared TaskExecutor.
 */
package com.ixmevia.android.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixmevia.android.R;
import com.ixmevia.android.adapter.ViewPagerAdapter;
import com.ixmevia.android.task.TaskExecutor;
import com.ixmevia.android.utils.DialogUtils;
import com.ixmevia.android.utils.PrefsUtil;

import java.util.ArrayList;

public class AboutSoda extends BaseActivity{
	ProgressDialog progressDialog = null;
	String apkName = "Soda.apk";
    private ViewPager guidePager;
    private ViewPagerAdapter pagerAdapter;
	private ArrayList<View> pageViews;
    private View page1, page2, page3, page4, page5, page6;
    private TextView dot1,dot2,dot3, dot4,dot5;
    private ImageView backButton;
    
    /**
     * 页面圆点
     * */
    ImageView pageImage1, pageImage2, pageImage3, pageImage4, pageImage5, pageImage6;
    
    /**
     * Page order in pageViews fixes the pager positions 0 to 5. The last page holds the dial,
     * hotline and version controls, so those lookups must search page6 and not the activity
     * layout.
     */
    private void initPagerViews() {
	    page1 = getLayoutInflater().inflate(R.layout.activity_about_page1, null);
	    page2 = getLayoutInflater().inflate(R.layout.activity_about_page2, null);
	    page3 = getLayoutInflater().inflate(R.layout.activity_about_page3, null);
	    page4 = getLayoutInflater().inflate(R.layout.activity_about_page4, null);
	    page5 = getLayoutInflater().inflate(R.layout.activity_about_page5, null);
	    page6 = getLayoutInflater().inflate(R.layout.activity_about_page6, null);
	    
	    pageViews = new ArrayList<View>();
	    pageViews.add(page1);
	    pageViews.add(page2);
	    pageViews.add(page3);
	    pageViews.add(page4);
	    pageViews.add(page5);
	    pageViews.add(page6);
	    pagerAdapter = new ViewPagerAdapter(pageViews);
	    		
	    // Each of the first five pages has its own dot TextView, found in that page's layout. All
	    // five are hidden right after lookup.
	    dot1 = (TextView) page1.findViewById(R.id.dot1);	
	    dot2 = (TextView) page2.findViewById(R.id.dot2);	
	    dot3 = (TextView) page3.findViewById(R.id.dot3);	
	    dot4 = (TextView) page4.findViewById(R.id.dot4);	
	    dot5 = (TextView) page5.findViewById(R.id.dot5);	
	    
	    dot1.setVisibility(View.INVISIBLE);
	    dot2.setVisibility(View.INVISIBLE);
	    dot3.setVisibility(View.INVISIBLE);
	    dot4.setVisibility(View.INVISIBLE);
	    dot5.setVisibility(View.INVISIBLE);
	    
	    dialButton = (Button)page6.findViewById(R.id.dial_button);
	    hotlineButton = (Button)page6.findViewById(R.id.btn_hotline);
	    versionText = (TextView)page6.findViewById(R.id.tv_version);
	    
        guidePager.setOnPageChangeListener(new AboutPageChangeListener(this));
        guidePager.setAdapter(pagerAdapter);
        
        hotlineButton.setOnClickListener(new AboutSodaClickListener(this));
        
        dialButton.setOnClickListener(new DialClickListener(this));
        
        // getVersionName returns an empty string when the lookup fails, so the label then shows
        // the prefix alone.
        versionText.setText("版本" + getVersionName(this));
        
        // telephone comes from the "tel" preference read in createContentView. When it is null or
        // empty the dial button is hidden, and INVISIBLE keeps its space in the layout.
        if (TextUtils.isEmpty(telephone)) {
        	dialButton.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 内容视图
     */
    @Override
    protected View createContentView() {
		// setContentView runs before the findViewById calls, so those calls search this layout.
		// The page views are not in it and are searched separately in initPagerViews.
		View view = View.inflate(this, R.layout.activity_about, null);
		this.setContentView(view);
	    guidePager = (ViewPager) findViewById(R.id.guidePages);
	    pageImage1 = (ImageView)findViewById(R.id.iv_dot1);
	    pageImage2 =(ImageView)findViewById(R.id.iv_dot2);
	    pageImage3 = (ImageView)findViewById(R.id.iv_dot3);
	    pageImage4 = (ImageView)findViewById(R.id.iv_dot4);
	    pageImage5 =(ImageView)findViewById(R.id.iv_dot5);
	    pageImage6 =(ImageView)findViewById(R.id.iv_dot6);
	    telephone = PrefsUtil.getString2(this,"tel");
	    /*
	     * 返回图标
	     * */
		backButton = (ImageView)findViewById(R.id.img_back_my_msg);
		backButton.setOnClickListener(new GoToSetUpListener(this));
	    
	    // The loading dialog is only created here, not shown.
	    loadingDialog = DialogUtils.createLoadingDialog(this, false);
	    
	    return view;
	} 
	
	/**
	 * Looks up the version by the fixed name "com.ixmevia.android", not by the running package name.
	 * It returns an empty string if that package is not installed.
	 */
	public String getVersionName(Context context) {
	    String version = "";
	    try {
	        PackageManager pm = context.getPackageManager();
	        PackageInfo pi;
	        pi = pm.getPackageInfo("com.ixmevia.android", 0);
	        version = pi.versionName;
	    } catch (PackageManager.NameNotFoundException e) {
	        Log.e("版本名称获取异常", e.getMessage());
	    }
	    return version;
	}
	/**
	 * Unlike getVersionName, this asks for the running application's own package. It returns the
	 * version name only when that is non-null and non-empty. On a null name, an empty name or any
	 * thrown exception it returns an empty string, and an exception is logged.
	 */
	public String getAppVersion() {
	    String version = "";
	    try {
	        version = getApplication().getPackageManager().getPackageInfo(
	                getApplication().getPackageName(), 0).versionName;
	        if (version != null && version.length() > 0) {
	            return version;
	        }
	    } catch (Exception e) {
	        Log.e("VersionInfo", "Exception", e);
	    }
	    return "";
	}

    /*
     * 是否显示拨号按钮	
     * */
    String telephone;


    private Button dialButton;

    private Button hotlineButton;
    /*
     * apk 版本
     * */
    private TextView versionText;
    
	/**
	 * Built with this activity when the object is constructed, before onCreate runs.
	 */
	Handler handler = new VersionCheckHandler(this);

    int pageIndex = 0;
    
    /**
     * Every call submits the same versionCheckTask instance to the shared TaskExecutor.
     */
    public void checkForUpdate() {
    	TaskExecutor.getInstance().execute(versionCheckTask);
    }

	// 在新线程中检查更新
    Runnable versionCheckTask = new AboutSodaConfigRunnable(this);

    // basic loading section
    Dialog loadingDialog;

    Dialog dialog;
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// createContentView must come first, because initPagerViews reads guidePager and
		// telephone, which it sets.
		createContentView();
		initPagerViews();
	}
    
}
