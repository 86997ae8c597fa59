package com.garvitia.android.manager.listener;

import com.garvitia.android.model.Account;

/**
 * Result of a check of the last login.
 */
public interface CheckLoginListener {
    /**
     * @param aErrorCode 1 when the last login is still valid
     * @param aMessage   message for the user on failure
     * @param aAccount   the account when the code is 1
     */
    void onCheckLoginComplete(int aErrorCode, String aMessage, Account aAccount);
}
