/*
 * Sets up a three-page pager whose pages are all PagerTabItemFragment, told apart only by the
 * position argument.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.zalvidor.appbase.ui.fragments.BaseViewPagerFragment;

public class TabItemFragmentD extends BaseViewPagerFragment {

	@Override
	protected void init(Bundle savedInstanceState) throws Exception {
		super.init(savedInstanceState);
		titles = new String[] { "全部", "已完成", "未完成" };
		fragments = new Fragment[] { new PagerTabItemFragment(),
				new PagerTabItemFragment(), new PagerTabItemFragment() };
	}

	@Override
	protected Fragment getPagerItem(int position, Fragment fragment) {
		Bundle args = new Bundle();
		// Each page reads its index from "TabPosition"; titles and fragments are matched by the
		// same index.
		args.putInt("TabPosition", position);
		fragment.setArguments(args);
		return super.getPagerItem(position, fragment);
	}
}
