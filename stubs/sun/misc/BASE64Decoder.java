/*
 * 替身：代替 JDK 8 的 sun.misc.BASE64Decoder（JDK 9 起已移除），
 * 只含 EncryptionUtil 调用的 decodeBuffer(String)，交由 java.util.Base64 的 MIME 解码器完成。
 */
package sun.misc;

import java.io.IOException;
import java.util.Base64;

public class BASE64Decoder {

	public byte[] decodeBuffer(String str) throws IOException {
		return Base64.getMimeDecoder().decode(str);
	}
}
