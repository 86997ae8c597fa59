package com.garvitia.android.manager.listener;

import com.garvitia.android.model.Account;

/**
 * Result of a login, registration or user read done by AccountManager.
 */
public interface LoginListener {
    /**
     * @param aErrorCode 1 on success, -1 on failure
     * @param aMessage   message for the user on failure, otherwise null (or the raw reply when
     *                   only the listener is wanted)
     * @param aAccount   the account on success, otherwise null
     */
    void onLoginComplete(int aErrorCode, String aMessage, Account aAccount);
}
