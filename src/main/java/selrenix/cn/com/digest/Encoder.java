/*
 * Common contract for turning any object into its encoded form, reporting failure through
 * EncoderException.
 */
package selrenix.cn.com.digest;

public interface Encoder {

    Object encode(Object pObject) throws EncoderException;
}
