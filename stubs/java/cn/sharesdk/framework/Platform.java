/*
 * Stand-in for ShareSDK's cn.sharesdk.framework.Platform (not served by Maven Central): a share
 * target known by its name, and the parameters one share sends to it.
 */
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {

    public abstract String getName();

    /**
     * The values one share sends; each setter stores its value under the field's name.
     */
    public static class ShareParams {

        private final HashMap<String, Object> params = new HashMap<>();

        public void setTitle(String title) {
            params.put("title", title);
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
