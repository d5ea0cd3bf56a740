/*
 * Robolectric walk-through of the profile tab. TabItemFragmentC is mounted in RootTabActivity, the
 * title "我的" is checked, and the test checks that three controls open their screens. It then
 * drives the avatar flow: a head tap shows a dialog. Camera starts capture with code 1 and a
 * content output Uri, and a successful result starts crop with code 3 on that Uri. Album starts a
 * pick with code 4, and the picked Uri is cropped too. A crop result carrying a bitmap becomes the
 * head image and is saved as portrait.jpg under BaseConfig.IMAGEPATH. The helpers pop started
 * intents from a queue, so they must be called in the order the intents start.
 */
package com.zalvidor.android.hangzhouminsu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalvidor.android.hangzhouminsu.activities.MaintoActivity;
import com.zalvidor.android.hangzhouminsu.activities.PagerTabActivity;
import com.zalvidor.android.hangzhouminsu.activities.RegistActivity;
import com.zalvidor.android.hangzhouminsu.activities.RootTabActivity;
import com.zalvidor.android.hangzhouminsu.fragments.TabItemFragmentC;
import com.zalvidor.appbase.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * The shadow of the test's activity, set before either helper runs and shared by both.
     */
    private ShadowActivity sa;

    @Test
    public void profileOpensScreensAndPhotoFlowSetsHead() {
        RootTabActivity activity = Robolectric.buildActivity(RootTabActivity.class).setup().get();
        sa = shadowOf(activity);
        TabItemFragmentC fragment = new TabItemFragmentC();
        Bundle args = new Bundle();
        // Tab index 2 is passed as the fragment argument.
        args.putInt("TabPosition", 2);
        fragment.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();

        assertEquals("我的", ((TextView) activity.findViewById(R.id.middle_tv)).getText().toString());
        assertOpens(activity.findViewById(R.id.right_tv), PagerTabActivity.class);
        View root = fragment.getView();
        assertOpens(root.findViewById(R.id.login_btn), MaintoActivity.class);
        assertOpens(root.findViewById(R.id.regist_btn), RegistActivity.class);

        ImageView head = (ImageView) root.findViewById(R.id.profiles_header_iv);
        head.performClick();
        // The latest dialog is the photo-source chooser opened by the head tap.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.camera_btn).performClick();
        // Pops the capture intent and checks its action and request code 1.
        IntentForResult camera = next(MediaStore.ACTION_IMAGE_CAPTURE, 1);
        Uri photoUri = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A content scheme, because takePhoto inserts a MediaStore row to get its output Uri.
        assertEquals("content", photoUri.getScheme());
        // The camera result carries an empty intent, so crop must use the Uri kept from before the
        // capture.
        sa.receiveResult(camera.intent, Activity.RESULT_OK, new Intent());
        // The crop request is kept so its result can be delivered after the album check.
        IntentForResult crop = next("com.android.camera.action.CROP", 3);
        assertEquals(photoUri, crop.intent.getData());

        dialog.findViewById(R.id.album_btn).performClick();
        IntentForResult album = next(Intent.ACTION_PICK, 4);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The gallery returns its choice as the result's data Uri.
        sa.receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        // The picked Uri is handed straight to crop.
        assertEquals(picked, next("com.android.camera.action.CROP", 3).intent.getData());

        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // Answers the first crop request with a bitmap under "data", matching the return-data crop
        // output.
        sa.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", bitmap));
        assertSame(bitmap, ((BitmapDrawable) head.getDrawable()).getBitmap());
        // A non-zero length shows the JPEG was actually written.
        assertTrue(new File(BaseConfig.IMAGEPATH, "portrait.jpg").length() > 0);
    }

    /**
     * Each call checks the activity started by this click, because the intent is popped from the
     * queue.
     */
    private void assertOpens(View view, Class<?> cls) {
        view.performClick();
        assertEquals(cls.getName(), sa.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Pops the next started-for-result intent and checks it against the expected action and
     * request code, such as 1 for the camera.
     */
    private IntentForResult next(String action, int requestCode) {
        IntentForResult started = sa.getNextStartedActivityForResult();
        assertEquals(action, started.intent.getAction());
        assertEquals(requestCode, started.requestCode);
        return started;
    }
}
