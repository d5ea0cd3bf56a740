/*
 * Bottom-tab home screen. Each tab check swaps the matching fragment into fragment_container, back
 * presses go through a double-press exit, and successful activity results become a Bundle plus an
 * optional object passed to doFragmentRefresh. mSampleBundle is created in init and must exist
 * before the first tab change writes to it.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.ui.UIHelper;
import com.zalvidor.appbase.ui.activities.BaseBottomTabActivity;

public class RootTabActivity extends BaseBottomTabActivity{

    private Bundle mSampleBundle;

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        mSampleBundle=new Bundle();
    }

    @Override
    public String getTitleText() {
        return super.getTitleText();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
    }

    @Override
    protected void onTabCheckedChanged(int tabPosition) {
        super.onTabCheckedChanged(tabPosition);

        // The same key is overwritten each time, so the bundle holds only the latest tab index.
        mSampleBundle.putInt("TabPosition", tabPosition);

        // Tabs 0 to 2 get a new fragment from getInstance on every switch, so their web pages load
        // again rather than being restored; a position outside 0 to 3 changes nothing.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tabPosition) {
            case 0:
                ft.replace(R.id.fragment_container, Tab1Fragment.getInstance());
                ft.commit();
                break;
            case 1:
                 ft.replace(R.id.fragment_container, Tab2Fragment.getInstance());
                 ft.commit();
                break;
            case 2:
                ft.replace(R.id.fragment_container, Tab3Fragment.getInstance());
                ft.commit();
                break;
            case 3:
                 ft.replace(R.id.fragment_container, Tab4Fragment.getInstance());
                 ft.commit();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Without a super call, back presses never reach the default finish path here, and leaving
        // the screen is up to UIHelper.doubleClickToExit.
        UIHelper.doubleClickToExit(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored. Code 3 also passes the "data" extra and code 4
        // the result Uri; code 1 and unknown codes pass null, and unknown codes leave the Bundle
        // empty.
        if (resultCode == Activity.RESULT_OK) {
            Bundle bundle = new Bundle();
            Object object = null;
            switch (requestCode) {
                case 1:
                    bundle.putInt("RequestCode", 1);
                    break;
                case 3:
                    bundle.putInt("RequestCode", 3);
                    object = data.getExtras().get("data");
                    break;
                case 4:
                    bundle.putInt("RequestCode", 4);
                    object = data.getData();
                    break;
                default:
                    break;
            }
            doFragmentRefresh(bundle, object);
        }
    }
}
