// Stand-in for Firebase encoders' EncodingException.
package app.model.field;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
