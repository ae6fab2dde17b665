/*
 * Lists the analytics scenes the SDK reports, each pairing a numeric id with a string key. Both
 * values are fixed when the constant is created and are read back through getId and getKey.
 */
package com.xd.sdk;

/**
 * @description 数据分析场景
 */
public enum AnalysisScene {
    /*开始*/
    SDK_INIT(0, "sdk_init"),
    SDK_INITED(100, "sdk_inited"),
    /*角色*/
    ROLE_REGIST(1, "role_regist"),
    ROLE_LOGIN(2, "role_login"),
    ROLE_SESSION(3, "role_session"),
    ROLE_LEVEL_UP(4, "role_level_up"),
    /**
     * Reuses id 4 from ROLE_LEVEL_UP, so the id alone cannot tell these two scenes apart; only the
     * key or the constant itself differs.
     */
    ROLE_COMBAT(4, "role_combat"),
    /*充值*/
    RECHARGE(5, "recharge"),
    RECHARGE_DRY_RUN(13, "recharge_dry_run"),
    /*账号*/
    SDK_REGIST(6, "sdk_regist"),
    SDK_LOGIN(7, "sdk_login"),
    /*活动点击*/
    ACTLOG(8, "actlog"),
    /*退出游戏按钮*/
    EXIT_GAME(9, "exit_game"),
    /*选区*/
    SELECT_ZONE(10, "select_zone"),
    /*打开活动界面*/
    SHOW_WEB_ACTIVITY(12, "show_WebActivity"),
    /*游戏正式启动*/
    GAME_START(1001, "game_start"),
    /*游戏初始化数据加载*/
    GAME_INITIALIZE(1002, "game_initialize"),

    LOGIN_SUCCESS(2001, "login_success"),
    LOGIN_FAIL(2002, "login_fail"),
    FACEBOOK_LOGIN_SUCCESS(2003, "facebook_login_success"),
    /**
     * Reuses id 2003 from FACEBOOK_LOGIN_SUCCESS, so Facebook success and failure share an id and
     * must be told apart by key.
     */
    FACEBOOK_LOGIN_FAIL(2003, "facebook_login_fail"),
    GOOGLE_LOGIN_SUCCESS(2004, "google_login_success"),
    GOOGLE_LOGIN_FAIL(2005, "google_login_fail"),
    GUEST_LOGIN_SUCCESS(2006, "guest_login_success"),
    GUEST_LOGIN_FAIL(2007, "guest_login_fail"),
    AUTO_LOGIN_SUCCESS(2008, "auto_login_success"),
    AUTO_LOGIN_FAIL(2009, "auto_login_fail"),

    GAME_LOGOUT(2010, "game_logout"),

    PAYMENT_OPEN(3001, "payment_open"), //打开支付
    PAYMENT_COMPLETE(3002, "payment_complete"),//完成支付
    ;

    private int id;
    private String key;

    AnalysisScene(int id, String key){
        this.id = id;
        this.key = key;
    }

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }
}
