// Stand-in for the UC game SDK (not served here): thrown when a call is given no activity.
package cn.gundam.sdk.shell.exception;

public class AliLackActivityException extends Exception {
}
