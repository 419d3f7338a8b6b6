/*
 * Static helpers for hex digests, AES and DES encryption, Base64 and HTTP Basic auth headers. Text
 * becomes bytes as UTF-8 through getBytes and returns to text through getString. Each public
 * encrypt method runs a private cipher helper and Base64-encodes the ciphertext with the shared
 * ENCODER. Each decrypt method passes Base64 text to a private helper that decodes it before
 * deciphering. Failures are printed and come back as null results rather than exceptions.
 */
package ths.jdp.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.apache.http.Header;
import org.apache.http.message.BasicHeader;

import sun.misc.BASE64Decoder;
import sun.misc.BASE64Encoder;

/**
 * 加解密工具类
 * 
 */
public class EncryptionUtil {

	/**
	 * Shared by every cipher and Base64 method here; the Base64 text they produce is the form the
	 * decrypt helpers take as input.
	 */
	private static final BASE64Encoder ENCODER = new BASE64Encoder();
	private static final BASE64Decoder DECODER = new BASE64Decoder();

	/** 默认编码 */
	private static final String ENCODING = "UTF-8";

	/**
	 * 摘要算法，结果为十六进制字符串
	 * 
	 * @param src
	 * @param algorithm
	 *            Algorithm may be MD5 or SHA1
	 */
	public static String encode(String src, String algorithm) {
		MessageDigest alg = null;
		try {
			alg = MessageDigest.getInstance(algorithm);
		} catch (NoSuchAlgorithmException e) {

			e.printStackTrace();
		}

		// Uses the platform default charset, not ENCODING, so non-ASCII input is digested in the
		// JVM's default encoding.
		alg.update(src.getBytes());

		// Result is the lowercase hex of the digest, two characters per byte.
		return byte2hexEx(alg.digest());
	}

	/**
	 * 二进制码转十六进制方法
	 * 
	 * @param b
	 */
	public static String byte2hexEx(byte[] b) {
		String hs = "";
		String stmp = "";

		for (int n = 0; n < b.length; n++) {
			// Masking with 0xFF keeps negative bytes from sign-extending: byte -1 becomes 255 and
			// prints as ff instead of ffffffff.
			stmp = (java.lang.Integer.toHexString(b[n] & 0XFF));

			// Single-digit values are zero-padded so each byte gives exactly two characters, e.g.
			// 10 gives 0a; an empty array gives an empty string.
			if (stmp.length() == 1)
				hs = hs + "0" + stmp;
			else
				hs = hs + stmp;

		}

		return hs;
	}

	/**
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	public static String encryptAesToString(String str, String key) {
		return encryptAesToString(getBytes(str), key);
	}

	/**
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	public static String encryptAesToString(byte[] str, String key) {
		return ENCODER.encode(getEncryptAesByte(str, key));
	}

	public static byte[] encryptAes(String str, String key) {
		return encryptAes(getBytes(str), key);
	}

	public static byte[] encryptAes(byte[] str, String key) {
		// Returns the Base64 text as UTF-8 bytes, not raw ciphertext, which is the form
		// decryptAes(byte[]) takes back.
		return getBytes(ENCODER.encode(getEncryptAesByte(str, key)));
	}

	/**
	 * @param str
	 *            密文
	 * @param key
	 *            密钥
	 */
	public static String decryptAesToString(String str, String key) {
		return decryptAesToString(getBytes(str), key);
	}

	/**
	 * @param str
	 *            密文
	 * @param key
	 *            密钥
	 */
	public static String decryptAesToString(byte[] str, String key) {
		// Decrypted bytes are read as UTF-8; if decryption fails this also returns null.
		return getString(getDecryptAesByte(str, key));
	}

	public static byte[] decryptAes(String str, String key) {
		return decryptAes(getBytes(str), key);
	}

	public static byte[] decryptAes(byte[] str, String key) {
		return getDecryptAesByte(str, key);
	}

	/**
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	private static byte[] getEncryptAesByte(byte[] str, String key) {
		byte result[] = null;
		try {

			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
			// The 128-bit key comes from a KeyGenerator fed by a SHA1PRNG seeded with the key
			// string's UTF-8 bytes; getDecryptAesByte repeats the same steps, so both sides need
			// the same key string.
			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			random.setSeed(key.getBytes(ENCODING));

			kgen.init(128, random);
			SecretKey secretKey = kgen.generateKey();

			cipher.init(Cipher.ENCRYPT_MODE, secretKey);
			// With ECB and PKCS5 padding the output is the input rounded up to the next 16-byte
			// block, e.g. 10 bytes give 16 and 16 bytes give 32.
			result = cipher.doFinal(str);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * @param str
	 *            BASE64编码的密文
	 * @param key
	 *            密钥
	 */
	private static byte[] getDecryptAesByte(byte[] str, String key) {
		byte[] result = null;
		try {

			Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");

			KeyGenerator kgen = KeyGenerator.getInstance("AES");
			SecureRandom random = SecureRandom.getInstance("SHA1PRNG");
			random.setSeed(key.getBytes(ENCODING));

			kgen.init(128, random);
			SecretKey secretKey = kgen.generateKey();

			cipher.init(Cipher.DECRYPT_MODE, secretKey);
			// The input is Base64 text, read with the default charset since it is ASCII, and
			// decoded before deciphering.
			result = cipher.doFinal(DECODER.decodeBuffer(new String(str)));
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return result;
	}

	/**
	 * DES加密
	 * 
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	public static String encryptDesToString(String str, String key) {

		return encryptDesToString(getBytes(str), key);

	}

	/**
	 * DES加密
	 * 
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	public static String encryptDesToString(byte[] str, String key) {
		return ENCODER.encode(getEncryptDesByte(str, key));
	}

	/**
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	public static byte[] encryptDes(String str, String key) {

		return encryptDes(getBytes(str), key);

	}

	/**
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	public static byte[] encryptDes(byte[] str, String key) {
		return getBytes(ENCODER.encode(getEncryptDesByte(str, key)));
	}

	/**
	 * DES解密
	 * 
	 * @param str
	 *            密文
	 * @param key
	 *            密钥
	 */
	public static String decryptDesToString(String str, String key) {
		return decryptDesToString(getBytes(str), key);
	}

	/**
	 * DES解密
	 * 
	 * @param str
	 *            密文
	 * @param key
	 *            密钥
	 */
	public static String decryptDesToString(byte[] str, String key) {
		return getString(getDecryptDesByte(str, key));
	}

	/**
	 * DES解密
	 * 
	 * @param str
	 *            密文
	 * @param key
	 *            密钥
	 */
	public static byte[] decryptDes(String str, String key) {
		return decryptDes(getBytes(str), key);
	}

	/**
	 * DES解密
	 * 
	 * @param str
	 *            密文
	 * @param key
	 *            密钥
	 */
	public static byte[] decryptDes(byte[] str, String key) {
		return getDecryptDesByte(str, key);
	}

	/**
	 * DES加密
	 * 
	 * @param str
	 *            要加密的文本
	 * @param key
	 *            密钥
	 */
	private static byte[] getEncryptDesByte(byte[] str, String key) {
		byte result[] = null;
		try {
			// DES blocks are 8 bytes, so with PKCS5 padding 10 bytes of input give 16 bytes of
			// ciphertext.
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			// DESKeySpec uses the first 8 bytes of the MD5 hex string of the key
			DESKeySpec desKeySpec = new DESKeySpec(Tool.getMD5(key).getBytes(ENCODING));

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			cipher.init(Cipher.ENCRYPT_MODE, secretKey);

			result = cipher.doFinal(str);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * DES解密
	 * 
	 * @param str
	 *            BASE64编码的密文
	 * @param key
	 *            密钥
	 */
	private static byte[] getDecryptDesByte(byte[] str, String key) {

		byte[] result = null;
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");

			// Derives the key exactly as getEncryptDesByte does, so decryption needs the same key
			// string used to encrypt.
			DESKeySpec desKeySpec = new DESKeySpec(Tool.getMD5(key).getBytes(ENCODING));

			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);

			cipher.init(Cipher.DECRYPT_MODE, secretKey);

			// Decodes the Base64 text before deciphering, matching what the encrypt methods
			// return.
			result = cipher.doFinal(DECODER
					.decodeBuffer(new String(str)));

		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 字符串转字节
	 * 
	 * @param str
	 */
	private static byte[] getBytes(String str) {
		byte[] data = null;
		try {
			// A null str throws here and is caught, so the caller receives null.
			data = str.getBytes(ENCODING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return data;
	}

	/**
	 * 字节转字符串
	 * 
	 * @param data
	 */
	private static String getString(byte[] data) {
		String result = null;
		try {
			result = new String(data, ENCODING);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * BASE64 用于MIME类型
	 * 
	 * @param str
	 */
	public static String encodeBase64(String str) {
		String result = null;
		byte[] data = null;
		try {
			// Text is encoded as UTF-8 before Base64.
			data = str.getBytes(ENCODING);
			result = encodeBase64(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * BASE64 用于MIME类型
	 * 
	 * @param data
	 */
	public static String encodeBase64(byte[] data) {
		return ENCODER.encode(data);
	}

	/**
	 * BASE64 用于MIME类型
	 * 
	 * @param str
	 */
	public static String decodeBase64(String str) {
		String result = null;
		byte[] data = null;
		try {
			data = DECODER.decodeBuffer(str);
			// Decoded bytes are read back as UTF-8 by getString.
			result = getString(data);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * BASE64 用于MIME类型
	 * 
	 * @param data
	 */
	public static String decodeBase64(byte[] data) {
		return decodeBase64(new String(data));
	}

	/**
	 * 获取认证头
	 * 
	 * @param userName
	 * @param password
	 */
	public static Header getBaicAuthHeader(String userName, String password) {
		String authorization = getBasicAuthStr(userName, password);
		Header header = new BasicHeader("Authorization", authorization);
		return header;
	}

	/**
	 * 获取认证字符串
	 * 
	 * @param userName
	 * @param password
	 */
	public static String getBasicAuthStr(String userName, String password) {

		// Whitespace is stripped because the shared encoder can break long output into lines,
		// which would split the header value. Example: user a and password b give a:b, Base64
		// YTpi, result Basic YTpi.
		String base64 = encodeBase64(userName + ":" + password).replaceAll("\\s", "");

		String authorization = String.format("Basic %s", base64);
		return authorization;
	}

	/**
	 * Round-trip demo: DES-encrypts a sample string, decrypts it with the same key and prints
	 * both.
	 */
	public static void main(String[] args) {
		String jmh = encryptDesToString("sampletext", "<secret-key>");
		String password = decryptDesToString(jmh, "<secret-key>");

		System.out.println(jmh);
		System.out.println(password);
	}

}
