/*
 * Builds and dispatches HTTP requests for book, reading-history, student-profile, school,
 * appointment, dynamic, topic, light, points and test-user endpoints. Each public method takes or
 * fills a parameter map, wraps it in an HttpRequest with a server path and a numeric method code,
 * and hands that request, the caller's tag and a ResultCallback to the HttpModule obtained through
 * ModuleManager. Every public method returns void, so results reach the caller only through the
 * callback. Requests use one of three header schemes: a "token" header read from UserHolder.user,
 * a "Cookie" header built from UserHolder.sessionId, or no header at all. The class keeps no state
 * besides its singleton, so the only order it relies on is that UserHolder is filled before any
 * method that reads it runs.
 */
package unnamed;

import android.text.TextUtils;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointment;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentInfo;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanAppointmentList;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanArea;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBookLibrary;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBulb;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCheckFace;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanClass;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanComment;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanCurriculm;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamicSort;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanExperence;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFamilyEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanFindPage;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanGrade;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanHomePage;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanIntegralsContainer;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLable;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanLeaveMessage;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanMessage;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanOtherHome;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPatriarch;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPersonalInformation;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPointRecord;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPraise;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanPublicBenefitRecord;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanRecordEntry;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSchool;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSign;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortDetails;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSortNew;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopic;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanSpecialTopicDetails;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanTest;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanVerificationUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A facade with no per-request state of its own. Each call builds a fresh HttpRequest and reads
 * the static UserHolder values at the moment it runs. If the token or session id changes between
 * two calls, only the later call sees the new value.
 */
public class StudentApi {

    /**
     * Set on the first getInstance call and never cleared afterwards, so every caller shares the
     * object created then.
     */
    private static StudentApi instance;

    /**
     * Private, so getInstance is the only way to obtain an object. It does nothing because the
     * class has no instance fields to set up.
     */
    private StudentApi() {
    }

    /**
     * Synchronized on the class, so two threads that call this for the first time at the same
     * moment cannot both see null and each build a separate object. Every later call takes the
     * same lock and returns the stored reference.
     */
    public static synchronized StudentApi getInstance() {
        if (instance == null) {
            instance = new StudentApi();
        }
        return instance;
    }

    /**
     * Sends the caller's map as it is; no keys are added here, so everything the hot-rank or
     * new-book query needs must already be in params. The reply is typed as a BeanEntry that wraps
     * a list of BeanBook, unlike the plain-list replies of the lookup calls further down.
     */
    public void getHotOrNewBooks(Object tag, Map<String, Object> params, ResultCallback<BeanEntry<List<BeanBook>>> listResultCallback) {

        // The token is read from UserHolder.user at call time. If no user is stored there,
        // getToken is called on null and a NullPointerException is thrown before any request is
        // built, so a user must be stored before any of the token-header methods is called.
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/bookinfo/queryHotRankOrNewBook")
                .setMethod(1)
                .build();
        // The HttpModule is looked up through createService on every call. The tag and callback
        // pass through unchanged, together with the request that was just built.
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * Has the same token-header shape as getHotOrNewBooks, but targets the click-history query.
     * Any user or paging keys have to come from params, because nothing here adds them.
     */
    public void getBookHistory(Object tag, Map<String, Object> params, ResultCallback<BeanEntry<List<BeanBook>>> listResultCallback) {

        // The token header requires a non-null UserHolder.user, as in getHotOrNewBooks, and the
        // history call cannot proceed without it.
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/yrs/userclickbookhistory/bookHistoryByUserIdUserType")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * Deletes a single history entry by its id. Unlike the map-taking methods, it builds its own
     * one-key map, so callers pass only the id. The callback is raw, so no reply type is declared.
     */
    public void deleteBookHistory(Object tag, long historyId, ResultCallback resultCallback) {

        // A new map is created for each call, so two deletions running at the same time never
        // share or overwrite each other's parameters.
        Map<String, Object> params = new HashMap<>();

        // The long is autoboxed into a Long value. For example, historyId 42 becomes the single
        // entry "historyId" -> 42L.
        params.put("historyId", historyId);

        // Uses the same token header and method code as the other history calls. Only the path
        // differs: this one deletes by id.
        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/yrs/userclickbookhistory/bookHistoryDeleteById")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, resultCallback);

    }

    /**
     * Clears the whole click history of one user. The map always holds exactly the two keys userId
     * and userType. Neither value is taken from UserHolder, even though the token is, so the
     * caller must pass ids that match the stored user.
     */
    public void clearBookHistory(Object tag, long userId, int userType, ResultCallback resultCallback) {

        Map<String, Object> params = new HashMap<>();

        params.put("userId", userId);
        // userType is boxed as an Integer and userId as a Long, so the two values reach the
        // request with different wrapper types even though both are ids of a sort.
        params.put("userType", userType);

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/yrs/userclickbookhistory/clearBookHistory")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, resultCallback);

    }

    /**
     * Fetches one profile, typed as BeanPersonalInformation. The lookup keys come entirely from
     * params, and the token header is the only value this method adds.
     */
    public void getStudentInfo(Object tag, Map<String, Object> params, ResultCallback<BeanPersonalInformation> listResultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/studentinfo/getUserInfo")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * Forwards params unchanged to the password-update path. No check of the old or new password
     * happens here, so the map must already hold whatever fields the server compares.
     */
    public void updateStudentPassword(Object tag, Map<String, Object> params, ResultCallback resultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/studentinfo/updateStudentPassword")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, resultCallback);

    }

    /**
     * Sends a general profile update. As with the other update calls, the field set is whatever
     * the caller put in params, and the outcome arrives through a raw callback.
     */
    public void updateStudentInfo(Object tag, Map<String, Object> params, ResultCallback resultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/studentinfo/updateStudentInfo")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, resultCallback);

    }

    /**
     * The reply is typed as a plain List of BeanArea rather than a BeanEntry wrapper, so this
     * callback's generic type differs in shape from the book-list calls above.
     */
    public void getAreaList(Object tag, Map<String, Object> params, ResultCallback<List<BeanArea>> listResultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/yrs/area/getAreaListByAreaId")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * Fetches the school list as a plain list of BeanSchool. A school id chosen from this list is
     * what the grade lookup below is keyed on, going by its path, getGradeListBySchoolId.
     */
    public void getSchoolList(Object tag, Map<String, Object> params, ResultCallback<List<BeanSchool>> listResultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/schoolinfo/getSchoolList")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * Its path names a school id, and the class lookup that follows names a grade id. The three
     * lookups therefore run in the order school, grade, class, with each chosen id placed into the
     * next call's params.
     */
    public void getGradeList(Object tag, Map<String, Object> params, ResultCallback<List<BeanGrade>> listResultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/schoolgradeinfo/getGradeListBySchoolId")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * Last step of the lookup chain. The reply is a plain list of BeanClass, and a class chosen
     * from it is what updateStudentClasses sends back.
     */
    public void getClassList(Object tag, Map<String, Object> params, ResultCallback<List<BeanClass>> listResultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/schoolgradeinfo/getClassessListByGradeId")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, listResultCallback);

    }

    /**
     * The write counterpart to the school, grade and class lookups. Like them, it adds nothing to
     * params beyond the token header.
     */
    public void updateStudentClasses(Object tag, Map<String, Object> params, ResultCallback resultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/studentinfo/updateStudentClasses")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, resultCallback);

    }

    /**
     * Sends the self-introduction update with a raw callback. The text and any ids travel only in
     * the caller's map.
     */
    public void updateStudentIntroduce(Object tag, Map<String, Object> params, ResultCallback resultCallback) {

        HttpRequest httpRequest = new HttpRequest.Builder()
                .setHeader("token", UserHolder.user.getToken())
                .setParams(params)
                .setPath("/sys/studentinfo/updateStudentIntroduce")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, httpRequest, resultCallback);

    }

    /**
     * 发送验证码
     */
    public void sendVerificationCode(Object tag, String mobile,
                                     ResultCallback callback) {
        // A fresh map comes from createParams. The number goes under the key "phone", while login
        // and retrievePassword put a number under "mobile", so the two keys are not
        // interchangeable between these calls.
        Map<String, Object> params = createParams();
        params.put("phone", mobile);

        // No header is set. This call reads neither UserHolder.user nor UserHolder.sessionId, so
        // it can run before any login state exists.
        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/code")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callback);
    }

    /**
     * 验证验证码
     *
     * @param mobile
     * @param callBack
     */
    public void validateVerificationCode(Object tag, String mobile, String verificationCode,
                                         ResultCallback<BeanVerificationUser> callBack) {
        // Builds a two-key map, "phone" and "code", so the number and the code it was sent to are
        // checked together in one request.
        Map<String, Object> params = createParams();
        params.put("phone", mobile);
        params.put("code", verificationCode);

        // Sent without any header, like sendVerificationCode. The reply is typed as
        // BeanVerificationUser rather than the BeanUser that login and getChildren return.
        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/code/validate")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取家庭信息
     *
     * @param params
     * @param callBack
     */
    public void getChildren(Object tag, Map<String, Object> params,
                            ResultCallback<BeanUser> callBack) {
        // The Cookie value is "JSESSIONID=" followed by UserHolder.sessionId when that id is
        // non-empty; for example, sessionId "abc123" gives "JSESSIONID=abc123". When the id is
        // null or has length 0, TextUtils.isEmpty is true and the header is still set, with an
        // empty value instead of being omitted. Every method from here to the test-user calls
        // repeats this expression.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/children")
                .setMethod(1)
                .build();
        // The reply is typed as BeanUser, the same type login returns, so both calls hand their
        // callbacks the same user shape.
        createService(HttpModule.class)
                .request(tag, request, callBack);

    }

    /**
     * 请求找回密码的验证码
     *
     * @param mobile
     * @param callBack
     */
    public void requestRetrieveCode(Object tag, String mobile,
                                    ResultCallback callBack) {
        // Unlike sendVerificationCode, this code request carries the session cookie, so any
        // session id stored earlier travels with the phone number.
        Map<String, Object> params = createParams();
        params.put("phone", mobile);

        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/code/retrieve")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 验证找回密码的验证码
     *
     * @param mobile
     * @param verificationCode
     * @param callBack
     */
    public void validateRetrieveCode(Object tag, String mobile,
                                     String verificationCode, ResultCallback callBack) {
        // Checks the retrieval code with the same "phone" and "code" keys as
        // validateVerificationCode, but it adds the session cookie and uses a raw callback, so no
        // reply type is declared.
        Map<String, Object> params = createParams();
        params.put("phone", mobile);
        params.put("code", verificationCode);

        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/code/retrieve/validate")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 找回密码的接口
     *
     * @param mobile
     * @param password
     * @param callBack
     */
    public void retrievePassword(Object tag, String mobile,
                                 String password, ResultCallback callBack) {
        // The last step of the retrieval flow. Here the number goes under "mobile", not "phone" as
        // in the two code calls before it, and the new password is sent alongside it in the same
        // map.
        Map<String, Object> params = createParams();
        params.put("mobile", mobile);
        params.put("password", password);

        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/password/retrieve")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取标签
     *
     * @param callBack
     */
    public void getTags(Object tag, ResultCallback<List<BeanLable>> callBack) {
        // Has no params and uses method code 0. The other parameterless fetches, such as
        // getCategories, getDynamicTags and getLights, follow the same pattern.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/tags")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 用户设置标签
     *
     * @param userId
     * @param tagsId
     * @param callBack
     */
    public void saveUserTags(Object tag, String userId,
                             ArrayList<Integer> tagsId, ResultCallback<Object> callBack) {
        // userId is a String here, while most other calls take numeric ids. tagsId is stored as
        // the ArrayList object itself, so how a list value is encoded into the request is decided
        // by HttpRequest and HttpModule, not by this method.
        Map<String, Object> params = createParams();
        params.put("userId", userId);
        params.put("tagsId", tagsId);

        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/tags/save")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 密码登录
     *
     * @param mobile
     * @param password
     * @param callBack
     */
    public void login(Object tag, String mobile,
                              String password, ResultCallback<BeanUser> callBack) {
        // Sends the credentials with no header, so it works before any token or session id exists.
        // Nothing in this class writes to UserHolder, so storing values from the returned BeanUser
        // is left to the callback.
        Map<String, Object> params = createParams();
        params.put("mobile", mobile);
        params.put("password", password);

        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/password")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 推荐书单
     *
     * @param childrenId
     * @param callBack
     */
    public void getBookLists(Object tag, long childrenId,
                             ResultCallback<List<BeanCurriculm>> callBack) {
        // Scopes the recommended lists to one child through the single key childrenId. The reply
        // is a list of BeanCurriculm, not of books.
        Map<String, Object> params = createParams();
        params.put("childrenId", childrenId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/booklist")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 推荐书单具体信息
     *
     * @param bookListId
     * @param childrenId
     * @param callBack
     */
    public void getBookListInfo(Object tag, long bookListId, long childrenId, ResultCallback<List<BeanBook>> callBack) {
        // Both ids are always sent together: bookListId selects the list and childrenId the child,
        // so the returned BeanBook items belong to that pairing.
        Map<String, Object> params = createParams();
        params.put("bookListId", bookListId);
        params.put("childrenId", childrenId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/booklist/info")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取图书详情(关联孩子)
     *
     * @param bookId
     * @param childrenId
     * @param callBack
     */
    public void getBookDetail(Object tag, long bookId, long childrenId, ResultCallback<BeanBook> callBack) {
        // Sends bookId together with childrenId to the detail path, while getBookInfo below sends
        // bookId alone to /book/info. Both decode into BeanBook, so the caller picks one by
        // whether a child id is at hand.
        Map<String, Object> params = createParams();
        params.put("bookId", bookId);
        params.put("childrenId", childrenId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/info/detail")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取图书详情
     *
     * @param bookId
     * @param callBack
     */
    public void getBookInfo(Object tag, long bookId, ResultCallback<BeanBook> callBack) {
        // The child-free variant: its map holds only bookId.
        Map<String, Object> params = createParams();
        params.put("bookId", bookId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/info")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 发现 猜你喜欢
     *
     * @param params
     * @param callBack
     */
    public void guessBooks(Object tag, Map<String, Object> params, ResultCallback<List<BeanBook>> callBack) {
        // Forwards the caller's map unchanged. Every recommendation filter has to be in params,
        // since no key is added here.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/guess")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 收藏图书
     *
     * @param bookId
     * @param childrenId
     * @param callBack
     */
    public void addFavoriteBook(Object tag, long bookId,
                                long childrenId, ResultCallback callBack) {
        // Builds the map with new HashMap rather than createParams. Both give a fresh empty
        // HashMap, so the choice makes no difference to the request.
        Map<String, Object> params = new HashMap<>();
        params.put("bookId", bookId);
        params.put("childrenId", childrenId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/favorites")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 发表感知
     *
     * @param callBack
     */
    public void publishPerception(Object tag, Map<String, Object> params,
                                  ResultCallback<BeanExperence> callBack) {
        // The callback is typed to receive a single BeanExperence, while the perception list calls
        // below receive lists of the same type.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/perception/publish")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 图书的感知列表
     *
     * @param params
     * @param callBack
     */
    public void getBookPerceptions(Object tag, Map<String, Object> params, ResultCallback<List<BeanExperence>> callBack) {

        // Lists perceptions for a book, with paging or ids taken from params.
        // getChildrenPerceptions and getChildrenPerceptionList use separate paths but decode into
        // the same List of BeanExperence.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/perception/list/book")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 孩子的感知列表
     *
     * @param params
     * @param callBack
     */
    public void getChildrenPerceptions(Object tag, Map<String, Object> params,
                                       ResultCallback<List<BeanExperence>> callBack) {
        // Uses the path /perception/list/children, which differs from /perception/children used by
        // getChildrenPerceptionList. The two are distinct endpoints despite sharing a reply type.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/perception/list/children")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 用户的家庭信息
     *
     * @param userId
     * @param callBack
     */
    public void getUserFamilyInfo(Object tag, long userId, ResultCallback<BeanFamilyEntry> callBack) {
        // Sends a single userId key and expects a BeanFamilyEntry. The id is passed in by the
        // caller, not read from UserHolder.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/info")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取他的其余家庭信息
     *
     * @param parentId 他的id
     * @param callBack
     */
    public void getParentInfo(Object tag, long parentId, ResultCallback<BeanPatriarch> callBack) {
        // Sends a single parentId key. The reply is typed as BeanPatriarch, not the
        // BeanFamilyEntry of the call above.
        Map<String, Object> params = new HashMap<>();
        params.put("parentId", parentId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/parent/info")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取家长关系列表
     *
     * @param callBack
     */
    public void getParentRelationships(Object tag, ResultCallback<List<String>> callBack) {
        // A parameterless fetch with method code 0. The reply is a list of plain strings, not
        // beans.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/user/parent/relationship")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取预约信息
     *
     * @param callBack
     */
    public void getAppointmentInfo(Object tag, Map<String, Object> params, ResultCallback<BeanAppointment> callBack) {
        // Returns a BeanAppointment from /appointment/info. getAppointment below sends params to
        // /appointment and expects a BeanAppointmentInfo instead, so the two are not substitutes
        // for each other.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/appointment/info")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 预约编号和用户信息查询预约详情
     *
     * @param callBack
     */
    public void getAppointment(Object tag, Map<String, Object> params, ResultCallback<BeanAppointmentInfo> callBack) {
        // The lookup keys come from params. The session cookie is the only value this method adds.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/appointment")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 进出记录
     *
     * @param callBack
     */
    public void getChildrenRecords(Object tag, Map<String, Object> params,
                                   ResultCallback<List<BeanAppointmentList>> callBack) {
        // The entry and exit record list is decoded into BeanAppointmentList items.
        // getAppointmentDetail and getRecordDetail use the same type, so a change to that bean
        // affects all three replies.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/record/list/children")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 预约详情
     *
     * @param appointmentId
     * @param callBack
     */
    public void getAppointmentDetail(Object tag, long appointmentId, ResultCallback<BeanAppointmentList> callBack) {
        // A fresh one-key map holds the appointment id as a boxed Long.
        Map<String, Object> params = new HashMap<>();
        params.put("appointmentId", appointmentId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/appointment/detail")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 收藏的图书
     *
     * @param params
     * @param callBack
     */
    public void getFavoriteBooks(Object tag, Map<String, Object> params,
                                 ResultCallback<List<BeanBook>> callBack) {
        // Paging or child keys for the favourites list travel only in params. The reply is a list
        // of BeanBook, like the other book-list calls.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/favorites/list")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 删除收藏的图书
     *
     * @param params
     * @param callBack
     */
    public void deleteFavoriteBooks(Object tag, Map<String, Object> params, ResultCallback<Object> callBack) {
        // The callback is typed with Object, so no specific reply shape is expected. The ids to
        // delete must already be in params.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/favorites/delete")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 历史记录
     *
     * @param params
     * @param callBack
     */
    public void getBookHistoryList(Object tag, Map<String, Object> params, ResultCallback<List<BeanRecordEntry>> callBack) {
        // A separate history endpoint that uses the session cookie and decodes into
        // BeanRecordEntry. This sets it apart from getBookHistory near the top, which uses the
        // token header and BeanBook.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/history")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 删除历史记录
     *
     * @param params
     * @param callBack
     */
    public void deleteBookHistoryRecords(Object tag, Map<String, Object> params, ResultCallback<Object> callBack) {
        // The delete counterpart of getBookHistoryList. It differs from deleteBookHistory, which
        // takes one id and uses the token header.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/history/delete")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取动态标签列表
     *
     * @param callBack
     */
    public void getDynamicTags(Object tag, ResultCallback<List<String>> callBack) {
        // A parameterless fetch with method code 0, returning tag names as plain strings.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/dynamic/tags")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 发现pager
     *
     * @param params
     * @param callBack
     */
    public void getDynamics(Object tag, Map<String, Object> params,
                            ResultCallback<List<BeanDynamic>> callBack) {
        // Sends the caller's map unchanged and expects a list of BeanDynamic items.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/dynamic")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取个人主页及推荐的书单
     *
     * @param callBack
     */
    public void getHomePage(Object tag, Map<String, Object> params, ResultCallback<BeanOtherHome> callBack) {
        // The reply is a single BeanOtherHome. Whose home page is returned depends entirely on the
        // keys in params.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/homepage")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取动态
     *
     * @param params
     * @param callBack
     */
    public void getChildrenDynamics(Object tag, Map<String, Object> params, ResultCallback<List<BeanDynamicSort>> callBack) {
        // The reply is a list of BeanDynamicSort, which differs from the BeanDynamic list returned
        // by getDynamics.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/dynamic/children")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取图书分类
     *
     * @param callBack
     */
    public void getCategories(Object tag, ResultCallback<List<BeanSortNew>> callBack) {
        // Fetches the category list with no params. A category id chosen from it is what
        // getCategoryBooks takes.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/category")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 分类图书
     *
     * @param categoryId
     * @param callBack
     */
    public void getCategoryBooks(Object tag, long categoryId, ResultCallback<List<BeanBook>> callBack) {
        // Takes the category id directly and builds a one-key map. getCategoryBookList and
        // getAgeCategoryBooks below use caller-built maps and other paths instead.
        Map<String, Object> params = new HashMap<>();
        params.put("categoryId", categoryId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/category")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取搜索标签
     *
     * @param callBack
     */
    public void getSearchTags(Object tag, ResultCallback<List<String>> callBack) {
        // A parameterless fetch returning search tags as strings. A chosen tag is then placed by
        // the caller into the searchBooks params.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/tags/search")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 搜索图书
     *
     * @param params
     * @param callBack
     */
    public void searchBooks(Object tag, Map<String, Object> params,
                            ResultCallback<List<BeanBook>> callBack) {
        // Forwards the caller's search map unchanged, with the search text or tag already inside
        // it.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/book/search")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 点击动态点赞
     *
     * @param callBack
     */
    public void voteDynamic(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // The first of three vote calls. The dynamic, perception and message votes each have their
        // own path, and all three use a raw callback.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/vote/dynamic")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 感知点赞
     *
     * @param params
     * @param callBack
     */
    public void votePerception(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // Has the same shape as voteDynamic. Only the path differs.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/vote/perception")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 孩子个人主页感知列表
     *
     * @param params
     * @param callBack
     */
    public void getChildrenPerceptionList(Object tag, Map<String, Object> params,
                                          ResultCallback<List<BeanExperence>> callBack) {
        // Uses the path /perception/children, which differs from /perception/list/children used by
        // getChildrenPerceptions. The reply type is the same.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/perception/children")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 孩子个人主页动态列表
     *
     * @param params
     * @param callBack
     */
    public void getChildrenDynamicTags(Object tag, Map<String, Object> params,
                                       ResultCallback<ArrayList<BeanDynamic>> callBack) {
        // The callback is typed with ArrayList rather than List, so it must be declared with that
        // concrete type.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/dynamic/children/tag")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 个人中心签到
     *
     * @param childrenId
     * @param callBack
     */
    public void getSignIn(Object tag, long childrenId, ResultCallback<BeanSign> callBack) {
        // Builds a one-key map with childrenId. The reply is a single BeanSign.
        Map<String, Object> params = new HashMap<>();
        params.put("childrenId", childrenId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/sign")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 阅读专题
     *
     * @param callBack
     */
    public void getSpecialTopics(Object tag, ResultCallback<List<BeanSpecialTopic>> callBack) {
        // Passes an empty map to setParams, while the other parameterless fetches never call
        // setParams at all. Whether an empty map and no map give the same request is decided by
        // HttpRequest.
        Map<String, Object> params = new HashMap<String, Object>();
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/topic")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 阅读专题详情
     *
     * @param params
     * @param callBack
     */
    public void getTopicDetail(Object tag, Map<String, Object> params, ResultCallback<BeanSpecialTopicDetails> callBack) {
        // Forwards the caller's map, which carries the topic identifier. The reply is a single
        // BeanSpecialTopicDetails.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/topic/detail")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 参与评论
     *
     * @param params
     * @param callBack
     */
    public void getTopicMessage(Object tag, Map<String, Object> params,
                                ResultCallback callBack) {
        // Sends params to /topic/message with a raw callback, so no reply type is declared.
        // getTopicMessageDetail below reads the list from the related detail path.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/topic/message")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 评论列表
     *
     * @param params
     * @param callBack
     */
    public void getTopicMessageDetail(Object tag, Map<String, Object> params,
                                      ResultCallback<List<BeanLeaveMessage>> callBack) {
        // The reply is a list of BeanLeaveMessage. voteMessage further down acts on items of this
        // list.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/topic/message/detail")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 专题评论点赞
     *
     * @param params
     * @param callBack
     */
    public void voteMessage(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // The third vote path, with the same shape as voteDynamic and votePerception.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/vote/message")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 首页(各项数据及推荐数据)
     *
     * @param callBack
     */
    public void getHomeIndex(Object tag, ResultCallback<BeanHomePage> callBack) {
        // A parameterless fetch with method code 0, returning a single BeanHomePage aggregate.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/index")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 发现首页所有按钮的数据
     *
     * @param callBack
     */
    public void getDiscover(Object tag, ResultCallback<BeanFindPage> callBack) {
        // A parameterless fetch returning a single BeanFindPage.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/discover")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 用户消息列表
     *
     * @param userId
     * @param callBack
     */
    public void getUserMessages(Object tag, long userId, ResultCallback<List<BeanMessage>> callBack) {
        // Uses createParams and then adds the one userId key. That id is passed by the caller, not
        // read from UserHolder.
        Map<String, Object> params = createParams();
        params.put("userId", userId);

        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/message")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 发表动态评论
     *
     * @param params
     * @param callBack
     */
    public void publishDynamicComment(Object tag, Map<String, Object> params, ResultCallback callBack) {

        // Paired with queryDynamicComments below. Publishing uses a raw callback, while querying
        // returns a list of BeanComment.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/comment/dynamic/publish")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 查询评论
     *
     * @param callBack
     */
    public void queryDynamicComments(Object tag, Map<String, Object> params, ResultCallback<List<BeanComment>> callBack) {
        // The ids identifying the dynamic and any paging values travel only in params.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/comment/dynamic/query")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 退出登录
     */
    public void logout(Object tag, ResultCallback callBack) {
        // Sends the current cookie with no params and method code 0. Nothing here clears
        // UserHolder.sessionId or UserHolder.user, so after logout those values stay as they were
        // until something else changes them.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/logout")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 孩子出校
     *
     * @param params
     * @param callBack
     */
    public void setChildrenLeave(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // Forwards the caller's map unchanged and uses a raw callback, so no reply type is
        // declared.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/childrenRecord/setChildrenLeave")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 通过记录ID查询记录详情
     *
     * @param recordId
     * @param callBack
     */
    public void getRecordDetail(Object tag, long recordId, ResultCallback<BeanAppointmentList> callBack) {
        // A one-key map with recordId. The reply is the same BeanAppointmentList type that
        // getAppointmentDetail returns.
        Map<String, Object> params = new HashMap<>();
        params.put("recordId", recordId);
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/record/detail")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取家长的人脸id
     *
     * @param userId
     * @param callBack
     */
    public void getParentFaceId(Object tag, long userId, ResultCallback<BeanCheckFace> callBack) {
        // Builds a one-key map with userId. The reply is a single BeanCheckFace.
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);

        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/parent/faceId")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 点赞列表
     */
    public void getVoteDetail(Object tag, Map<String, Object> params, ResultCallback<List<BeanPraise>> callBack) {
        // The vote list reply is typed as a list of BeanPraise. Which item's votes are listed
        // depends only on params.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/vote/detail")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取分类图书
     *
     * @param params
     * @param callBack
     */
    public void getCategoryBookList(Object tag, Map<String, Object> params, ResultCallback<List<BeanSortDetails>> callBack) {
        // The reply is a list of BeanSortDetails, not BeanBook, so this path groups results
        // differently from getCategoryBooks.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/category/books")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取年龄段分类图书
     *
     * @param params
     * @param callBack
     */
    public void getAgeCategoryBooks(Object tag, Map<String, Object> params, ResultCallback<ArrayList<BeanBook>> callBack) {
        // The callback is typed with ArrayList of BeanBook, a concrete type, unlike the List-typed
        // book callbacks elsewhere.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/category/age/books")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取教室灯泡
     *
     * @param callBack
     */
    public void getLights(Object tag, ResultCallback<List<BeanBulb>> callBack) {
        // A parameterless fetch with method code 0 that returns the list of BeanBulb. operateLight
        // below returns a single BeanBulb.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setPath("/light")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 操作灯泡(开灯)
     *
     * @param params
     * @param callBack
     */
    public void operateLight(Object tag, Map<String, Object> params, ResultCallback<BeanBulb> callBack) {
        // The reply is one BeanBulb. What operation is applied to which light comes only from the
        // caller's params.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/light/operate")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 增加积分
     *
     * @param params
     * @param callBack
     */
    public void insertPoints(Object tag, Map<String, Object> params, ResultCallback<Integer> callBack) {
        // The callback is typed with Integer, so the reply is expected to be a single number
        // rather than a bean.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/points/insertByType")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 个人信息页标签值(点赞、积分、公益时)
     *
     * @param params
     * @param callBack
     */
    public void getCenterTag(Object tag, Map<String, Object> params, ResultCallback<BeanIntegralsContainer> callBack) {
        // Unlike most calls that carry params, this one uses method code 0, as do getPointRecord
        // and getCommonwealDetail below. How params are attached under that code is decided by
        // HttpRequest and HttpModule.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/centerTag")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 积分记录及统计
     *
     * @param params
     * @param callBack
     */
    public void getPointRecord(Object tag, Map<String, Object> params, ResultCallback<BeanPointRecord> callBack) {
        // Uses method code 0 together with params, like getCenterTag. The reply is one
        // BeanPointRecord.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/points/getPointRecord")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 公益时统计记录
     *
     * @param params
     * @param callBack
     */
    public void getCommonwealDetail(Object tag, Map<String, Object> params, ResultCallback<BeanPublicBenefitRecord> callBack) {
        // Same params-with-code-0 shape as the two calls above. The reply is one
        // BeanPublicBenefitRecord.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/user/commonwealDetail")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 通过isbn查询图书
     * @param params
     * @param callBack
     */
    public void searchBookByIsbn(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // Forwards the caller's map, which carries the ISBN, and uses a raw callback, so no reply
        // type is declared.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/homeBook/searchByIsbn")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 查询自有图书
     * @param params
     * @param callBack
     */
    public void getHomeBooks(Object tag, Map<String, Object> params, ResultCallback<List<BeanBookLibrary>> callBack) {
        // The reply is a list of BeanBookLibrary. updateHomeBookStatus below changes the status of
        // entries from this list by id.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/homeBook/selectHomeBook")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 更新自有图书状态
     * @param params
     * @param callBack
     */
    public void updateHomeBookStatus(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // Forwards the caller's map unchanged with a raw callback.
        HttpRequest request = new HttpRequest.Builder()
                .setHeader("Cookie", !TextUtils.isEmpty(UserHolder.sessionId) ? "JSESSIONID=" + UserHolder.sessionId : "")
                .setParams(params)
                .setPath("/homeBook/updateStatusById")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 删除User
     *
     * @param params
     * @param callBack
     */
    public void deleteTestUser(Object tag, Map<String, Object> params, ResultCallback callBack) {
        // The four test-user calls share the path "/test/user" and differ only in the method code:
        // 3 here, then 0, 1 and 4 below. The code therefore alone selects the operation, and none
        // of the four sets any header.
        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/test/user")
                .setMethod(3)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 获取User
     *
     * @param params
     * @param callBack
     */
    public void getTestUser(Object tag, Map<String, Object> params, ResultCallback<BeanTest> callBack) {
        // Uses code 0 with params, on the same path as the other three test-user calls.
        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/test/user")
                .setMethod(0)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 创建User
     *
     * @param params
     * @param callBack
     */
    public void postTestUser(Object tag, Map<String, Object> params, ResultCallback<BeanTest> callBack) {
        // Uses code 1 with params, on the same path. The reply type is shared with getTestUser and
        // putTestUser.
        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/test/user")
                .setMethod(1)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * 修改User
     *
     * @param params
     * @param callBack
     */
    public void putTestUser(Object tag, Map<String, Object> params, ResultCallback<BeanTest> callBack) {
        // Uses code 4 with params, on the same path. The reply is a BeanTest, as in the code 0 and
        // code 1 calls.
        HttpRequest request = new HttpRequest.Builder()
                .setParams(params)
                .setPath("/test/user")
                .setMethod(4)
                .build();
        createService(HttpModule.class)
                .request(tag, request, callBack);
    }

    /**
     * Generic over BaseModule, so the return type matches the class passed in. Every call site
     * passes HttpModule.class. The lookup goes to ModuleManager's singleton each time, and nothing
     * is cached in this class.
     */
    private <T extends BaseModule> T createService(Class<T> cls) {
        return ModuleManager.getInstance().getModule(cls);
    }

    /**
     * Returns a new empty HashMap on each call, so a map filled for one request is never reused by
     * another. It is interchangeable with the direct new HashMap calls elsewhere in the class.
     */
    private Map<String, Object> createParams() {
        return new HashMap<>();
    }
}
