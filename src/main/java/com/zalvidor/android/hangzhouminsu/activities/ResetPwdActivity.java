/*
 * Password-recovery screen titled "找回密码", reusing BaseGuardActivity's form. Once super.initViews
 * has created the views, it hides the password field and the reset link, sets the submit label to
 * "确认提交" (confirm and submit) and passes null for all four sides so the phone field shows no
 * compound drawables.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.appbase.ui.activities.BaseGuardActivity;

public class ResetPwdActivity extends BaseGuardActivity {
    
    @Override
    public String getTitleText() {
        return "找回密码";
    }
    public ResetPwdActivity() {
    }
    

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        passwordET.setVisibility(View.GONE);
        resetpwdTV.setVisibility(View.GONE);

        submitBTN.setText("确认提交");
        phoneET.setCompoundDrawables(null, null, null, null);
    }


    @Override
    public void onClick(View v) {
    }
}
