/*
 * Handles a click on the native interstitial's close view by dismissing the PopupWindow it was
 * created with, and Android then runs whatever dismiss listener that popup carries.
 */
package com.dalvilix.wd.oppo;

import android.view.View;
import android.widget.PopupWindow;

import com.dalvilix.utils.LogUtils;

class CloseButtonListener implements View.OnClickListener {
    final OnlyNativeInterstitialManager owner;
    final PopupWindow popupWindow;

    CloseButtonListener(OnlyNativeInterstitialManager manager, PopupWindow window) {
        this.owner = manager;
        this.popupWindow = window;
    }

    public void onClick(View v) {
        LogUtils.e("OnlyNativeInterstitialManager", "dismiss");
        this.popupWindow.dismiss();
    }
}
