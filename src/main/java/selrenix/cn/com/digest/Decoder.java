/*
 * Common contract for turning any object into its decoded form, reporting failure through
 * DecoderException.
 */
package selrenix.cn.com.digest;

public interface Decoder {

    Object decode(Object pObject) throws DecoderException;
}
