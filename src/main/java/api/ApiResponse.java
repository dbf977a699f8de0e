package api;

/**
 * The sleep server's envelope: code "200" on success, else an error code ("403" and "306": the
 * sign-in has expired) with a message; data holds the answer.
 */
public class ApiResponse<T> {

    private String code;
    private String message;
    private T data;

    public boolean isSuccess() {
        return "200".equals(code);
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    @Override
    public String toString() {
        return "ApiResponse{code=" + code + ", message=" + message + ", data=" + data + "}";
    }
}
