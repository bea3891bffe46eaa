// Stand-in for OPPO's ad SDK (an ad service, not rebuilt): an image of a native ad.
package com.heytap.msp.mobad.api.params;

public interface INativeAdFile {
    String getUrl();
}
