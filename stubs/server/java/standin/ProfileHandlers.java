// Backend stand-in (test code), NOT the real server: the legacy "student" endpoints under /sys and
// /yrs (API.md §8.16; they check the login's token header, except the avatar upload) and the
// developer's /test/user endpoints (§8.17).
package standin;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

final class ProfileHandlers extends Api {

    ProfileHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        post("/sys/studentinfo/getUserInfo", this::studentInfo);
        post("/sys/studentinfo/updateStudentPassword", this::updatePassword);
        post("/sys/studentinfo/updateStudentInfo", this::updateInfo);
        post("/sys/studentinfo/updateStudentClasses", this::updateClasses);
        post("/sys/studentinfo/updateStudentIntroduce", this::updateIntroduce);
        post("/sys/studentinfo/updateUserAvatarUrl", this::uploadAvatar);
        post("/yrs/area/getAreaListByAreaId", this::areas);
        post("/sys/schoolinfo/getSchoolList", this::schools);
        post("/sys/schoolgradeinfo/getGradeListBySchoolId", this::grades);
        post("/sys/schoolgradeinfo/getClassessListByGradeId", this::classes);
        post("/sys/bookinfo/queryHotRankOrNewBook", this::hotOrNew);
        post("/yrs/userclickbookhistory/bookHistoryByUserIdUserType", this::history);
        post("/yrs/userclickbookhistory/bookHistoryDeleteById", this::deleteHistory);
        post("/yrs/userclickbookhistory/clearBookHistory", this::clearHistory);

        get("/test/user", this::getTestUser);
        post("/test/user", this::saveTestUser);
        server.route("PUT", "/test/user", this::saveTestUser);
        server.route("DELETE", "/test/user", this::deleteTestUser);
    }

    /** The token's user, who may act only on itself (ids sent are its userId or its childrenId). */
    private State.User self(Req r, String key) {
        State.User u = requireToken(r);
        Long id = r.lng(key);
        if (id != null && id != u.userId && id != u.childrenId) {
            throw new ApiError(403, "无权操作");
        }
        return u;
    }

    private String areaName(long id) {
        for (State.Area a : st.areas) {
            if (a.areaId == id) {
                return a.areaName;
            }
        }
        return null;
    }

    private String schoolName(long id) {
        for (State.School s : st.schools) {
            if (s.schoolId == id) {
                return s.schoolName;
            }
        }
        return null;
    }

    private String gradeName(long id) {
        for (State.Grade g : st.grades) {
            if (g.gradeId == id) {
                return g.gradeName;
            }
        }
        return null;
    }

    private String className(long id) {
        for (State.SchoolClass c : st.classes) {
            if (c.classesId == id) {
                return c.classesName;
            }
        }
        return null;
    }

    /** E77. */
    private Reply studentInfo(Req r) {
        State.User u = self(r, "userId");
        State.Child c = st.child(u.childrenId);
        return Reply.ok("ok", J.obj("mobile", u.mobile, "sex", c == null ? null : c.sex,
                "birthday", c == null ? null : c.birthday, "introduce", u.introduce,
                "provinceId", u.provinceId, "provinceName", areaName(u.provinceId),
                "cityId", u.cityId, "cityName", areaName(u.cityId), "countyId", u.countyId,
                "countyName", areaName(u.countyId), "schoolId", u.schoolId, "schoolName", schoolName(u.schoolId),
                "schoolType", u.schoolType, "gradeId", u.gradeId, "gradeName", gradeName(u.gradeId),
                "classesId", u.classesId, "classesName", className(u.classesId)));
    }

    /** E78: a new password (6–12 characters) after checking the old one. */
    private Reply updatePassword(Req r) {
        State.User u = self(r, "studentId");
        String old = r.str("password");
        String neu = r.str("newPassword");
        if (u.password == null || !u.password.equals(old)) {
            throw new ApiError("原密码错误");
        }
        if (neu == null || neu.length() < 6 || neu.length() > 12 || neu.contains(" ")) {
            throw new ApiError("新密码为6-12位,不能包含空格");
        }
        if (neu.equals(old)) {
            throw new ApiError("新密码不能与原密码相同");
        }
        u.password = neu;
        return Reply.raw("密码修改成功");
    }

    /** E79: the student's (the child's) sex and birthday. */
    private Reply updateInfo(Req r) {
        State.User u = self(r, "stuId");
        State.Child c = st.child(u.childrenId);
        String sex = r.str("stuSex");
        String birthday = r.str("birthday");
        if (!"男".equals(sex) && !"女".equals(sex)) {
            throw new ApiError("请选择性别");
        }
        if (!validDate(birthday)) {
            throw new ApiError("请选择生日");
        }
        if (c == null) {
            throw new ApiError("学生信息不存在");
        }
        c.sex = sex;
        c.birthday = birthday;
        return Reply.raw("保存成功");
    }

    /** E80: the class, and with it grade, school and region. */
    private Reply updateClasses(Req r) {
        State.User u = self(r, "userId");
        long id = r.lng("classesId", -1);
        for (State.SchoolClass k : st.classes) {
            if (k.classesId == id) {
                u.classesId = k.classesId;
                u.gradeId = k.gradeId;
                for (State.Grade g : st.grades) {
                    if (g.gradeId == k.gradeId) {
                        u.schoolId = g.schoolId;
                    }
                }
                for (State.School s : st.schools) {
                    if (s.schoolId == u.schoolId) {
                        u.schoolType = s.schoolType;
                        u.countyId = s.countyId;
                    }
                }
                for (State.Area a : st.areas) {
                    if (a.areaId == u.countyId) {
                        u.cityId = a.parentId;
                    }
                }
                for (State.Area a : st.areas) {
                    if (a.areaId == u.cityId) {
                        u.provinceId = a.parentId;
                    }
                }
                return Reply.ok("保存成功", J.obj("classesId", u.classesId, "classesName", k.classesName));
            }
        }
        throw new ApiError("请选择班级");
    }

    /** E81. */
    private Reply updateIntroduce(Req r) {
        State.User u = self(r, "stuId");
        String text = r.str("introduce");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("请输入简介");
        }
        if (text.length() > 200) {
            throw new ApiError("简介不能超过200字");
        }
        u.introduce = text.trim();
        return Reply.ok("保存成功", J.obj("introduce", u.introduce));
    }

    /** E82 (multipart, cookie not token): the user's avatar. */
    private Reply uploadAvatar(Req r) throws Exception {
        State.User u = user(r, "userId");
        List<Req.Part> files = r.files("files");
        if (files.isEmpty()) {
            throw new ApiError("请选择头像");
        }
        u.userAvatarUrl = server.keepUpload(files.get(files.size() - 1));
        return Reply.upload("头像已更新", BackendServer.url(r, u.userAvatarUrl));
    }

    /** E83: provinces for 0, else the areas under areaId. */
    private Reply areas(Req r) {
        requireToken(r);
        long parent = r.lng("areaId", 0);
        JsonArray a = new JsonArray();
        for (State.Area x : st.areas) {
            if (x.parentId == parent) {
                a.add(J.obj("areaId", x.areaId, "areaName", x.areaName));
            }
        }
        return Reply.ok("ok", a);
    }

    /** E84. */
    private Reply schools(Req r) {
        requireToken(r);
        int type = r.num("schoolType", 0);
        long county = r.lng("countyId", 0);
        JsonArray a = new JsonArray();
        for (State.School s : st.schools) {
            if ((type == 0 || s.schoolType == type) && s.countyId == county) {
                a.add(J.obj("schoolId", s.schoolId, "schoolName", s.schoolName));
            }
        }
        return Reply.ok("ok", a);
    }

    /** E85. */
    private Reply grades(Req r) {
        requireToken(r);
        long school = r.lng("schoolId", -1);
        JsonArray a = new JsonArray();
        for (State.Grade g : st.grades) {
            if (g.schoolId == school) {
                a.add(J.obj("gradeId", g.gradeId, "gradeName", g.gradeName));
            }
        }
        return Reply.ok("ok", a);
    }

    /** E86. */
    private Reply classes(Req r) {
        requireToken(r);
        long grade = r.lng("gradeId", -1);
        JsonArray a = new JsonArray();
        for (State.SchoolClass c : st.classes) {
            if (c.gradeId == grade) {
                a.add(J.obj("classesId", c.classesId, "classesName", c.classesName));
            }
        }
        return Reply.ok("ok", a);
    }

    /** E87: queryType 1 the most read, otherwise the newest; optionally of one category. */
    private Reply hotOrNew(Req r) {
        State.User u = requireToken(r);
        int type = r.num("queryType", 1);
        Long category = r.lng("categoryId");
        List<State.Book> books = new ArrayList<>();
        for (State.Book b : st.books) {
            if (category == null || category == 0 || b.categoryId == category) {
                books.add(b);
            }
        }
        if (type == 1) {
            books.sort(Comparator.comparingInt((State.Book b) -> -b.clicks).thenComparingLong(b -> b.bookId));
        } else {
            books.sort(Comparator.comparingLong((State.Book b) -> -b.bookPubDate).thenComparingLong(b -> b.bookId));
        }
        return Reply.ok("ok", J.obj("list", booksJson(page(books, r, "limit", 10), u.childrenId)));
    }

    /** E88: the child's browsing history as a flat list, newest first. */
    private Reply history(Req r) {
        State.User u = self(r, "userId");
        List<State.History> mine = new ArrayList<>();
        for (State.History h : st.histories) {
            if (h.childrenId == u.childrenId) {
                mine.add(h);
            }
        }
        mine.sort(Comparator.comparingLong((State.History h) -> -h.clickTime));
        JsonArray a = new JsonArray();
        for (State.History h : page(mine, r, "limit", 10)) {
            State.Book b = st.book(h.bookId);
            if (b != null) {
                com.google.gson.JsonObject o = bookJson(b, u.childrenId);
                o.addProperty("historyId", h.historyId);
                o.addProperty("clickTime", fmt(h.clickTime, "yyyy-MM-dd HH:mm"));
                a.add(o);
            }
        }
        return Reply.ok("ok", J.obj("list", a));
    }

    /** E89. */
    private Reply deleteHistory(Req r) {
        State.User u = requireToken(r);
        long id = r.lng("historyId", -1);
        for (Iterator<State.History> it = st.histories.iterator(); it.hasNext(); ) {
            State.History h = it.next();
            if (h.historyId == id && h.childrenId == u.childrenId) {
                it.remove();
                return Reply.raw("删除成功");
            }
        }
        throw new ApiError("记录不存在");
    }

    /** E90. */
    private Reply clearHistory(Req r) {
        State.User u = self(r, "userId");
        st.histories.removeIf(h -> h.childrenId == u.childrenId);
        return Reply.raw("已清空");
    }

    // ---------------------------------------------------------------- E91–E94

    private State.TestUser testUser(long id) {
        for (State.TestUser t : st.testUsers) {
            if (t.id == id) {
                return t;
            }
        }
        return null;
    }

    private Reply getTestUser(Req r) {
        State.TestUser t = testUser(r.lng("id", -1));
        if (t == null) {
            throw new ApiError(404, "用户不存在");
        }
        return Reply.ok("ok", J.obj("id", t.id, "name", t.name));
    }

    /** POST and PUT: stores the user under its id. */
    private Reply saveTestUser(Req r) {
        Long id = r.lng("id");
        if (id == null) {
            throw new ApiError("缺少id");
        }
        State.TestUser t = testUser(id);
        if (t == null) {
            t = new State.TestUser();
            t.id = id;
            st.testUsers.add(t);
        }
        t.name = r.str("name");
        return Reply.ok("保存成功", J.obj("id", t.id, "name", t.name));
    }

    private Reply deleteTestUser(Req r) {
        State.TestUser t = testUser(r.lng("id", -1));
        if (t == null) {
            throw new ApiError(404, "用户不存在");
        }
        st.testUsers.remove(t);
        return Reply.raw("删除成功");
    }
}
