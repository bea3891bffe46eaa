/*
 * Holds a banner's position as five values that are fixed by the constructor and only read
 * afterwards; nothing here checks or converts them.
 */
package com.dalvilix.wd.bean;

/**
 * Where a banner sits in the window: a Gravity value and four margins in px.
 */
public class PositionBean {
    private final int gravity;
    private final int topMargin;
    private final int bottomMargin;
    private final int leftMargin;
    private final int rightMargin;

    /**
     * The order is top, bottom, left, right, which differs from the left, top, right, bottom order
     * of Android's setMargins, so pass arguments by position with care.
     */
    public PositionBean(int gravity, int topMargin, int bottomMargin, int leftMargin, int rightMargin) {
        this.gravity = gravity;
        this.topMargin = topMargin;
        this.bottomMargin = bottomMargin;
        this.leftMargin = leftMargin;
        this.rightMargin = rightMargin;
    }

    public int getGravity() {
        return gravity;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }
}
