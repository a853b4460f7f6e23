/*
 * Encoder specialisation that maps a byte array to an encoded byte array, throwing
 * EncoderException on failure.
 */
package selrenix.cn.com.digest;

public interface BinaryEncoder extends Encoder {

    byte[] encode(byte[] pArray) throws EncoderException;

}
