// Backend stand-in (test code), NOT the real server: the whole in-memory state, seeded at start
// from standin/seed.json. Tests read and change it through BackendServer.state(); the handlers lock
// on this object while they answer.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class State {

    // ---------------------------------------------------------------- entities

    public static class User {
        public long userId;
        public int userType = 1;
        public String mobile;
        /** Null or empty: registered by SMS code and never set a password. */
        public String password;
        /** Handed out by the latest login; the /sys and /yrs endpoints check it. */
        public String token;
        public String userAvatarUrl;
        public long childrenId;
        public List<Integer> tagIds = new ArrayList<>();
        // legacy student profile (/sys/studentinfo)
        public String introduce;
        public long provinceId;
        public long cityId;
        public long countyId;
        public int schoolType;
        public long schoolId;
        public long gradeId;
        public long classesId;
    }

    public static class Child {
        public long childrenId;
        public long userId;
        public String childrenName;
        public String sex;
        public String birthday;
        public String photoUrl;
        public String faceUrl;
        /** Face photo review: 0 none, 1 approved, 2 under review, 3 refused. */
        public int statusCode;
        public String statusMsg;
    }

    /** A pick-up person ("家长/接送人") of a user's child. */
    public static class Parent {
        public long parentId;
        public long userId;
        public String parentName;
        public String parentPhone;
        public String relationship;
        public String parentPhotoUrl;
        /** 1 approved, 2 under review, 3 refused. */
        public int statusCode;
        public String statusMsg;
    }

    public static class Session {
        public String id;
        /** 0 while the phone is verified but no account exists yet (SMS registration). */
        public long userId;
        public String phone;
        public String token;
        /** "login", "code" (SMS login) or "retrieve" (password reset). */
        public String kind;
        public long createTime;
    }

    public static class Tag {
        public int tagId;
        public String tagName;
    }

    public static class Banner {
        public long slideId;
        public String slideName;
        public String slideTitle;
        public String slidePictureUrl;
        public String linkUrl;
    }

    public static class Guide {
        public long guideId;
        public String guideName;
        public String firstFrameUrl;
        public String videoUrl;
    }

    /** An article page: the Discover daily recommendation (daily=true) or the parents' classroom. */
    public static class Page {
        public long pageId;
        public String title;
        public String description;
        public String displayUrl;
        public String body;
        public boolean daily;
    }

    public static class Book {
        public long bookId;
        public String bookName;
        public String bookCoverUrl;
        public String bookAuthor;
        public String bookOutline;
        public String bookPress;
        public String bookIsbn;
        public long bookPubDate;
        public int clicks;
        public String recommendContent;
        public String bookRecommender;
        public long categoryId;
        public long ageId;
        public List<Integer> tagIds = new ArrayList<>();
        public long createTime;
    }

    public static class AgeGroup {
        public long ageId;
        public String ageName;
    }

    public static class Category {
        public long categoryId;
        public String categoryName;
        public String profile;
        public String categoryCoverUrl;
        public String description;
        public int sort;
        public List<AgeGroup> ages = new ArrayList<>();
    }

    /** A curriculum book list for children of an age range. */
    public static class BookList {
        public long bookListId;
        public String bookListName;
        public String bookListCoverUrl;
        public int minAge;
        public int maxAge = 99;
        public List<Long> bookIds = new ArrayList<>();
    }

    public static class Topic {
        public long topicId;
        public String topicName;
        public String topicCoverUrl;
        public String description;
        public boolean recommend;
        public List<Long> bookIds = new ArrayList<>();
    }

    public static class TopicMessage {
        public long messageId;
        public long topicId;
        public long childrenId;
        public String content;
        public long createTime;
        public List<Long> voterIds = new ArrayList<>();
    }

    public static class Favorite {
        public long childrenId;
        public long bookId;
        public long createTime;
    }

    public static class History {
        public long historyId;
        public long childrenId;
        public long bookId;
        public long clickTime;
    }

    public static class Media {
        /** 1 image, 2 video. */
        public int type;
        public String url;
        public String frame;
    }

    /** A reading note ("心得", perception). */
    public static class Perception {
        public long perceptionId;
        public long childrenId;
        public long bookId;
        public String perceptionContent;
        public long createTime;
        public List<Media> media = new ArrayList<>();
        public List<Long> voterIds = new ArrayList<>();
    }

    /** A growth post ("动态"). */
    public static class Dynamic {
        public long dynamicId;
        public long childrenId;
        public String dynamicTag;
        public String dynamicContent;
        public long publishTime;
        public List<Media> media = new ArrayList<>();
        public List<Long> voterIds = new ArrayList<>();
    }

    public static class Comment {
        public long commentId;
        /** The dynamic commented on. */
        public long subjectId;
        /** The author. */
        public long replyerId;
        /** The child replied to; 0 for a plain comment. */
        public long commentatorId;
        public String content;
        public long createTime;
    }

    public static class Shop {
        public long shopId;
        public String shopName;
        public String shopPhotoUrl;
    }

    /** A booking of a visit. Once the child enters the shop a Visit with its appointmentId exists. */
    public static class Appointment {
        public long appointmentId;
        public long childrenId;
        public long userId;
        public long parentId;
        public long shopId;
        public long appointmentTime;
        public long createTime;
    }

    /** A stay in a shop, recorded by the face check-in device at the door (outside the app). */
    public static class Visit {
        public long recordId;
        public long appointmentId;
        public long childrenId;
        public long shopId;
        public long parentId;
        public long entranceTime;
        /** 0 while the child is in the shop. */
        public long leaveTime;
        public long expectedLeaveTime;
        /** 1: may leave alone. */
        public int leaveType;
    }

    public static class Light {
        public String deviceNo;
        public String name;
        public int state;
        public int isOnline;
    }

    public static class PointRule {
        public int type;
        public int points;
        public String message;
        /** Awards of this type per child and day; 0 = no limit. */
        public int dailyLimit;
    }

    public static class PointEntry {
        public long pointsId;
        public long childrenId;
        public int type;
        public int points;
        public String message;
        public long createDate;
    }

    public static class SignIn {
        public long childrenId;
        public long signDate;
        public int points;
    }

    /** Hours of public-benefit (volunteer) service. */
    public static class Service {
        public long childrenId;
        public long serviceDate;
        public int hours;
        public String content;
    }

    /** A title reached at a threshold (points → user title, service hours → designation). */
    public static class Title {
        public int min;
        public String name;
    }

    public static class Message {
        public long messageId;
        public long userId;
        public String messageTitle;
        public String messageLogoUrl;
        /** 1 booking, 2 visit (paramId = recordId), 3 family. */
        public int messageType;
        public int readStatus;
        public long createTime;
        public String linkUrl;
        public String messageContent;
        public long paramId;
    }

    /** A book of a child's home library. */
    public static class HomeBook {
        public long id;
        public long childrenId;
        public String isbn;
        public String title;
        public String author;
        public String pic;
        public String publisher;
        public String summary;
        public String category;
        /** 1 unread, 2 read. */
        public int status = 1;
        public long createTime;
    }

    /** The ISBN catalogue the home-library scan looks up (besides the books' own ISBNs). */
    public static class IsbnEntry {
        public String isbn;
        public String title;
        public String author;
        public String pic;
        public String publisher;
        public String summary;
        public String category;
    }

    public static class Area {
        public long areaId;
        public long parentId;
        public String areaName;
    }

    public static class School {
        public long schoolId;
        public String schoolName;
        public int schoolType;
        public long countyId;
    }

    public static class Grade {
        public long gradeId;
        public long schoolId;
        public String gradeName;
    }

    public static class SchoolClass {
        public long classesId;
        public long gradeId;
        public String classesName;
    }

    public static class TestUser {
        public long id;
        public String name;
    }

    // ---------------------------------------------------------------- seeded state

    public List<User> users = new ArrayList<>();
    public List<Child> children = new ArrayList<>();
    public List<Parent> parents = new ArrayList<>();
    public List<String> relationships = new ArrayList<>();
    public List<Tag> tags = new ArrayList<>();
    public List<String> hotKeywords = new ArrayList<>();
    public String guideTitle;
    public String recommendTitle;
    public List<Banner> banners = new ArrayList<>();
    public List<Guide> guides = new ArrayList<>();
    public List<Page> pages = new ArrayList<>();
    public List<Book> books = new ArrayList<>();
    public List<Category> categories = new ArrayList<>();
    public List<BookList> bookLists = new ArrayList<>();
    public List<Topic> topics = new ArrayList<>();
    public List<TopicMessage> topicMessages = new ArrayList<>();
    public List<Favorite> favorites = new ArrayList<>();
    public List<History> histories = new ArrayList<>();
    public List<Perception> perceptions = new ArrayList<>();
    public List<String> dynamicTags = new ArrayList<>();
    public List<Dynamic> dynamics = new ArrayList<>();
    public List<Comment> comments = new ArrayList<>();
    public List<Shop> shops = new ArrayList<>();
    public List<Appointment> appointments = new ArrayList<>();
    public List<Visit> visits = new ArrayList<>();
    public List<Light> lights = new ArrayList<>();
    public List<PointRule> pointRules = new ArrayList<>();
    /** Points for the 1st … 7th consecutive day of signing in (the 7th repeats). */
    public List<Integer> signPoints = new ArrayList<>();
    public List<PointEntry> points = new ArrayList<>();
    public List<SignIn> signIns = new ArrayList<>();
    public List<Service> services = new ArrayList<>();
    public List<Title> userTitles = new ArrayList<>();
    public List<Title> serviceTitles = new ArrayList<>();
    public List<Message> messages = new ArrayList<>();
    public List<HomeBook> homeBooks = new ArrayList<>();
    public List<IsbnEntry> isbnCatalog = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<School> schools = new ArrayList<>();
    public List<Grade> grades = new ArrayList<>();
    public List<SchoolClass> classes = new ArrayList<>();
    public List<TestUser> testUsers = new ArrayList<>();

    // ---------------------------------------------------------------- runtime state

    /** The latest SMS code sent for login (POST /code), per phone. Tests read it here. */
    public Map<String, String> smsCodes = new LinkedHashMap<>();
    /** The latest SMS code sent for a password reset (POST /code/retrieve), per phone. */
    public Map<String, String> retrieveCodes = new LinkedHashMap<>();
    /** Phones whose reset code was confirmed and that may now set a new password. */
    public List<String> resetAllowed = new ArrayList<>();
    /** Phones confirmed by an SMS code that have no account yet (may register with /user/children). */
    public List<String> verifiedPhones = new ArrayList<>();
    /** Sessions by JSESSIONID. */
    public Map<String, Session> sessions = new LinkedHashMap<>();
    /** How often each keyword was searched (orders the hot keywords). */
    public Map<String, Integer> searchCounts = new LinkedHashMap<>();
    /** Files kept by the uploads: served path ("/files/…") → file on disk. */
    public Map<String, String> uploads = new LinkedHashMap<>();

    /** When not 0, the stand-in's clock (epoch ms); tests may set it. */
    public long fixedNow;
    private long idSeq = 10000;

    public long now() {
        return fixedNow != 0 ? fixedNow : System.currentTimeMillis();
    }

    /** A fresh id, unique over all kinds (seed ids stay below 10000). */
    public long nextId() {
        return ++idSeq;
    }

    // ---------------------------------------------------------------- look-ups used by tests and handlers

    public User userById(long userId) {
        for (User u : users) {
            if (u.userId == userId) {
                return u;
            }
        }
        return null;
    }

    public User userByMobile(String mobile) {
        for (User u : users) {
            if (u.mobile != null && u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    public Child child(long childrenId) {
        for (Child c : children) {
            if (c.childrenId == childrenId) {
                return c;
            }
        }
        return null;
    }

    public Book book(long bookId) {
        for (Book b : books) {
            if (b.bookId == bookId) {
                return b;
            }
        }
        return null;
    }

    public Shop shop(long shopId) {
        for (Shop s : shops) {
            if (s.shopId == shopId) {
                return s;
            }
        }
        return null;
    }

    public Light light(String deviceNo) {
        for (Light l : lights) {
            if (l.deviceNo.equals(deviceNo)) {
                return l;
            }
        }
        return null;
    }

    /** The child's points: the sum of its ledger. */
    public int pointsOf(long childrenId) {
        int sum = 0;
        for (PointEntry p : points) {
            if (p.childrenId == childrenId) {
                sum += p.points;
            }
        }
        return sum;
    }

    /** Start of the day (local time) of a moment. */
    public static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Age in whole years of a "yyyy-MM-dd" birthday at the stand-in's clock; 0 when unknown. */
    public int ageOf(String birthday) {
        if (birthday == null || birthday.isEmpty()) {
            return 0;
        }
        try {
            Calendar b = Calendar.getInstance();
            b.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(birthday));
            Calendar n = Calendar.getInstance();
            n.setTimeInMillis(now());
            int age = n.get(Calendar.YEAR) - b.get(Calendar.YEAR);
            if (n.get(Calendar.DAY_OF_YEAR) < b.get(Calendar.DAY_OF_YEAR)) {
                age--;
            }
            return Math.max(age, 0);
        } catch (ParseException ex) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- seed

    /**
     * Reads the seed from the class path. Time values may be written relative to the start:
     * "now", "now-90m", "now+2d", "today 09:30", "today-3d 15:00" (m minutes, h hours, d days).
     */
    public static State load(String resource) {
        InputStream in = State.class.getClassLoader().getResourceAsStream(resource);
        if (in == null) {
            throw new IllegalStateException("seed not found on the class path: " + resource);
        }
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            JsonElement tree = new JsonParser().parse(r);
            long now = System.currentTimeMillis();
            JsonElement resolved = resolveTimes(tree, now);
            State s = new Gson().fromJson(resolved, State.class);
            long max = 0;
            for (Entry<String, JsonElement> e : resolved.getAsJsonObject().entrySet()) {
                max = Math.max(max, maxId(e.getValue()));
            }
            s.idSeq = Math.max(10000, max);
            return s;
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
    }

    private static final Pattern REL_TIME =
            Pattern.compile("^(now|today)((?:[+-]\\d+[mhd])*)(?: (\\d{1,2}):(\\d{2}))?$");
    private static final Pattern STEP = Pattern.compile("([+-])(\\d+)([mhd])");

    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                out.add(x.getKey(), resolveTimes(x.getValue(), now));
            }
            return out;
        }
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                out.add(resolveTimes(x, now));
            }
            return out;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = REL_TIME.matcher(e.getAsString());
            if (m.matches()) {
                long t = m.group(1).equals("today") ? dayStart(now) : now;
                Matcher st = STEP.matcher(m.group(2));
                while (st.find()) {
                    long n = Long.parseLong(st.group(2));
                    long unit = st.group(3).equals("m") ? 60000L : st.group(3).equals("h") ? 3600000L : 86400000L;
                    t += (st.group(1).equals("-") ? -1 : 1) * n * unit;
                }
                if (m.group(3) != null) {
                    t = dayStart(t) + Long.parseLong(m.group(3)) * 3600000L + Long.parseLong(m.group(4)) * 60000L;
                }
                return new JsonPrimitive(t);
            }
        }
        return e;
    }

    private static long maxId(JsonElement e) {
        long max = 0;
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                max = Math.max(max, maxId(x));
            }
        } else if (e.isJsonObject()) {
            for (Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                String k = x.getKey();
                if ((k.endsWith("Id") || k.equals("id")) && x.getValue().isJsonPrimitive()
                        && x.getValue().getAsJsonPrimitive().isNumber()) {
                    long v = x.getValue().getAsLong();
                    if (v < 1000000000L) {
                        max = Math.max(max, v);
                    }
                } else {
                    max = Math.max(max, maxId(x.getValue()));
                }
            }
        }
        return max;
    }
}
