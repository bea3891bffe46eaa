/*
 * Forwards a PopupWindow dismissal to NativeInterstitialManager.handleCloseClick, so every way the
 * popup closes, including outside touches, ends in the manager's close handling.
 */
package com.dalvilix.wd.oppo;

import android.widget.PopupWindow;

import com.dalvilix.utils.LogUtils;

/**
 * Description: 弹窗关闭监听
 */
class PopupDismissListener implements PopupWindow.OnDismissListener {

    final NativeInterstitialManager manager;

    PopupDismissListener(NativeInterstitialManager nativeInterstitialManager) {
        manager = nativeInterstitialManager;
    }

    @Override
    public void onDismiss() {
        LogUtils.e("NativeInterstitialManager", "popupWindow---onDismiss");
        manager.handleCloseClick();
    }
}
