/*
 * Detail list screen with a transparent header, titled "详情" (details). After super.initViews has
 * set up headerViewContainer, listView and headerHeight, it adds an empty spacer exactly
 * headerHeight tall and appends a dark-gray placeholder footer to the list.
 */
package com.zalvidor.android.hangzhouminsu.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.appbase.ui.activities.BaseTransHeaderActivity;

public class DetailTransActivity extends BaseTransHeaderActivity {

    @Override
    public String getTitleText() {
        return "详情";
    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, headerHeight);
        View view = new View(this);
        view.setLayoutParams(lp);
        headerViewContainer.addView(view);

        // Inflated against listView with attachToRoot false so its layout params suit the list,
        // while addFooterView does the attaching.
        View footView = LayoutInflater.from(this).inflate(R.layout.layout_translation_placeholder, listView, false);
        footView.setBackgroundColor(getResources().getColor(R.color.common_text_dark_gray));
        listView.addFooterView(footView);
    }


}
