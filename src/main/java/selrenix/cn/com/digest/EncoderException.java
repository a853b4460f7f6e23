/*
 * Checked exception for a failed encode, carrying only a message.
 */
package selrenix.cn.com.digest;

public class EncoderException extends Exception {

    private static final long serialVersionUID = 1L;

    public EncoderException(String message) {
        super(message);
    }

}
