package com.garvitia.android.manager.listener;

/**
 * Result of a request that gives back no data: bind, change password, update profile, forgot
 * password, logout.
 */
public interface RequestListener {
    /**
     * @param aErrorCode 1 on success, -1 on failure
     * @param aMessage   message for the user
     */
    void onRequestComplete(int aErrorCode, String aMessage);
}
