// Stand-in for the MVVM base library's ResponseThrowable (the library is not served): an error with its code.
package me.goldze.mvvmhabit.http;

public class ResponseThrowable extends Exception {
    public final int code;

    public ResponseThrowable(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }
}
