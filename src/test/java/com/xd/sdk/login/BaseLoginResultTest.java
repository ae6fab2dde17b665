/*
 * Checks that clear on a guest login result turns uid and session into empty strings and ends
 * guest status, while auto-login is still reported.
 */
package com.xd.sdk.login;

import static org.junit.Assert.*;

import com.xd.framework.module.login.XdLoginResult;
import com.xd.sdk.AccountType;

import org.junit.Test;

public class BaseLoginResultTest {

    @Test
    public void clearResetsAllButTheLoginFlag() {
        XdLoginResult result = new XdLoginResult();
        assertFalse(result.isGuest());
        // The setters chain, so one statement fills uid, session and account type before the login
        // flag is set.
        result.setUid("7").setSession("s").setAccountType(AccountType.GUEST);
        result.setIsLogin(true);
        assertTrue(result.isGuest());

        result.clear();
        assertEquals("", result.getUid());
        assertEquals("", result.getSession());
        assertFalse(result.isGuest());
        assertTrue(result.isAutoLogin());
    }
}
