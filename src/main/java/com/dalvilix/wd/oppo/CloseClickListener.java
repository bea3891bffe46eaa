/*
 * Click handler for the interstitial popup's close button. It dismisses the PopupWindow it was
 * built with, which fires the dismiss listener that showNativeAd set on that window.
 */
package com.dalvilix.wd.oppo;

import android.view.View;
import android.widget.PopupWindow;

import com.dalvilix.utils.LogUtils;

class CloseClickListener implements View.OnClickListener {
    final NativeInterstitialManager manager;
    final PopupWindow popupWindow;

    CloseClickListener(NativeInterstitialManager nativeInterstitialManager, PopupWindow popupWindow) {
        this.manager = nativeInterstitialManager;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        LogUtils.e("NativeInterstitialManager", "dismiss");
        popupWindow.dismiss();
    }
}
