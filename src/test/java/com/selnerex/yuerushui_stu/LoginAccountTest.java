/*
 * Robolectric tests of the account screens: password and SMS-code login, registering a new phone
 * with its child's details and tags, password reset by code, logout, cache clearing, the about
 * page and a set of plain screens. setUp clears the current user, sets the session id to an empty
 * string and marks the user cache logged out, so each test starts as a guest. Screens are built
 * with Robolectric or followed from the intent that another screen started; text is typed and
 * buttons are clicked. Results are checked in toasts, started intents, UserHolder, UserCache,
 * PreferenceCache and the server's State. Checks that depend on a server reply poll through
 * idleMainUntil with a 10 s limit.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.click;
import static com.selnerex.yuerushui_stu.TestSupport.text;
import static com.selnerex.yuerushui_stu.TestSupport.type;
import static com.selnerex.yuerushui_stu.TestSupport.PASSWORD;
import static com.selnerex.yuerushui_stu.TestSupport.PHONE;
import static com.selnerex.yuerushui_stu.TestSupport.idleMainUntil;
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
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.selnerex.yuerushui_stu.mvp.ui.activity.home.ActivityHome;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.ActivityForgetPassword;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.login.*;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.manage.*;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.set.ActivityAbout;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.set.ActivitySetting;
import com.selnerex.yuerushui_stu.mvp.ui.activity.webview.ActivityCommonWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.State;
import unnamed.AppEnvironment;
import unnamed.PreferenceCache;
import unnamed.UserCache;
import unnamed.UserHolder;

/** Login by password or SMS code, registration, tags, password reset, settings, about. */
@RunWith(RobolectricTestRunner.class)
public class LoginAccountTest {

    /**
     * A phone with no user in the seed state, so an SMS login with it takes the registration path.
     */
    private static final String NEW_PHONE = "13612345678";

    private Application app;
    /**
     * Server state, reassigned in each setUp; every lookup into it holds its lock.
     */
    private static State state;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        state = TestSupport.server().state();
        TestSupport.grantPermissions();
        UserHolder.setCurrentUser(null);
        // The session id is set to an empty string rather than null, and the registration test
        // calls isEmpty on it.
        UserHolder.sessionId = "";
        UserCache.getInstance(app).setLogin(false);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static void waitToast(String text) {
        // Polls for up to 10 s until the latest toast equals the text; it is used where the toast
        // follows a server reply.
        idleMainUntil(() -> text.equals(toast()), 10000);
    }

    private ActivityLoginNew openLogin(boolean firstLogin) {
        // The first-login flag is set before the screen is built, because the screen chooses its
        // mode from it: true starts in SMS-code mode and false in password mode, as the tests
        // below check.
        PreferenceCache.getInstance(app).setFirstLogin(firstLogin);
        Intent intent = new Intent(app, ActivityLoginNew.class).putExtra("position", 0);
        return Robolectric.buildActivity(ActivityLoginNew.class, intent).setup().get();
    }

    /** Taps 获取验证码, confirms the 发送短信 dialog and waits for the code the stand-in keeps for the phone. */
    private String requestCode(Activity a, int codeButton, String phone, boolean retrieve) {
        // Clicking the code button opens a confirm dialog, and the request is sent only when its
        // positive button is pressed.
        click(a.findViewById(codeButton));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The countdown label appears once the send request is answered, so the code is in State
        // by the time it is read.
        idleMainUntil(() -> text(a, codeButton).startsWith("重新获取("), 10000);
        synchronized (state) {
            // retrieve selects the reset-password codes rather than the login codes; the two are
            // kept in separate maps keyed by phone.
            return retrieve ? state.retrieveCodes.get(phone) : state.smsCodes.get(phone);
        }
    }

    /** The alias the JPush stand-in holds (the SDK keeps it on its side; nothing in the app reads it). */
    private static Object pushAlias() throws Exception {
        // Reads the push interface's static alias field by reflection: login sets it to the user
        // id as a string, and logout leaves it null.
        java.lang.reflect.Field f = cn.jpush.android.api.JPushInterface.class.getDeclaredField("alias");
        f.setAccessible(true);
        return f.get(null);
    }

    private static void assertOpens(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }

    private static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }


    @Test
    public void passwordLoginKeepsUserAndSessionAndOpensHome() throws Exception {
        // The first-login flag is switched on before logging in, so that its clearing by a
        // successful login can be checked.
        PreferenceCache.getInstance(app).setFirstLogin(true);
        Activity login = TestSupport.login(PHONE, PASSWORD);
        assertTrue(login.isFinishing());
        Intent home = next(login);
        assertOpens(ActivityHome.class, home);
        assertEquals(1L, UserHolder.currentUser.getUserId().longValue());
        assertEquals(PASSWORD, UserHolder.currentUser.getPassword());
        UserCache cache = UserCache.getInstance(app);
        assertTrue(cache.isLogin());
        // The cached cookie equals the session id, and the server maps that session to user 1.
        assertEquals(UserHolder.sessionId, cache.getCookie());
        assertEquals(PHONE, cache.getUser().getMobile());
        assertFalse(PreferenceCache.getInstance(app).isFirstLogin());
        // The alias "1" is the user id of the logged-in account.
        assertEquals("1", pushAlias());
        synchronized (state) {
            assertEquals(1L, state.sessions.get(UserHolder.sessionId).userId);
        }
        // The next launch of the login screen starts in password mode with the saved phone and password.
        ActivityLoginNew again = openLogin(false);
        assertEquals(View.VISIBLE, again.findViewById(R.id.ll_password_container).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.ll_verification_container).getVisibility());
        assertEquals(PHONE, text(again, R.id.et_login_account));
        assertEquals(PASSWORD, text(again, R.id.et_login_password));
    }

    @Test
    public void passwordLoginChecksInputAndShowsServerErrors() {
        ActivityLoginNew login = openLogin(false);
        View button = login.findViewById(R.id.btn_login);
        // Each row holds account, password and expected toast: empty account, empty password, a
        // 7-digit account, 11 digits starting 12, then a 5-character password.
        String[][] cases = {
                {"", "abc123", "请输入账号"},
                {PHONE, "", "请输入密码"},
                {"1380000", "abc123", "账号为11位手机号"},
                {"12800000000", "abc123", "手机号格式错误"},
                {PHONE, "abc12", "密码长度为6-18位"},
        };
        for (String[] c : cases) {
            type(login, R.id.et_login_account, c[0]);
            type(login, R.id.et_login_password, c[1]);
            click(button);
            assertEquals(c[2], toast());
        }
        // The button is enabled only with an account and a password of at least 6 characters.
        type(login, R.id.et_login_account, PHONE);
        type(login, R.id.et_login_password, "abc12");
        assertFalse(button.isEnabled());
        // A wrong password of 10 characters enables the button, and the server's reply is shown as
        // a toast.
        type(login, R.id.et_login_password, "wrong-pass");
        assertTrue(button.isEnabled());
        click(button);
        waitToast("密码错误");
        type(login, R.id.et_login_account, "13900000009");
        click(button);
        waitToast("该手机号尚未注册");
        // Neither failure starts a screen, finishes the login screen, stores a user or marks the
        // cache as logged in.
        assertNull(next(login));
        assertFalse(login.isFinishing());
        assertNull(UserHolder.currentUser);
        assertFalse(UserCache.getInstance(app).isLogin());
        // The eye shows the password, and a second tap hides it again.
        EditText password = login.findViewById(R.id.et_login_password);
        click(login.findViewById(R.id.iv_eye));
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login.findViewById(R.id.iv_eye));
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
    }


    @Test
    public void smsLoginOfKnownPhoneCountsDownAndOpensHome() {
        // With first-login true, the screen opens in SMS mode, with the password container gone.
        ActivityLoginNew login = openLogin(true);
        assertEquals(View.GONE, login.findViewById(R.id.ll_password_container).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_verification_container).getVisibility());
        // Phone checks before the dialog.
        click(login.findViewById(R.id.tv_get_verification));
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_phone, "23800000000");
        click(login.findViewById(R.id.tv_get_verification));
        assertEquals("手机号格式错误", toast());

        type(login, R.id.et_login_phone, PHONE);
        TextView getCode = login.findViewById(R.id.tv_get_verification);
        String code = requestCode(login, R.id.tv_get_verification, PHONE, false);
        // After the request the button is not clickable and counts down from 60 s, with 59 also
        // accepted in case a tick has already passed.
        assertFalse(getCode.isClickable());
        assertTrue(getCode.getText().toString().matches("重新获取\\((60|59)s\\)"));
        // 30 s of clock time bring the label to 30 or 29; 31 more, 61 s in all, restore the plain
        // label and clickability.
        TestSupport.idleFor(30000);
        assertTrue(getCode.getText().toString().matches("重新获取\\((30|29)s\\)"));
        TestSupport.idleFor(31000);
        assertEquals("重新获取", getCode.getText().toString());
        assertTrue(getCode.isClickable());

        // A wrong code is six digits that differ from the real one: 000000, or 111111 when the
        // real code is 000000.
        type(login, R.id.et_verification, "000000".equals(code) ? "111111" : "000000");
        click(login.findViewById(R.id.btn_login));
        waitToast("验证码错误");
        type(login, R.id.et_verification, code);
        click(login.findViewById(R.id.btn_login));
        idleMainUntil(() -> UserHolder.currentUser != null, 10000);
        assertOpens(ActivityHome.class, next(login));
        assertTrue(login.isFinishing());
        assertEquals(1L, UserHolder.currentUser.getUserId().longValue());
        assertTrue(UserCache.getInstance(app).isLogin());
        assertFalse(PreferenceCache.getInstance(app).isFirstLogin());
        synchronized (state) {
            assertEquals(1L, state.sessions.get(UserHolder.sessionId).userId);
        }
    }


    @Test
    public void smsLoginOfNewPhoneRegistersChildAndSavesTags() {
        ActivityLoginNew login = openLogin(true);
        type(login, R.id.et_login_phone, NEW_PHONE);
        String code = requestCode(login, R.id.tv_get_verification, NEW_PHONE, false);
        type(login, R.id.et_verification, code);
        click(login.findViewById(R.id.btn_login));
        // For a new phone, the code check answers with a session but no user and starts the screen
        // for the child's details.
        idleMainUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000);
        assertNull(UserHolder.currentUser);
        assertFalse(UserHolder.sessionId.isEmpty());

        Activity info = TestSupport.followNext(login);
        assertTrue(info instanceof ActivityLoginPerfectInfo);
        View nextButton = info.findViewById(R.id.btn_next);
        // Next stays disabled until the name, sex and birthday have all been filled in.
        assertFalse(nextButton.isEnabled());
        // The birthday picker opens only for a name of letters or Chinese characters.
        click(info.findViewById(R.id.et_birthday));
        assertEquals("请填写姓名", toast());
        type(info, R.id.et_name, "乐乐2");
        click(info.findViewById(R.id.et_birthday));
        assertEquals("姓名为汉字或字母", toast());
        type(info, R.id.et_name, "乐乐");
        click(info.findViewById(R.id.ll_sex_girl));
        assertFalse(nextButton.isEnabled());
        click(info.findViewById(R.id.et_birthday));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        DatePicker date = (DatePicker) shadowOf(picker).getView();
        // updateDate takes a 0-based month, so (2017, 2, 9) is shown as 2017-03-09.
        date.updateDate(2017, 2, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2017-03-09", text(info, R.id.et_birthday));
        assertTrue(nextButton.isEnabled());
        click(nextButton);
        // Next finishes the details screen once the account has been created on the server.
        idleMainUntil(info::isFinishing, 10000);

        long userId;
        synchronized (state) {
            State.User u = state.userByMobile(NEW_PHONE);
            assertNotNull(u);
            userId = u.userId;
            State.Child c = state.child(u.childrenId);
            assertEquals("乐乐", c.childrenName);
            assertEquals("女", c.sex);
            assertEquals("2017-03-09", c.birthday);
            // The session of the code check now belongs to the new account.
            assertEquals(userId, state.sessions.get(UserHolder.sessionId).userId);
        }
        assertEquals(userId, UserHolder.currentUser.getUserId().longValue());
        assertEquals(NEW_PHONE, UserCache.getInstance(app).getUser().getMobile());
        assertFalse("registration does not mark the login", UserCache.getInstance(app).isLogin());

        Activity tags = TestSupport.followNext(info);
        assertTrue(tags instanceof ActivityLikeLable);
        RecyclerView list = tags.findViewById(R.id.recycler_lables);
        // Nine tags load; the list is then measured and laid out at 1080×1920 by hand so that view
        // holders exist for positions 0, 3 and 6.
        idleMainUntil(() -> list.getAdapter().getItemCount() == 9, 10000);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View tagsNext = tags.findViewById(R.id.btn_next);
        int[] picks = {0, 3, 6};
        for (int i = 0; i < picks.length; i++) {
            // Next stays disabled until the third pick, so at least three tags are needed.
            assertFalse(tagsNext.isEnabled());
            RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(picks[i]);
            h.itemView.findViewById(R.id.cb_select_status).performClick();
        }
        assertTrue(tagsNext.isEnabled());
        click(tagsNext);
        assertEquals(View.VISIBLE, tags.findViewById(R.id.ll_create_booklist).getVisibility());
        assertEquals(View.GONE, tags.findViewById(R.id.rl_content_container).getVisibility());
        // The tags are saved after the Next click, so the test polls until the user holds three
        // tag ids.
        idleMainUntil(() -> {
            synchronized (state) {
                return state.userById(userId).tagIds.size() == 3;
            }
        }, 10000);
        synchronized (state) {
            // The picks at adapter positions 0, 3 and 6 are saved as tag ids 1, 4 and 7.
            assertEquals(Arrays.asList(1, 4, 7), state.userById(userId).tagIds);
        }
        // The answer schedules Home 3 s later (the GIF stays until then): let the clock run.
        idleMainUntil(() -> {
            // Each poll advances the clock by 100 ms, because Home waits on the clock rather than
            // on a reply.
            TestSupport.idleFor(100);
            return shadowOf(tags).peekNextStartedActivity() != null;
        }, 10000);
        Intent home = next(tags);
        assertOpens(ActivityHome.class, home);
        assertTrue(tags.isFinishing());
    }


    @Test
    public void resetPasswordBySmsCodeReplacesTheOldPassword() {
        ActivityLoginNew login = openLogin(false);
        type(login, R.id.et_login_account, PHONE);
        // Tapping the forgot-password link with an account typed in carries the phone into the
        // reset screen.
        click(login.findViewById(R.id.tv_password_forget));
        Activity find = TestSupport.followNext(login);
        assertTrue(find instanceof ActivityFindPassword);
        assertEquals(PHONE, text(find, R.id.et_phone));

        type(find, R.id.et_phone, PHONE);
        // retrieve is true because the reset flow reads its code from the reset map, not from the
        // login codes.
        String code = requestCode(find, R.id.tv_get_verification, PHONE, true);
        // Putting an x in front of the real code makes it wrong, and the error toast follows the
        // server reply.
        type(find, R.id.et_verification, "x" + code);
        click(find.findViewById(R.id.btn_next));
        waitToast("验证码错误");
        type(find, R.id.et_verification, code);
        click(find.findViewById(R.id.btn_next));
        idleMainUntil(() -> shadowOf(find).peekNextStartedActivity() != null, 10000);
        Activity set = TestSupport.followNext(find);
        assertTrue(set instanceof ActivitySetPassword);

        View finish = set.findViewById(R.id.btn_finish);
        // Five characters keep Finish disabled, and nine enable it.
        type(set, R.id.et_password, "new12");
        assertFalse(finish.isEnabled());
        type(set, R.id.et_password, "new123456");
        assertTrue(finish.isEnabled());
        click(finish);
        waitToast("设置完成");
        Intent back = next(set);
        assertOpens(ActivityLoginNew.class, back);
        // Finishing returns to login with CLEAR_TOP, so the reset screens above login are cleared
        // from the stack.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        synchronized (state) {
            assertEquals("new123456", state.userByMobile(PHONE).password);
        }

        // TestSupport.login would put the stand-in back to its seed: log in on the screen here.
        ActivityLoginNew again = openLogin(false);
        type(again, R.id.et_login_account, PHONE);
        type(again, R.id.et_login_password, PASSWORD);
        click(again.findViewById(R.id.btn_login));
        // The old password is refused after the reset, and only the new one logs in.
        waitToast("密码错误");
        type(again, R.id.et_login_password, "new123456");
        click(again.findViewById(R.id.btn_login));
        idleMainUntil(again::isFinishing, 10000);
        assertEquals(PHONE, UserHolder.currentUser.getMobile());
    }


    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        ActivitySetting guest = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // As a guest, the logout button shows a toast and opens no dialog.
        click(guest.findViewById(R.id.btn_outLogin));
        assertEquals("尚未登录呢", toast());

        TestSupport.login(PHONE, PASSWORD);
        String sid = UserHolder.sessionId;
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        // 修改密码 (from the settings) opens the reset with the user's phone and tag 2.
        click(setting.findViewById(R.id.rl_password));
        Intent reset = next(setting);
        assertOpens(ActivityFindPassword.class, reset);
        assertEquals(PHONE, reset.getStringExtra("key_phone"));
        assertEquals(2, reset.getIntExtra("key_tag", -1));
        click(setting.findViewById(R.id.rl_about));
        assertOpens(ActivityAbout.class, next(setting));
        click(setting.findViewById(R.id.btn_outLogin));
        // Logout asks for confirmation in a dialog, and the session is ended only after its
        // confirm view is clicked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出账号吗?", ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
        dialog.findViewById(R.id.tv_sure).performClick();
        idleMainUntil(() -> UserHolder.currentUser == null, 10000);
        synchronized (state) {
            // Ending the session removes it on the server, empties the session id, clears the
            // alias and leaves the cache logged out with an empty cookie.
            assertNull(state.sessions.get(sid));
        }
        assertEquals("", UserHolder.sessionId);
        assertNull(pushAlias());
        UserCache cache = UserCache.getInstance(app);
        assertFalse(cache.isLogin());
        assertEquals("", cache.getCookie());
        Intent login = next(setting);
        assertOpens(ActivityLoginNew.class, login);
        // The login intent carries is_current_page set to true.
        assertTrue(login.getBooleanExtra("is_current_page", false));
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesTheCacheFolder() throws Exception {
        // A 2048-byte file in the cache folder gives the dialog something to report, and
        // confirming must delete it and close the dialog.
        File junk = new File(app.getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[2048]);
        }
        ActivitySetting setting = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        click(setting.findViewById(R.id.rl_cache));
        Dialog dialog = ShadowDialog.getLatestDialog();
        String message = ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
        // Only the start label and the KB unit are checked, not the size figure itself.
        assertTrue(message, message.startsWith("清理缓存") && message.endsWith("KB"));
        dialog.findViewById(R.id.tv_sure).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(junk.exists());
        assertFalse(dialog.isShowing());
    }


    @Test
    public void aboutShowsVersionAndOpensTheAgreementPage() throws Exception {
        // from the start: the My tab's 关于我们
        Activity home = TestSupport.followNext(TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD));
        TestSupport.tap(TestSupport.openMy(home).getView().findViewById(R.id.rl_about_us));
        ActivityAbout about = (ActivityAbout) TestSupport.followNext(home);
        // The version is read from the about screen, which is reached through the My tab after a
        // login.
        assertEquals("Version 1.0", text(about, R.id.tv_app_version));
        TextView declaration = about.findViewById(R.id.tv_declaration);
        Spanned spanned = (Spanned) declaration.getText();
        // The declaration holds exactly one clickable span, covering the agreement title, and
        // clicking it opens the common web view on the agreement page.
        ClickableSpan[] spans = spanned.getSpans(0, spanned.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        assertEquals("《用户使用协议》", spanned.subSequence(spanned.getSpanStart(spans[0]), spanned.getSpanEnd(spans[0])).toString());
        spans[0].onClick(declaration);
        Activity web = TestSupport.followNext(about);
        assertTrue(web instanceof ActivityCommonWebView);
        String url = AppEnvironment.serverUrl + "/AppAgreement.html";
        assertEquals(url, shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("用户协议", text(web, R.id.tv_common_header_title));
        // A plain HTTP request to the same URL must return 200 with an HTML content type, so the
        // page that the web view opens exists on the server.
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getContentType().startsWith("text/html"));
        c.disconnect();
    }

    @Test
    public void plainAccountScreensOpenAndDoWhatTheirCodeDoes() {
        // The two arrays run in parallel: screens[i] must show titles[i] in its header.
        Class<?>[] screens = {ActivityAboutUs.class, ActivityReasons.class, ActivityFeedback.class,
                ActivityChangePassword.class, ActivityChangePhone.class, ActivityForgetPassword.class};
        String[] titles = {"关于我们", "常见问题", "意见反馈", "修改密码", "修改手机号", "忘记密码"};
        for (int i = 0; i < screens.length; i++) {
            @SuppressWarnings("unchecked")
            Activity a = Robolectric.buildActivity((Class<? extends Activity>) screens[i]).setup().get();
            assertEquals(titles[i], text(a, R.id.tv_common_header_title));
            // Only these screens get extra checks: change-password toasts on submit and its forgot
            // link opens ActivityForgetPassword, while the two code screens toast on their code
            // button.
            if (a instanceof ActivityChangePassword) {
                click(a.findViewById(R.id.btn_submit));
                assertEquals("提交", toast());
                click(a.findViewById(R.id.tv_forget_password));
                assertOpens(ActivityForgetPassword.class, next(a));
            } else if (a instanceof ActivityChangePhone || a instanceof ActivityForgetPassword) {
                click(a.findViewById(R.id.tv_get_vertification));
                assertEquals("获取验证码", toast());
            }
            // The left header button of every screen finishes it.
            click(a.findViewById(R.id.tv_function_left));
            assertTrue(a.isFinishing());
        }
    }
}
