/*
 * Decoder specialisation that maps a byte array to a decoded byte array, throwing DecoderException
 * on failure.
 */
package selrenix.cn.com.digest;

public interface BinaryDecoder extends Decoder {

    byte[] decode(byte[] pArray) throws DecoderException;
}
