/*
 * Registration screen on the shared BaseGuardActivity form. After super.initViews has created the
 * views, it hides the password field and the reset-password link, labels the submit button "立即注册"
 * (register now) and removes all compound drawables from the phone field.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;
import android.view.View;

import com.zalvidor.appbase.ui.activities.BaseGuardActivity;

public class RegistActivity extends BaseGuardActivity {

    @Override
    public String getTitleText() {
        return "注册";
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        passwordET.setVisibility(View.GONE);
        resetpwdTV.setVisibility(View.GONE);

        submitBTN.setText("立即注册");
        phoneET.setCompoundDrawables(null, null, null, null);
    }

    @Override
    public void onClick(View v) {
    }
}
