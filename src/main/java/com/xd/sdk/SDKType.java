/*
 * Catalogue of the SDK integrations the framework knows. Each constant carries a numeric id, a
 * short name, the fully qualified name of its factory class, and the SDKFunctionType capabilities
 * it offers. BaseSDK.init copies a constant's capability list for each SDK instance, and BaseSDK
 * builds its log tags from the name. forId turns a numeric id back into a constant by scanning in
 * declaration order.
 */
package com.xd.sdk;

import com.xd.log.XLog;

import java.util.Arrays;
import java.util.List;

import static com.xd.sdk.SDKFunctionType.*;

public enum SDKType {

    /*-----测试-----*/
    /*demo使用*/
    DEMO(-999, "demo", "com.sdk.demo.XDemoSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    /*不初始化任何sdk*/
    NONE(-1, "none", "com.sdk.none.XNoneSDKFactory", new SDKFunctionType[0]),
    /*默认只初始化一个，但不使用其任何功能*/
    DEFAULT(-1, "default", "com.sdk.default.XDefaultSDKFactory", new SDKFunctionType[0]),

    /*-----信道依赖-----*/
    XD_AD(30000, "xd_ad", "com.sdk.xdad.XAdSDKFactory", new SDKFunctionType[]{ADVERT}),
    /*信道sdk*/
    XD_CN(20000, "xd_cn", "com.sdk.xdcn.XXdcnSDKFactory", new SDKFunctionType[]{LOGIN, PAY, GAME}),
    /**
     * Declares the same LOGIN, PAY and GAME capabilities as XD_CN and XD_GAME; only the name and
     * factory class differ.
     */
    XD_PUB(20000, "xd_pub", "com.sdk.xdpub.XXdpubSDKFactory", new SDKFunctionType[]{LOGIN, PAY, GAME}),
    XD_GAME(20000, "xd_game", "com.sdk.galdelor.XGameSDKFactory", new SDKFunctionType[]{LOGIN, PAY, GAME}),
    /**
     * Has an empty capability array, so hasFunctionType is false for every function, as for
     * XD_NONE and the analytics entries below.
     */
    XD(2, "xd", "com.sdk.galdelor.XdSDKFactory", new SDKFunctionType[0]),
    /*无渠道信息*/
    XD_NONE(3, "xd_none", "com.sdk.galdelor.XNoneSDKFactory", new SDKFunctionType[0]),

    /*-----平台-----*/
    XD_OVERSEAS(41002, "xd_overseas", "com.sdk.xdoverseas.XOverseasSDKFactory", new SDKFunctionType[]{LOGIN, PAY, DELIVER, BIND, DELETE}),
    DELE(20001, "dele", "com.sdk.dele.XDeleSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    HUAWEI(20005, "huawei", "com.sdk.huawei.XHuaweiSDKFactory", new SDKFunctionType[]{LOGIN, PAY, DELIVER}),
    XIAOMI(20006, "xiaomi", "com.sdk.xiaomi.XXiaomiSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    OPPO(20007, "oppo", "com.sdk.oppo.XOppoSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    VIVO(20008, "vivo", "com.sdk.vivo.XVivoSDKFactory", new SDKFunctionType[]{LOGIN, PAY, DELIVER}),
    QUICK(20009, "quick", "com.sdk.quick.XQuickSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    BYTEDANCE(20015, "bytedance", "com.sdk.bytedance.XBytedanceSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    SY(11, "sy", "com.sdk.sy.XSySDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    TAOMEE(12, "taomee", "com.sdk.taomee.XTaomeeSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    JZCLOUD(13, "jzcloud", "com.sdk.jzcloud.XJzCloudSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    HJY(14, "hjy", "com.sdk.hjy.XHjySDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    CHITU(20027, "chitu", "com.sdk.chitu.XChituSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    YSDK(20033, "ysdk", "com.sdk.ysdk.XYSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    JY(20034, "jy", "com.sdk.jy.XJySDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    BILIBILI(20035, "bilibili", "com.sdk.bilibili.XBilibiliSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    M4399(20039, "m4399", "com.sdk.m4399.XM4399SDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    X7(20040, "x7", "com.sdk.x7.XX7SDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    COOLPAD(20046, "coolpad", "com.sdk.coolpad.XCoolpadSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    LEIDIAN(20047, "leidian", "com.sdk.leidian.XLeidianSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    MENGZHONG(20048, "mengzhong", "com.sdk.mengzhong.XMengzhongSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    /**
     * The only domestic platform entry here that adds SHARE to LOGIN and PAY.
     */
    TAPTAP(20053, "taptap", "com.sdk.taptap.XTaptapSDKFactory", new SDKFunctionType[]{LOGIN, PAY, SHARE}),
    YXF(20058, "yxf", "com.sdk.yxf.XYxfSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    GUOPAN(20055, "guopan", "com.sdk.guopan.XGuopanSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    DANGLE(20057, "dangle", "com.sdk.dangle.XDangleSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    RONGYAO(20064, "rongyao", "com.sdk.rongyao.XRongyaoSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    MANGO(20087, "mango", "com.sdk.mango.XMangoSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    HTC(20088, "htc", "com.sdk.htc.XHtcSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    WANCMS(20106, "wancms", "com.sdk.wancms.XWancmsSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    ZHUOYI(20101, "zhuoyi", "com.sdk.zhuoyi.XZhuoyiSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    LEYUAN(20102, "leyuan", "com.sdk.leyuan.XLeyuanSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    BAIDU(20109, "baidu", "com.sdk.baidu.XBaiduSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    YFY(20111, "yfy", "com.sdk.yfy.XYfySDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    /*海外平台sdk*/
    XSOLLA(10000, "xsolla", "com.sdk.xsolla.XXsollaSDKFactory", new SDKFunctionType[]{PAY}),
    GOOGLE(10001, "google", "com.sdk.google.XGoogleSDKFactory", new SDKFunctionType[]{LOGIN, PAY}),
    FACEBOOK(10002, "facebook", "com.sdk.facebook.XFacebookSDKFactory", new SDKFunctionType[]{LOGIN, SHARE}),
    /**
     * Offers only NOTIFICATION, without LOGIN or PAY.
     */
    FIREBASE(10003, "firebase", "com.sdk.firebase.XFirebaseSDKFactory", new SDKFunctionType[]{NOTIFICATION}),

    /*-----数据统计-----*/
    TOUTIAO(1000, "toutiao", "com.sdk.toutiao.XToutiaoSDKFactory", new SDKFunctionType[0]),
    /**
     * Analytics entries declare no capabilities, so capability checks never select them for login,
     * pay or other functions.
     */
    REYUN(1001, "reyun", "com.sdk.reyun.XReyunSDKFactory", new SDKFunctionType[0]),
    GDT_ACTION(1002, "gdt_action", "com.sdk.gdt_action.XGDTActionSDKFactory", new SDKFunctionType[0]),
    BAIDU_ACTION(1003, "baidu_action", "com.sdk.baidu_action.XBaiduActionSDKFactory", new SDKFunctionType[0]),
    SOLAR_ENGINE(1111, "solar_engine", "com.sdk.solar_engine.XSolarEngineSDKFactory", new SDKFunctionType[0]),
    XD_ANALYSIS(1004, "xd_analysis", "com.sdk.xd_analysis.XXdAnalysisSDKFactory", new SDKFunctionType[0]),
    GISM(1005, "gism", "com.sdk.gism.XGismSDKFactory", new SDKFunctionType[0]),
    GRAVITYENGINE(1099, "gravityengine", "com.sdk.gravityengine.XGravityEngineSDKFactory", new SDKFunctionType[0]),

    /*-----广告平台-----*/
    ADMOD(1006, "admod", "com.sdk.admod.XAdmodSDKFactory", new SDKFunctionType[]{ADVERT}),
    ADJUST(1007, "adjust", "com.sdk.adjust.XAdjustSDKFactory", new SDKFunctionType[0]),
    KOCHAVA(1008, "kochava", "com.sdk.kochava.XKochavaSDKFactory", new SDKFunctionType[0]),
    KUAISHOU(1009, "kuaishou", "com.sdk.kuaishou.XKuaishouSDKFactory", new SDKFunctionType[0]),
    /**
     * Unlike the other names, this one keeps its capitals, so BaseSDK's log tag reads
     * "GroMoreSDK".
     */
    GROMORE(1010, "GroMore", "com.sdk.gromore.XGroMoreSDKFactory", new SDKFunctionType[]{ADVERT}),
    UNITYADS(1011, "unityads", "com.sdk.unityads.XUnityadsSDKFactory", new SDKFunctionType[]{ADVERT}),
    MINTEGRAL(1012, "mintegral", "com.sdk.mintegral.XMintegralSDKFactory", new SDKFunctionType[]{ADVERT}),
    APPLOVIN(1013, "applovin", "com.sdk.applovin.XApplovinSDKFactory", new SDKFunctionType[]{ADVERT}),

    /*-----oaid-----*/
    OAID1025(2000, "oaid1025", "com.sdk.oaid1025.XOaid1025SDKFactory", new SDKFunctionType[]{DEVICEINFO}),
    OAID200(2001, "oaid200", "com.sdk.oaid200.XOaid200SDKFactory", new SDKFunctionType[]{DEVICEINFO});


    /**
     * All four fields are final and set once in the constructor; the capability array is the one
     * passed in at declaration.
     */
    private final int id;
    private final String name;
    private final String factoryName;
    private final SDKFunctionType[] functionTypes;

    SDKType(int id, String name, String factoryName, SDKFunctionType[] functionTypes) {
        this.id = id;
        this.name = name;
        this.factoryName = factoryName;
        this.functionTypes = functionTypes;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getFactoryName() {
        return factoryName;
    }

    public List<SDKFunctionType> getFunctionTypes() {
        // Arrays.asList wraps the constant's own array without copying it. The list is fixed-size,
        // so add, remove and clear throw, and set would write into the shared array. For that
        // reason BaseSDK.init copies it into an ArrayList.
        return Arrays.asList(functionTypes);
    }

    public static SDKType forId(int id){
        // Returns the first match in declaration order, and some ids repeat. -1 is shared by NONE
        // and DEFAULT, and 20000 by XD_CN, XD_PUB and XD_GAME. So forId(-1) gives NONE and
        // forId(20000) gives XD_CN, and the later duplicates are never returned by id.
        for (SDKType type: values()) {
            if(type.getId() == id){
                return type;
            }
        }
        // No constant has this id: the id is logged as an error and null is returned, so callers
        // must check for null. forId(99) takes this path.
        XLog.e("SDKType","不存在该枚举："+id);
        return null;
    }

}
