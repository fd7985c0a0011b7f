package unnamed;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

/**
 * Login state of the process: the session id that requests send as the JSESSIONID cookie, and the
 * signed-in user whose token and ids they carry. Login and cold start set both; logout clears them.
 * The user is read under two names, currentUser and user, so it is set through setCurrentUser,
 * which keeps the two the same object.
 */
public class UserHolder {
    public static String sessionId;
    public static BeanUser currentUser;
    public static BeanUser user;

    public static void setCurrentUser(BeanUser beanUser) {
        currentUser = beanUser;
        user = beanUser;
    }
}
