// Backend stand-in (test code), NOT the real server: what the handler classes share: the state,
// identity look-ups, paging and the JSON shapes of the beans the client reads (API.md §7).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.UUID;

abstract class Api {

    final BackendServer server;
    final State st;

    Api(BackendServer server) {
        this.server = server;
        this.st = server.state();
    }

    abstract void register();

    void get(String path, BackendServer.Route r) {
        server.route("GET", path, r);
    }

    void post(String path, BackendServer.Route r) {
        server.route("POST", path, r);
    }

    // ---------------------------------------------------------------- identity

    State.Session session(Req r) {
        return r.cookieSession == null ? null : st.sessions.get(r.cookieSession);
    }

    /** The logged-in user of the request's session, or null. */
    State.User sessionUser(Req r) {
        State.Session s = session(r);
        return s == null || s.userId == 0 ? null : st.userById(s.userId);
    }

    /**
     * The child a request is about: the id under key (a childrenId; a userId is accepted too, as
     * some screens send one there), else the session's child. Throws when there is none.
     */
    State.Child child(Req r, String key) {
        State.Child c = childOrNull(r, key);
        if (c == null) {
            throw new ApiError(401, "请先登录");
        }
        return c;
    }

    State.Child childOrNull(Req r, String key) {
        Long id = r.lng(key);
        if (id != null) {
            State.Child c = st.child(id);
            if (c == null) {
                State.User u = st.userById(id);
                if (u != null) {
                    c = st.child(u.childrenId);
                }
            }
            if (c != null) {
                return c;
            }
        }
        State.User u = sessionUser(r);
        return u == null ? null : st.child(u.childrenId);
    }

    State.User user(Req r, String key) {
        Long id = r.lng(key);
        State.User u = id == null ? null : st.userById(id);
        if (u == null && id != null) {
            State.Child c = st.child(id);
            if (c != null) {
                u = st.userById(c.userId);
            }
        }
        if (u == null) {
            u = sessionUser(r);
        }
        if (u == null) {
            throw new ApiError(401, "请先登录");
        }
        return u;
    }

    /** The /sys and /yrs endpoints need the token handed out by the latest login. */
    State.User requireToken(Req r) {
        if (r.token != null && !r.token.isEmpty()) {
            for (State.User u : st.users) {
                if (r.token.equals(u.token)) {
                    return u;
                }
            }
        }
        throw new ApiError(401, "登录已失效,请重新登录");
    }

    String newSession(String kind, long userId, String phone) {
        State.Session s = new State.Session();
        s.id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
        s.kind = kind;
        s.userId = userId;
        s.phone = phone;
        s.createTime = st.now();
        State.User u = st.userById(userId);
        if (u != null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
            s.token = u.token;
        }
        st.sessions.put(s.id, s);
        return s.id;
    }

    // ---------------------------------------------------------------- paging and times

    static <T> List<T> page(List<T> all, int page, int limit) {
        if (page < 1) {
            page = 1;
        }
        if (limit < 1) {
            limit = 10;
        }
        int from = (page - 1) * limit;
        if (from >= all.size()) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + limit)));
    }

    static <T> List<T> page(List<T> all, Req r, String sizeKey, int defSize) {
        return page(all, r.num("page", 1), r.num(sizeKey, defSize));
    }

    static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(t));
    }

    /** Parses "yyyy-MM-dd HH:mm:ss" (or without seconds); throws the given message when unreadable. */
    static long parseTime(String s, String errorMsg) {
        if (s != null) {
            for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm"}) {
                try {
                    SimpleDateFormat f = new SimpleDateFormat(p);
                    f.setLenient(false);
                    return f.parse(s.trim()).getTime();
                } catch (ParseException ignored) {
                    // next pattern
                }
            }
        }
        throw new ApiError(errorMsg);
    }

    static boolean validDate(String s) {
        if (s == null) {
            return false;
        }
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
            f.setLenient(false);
            f.parse(s);
            return s.matches("\\d{4}-\\d{2}-\\d{2}");
        } catch (ParseException ex) {
            return false;
        }
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> out = new ArrayList<>(list);
        Collections.reverse(out);
        return out;
    }

    // ---------------------------------------------------------------- bean shapes

    JsonObject userJson(State.User u) {
        State.Child c = st.child(u.childrenId);
        return J.obj("userId", u.userId, "userType", u.userType, "childrenId", u.childrenId,
                "childrenName", c == null ? null : c.childrenName,
                "userAvatarUrl", u.userAvatarUrl != null ? u.userAvatarUrl : c == null ? null : c.photoUrl,
                "age", c == null ? null : st.ageOf(c.birthday), "mobile", u.mobile, "token", u.token);
    }

    JsonObject childJson(State.Child c) {
        return J.obj("childrenId", c.childrenId, "childrenName", c.childrenName, "photoUrl", c.photoUrl,
                "sex", c.sex, "birthday", c.birthday, "age", st.ageOf(c.birthday), "faceUrl", c.faceUrl,
                "statusCode", c.statusCode, "statusMsg", c.statusMsg);
    }

    JsonObject parentJson(State.Parent p) {
        return J.obj("parentId", p.parentId, "parentName", p.parentName, "parentPhotoUrl", p.parentPhotoUrl,
                "relationship", p.relationship, "statusCode", p.statusCode, "statusMsg", p.statusMsg);
    }

    List<State.Parent> parentsOf(long userId) {
        List<State.Parent> out = new ArrayList<>();
        for (State.Parent p : st.parents) {
            if (p.userId == userId) {
                out.add(p);
            }
        }
        return out;
    }

    boolean isFavorite(long childId, long bookId) {
        for (State.Favorite f : st.favorites) {
            if (f.childrenId == childId && f.bookId == bookId) {
                return true;
            }
        }
        return false;
    }

    State.Perception perceptionOf(long childId, long bookId) {
        State.Perception latest = null;
        for (State.Perception p : st.perceptions) {
            if (p.childrenId == childId && p.bookId == bookId) {
                latest = p;
            }
        }
        return latest;
    }

    /** All BeanBook fields; favorite/published relative to the child (0 = a guest). */
    JsonObject bookJson(State.Book b, long childId) {
        boolean fav = childId != 0 && isFavorite(childId, b.bookId);
        State.Perception mine = childId == 0 ? null : perceptionOf(childId, b.bookId);
        int recommendCount = 0;
        for (State.Perception p : st.perceptions) {
            if (p.bookId == b.bookId) {
                recommendCount++;
            }
        }
        return J.obj("bookId", b.bookId, "bookName", b.bookName, "bookCoverUrl", b.bookCoverUrl,
                "bookCoverPicUrl", b.bookCoverUrl, "bookAuthor", b.bookAuthor, "bookOutline", b.bookOutline,
                "bookPress", b.bookPress, "bookIsbn", b.bookIsbn, "bookPubDate", b.bookPubDate,
                "favorite", fav, "favoriteStatus", fav ? 1 : 0, "published", mine != null,
                "publishStatus", mine != null ? 1 : 0, "perceptionId", mine == null ? 0 : mine.perceptionId,
                "clicks", b.clicks, "bookClickMount", b.clicks, "recommendStatus", b.recommendContent == null ? 0 : 1,
                "recommendContent", b.recommendContent, "bookRecommender", b.bookRecommender,
                "recommendCount", recommendCount,
                "createTime", b.createTime == 0 ? null : fmt(b.createTime, "yyyy-MM-dd HH:mm:ss"));
    }

    JsonArray booksJson(List<State.Book> books, long childId) {
        JsonArray a = new JsonArray();
        for (State.Book b : books) {
            a.add(bookJson(b, childId));
        }
        return a;
    }

    List<State.Book> booksByIds(List<Long> ids) {
        List<State.Book> out = new ArrayList<>();
        for (Long id : ids) {
            State.Book b = st.book(id);
            if (b != null) {
                out.add(b);
            }
        }
        return out;
    }

    JsonArray mediaJson(List<State.Media> media) {
        JsonArray a = new JsonArray();
        for (State.Media m : media) {
            a.add(J.obj("type", m.type, "url", m.url, "frame", m.frame));
        }
        return a;
    }

    String nameOf(long childId) {
        State.Child c = st.child(childId);
        return c == null ? null : c.childrenName;
    }

    String photoOf(long childId) {
        State.Child c = st.child(childId);
        return c == null ? null : c.photoUrl;
    }

    int commentCount(long dynamicId) {
        int n = 0;
        for (State.Comment c : st.comments) {
            if (c.subjectId == dynamicId) {
                n++;
            }
        }
        return n;
    }

    JsonObject dynamicJson(State.Dynamic d, long viewerId) {
        return J.obj("dynamicId", d.dynamicId, "childrenId", d.childrenId, "childrenName", nameOf(d.childrenId),
                "childrenAvatarUrl", photoOf(d.childrenId), "dynamicTag", d.dynamicTag,
                "dynamicContent", d.dynamicContent, "publishTime", d.publishTime, "voteCount", d.voterIds.size(),
                "commentCount", commentCount(d.dynamicId), "voted", viewerId != 0 && d.voterIds.contains(viewerId),
                "dynamicMediaUrl", mediaJson(d.media));
    }

    JsonObject perceptionJson(State.Perception p, long viewerId) {
        State.Book b = st.book(p.bookId);
        return J.obj("perceptionId", p.perceptionId, "childrenId", p.childrenId, "childrenName", nameOf(p.childrenId),
                "photoUrl", photoOf(p.childrenId), "perceptionContent", p.perceptionContent, "createTime", p.createTime,
                "voteCount", p.voterIds.size(), "voted", viewerId != 0 && p.voterIds.contains(viewerId),
                "bookId", p.bookId, "bookName", b == null ? null : b.bookName,
                "bookAuthor", b == null ? null : b.bookAuthor, "bookCoverUrl", b == null ? null : b.bookCoverUrl,
                "perceptionMediaUrl", mediaJson(p.media));
    }

    /** Media from upload parts: kept files as type 1 (image) or 2 (video). */
    State.Media keepMedia(Req.Part part, int type, String frame) throws java.io.IOException {
        State.Media m = new State.Media();
        m.type = type;
        m.url = server.keepUpload(part);
        m.frame = frame;
        return m;
    }

    static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }
}
