/*
 * Robolectric check of the detail screen. The activity is launched with a bundle naming "西湖". The
 * test checks the title text, then checks that the share icon starts a system chooser wrapping an
 * ACTION_SEND intent whose subject is the name and whose text is the name plus a space and a fixed
 * URL. Finally it checks that, with no login stored, the collect icon shows the login prompt.
 */
package com.zalvidor.android.hangzhouminsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zalvidor.android.hangzhouminsu.activities.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class DetailActivityTest {

    @Test
    public void detailShowsTitleSharesAndAsksLoginToCollect() {
        Bundle bundle = new Bundle();
        bundle.putString("SampleInfoName", "西湖");
        // The activity reads the name from a Bundle stored under the extra key "Bundle".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("Bundle", bundle);
        DetailActivity activity = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();

        TextView title = (TextView) activity.findViewById(R.id.base_title_tv);
        // The title is the name with "详情页" appended.
        assertEquals("西湖详情页", title.getText().toString());

        activity.findViewById(R.id.share_iv).performClick();
        // Takes the most recent started intent off the shadow's queue.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("西湖", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("西湖 http://www.baidu.com", share.getStringExtra(Intent.EXTRA_TEXT));

        activity.findViewById(R.id.collect_iv).performClick();
        // The latest alert dialog is the one the collect click just showed.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("请先登录", shadowOf(dialog).getMessage().toString());
    }
}
