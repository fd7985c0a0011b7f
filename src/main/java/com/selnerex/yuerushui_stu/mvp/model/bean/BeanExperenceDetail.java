/*
 * Holds one reading-feeling record (book, student, review and display fields) as a bean with
 * getters and setters, and flattens it into an Android Parcel so it can pass between components.
 * The Parcel constructor and writeToParcel must handle the eighteen fields in the same order and
 * with matching read and write types. CREATOR is what the framework calls to rebuild an instance
 * or an array from a Parcel.
 */
package com.selnerex.yuerushui_stu.mvp.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * desc 阅读感受实体
 */
public class BeanExperenceDetail implements Parcelable {

    private String displayTime;
    private String bookPress;
    private long issueId;
    private long reviewerId;
    private String stuAvatarUrl;
    private String studentMobile;
    private String bookAuthor;
    private String bookName;
    private String content;
    private long bookId;
    private long studentId;
    /**
     * displayState and checkState are plain ints with no range enforced here; whatever value is
     * set is written and read back unchanged.
     */
    private int displayState;
    private String checkTime;
    private String createTime;
    private String studentName;
    private int checkState;
    private long perceptionId;
    private String bookCoverPicUrl;

    /**
     * Rebuilds an instance by reading fields in exactly the order writeToParcel wrote them, so
     * strings, longs and ints must line up one for one. For example, reading issueId with readInt
     * instead of readLong would shift every later field. This is the only constructor and it is
     * protected, so code outside the package or subclasses gets instances only through CREATOR.
     */
    protected BeanExperenceDetail(Parcel in) {
        displayTime = in.readString();
        bookPress = in.readString();
        issueId = in.readLong();
        reviewerId = in.readLong();
        stuAvatarUrl = in.readString();
        studentMobile = in.readString();
        bookAuthor = in.readString();
        bookName = in.readString();
        content = in.readString();
        bookId = in.readLong();
        studentId = in.readLong();
        displayState = in.readInt();
        checkTime = in.readString();
        createTime = in.readString();
        studentName = in.readString();
        checkState = in.readInt();
        perceptionId = in.readLong();
        bookCoverPicUrl = in.readString();
    }

    /**
     * Required by Parcelable: the framework finds this static field by name and uses it to turn a
     * Parcel back into a BeanExperenceDetail or to allocate a typed array.
     */
    public static final Creator<BeanExperenceDetail> CREATOR = new Creator<BeanExperenceDetail>() {
        @Override
        public BeanExperenceDetail createFromParcel(Parcel in) {
            return new BeanExperenceDetail(in);
        }

        @Override
        public BeanExperenceDetail[] newArray(int size) {
            // Returns an array of the requested size holding nulls, which the caller then fills.
            return new BeanExperenceDetail[size];
        }
    };

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getBookPress() {
        return bookPress;
    }

    public void setBookPress(String bookPress) {
        this.bookPress = bookPress;
    }

    public long getIssueId() {
        return issueId;
    }

    public void setIssueId(long issueId) {
        this.issueId = issueId;
    }

    public long getReviewerId() {
        return reviewerId;
    }

    public void setReviewerId(long reviewerId) {
        this.reviewerId = reviewerId;
    }

    public String getStuAvatarUrl() {
        return stuAvatarUrl;
    }

    public void setStuAvatarUrl(String stuAvatarUrl) {
        this.stuAvatarUrl = stuAvatarUrl;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public void setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
    }

    public String getBookAuthor() {
        return bookAuthor;
    }

    public void setBookAuthor(String bookAuthor) {
        this.bookAuthor = bookAuthor;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getDisplayState() {
        return displayState;
    }

    public void setDisplayState(int displayState) {
        this.displayState = displayState;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public void setCheckTime(String checkTime) {
        this.checkTime = checkTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public int getCheckState() {
        return checkState;
    }

    public void setCheckState(int checkState) {
        this.checkState = checkState;
    }

    public long getPerceptionId() {
        return perceptionId;
    }

    public void setPerceptionId(long perceptionId) {
        this.perceptionId = perceptionId;
    }

    public String getBookCoverPicUrl() {
        return bookCoverPicUrl;
    }

    public void setBookCoverPicUrl(String bookCoverPicUrl) {
        this.bookCoverPicUrl = bookCoverPicUrl;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled contents hold no file descriptors; every field is a string or a
        // primitive.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in the order the Parcel constructor reads them, so adding a field
        // means inserting its write here and its read there at the same position. The flags
        // argument is ignored. Null strings are accepted by writeString and come back as null.
        dest.writeString(displayTime);
        dest.writeString(bookPress);
        dest.writeLong(issueId);
        dest.writeLong(reviewerId);
        dest.writeString(stuAvatarUrl);
        dest.writeString(studentMobile);
        dest.writeString(bookAuthor);
        dest.writeString(bookName);
        dest.writeString(content);
        dest.writeLong(bookId);
        dest.writeLong(studentId);
        dest.writeInt(displayState);
        dest.writeString(checkTime);
        dest.writeString(createTime);
        dest.writeString(studentName);
        dest.writeInt(checkState);
        dest.writeLong(perceptionId);
        dest.writeString(bookCoverPicUrl);
    }
}
