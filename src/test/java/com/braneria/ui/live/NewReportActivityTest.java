/*
 * Robolectric test of the feedback path of NewReportActivity, opened by its ARouter route from a
 * signed-in main screen. The test picks a tag and confirms with no description, and expects a
 * toast while the screen stays open. It then feeds a photo back as the picker's result, types a
 * description and confirms again. The screen must finish with the thank-you toast. The helpers
 * that follow started screens and tap views come from LiveTests, whose reset in tearDown closes
 * what they opened.
 */
package com.braneria.ui.live;

import static com.braneria.ui.live.LiveTests.awaitMain;
import static com.braneria.ui.live.LiveTests.click;
import static com.braneria.ui.live.LiveTests.opened;
import static com.braneria.ui.live.LiveTests.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.braneria.R;
import com.braneria.backend.Backend;
import com.braneria.ui.live.activity.NewReportActivity;
import com.braneria.ui.main.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** Feedback with a photo through the report screen (route /app/activity/ReportActivity, signed in). */
@RunWith(RobolectricTestRunner.class)
public class NewReportActivityTest {
    /**
     * A fresh server per test, which receives the uploaded photo and the feedback.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() {
        LiveTests.reset();
    }

    /**
     * Clicks every shown tag cell whose label equals the name; a name with no match clicks
     * nothing.
     */
    private static void clickTag(Activity screen, String name) {
        // The grid is laid out first, since without a frame its cells don't exist to be found.
        View grid = LiveTests.laidOut(screen.findViewById(R.id.gv_tag));
        for (View item : LiveTests.shown(grid, R.id.rl_content)) {
            if (((TextView) item.findViewById(R.id.tv_name)).getText().toString().equals(name)) item.performClick();
        }
    }

    @Test
    public void feedbackNeedsItsReasonAndIsSentWithItsPhoto() throws Exception {
        LiveTests.signIn(backend, "13900000281");
        MainActivity main = LiveTests.main().get();
        // The route is built in the "need_login" group, and the mode extra selects feedback on the
        // report screen.
        ARouter.getInstance().build("/app/activity/ReportActivity", "need_login")
                .withInt(NewReportActivity.EXTRA_MODE, NewReportActivity.TYPE_FEEDBACK).navigation(main);
        NewReportActivity report = opened(main, NewReportActivity.class);
        assertTrue(texts(report).toString(), texts(report).contains("意见反馈"));

        clickTag(report, "我有一些新点子");
        // A tag alone isn't enough: confirming without a description only gives the toast below.
        click(report, R.id.btn_confirm);
        assertEquals("请输入其它说明原因", ShadowToast.getTextOfLatestToast());

        // A photo from the picker.
        File photo = new File(report.getCacheDir(), "idea.png");
        // The file only has to exist, so the picker's result has something to point at.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
        }
        // Lays out the image grid so its add cell is shown and click can find it.
        LiveTests.laidOut(report.findViewById(R.id.gv_images));
        click(report, R.id.ll_add);
        // The picker is the first screen started for a result after the add tap.
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        // The picker opened once: what is left is this screen's own start.
        assertEquals(NewReportActivity.class.getName(),
                shadowOf(report).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Delivers the file's URI as the picked image, as the picker would return it.
        shadowOf(report).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ((EditText) report.findViewById(R.id.et_report_info)).setText("希望能按城市筛选嘉宾");
        click(report, R.id.btn_confirm);
        // Waits for the upload and submission to finish the screen.
        awaitMain(report::isFinishing);
        assertTrue(report.isFinishing());
        assertEquals("感谢您的认真反馈，悦见将变得更好！", ShadowToast.getTextOfLatestToast());
    }
}
