/*
 * Lists the share targets, each binding a display name, the SDKType that handles it and an Android
 * package name. Both entries carry id 0 and an empty class name, so only the constant itself, its
 * name or its SDK type tells them apart.
 */
package com.xd.sdk.share;

import com.xd.sdk.SDKType;

public enum ShareWay {

    TAPTAP(0, "taptap", SDKType.TAPTAP, "com.sdk.taptap", ""),
    FACEBOOK(0, "facebook", SDKType.FACEBOOK, "com.facebook.katana", "");

    private int id;
    private String name;
    private SDKType sdkType;
    private String packageName;
    private String className;

    ShareWay(int id, String name, SDKType sdkType, String packageName, String className){
        this.id = id;
        this.name = name;
        this.sdkType = sdkType;
        this.packageName = packageName;
        this.className = className;
    }

    public int getId(){
        return this.id;
    }

    public String getName(){
        return this.name;
    }

    public SDKType getSDKType(){
        return this.sdkType;
    }

    public String getPackageName(){
        return this.packageName;
    }

    public String getClassName(){
        return this.className;
    }
}
