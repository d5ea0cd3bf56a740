/*
 * Calls the crash handler directly with an exception and checks three effects. It expects a mailto
 * intent to the configured recipient array, with the subject and body built from the exception's
 * toString, and a toast with the same text. It also expects the current process to be killed,
 * which ShadowProcess records instead of ending the JVM.
 */
package com.zalvidor.appbase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Process;

import com.zalvidor.appbase.commons.CrashHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {

    @Test
    public void uncaughtExceptionMailsReportToastsAndKillsProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // Matches Throwable.toString(): the class name, a colon and a space, then the message.
        String error = "java.lang.IllegalStateException: 坏了";

        CrashHandler.getInstance(app).uncaughtException(Thread.currentThread(), new IllegalStateException("坏了"));

        Intent mail = shadowOf(app).getNextStartedActivity();
        assertEquals("mailto:", mail.getDataString());
        assertArrayEquals(app.getResources().getStringArray(R.array.emaliTo), mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("程序异常：" + error, mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains(error));
        assertEquals("程序出错啦，" + error, ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
