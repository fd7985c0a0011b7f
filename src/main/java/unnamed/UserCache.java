/*
 * Keeps the logged-in user as Gson JSON, a login flag and a cookie in the private
 * SharedPreferences file user_info. One lazily created instance is shared, and each setter writes
 * one key with apply().
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;

import com.selnerex.yuerushui_stu.mvp.model.bean.BeanUser;

/**
 * 缓存在sharepreference中关于用户信息的key-指标
 * 登陆（BeanUser,Boolean,Cookie）
 */
public class UserCache {

    private String preferenceName = "UserPreference";
    private Gson jsonHelper;
    private Context context;
    private SharedPreferences preferences; //用户信息
    private static UserCache instance;

    public UserCache(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE);
        jsonHelper = new Gson();
    }

    /**
     * The first Context passed is kept; later arguments are ignored.
     */
    public static UserCache getInstance(Context context) {
        if (instance == null) {
            instance = new UserCache(context);
        }
        return instance;
    }

    //实体缓存
    public void saveUser(BeanUser user) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key_user", jsonHelper.toJson(user));
        editor.apply();
    }

    //获取实体
    public BeanUser getUser() {
        String value = preferences.getString("key_user", "");
        // Nothing saved yet yields null rather than an empty user.
        if (TextUtils.isEmpty(value)) return null;
        else return jsonHelper.fromJson(value, BeanUser.class);
    }

    //设置是否登陆了
    public void setLogin(boolean b) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("key_isLogin", b);
        editor.apply();
    }

    //判断是否登陆了
    public boolean isLogin() {
        // False until setLogin writes a value.
        return preferences.getBoolean("key_isLogin", false);
    }


    //保存cookie
    public void saveCookie(String cookie) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("key_cookie", cookie);
        editor.apply();
    }

    //获取cookie
    public String getCookie() {
        // Returns the empty string when no cookie has been saved.
        return preferences.getString("key_cookie", "");
    }
}
