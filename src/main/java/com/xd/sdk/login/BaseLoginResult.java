/*
 * Holds the outcome of a login as mutable fields, which a subclass or caller fills through chained
 * setters and reads through getters. The constructor runs clear(), so a new result starts with
 * empty strings, zero flags and AccountType.DEFAULT rather than nulls. clear() resets every field
 * except isAutoLogin, which only setIsLogin changes, and isGuest derives guest status from the
 * stored account type.
 */
package com.xd.sdk.login;

import com.xd.sdk.AccountType;

public abstract class BaseLoginResult {

    protected int identity;
    protected int havePhone;
    protected String uid;
    protected String token;
    protected String session;
    protected int ad_callback;
    protected int regist_mark;
    protected String channel;
    protected AccountType accountType;
    /**
     * Kept outside clear(), so a reset result still reports whatever setIsLogin last stored; it
     * starts false.
     */
    protected boolean isAutoLogin = false;

    public BaseLoginResult() {
        clear();
    }

    /**
     * Restores the same defaults the constructor sets, so one instance can be reused for a new
     * login; afterwards getUid() returns "" rather than null unless a setter stores null.
     */
    public void clear() {
        this.identity = 0;
        this.havePhone = 0;
        this.uid = "";
        this.token = "";
        this.session = "";
        this.regist_mark = 0;
        this.ad_callback = 0;
        this.channel = "";
        this.accountType = AccountType.DEFAULT;
    }

    /**
     * 获取当前登录用户身份
     *
     * @return
     */
    public int getIdentity() {
        return identity;
    }

    /**
     * 获取了是否绑定手机
     *
     * @return
     */
    public int getHavePhone() {
        return havePhone;
    }

    /**
     * 获取登录用户id
     *
     * @return
     */
    public String getUid() {
        return uid;
    }

    /**
     * 获取登录用户token
     *
     * @return
     */
    public String getToken() {
        return token;
    }

    /**
     * 获取登录用户session
     *
     * @return
     */
    public String getSession() {
        return session;
    }

    public int getRegist_mark() {
        return regist_mark;
    }

    /**
     * 获取广告回传值
     *
     * @return
     */
    public int getAd_callback() {
        return ad_callback;
    }

    /**
     * 获取渠道标识
     *
     * @return
     */
    public String getChannel() {
        return channel;
    }

    public AccountType getAccountType() {
        return accountType;
    }

    /**
     * Each setter below except setIsLogin returns this, so calls chain, e.g.
     * setUid(u).setToken(t).setChannel(c); values are stored as given, null included.
     */
    public BaseLoginResult setIdentity(int identity) {
        this.identity = identity;
        return this;
    }

    public BaseLoginResult setHavePhone(int havePhone) {
        this.havePhone = havePhone;
        return this;
    }

    public BaseLoginResult setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public BaseLoginResult setToken(String token) {
        this.token = token;
        return this;
    }

    public BaseLoginResult setSession(String session) {
        this.session = session;
        return this;
    }

    public BaseLoginResult setAd_callback(int ad_callback) {
        this.ad_callback = ad_callback;
        return this;
    }

    public BaseLoginResult setRegist_mark(int regist_mark) {
        this.regist_mark = regist_mark;
        return this;
    }

    public BaseLoginResult setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public BaseLoginResult setAccountType(AccountType accountType) {
        this.accountType = accountType;
        return this;
    }

    /**
     * Returns void, so it cannot sit inside a setter chain; isAutoLogin() reads the flag it
     * writes.
     */
    public void setIsLogin(boolean isLogin) {
        this.isAutoLogin = isLogin;
    }

    public boolean isAutoLogin() {
        return isAutoLogin;
    }

    public boolean isGuest() {
        return this.accountType == AccountType.GUEST;
    }
}
