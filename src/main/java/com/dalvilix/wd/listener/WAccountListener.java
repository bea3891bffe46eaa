package com.dalvilix.wd.listener;

/**
 * Results of the game SDK's account calls.
 */
public interface WAccountListener {

    /**
     * Codes 401 to 403 mean the player is verified; 410 and 411 mean not verified.
     */
    interface VerifiedListener {
        /**
         * @param code 401 adult, 402 minor of 16 or more, 403 under 16, 410 not verified but may
         *             play, 411 not verified and may not play
         */
        void onVerified(int code, String msg);
    }

    /**
     * Only 501 means the role info was accepted.
     */
    interface SendInfoListener {
        /**
         * @param code 501 reported, 510 failed
         */
        void onSendInfo(int code, String msg);
    }
}
