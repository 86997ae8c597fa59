package com.garvitia.android.controller.listener;

import com.garvitia.android.model.Account;

/**
 * Told when a login screen has authenticated the player.
 */
public interface AuthenticationListener {
    /**
     * @param aErrorCode 1 on success
     * @param aAccount   the logged-in account
     */
    void onAuthenticated(int aErrorCode, Account aAccount);
}
