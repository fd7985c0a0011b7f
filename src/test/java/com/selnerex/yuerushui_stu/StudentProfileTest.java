/*
 * Exercises the personal-information screen, the screens it opens for school, password, sex and
 * birthday, and introduction, and the click-history list, checking results on screen and in the
 * server's State. setUp signs in with TestSupport.login and registers the test object on the
 * default EventBus, so onEvent records every Integer posted; tests wait for codes such as 5 after
 * an avatar upload and 6 after a saved change, and the history screen posts 4. tearDown
 * unregisters and puts back the process-wide AppEnvironment context, which the logout test
 * replaces. View-tree helpers find widgets by type or exact text inside dialogs, and the selector
 * helpers read and tap the ListView of the region, school and grade popups.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.click;
import static com.selnerex.yuerushui_stu.TestSupport.text;
import static com.selnerex.yuerushui_stu.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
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
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.selnerex.yuerushui_stu.addressselector.model.City;
import com.selnerex.yuerushui_stu.addressselector.model.County;
import com.selnerex.yuerushui_stu.addressselector.model.Province;
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.dialog.DialogCustomTips;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivityCompleteInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivityHistoricRecord;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivityPersonalInformation;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivitySchoolInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivityUpdatePassword;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;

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
import unnamed.UserCache;
import unnamed.UserHolder;

/** The student's personal information, school, password, sex/birthday, introduction, old click history. */
@RunWith(RobolectricTestRunner.class)
public class StudentProfileTest {

    /**
     * The server's state, locked whenever its records are read or changed.
     */
    private State st;
    private Application app;
    /**
     * Integer events received during this test; JUnit builds a new instance per test, so the list
     * starts empty each time.
     */
    private final List<Integer> events = new ArrayList<>();
    /**
     * Saved so tearDown can restore the context that j58_logoutWipesDataAndRestarts overwrites.
     */
    private android.content.Context processContext;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        processContext = unnamed.AppEnvironment.getInstance().context;
        BackendServer server = TestSupport.server();
        st = server.state();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // Registration is needed for onEvent to receive posts; it is undone in tearDown so later
        // tests' instances do not receive each other's events.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        unnamed.AppEnvironment.getInstance().context = processContext;
    }

    /**
     * Receives every Integer posted on the default bus and keeps it in arrival order.
     */
    @Subscribe
    public void onEvent(Integer type) {
        events.add(type);
    }

    // ------------------------------------------------------------------ helpers

    private static void await(java.util.function.Supplier<String> actual, String expected) {
        // Polls up to 10 s; when the wait times out, the AssertionError is replaced by
        // assertEquals so the failure shows the expected and actual values.
        try {
            TestSupport.idleMainUntil(() -> expected.equals(actual.get()), 10000);
        } catch (AssertionError e) {
            assertEquals(expected, actual.get());
        }
    }

    private static void awaitText(Activity a, int id, String expected) {
        await(() -> text(a, id), expected);
    }

    private static void awaitToast(String expected) {
        await(ShadowToast::getTextOfLatestToast, expected);
    }

    private static View first(View root, java.util.function.Predicate<View> p) {
        // Depth-first, pre-order search that includes the root; returns the first match or null,
        // and leaf views skip the loop through the instanceof check.
        if (p.test(root)) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View v = first(((ViewGroup) root).getChildAt(i), p);
            if (v != null) return v;
        }
        return null;
    }

    private static View withText(View root, String s) {
        // Matches only a TextView whose whole text equals s.
        return first(root, v -> v instanceof TextView && s.equals(((TextView) v).getText().toString()));
    }

    private static <T extends View> T find(View root, Class<T> cls) {
        // cls.cast(null) is null, so find returns null when no view of that type exists.
        return cls.cast(first(root, cls::isInstance));
    }

    private static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Names items of class Province, City or County; any other item maps to null.
     */
    private static String nameOf(Object item) {
        if (item instanceof Province) return ((Province) item).name;
        if (item instanceof City) return ((City) item).name;
        if (item instanceof County) return ((County) item).name;
        return null;
    }

    private static List<String> selectorNames() {
        // Names come from the ListView of the latest dialog's window, in adapter order.
        ListView list = find(latestDialog().getWindow().getDecorView(), ListView.class);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(nameOf(list.getAdapter().getItem(i)));
        return names;
    }

    /** Waits until the open selector lists `name` and taps it. */
    private static void pickInSelector(String name) {
        // Polls until the latest dialog shows and lists name, taps that position with
        // performItemClick and a null view, then runs posted work so the next level or the close
        // is applied before the caller checks.
        TestSupport.idleMainUntil(() -> latestDialog().isShowing() && selectorNames().contains(name), 10000);
        ListView list = find(latestDialog().getWindow().getDecorView(), ListView.class);
        int i = selectorNames().indexOf(name);
        list.performItemClick(null, i, list.getAdapter().getItemId(i));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pickOption(String value) {
        AlertDialog d = (AlertDialog) latestDialog();
        NumberPicker wheel = find(d.getWindow().getDecorView(), NumberPicker.class);
        // The index in the displayed values is passed to setValue, which matches only when the
        // wheel's minimum value is 0; the assertion names the missing value if it is not offered.
        int i = java.util.Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
        assertTrue(value, i >= 0);
        wheel.setValue(i);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private State.User user() {
        // User 1 is the account the login in setUp signs into, read under the lock.
        synchronized (st) {
            return st.userById(1);
        }
    }

    /** The personal information screen, started by intent (nothing navigates to it), once its info has arrived. */
    private Activity personalInfo() {
        Activity a = Robolectric.buildActivity(ActivityPersonalInformation.class,
                new Intent(app, ActivityPersonalInformation.class)).setup().get();
        assertEquals("个人信息", text(a, R.id.tv_common_header_title));
        // The phone number appearing marks that the loaded information has arrived.
        awaitText(a, R.id.tv_phone, TestSupport.PHONE);
        return a;
    }


    @Test
    public void j58_personalInfoAvatarAndRows() {
        Activity a = personalInfo();
        assertEquals("西湖小学", text(a, R.id.tv_school));

        // a new avatar from the gallery is uploaded and becomes the user's
        click(a, R.id.rl_avatar);
        Dialog picker = latestDialog();
        assertTrue(picker instanceof unnamed.AvatarPickerDialog);
        // The gallery entry closes the picker and starts ImageGridActivity for a result.
        click(withText(picker.getWindow().getDecorView(), "从相册选择"));
        assertFalse(picker.isShowing());
        ShadowActivity.IntentForResult req = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ImageGridActivity.class.getName(), req.intent.getComponent().getClassName());
        // The grid is built from the same intent, its first ImageView is tapped, and its result
        // code and intent are fed back to the screen, which then uploads; event 5 marks the end.
        ImageGridActivity grid = Robolectric.buildActivity(ImageGridActivity.class, req.intent).setup().get();
        click(find(grid.getWindow().getDecorView(), android.widget.ImageView.class));
        shadowOf(a).receiveResult(req.intent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
        TestSupport.idleMainUntil(() -> events.contains(5), 10000);
        String stored = user().userAvatarUrl;
        assertNotNull(stored);
        // The client's avatar URL ends with the value stored on the server.
        assertTrue(UserHolder.currentUser.getUserAvatarUrl().endsWith(stored));

        // the rows open the school, password, sex/birthday and introduction screens with the loaded info
        click(a, R.id.rl_school);
        Intent school = shadowOf(a).getNextStartedActivity();
        assertEquals(ActivitySchoolInfo.class.getName(), school.getComponent().getClassName());
        // The loaded information travels as a parcelable under the empty-string key; school id 31
        // is the seeded school.
        BeanPersonalInformation info = school.getParcelableExtra("");
        assertEquals(31, info.getSchoolId());
        click(a, R.id.rl_password);
        assertEquals(ActivityUpdatePassword.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a, R.id.rl_perfect_information);
        Intent complete = shadowOf(a).getNextStartedActivity();
        assertEquals("男", complete.getStringExtra("sex"));
        // The sex and birthday rows pass the loaded values as "sex" and "birthday" extras.
        assertEquals("2016-05-20", complete.getStringExtra("birthday"));
        click(a, R.id.rl_perfect_profile);
        assertEquals("喜欢读童话和科普书", shadowOf(a).getNextStartedActivity().getStringExtra("key_profile"));
    }

    @Test
    public void j58_logoutWipesDataAndRestarts() {
        // one process holds one application: point the process-wide context at this test's, and
        // keep the signed-in user in its preferences as the login does
        unnamed.AppEnvironment.getInstance().context = app;
        UserCache cache = new UserCache(app);
        cache.saveUser(UserHolder.currentUser);
        cache.setLogin(true);
        Activity a = personalInfo();
        click(a, R.id.btn_outLogin);
        DialogCustom confirm = (DialogCustom) latestDialog();
        assertEquals("确定要退出账号吗?", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // Cancel closes the dialog and leaves the screen and the saved login untouched.
        click(confirm.findViewById(R.id.tv_cancle));
        assertFalse(confirm.isShowing());
        assertFalse(a.isFinishing());
        assertTrue(cache.isLogin());

        click(a, R.id.btn_outLogin);
        // Confirm finishes the screen, removes the saved user and login flag, and starts the
        // package's launch activity from the application with FLAG_ACTIVITY_CLEAR_TASK.
        click(latestDialog().findViewById(R.id.tv_sure));
        assertTrue(a.isFinishing());
        assertNull(cache.getUser());
        assertFalse(cache.isLogin());
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(),
                restart.getComponent());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void j58_failedLoadShowsMessageAndKeepsRowsShut() {
        synchronized (st) { // a token the server no longer knows
            // Changing the server-side token makes the server reject this session, so the load
            // fails with the session-expired toast and the phone stays empty.
            user().token = "other";
        }
        Activity a = Robolectric.buildActivity(ActivityPersonalInformation.class,
                new Intent(app, ActivityPersonalInformation.class)).setup().get();
        awaitToast("登录已失效,请重新登录");
        assertEquals("", text(a, R.id.tv_phone));
        ShadowToast.reset();
        while (shadowOf(a).getNextStartedActivity() != null) ; // the login's own starts
        click(a, R.id.rl_school);
        // With no loaded information the school row shows the data-error toast and opens nothing.
        assertEquals("数据异常，请重试", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }


    @Test
    public void j59_chooseSchoolGradeAndClass() {
        Activity a = personalInfo();
        click(a, R.id.rl_school);
        Activity s = TestSupport.followNext(a);
        // The school screen starts with the loaded region, school type, school, and grade with
        // class.
        assertEquals("浙江省 杭州市 西湖区", text(s, R.id.tv_county));
        assertEquals("小学", text(s, R.id.tv_school_type));
        assertEquals("西湖小学", text(s, R.id.tv_school));
        assertEquals("三年级 三年级(1)班", text(s, R.id.tv_grade));

        click(s, R.id.rl_school);
        // Waits until the latest dialog is the school popup before picking.
        TestSupport.idleMainUntil(() -> latestDialog() instanceof unnamed.SchoolPopup, 10000);
        pickInSelector("文三路小学");
        assertEquals("文三路小学", text(s, R.id.tv_school));
        // Choosing another school empties the grade and class and closes the popup.
        assertEquals("", text(s, R.id.tv_grade)); // a new school asks for grade and class again
        assertFalse(latestDialog().isShowing());

        click(s, R.id.rl_grade);
        TestSupport.idleMainUntil(() -> latestDialog() instanceof unnamed.GradePopup, 10000);
        // Grade and class are picked in one popup, grade first; the picked class fills the grade
        // row.
        pickInSelector("三年级");
        pickInSelector("三年级(1)班");
        assertEquals("三年级 三年级(1)班", text(s, R.id.tv_grade));

        // Saving finishes the screen, posts event 6, and the server user moves from class 51 and
        // school 31 to class 54 and school 32.
        click(s, R.id.tv_right_function);
        TestSupport.idleMainUntil(s::isFinishing, 10000);
        assertTrue(events.contains(6));
        synchronized (st) {
            assertEquals(54, user().classesId);
            assertEquals(32, user().schoolId);
        }
        awaitText(a, R.id.tv_school, "文三路小学"); // event 6 reloads the personal information
    }

    @Test
    public void j59_newRegionOrTypeClearsLowerLevels() {
        Activity a = personalInfo();
        click(a, R.id.rl_school);
        Activity s = TestSupport.followNext(a);

        click(s, R.id.rl_county);
        TestSupport.idleMainUntil(() -> selectorNames().contains("江苏省"), 10000);
        // The region popup starts at the province level with the two seeded provinces in this
        // order.
        assertEquals(java.util.Arrays.asList("浙江省", "江苏省"), selectorNames());
        pickInSelector("浙江省");
        pickInSelector("杭州市");
        // Three picks choose province, city and county and close the popup; a new county empties
        // school type, school and grade.
        pickInSelector("滨江区");
        assertFalse(latestDialog().isShowing());
        assertEquals("浙江省 杭州市 滨江区", text(s, R.id.tv_county));
        assertEquals("", text(s, R.id.tv_school_type));
        assertEquals("", text(s, R.id.tv_school));
        assertEquals("", text(s, R.id.tv_grade));
        click(s, R.id.tv_right_function);
        // With no class chosen, saving is refused by a toast; with no school, the grade row is
        // refused too.
        assertEquals("请选择班级", ShadowToast.getTextOfLatestToast());
        click(s, R.id.rl_grade);
        assertEquals("请选择学校", ShadowToast.getTextOfLatestToast());

        // school type from the asset, then the county's schools of that type
        click(s, R.id.rl_school_type);
        // Picks the school type on the dialog's NumberPicker and confirms it.
        pickOption("小学");
        assertEquals("小学", text(s, R.id.tv_school_type));
        click(s, R.id.rl_school);
        pickInSelector("滨江实验小学");
        assertEquals("滨江实验小学", text(s, R.id.tv_school));
        click(s, R.id.rl_grade); // that school has no grades
        // The chosen school has no grades, so the grade row only shows the no-grade string.
        awaitToast(s.getString(R.string.str_grade_no_one));

        // another type clears the school again, and the county has no school of it
        click(s, R.id.rl_school_type);
        // Another type empties the school again, and this county has no school of that type, so
        // the school row only toasts.
        pickOption("初中");
        assertEquals("", text(s, R.id.tv_school));
        click(s, R.id.rl_school);
        awaitToast(s.getString(R.string.str_school_no_one));
        assertFalse(s.isFinishing());
        synchronized (st) {
            // Nothing was saved: the server user keeps class 51.
            assertEquals(51, user().classesId);
        }
    }


    @Test
    public void j60_changePasswordRules() {
        Activity a = personalInfo();
        click(a, R.id.rl_password);
        Activity p = TestSupport.followNext(a);
        View submit = p.findViewById(R.id.btn_submit);
        // Submit stays disabled until all three password fields hold text.
        assertFalse(submit.isEnabled());
        type(p, R.id.et_original_password, TestSupport.PASSWORD);
        type(p, R.id.et_new_password, "abc12345");
        assertFalse(submit.isEnabled());

        // Each case gives new password, confirmation and expected toast: mismatch, 5 and 13
        // characters outside 6 to 12, a space, Chinese characters, and letters only or symbols
        // only, which miss the two-of-three rule.
        String[][] cases = {
                {"abc12345", "abc12346", "输入的新密码不一致"},
                {"ab123", "ab123", "密码长度为6-12位"},
                {"abc1234567890", "abc1234567890", "密码长度为6-12位"},
                {"abc 1234", "abc 1234", "密码不能使用空格"},
                {"abc中文123", "abc中文123", "密码不能使用中文"},
                {"abcdefgh", "abcdefgh", "密码必须包含字母，数字，符号中的2种"},
                {"!@#$%^&*", "!@#$%^&*", "密码必须包含字母，数字，符号中的2种"},
        };
        for (String[] c : cases) {
            type(p, R.id.et_new_password, c[0]);
            type(p, R.id.et_new_password_second, c[1]);
            assertTrue(submit.isEnabled());
            click(submit);
            // The new password doubles as the failure message, so a failing case is named.
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
        synchronized (st) {
            // Every case stopped before the server, so the stored password is unchanged.
            assertEquals(TestSupport.PASSWORD, user().password);
        }

        // a wrong old password is refused by the server, and the screen stays
        type(p, R.id.et_original_password, "wrong123");
        type(p, R.id.et_new_password, "abc_1234");
        type(p, R.id.et_new_password_second, "abc_1234");
        click(submit);
        // The server refuses a wrong old password with a toast and the screen stays open.
        awaitToast("原密码错误");
        assertFalse(p.isFinishing());

        type(p, R.id.et_original_password, TestSupport.PASSWORD);
        click(submit);
        // The correct old password succeeds: the screen finishes and the password changes on the
        // server, in UserCache and in UserHolder.
        TestSupport.idleMainUntil(p::isFinishing, 10000);
        synchronized (st) {
            assertEquals("abc_1234", user().password);
        }
        assertEquals("abc_1234", UserCache.getInstance(app).getUser().getPassword());
        assertEquals("abc_1234", UserHolder.currentUser.getPassword());
    }


    @Test
    public void j61_sexAndBirthday() {
        Activity a = personalInfo();
        click(a, R.id.rl_perfect_information);
        Activity c = TestSupport.followNext(a);
        // Prefilled from the loaded information: male and 2016-05-20.
        assertTrue(((android.widget.RadioButton) c.findViewById(R.id.rb_sex_male)).isChecked());
        assertEquals("2016-05-20", text(c, R.id.tv_birthday));

        click(c, R.id.rb_sex_female);
        click(c, R.id.rl_birthday);
        AlertDialog date = (AlertDialog) latestDialog();
        // DatePicker months are 0-based, so (2015, 0, 9) becomes 2015-01-09.
        find(date.getWindow().getDecorView(), DatePicker.class).updateDate(2015, 0, 9);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2015-01-09", text(c, R.id.tv_birthday));
        click(c, R.id.tv_right_function);
        TestSupport.idleMainUntil(c::isFinishing, 10000);
        assertTrue(events.contains(6));
        synchronized (st) {
            // Sex and birthday are stored on child 7, not on user 1.
            assertEquals("女", st.child(7).sex);
            assertEquals("2015-01-09", st.child(7).birthday);
        }
    }

    @Test
    public void j61_sexAndBirthdayAreRequired() {
        // Started without extras, so sex and birthday start empty and each is required in turn.
        Activity c = Robolectric.buildActivity(ActivityCompleteInfo.class,
                new Intent(app, ActivityCompleteInfo.class)).setup().get();
        click(c, R.id.tv_right_function);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(c, R.id.rb_sex_male);
        click(c, R.id.tv_right_function);
        assertEquals("请选择生日", ShadowToast.getTextOfLatestToast());
        assertFalse(c.isFinishing());
        synchronized (st) {
            // Nothing reached the server: child 7 keeps its birthday.
            assertEquals("2016-05-20", st.child(7).birthday);
        }
    }


    @Test
    public void j62_selfIntroduction() {
        Activity a = personalInfo();
        click(a, R.id.rl_perfect_profile);
        Activity p = TestSupport.followNext(a);
        assertEquals("喜欢读童话和科普书", text(p, R.id.et_profile));
        // The prefilled introduction has 9 characters, so the counter reads 9/30.
        assertEquals("9/30", text(p, R.id.tvContentNumLimit));

        // at most 30 characters
        type(p, R.id.et_profile, "一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十多余");
        assertEquals(30, text(p, R.id.et_profile).length());
        assertEquals("30/30", text(p, R.id.tvContentNumLimit));
        // an empty introduction is refused by the server and the screen stays
        type(p, R.id.et_profile, "");
        click(p, R.id.tv_right_function);
        // The empty introduction is sent and refused by the server with a toast; the screen stays
        // open.
        awaitToast("请输入简介");
        assertFalse(p.isFinishing());

        type(p, R.id.et_profile, "  爱读书 ");
        // The counter counts the raw text with its spaces, 2 + 3 + 1 = 6, while the server stores
        // the trimmed text checked below.
        assertEquals("6/30", text(p, R.id.tvContentNumLimit));
        click(p, R.id.tv_right_function);
        TestSupport.idleMainUntil(p::isFinishing, 10000);
        assertTrue(events.contains(6));
        synchronized (st) {
            assertEquals("爱读书", user().introduce);
        }
    }


    /**
     * Counts child 7's history entries on the server under the lock.
     */
    private int historyCount() {
        synchronized (st) {
            int n = 0;
            for (State.History h : st.histories) if (h.childrenId == 7) n++;
            return n;
        }
    }

    @Test
    public void j63_clickHistorySwipeDeleteAndClearAll() {
        Activity h = Robolectric.buildActivity(ActivityHistoricRecord.class,
                new Intent(app, ActivityHistoricRecord.class)).setup().get();
        RecyclerView list = h.findViewById(R.id.swipeMenuRecyclerView);
        // Child 7 has four seeded history entries, shown as four rows.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 4, 10000);
        assertEquals(4, historyCount());

        // swipe the first row open and tap 删除
        TestSupport.idleMainUntil(() -> list.getChildCount() > 0, 10000);
        SwipeMenuLayout row = find(list.getChildAt(0), SwipeMenuLayout.class);
        // smoothOpenRightMenu starts a scroll; after 50 ms computeScroll applies it so the right
        // menu reports open.
        row.smoothOpenRightMenu(0);
        TestSupport.idleFor(50);
        row.computeScroll();
        assertTrue(row.isRightMenuOpen());
        // The tappable delete item is the parent of the view showing the text.
        click((View) withText(row, "删除").getParent());
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 3, 10000);
        assertEquals(3, historyCount());
        // Three rows remain, so the empty container stays hidden.
        assertEquals(View.GONE, h.findViewById(R.id.ll_empty_container).getVisibility());

        // clear all: cancel keeps the list, confirm empties it
        click(h, R.id.tv_right_function);
        DialogCustomTips tips = (DialogCustomTips) latestDialog();
        assertEquals("确定清空全部浏览记录吗？", ((TextView) tips.findViewById(R.id.tv_content)).getText().toString());
        // Cancel closes the tips dialog and leaves all three entries on the server.
        click(tips.findViewById(R.id.tv_cancle));
        assertFalse(tips.isShowing());
        assertEquals(3, historyCount());
        click(h, R.id.tv_right_function);
        // Confirm clears every entry on the server and the list; the empty container replaces the
        // refresh layout.
        click(latestDialog().findViewById(R.id.tv_sure));
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 0, 10000);
        assertEquals(0, historyCount());
        assertEquals(View.VISIBLE, h.findViewById(R.id.ll_empty_container).getVisibility());
        assertEquals(View.GONE, h.findViewById(R.id.recycler_refresh).getVisibility());
        click(h, R.id.tv_right_function);
        // With nothing left, clear-all only toasts.
        assertEquals("暂无可以清空的数据", ShadowToast.getTextOfLatestToast());

        // 去浏览 closes the screen and posts event 4
        click(h, R.id.tv_toLook);
        // The go-browse button finishes the screen and posts event 4.
        assertTrue(h.isFinishing());
        assertTrue(events.contains(4));
    }

    @Test
    public void j63_pagingEndsAndRefreshStartsOver() {
        // Eight more entries for child 7 using the first eight books, clicked 1 to 8 minutes ago;
        // with the four seeded ones that makes 12, a page of 10 then a page of 2.
        synchronized (st) { // 8 more clicks, 12 in all: a full first page and a short second one
            for (int i = 0; i < 8; i++) {
                State.History x = new State.History();
                x.historyId = 2000 + i;
                x.childrenId = 7;
                x.bookId = st.books.get(i).bookId;
                x.clickTime = st.now() - 60000L * (i + 1);
                st.histories.add(x);
            }
        }
        Activity h = Robolectric.buildActivity(ActivityHistoricRecord.class,
                new Intent(app, ActivityHistoricRecord.class)).setup().get();
        RecyclerView list = h.findViewById(R.id.swipeMenuRecyclerView);
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        TwinklingRefreshLayout refresh = h.findViewById(R.id.recycler_refresh);
        refresh.startLoadMore();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 12, 10000);
        refresh.startLoadMore(); // the short page turned load-more off
        // Waiting 500 ms shows the extra pull loaded nothing, since the short page had turned
        // load-more off.
        TestSupport.idleFor(500);
        assertEquals(12, list.getAdapter().getItemCount());
        refresh.startRefresh();
        // Refresh starts over, so the list drops back to page 1's 10 rows.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        // a removal on page 1 reloads it, so page 2 skips no click
        final int[] reloads = {0};
        // onChanged counts whole-data reloads, which is how the deletion below shows up.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                reloads[0]++;
            }
        });
        SwipeMenuLayout row = find(list.getChildAt(0), SwipeMenuLayout.class);
        row.smoothOpenRightMenu(0);
        TestSupport.idleFor(50);
        row.computeScroll();
        click((View) withText(row, "删除").getParent());
        // After the deletion page 1 is loaded again and is full with 10 of the 11 remaining
        // entries.
        TestSupport.idleMainUntil(() -> reloads[0] > 0, 10000);
        assertEquals(10, list.getAdapter().getItemCount());
        refresh.startLoadMore();
        // The next page then adds the 11th entry, so no entry was skipped.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 11, 10000);
    }
}
