/*
 * Drives the "my" tab: a profile header image, login and register buttons, and a right title-bar
 * action that opens the record pager. Tapping the header opens a bottom dialog that starts either
 * the camera or the album through ImageUtils. The resulting photo comes back through the fragment
 * refresher, keyed by the Bundle's "RequestCode". Codes 1 and 4 send the image on to cropping, and
 * code 3 displays and saves the cropped result, so a new picture takes either the 1→3 or the 4→3
 * path.
 */
package com.zalvidor.android.hangzhouminsu.fragments;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.activities.MaintoActivity;
import com.zalvidor.android.hangzhouminsu.activities.PagerTabActivity;
import com.zalvidor.android.hangzhouminsu.activities.RegistActivity;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.fragments.BaseFragment;
import com.zalvidor.appbase.utils.ImageUtils;

import java.io.File;

public class TabItemFragmentC extends TabItemFragment implements View.OnClickListener {

	/**
	 * Static so the camera Uri stored on click still exists when request code 1 arrives later,
	 * even if a different fragment instance handles it.
	 */
	private static Uri photoUri;
	private ImageView headIV;
	/**
	 * Holds the file written for the last cropped portrait; it is shared by every instance of this
	 * class.
	 */
	private static File imageFile;
	private Dialog photoDialog;
	
	@Override
	public String getTitleText() {
		return "我的";
	}

	@Override
	public void initActionBar() {
		super.initActionBar();
		leftTV.setText("占位");
		// INVISIBLE rather than GONE keeps the placeholder's width in the bar, so the middle title
		// stays where it would be with a left item.
		leftTV.setVisibility(View.INVISIBLE);
		middleTV.setText(getTitleText());
		rightTV.setText("记录");
		rightTV.setOnClickListener(this);
		
	}

	@Override
	public int getContextViewId() {
		return R.layout.mem_logview;
	}

	@Override
	public void initViews(Bundle savedInstanceState) {
		super.initViews(savedInstanceState);
		headIV = (ImageView) findViewById(R.id.profiles_header_iv);
		headIV.setOnClickListener(this);
		
		// The chooser dialog is built once here and reused; onClick only shows or cancels it, so
		// initViews must run before any click.
		View dialogView = LayoutInflater.from(baseActivity).inflate(R.layout.layout_dialog_photochoose, null);
		dialogView.findViewById(R.id.camera_btn).setOnClickListener(this);
		dialogView.findViewById(R.id.album_btn).setOnClickListener(this);
		dialogView.findViewById(R.id.cancel_btn).setOnClickListener(this);
		photoDialog = UIHelper.createBottomDialog(baseActivity, dialogView);
		findViewById(R.id.login_btn).setOnClickListener(this);
		findViewById(R.id.regist_btn).setOnClickListener(this);
	}
	
	@Override
	public void initData(Bundle savedInstanceState) {
		super.initData(savedInstanceState);
		setFragmentRefresher(new BaseFragment.onFragmentRefresher() {
			
			@Override
			public void onFragmentRefresh(Bundle args, Object var) {
				switch (args.getInt("RequestCode")) {
				case 1: // 拍照返回,裁剪照片
					ImageUtils.cropPhoto(baseActivity, photoUri);
					break;
				case 3: // 裁剪完成,显示并保存头像
					Bitmap bitmap = (Bitmap) var;
					headIV.setImageBitmap(bitmap);
					// Saves a mutable ARGB_8888 copy, so the bitmap already set on headIV is never
					// the object passed to saveImage.
					Bitmap savebitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
					imageFile = ImageUtils.saveImage("portrait", savebitmap, 100);
					break;
				case 4: // 相册选图返回,裁剪照片
					ImageUtils.cropPhoto(baseActivity, (Uri) var);
					break;
				default:
					break;
				}
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.profiles_header_iv:
			photoDialog.show();
			break;
		case R.id.login_btn:
			UIHelper.startActivity(baseActivity, MaintoActivity.class);
			break;
		case R.id.regist_btn:
			UIHelper.startActivity(baseActivity, RegistActivity.class);
			break;
		case R.id.right_tv:
			UIHelper.startActivity(baseActivity, PagerTabActivity.class);
			break;
		case R.id.camera_btn:
			photoDialog.cancel();
			// The returned Uri is kept for request code 1; the album path needs none because code
			// 4 carries its Uri in var.
			photoUri = ImageUtils.takePhoto(baseActivity);
			break;
		case R.id.album_btn:
			photoDialog.cancel();
			ImageUtils.chosePhoto(baseActivity);
			break;
		case R.id.cancel_btn:
			photoDialog.cancel();
			break;
		default:
			break;
		}
	}
	
}
