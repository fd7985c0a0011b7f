// Backend stand-in (test code), NOT the real server: the points ledger per child, daily sign-in,
// the My-tab summary and public-benefit hours (API.md §8.13) and the user's messages (§8.14).
package standin;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class RecordHandlers extends Api {

    static final int TYPE_SIGN = 2;

    RecordHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        post("/points/insertByType", this::insertPoints);
        get("/points/getPointRecord", this::pointRecord);
        get("/user/centerTag", this::centerTag);
        get("/user/commonwealDetail", this::commonweal);
        post("/sign", this::sign);
        post("/user/message", this::messages);
    }

    /** Adds an entry to the child's ledger. */
    State.PointEntry award(long childId, int type, int points, String message) {
        State.PointEntry e = new State.PointEntry();
        e.pointsId = st.nextId();
        e.childrenId = childId;
        e.type = type;
        e.points = points;
        e.message = message;
        e.createDate = st.now();
        st.points.add(e);
        return e;
    }

    /** E68: awards the points of an action type (1 note, 4 face photo, 5 share, …) within its daily limit. */
    private Reply insertPoints(Req r) {
        State.Child c = childOrNull(r, "childrenId");
        if (c == null) {
            throw new ApiError(401, "请先登录");
        }
        int type = r.num("type", -1);
        State.PointRule rule = null;
        for (State.PointRule p : st.pointRules) {
            if (p.type == type) {
                rule = p;
            }
        }
        if (rule == null) {
            throw new ApiError("未知的积分类型");
        }
        if (rule.dailyLimit > 0) {
            long today = State.dayStart(st.now());
            int n = 0;
            for (State.PointEntry e : st.points) {
                if (e.childrenId == c.childrenId && e.type == type && State.dayStart(e.createDate) == today) {
                    n++;
                }
            }
            if (n >= rule.dailyLimit) {
                throw new ApiError("今日" + rule.message + "积分已达上限");
            }
        }
        award(c.childrenId, type, rule.points, rule.message);
        return Reply.ok(rule.message + " +" + rule.points, J.of(rule.points));
    }

    /** E69: the child's total and ledger, newest first. */
    private Reply pointRecord(Req r) {
        State.Child c = childOrNull(r, "childrenId");
        JsonArray list = new JsonArray();
        if (c == null) {
            return Reply.ok("ok", J.obj("pointsNum", 0, "list", list));
        }
        List<State.PointEntry> mine = new ArrayList<>();
        for (State.PointEntry e : st.points) {
            if (e.childrenId == c.childrenId) {
                mine.add(e);
            }
        }
        mine.sort(Comparator.comparingLong((State.PointEntry e) -> -e.createDate).thenComparingLong(e -> -e.pointsId));
        for (State.PointEntry e : page(mine, r, "limit", 10)) {
            list.add(J.obj("pointsId", e.pointsId, "childrenId", e.childrenId, "points", e.points,
                    "message", e.message, "createDate", e.createDate));
        }
        return Reply.ok("ok", J.obj("pointsNum", st.pointsOf(c.childrenId), "list", list));
    }

    private static String title(List<State.Title> titles, int value) {
        String name = "";
        int best = Integer.MIN_VALUE;
        for (State.Title t : titles) {
            if (value >= t.min && t.min > best) {
                best = t.min;
                name = t.name;
            }
        }
        return name;
    }

    private int serviceHours(long childId, long since) {
        int sum = 0;
        for (State.Service s : st.services) {
            if (s.childrenId == childId && s.serviceDate >= since) {
                sum += s.hours;
            }
        }
        return sum;
    }

    /** E70: the My-tab counters. */
    private Reply centerTag(Req r) {
        State.Child c = child(r, "childrenId");
        int points = st.pointsOf(c.childrenId);
        int notes = 0;
        for (State.Perception p : st.perceptions) {
            if (p.childrenId == c.childrenId) {
                notes++;
            }
        }
        return Reply.ok("ok", J.obj("pointsNum", points, "userTitle", title(st.userTitles, points),
                "perceptionCount", notes, "publicBenefitTime", serviceHours(c.childrenId, Long.MIN_VALUE)));
    }

    /** E71: service hours this week (from Monday), this month and in all. */
    private Reply commonweal(Req r) {
        State.Child c = child(r, "childrenId");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(State.dayStart(st.now()));
        cal.setFirstDayOfWeek(Calendar.MONDAY);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        if (cal.getTimeInMillis() > st.now()) {
            cal.add(Calendar.DAY_OF_YEAR, -7);
        }
        long week = cal.getTimeInMillis();
        cal.setTimeInMillis(State.dayStart(st.now()));
        cal.set(Calendar.DAY_OF_MONTH, 1);
        long month = cal.getTimeInMillis();
        int total = serviceHours(c.childrenId, Long.MIN_VALUE);
        return Reply.ok("ok", J.obj("weekTime", serviceHours(c.childrenId, week),
                "monthTime", serviceHours(c.childrenId, month), "totalTime", total,
                "commonwealDesignation", title(st.serviceTitles, total)));
    }

    /** E72: signs in for today (once a day); the points grow with the consecutive days. */
    private Reply sign(Req r) {
        State.Child c = child(r, "childrenId");
        Set<Long> days = new HashSet<>();
        for (State.SignIn s : st.signIns) {
            if (s.childrenId == c.childrenId) {
                days.add(State.dayStart(s.signDate));
            }
        }
        long today = State.dayStart(st.now());
        boolean already = days.contains(today);
        if (!already) {
            int streak = 1 + streakEndingAt(days, State.dayStart(today - 1));
            int points = st.signPoints.isEmpty() ? 0
                    : st.signPoints.get(Math.min(streak, st.signPoints.size()) - 1);
            State.SignIn s = new State.SignIn();
            s.childrenId = c.childrenId;
            s.signDate = st.now();
            s.points = points;
            st.signIns.add(s);
            days.add(today);
            award(c.childrenId, TYPE_SIGN, points, "连续签到第" + streak + "天");
        }
        int streak = streakEndingAt(days, today);
        List<Integer> array = new ArrayList<>(st.signPoints);
        while (array.size() < 7) {
            array.add(array.isEmpty() ? 0 : array.get(array.size() - 1));
        }
        return Reply.ok(already ? "今天已经签到过了" : "签到成功", J.obj("id", c.childrenId, "signDate", today,
                "consecutiveDays", streak, "signed", already, "pointsArray", array,
                "points", st.pointsOf(c.childrenId)));
    }

    private static int streakEndingAt(Set<Long> days, long day) {
        int n = 0;
        while (days.contains(day)) {
            n++;
            day = State.dayStart(day - 1);
        }
        return n;
    }

    /** E73: the user's messages, newest first; they count as read once listed. */
    private Reply messages(Req r) {
        State.User u = user(r, "userId");
        List<State.Message> mine = new ArrayList<>();
        for (State.Message m : st.messages) {
            if (m.userId == u.userId) {
                mine.add(m);
            }
        }
        mine.sort(Comparator.comparingLong((State.Message m) -> -m.createTime));
        JsonArray a = new JsonArray();
        for (State.Message m : mine) {
            a.add(J.obj("messageId", m.messageId, "messageTitle", m.messageTitle, "messageLogoUrl", m.messageLogoUrl,
                    "messageType", m.messageType, "readStatus", m.readStatus, "createTime", m.createTime,
                    "linkUrl", m.linkUrl, "messageContent", m.messageContent, "paramId", m.paramId));
            m.readStatus = 1;
        }
        return Reply.ok("ok", a);
    }
}
