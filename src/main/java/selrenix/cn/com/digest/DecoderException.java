/*
 * Checked exception for a failed decode, carrying only a message.
 */
package selrenix.cn.com.digest;

public class DecoderException extends Exception {

    private static final long serialVersionUID = 1L;

    public DecoderException(String message) {
        super(message);
    }
}
