/*
 * Provides a phone-and-password form. initViews binds the two inputs, the reset-password text and
 * the submit button, and sends clicks on the last two to this activity's own onClick, which each
 * subclass implements.
 */
package com.zalvidor.appbase.ui.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.zalvidor.appbase.R;

/**
 * 手机号/密码表单的Activity,点击由子类的onClick处理
 */
public abstract class BaseGuardActivity extends BaseAppCompatActivity implements View.OnClickListener {

    /**
     * These are filled in initViews, so they are null before that hook runs.
     */
    protected EditText phoneET;
    protected EditText passwordET;
    protected TextView resetpwdTV;
    protected Button submitBTN;

    @Override
    public int getContextViewId() {
        return R.layout.base_activity_guard;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        phoneET = (EditText) findViewById(R.id.base_phone_et);
        passwordET = (EditText) findViewById(R.id.base_password_et);
        resetpwdTV = (TextView) findViewById(R.id.base_resetpwd_tv);
        submitBTN = (Button) findViewById(R.id.base_submit_btn);
        resetpwdTV.setOnClickListener(this);
        submitBTN.setOnClickListener(this);
    }
}
