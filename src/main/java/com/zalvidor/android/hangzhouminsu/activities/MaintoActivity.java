/*
 * BaseActivity subclass titled "登陆" (log in); its constructor, initViews and onCreate add nothing
 * beyond calling the base class.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;

import com.zalvidor.appbase.ui.activities.BaseActivity;

public class MaintoActivity extends BaseActivity{
	public MaintoActivity() {
    }

    @Override
    public String getTitleText() {
        return "登陆";
    }
    
    @Override
    public void initViews(Bundle savedInstanceState) {
    	super.initViews(savedInstanceState);
    	
    }
    
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
