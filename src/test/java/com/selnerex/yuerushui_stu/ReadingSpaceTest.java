/*
 * Robolectric tests for the reading-space screens: the booking form, the visit list with its
 * paging, the booking and visit status screen, leave settings and the lamp switches. They read and
 * change the backend server's State directly. Before each test, setUp logs in and clears toasts.
 * Picker dialogs are worked by finding their NumberPicker wheels and calling each wheel's change
 * listener as a real turn would. settle() waits for the app's OkHttp dispatcher to empty where no
 * visible change can be awaited. Status screens are opened through the activity's own start
 * method, and the Intent it starts is then built into the activity.
 */
package com.selnerex.yuerushui_stu;

import static com.selnerex.yuerushui_stu.TestSupport.click;
import static com.selnerex.yuerushui_stu.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.selnerex.yuerushui_stu.dialog.DialogCustom;
import com.selnerex.yuerushui_stu.mvp.ui.activity.ActivityBulbControl;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAddAppointmentInfo;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAppointmentDetails;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityAppointmentDetailsStatus;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityMyAppointmentList;
import com.selnerex.yuerushui_stu.mvp.ui.activity.space.ActivityReadSpace;
import com.selnerex.yuerushui_stu.mvp.ui.activity.user.family.ActivityFamilyInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.State;

/** Booking a visit to the reading space, the visits, their status, the leave settings and the lamps. */
@RunWith(RobolectricTestRunner.class)
public class ReadingSpaceTest {

    /**
     * The logged-in child, used when making bookings and by the child's face photo.
     */
    private static final long CHILD = 7;
    private BackendServer server;
    private State st;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.server();
        // st is the same State object the server answers from, so changes to it here show in later
        // requests.
        st = server.state();
        TestSupport.login(TestSupport.PHONE, TestSupport.PASSWORD);
        // Cleared after login so getTextOfLatestToast only reports toasts raised by the test
        // itself.
        ShadowToast.reset();
    }

    // ------------------------------------------------------------------ helpers

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String fmt(long t, String pattern) {
        // Formats in the JVM's default time zone, the same zone the expected screen texts are
        // compared in.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(t));
    }

    private static void awaitToast(String text) {
        TestSupport.idleMainUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** Waits until no request is under way and its answer has been handled on the main looper. */
    private static void settle() {
        // The dispatcher of the OkHttpClient held by the app's HttpModule, which counts requests
        // running and waiting.
        final okhttp3.Dispatcher calls = unnamed.ModuleManager.getInstance().getModule(unnamed.HttpModule.class)
                .getClient().dispatcher();
        // Once no call is running or queued, one more idle runs the answer handlers those calls
        // posted to the main looper.
        TestSupport.idleMainUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0, 10000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first walk that adds the root before its children, so out lists matching views in
     * tree order. The same list is filled and returned.
     */
    private static <T extends View> List<T> find(View root, Class<T> cls, List<T> out) {
        if (cls.isInstance(root)) out.add(cls.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) find(((ViewGroup) root).getChildAt(i), cls, out);
        }
        return out;
    }

    /** Turns a wheel as a finger would, so that its listener (the second wheel's items) follows. */
    private static void spin(NumberPicker wheel, int value) throws Exception {
        int old = wheel.getValue();
        // NumberPicker.setValue does not call the change listener, so the private listener field
        // is read by reflection and called with the old and new values. This throws a
        // NullPointerException if the wheel has no listener.
        wheel.setValue(value);
        java.lang.reflect.Field f = NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        f.setAccessible(true);
        ((NumberPicker.OnValueChangeListener) f.get(wheel)).onValueChange(wheel, old, value);
    }

    /** Picks positions on the two wheels of the picker dialog just shown, and confirms. */
    private static void pick(int first, int second) throws Exception {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        List<NumberPicker> wheels = find(d.getWindow().getDecorView(), NumberPicker.class, new ArrayList<>());
        // The first wheel's listener can change the second wheel's items, so the second wheel is
        // only set after it.
        spin(wheels.get(0), first);
        spin(wheels.get(1), second);
        // The positive button is what copies the chosen values into the screen.
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Opens the status screen as the visit list does, by its start(context, appointmentId, recordId). */
    private static Activity status(long appointmentId, long recordId) {
        Application app = RuntimeEnvironment.getApplication();
        ActivityAppointmentDetailsStatus.start(app, appointmentId, recordId);
        // start() was called with the application as context, so the Intent is queued on the
        // application's shadow, not on an activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        final Activity a = Robolectric.buildActivity(ActivityAppointmentDetailsStatus.class, next).setup().get();
        // ll_container only becomes visible once the record has loaded, so callers can read the
        // screen's texts straight away.
        TestSupport.idleMainUntil(() -> shown(a, R.id.ll_container), 10000);
        return a;
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // A fixed 20000-pixel height gives every row a view, so getChildAt(i) matches adapter
        // position i for the short lists in these tests.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        return rv;
    }

    private State.Visit visit(long recordId) {
        synchronized (st) {
            // Returns the first visit with the given recordId, or null when there is none.
            for (State.Visit v : st.visits) if (v.recordId == recordId) return v;
        }
        return null;
    }

    private State.Light light(String deviceNo) {
        synchronized (st) {
            return st.light(deviceNo);
        }
    }

    /** Visit 701 (in the shop), entered today at 10:00: the leave picker offers 10:00 to 20:00. */
    private State.Visit inShopAtTen() {
        State.Visit v = visit(701);
        synchronized (st) {
            // dayStart(now) plus ten hours is 10:00 today, which fixes the first leave-time wheel
            // at 10:00, so pick(6, 30) lands on 16:30.
            v.entranceTime = State.dayStart(st.now()) + 10 * 3600000L;
        }
        return v;
    }


    @Test
    public void readingSpacePageBooksAVisitForTomorrowAtTen() throws Exception {
        Activity space = Robolectric.buildActivity(ActivityReadSpace.class).setup().get();
        assertEquals("阅读空间", text(space, R.id.tv_common_header_title));
        // The reading-space page lists 5 items before any tap.
        assertEquals(5, ((RecyclerView) space.findViewById(R.id.recycler)).getAdapter().getItemCount());
        click(space, R.id.tv_book_space);
        final Activity form = TestSupport.followNext(space);
        assertTrue(form instanceof ActivityAddAppointmentInfo);
        // The form fills the child's name from a request, so the test waits for it before picking
        // a time.
        TestSupport.idleMainUntil(() -> "小明".equals(text(form, R.id.tv_name)), 10000);
        assertEquals("悦读空间·中心店", text(form, R.id.tv_appointment_shop));

        click(form, R.id.rl_appointment_time);
        pick(1, 3); // tomorrow, the fourth half hour (10:00 is taken by the seed's booking)
        long tomorrow = State.dayStart(System.currentTimeMillis()) + 24 * 3600000L;
        assertEquals(fmt(tomorrow, "yyyy-MM-dd") + " 明天 10:30", text(form, R.id.tv_appointment_time));
        int before = st.appointments.size();
        click(form, R.id.tv_appointment);
        // Stops either when the form closes or when any toast appears; the next line then fails if
        // it was a toast.
        TestSupport.idleMainUntil(() -> form.isFinishing() || ShadowToast.getLatestToast() != null, 10000);
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // The new booking is appended, so it sits at the index the list had before the tap.
        State.Appointment made = st.appointments.get(before);
        // 21 half hours is 37,800,000 ms, or 10.5 hours after tomorrow's start: the 10:30 shown on
        // the form.
        assertEquals(tomorrow + 21 * 1800000L, made.appointmentTime);
        assertEquals(1, made.shopId);
        assertEquals(21, made.parentId); // the family's first pick-up person
        Activity done = TestSupport.followNext(form);
        assertTrue(done instanceof ActivityAppointmentDetails);
        assertEquals("小明", text(done, R.id.tv_appointment_child));
        assertEquals("悦读空间·中心店", text(done, R.id.tv_appointment_shop));
        assertEquals(fmt(tomorrow, "yyyy-MM-dd") + " 10:30", text(done, R.id.tv_appointment_time));
        click(done, R.id.tv_finish);
        assertTrue(done.isFinishing());
    }

    @Test
    public void bookingNeedsATimeAndAFacePhotoAndTheFamilyLinkOpensFamilyInfo() throws Exception {
        synchronized (st) {
            // An empty faceUrl counts as no face photo for the second check below.
            st.child(CHILD).faceUrl = "";
        }
        final Activity form = Robolectric.buildActivity(ActivityAddAppointmentInfo.class).setup().get();
        TestSupport.idleMainUntil(() -> "小明".equals(text(form, R.id.tv_name)), 10000);
        int before = st.appointments.size();
        click(form, R.id.tv_appointment);
        // The time check comes first: with no time picked, the face is not checked yet.
        assertEquals("请选择到店时间", ShadowToast.getTextOfLatestToast());
        click(form, R.id.rl_appointment_time);
        pick(2, 0);
        click(form, R.id.tv_appointment);
        assertEquals("请完善面部图像", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // Neither refusal sends a booking to the server.
        assertEquals(before, st.appointments.size());
        click(form, R.id.image_child);
        assertEquals(ActivityFamilyInfo.class.getName(),
                shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }


    @Test
    public void myVisitsShowTheTimeByStatusAndOpenTheirStatus() {
        final Activity a = Robolectric.buildActivity(ActivityMyAppointmentList.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycler);
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 4, 10000);
        laidOut(list);
        // the latest first: tomorrow's booking, the visit now, an expired booking, a past visit
        String[] statuses = {"预约成功", "已进店", "已过期", "已离店"};
        long[] times;
        synchronized (st) {
            // The time shown depends on status: the booking time for the booked and expired rows,
            // the entrance time for the visit in the shop, and the leave time for the visit that
            // ended.
            times = new long[]{st.appointments.get(0).appointmentTime, visit(701).entranceTime,
                    st.appointments.get(1).appointmentTime, visit(702).leaveTime};
        }
        for (int i = 0; i < 4; i++) {
            View row = list.getChildAt(i);
            assertEquals(statuses[i], ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
            assertEquals(fmt(times[i], "yyyy-MM-dd HH:mm"), ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
            // Only the visit in the shop shows its settings control, and only the booking still to
            // come shows the reminder.
            assertEquals(i == 1, row.findViewById(R.id.rl_set).getVisibility() == View.VISIBLE);
            assertEquals(i == 0, row.findViewById(R.id.tv_appointment_remind).getVisibility() == View.VISIBLE);
        }
        // a booking opens by its appointmentId, a visit by its recordId
        list.getChildAt(0).performClick();
        Intent booking = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityAppointmentDetailsStatus.class.getName(), booking.getComponent().getClassName());
        assertEquals(601L, booking.getLongExtra("appointmentId", -1));
        // A booking opens with recordId 0; a visit is told apart by its record id.
        assertEquals(0L, booking.getLongExtra("recordId", -1));
        click(list.getChildAt(1).findViewById(R.id.rl_set));
        Intent visit = shadowOf(app).getNextStartedActivity();
        assertEquals(701L, visit.getLongExtra("recordId", -1));
    }

    private void addPastBookings(int n) {
        synchronized (st) {
            // Starts from today's start and moves back to the earliest existing booking time, so
            // every added booking is older than all earlier ones.
            long oldest = State.dayStart(st.now());
            for (State.Appointment x : st.appointments) oldest = Math.min(oldest, x.appointmentTime);
            for (int i = 1; i <= n; i++) {
                State.Appointment x = new State.Appointment();
                x.appointmentId = st.nextId();
                x.childrenId = CHILD;
                x.userId = 1;
                x.shopId = 2;
                // Each booking is one more day before that oldest time, so repeated calls keep
                // adding ever older records.
                x.appointmentTime = oldest - i * 24 * 3600000L;
                st.appointments.add(x);
            }
        }
    }

    @Test
    public void myVisitsPageByTenAndAnEmptyListInvitesABooking() {
        addPastBookings(9);
        final Activity a = Robolectric.buildActivity(ActivityMyAppointmentList.class).setup().get();
        final RecyclerView list = a.findViewById(R.id.recycler);
        final TwinklingRefreshLayout refresh = a.findViewById(R.id.recycler_refresh);
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        refresh.startLoadMore();
        // The 4 seeded records plus 9 give 13: a first page of 10, then 3 more.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 13, 10000);
        // a short page ends the paging: older records that turn up later wait for a pull-down
        addPastBookings(10);
        refresh.startLoadMore();
        // The second load more adds nothing because the short page ended paging, so settle is the
        // only way to wait before checking the count.
        settle();
        assertEquals(13, list.getAdapter().getItemCount());
        refresh.startRefresh();
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 10, 10000);
        refresh.startLoadMore();
        // After a refresh, 23 records give a full second page of 10, so the count reaches 20.
        TestSupport.idleMainUntil(() -> list.getAdapter().getItemCount() == 20, 10000);

        synchronized (st) {
            st.appointments.clear();
            st.visits.clear();
        }
        final Activity none = Robolectric.buildActivity(ActivityMyAppointmentList.class).setup().get();
        // With no bookings and no visits, the base state layout shows the invitation to book
        // instead of the list.
        TestSupport.idleMainUntil(() -> shown(none, R.id.activity_base_state_layout), 10000);
        assertEquals("还没有体验记录，去预约看看", text(none, R.id.tv_no_data_content));
    }


    @Test
    public void statusScreenShowsEachStatus() {
        // Booking 601 has no visit, so recordId 0 is passed.
        Activity booked = status(601, 0);
        assertEquals("预约成功", text(booked, R.id.tv_status));
        assertEquals(fmt(st.appointments.get(0).appointmentTime, "yyyy-MM-dd HH:mm"), text(booked, R.id.tv_appointment_time));
        assertTrue(shown(booked, R.id.rl_appointment_time) && shown(booked, R.id.rl_appointment_patriarch));
        assertEquals("小明", text(booked, R.id.tv_appointment_child));
        assertEquals("王芳", text(booked, R.id.tv_appointment_patriarch));
        assertEquals("悦读空间·中心店", text(booked, R.id.tv_appointment_shop));
        // A booking that has not been visited hides the entrance time and the finish button.
        assertFalse(shown(booked, R.id.rl_appointment_enterTime) || shown(booked, R.id.tv_finish));

        Activity expired = status(602, 0);
        assertEquals("已过期", text(expired, R.id.tv_status));
        assertTrue(shown(expired, R.id.rl_appointment_time));

        State.Visit left = visit(702);
        // A visit is opened with both its booking id and its record id: 604 with 702, 603 with
        // 701.
        Activity gone = status(604, 702);
        assertEquals("已离店", text(gone, R.id.tv_status));
        assertEquals(fmt(left.entranceTime, "yyyy-MM-dd HH:mm"), text(gone, R.id.tv_appointment_enterTime));
        assertEquals(fmt(left.leaveTime, "yyyy-MM-dd HH:mm"), text(gone, R.id.tv_appointment_leaveTime));
        assertEquals("已离店，感谢您的到来", text(gone, R.id.tv_status_remind));
        assertFalse(shown(gone, R.id.rl_appointment_alow_leave) || shown(gone, R.id.tv_finish)
                || shown(gone, R.id.rl_appointment_bulbControl2) || shown(gone, R.id.iv_arrow));

        State.Visit in = visit(701);
        Activity inside = status(603, 701);
        assertEquals("您已进店", text(inside, R.id.tv_status));
        assertEquals(fmt(in.entranceTime, "yyyy-MM-dd HH:mm"), text(inside, R.id.tv_appointment_enterTime));
        assertEquals("", text(inside, R.id.tv_appointment_leaveTime));
        assertEquals("已入店，离店前请选择离店时间", text(inside, R.id.tv_status_remind));
        assertTrue(((RadioButton) inside.findViewById(R.id.rb_no_alow_leave)).isChecked());
        assertTrue(shown(inside, R.id.rl_appointment_alow_leave) && shown(inside, R.id.rl_appointment_bulbControl2));
        assertTrue(shown(inside, R.id.tv_finish));
        // The finish button stays disabled until a leave time is chosen.
        assertFalse(inside.findViewById(R.id.tv_finish).isEnabled()); // no leave time yet
        // an unknown booking shows the answer's message
        ActivityAppointmentDetailsStatus.start(app, 999, 0);
        // Built without waiting for ll_container, which stays hidden when the booking is unknown;
        // the server's message is shown as a toast.
        Robolectric.buildActivity(ActivityAppointmentDetailsStatus.class, shadowOf(app).getNextStartedActivity()).setup();
        awaitToast("预约不存在");
    }


    @Test
    public void leaveTimeAndMayLeaveAloneAreSavedAndTheScreenCloses() throws Exception {
        State.Visit v = inShopAtTen();
        final Activity a = status(603, 701);
        click(a, R.id.ll_chooseLeaveTime);
        pick(6, 30); // 16时 30分
        String today = fmt(v.entranceTime, "yyyy-MM-dd");
        assertEquals(today + " 16:30", text(a, R.id.tv_appointment_leaveTime));
        assertTrue(a.findViewById(R.id.tv_finish).isEnabled());
        // Choosing a leave time starts a check for the pick-up person's face photo. settle waits
        // for it so the dialog assertion is not made too early.
        settle(); // the face check: 王芳's face is on record, so no dialog
        assertFalse(ShadowDialog.getLatestDialog() instanceof DialogCustom);
        click(a, R.id.rb_yes_alow_leave);
        click(a, R.id.tv_finish);
        TestSupport.idleMainUntil(a::isFinishing, 10000);
        synchronized (st) {
            // 16:30 on the entrance day: dayStart plus 16 hours and 30 minutes, matching the text
            // the picker set.
            assertEquals(State.dayStart(v.entranceTime) + 16 * 3600000L + 30 * 60000L, v.expectedLeaveTime);
            // Checking the yes button saves leave type 1.
            assertEquals(1, v.leaveType);
        }
    }

    @Test
    public void withoutAFaceOnRecordTheDialogLeadsToFamilyInfoAndALeftChildIsRefused() throws Exception {
        State.Visit v = inShopAtTen();
        synchronized (st) {
            // Clearing every parent's photo makes the face check after the pick show the dialog.
            for (State.Parent p : st.parents) p.parentPhotoUrl = "";
        }
        final Activity a = status(603, 701);
        click(a, R.id.ll_chooseLeaveTime);
        pick(0, 0);
        TestSupport.idleMainUntil(() -> ShadowDialog.getLatestDialog() instanceof DialogCustom, 10000);
        List<TextView> texts = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, new ArrayList<>());
        assertTrue(texts.stream().anyMatch(t -> t.getText().toString().startsWith("还没有录入接送人面部照片")));
        // The dialog's button that leads to family info, found by its text among all the dialog's
        // TextViews.
        click(texts.stream().filter(t -> "去设置".equals(t.getText().toString())).findFirst().get());
        assertEquals(ActivityFamilyInfo.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // the child leaves at the door before the parent taps 完成
        synchronized (st) {
            // A leave time on the visit means the child has already gone, so the server refuses
            // the leave settings.
            v.leaveTime = st.now();
        }
        click(a, R.id.tv_finish);
        awaitToast("孩子已离店");
        assertFalse(a.isFinishing());
        // The refusal stores nothing: the expected leave time is still unset.
        assertEquals(0, v.expectedLeaveTime);
    }


    @Test
    public void lampsToggleOnTheStatusScreenAndAnOfflineLampIsNotSwitched() {
        synchronized (st) {
            // Lamp 2 is offline before the screen loads.
            st.light("LIGHT-02").isOnline = 0;
        }
        final Activity a = status(603, 701);
        final View lamp1 = a.findViewById(R.id.tv_bulb_control);
        // A selected lamp view means the lamp is on; LIGHT-01 starts on and LIGHT-02 off.
        TestSupport.idleMainUntil(lamp1::isSelected, 10000); // LIGHT-01 is on
        assertFalse(a.findViewById(R.id.tv_bulb_control_2).isSelected());
        click(lamp1);
        TestSupport.idleMainUntil(() -> !lamp1.isSelected(), 10000);
        assertEquals(0, light("LIGHT-01").state);
        click(lamp1);
        TestSupport.idleMainUntil(lamp1::isSelected, 10000);
        assertEquals(1, light("LIGHT-01").state);

        click(a, R.id.tv_bulb_control_2);
        // Tapping an offline lamp only shows a toast; its state on the server stays 0.
        assertEquals("背景灯光2处于断网状态", ShadowToast.getTextOfLatestToast());
        assertEquals(0, light("LIGHT-02").state);
        // lamp 1 drops off the network: the answer says so and the next tap goes nowhere
        synchronized (st) {
            st.light("LIGHT-01").isOnline = 0;
        }
        click(lamp1);
        // The view is flipped by the tap, but the server reports lamp 1 offline and leaves its
        // state at 1.
        TestSupport.idleMainUntil(() -> !lamp1.isSelected(), 10000); // the view flips; the answer marks it offline
        ShadowToast.reset();
        click(lamp1);
        // Once the answer has marked the lamp offline, the next tap is refused on the device with
        // a toast and sends nothing.
        assertEquals("背景灯光1处于断网状态", ShadowToast.getTextOfLatestToast());
        assertEquals(1, light("LIGHT-01").state);
    }


    @Test
    public void bulbScreenSwitchesALampAndNeedsExactlyTwo() {
        final Activity a = Robolectric.buildActivity(ActivityBulbControl.class).setup().get();
        final View lamp2 = a.findViewById(R.id.tv_bulb_control_2);
        // The screen is ready once lamp 1, which starts on, shows as selected.
        TestSupport.idleMainUntil(() -> a.findViewById(R.id.tv_bulb_control).isSelected(), 10000);
        click(lamp2);
        TestSupport.idleMainUntil(lamp2::isSelected, 10000);
        assertEquals(1, light("LIGHT-02").state);

        synchronized (st) {
            // A third lamp makes three lamps in State.
            State.Light third = new State.Light();
            third.deviceNo = "LIGHT-03";
            third.name = "背景灯光3";
            third.isOnline = 1;
            st.lights.add(third);
        }
        final Activity three = Robolectric.buildActivity(ActivityBulbControl.class).setup().get();
        // Waits for the lamp list to load before tapping.
        settle();
        click(three, R.id.tv_bulb_control);
        // With three lamps the screen does not switch lamp 1; the tap only shows the offline
        // toast.
        assertEquals("背景灯光1处于断网状态", ShadowToast.getTextOfLatestToast());
    }
}
