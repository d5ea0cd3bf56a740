/*
 * Binds SampleInfo items to list rows, loading each item's thumbnail from the configured image
 * host and showing its name. Row views come from BasicAdapter's helpers. The same thumbnail and
 * name are written into two image and text pairs in each row.
 */
package com.zalvidor.android.hangzhouminsu.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.android.hangzhouminsu.R;
import com.zalvidor.android.hangzhouminsu.beans.SampleInfo;
import com.zalvidor.appbase.BaseConfig;
import com.zalvidor.appbase.ui.adapters.BasicAdapter;
import com.zalvidor.appbase.utils.ImageUtils;

public class SampleInfoListAdapter extends BasicAdapter<SampleInfo> {
    protected ImageUtils imageUtils = new ImageUtils(R.mipmap.pic_default);

    public SampleInfoListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is reassigned so the lookups below and the return value all use the view the
        // helper hands back.
        convertView = getConvertView(convertView, parent, R.layout.item_listview_sample);

        ImageView iv = (ImageView) getViewById(convertView, R.id.list_item_iv);
        TextView tv = (TextView) getViewById(convertView, R.id.list_item_tv);
        ImageView iv2 = (ImageView) getViewById(convertView, R.id.list_item_iv2);
        TextView tv2 = (TextView) getViewById(convertView, R.id.list_item_tv2);

        SampleInfo sampleInfo = getItem(position);
        // The image URL is plain concatenation of the host prefix and the item's relative path, so
        // the host value must carry any separating slash.
        imageUtils.displayImage(BaseConfig.getImgHost() + sampleInfo.getThumbImg(), iv);
        tv.setText(sampleInfo.getName());

        imageUtils.displayImage(BaseConfig.getImgHost() + sampleInfo.getThumbImg(), iv2);
        tv2.setText(sampleInfo.getName());

        return convertView;
    }
}
