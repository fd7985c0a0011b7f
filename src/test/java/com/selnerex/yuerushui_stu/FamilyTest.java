/*
 * Robolectric tests drive the child-info edit screens, the family-info screen and the add and edit
 * pick-up person screens against a BackendServer, then check that server's State and the Integer
 * codes posted on the default EventBus. Before each test, setUp logs in and registers the test as
 * a subscriber, so onEvent collects posted codes into events; tearDown unregisters it. The await
 * helpers idle the main looper until a text, toast or finish appears. The view-search, dialog and
 * picker helpers reach into the dialogs and the image picker that the screens open. Reads and
 * writes of State are made while holding the State's monitor.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.click;
import static com.selnerex.yuerushui_stu.TestSupport.text;
import static com.selnerex.yuerushui_stu.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanChild;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.edit.ActivityUserInfoEdit;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityAddPatriarch;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityChildInfoEdit;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityEditPatriarch;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.State;
import org.greenrobot.eventbus.EventBus;

/** The child's info and face photo, the family info and its pick-up persons. */
@RunWith(RobolectricTestRunner.class)
public class FamilyTest {

    /**
     * Id of the child whose State record, photos and points every assertion reads.
     */
    private static final long CHILD = 7;
    /**
     * Obtained from TestSupport.server in setUp; st is its State, read through the synchronized
     * helpers below.
     */
    private BackendServer server;
    private State st;
    private Application app;
    /**
     * JUnit 4 makes a new test instance per test method, so this list starts empty in each test
     * and holds only the codes posted during that test.
     */
    private final List<Integer> events = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        st = server.state();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // Registering here lets codes posted by the screens reach onEvent; without the unregister
        // in tearDown, the default bus would keep this instance subscribed after the test ends.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onEvent(Integer type) {
        // Only posts whose event object is an Integer arrive here.
        events.add(type);
    }

    // ------------------------------------------------------------------ helpers

    private static void awaitText(Activity a, int id, String expected) {
        // If idleMainUntil gives up within 10000 ms with an AssertionError, the check is repeated
        // as assertEquals, so the failure reports the expected and the actual text.
        try {
            TestSupport.idleMainUntil(() -> expected.equals(text(a, id)), 10000);
        } catch (AssertionError e) {
            assertEquals(expected, text(a, id));
        }
    }

    /**
     * Same pattern as awaitText, but it compares against the text of the latest toast Robolectric
     * recorded.
     */
    private static void awaitToast(String expected) {
        try {
            TestSupport.idleMainUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()), 10000);
        } catch (AssertionError e) {
            assertEquals(expected, ShadowToast.getTextOfLatestToast());
        }
    }

    private static void awaitFinish(Activity a) {
        // Waits up to 10000 ms for the activity to start finishing, with no fallback assertion.
        TestSupport.idleMainUntil(a::isFinishing, 10000);
    }

    /** The view under root whose text is s. */
    private static View withText(View root, String s) {
        // Depth-first, pre-order walk that returns the first view whose whole text equals s
        // exactly, or null if no view under root matches.
        if (root instanceof TextView && s.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), s);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // Same walk, matching on type and checking root first; subclasses match too, so find(root,
        // TextView.class) can return a Button, because Button extends TextView.
        if (cls.isInstance(root)) return cls.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T v = find(((ViewGroup) root).getChildAt(i), cls);
                if (v != null) return v;
            }
        }
        return null;
    }

    private static Dialog latestDialog() {
        // Null after ShadowDialog.reset until another dialog is created.
        return ShadowDialog.getLatestDialog();
    }

    /** Runs the picker `from` opened for a result (the camera, or a tap on the gallery's first picture) and hands its result back. */
    private static void pickPicture(Activity from) {
        // Consumes the next activity `from` started for a result, and fails unless that activity
        // is ImageGridActivity.
        ShadowActivity.IntentForResult req = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), req.intent.getComponent().getClassName());
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, req.intent).setup().get();
        // If the grid is still open right after setup, the first ImageView found in its window is
        // tapped.
        if (!grid.isFinishing()) {
            View root = grid.getWindow().getDecorView();
            click(find(root, android.widget.ImageView.class));
        }
        assertTrue(grid.isFinishing());
        // The grid must be finishing before its result code and intent are handed back to `from`;
        // idling the main looper then lets `from` handle the result.
        shadowOf(from).receiveResult(req.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the face dialog's shoot button (opened by tapping `id`) and takes the picture. */
    private static void shootFace(Activity a, int id) {
        click(a, id);
        Dialog face = latestDialog();
        // Tapping `id` must show the face dialog, and tapping the shoot button must close it,
        // before the picker request is consumed.
        assertTrue(face.isShowing());
        click(face.findViewById(R.id.tvStartShoot));
        assertFalse(face.isShowing());
        pickPicture(a);
    }

    /** Picks `value` on the open option picker's wheel and confirms it. */
    private static void pickOption(String value) {
        // The cast fails unless the latest dialog is an AlertDialog.
        AlertDialog d = (AlertDialog) latestDialog();
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class);
        // The index into the displayed values is used as the wheel value, so this relies on the
        // wheel's minimum being 0; with values [a, b, c], picking "c" sets value 2.
        int i = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        // The value is the assertion message, so an option that is not offered names itself in the
        // failure.
        assertTrue(value, i >= 0);
        wheel.setValue(i);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private State.Child child() {
        // Reads take st's monitor, the same lock the test holds when it adds point entries in
        // j50_pointsLimitAnswerShown.
        synchronized (st) {
            return st.child(CHILD);
        }
    }

    /**
     * Returns the first parent whose phone matches, or null; callers dereference the result, so a
     * missing parent fails with a NullPointerException.
     */
    private State.Parent parent(String phone) {
        synchronized (st) {
            for (State.Parent p : st.parents) {
                if (phone.equals(p.parentPhone)) return p;
            }
            return null;
        }
    }

    private int points() {
        synchronized (st) {
            // Total points State holds for CHILD, compared before and after each upload.
            return st.pointsOf(CHILD);
        }
    }

    private Activity familyInfo() {
        // Opens the family-info screen with NEW_TASK and CLEAR_TOP set on the intent.
        Intent i = new Intent(app, ActivityFamilyInfo.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Activity a = Robolectric.buildActivity(ActivityFamilyInfo.class, i).setup().get();
        // Waiting for the child name makes sure the family data has reached the screen before
        // callers read the list or the status.
        awaitText(a, R.id.tv_childName, "小明");
        while (shadowOf(a).getNextStartedActivity() != null) ; // the login's start of the home screen
        return a;
    }


    @Test
    public void j49_editChildPhotoSexAndBirthday() {
        Activity a = Robolectric.buildActivity(ActivityUserInfoEdit.class, new Intent(app, ActivityUserInfoEdit.class)).setup().get();
        assertEquals("编辑信息", text(a, R.id.tv_common_header_title));
        // The birthday text appears only once the child's data has loaded, so the later name and
        // sex checks wait on it.
        awaitText(a, R.id.tv_child_age, "2016-05-20");
        assertEquals("小明", text(a, R.id.et_name));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_sex_male)).isChecked());

        // photo from the gallery
        click(a, R.id.rl_child_image);
        click(withText(latestDialog().getWindow().getDecorView(), "从相册选择"));
        pickPicture(a);
        // sex and birthday
        click(a, R.id.rb_sex_female);
        click(a, R.id.rl_age);
        AlertDialog date = (AlertDialog) latestDialog();
        // DatePicker months start at 0, so updateDate(2015, 0, 9) is 9 January 2015, shown as
        // 2015-01-09.
        find(date.getWindow().getDecorView(), DatePicker.class).updateDate(2015, 0, 9);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2015-01-09", text(a, R.id.tv_child_age));
        type(a, R.id.et_name, "大明");
        // Taken before submitting, so the assertNotEquals below proves the submit stored a new
        // photo URL.
        String oldPhoto = child().photoUrl;

        click(a, R.id.btn_finish);
        awaitFinish(a);
        State.Child c = child();
        assertEquals("女", c.sex);
        assertEquals("2015-01-09", c.birthday);
        assertNotEquals(oldPhoto, c.photoUrl);
        assertEquals("小明", c.childrenName); // the name is never sent
        assertTrue(events.contains(8));
    }

    @Test
    public void j49_j68_sexAndBirthdayRequired() {
        Activity a = Robolectric.buildActivity(ActivityUserInfoEdit.class, new Intent(app, ActivityUserInfoEdit.class)).setup().get();
        awaitText(a, R.id.tv_child_age, "2016-05-20");
        ((RadioGroup) a.findViewById(R.id.radiogroup_sex)).clearCheck();
        click(a, R.id.btn_finish);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(a, R.id.rb_sex_male);
        ((TextView) a.findViewById(R.id.tv_child_age)).setText("");
        click(a, R.id.btn_finish);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        // Neither failed check closes the screen.
        assertFalse(a.isFinishing());
    }


    @Test
    public void j50_familyInfoAndFacePhotoUnderReview() {
        Activity a = familyInfo();
        assertEquals("家庭信息", text(a, R.id.tv_common_header_title));
        // On this screen tv_child_age shows the face photo's review status, not a date.
        assertEquals("已通过", text(a, R.id.tv_child_age));
        RecyclerView list = a.findViewById(R.id.recycler_child_patriarch);
        // The seeded family has two pick-up persons; j51 expects this to grow to three.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_default_patriarch).getVisibility());
        int before = points();
        String oldFace = child().faceUrl;

        shootFace(a, R.id.image_child);
        TestSupport.idleMainUntil(() -> latestDialog() instanceof unnamed.IntegralDialog, 10000);
        Dialog points = latestDialog();
        // The points dialog's first TextView holds the photo-points string followed by the 5
        // points earned.
        assertEquals(app.getString(R.string.str_integrals_photo) + 5, ((TextView) find(points.getWindow().getDecorView(), TextView.class)).getText().toString());
        // After idling 1000 ms the points dialog must have closed by itself.
        TestSupport.idleFor(1000);
        assertFalse(points.isShowing());
        assertEquals(before + 5, points());
        assertNotEquals(oldFace, child().faceUrl);
        // Status code 2 matches the "审核中" text the screen shows next.
        assertEquals(2, child().statusCode);
        awaitText(a, R.id.tv_child_age, "审核中");

        // a photo under review can't be replaced
        ShadowDialog.reset();
        click(a, R.id.image_child);
        assertEquals("正在审核，请耐心等待", ShadowToast.getTextOfLatestToast());
        assertNull(latestDialog());
    }

    @Test
    public void j50_pointsLimitAnswerShown() {
        // Two type-4 entries of 5 points each, dated now, are seeded, so the next face upload hits
        // the daily limit and earns nothing.
        synchronized (st) { // two face photos already earned points today
            for (int i = 0; i < 2; i++) {
                State.PointEntry e = new State.PointEntry();
                e.childrenId = CHILD;
                e.type = 4;
                e.points = 5;
                e.createDate = st.now();
                st.points.add(e);
            }
        }
        int before = points();
        Activity a = familyInfo();
        shootFace(a, R.id.image_child);
        awaitToast("今日上传面部照片积分已达上限");
        assertEquals(before, points());
        // The points are refused, but the face photo is still stored and put under review.
        assertEquals(2, child().statusCode); // the photo itself was taken
    }


    @Test
    public void j51_addPickUpPerson() {
        Activity family = familyInfo();
        click(family, R.id.tv_add);
        // The add button starts ActivityAddPatriarch, which followNext builds from family's next
        // started intent.
        Activity a = TestSupport.followNext(family);
        assertTrue(a instanceof ActivityAddPatriarch);
        assertEquals("添加接送人", text(a, R.id.tv_common_header_title));

        click(a, R.id.rl_child_relationship);
        // The relationship picker appears only after the main looper runs, so the test waits for a
        // showing AlertDialog.
        TestSupport.idleMainUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing(), 10000);
        pickOption("奶奶");
        assertEquals("奶奶", text(a, R.id.tv_child_relationship));
        shootFace(a, R.id.rl_patriarch_image);
        type(a, R.id.et_name, "赵敏");
        type(a, R.id.et_phone, "13912345678");
        int before = points();

        click(a, R.id.btn_finish);
        // The server record and the points are read once the points dialog shows, which comes
        // after the save answer.
        TestSupport.idleMainUntil(() -> latestDialog() instanceof unnamed.IntegralDialog, 10000);
        State.Parent p = parent("13912345678");
        assertEquals("赵敏", p.parentName);
        assertEquals("奶奶", p.relationship);
        assertEquals(2, p.statusCode);
        assertTrue(p.parentPhotoUrl != null && !p.parentPhotoUrl.isEmpty());
        assertEquals(before + 5, points());
        // The add screen finishes only after the points dialog's 1000 ms.
        TestSupport.idleFor(1000);
        assertTrue(a.isFinishing());
        assertTrue(events.contains(8));
        RecyclerView list = family.findViewById(R.id.recycler_child_patriarch); // event 8 reloads the family info
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 3, 10000);
    }

    @Test
    public void j51_inputChecksAndServerAnswer() {
        // The checks fire in this order: name, phone entered, relationship, face image, then phone
        // format.
        Activity a = Robolectric.buildActivity(ActivityAddPatriarch.class, new Intent(app, ActivityAddPatriarch.class)).setup().get();
        click(a, R.id.btn_finish);
        assertEquals("请完善家长信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "赵敏");
        click(a, R.id.btn_finish);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // "1391234567" has only 10 digits; it passes the presence check now and fails the format
        // check once every other field is filled.
        type(a, R.id.et_phone, "1391234567");
        click(a, R.id.btn_finish);
        assertEquals("请选择与孩子关系", ShadowToast.getTextOfLatestToast());
        ((TextView) a.findViewById(R.id.tv_child_relationship)).setText("妈妈");
        click(a, R.id.btn_finish);
        assertEquals("请完善面部图像", ShadowToast.getTextOfLatestToast());
        shootFace(a, R.id.rl_patriarch_image);
        click(a, R.id.btn_finish);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // Eleven digits, but starting with 2, is still rejected locally.
        type(a, R.id.et_phone, "23912345678");
        click(a, R.id.btn_finish);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        // a phone already among the pick-up persons: the server's answer is shown
        type(a, R.id.et_phone, "13800000011");
        click(a, R.id.btn_finish);
        awaitToast("该手机号的接送人已存在");
        assertFalse(a.isFinishing());
    }


    @Test
    public void j52_editPickUpPerson() {
        Activity family = familyInfo();
        RecyclerView list = family.findViewById(R.id.recycler_child_patriarch);
        // The list is measured and laid out by hand so that RecyclerView creates its item views;
        // 5000 px is tall enough for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 5000);
        assertEquals(2, list.getChildCount());
        assertEquals("妈妈", ((TextView) list.getChildAt(0).findViewById(R.id.tv_relativeship)).getText().toString());
        assertEquals("已通过", ((TextView) list.getChildAt(0).findViewById(R.id.tv_edit)).getText().toString());
        assertEquals("审核中", ((TextView) list.getChildAt(1).findViewById(R.id.tv_edit)).getText().toString());
        // The under-review row hides its arrow and, as the taps below show, opens nothing.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.iv_arrow).getVisibility());
        click(list.getChildAt(1)); // 李强, under review: not editable
        assertNull(shadowOf(family).getNextStartedActivity());
        click(list.getChildAt(0)); // 王芳
        Activity a = TestSupport.followNext(family);
        assertTrue(a instanceof ActivityEditPatriarch);
        assertEquals("修改接送人", text(a, R.id.tv_common_header_title));
        awaitText(a, R.id.et_name, "王芳");
        assertEquals("13800000011", text(a, R.id.et_phone));
        assertEquals("妈妈", text(a, R.id.tv_child_relationship));

        // Ten digits, one short, must fail the format check first.
        type(a, R.id.et_phone, "1380000001");
        click(a, R.id.btn_finish);
        assertEquals("手机号格式错误", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "");
        click(a, R.id.btn_finish);
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(a, R.id.et_name, "王芳芳");
        type(a, R.id.et_phone, "13800000019");
        click(a, R.id.rl_child_relationship);
        TestSupport.idleMainUntil(() -> latestDialog() instanceof AlertDialog && latestDialog().isShowing(), 10000);
        pickOption("外婆");
        click(a, R.id.btn_finish);
        awaitFinish(a);
        State.Parent p = parent("13800000019");
        // The parent keeps id 21, so the edit updated the existing record under its new phone
        // rather than adding one.
        assertEquals(21, p.parentId);
        assertEquals("王芳芳", p.parentName);
        assertEquals("外婆", p.relationship);
        assertTrue(events.contains(8));
    }


    @Test
    public void j68_oldChildEditScreen() {
        BeanChild bean = new com.google.gson.Gson().fromJson( // as the family info answer carries it
                "{\"childrenName\":\"小明\",\"sex\":\"男\",\"birthday\":\"2016-05-20\"}", BeanChild.class);
        // The bean is passed in the "key_beanChild" extra, and the screen fills its fields from
        // it.
        Intent i = new Intent(app, ActivityChildInfoEdit.class).putExtra("key_beanChild", bean);
        Activity a = Robolectric.buildActivity(ActivityChildInfoEdit.class, i).setup().get();
        assertEquals("编辑信息", text(a, R.id.tv_common_header_title));
        assertEquals("2016-05-20", text(a, R.id.tv_child_age));
        assertTrue(((RadioButton) a.findViewById(R.id.rb_sex_male)).isChecked());
        ((RadioGroup) a.findViewById(R.id.radiogroup_sex)).clearCheck();
        click(a, R.id.btn_finish);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());

        click(a, R.id.rb_sex_female);
        shootFace(a, R.id.rl_child_image);
        // Taken after the shot but before submitting, so the photo URL changes only when the edit
        // is saved.
        String oldPhoto = child().photoUrl;
        click(a, R.id.btn_finish);
        awaitFinish(a);
        assertEquals("女", child().sex);
        assertNotEquals(oldPhoto, child().photoUrl);
        // Code 8 is posted after this screen's save too, as it is after the newer edit screen and
        // the pick-up person screens.
        assertTrue(events.contains(8));
    }
}
