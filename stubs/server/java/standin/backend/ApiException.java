// Stands in for the app's backend: an error answer (envelope code + msg) thrown by a handler.
package standin.backend;

public class ApiException extends RuntimeException {

    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
