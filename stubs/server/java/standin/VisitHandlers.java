// Backend stand-in (test code), NOT the real server: reading-space bookings and visits (API.md
// §8.11) and the room's lights (§8.12). Entering and leaving the shop happen at the face check-in
// device outside the app: the seed holds visits in the shop and past ones.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class VisitHandlers extends Api {

    static final int BOOKED = 1;
    static final int IN_SHOP = 2;
    static final int LEFT = 3;
    static final int EXPIRED = 4;
    private static final long DAY = 24L * 3600 * 1000;
    private static final int BOOKING_DAYS = 7;

    VisitHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        post("/appointment/info", this::bookingForm);
        post("/appointment", this::book);
        post("/appointment/detail", this::bookingDetail);
        post("/record/list/children", this::records);
        post("/record/detail", this::recordDetail);
        post("/childrenRecord/setChildrenLeave", this::setLeave);
        get("/light", this::lights);
        post("/light/operate", this::operateLight);
    }

    // ---------------------------------------------------------------- status

    private State.Visit visitOf(State.Appointment a) {
        for (State.Visit v : st.visits) {
            if (v.appointmentId == a.appointmentId && a.appointmentId != 0) {
                return v;
            }
        }
        return null;
    }

    /** 1 booked, 4 expired (its time has passed with no visit). */
    private int bookingStatus(State.Appointment a) {
        return a.appointmentTime < st.now() ? EXPIRED : BOOKED;
    }

    private static int visitStatus(State.Visit v) {
        return v.leaveTime == 0 ? IN_SHOP : LEFT;
    }

    static String label(int status) {
        switch (status) {
            case BOOKED:
                return "预约成功";
            case IN_SHOP:
                return "已进店";
            case LEFT:
                return "已离店";
            default:
                return "已过期";
        }
    }

    private State.Appointment appointment(long id) {
        for (State.Appointment a : st.appointments) {
            if (a.appointmentId == id) {
                return a;
            }
        }
        return null;
    }

    /** The name shown as "接送人": the booking's pick-up person, else the family's first approved one. */
    private String parentName(long parentId, long childId) {
        State.Child c = st.child(childId);
        State.Parent first = null;
        for (State.Parent p : st.parents) {
            if (p.parentId == parentId && parentId != 0) {
                return p.parentName;
            }
            if (c != null && p.userId == c.userId && p.statusCode == 1 && first == null) {
                first = p;
            }
        }
        if (first != null) {
            return first.parentName;
        }
        State.User u = c == null ? null : st.userById(c.userId);
        return u == null ? null : u.mobile;
    }

    private String shopName(long shopId) {
        State.Shop s = st.shop(shopId);
        return s == null ? null : s.shopName;
    }

    private JsonObject bookingJson(State.Appointment a) {
        int status = bookingStatus(a);
        return J.obj("appointmentId", a.appointmentId, "recordId", 0, "appointmentTime", a.appointmentTime,
                "childrenName", nameOf(a.childrenId), "shopName", shopName(a.shopId),
                "parent", parentName(a.parentId, a.childrenId), "entranceTime", 0, "leaveTime", 0,
                "expectedLeaveTime", 0, "leaveType", 0, "statusType", status, "status", label(status),
                "appointment", status == BOOKED);
    }

    private JsonObject visitJson(State.Visit v) {
        State.Appointment a = appointment(v.appointmentId);
        int status = visitStatus(v);
        return J.obj("appointmentId", v.appointmentId, "recordId", v.recordId,
                "appointmentTime", a == null ? 0 : a.appointmentTime, "childrenName", nameOf(v.childrenId),
                "shopName", shopName(v.shopId), "parent", parentName(v.parentId != 0 ? v.parentId
                        : a == null ? 0 : a.parentId, v.childrenId),
                "entranceTime", v.entranceTime, "leaveTime", v.leaveTime, "expectedLeaveTime", v.expectedLeaveTime,
                "leaveType", v.leaveType, "statusType", status, "status", label(status), "appointment", false);
    }

    // ---------------------------------------------------------------- E60–E62

    /** E60: the child, the shops and the pick-up persons for the booking form. */
    private Reply bookingForm(Req r) {
        State.Child c = child(r, "childrenId");
        JsonArray shops = new JsonArray();
        for (State.Shop s : st.shops) {
            shops.add(J.obj("shopId", s.shopId, "shopName", s.shopName, "shopPhotoUrl", s.shopPhotoUrl));
        }
        JsonArray parents = new JsonArray();
        for (State.Parent p : parentsOf(c.userId)) {
            parents.add(parentJson(p));
        }
        return Reply.ok("ok", J.obj("children", childJson(c), "shops", shops, "parent", parents,
                "appointmentId", 0, "appointmentTime", 0, "entranceTime", 0, "appointmentStatus", 0));
    }

    /** E61: books a visit at "yyyy-MM-dd HH:mm:00" within the next 7 days. */
    private Reply book(Req r) {
        State.Child c = child(r, "childrenId");
        State.Shop shop = st.shop(r.lng("shopId", -1));
        if (shop == null) {
            throw new ApiError("请选择阅读空间");
        }
        long time = parseTime(r.str("appointmentTime"), "请选择预约时间");
        long now = st.now();
        if (time <= now) {
            throw new ApiError("预约时间已过,请重新选择");
        }
        if (time > State.dayStart(now) + BOOKING_DAYS * DAY) {
            throw new ApiError("只能预约" + BOOKING_DAYS + "天内的时间");
        }
        if (c.faceUrl == null || c.faceUrl.isEmpty()) {
            throw new ApiError("请完善面部图像");
        }
        for (State.Appointment a : st.appointments) {
            if (a.childrenId == c.childrenId && a.appointmentTime == time && visitOf(a) == null) {
                throw new ApiError("该时间已有预约");
            }
        }
        long parentId = r.lng("parentId", 0);
        State.Appointment a = new State.Appointment();
        a.appointmentId = st.nextId();
        a.childrenId = c.childrenId;
        a.userId = c.userId;
        a.parentId = parentId;
        a.shopId = shop.shopId;
        a.appointmentTime = time;
        a.createTime = now;
        st.appointments.add(a);
        JsonObject parent = null;
        for (State.Parent p : st.parents) {
            if (p.parentId == parentId) {
                parent = parentJson(p);
            }
        }
        return Reply.ok("预约成功", J.obj("appointmentId", a.appointmentId, "appointmentTime", a.appointmentTime,
                "entranceTime", 0, "leaveTime", 0, "appointmentStatus", BOOKED, "statusType", BOOKED,
                "children", childJson(c), "parent", parent,
                "shop", J.obj("shopId", shop.shopId, "shopName", shop.shopName, "shopPhotoUrl", shop.shopPhotoUrl)));
    }

    /** E62: a booking's state (once the child has come in, that of the visit). */
    private Reply bookingDetail(Req r) {
        State.Appointment a = appointment(r.lng("appointmentId", -1));
        if (a == null) {
            throw new ApiError("预约不存在");
        }
        State.Visit v = visitOf(a);
        return Reply.ok("ok", v != null ? visitJson(v) : bookingJson(a));
    }

    // ---------------------------------------------------------------- E63–E65

    /** E63: the child's bookings and visits, the latest first. */
    private Reply records(Req r) {
        State.Child c = child(r, "childrenId");
        List<Object[]> items = new ArrayList<>();
        for (State.Visit v : st.visits) {
            if (v.childrenId == c.childrenId) {
                items.add(new Object[]{v.entranceTime, visitJson(v)});
            }
        }
        for (State.Appointment a : st.appointments) {
            if (a.childrenId == c.childrenId && visitOf(a) == null) {
                items.add(new Object[]{a.appointmentTime, bookingJson(a)});
            }
        }
        items.sort(Comparator.comparingLong((Object[] x) -> -(Long) x[0]));
        JsonArray out = new JsonArray();
        for (Object[] x : page(items, r, "limit", 10)) {
            out.add((JsonObject) x[1]);
        }
        return Reply.ok("ok", out);
    }

    private State.Visit visit(Req r) {
        long id = r.lng("recordId", -1);
        for (State.Visit v : st.visits) {
            if (v.recordId == id) {
                return v;
            }
        }
        throw new ApiError("记录不存在");
    }

    /** E64. */
    private Reply recordDetail(Req r) {
        return Reply.ok("ok", visitJson(visit(r)));
    }

    /** E65: while the child is in the shop: the expected leave time and whether it may leave alone. */
    private Reply setLeave(Req r) {
        State.Visit v = visit(r);
        if (v.leaveTime != 0) {
            throw new ApiError("孩子已离店");
        }
        int leaveType = r.num("leaveType", -1);
        if (leaveType != 0 && leaveType != 1) {
            throw new ApiError("请选择是否允许孩子独自离店");
        }
        long expected = parseTime(r.str("expectedLeaveTime"), "请选择离店时间");
        if (expected < v.entranceTime) {
            throw new ApiError("离店时间不能早于进店时间");
        }
        v.expectedLeaveTime = expected;
        v.leaveType = leaveType;
        return Reply.raw("设置成功");
    }

    // ---------------------------------------------------------------- E66–E67

    private static JsonObject lightJson(State.Light l) {
        return J.obj("deviceNo", l.deviceNo, "name", l.name, "state", l.state, "isOnline", l.isOnline);
    }

    private Reply lights(Req r) {
        JsonArray a = new JsonArray();
        for (State.Light l : st.lights) {
            a.add(lightJson(l));
        }
        return Reply.ok("ok", a);
    }

    /** E67: switches a light (1 on, 0 off); an offline light stays as it is. */
    private Reply operateLight(Req r) {
        State.Light l = r.str("deviceNo") == null ? null : st.light(r.str("deviceNo"));
        if (l == null) {
            throw new ApiError("设备不存在");
        }
        int action = r.num("action", -1);
        if (action != 0 && action != 1) {
            throw new ApiError("无效的操作");
        }
        if (l.isOnline != 1) {
            return Reply.ok(l.name + "处于断网状态", lightJson(l));
        }
        l.state = action;
        return Reply.ok(action == 1 ? "已开灯" : "已关灯", lightJson(l));
    }
}
