/*
 * Unchecked exception that pairs a causing Throwable with an int error code.
 */
package selrenix.cn.com.http;

public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
