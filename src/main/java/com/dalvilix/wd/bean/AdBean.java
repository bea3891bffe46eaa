package com.dalvilix.wd.bean;

/**
 * The placement config of one openId. Before any config arrives: no limit, always shown, not free.
 */
public class AdBean {
    /** Shows allowed per day; -1 means no limit. */
    private int showLimit = -1;
    /** Chance, 0 to 1, that a ready ad is shown when asked. */
    private float showRate = 1f;
    /** A free placement shows no ads. */
    private boolean free = false;

    /**
     * A limit of 0 blocks every show, since any count is at least 0.
     */
    public int getShowLimit() {
        return showLimit;
    }

    public void setShowLimit(int showLimit) {
        this.showLimit = showLimit;
    }

    public float getShowRate() {
        return showRate;
    }

    /**
     * WdUtils.rate uses this value: 1 or more always shows, 0 or less never does.
     */
    public void setShowRate(float showRate) {
        this.showRate = showRate;
    }

    public boolean isFree() {
        return free;
    }

    public void setFree(boolean free) {
        this.free = free;
    }
}
