/*
 * Exercises the personal tab and the screens it leads to, with the server started and a login made
 * before each test. personalTab builds a main screen, selects tab 2 and waits for user info.
 * dialogButton presses a button in the latest dialog by its label. The tests cover the menu
 * targets and logout, a camera avatar that is cropped, saved and uploaded, an upload the server
 * refuses, parent details edited and passed back to the details screen, switching children on the
 * student screen, and the feedback and about screens.
 */
package com.veldebex.bus.parent.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.veldebex.bus.parent.Backend;
import com.veldebex.bus.parent.R;
import com.veldebex.common.logging.StoragePaths;
import com.veldebex.util.AccessTokenStore;
import com.veldebex.util.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import server.BusServer;

/** The personal tab and the screens it opens, logged in, against the server. */
@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    /**
     * Tests read what the server stored (images, parents, feedback) and change its students before
     * a screen reloads.
     */
    private BusServer server;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        assertTrue(Backend.logIn("13800000000", "abc123"));
    }

    private static PersonalFragment personalTab() throws Exception {
        // Each call builds a fresh MainFragmentActivity, so the second call in the avatar test
        // shows what a new screen loads from storage.
        MainFragmentActivity main = Robolectric.buildActivity(MainFragmentActivity.class).setup().get();
        MainFragmentActivity.selectTab(2);
        // The idle runs the fragment transaction that selectTab started, so the tag lookup finds
        // the fragment.
        shadowOf(Looper.getMainLooper()).idle();
        PersonalFragment personal = (PersonalFragment) main.getSupportFragmentManager().findFragmentByTag("MarketingTab2");
        Backend.waitFor("user info", () -> personal.students != null);
        return personal;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Looks first among lowerPanLay's buttons, where list dialogs place one Button per choice; the
     * loop condition also ends the search at once when the dialog has no such panel.
     */
    private static void dialogButton(String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup list = dialog.findViewById(R.id.lowerPanLay);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof Button && ((Button) list.getChildAt(i)).getText().toString().equals(label)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        // Falls back to the positive and negative buttons, then throws an AssertionError naming
        // the label, so a missing button fails the test at this point.
        for (int id : new int[] {R.id.positive_button, R.id.negative_button}) {
            Button button = dialog.findViewById(id);
            if (button != null && button.getText().toString().equals(label)) {
                button.performClick();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    @Test
    public void menuOpensEveryScreenAndLogoutAsksFirst() throws Exception {
        PersonalFragment personal = personalTab();
        Activity main = personal.getActivity();
        assertEquals("张伟", ((TextView) personal.getView().findViewById(R.id.parent_details_name)).getText().toString());
        // entries and screens are parallel arrays: the i-th menu entry must start the i-th
        // activity.
        int[] entries = {R.id.personal_coupons_layout, R.id.personal_password_layout_2, R.id.personal_person_info_layout,
            R.id.personal_student_info_layout, R.id.personal_feedback_layout, R.id.personal_about_layout};
        Class<?>[] screens = {CouponActivity.class, VipOrderActivity.class, ParentInfoActivity.class,
            StudentInfoActivity.class, FeedbackActivity.class, AboutUsActivity.class};
        for (int i = 0; i < entries.length; i++) {
            personal.getView().findViewById(entries[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        personal.getView().findViewById(R.id.personal_logout_layout).performClick();
        // Cancel leaves the session logged in; confirming clears the login and the stored access
        // token and starts the main screen again.
        dialogButton("取消");
        assertTrue(SessionManager.isLoggedIn());
        personal.getView().findViewById(R.id.personal_logout_layout).performClick();
        dialogButton("确定");
        assertFalse(SessionManager.isLoggedIn());
        assertNull(AccessTokenStore.getAccessToken(main));
        assertEquals(MainFragmentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void avatarFromTheCameraIsCroppedShownSavedAndUploaded() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is marked mounted before StoragePaths.init(), so the paths are set up with
        // external storage available.
        StoragePaths.init();
        PersonalFragment personal = personalTab();
        Activity main = personal.getActivity();
        personal.getView().findViewById(R.id.personal_header_image).performClick();
        dialogButton("拍照");
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The camera result reaches the fragment with request code 1 and no data, and the fragment
        // answers by starting the crop.
        personal.onActivityResult(1, Activity.RESULT_OK, null);
        ShadowActivity.IntentForResult crop = shadowOf(main).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());

        Bitmap picture = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        // Request code 3 carries the cropped bitmap in the data extra; the fragment shows that
        // same instance, writes person_center.jpg into the image cache and uploads it.
        personal.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", picture));
        ImageView avatar = personal.getView().findViewById(R.id.personal_header_image);
        assertSame(picture, ((BitmapDrawable) avatar.getDrawable()).getBitmap());
        File saved = new File(StoragePaths.imageCacheDir, "person_center.jpg");
        assertTrue(saved.exists());
        // The upload's answer appears as a toast that contains the stored image path.
        Backend.waitFor("upload answer", () -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().contains("/images/avatar"));
        assertEquals(3, server.images.size());

        // A second personal tab loads the avatar from the saved file, as the bitmap's source path
        // shows.
        PersonalFragment again = personalTab();
        Bitmap shown = ((BitmapDrawable) ((ImageView) again.getView().findViewById(R.id.personal_header_image)).getDrawable()).getBitmap();
        assertEquals(saved.getPath(), shadowOf(shown).getCreatedFromPath());
    }

    @Test
    public void anUploadWithoutAPictureIsRefusedByTheServer() throws Exception {
        PersonalFragment personal = personalTab();
        // The static uploadDialog is given a dialog before the task is run directly, outside the
        // avatar flow.
        PersonalFragment.uploadDialog = new android.app.ProgressDialog(personal.getActivity());
        File empty = File.createTempFile("empty", ".jpg");
        // run() is called on this thread with an empty temp file and an empty accessToken; the
        // server's refusal comes back as a toast.
        new ImageUploadTask(personal, "http://127.0.0.1:" + server.port() + "/m_api/parent/studentbusgps?accessToken=", empty.getPath()).run();
        Backend.waitFor("refusal", () -> "没有收到图片".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void parentDetailsAreEditedSavedAndReloaded() throws Exception {
        ActivityController<ParentInfoActivity> controller = Robolectric.buildActivity(ParentInfoActivity.class).setup();
        ParentInfoActivity details = controller.get();
        // Details load from the server, so the test waits for the name before reading the urgent
        // contact.
        Backend.waitFor("details", () -> text(details, R.id.parent_details_name).equals("张伟"));
        assertEquals("李娜", text(details, R.id.parent_details_urgency_name));
        click(details, R.id.title_edit_layout);
        // The edit action starts AlterParentActivity for a result, and its intent is reused to
        // build that screen.
        ShadowActivity.IntentForResult edit = shadowOf(details).getNextStartedActivityForResult();

        // Storage is mounted only now, before the edit screen saves the picked head image.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StoragePaths.init();
        AlterParentActivity alter = Robolectric.buildActivity(AlterParentActivity.class, edit.intent).setup().get();
        assertEquals("张伟", ((EditText) alter.findViewById(R.id.name_ed)).getText().toString());
        // Request code 3 with a bitmap saves setting_head_pat.jpg; a second edit screen built from
        // the same intent shows the image loaded from that file.
        alter.onActivityResult(3, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)));
        Bitmap kept = ((BitmapDrawable) ((ImageView) Robolectric.buildActivity(AlterParentActivity.class, edit.intent)
                .setup().get().findViewById(R.id.head_pat)).getDrawable()).getBitmap();
        assertEquals(new File(StoragePaths.imageCacheDir, "setting_head_pat.jpg").getPath(), shadowOf(kept).getCreatedFromPath());
        ((EditText) alter.findViewById(R.id.address_ed)).setText("");
        click(alter, R.id.submit_layout);
        // Leaving the address blank makes the submit fail with the complete-all-fields toast.
        assertEquals("请务必完善所有资料", ShadowToast.getTextOfLatestToast());
        ((EditText) alter.findViewById(R.id.name_ed)).setText("张伟强");
        ((EditText) alter.findViewById(R.id.address_ed)).setText("北京市朝阳区1号");
        ((EditText) alter.findViewById(R.id.alter_urgencyname_ed)).setText("王芳");
        ((EditText) alter.findViewById(R.id.alter_urgencytel_ed)).setText("13900000001");
        click(alter, R.id.submit_layout);
        // A full submit saves to the server and finishes with RESULT_OK; the parent record is
        // keyed by the login phone number.
        Backend.waitFor("saved", alter::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(alter).getResultCode());
        assertEquals("王芳", server.parents.get("13800000000").get("urgent_name"));

        // Passing RESULT_OK back to the details screen makes it reload from the server.
        shadowOf(details).receiveResult(edit.intent, Activity.RESULT_OK, null);
        Backend.waitFor("reloaded", () -> text(details, R.id.parent_details_name).equals("张伟强"));
        assertEquals("北京市朝阳区1号", text(details, R.id.parent_details_address));
        // Back sets result code 103 and puts the new name in the patName extra.
        details.onBackPressed();
        assertEquals(103, shadowOf(details).getResultCode());
        assertEquals("张伟强", shadowOf(details).getResultIntent().getStringExtra("patName"));
    }

    @Test
    public void studentInfoShowsTheChildAndTheLeaveScreenCloses() throws Exception {
        StudentInfoActivity info = Robolectric.buildActivity(StudentInfoActivity.class).setup().get();
        // The views show different data from what their ids say: school in tv_student_school, the
        // outward route in tv_student_name, the date range in tv_student_class and the return
        // route in tv_student_grade.
        Backend.waitFor("details", () -> text(info, R.id.tv_student_school).equals("海淀实验小学"));
        assertEquals("学院路站 至 海淀实验小学", text(info, R.id.tv_student_name));
        assertEquals("2026-09-01 至 2027-01-20", text(info, R.id.tv_student_class));
        assertEquals("海淀实验小学 至 学院路站", text(info, R.id.tv_student_grade));
        // Removing route2 from the second child's record makes the return-route view empty after
        // switching to that child by name in the dialog.
        server.students.get(1).remove("route2");
        click(info, R.id.oper_layout);
        dialogButton("张小红");
        Backend.waitFor("second child", () -> text(info, R.id.tv_student_school).equals("海淀实验中学"));
        assertEquals("", text(info, R.id.tv_student_grade));

        click(info, R.id.btn_apply_leave);
        Intent leaveIntent = shadowOf(info).getNextStartedActivity();
        // The leave screen is built from the started intent, and its oper_text action closes it.
        StudentLeaveActivity leave = Robolectric.buildActivity(StudentLeaveActivity.class, leaveIntent).setup().get();
        click(leave, R.id.oper_text);
        assertTrue(leave.isFinishing());
    }

    @Test
    public void feedbackIsSentAndEmptyTextRefused() throws Exception {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        click(feedback, R.id.btn_feedback_submit);
        // An empty text is refused with a toast.
        assertEquals("您还没有输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.edittext_feedback)).setText("希望增加晚班车");
        click(feedback, R.id.btn_feedback_submit);
        Backend.waitFor("sent", feedback::isFinishing);
        // Each stored feedback entry is an array whose index 1 holds the text.
        assertEquals("希望增加晚班车", server.feedback.get(0)[1]);

        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertEquals("关于我们", text(about, R.id.title_tv));
        click(about, R.id.back_layout);
        assertTrue(about.isFinishing());
    }
}
