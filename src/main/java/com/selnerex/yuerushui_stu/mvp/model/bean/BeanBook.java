/*
 * Book record that carries catalog details, favourite and publish flags, click and recommendation
 * counts, and checked and read flags, and can travel through a Parcel. Most fields are private
 * behind getters and setters, while isChecked, isRead and clicks are public. Identity rests on
 * bookId alone: equals and hashCode ignore every other field, so list, set and map lookups treat
 * two instances with the same id as one book.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BeanBook implements Parcelable {


    private long bookId;
    private String bookName;
    private String bookCoverUrl;
    private String bookAuthor;
    private String bookOutline;
    private String bookPress;
    private String bookIsbn;
    private long bookPubDate;
    private boolean favorite;
    /**
     * These public fields also have accessors, so code may set them directly or through setChecked
     * and setRead. clicks has no accessor and is reached only as a field.
     */
    public boolean isChecked;
    public boolean isRead;
    public  int clicks;


    /**
     * These fields are written to and read from the Parcel before the catalog fields declared
     * above, so the parcel order does not follow declaration order.
     */
    private int bookClickMount;
    private String bookCoverPicUrl;
    private int recommendStatus;
    private String createTime;
    private int recommendCount;
    private String clickTime;
    private long historyId ;
    private int favoriteStatus;
    private int publishStatus;
    private String recommendContent;
    private long perceptionId;

    private String bookRecommender;
    private boolean published;

    /**
     * The no-argument constructor leaves every field at its default: zero ids and counts, false
     * flags and null strings.
     */
    public BeanBook(){

    }

    public int getBookClickMount() {
        return bookClickMount;
    }

    public void setBookClickMount(int bookClickMount) {
        this.bookClickMount = bookClickMount;
    }

    public String getBookCoverPicUrl() {
        return bookCoverPicUrl;
    }

    public void setBookCoverPicUrl(String bookCoverPicUrl) {
        this.bookCoverPicUrl = bookCoverPicUrl;
    }

    public int getRecommendStatus() {
        return recommendStatus;
    }

    public void setRecommendStatus(int recommendStatus) {
        this.recommendStatus = recommendStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRecommendCount() {
        return recommendCount;
    }

    public void setRecommendCount(int recommendCount) {
        this.recommendCount = recommendCount;
    }

    public String getClickTime() {
        return clickTime;
    }

    public void setClickTime(String clickTime) {
        this.clickTime = clickTime;
    }

    public long getHistoryId() {
        return historyId;
    }

    public void setHistoryId(long historyId) {
        this.historyId = historyId;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus) {
        this.favoriteStatus = favoriteStatus;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(int publishStatus) {
        this.publishStatus = publishStatus;
    }

    public String getRecommendContent() {
        return recommendContent;
    }

    public void setRecommendContent(String recommendContent) {
        this.recommendContent = recommendContent;
    }

    public long getPerceptionId() {
        return perceptionId;
    }

    public void setPerceptionId(long perceptionId) {
        this.perceptionId = perceptionId;
    }


    /**
     * Must read in the exact sequence writeToParcel writes: the eleven fields from bookClickMount
     * to perceptionId, then bookId through published, then isChecked, clicks and isRead. Moving a
     * line in only one of the two methods shifts every following value, for example reading a long
     * where an int was written.
     */
    protected BeanBook(Parcel in) {
        bookClickMount = in.readInt();
        bookCoverPicUrl = in.readString();
        recommendStatus = in.readInt();
        createTime = in.readString();
        recommendCount = in.readInt();
        clickTime = in.readString();
        historyId = in.readLong();
        favoriteStatus = in.readInt();
        publishStatus = in.readInt();
        recommendContent = in.readString();
        perceptionId = in.readLong();

        bookId = in.readLong();
        bookName = in.readString();
        bookCoverUrl = in.readString();
        bookAuthor = in.readString();
        bookOutline = in.readString();
        bookPress = in.readString();
        bookIsbn = in.readString();
        bookPubDate = in.readLong();
        // Booleans travel as one byte each, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        favorite = in.readByte() != 0;
        bookRecommender = in.readString();
        published = in.readByte() != 0;
        isChecked = in.readByte() != 0;
        // clicks sits between isChecked and isRead here, matching its position in writeToParcel
        // rather than its declaration.
        clicks = in.readInt();
        isRead = in.readByte() != 0;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookCoverUrl() {
        return bookCoverUrl;
    }

    public void setBookCoverUrl(String bookCoverUrl) {
        this.bookCoverUrl = bookCoverUrl;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookOutline() {
        return bookOutline;
    }

    public void setBookOutline(String bookOutline) {
        this.bookOutline = bookOutline;
    }

    public String getBookPress() {
        return bookPress;
    }

    public void setBookPress(String bookPress) {
        this.bookPress = bookPress;
    }

    public String getBookIsbn() {
        return bookIsbn;
    }

    public void setBookIsbn(String bookIsbn) {
        this.bookIsbn = bookIsbn;
    }

    public long getBookPubDate() {
        return bookPubDate;
    }

    public void setBookPubDate(long bookPubdate) {
        this.bookPubDate = bookPubdate;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getBookRecommender() {
        return bookRecommender;
    }

    public void setBookRecommender(String bookRecommender) {
        this.bookRecommender = bookRecommender;
    }

    public boolean isPublished() {
        return published;
    }

    public void setPublished(boolean published) {
        this.published = published;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public boolean isRead() {
        return isRead;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    /**
     * Writes the same sequence that the Parcel constructor reads. flags plays no part here, since
     * nothing nested is written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bookClickMount);
        dest.writeString(bookCoverPicUrl);
        dest.writeInt(recommendStatus);
        dest.writeString(createTime);
        dest.writeInt(recommendCount);
        dest.writeString(clickTime);
        dest.writeLong(historyId);
        dest.writeInt(favoriteStatus);
        dest.writeInt(publishStatus);
        dest.writeString(recommendContent);
        dest.writeLong(perceptionId);

        dest.writeLong(bookId);
        dest.writeString(bookName);
        dest.writeString(bookCoverUrl);
        dest.writeString(bookAuthor);
        dest.writeString(bookOutline);
        dest.writeString(bookPress);
        dest.writeString(bookIsbn);
        dest.writeLong(bookPubDate);
        dest.writeByte((byte) (favorite ? 1 : 0));
        dest.writeString(bookRecommender);
        dest.writeByte((byte) (published ? 1 : 0));
        dest.writeByte((byte) (isChecked ? 1 : 0));
        dest.writeInt(clicks);
        dest.writeByte((byte) (isRead ? 1 : 0));
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * hashCode is also derived from bookId only, so HashSet and HashMap lookups match by id, as
     * List.contains and indexOf do.
     */
    @Override
    public boolean equals(Object obj) {
        // instanceof yields false for null and for other types, so those never match; a subclass
        // instance with the same bookId does match.
        return obj instanceof BeanBook && ((BeanBook) obj).bookId == bookId;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into 32 bits by xoring its high and low halves, as Long.hashCode
        // does. bookId 5 gives 5, while bookId 4294967297 (high half 1, low half 1) gives 0.
        return (int) (bookId ^ (bookId >>> 32));
    }

    /**
     * Lets Android rebuild books, and arrays of books, from a Parcel through the protected
     * constructor.
     */
    public static final Creator<BeanBook> CREATOR = new Creator<BeanBook>() {
        @Override
        public BeanBook createFromParcel(Parcel in) {
            return new BeanBook(in);
        }

        @Override
        public BeanBook[] newArray(int size) {
            return new BeanBook[size];
        }
    };
}
