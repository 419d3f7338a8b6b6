/*
 * 替身：代替 JDK 8 的 sun.misc.BASE64Encoder（JDK 9 起已移除），
 * 只含 EncryptionUtil 调用的 encode(byte[])，交由 java.util.Base64 的 MIME 编码器完成。
 */
package sun.misc;

import java.util.Base64;

public class BASE64Encoder {

	public String encode(byte[] data) {
		return Base64.getMimeEncoder().encodeToString(data);
	}
}
