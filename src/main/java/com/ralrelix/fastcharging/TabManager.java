/*
 * Hosts four tabs, each running its own activity: home, quick charge, saver and a process monitor
 * whose activity depends on the API level. onCreate sets tab_content_main before setupTabs so the
 * tabs are added to the host in that layout. A launching intent with flagCharger equal to 1 opens
 * the quick charge tab instead of home. After the tabs exist, onCreate calls the StartupHelper,
 * ReceiverHelper and BroadcastProcess methods in a fixed order.
 */
package com.ralrelix.fastcharging;

import android.app.TabActivity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.bth.studio.BroadcastProcess;

import unnamed.ReceiverHelper;
import unnamed.StartupHelper;

public class TabManager extends TabActivity {
	private TabHost tabHost;

	int currentTab;
	/**
	 * idTitle is a string resource id. The drawable needs explicit bounds because setCompoundDrawables
	 * draws nothing without them.
	 */
	private View createTabView(final int  idTitle, int idImageSource) {
		View view = getLayoutInflater().inflate(R.layout.tab_main, null);
		TextView tv = (TextView) view.findViewById(R.id.title);
		tv.setText(idTitle);
		Drawable top = getApplicationContext().getResources().getDrawable(
				idImageSource);
		top.setBounds(0, 0, top.getMinimumWidth(), top.getMinimumHeight());
		tv.setCompoundDrawables(null, top, null, null);

		return view;
	}

	
	/**
	 * Combines a tag, an indicator view built by createTabView and the Intent whose activity fills
	 * the tab's content.
	 */
	private TabHost.TabSpec createTabSpec(String tag, final int idTitle, int idImageSource, Intent intent){ 

		return  tabHost.newTabSpec(tag)
				.setIndicator(createTabView(idTitle, idImageSource))
				.setContent(intent);
		
	}

	/**
	 * Recorded once in setupTabs right after the tabs are added, before the flagCharger switch, so
	 * both describe the first tab.
	 */
	View currentView;

	/**
	 * Setup tabs
	 */
	private void setupTabs() {

		tabHost = getTabHost();
 
		tabHost.addTab(createTabSpec("tab_home", R.string.tab_home,R.drawable.selecter_tab_home, new Intent(this, MainActivity.class)));
		tabHost.addTab(createTabSpec("tab_mode", R.string.tab_quick,R.drawable.selecter_tab_charge, new Intent(this, QuickChargeActivity.class)));
		// Tags differ from titles here: "tab_mode" holds quick charge and "tab_quick" holds the
		// saver.
		tabHost.addTab(createTabSpec("tab_quick", R.string.tab_save,R.drawable.selecter_tab_saver, new Intent(this, SaverActivity.class)));
		// From API 22 on, the monitor tab runs TaksLv22Activity; below it runs TaskActivity, under
		// the same tag and title.
		if (Build.VERSION.SDK_INT >= 22) {

			tabHost.addTab(createTabSpec("tab_run", R.string.tab_moniter,R.drawable.selecter_tab_taks, new Intent(this,TaksLv22Activity.class)));
		} else {
			tabHost.addTab(createTabSpec("tab_run", R.string.tab_moniter,R.drawable.selecter_tab_taks, new Intent(this, TaskActivity.class)));
		}

		currentTab = getTabHost().getCurrentTab();
		currentView = getTabHost().getCurrentView();
		
		Bundle bundle = getIntent().getExtras();
		// Missing extras give 0, keeping the home tab; 1 selects index 1, the quick charge tab by
		// the order of the addTab calls.
		int flagCharger = bundle != null ? bundle.getInt("flagCharger", 0) : 0;
		if (flagCharger == 1) {
			getTabHost().setCurrentTab(1);
		}

	}

	@Override
	public void onDestroy() {

		super.onDestroy();
	}

	@Override
	public void onContentChanged() {

		super.onContentChanged();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_content_main);

		setupTabs();

		// The three access calls run in sequence on one StartupHelper, each given this activity.
		StartupHelper accessChecker = new StartupHelper(this);
		accessChecker.checkAccess(this);
		accessChecker.requestAccess(this);
		accessChecker.verifyAccess(this);
		new ReceiverHelper().register(this);
		BroadcastProcess.init(this);
		BroadcastProcess.start(this);
		BroadcastProcess.schedule(this);

	}

	@Override
	protected void onPause() {

		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Redraws the tab widget on every resume.
		getTabWidget().invalidate();

	}

}
