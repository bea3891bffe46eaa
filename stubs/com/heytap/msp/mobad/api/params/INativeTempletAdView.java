// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): a native template ad, which draws
// itself.
package com.heytap.msp.mobad.api.params;

import android.view.View;

public interface INativeTempletAdView {
    View getAdView();

    void render();

    void destroy();
}
