// Stand-in for the MVVM base library's response envelope (the library is not served):
// {"code":200,"message":"...","result":<payload>}.
package me.goldze.mvvmhabit.http;

public class BaseResponse<T> {
    private int code;
    private String message;
    private T result;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getResult() {
        return result;
    }

    public boolean isOk() {
        return code == 200;
    }
}
