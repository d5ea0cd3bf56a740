/*
 * Detail screen for one named item: onCreate reads the item name from the launching intent,
 * getTitleText and the share action build on that name, and initActionBar installs share and
 * collect buttons whose clicks all come to onClick.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.ui.activities.BaseActivity;
import com.zalvidor.appbase.umeng.ShareUtils;
import com.zalvidor.appbase.utils.DialogUtil;
import com.zalvidor.appbase.utils.SPUtils;

public class DetailActivity extends BaseActivity implements View.OnClickListener {

	private String sampleInfoName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The launcher must put a "Bundle" extra holding "SampleInfoName", since getBundleExtra
		// returns null without it and this line then throws; it runs before super.onCreate so the
		// name is already set if the base creation path asks for the title.
		sampleInfoName = getIntent().getBundleExtra("Bundle").getString("SampleInfoName");

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		super.init(savedInstanceState);
	}

	@Override
	public String getTitleText() {
		// A missing name still yields a title, because string concatenation turns null into "null"
		// followed by the suffix.
		return sampleInfoName + "详情页";
	}

	@Override
	public int getContextViewId() {
		return super.getContextViewId();
	}

	@Override
	public void initActionBar() {
		super.initActionBar();

		View view = LayoutInflater.from(this).inflate(R.layout.layout_custom_ab_rightbtns, null);
		resetActionBarView(2, view);

		view.findViewById(R.id.share_iv).setOnClickListener(this);
		view.findViewById(R.id.collect_iv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.collect_iv:
			// Collecting needs a logged-in user: otherwise the login dialog opens and the click
			// ends here.
			if (!SPUtils.isLogin(this)) {
				DialogUtil.showLoginDialog(this);
				return;
			}
			break;
		case R.id.share_iv:
			// The item name serves as both the share title and the share text.
			ShareUtils.showShareSDKModle(this, sampleInfoName, sampleInfoName, "", "http://www.baidu.com");
			break;
		}
	}
}
