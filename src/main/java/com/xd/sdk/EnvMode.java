/*
 * XdData parses env_mode with valueOf, so the file must spell TEST or RELEASE exactly.
 */
package com.xd.sdk;

/**
 * @description 运行环境，名称作为ENV_MODE传给sdk
 */
public enum EnvMode {
    TEST,
    RELEASE
}
