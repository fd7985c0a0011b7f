/*
 * Counts down on a TextView: while ticking, it cannot be clicked, shows grey text and the
 * remaining seconds, and when finished it becomes clickable again with dark text.
 */
package unnamed;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    TextView view;

    public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView view) {
        super(millisInFuture, countDownInterval); //参数依次为总时长,和计时的时间间隔
        this.view = view;
    }

    @Override
    public void onTick(long millisUntilFinished) {//计时过程显示
        view.setClickable(false);
        // Integer division truncates, so 59,800 ms left shows 59s.
        view.setText("重新获取(" + millisUntilFinished / 1000 + "s)");
        view.setTextColor(Color.parseColor("#bdbdbd"));
    }

    @Override
    public void onFinish() {//计时完毕时触发
        view.setClickable(true);
        view.setText("重新获取");
        view.setTextColor(Color.parseColor("#333333"));
    }
}
