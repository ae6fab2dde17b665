// Stand-in for the UC game SDK (not served here): thrown when a call comes before initSdk.
package cn.gundam.sdk.shell.exception;

public class AliNotInitException extends Exception {
}
