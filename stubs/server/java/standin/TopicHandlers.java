// Backend stand-in (test code), NOT the real server: the home and Discover pages (API.md §8.4),
// special topics with their messages (§8.7) and the praise of topic messages (E58).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

final class TopicHandlers extends Api {

    /** Messages shown in a topic's preview; "查看更多" appears from 5 on. */
    private static final int PREVIEW = 5;
    private static final int MAX_MESSAGE = 200;

    TopicHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        get("/index", this::index);
        get("/discover", this::discover);
        get("/topic", this::topics);
        post("/topic/detail", this::topicDetail);
        post("/topic/message", this::leaveMessage);
        post("/topic/message/detail", this::messages);
        post("/vote/message", this::voteMessage);
    }

    private JsonObject topicJson(State.Topic t) {
        return J.obj("topicId", t.topicId, "topicName", t.topicName, "topicCoverUrl", t.topicCoverUrl,
                "bookVolume", booksByIds(t.bookIds).size());
    }

    /** E20. */
    private Reply index(Req r) {
        JsonArray slides = new JsonArray();
        for (State.Banner b : st.banners) {
            slides.add(J.obj("slideId", b.slideId, "slideName", b.slideName, "slideTitle", b.slideTitle,
                    "slidePictureUrl", b.slidePictureUrl, "linkUrl", b.linkUrl));
        }
        JsonArray guides = new JsonArray();
        for (State.Guide g : st.guides) {
            guides.add(J.obj("guideId", g.guideId, "guideName", g.guideName, "firstFrameUrl", g.firstFrameUrl,
                    "videoUrl", g.videoUrl));
        }
        JsonArray recommended = new JsonArray();
        for (State.Topic t : st.topics) {
            if (t.recommend) {
                recommended.add(topicJson(t));
            }
        }
        return Reply.ok("ok", J.obj("slideShow", slides, "guideTitle", st.guideTitle, "guideReading", guides,
                "recommendTitle", st.recommendTitle, "recommendTopic", recommended));
    }

    private JsonObject pageJson(State.Page p) {
        // linkUrl is relative (no leading slash): the client prefixes the host.
        return J.obj("pageId", p.pageId, "title", p.title, "description", p.description, "displayUrl", p.displayUrl,
                "linkUrl", "article.html?pageId=" + p.pageId);
    }

    /** E21: today's recommendation (the daily pages take turns by day) and the parents' classroom. */
    private Reply discover(Req r) {
        List<State.Page> daily = new ArrayList<>();
        JsonArray classes = new JsonArray();
        for (State.Page p : st.pages) {
            if (p.daily) {
                daily.add(p);
            } else {
                classes.add(pageJson(p));
            }
        }
        JsonObject today = null;
        if (!daily.isEmpty()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(st.now());
            today = pageJson(daily.get(c.get(Calendar.DAY_OF_YEAR) % daily.size()));
        }
        return Reply.ok("ok", J.obj("dailyRecommend", today, "parentsClass", classes));
    }

    /** E37. */
    private Reply topics(Req r) {
        JsonArray a = new JsonArray();
        for (State.Topic t : st.topics) {
            a.add(topicJson(t));
        }
        return Reply.ok("ok", a);
    }

    private State.Topic topic(Req r) {
        long id = r.lng("topicId", -1);
        for (State.Topic t : st.topics) {
            if (t.topicId == id) {
                return t;
            }
        }
        throw new ApiError("专题不存在");
    }

    private List<State.TopicMessage> messagesOf(long topicId) {
        List<State.TopicMessage> out = new ArrayList<>();
        for (State.TopicMessage m : st.topicMessages) {
            if (m.topicId == topicId) {
                out.add(m);
            }
        }
        out.sort(Comparator.comparingLong((State.TopicMessage m) -> -m.createTime));
        return out;
    }

    private JsonObject messageJson(State.TopicMessage m, long viewerId) {
        return J.obj("messageId", m.messageId, "childrenId", m.childrenId, "childrenName", nameOf(m.childrenId),
                "avatarUrl", photoOf(m.childrenId), "content", m.content, "voteCount", m.voterIds.size(),
                "createTime", m.createTime, "voted", viewerId != 0 && m.voterIds.contains(viewerId));
    }

    /** E38: cover, description, books and the newest messages. */
    private Reply topicDetail(Req r) {
        State.Topic t = topic(r);
        State.Child viewer = r.has("childrenId") ? childOrNull(r, "childrenId") : null;
        long vid = viewer == null ? 0 : viewer.childrenId;
        JsonArray msgs = new JsonArray();
        for (State.TopicMessage m : page(messagesOf(t.topicId), 1, PREVIEW)) {
            msgs.add(messageJson(m, vid));
        }
        return Reply.ok("ok", J.obj("topicId", t.topicId, "topicName", t.topicName, "topicCoverUrl", t.topicCoverUrl,
                "description", t.description, "books", booksJson(booksByIds(t.bookIds), vid), "messages", msgs));
    }

    /** E39: a message on a topic. */
    private Reply leaveMessage(Req r) {
        State.Topic t = topic(r);
        State.Child c = child(r, "childrenId");
        String content = r.str("content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("请输入留言内容");
        }
        if (content.length() > MAX_MESSAGE) {
            throw new ApiError("留言不能超过" + MAX_MESSAGE + "字");
        }
        State.TopicMessage m = new State.TopicMessage();
        m.messageId = st.nextId();
        m.topicId = t.topicId;
        m.childrenId = c.childrenId;
        m.content = content.trim();
        m.createTime = st.now();
        st.topicMessages.add(m);
        return Reply.raw("留言成功");
    }

    /** E40: all messages of a topic, newest first. */
    private Reply messages(Req r) {
        State.Topic t = topic(r);
        State.Child viewer = childOrNull(r, "childrenId");
        long vid = viewer == null ? 0 : viewer.childrenId;
        JsonArray a = new JsonArray();
        for (State.TopicMessage m : page(messagesOf(t.topicId), r, "limit", 10)) {
            a.add(messageJson(m, vid));
        }
        return Reply.ok("ok", a);
    }

    /** E58: praises a topic message, or takes the praise back. */
    private Reply voteMessage(Req r) {
        State.Child c = child(r, "childrenId");
        long id = r.lng("messageId", -1);
        for (State.TopicMessage m : st.topicMessages) {
            if (m.messageId == id) {
                if (m.voterIds.remove(Long.valueOf(c.childrenId))) {
                    return Reply.raw("已取消点赞");
                }
                m.voterIds.add(c.childrenId);
                return Reply.raw("点赞成功");
            }
        }
        throw new ApiError("留言不存在");
    }
}
