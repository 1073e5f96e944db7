/*
 * Request failure carrying a numeric code beside either a wrapped cause or a plain message.
 */
package cn.com.elrotor.composebase.mvvm.model;

/**
 * 请求失败：message 为提示，code 为服务端的 stateCode 或 HTTP 状态码。
 */
public class ResponseThrowable extends Exception {
    public int code;

    public ResponseThrowable(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

    public ResponseThrowable(String message, int code) {
        super(message);
        this.code = code;
    }

    @Override
    public String getMessage() {
        // Example: wrapping an exception whose message is "timeout" returns "timeout". Without a
        // cause, or with a cause that has no message, the constructor's message is returned.
        return getCause() != null && getCause().getMessage() != null ? getCause().getMessage() : super.getMessage();
    }
}
