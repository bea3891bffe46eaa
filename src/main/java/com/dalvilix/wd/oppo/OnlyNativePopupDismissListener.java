/*
 * Hands the popup's dismiss event to OnlyNativeInterstitialManager.handleClose, so closing reuses
 * the manager's own close logic.
 */
package com.dalvilix.wd.oppo;

import android.widget.PopupWindow;

import com.dalvilix.utils.LogUtils;

class OnlyNativePopupDismissListener implements PopupWindow.OnDismissListener {
    final OnlyNativeInterstitialManager manager;

    OnlyNativePopupDismissListener(OnlyNativeInterstitialManager onlyNativeInterstitialManager) {
        manager = onlyNativeInterstitialManager;
    }

    @Override
    public void onDismiss() {
        LogUtils.e("OnlyNativeInterstitialManager", "popupWindow---onDismiss");
        manager.handleClose();


    }
}
