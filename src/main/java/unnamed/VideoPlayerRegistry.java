/*
 * Holds the app's normal and fullscreen Jzvd players in static fields shared by the whole process.
 * Callers register players through the setters or by writing the public fields directly.
 * getCurrentVideo returns the fullscreen player when one is set and the normal player otherwise.
 * releaseAll resets and clears both players.
 */
package unnamed;

import cn.jzvd.Jzvd;

public class VideoPlayerRegistry {
    /**
     * The fields are public, so code can change them without going through the setters.
     */
    public static Jzvd normalVideo;
    public static Jzvd fullscreenVideo;
    
    /**
     * 获取普通播放器实例
     */
    public static Jzvd getNormalVideo() {
        return normalVideo;
    }
    
    /**
     * 设置普通播放器实例
     */
    public static void setNormalVideo(Jzvd videoPlayer) {
        normalVideo = videoPlayer;
    }
    
    /**
     * 获取全屏播放器实例
     */
    public static Jzvd getFullscreenVideo() {
        return fullscreenVideo;
    }
    
    /**
     * 设置全屏播放器实例
     */
    public static void setFullscreenVideo(Jzvd videoPlayer) {
        fullscreenVideo = videoPlayer;
    }
    
    /**
     * 获取当前活动的播放器实例
     * 优先返回全屏播放器，其次返回普通播放器
     */
    public static Jzvd getCurrentVideo() {
        // The fullscreen player wins whenever it is non-null, so it must be cleared when
        // fullscreen ends or this keeps returning it.
        if (getFullscreenVideo() != null) {
            return getFullscreenVideo();
        }
        // This returns null when neither player has been set.
        return getNormalVideo();
    }
    
    /**
     * 释放所有播放器实例
     */
    public static void releaseAll() {
        // Each player is nulled after reset(), so a second call to releaseAll does nothing.
        if (fullscreenVideo != null) {
            // The fullscreen player is reset before the normal one.
            fullscreenVideo.reset();
            fullscreenVideo = null;
        }
        if (normalVideo != null) {
            normalVideo.reset();
            normalVideo = null;
        }
    }
}
