/*
 * Shares a growth dynamic, a book or any link through the OnekeyShare library, and rewards a
 * completed share with points. Each share method sets a default text, title, image and page URL,
 * then a per-platform callback rewrites the parameters for Sina Weibo and WeChat, leaving other
 * platforms on the defaults. The outcome handlers post their work to the activity's UI thread.
 * Only onComplete goes on to requestShareIntegral, which sends the current child's id to
 * insertPoints and, on success, shows the returned count in a dialog closed after one second.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;

import com.selnerex.yuerushui_stu.R;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanBook;
import com.selnerex.yuerushui_stu.mvp.model.bean.BeanDynamic;

import java.util.HashMap;
import java.util.Map;

public class ShareUtils {

    public static void shareDynamic(final BeanDynamic dynamic, final Context context, final Activity activity) {
        // dynamicId is appended to the page URL as a query parameter with no encoding.
        String url = AppEnvironment.serverUrl + "/share/dynamicDetails.html?dynamicId=" + dynamic.dynamicId;
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setText("成长动态");
        oks.setTitle(dynamic.childrenName);

        // The first media item picks the image: type 1 uses its url and type 2 its frame. Any
        // other type, or an empty or null list, sets no image.
        if (dynamic.dynamicMediaUrl != null && dynamic.dynamicMediaUrl.size() > 0) {
            if (dynamic.dynamicMediaUrl.get(0).type == 1) {
                oks.setImageUrl(dynamic.dynamicMediaUrl.get(0).url);
            } else if (dynamic.dynamicMediaUrl.get(0).type == 2) {
                oks.setImageUrl(dynamic.dynamicMediaUrl.get(0).frame);
            }
        }
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // Weibo gets a text naming the child, the page as title URL and share type 4,
                // where books and links use 1.
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    paramsToShare.setText(dynamic.childrenName + "发布了最新动态快来看一看吧! @示例书屋");
                    if (dynamic.dynamicMediaUrl != null && dynamic.dynamicMediaUrl.size() > 0) {
                        if (dynamic.dynamicMediaUrl.get(0).type == 1) {
                            paramsToShare.setImageUrl(dynamic.dynamicMediaUrl.get(0).url);
                        } else if (dynamic.dynamicMediaUrl.get(0).type == 2) {
                            paramsToShare.setImageUrl(dynamic.dynamicMediaUrl.get(0).frame);
                        }
                    }
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setShareType(4);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setText("成长动态");
                    paramsToShare.setTitle(dynamic.childrenName);
                    paramsToShare.setUrl(url);
                    if (dynamic.dynamicMediaUrl != null && dynamic.dynamicMediaUrl.size() > 0) {
                        if (dynamic.dynamicMediaUrl.get(0).type == 1) {
                            paramsToShare.setImageUrl(dynamic.dynamicMediaUrl.get(0).url);
                        } else if (dynamic.dynamicMediaUrl.get(0).type == 2) {
                            paramsToShare.setImageUrl(dynamic.dynamicMediaUrl.get(0).frame);
                        }
                    }
                }
            }
        });
        // Each outcome posts its work through activity.runOnUiThread, so it runs on the UI thread
        // whichever thread reports the result; the Platform and other arguments are unused.
        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享失败");
                    }
                });

            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享成功");
                        // Points are requested only after a completed share, never on error or
                        // cancel.
                        requestShareIntegral(context);
                    }
                });

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享取消");
                    }
                });

            }
        });

        // The page URL is set both as title URL and as URL; the Weibo and WeChat branches set
        // again the one each of them uses.
        oks.setTitleUrl(url);
        oks.setUrl(url);

// 启动分享GUI
        oks.setSilent(true);
        oks.show(context);
    }

    public static void shareBook(final BeanBook book, final Context context, final Activity activity) {

        // The book page URL is keyed by getBookId().
        String url = AppEnvironment.serverUrl + "/share/bookRecommend.html?bookId=" + book.getBookId();

        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        // Defaults are the author as text, the book name as title and the cover as image.
        oks.setText(book.getBookAuthor());
        oks.setTitle(book.getBookName());

        oks.setImageUrl(book.getBookCoverUrl());
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    // The Weibo text puts the book name in Chinese title marks, then the author,
                    // then the tag.
                    String t = "《" + book.getBookName() + "》 " + book.getBookAuthor() + "@示例书屋";
                    paramsToShare.setText(t);
                    paramsToShare.setImageUrl(book.getBookCoverUrl());
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setShareType(1);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    // WeChat gets the same author, name and cover, plus the page URL.
                    paramsToShare.setText(book.getBookAuthor());
                    paramsToShare.setTitle(book.getBookName());
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(book.getBookCoverUrl());
                }
            }
        });

        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享失败");
                    }
                });

            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享成功");
                        requestShareIntegral(context);
                    }
                });

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享取消");
                    }
                });

            }
        });

        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setSilent(true);
        oks.show(context);
    }

    /**
     * Shares a page the caller supplies. The text is empty by default and on WeChat, while Weibo
     * gets only the tag as text.
     */
    public static void shareLink(final String title, final String url, final String imageUrl, final Context
            context, final Activity activity) {
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setText("");
        oks.setTitle(title);

        oks.setImageUrl(imageUrl);
        oks.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                if (platform.getName().equals(SinaWeibo.NAME)) {
                    String t = "@示例书屋";
                    paramsToShare.setText(t);
                    paramsToShare.setImageUrl(imageUrl);
                    paramsToShare.setTitleUrl(url);
                    paramsToShare.setShareType(1);
                } else if (platform.getName().equals(Wechat.NAME)) {
                    paramsToShare.setText("");
                    paramsToShare.setTitle(title);
                    paramsToShare.setUrl(url);
                    paramsToShare.setImageUrl(imageUrl);
                }
            }
        });

        oks.setCallback(new PlatformActionListener() {

            @Override
            public void onError(Platform arg0, int arg1, Throwable arg2) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享失败");
                    }
                });

            }

            @Override
            public void onComplete(Platform arg0, int arg1,
                                   HashMap<String, Object> arg2) {

                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享成功");
                        requestShareIntegral(context);
                    }
                });

            }

            @Override
            public void onCancel(Platform arg0, int arg1) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hw.a("分享取消");
                    }
                });

            }
        });

        oks.setTitleUrl(url);
        oks.setUrl(url);
        oks.setSilent(true);
        oks.show(context);

    }

    /**
     * Shows the share-points string followed by integral, with setDimAmount(0f) so the content
     * behind stays undimmed. A Handler created here, on the calling thread's Looper, dismisses it
     * after 1000 ms.
     */
    private static void showShareIntegralToast(Context context, int integral) {
        final IntegralDialog toast = new IntegralDialog(context, context.getString(R.string.str_integrals_share) + integral);
        toast.getWindow().setDimAmount(0f);
        toast.show();
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                toast.dismiss();
            }
        }, 1000);
    }

    private static Map<String, Object> buildShareParams() {

        Map<String, Object> params = new HashMap<>();
        // With no current user, childrenId is the empty string; type is always 5.
        params.put("childrenId", UserHolder.currentUser != null ? UserHolder.currentUser.getChildrenId() : "");
        params.put("type", 5);
        return params;
    }

    private static void requestShareIntegral(final Context context) {
        // The first argument is always 0. On success the Integer result is the count shown by
        // showShareIntegralToast; failure and finish do nothing beyond the superclass.
        StudentApi.getInstance().insertPoints(0, buildShareParams(), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer, HttpResult result) {
                super.onSuccess(integer, result);
                showShareIntegralToast(context, integer);
            }

            @Override
            public void onFailure(HttpResult result) {
                super.onFailure(result);
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }
        });
    }
}
