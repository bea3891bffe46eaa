/*
 * Periodic banner refresh: each run shows the owner's ad and removes any pending refreshTask.
 * While refreshEnabled is true, it reposts the task after refreshInterval seconds, so an interval
 * of 30 gives a 30000 ms delay.
 */
package com.dalvilix.wd.oppo;

class RepeatShowRunnable implements Runnable {
    final NativeTempletBannerManager owner;

    RepeatShowRunnable(NativeTempletBannerManager nativeTempletBannerManager) {
        this.owner = nativeTempletBannerManager;
    }

    @Override
    public void run() {
        owner.showAd();
        //先移除，再延迟发送消息任务
        owner.handler.removeCallbacks(owner.refreshTask);
        if (owner.refreshEnabled) {
            owner.handler.postDelayed(owner.refreshTask, owner.refreshInterval * 1000);
        }
    }
}
