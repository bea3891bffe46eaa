package com.dalvilix.wd.bean;

/**
 * One placement of a one-to-many manager: its openId and the AdBean its config fills.
 */
public class OnlyOne {
    private final String openId;
    private final AdBean adBean;

    /**
     * Keeps the given AdBean itself, so config later filled into it shows through getAdBean.
     */
    public OnlyOne(String openId, AdBean adBean) {
        this.openId = openId;
        this.adBean = adBean;
    }

    public String getOpenId() {
        return openId;
    }

    public AdBean getAdBean() {
        return adBean;
    }
}
