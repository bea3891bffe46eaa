package com.dalvilix.wd.listener;

/**
 * Result of a pay call, tagged with the caller's param.
 */
public interface WPayListener {

    /**
     * param is the value the game passed to pay.
     */
    void paySuccess(int param, String msg);

    void payCancel(int param, String msg);
}
