/*
 * Runs onThrottledClick at most once per 2000 ms of elapsedRealtime; ignored clicks don't reset
 * the window, and the initial timestamp of -1 lets the first click through.
 */
package app.throttle;

import android.os.SystemClock;
import android.view.View;

public abstract class ThrottledClickListener implements View.OnClickListener {
    private long minIntervalMs = 2000;
    private long lastClickTime = -1;

    /**
     * 重写父类的方法，进行拦截处理
     */
    @Deprecated
    @Override
    public void onClick(View view) {
        long currentTime = SystemClock.elapsedRealtime();
        //控制点击间隔时间不小于最小间隔时间
        if ((currentTime - lastClickTime) >= minIntervalMs) {
            onThrottledClick(view);
            lastClickTime = currentTime;
        }
    }

    /**
     * 抽象一个不被限制的点击的实现方法，替代传统的onClick()方法
     */
    public abstract void onThrottledClick(View v);

}
