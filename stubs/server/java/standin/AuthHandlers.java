// Backend stand-in (test code), NOT the real server: login, SMS codes, password reset, logout
// (API.md §8.1), the user/child/pick-up-person store with its uploads (§8.2) and tags (§8.3).
package standin;

import com.google.gson.JsonArray;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class AuthHandlers extends Api {

    private static final SecureRandom RANDOM = new SecureRandom();
    private static final int MAX_PARENTS = 5;

    AuthHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        post("/code", this::sendCode);
        post("/code/validate", this::validateCode);
        post("/password", this::login);
        post("/code/retrieve", this::sendRetrieveCode);
        post("/code/retrieve/validate", this::validateRetrieveCode);
        post("/password/retrieve", this::retrievePassword);
        get("/logout", this::logout);

        post("/user/children", this::registerChild);
        post("/user/info", this::familyInfo);
        post("/user/parent/info", this::parentInfo);
        get("/user/parent/relationship", r -> Reply.ok("ok", J.arr(st.relationships)));
        post("/user/parent/faceId", this::parentFaceId);
        post("/user/children/update", this::updateChild);
        post("/user/children/face", this::uploadFace);
        post("/user/parent", this::addParent);
        post("/user/parent/update", this::updateParent);

        get("/tags", this::tags);
        post("/tags/save", this::saveTags);
        get("/tags/search", this::hotKeywords);
    }

    private static String newCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    private String phone(Req r, String key) {
        String phone = r.str(key);
        phone = phone == null ? null : phone.trim();
        if (!isPhone(phone)) {
            throw new ApiError("请输入正确的手机号");
        }
        return phone;
    }

    // ---------------------------------------------------------------- E01–E07

    /** E01: makes a code for the phone and keeps it (the SMS itself goes nowhere). */
    private Reply sendCode(Req r) {
        String phone = phone(r, "phone");
        st.smsCodes.put(phone, newCode());
        return Reply.raw("验证码已发送");
    }

    /** E02: checks the code; a known phone is logged in, an unknown one may go on to register. */
    private Reply validateCode(Req r) {
        String phone = phone(r, "phone");
        String code = r.str("code");
        String expected = st.smsCodes.get(phone);
        if (expected == null) {
            throw new ApiError("请先获取验证码");
        }
        if (code == null || !expected.equals(code.trim())) {
            throw new ApiError("验证码错误");
        }
        st.smsCodes.remove(phone);
        State.User u = st.userByMobile(phone);
        if (u != null) {
            String sid = newSession("code", u.userId, phone);
            return Reply.ok("登录成功", J.obj("isExisted", true, "userInfo", userJson(u))).withSession(sid);
        }
        if (!st.verifiedPhones.contains(phone)) {
            st.verifiedPhones.add(phone);
        }
        String sid = newSession("code", 0, phone);
        return Reply.ok("验证成功,请完善信息", J.obj("isExisted", false, "userInfo", null)).withSession(sid);
    }

    /** E03: the password login. */
    private Reply login(Req r) {
        String phone = phone(r, "mobile");
        String password = r.str("password");
        if (password == null || password.isEmpty()) {
            throw new ApiError("请输入密码");
        }
        State.User u = st.userByMobile(phone);
        if (u == null) {
            throw new ApiError("该手机号尚未注册");
        }
        if (u.password == null || u.password.isEmpty()) {
            throw new ApiError("尚未设置密码,请使用验证码登录");
        }
        if (!u.password.equals(password)) {
            throw new ApiError("密码错误");
        }
        String sid = newSession("login", u.userId, phone);
        return Reply.ok("登录成功", userJson(u)).withSession(sid);
    }

    /** E04: a reset code, only for a registered phone. */
    private Reply sendRetrieveCode(Req r) {
        String phone = phone(r, "phone");
        if (st.userByMobile(phone) == null) {
            throw new ApiError("该手机号尚未注册");
        }
        st.retrieveCodes.put(phone, newCode());
        return Reply.raw("验证码已发送");
    }

    /** E05: checks the reset code; the phone may then set a new password. */
    private Reply validateRetrieveCode(Req r) {
        String phone = phone(r, "phone");
        String code = r.str("code");
        String expected = st.retrieveCodes.get(phone);
        if (expected == null) {
            throw new ApiError("请先获取验证码");
        }
        if (code == null || !expected.equals(code.trim())) {
            throw new ApiError("验证码错误");
        }
        st.retrieveCodes.remove(phone);
        if (!st.resetAllowed.contains(phone)) {
            st.resetAllowed.add(phone);
        }
        State.User u = st.userByMobile(phone);
        String sid = newSession("retrieve", 0, phone);
        st.sessions.get(sid).userId = u == null ? 0 : u.userId;
        return Reply.raw("验证成功").withSession(sid);
    }

    /** E06: sets the new password of a phone whose reset code was confirmed. */
    private Reply retrievePassword(Req r) {
        String phone = phone(r, "mobile");
        String password = r.str("password");
        if (!st.resetAllowed.contains(phone)) {
            throw new ApiError("请先验证手机号");
        }
        if (password == null || password.length() < 6 || password.length() > 18) {
            throw new ApiError("密码长度为6-18位");
        }
        State.User u = st.userByMobile(phone);
        if (u == null) {
            throw new ApiError("该手机号尚未注册");
        }
        u.password = password;
        st.resetAllowed.remove(phone);
        return Reply.raw("密码设置成功");
    }

    /** E07: ends the cookie's session (if any). */
    private Reply logout(Req r) {
        State.Session s = session(r);
        if (s != null) {
            st.sessions.remove(s.id);
            State.User u = st.userById(s.userId);
            if (u != null && u.token != null && u.token.equals(s.token)) {
                u.token = null;
            }
        }
        return Reply.raw("已退出登录");
    }

    // ---------------------------------------------------------------- E08–E16

    /** E08: completes the registration of a phone confirmed by SMS: a user and its child. */
    private Reply registerChild(Req r) {
        String phone = phone(r, "mobile");
        String name = r.str("childrenName");
        String sex = r.str("sex");
        String birthday = r.str("birthday");
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("请输入孩子的名字");
        }
        if (!"男".equals(sex) && !"女".equals(sex)) {
            throw new ApiError("请选择性别");
        }
        if (!validDate(birthday)) {
            throw new ApiError("请选择生日");
        }
        State.User u = st.userByMobile(phone);
        State.Session s = session(r);
        boolean verified = st.verifiedPhones.contains(phone) || (s != null && phone.equals(s.phone));
        if (u == null && !verified) {
            throw new ApiError("请先验证手机号");
        }
        if (u == null) {
            u = new State.User();
            u.userId = st.nextId();
            u.userType = 1;
            u.mobile = phone;
            st.users.add(u);
        }
        State.Child c = st.child(u.childrenId);
        if (c == null) {
            c = new State.Child();
            c.childrenId = st.nextId();
            c.userId = u.userId;
            st.children.add(c);
            u.childrenId = c.childrenId;
        }
        c.childrenName = name.trim();
        c.sex = sex;
        c.birthday = birthday;
        st.verifiedPhones.remove(phone);
        // The session of the code check now belongs to the new account.
        if (s != null && phone.equals(s.phone)) {
            s.userId = u.userId;
        }
        u.token = java.util.UUID.randomUUID().toString().replace("-", "");
        if (s != null) {
            s.token = u.token;
        }
        return Reply.ok("保存成功", userJson(u));
    }

    /** E09: the child and the pick-up persons of a user. */
    private Reply familyInfo(Req r) {
        State.User u = user(r, "userId");
        State.Child c = st.child(u.childrenId);
        JsonArray ps = new JsonArray();
        for (State.Parent p : parentsOf(u.userId)) {
            ps.add(parentJson(p));
        }
        return Reply.ok("ok", J.obj("userId", u.userId, "children", c == null ? null : childJson(c), "parent", ps));
    }

    private State.Parent parent(Req r) {
        Long id = r.lng("parentId");
        for (State.Parent p : st.parents) {
            if (id != null && p.parentId == id) {
                return p;
            }
        }
        throw new ApiError("接送人不存在");
    }

    /** E10. */
    private Reply parentInfo(Req r) {
        State.Parent p = parent(r);
        return Reply.ok("ok", J.obj("parentId", p.parentId, "userId", p.userId, "parentName", p.parentName,
                "parentPhone", p.parentPhone, "parentPhotoUrl", p.parentPhotoUrl, "relationship", p.relationship));
    }

    /** E12: whether the user has a pick-up person whose face is on record. */
    private Reply parentFaceId(Req r) {
        State.User u = user(r, "userId");
        boolean has = false;
        boolean pending = false;
        for (State.Parent p : parentsOf(u.userId)) {
            if (p.parentPhotoUrl != null && !p.parentPhotoUrl.isEmpty()) {
                if (p.statusCode == 1) {
                    has = true;
                } else if (p.statusCode == 2) {
                    pending = true;
                }
            }
        }
        String message = has ? "" : pending ? "接送人面部照片正在审核中,审核通过后孩子才可以在接送人陪同下离店"
                : "还没有录入接送人面部照片,孩子离店时需要接送人刷脸,请先去设置";
        return Reply.ok("ok", J.obj("hasFaceId", has, "message", message));
    }

    /** E13 (multipart): sex, birthday and an optional photo of the child. */
    private Reply updateChild(Req r) throws Exception {
        State.Child c = child(r, "childrenId");
        String sex = r.str("sex");
        String birthday = r.str("birthday");
        if (sex != null && !sex.isEmpty()) {
            if (!"男".equals(sex) && !"女".equals(sex)) {
                throw new ApiError("性别只能是男或女");
            }
            c.sex = sex;
        }
        if (birthday != null && !birthday.isEmpty()) {
            if (!validDate(birthday)) {
                throw new ApiError("生日格式错误");
            }
            c.birthday = birthday;
        }
        String path = "";
        List<Req.Part> files = r.files("file");
        if (!files.isEmpty()) {
            path = server.keepUpload(files.get(0));
            c.photoUrl = path;
            // The child's photo doubles as the face photo when none is on record yet.
            if (c.faceUrl == null || c.faceUrl.isEmpty()) {
                c.faceUrl = path;
                c.statusCode = 2;
                c.statusMsg = "审核中";
            }
        }
        return Reply.upload("保存成功", path.isEmpty() ? "" : BackendServer.url(r, path));
    }

    /** E14 (multipart): a new face photo of the child, under review until approved. */
    private Reply uploadFace(Req r) throws Exception {
        State.Child c = child(r, "childrenId");
        List<Req.Part> files = r.files("facePhoto");
        if (files.isEmpty()) {
            throw new ApiError("请上传面部照片");
        }
        if (c.statusCode == 2 && c.faceUrl != null && !c.faceUrl.isEmpty()) {
            throw new ApiError("面部照片正在审核中,请耐心等待");
        }
        String path = server.keepUpload(files.get(0));
        c.faceUrl = path;
        c.statusCode = 2;
        c.statusMsg = "审核中";
        addFamilyMessage(c.userId, "面部照片已提交", c.childrenName + "的面部照片已提交,正在审核中");
        return Reply.upload("上传成功", BackendServer.url(r, path));
    }

    private void addFamilyMessage(long userId, String title, String content) {
        State.Message m = new State.Message();
        m.messageId = st.nextId();
        m.userId = userId;
        m.messageTitle = title;
        m.messageContent = content;
        m.messageType = 3;
        m.messageLogoUrl = "/img/message/family.png";
        m.createTime = st.now();
        st.messages.add(m);
    }

    private void checkParentFields(String name, String phone, String relationship) {
        if (name == null || name.trim().isEmpty()) {
            throw new ApiError("请输入接送人姓名");
        }
        if (!isPhone(phone)) {
            throw new ApiError("请输入正确的手机号");
        }
        if (relationship == null || relationship.isEmpty()) {
            throw new ApiError("请选择与孩子的关系");
        }
    }

    /** E15 (multipart): a new pick-up person, with the face photo under review. */
    private Reply addParent(Req r) throws Exception {
        State.User u = user(r, "userId");
        String name = r.str("parentName");
        String phone = r.str("parentPhone");
        String relationship = r.str("relationship");
        checkParentFields(name, phone, relationship);
        List<State.Parent> mine = parentsOf(u.userId);
        if (mine.size() >= MAX_PARENTS) {
            throw new ApiError("最多添加" + MAX_PARENTS + "位接送人");
        }
        for (State.Parent p : mine) {
            if (phone.equals(p.parentPhone)) {
                throw new ApiError("该手机号的接送人已存在");
            }
        }
        List<Req.Part> files = r.files("file");
        if (files.isEmpty()) {
            throw new ApiError("请拍摄接送人面部照片");
        }
        State.Parent p = new State.Parent();
        p.parentId = st.nextId();
        p.userId = u.userId;
        p.parentName = name.trim();
        p.parentPhone = phone;
        p.relationship = relationship;
        p.parentPhotoUrl = server.keepUpload(files.get(0));
        p.statusCode = 2;
        p.statusMsg = "审核中";
        st.parents.add(p);
        addFamilyMessage(u.userId, "接送人已提交", "接送人" + p.parentName + "(" + relationship + ")已提交,正在审核中");
        return Reply.upload("添加成功", BackendServer.url(r, p.parentPhotoUrl));
    }

    /** E16 (multipart): edits a pick-up person (not while under review). */
    private Reply updateParent(Req r) throws Exception {
        State.User u = user(r, "userId");
        State.Parent p = parent(r);
        if (p.userId != u.userId) {
            throw new ApiError("无权修改该接送人");
        }
        if (p.statusCode == 2) {
            throw new ApiError("该接送人正在审核中,暂不能修改");
        }
        String name = r.has("parentName") ? r.str("parentName") : p.parentName;
        String phone = r.has("parentPhone") ? r.str("parentPhone") : p.parentPhone;
        String relationship = r.has("relationship") ? r.str("relationship") : p.relationship;
        checkParentFields(name, phone, relationship);
        p.parentName = name.trim();
        p.parentPhone = phone;
        p.relationship = relationship;
        String path = "";
        List<Req.Part> files = r.files("file");
        if (!files.isEmpty()) {
            path = server.keepUpload(files.get(0));
            p.parentPhotoUrl = path;
            p.statusCode = 2;
            p.statusMsg = "审核中";
        }
        return Reply.upload("保存成功", path.isEmpty() ? "" : BackendServer.url(r, path));
    }

    // ---------------------------------------------------------------- E17–E19

    private Reply tags(Req r) {
        JsonArray a = new JsonArray();
        for (State.Tag t : st.tags) {
            a.add(J.obj("tagId", t.tagId, "tagName", t.tagName));
        }
        return Reply.ok("ok", a);
    }

    /** E18: the user's interest tags (they steer the "guess you like" books). */
    private Reply saveTags(Req r) {
        State.User u = user(r, "userId");
        List<Integer> ids = new ArrayList<>();
        for (Long id : r.longs("tagsId")) {
            for (State.Tag t : st.tags) {
                if (t.tagId == id && !ids.contains(t.tagId)) {
                    ids.add(t.tagId);
                }
            }
        }
        if (ids.isEmpty()) {
            throw new ApiError("请选择感兴趣的标签");
        }
        u.tagIds = ids;
        return Reply.raw("保存成功");
    }

    /** E19: the hot keywords, the most searched first. */
    private Reply hotKeywords(Req r) {
        List<String> words = new ArrayList<>(st.hotKeywords);
        for (String w : st.searchCounts.keySet()) {
            if (!words.contains(w)) {
                words.add(w);
            }
        }
        List<String> sorted = new ArrayList<>(words);
        sorted.sort(Comparator.comparingInt((String w) -> -st.searchCounts.getOrDefault(w, 0)));
        return Reply.ok("ok", J.arr(page(sorted, 1, 10)));
    }
}
