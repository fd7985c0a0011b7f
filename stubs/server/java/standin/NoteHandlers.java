// Backend stand-in (test code), NOT the real server: reading notes ("perceptions", API.md §8.8),
// growth posts ("dynamics", §8.9), comments and praise (§8.10), with their uploads.
package standin;

import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class NoteHandlers extends Api {

    static final String ALL_TAG = "全部";
    private static final int MAX_IMAGES = 9;
    private static final int MAX_NOTE_IMAGES = 3;
    private static final int MAX_COMMENT = 100;
    private static final int MAX_TEXT = 10000;
    private static final int PREVIEW = 3;

    NoteHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        post("/perception/publish", this::publishPerception);
        post("/perception/picture/upload", r -> uploadPerceptionMedia(r, "files", 1));
        post("/perception/video/upload", r -> uploadPerceptionMedia(r, "file", 2));
        post("/perception/list/book", this::bookPerceptions);
        post("/perception/list/children", this::myPerceptions);
        post("/perception/children", this::otherPerceptions);

        get("/dynamic/tags", r -> Reply.ok("ok", J.arr(st.dynamicTags)));
        post("/dynamic", this::feed);
        post("/dynamic/picture", this::publishPictures);
        post("/dynamic/video", this::publishVideo);
        post("/homepage", this::homePage);
        post("/dynamic/children", this::childDynamicGroups);
        post("/dynamic/children/tag", this::childDynamicsByTag);

        post("/comment/dynamic/publish", this::publishComment);
        post("/comment/dynamic/query", this::comments);
        post("/vote/dynamic", this::voteDynamic);
        post("/vote/perception", this::votePerception);
        post("/vote/detail", this::voters);
    }

    private long viewer(Req r, String key) {
        if (!r.has(key)) {
            return 0;
        }
        State.Child c = st.child(r.lng(key, 0));
        return c == null ? 0 : c.childrenId;
    }

    private State.Child owner(Req r) {
        State.Child c = st.child(r.lng("ownerId", -1));
        if (c == null) {
            throw new ApiError("用户不存在");
        }
        return c;
    }

    // ---------------------------------------------------------------- perceptions

    private State.Perception perception(Req r) {
        long id = r.lng("perceptionId", -1);
        for (State.Perception p : st.perceptions) {
            if (p.perceptionId == id) {
                return p;
            }
        }
        throw new ApiError("心得不存在");
    }

    /** E41: a note on a book; media may follow by upload. */
    private Reply publishPerception(Req r) {
        State.Child c = child(r, "childrenId");
        Long bookId = r.lng("bookId");
        State.Book b = bookId == null ? null : st.book(bookId);
        if (b == null) {
            throw new ApiError("图书不存在");
        }
        String content = r.str("perceptionContent");
        content = content == null ? "" : content.trim();
        if (content.length() > MAX_TEXT) {
            throw new ApiError("心得不能超过" + MAX_TEXT + "字");
        }
        State.Perception p = new State.Perception();
        p.perceptionId = st.nextId();
        p.childrenId = c.childrenId;
        p.bookId = b.bookId;
        p.perceptionContent = content;
        p.createTime = st.now();
        st.perceptions.add(p);
        return Reply.ok("发表成功", perceptionJson(p, c.childrenId));
    }

    /** E42/E43 (multipart): up to 3 pictures, or one video (its cover is the book's). */
    private Reply uploadPerceptionMedia(Req r, String part, int type) throws Exception {
        State.Perception p = perception(r);
        List<Req.Part> files = r.files(part);
        if (files.isEmpty()) {
            throw new ApiError("请选择要上传的文件");
        }
        int images = 0;
        for (State.Media m : p.media) {
            if (m.type == 2 || type == 2) {
                throw new ApiError("图片和视频只能选择一种");
            }
            images++;
        }
        if (type == 1 && images + files.size() > MAX_NOTE_IMAGES) {
            throw new ApiError("最多上传" + MAX_NOTE_IMAGES + "张图片");
        }
        if (type == 2 && files.size() > 1) {
            throw new ApiError("只能上传一个视频");
        }
        State.Book b = st.book(p.bookId);
        String last = null;
        for (Req.Part f : files) {
            State.Media m = keepMedia(f, type, type == 2 && b != null ? b.bookCoverUrl : null);
            p.media.add(m);
            last = m.url;
        }
        return Reply.upload("上传成功", BackendServer.url(r, last));
    }

    private List<State.Perception> perceptionsWhere(long childId, long bookId) {
        List<State.Perception> out = new ArrayList<>();
        for (State.Perception p : st.perceptions) {
            if ((childId == 0 || p.childrenId == childId) && (bookId == 0 || p.bookId == bookId)) {
                out.add(p);
            }
        }
        out.sort(Comparator.comparingLong((State.Perception p) -> -p.createTime));
        return out;
    }

    private JsonArray perceptionsJson(List<State.Perception> list, long viewerId) {
        JsonArray a = new JsonArray();
        for (State.Perception p : list) {
            a.add(perceptionJson(p, viewerId));
        }
        return a;
    }

    /** E44. */
    private Reply bookPerceptions(Req r) {
        long bookId = r.lng("bookId", -1);
        if (st.book(bookId) == null) {
            throw new ApiError("图书不存在");
        }
        return Reply.ok("ok", perceptionsJson(perceptionsWhere(0, bookId), viewer(r, "childrenId")));
    }

    /** E45. */
    private Reply myPerceptions(Req r) {
        State.Child c = child(r, "childrenId");
        return Reply.ok("ok", perceptionsJson(page(perceptionsWhere(c.childrenId, 0), r, "limit", 10), c.childrenId));
    }

    /** E46. */
    private Reply otherPerceptions(Req r) {
        State.Child o = owner(r);
        return Reply.ok("ok", perceptionsJson(page(perceptionsWhere(o.childrenId, 0), r, "limit", 10),
                viewer(r, "visitorId")));
    }

    // ---------------------------------------------------------------- dynamics

    private State.Dynamic dynamic(long id) {
        for (State.Dynamic d : st.dynamics) {
            if (d.dynamicId == id) {
                return d;
            }
        }
        throw new ApiError("动态不存在");
    }

    private List<State.Dynamic> dynamicsWhere(long childId, String tag) {
        List<State.Dynamic> out = new ArrayList<>();
        for (State.Dynamic d : st.dynamics) {
            if ((childId == 0 || d.childrenId == childId) && (tag == null || tag.equals(d.dynamicTag))) {
                out.add(d);
            }
        }
        out.sort(Comparator.comparingLong((State.Dynamic d) -> -d.publishTime));
        return out;
    }

    private JsonArray dynamicsJson(List<State.Dynamic> list, long viewerId) {
        JsonArray a = new JsonArray();
        for (State.Dynamic d : list) {
            a.add(dynamicJson(d, viewerId));
        }
        return a;
    }

    /** E48: everyone's posts, newest first. */
    private Reply feed(Req r) {
        return Reply.ok("ok", dynamicsJson(page(dynamicsWhere(0, null), r, "limit", 10), viewer(r, "childrenId")));
    }

    private State.Dynamic newDynamic(Req r) {
        State.Child c = child(r, "childrenId");
        String tag = r.str("dynamicTag");
        if (tag == null || tag.trim().isEmpty()) {
            throw new ApiError("请选择标签");
        }
        if (!st.dynamicTags.contains(tag.trim())) {
            throw new ApiError("标签不存在");
        }
        String content = r.str("dynamicContent");
        if (content != null && content.length() > MAX_TEXT) {
            throw new ApiError("内容不能超过" + MAX_TEXT + "字");
        }
        State.Dynamic d = new State.Dynamic();
        d.dynamicId = st.nextId();
        d.childrenId = c.childrenId;
        d.dynamicTag = tag.trim();
        d.dynamicContent = content == null ? "" : content.trim();
        d.publishTime = st.now();
        return d;
    }

    /** E49 (multipart): a post with 1–9 pictures. */
    private Reply publishPictures(Req r) throws Exception {
        State.Dynamic d = newDynamic(r);
        List<Req.Part> files = r.files("files");
        if (files.isEmpty()) {
            throw new ApiError("请至少选择一张图片");
        }
        if (files.size() > MAX_IMAGES) {
            throw new ApiError("最多上传" + MAX_IMAGES + "张图片");
        }
        for (Req.Part f : files) {
            d.media.add(keepMedia(f, 1, null));
        }
        st.dynamics.add(d);
        return Reply.upload("发布成功", BackendServer.url(r, d.media.get(0).url));
    }

    /** E50 (multipart): a post with one video and its first frame as the cover. */
    private Reply publishVideo(Req r) throws Exception {
        State.Dynamic d = newDynamic(r);
        List<Req.Part> videos = r.files("video");
        if (videos.size() != 1) {
            throw new ApiError("请选择一个视频");
        }
        List<Req.Part> frames = r.files("frame");
        String frame = frames.isEmpty() ? null : server.keepUpload(frames.get(0));
        d.media.add(keepMedia(videos.get(0), 2, frame));
        st.dynamics.add(d);
        return Reply.upload("发布成功", BackendServer.url(r, d.media.get(0).url));
    }

    /** E51: another child's page: counts and the newest posts and notes. */
    private Reply homePage(Req r) {
        State.Child o = owner(r);
        long vid = viewer(r, "visitorId");
        List<State.Dynamic> ds = dynamicsWhere(o.childrenId, null);
        List<State.Perception> ps = perceptionsWhere(o.childrenId, 0);
        Set<Long> read = new HashSet<>();
        for (State.History h : st.histories) {
            if (h.childrenId == o.childrenId) {
                read.add(h.bookId);
            }
        }
        for (State.HomeBook h : st.homeBooks) {
            if (h.childrenId == o.childrenId && h.status == 2) {
                read.add(-h.id);
            }
        }
        int points = st.pointsOf(o.childrenId);
        int medal = Math.min(5, points / 100);
        return Reply.ok("ok", J.obj("childrenId", o.childrenId, "childrenName", o.childrenName,
                "childrenAvatarUrl", o.photoUrl, "dynamicCount", ds.size(), "perceptionCount", ps.size(),
                "readingCount", read.size(), "medalLevel", medal,
                "dynamicList", dynamicsJson(page(ds, 1, PREVIEW), vid),
                "perceptionList", perceptionsJson(page(ps, 1, PREVIEW), vid)));
    }

    /** E52: "全部" and one group per tag the child has posted under, each with its first page. */
    private Reply childDynamicGroups(Req r) {
        State.Child o = owner(r);
        long vid = viewer(r, "visitorId");
        int limit = r.num("limit", 10);
        JsonArray a = new JsonArray();
        a.add(J.obj("dynamicTag", ALL_TAG, "dynamics", dynamicsJson(page(dynamicsWhere(o.childrenId, null), 1, limit), vid)));
        for (String tag : st.dynamicTags) {
            List<State.Dynamic> ds = dynamicsWhere(o.childrenId, tag);
            if (!ds.isEmpty()) {
                a.add(J.obj("dynamicTag", tag, "dynamics", dynamicsJson(page(ds, 1, limit), vid)));
            }
        }
        return Reply.ok("ok", a);
    }

    /** E53: a page of one tag (no tag or "全部": all). */
    private Reply childDynamicsByTag(Req r) {
        State.Child o = owner(r);
        String tag = r.has("dynamicTag") ? r.str("dynamicTag") : null;
        if (ALL_TAG.equals(tag)) {
            tag = null;
        }
        return Reply.ok("ok", dynamicsJson(page(dynamicsWhere(o.childrenId, tag), r, "limit", 10),
                viewer(r, "visitorId")));
    }

    // ---------------------------------------------------------------- comments and praise

    /** E54: a comment, or with commentatorId a reply to that child. */
    private Reply publishComment(Req r) {
        State.Dynamic d = dynamic(r.lng("subjectId", -1));
        State.Child author = child(r, "replyerId");
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入评论内容");
        }
        if (content.length() > MAX_COMMENT) {
            throw new ApiError("评论不能超过" + MAX_COMMENT + "字");
        }
        long to = r.lng("commentatorId", 0);
        if (to != 0) {
            if (st.child(to) == null) {
                throw new ApiError("回复的用户不存在");
            }
            if (to == author.childrenId) {
                throw new ApiError("不能回复自己的评论");
            }
        }
        State.Comment c = new State.Comment();
        c.commentId = st.nextId();
        c.subjectId = d.dynamicId;
        c.replyerId = author.childrenId;
        c.commentatorId = to;
        c.content = content.trim();
        c.createTime = st.now();
        st.comments.add(c);
        return Reply.raw(to == 0 ? "评论成功" : "回复成功");
    }

    /** E55: a dynamic's comments, newest first. */
    private Reply comments(Req r) {
        State.Dynamic d = dynamic(r.lng("subjectId", -1));
        List<State.Comment> all = new ArrayList<>();
        for (State.Comment c : st.comments) {
            if (c.subjectId == d.dynamicId) {
                all.add(c);
            }
        }
        all.sort(Comparator.comparingLong((State.Comment c) -> -c.createTime));
        JsonArray a = new JsonArray();
        for (State.Comment c : page(all, r, "limit", 5)) {
            a.add(J.obj("commentId", c.commentId, "replyerId", c.replyerId, "replyerName", nameOf(c.replyerId),
                    "photoUrl", photoOf(c.replyerId), "commentatorId", c.commentatorId,
                    "commentatorName", c.commentatorId == 0 ? null : nameOf(c.commentatorId),
                    "content", c.content, "createTime", c.createTime));
        }
        return Reply.ok("ok", a);
    }

    private static boolean toggle(List<Long> voters, long childId) {
        if (voters.remove(Long.valueOf(childId))) {
            return false;
        }
        voters.add(childId);
        return true;
    }

    /** E56: praises a dynamic, or takes the praise back. */
    private Reply voteDynamic(Req r) {
        State.Dynamic d = dynamic(r.lng("dynamicId", -1));
        State.Child c = child(r, "childrenId");
        return Reply.raw(toggle(d.voterIds, c.childrenId) ? "点赞成功" : "已取消点赞");
    }

    /** E57: praises a note, or takes the praise back. */
    private Reply votePerception(Req r) {
        State.Perception p = perception(r);
        State.Child c = child(r, "childrenId");
        boolean on = toggle(p.voterIds, c.childrenId);
        return Reply.ok(on ? "点赞成功" : "已取消点赞", J.obj("voted", on, "voteCount", p.voterIds.size()));
    }

    /** E59: who praised a dynamic, the latest first. */
    private Reply voters(Req r) {
        State.Dynamic d = dynamic(r.lng("dynamicId", -1));
        JsonArray a = new JsonArray();
        for (Long id : page(reversed(d.voterIds), r, "limit", 20)) {
            a.add(J.obj("voterId", id, "voterName", nameOf(id), "voterPhotoUrl", photoOf(id)));
        }
        return Reply.ok("ok", a);
    }
}
