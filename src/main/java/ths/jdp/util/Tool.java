package ths.jdp.util;

/**
 * 通用工具类
 * 
 */
public class Tool {

	/**
	 * 判断字符串是否为空（null、空串或只含空白）
	 * 
	 * @param str
	 */
	public static boolean isNull(String str) {
		// Text made only of spaces counts as empty, the same as null.
		return str == null || str.trim().isEmpty();
	}

	/**
	 * 获取字符串的MD5值，结果为十六进制字符串
	 * 
	 * @param str
	 */
	public static String getMD5(String str) {
		// The result is lower-case hex, as EncryptionUtilTest checks for "abc".
		return EncryptionUtil.encode(str, "MD5");
	}
}
