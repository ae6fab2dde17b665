/*
 * Launch screen that holds the game until the player has accepted the privacy policy and the
 * optional OAID setup has finished, then closes itself. onCreate checks an agreement flag kept in
 * shared preferences; without it the policy dialog is shown. Agreeing stores the flag, while
 * declining leads to a second dialog that either reopens the policy or finishes the activity. Once
 * the player has agreed, goGranted reads xdOaid.properties and xdprivacy.properties and may
 * initialise the SDK named by oaidType. Its config checks and both init outcomes lead to oaidEnd,
 * which finishes the activity after the configured delay.
 */
package com.sdk.xd_privacy;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;

import com.sdk.xd_privacy.common.DisplayUtil;
import com.sdk.xd_privacy.utils.LogUtil;
import com.sdk.xd_privacy.utils.ResUtil;
import com.xd.XUtils;
import com.xd.android.XAndroidManager;
import com.xd.android.XAndroidUtils;
import com.xd.properties.PropertiesUtils;
import com.xd.result.ErrorMsg;
import com.xd.sdk.ISDK;
import com.xd.sdk.SDKInitListener;
import com.xd.sdk.SDKType;

import java.util.Properties;

public class XdPrivacySplashActivity extends Activity {
    /**
     * One preferences file holds both the agreement flag and the deny time.
     */
    private static final String YX_M_PREFS = "yx_m_prefs";
    private static final String AGREEMENT_PERMISSION = "agreement_permission";

    /**
     * Static, so a value set by setFontScale is shared by every instance of this activity and
     * survives the recreate.
     */
    static float fontScale = 1;
    @Override
    public Resources getResources() { //禁止app修改系统字体大小
        Resources resources = super.getResources();
        return DisplayUtil.getResources(this,resources,fontScale);
    }

    @Override
    protected void attachBaseContext(Context newBase) { //禁止app修改系统字体大小
        super.attachBaseContext(DisplayUtil.attachBaseContext(newBase,fontScale));
    }

    /**
     * Writes the static value through this and recreates the activity so that getResources and
     * attachBaseContext pick it up.
     */
    public void setFontScale(float fontScale) { //禁止app修改系统字体大小
        this.fontScale = fontScale;
        DisplayUtil.recreate(this);
    }
    /**
     * Created with the activity on its thread, so the delayed finish runs on that thread.
     */
    private Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogUtil.d("onCreate 111");
        XAndroidManager.getIns().setCurrActivity(this);

        // 设置全屏效果
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        getWindow().setAttributes(params);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        LogUtil.d("getPermission");
        // The stored flag is read first, so a player who agreed once skips the dialog on later
        // launches.
        if (getPermission(this)) {
            LogUtil.d("goGranted!");
            goGranted();

        } else {
            LogUtil.d("showPrivacyDialog!");
            showPrivacyDialog();
        }

        // Even with delayMillis 0, oaidEnd posts the finish to the handler, so the finish runs
        // after onCreate has returned and this layout has been set.
        setContentView(ResUtil.getLayoutID("xdprivacy_splash",this));
    }

    void showPrivacyDialog() {
        XdPrivacyPolicyDialog.getInstance().showDialog(this, new XdPrivacyPolicyDialog.PermissionTipListener() {
            @Override
            public void agreement() {
                // commit writes the flag synchronously, so it is stored before goGranted begins.
                setPermission(XdPrivacySplashActivity.this, true);

                goGranted();

            }

            @Override
            public void cancel() {

                showCancelDialog();
            }

        });
    }

    void showCancelDialog() {

        XdPrivacyPolicyDialog.getInstance().showCanelDialog(this, new XdPrivacyPolicyDialog.PermissionTipListener() {
            @Override
            public void agreement() {
                // Agreeing in the cancel dialog only returns to the policy dialog; the flag is
                // stored only from that dialog's agreement.
                showPrivacyDialog();
            }

            @Override
            public void cancel() {

                finish();
            }

        });
    }


    /**
     * True only when every listed permission is granted; an empty array gives true.
     */
    public boolean isgranted(String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                return false;
        }
        return true;
    }

    @Override
    public void finish() {
        super.finish();
    }

    private void goGranted() {
        LogUtil.d("goGranted! TurntoMainActivity!");
        LogUtil.d("check oaid function!");

        Properties oaidProp =  PropertiesUtils.loadProperties(this, "xdOaid.properties");
        Properties privacyProp = PropertiesUtils.loadProperties(this, "xdprivacy.properties");
        // If either file is missing, OAID is skipped and oaidEnd runs with delayMillis still 0,
        // since the delay is read only after both checks.
        if (oaidProp == null) {
            LogUtil.d("没有xdOaid.properties配置，oaidEnd!");
            oaidEnd();
            return;
        }

        if (privacyProp == null) {
            LogUtil.d("没有xdprivacy.properties配置，oaidEnd!");
            oaidEnd();
            return;
        }

        LogUtil.d("check oaid function! get oaidType");
        String oaidType = oaidProp.getProperty("oaidType");
        try {
            // Long.parseLong throws NumberFormatException for a missing key as well as for bad
            // text, so both give a delay of 0; "1500" waits 1.5 s.
            delayMillis = Long.parseLong(privacyProp.getProperty("delayMillis"));
            LogUtil.d("delayMillis:"+delayMillis);
        } catch (NumberFormatException e) {
            delayMillis = 0;
            LogUtil.d("没有delayMillis配置，delayMillis:0!");
        }
        if (XUtils.isEmpty(oaidType)) {
            LogUtil.d("没有oaidType配置，oaidEnd!");
            oaidEnd();
            return;
        }

        // Case-sensitive: only NONE disables OAID, and any other value is treated as an SDKType
        // name.
        if ("NONE".equals(oaidType)) {
            LogUtil.d("oaidType配置为【NONE】，oaidEnd!");
            oaidEnd();
            return;
        }

        LogUtil.d("check oaid function! start get oaid!!!");
        // valueOf throws IllegalArgumentException for a name that is not an SDKType constant.
        SDKType type = SDKType.valueOf(oaidType);
        ISDK sdk = XUtils.createSDK(type);
        if (sdk == null) {
            LogUtil.d("缺乏oaid库：" + type.name());
            // Without the SDK, the activity shows an error and stays open, since oaidEnd is not
            // called.
            XAndroidUtils.showErrorDialog(this, "缺乏oaid库：" + type.name());
            return;
        }

        LogUtil.d("check oaid function! oaid init!!!");
        SDKInitListener initListener = new SDKInitListener() {
            @Override
            public void onSucceed() {
                LogUtil.d("oaidSdk onSucceed!!");
                oaidEnd();
            }

            @Override
            public void onFail(ErrorMsg msg) {
                LogUtil.e("oaidSdk onFail!!");
                oaidEnd();
            }
        };

        // Success and failure both continue to oaidEnd, so an OAID failure does not block the
        // game.
        sdk.init(initListener);
    }

    long delayMillis = 0;
    boolean oaidFinish = false; //防止被多次调用
    /**
     * The flag is never reset, so the finish is posted at most once per instance, even if init
     * reports twice.
     */
    private void oaidEnd() {
        if (oaidFinish) {
            LogUtil.d("oaidEnd! oaidFinish already finish!");
            return;
        }
        oaidFinish = true;
        LogUtil.d("oaidEnd! TurntoMainActivity" + " delayMillis:" + delayMillis );
        mHandler.postDelayed(new Runnable(){
            @Override
            public void run() {
                // 延时delayMillis毫秒后执行代码
                TurntoMainActivity();
            }
        }, delayMillis);

    }

    /**
     * 172800 seconds, the gap canRequestPermissions compares against.
     */
    long TIME_48_HOURS_SECONDS = 2 * 24 * 60 * 60;

    /**
     * True when at least 48 hours have passed since the stored deny time: a stored 1000 and a
     * current 174000 give 173000, which is at least 172800. With no stored time, the default 0
     * makes the gap the whole current epoch time, so it returns true.
     */
    public boolean canRequestPermissions() {
        long denyTimeSeconds = getDenyTime(this);
        long currentTimeSeconds = System.currentTimeMillis() / 1000;

        Log.d("SplashActivity", "canRequestPermissions: denyTimeSeconds->"+denyTimeSeconds);
        Log.d("SplashActivity", "canRequestPermissions: currentTimeSeconds->"+currentTimeSeconds);
        long d = currentTimeSeconds - denyTimeSeconds;
        Log.d("SplashActivity", "canRequestPermissions: currentTimeSeconds - denyTimeSeconds->"+d);
        Log.d("SplashActivity", "canRequestPermissions: TIME_48_HOURS_SECONDS->"+TIME_48_HOURS_SECONDS);
        if (d >= TIME_48_HOURS_SECONDS) {
            Log.d("SplashActivity", "canRequestPermissions: true");
            return true;
        }
        Log.d("SplashActivity", "canRequestPermissions: false");
        return false;
    }

    public static void setPermission(Context context, boolean value) {
        SharedPreferences sp = context.getSharedPreferences(YX_M_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(AGREEMENT_PERMISSION, value);
        editor.commit();
    }

    public static boolean getPermission(Context context) {
        SharedPreferences sp = context.getSharedPreferences(YX_M_PREFS, Context.MODE_PRIVATE);

        return sp.getBoolean(AGREEMENT_PERMISSION, false);
    }

    /**
     * Stored in seconds, matching the seconds canRequestPermissions compares against.
     */
    public static void setDenyTime(Context context, long value) {
        SharedPreferences sp = context.getSharedPreferences(YX_M_PREFS, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putLong("deny_permission_time_seconds", value);
        editor.commit();
    }

    public static long getDenyTime(Context context) {
        SharedPreferences sp = context.getSharedPreferences(YX_M_PREFS, Context.MODE_PRIVATE);
        return sp.getLong("deny_permission_time_seconds", 0);
    }

    /**
     * Only finishes this activity; it starts no other activity.
     */
    public void TurntoMainActivity() {
        LogUtil.d("TurntoMainActivity finish!");

        finish();
    }
}
