package unnamed;

/**
 * 状态改变监听器
 */
public interface StateListener {

    /**
     * 状态改变后执行
     *
     * @param enabled 状态
     * @param state   状态码
     */
    void onStateChanged(boolean enabled, int state);
}
