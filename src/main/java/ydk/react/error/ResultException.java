package ydk.react.error;

/**
 * A failed result with the code and the object the JS side is rejected with.
 */
public class ResultException extends RuntimeException {

    private final String code;
    private final Object object;

    public ResultException(String code, String message, Object object) {
        super(message);
        this.code = code;
        this.object = object;
    }

    public String getCode() {
        return code;
    }

    public Object getObject() {
        return object;
    }
}
