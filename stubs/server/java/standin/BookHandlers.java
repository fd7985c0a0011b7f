// Backend stand-in (test code), NOT the real server: books, favourites, browsing history,
// curriculum book lists (API.md §8.5), categories (§8.6) and the home library (§8.15).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class BookHandlers extends Api {

    BookHandlers(BackendServer server) {
        super(server);
    }

    @Override
    void register() {
        post("/book/info", this::bookInfo);
        post("/book/info/detail", this::bookDetail);
        post("/book/guess", this::guess);
        post("/book/search", this::search);
        post("/book/category", this::categoryBooks);
        post("/book/favorites", this::toggleFavorite);
        post("/book/favorites/list", this::favorites);
        post("/book/favorites/delete", this::deleteFavorites);
        post("/book/history", this::history);
        post("/book/history/delete", this::deleteHistory);
        post("/booklist", this::bookLists);
        post("/booklist/info", this::bookListInfo);

        get("/category", this::categories);
        post("/category/books", this::categoryAgeGroups);
        post("/category/age/books", this::ageGroupBooks);

        post("/homeBook/selectHomeBook", this::homeBooks);
        post("/homeBook/searchByIsbn", this::addByIsbn);
        post("/homeBook/updateStatusById", this::markRead);
    }

    private State.Book book(Req r) {
        Long id = r.lng("bookId");
        State.Book b = id == null ? null : st.book(id);
        if (b == null) {
            throw new ApiError("图书不存在");
        }
        return b;
    }

    // ---------------------------------------------------------------- E22–E24

    /** E22: the guest view of a book. */
    private Reply bookInfo(Req r) {
        State.Book b = book(r);
        b.clicks++;
        return Reply.ok("ok", bookJson(b, 0));
    }

    /** E23: a child's view of a book; also records the visit in the child's history. */
    private Reply bookDetail(Req r) {
        State.Book b = book(r);
        State.Child c = childOrNull(r, "childrenId");
        b.clicks++;
        if (c == null) {
            return Reply.ok("ok", bookJson(b, 0));
        }
        long now = st.now();
        long today = State.dayStart(now);
        // One entry per book and day: a repeated visit moves it to the latest time.
        for (Iterator<State.History> it = st.histories.iterator(); it.hasNext(); ) {
            State.History h = it.next();
            if (h.childrenId == c.childrenId && h.bookId == b.bookId && State.dayStart(h.clickTime) == today) {
                it.remove();
            }
        }
        State.History h = new State.History();
        h.historyId = st.nextId();
        h.childrenId = c.childrenId;
        h.bookId = b.bookId;
        h.clickTime = now;
        st.histories.add(h);
        return Reply.ok("ok", bookJson(b, c.childrenId));
    }

    /** E24: books ordered by how well they match the child's interest tags, then by popularity. */
    private Reply guess(Req r) {
        State.Child c = r.has("childrenId") ? childOrNull(r, "childrenId") : null;
        State.User u = c == null ? null : st.userById(c.userId);
        final List<Integer> tags = u == null ? new ArrayList<>() : u.tagIds;
        List<State.Book> all = new ArrayList<>(st.books);
        all.sort(Comparator.comparingInt((State.Book b) -> -matches(b, tags))
                .thenComparingInt(b -> -b.clicks).thenComparingLong(b -> b.bookId));
        return Reply.ok("ok", booksJson(page(all, r, "limit", 10), c == null ? 0 : c.childrenId));
    }

    private static int matches(State.Book b, List<Integer> tags) {
        int n = 0;
        for (Integer t : b.tagIds) {
            if (tags.contains(t)) {
                n++;
            }
        }
        return n;
    }

    // ---------------------------------------------------------------- E25–E26

    /** E25: books whose name, author, outline or ISBN contain the keyword. */
    private Reply search(Req r) {
        String kw = r.str("keyword");
        if (kw == null || kw.trim().isEmpty()) {
            throw new ApiError("请输入搜索内容");
        }
        kw = kw.trim();
        st.searchCounts.merge(kw, 1, Integer::sum);
        String k = kw.toLowerCase();
        List<State.Book> found = new ArrayList<>();
        for (State.Book b : st.books) {
            if (contains(b.bookName, k) || contains(b.bookAuthor, k) || contains(b.bookOutline, k)
                    || contains(b.bookIsbn, k)) {
                found.add(b);
            }
        }
        found.sort(Comparator.comparingInt((State.Book b) -> contains(b.bookName, k) ? 0 : 1)
                .thenComparingInt(b -> -b.clicks));
        State.Child c = childOrNull(r, "childrenId");
        return Reply.ok(found.isEmpty() ? "没有找到相关图书" : "ok", booksJson(found, c == null ? 0 : c.childrenId));
    }

    private static boolean contains(String s, String lowerKeyword) {
        return s != null && s.toLowerCase().contains(lowerKeyword);
    }

    /** E26: all books of a category. */
    private Reply categoryBooks(Req r) {
        long id = r.lng("categoryId", -1);
        List<State.Book> out = new ArrayList<>();
        for (State.Book b : st.books) {
            if (b.categoryId == id) {
                out.add(b);
            }
        }
        return Reply.ok("ok", booksJson(out, 0));
    }

    // ---------------------------------------------------------------- E27–E29

    /** E27: adds the book to the child's favourites, or removes it when it is there. */
    private Reply toggleFavorite(Req r) {
        State.Book b = book(r);
        State.Child c = child(r, "childrenId");
        for (Iterator<State.Favorite> it = st.favorites.iterator(); it.hasNext(); ) {
            State.Favorite f = it.next();
            if (f.childrenId == c.childrenId && f.bookId == b.bookId) {
                it.remove();
                return Reply.raw("已取消收藏");
            }
        }
        State.Favorite f = new State.Favorite();
        f.childrenId = c.childrenId;
        f.bookId = b.bookId;
        f.createTime = st.now();
        st.favorites.add(f);
        return Reply.raw("收藏成功");
    }

    private Reply favorites(Req r) {
        State.Child c = child(r, "childrenId");
        List<State.Favorite> mine = new ArrayList<>();
        for (State.Favorite f : st.favorites) {
            if (f.childrenId == c.childrenId) {
                mine.add(f);
            }
        }
        mine.sort(Comparator.comparingLong((State.Favorite f) -> -f.createTime));
        List<State.Book> books = new ArrayList<>();
        for (State.Favorite f : page(mine, r, "limit", 21)) {
            State.Book b = st.book(f.bookId);
            if (b != null) {
                books.add(b);
            }
        }
        return Reply.ok("ok", booksJson(books, c.childrenId));
    }

    private Reply deleteFavorites(Req r) {
        State.Child c = child(r, "childrenId");
        List<Long> ids = r.longs("bookIds");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要删除的图书");
        }
        int removed = 0;
        for (Iterator<State.Favorite> it = st.favorites.iterator(); it.hasNext(); ) {
            State.Favorite f = it.next();
            if (f.childrenId == c.childrenId && ids.contains(f.bookId)) {
                it.remove();
                removed++;
            }
        }
        return Reply.ok("已删除" + removed + "本", J.obj("count", removed));
    }

    // ---------------------------------------------------------------- E30–E31

    /** E30: the child's history, newest first, paged by items and grouped by day. */
    private Reply history(Req r) {
        State.Child c = childOrNull(r, "childrenId");
        JsonArray groups = new JsonArray();
        if (c == null) {
            return Reply.ok("ok", groups);
        }
        List<State.History> mine = new ArrayList<>();
        for (State.History h : st.histories) {
            if (h.childrenId == c.childrenId) {
                mine.add(h);
            }
        }
        mine.sort(Comparator.comparingLong((State.History h) -> -h.clickTime));
        Map<String, JsonArray> byDay = new LinkedHashMap<>();
        for (State.History h : page(mine, r, "limit", 20)) {
            State.Book b = st.book(h.bookId);
            if (b == null) {
                continue;
            }
            byDay.computeIfAbsent(dayLabel(h.clickTime), k -> new JsonArray()).add(J.obj("historyId", h.historyId,
                    "bookId", b.bookId, "bookName", b.bookName, "bookCoverUrl", b.bookCoverUrl));
        }
        for (Map.Entry<String, JsonArray> e : byDay.entrySet()) {
            groups.add(J.obj("queryTime", e.getKey(), "bookHistories", e.getValue()));
        }
        return Reply.ok("ok", groups);
    }

    private String dayLabel(long t) {
        long today = State.dayStart(st.now());
        long day = State.dayStart(t);
        if (day == today) {
            return "今天";
        }
        if (day == State.dayStart(today - 1)) {
            return "昨天";
        }
        return fmt(t, "yyyy-MM-dd");
    }

    /** E31: deletes the given entries, or with a childrenId all of that child's history. */
    private Reply deleteHistory(Req r) {
        int removed = 0;
        if (r.has("childrenId")) {
            State.Child c = child(r, "childrenId");
            for (Iterator<State.History> it = st.histories.iterator(); it.hasNext(); ) {
                if (it.next().childrenId == c.childrenId) {
                    it.remove();
                    removed++;
                }
            }
            return Reply.ok("已清空", J.obj("count", removed));
        }
        List<Long> ids = r.longs("historyId");
        if (ids.isEmpty()) {
            throw new ApiError("请选择要删除的记录");
        }
        for (Iterator<State.History> it = st.histories.iterator(); it.hasNext(); ) {
            if (ids.contains(it.next().historyId)) {
                it.remove();
                removed++;
            }
        }
        return Reply.ok("已删除", J.obj("count", removed));
    }

    // ---------------------------------------------------------------- E32–E33

    /** E32: the curriculum book lists for the child's age. */
    private Reply bookLists(Req r) {
        State.Child c = child(r, "childrenId");
        int age = st.ageOf(c.birthday);
        JsonArray a = new JsonArray();
        for (State.BookList l : st.bookLists) {
            if (age >= l.minAge && age <= l.maxAge) {
                a.add(J.obj("bookListId", l.bookListId, "bookListName", l.bookListName,
                        "bookListCoverUrl", l.bookListCoverUrl, "size", booksByIds(l.bookIds).size()));
            }
        }
        return Reply.ok("ok", a);
    }

    private Reply bookListInfo(Req r) {
        long id = r.lng("bookListId", -1);
        State.Child c = childOrNull(r, "childrenId");
        for (State.BookList l : st.bookLists) {
            if (l.bookListId == id) {
                return Reply.ok("ok", booksJson(booksByIds(l.bookIds), c == null ? 0 : c.childrenId));
            }
        }
        throw new ApiError("书单不存在");
    }

    // ---------------------------------------------------------------- E34–E36

    private Reply categories(Req r) {
        List<State.Category> all = new ArrayList<>(st.categories);
        all.sort(Comparator.comparingInt(c -> c.sort));
        JsonArray a = new JsonArray();
        for (State.Category c : all) {
            a.add(J.obj("categoryId", c.categoryId, "categoryName", c.categoryName, "profile", c.profile,
                    "categoryCoverUrl", c.categoryCoverUrl, "description", c.description, "sort", c.sort));
        }
        return Reply.ok("ok", a);
    }

    private List<State.Book> booksOf(long categoryId, long ageId) {
        List<State.Book> out = new ArrayList<>();
        for (State.Book b : st.books) {
            if (b.categoryId == categoryId && b.ageId == ageId) {
                out.add(b);
            }
        }
        return out;
    }

    /** E35: one group per age of the category, each with its first page of books. */
    private Reply categoryAgeGroups(Req r) {
        long id = r.lng("categoryId", -1);
        for (State.Category c : st.categories) {
            if (c.categoryId == id) {
                JsonArray a = new JsonArray();
                for (State.AgeGroup g : c.ages) {
                    a.add(J.obj("ageName", g.ageName, "category", c.categoryId + "-" + g.ageId,
                            "books", booksJson(page(booksOf(c.categoryId, g.ageId), r, "size", 9), 0)));
                }
                return Reply.ok("ok", a);
            }
        }
        throw new ApiError("分类不存在");
    }

    /** E36: a page of one age group; the key is the "category" string of E35 ("<categoryId>-<ageId>"). */
    private Reply ageGroupBooks(Req r) {
        String key = r.str("category");
        String[] parts = key == null ? new String[0] : key.split("-");
        if (parts.length != 2) {
            throw new ApiError("分类不存在");
        }
        try {
            List<State.Book> books = booksOf(Long.parseLong(parts[0]), Long.parseLong(parts[1]));
            return Reply.ok("ok", booksJson(page(books, r, "size", 9), 0));
        } catch (NumberFormatException ex) {
            throw new ApiError("分类不存在");
        }
    }

    // ---------------------------------------------------------------- E74–E76

    private Reply homeBooks(Req r) {
        State.Child c = child(r, "childrenId");
        List<State.HomeBook> mine = new ArrayList<>();
        for (State.HomeBook h : st.homeBooks) {
            if (h.childrenId == c.childrenId) {
                mine.add(h);
            }
        }
        mine.sort(Comparator.comparingLong((State.HomeBook h) -> -h.createTime));
        JsonArray a = new JsonArray();
        for (State.HomeBook h : page(mine, r, "limit", 10)) {
            a.add(homeBookJson(h));
        }
        return Reply.ok("ok", a);
    }

    private static JsonObject homeBookJson(State.HomeBook h) {
        return J.obj("id", h.id, "childrenId", h.childrenId, "isbn", h.isbn, "title", h.title, "author", h.author,
                "pic", h.pic, "publisher", h.publisher, "summary", h.summary, "category", h.category,
                "status", h.status, "createTime", h.createTime);
    }

    /** E75: looks the scanned ISBN up and adds the book to the child's home library. */
    private Reply addByIsbn(Req r) {
        State.Child c = child(r, "childrenId");
        String raw = r.str("isbn");
        String isbn = raw == null ? "" : raw.replaceAll("[^0-9Xx]", "").toUpperCase();
        if (isbn.length() != 10 && isbn.length() != 13) {
            throw new ApiError("无法识别的ISBN");
        }
        for (State.HomeBook h : st.homeBooks) {
            if (h.childrenId == c.childrenId && isbn.equals(h.isbn)) {
                throw new ApiError("这本书已经在书库里了");
            }
        }
        State.HomeBook h = new State.HomeBook();
        for (State.Book b : st.books) {
            if (b.bookIsbn != null && isbn.equals(b.bookIsbn.replace("-", ""))) {
                h.title = b.bookName;
                h.author = b.bookAuthor;
                h.pic = b.bookCoverUrl;
                h.publisher = b.bookPress;
                h.summary = b.bookOutline;
                for (State.Category cat : st.categories) {
                    if (cat.categoryId == b.categoryId) {
                        h.category = cat.categoryName;
                    }
                }
            }
        }
        if (h.title == null) {
            for (State.IsbnEntry e : st.isbnCatalog) {
                if (isbn.equals(e.isbn)) {
                    h.title = e.title;
                    h.author = e.author;
                    h.pic = e.pic;
                    h.publisher = e.publisher;
                    h.summary = e.summary;
                    h.category = e.category;
                }
            }
        }
        if (h.title == null) {
            throw new ApiError("没有找到该ISBN对应的图书");
        }
        h.id = st.nextId();
        h.childrenId = c.childrenId;
        h.isbn = isbn;
        h.status = 1;
        h.createTime = st.now();
        st.homeBooks.add(h);
        return Reply.ok("《" + h.title + "》已加入书库", homeBookJson(h));
    }

    /** E76: marks a home-library book read. */
    private Reply markRead(Req r) {
        long id = r.lng("id", -1);
        for (State.HomeBook h : st.homeBooks) {
            if (h.id == id) {
                h.status = 2;
                return Reply.ok("已标记为读完", homeBookJson(h));
            }
        }
        throw new ApiError("书库中没有这本书");
    }
}
