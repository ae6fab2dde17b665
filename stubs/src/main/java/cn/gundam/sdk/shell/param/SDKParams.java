// Stand-in for the UC game SDK (not served here): the params of a UCGameSdk call.
package cn.gundam.sdk.shell.param;

import java.util.HashMap;

public class SDKParams extends HashMap<String, Object> {
}
