/*
 * Pins EncryptionUtil's outputs: digests as lowercase hex, AES and DES round trips in both String
 * and byte[] form with null for text that is not valid cipher text, Base64 of UTF-8 text, and the
 * HTTP Basic header. TEXT and KEY mix Chinese and ASCII, so the round trips cover multibyte UTF-8
 * in both the plain text and the key.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.charset.StandardCharsets;

import org.apache.http.Header;
import org.junit.jupiter.api.Test;

public class EncryptionUtilTest {

	private static final String TEXT = "加密文本 sample";

	private static final String KEY = "密钥key";

	@Test
	public void digestGivesLowerCaseHex() {
		assertEquals("900150983cd24fb0d6963f7d28e17f72", EncryptionUtil.encode("abc", "MD5"));
		assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", EncryptionUtil.encode("abc", "SHA1"));
		// Each byte becomes two digits and keeps its leading zero: 0 gives "00", 15 gives "0f" and
		// 0xAB gives "ab", which makes "000fab".
		assertEquals("000fab", EncryptionUtil.byte2hexEx(new byte[] { 0, 15, (byte) 0xAB }));
	}

	@Test
	public void aesRoundTripsAndRejectsOtherText() {
		String cipher = EncryptionUtil.encryptAesToString(TEXT, KEY);
		assertNotEquals(TEXT, cipher);
		assertEquals(TEXT, EncryptionUtil.decryptAesToString(cipher, KEY));

		byte[] plain = TEXT.getBytes(StandardCharsets.UTF_8);
		// The byte[] methods are checked apart from the String ones, against the UTF-8 bytes of
		// TEXT.
		assertArrayEquals(plain, EncryptionUtil.decryptAes(EncryptionUtil.encryptAes(plain, KEY), KEY));

		// "abc" was not produced by encryptAesToString, and decrypting it gives null instead of
		// throwing.
		assertNull(EncryptionUtil.decryptAesToString("abc", KEY));
	}

	@Test
	public void desRoundTripsAndRejectsOtherText() {
		String cipher = EncryptionUtil.encryptDesToString(TEXT, KEY);
		assertNotEquals(TEXT, cipher);
		assertEquals(TEXT, EncryptionUtil.decryptDesToString(cipher, KEY));

		byte[] plain = TEXT.getBytes(StandardCharsets.UTF_8);
		assertArrayEquals(plain, EncryptionUtil.decryptDes(EncryptionUtil.encryptDes(plain, KEY), KEY));

		assertNull(EncryptionUtil.decryptDesToString("abc", KEY));
	}

	@Test
	public void base64BothWays() {
		// Two 3-byte Chinese characters plus three ASCII bytes make 9 UTF-8 bytes, which encode to
		// exactly 12 Base64 characters with no padding.
		assertEquals("5Lit5paHYWJj", EncryptionUtil.encodeBase64("中文abc"));
		assertEquals("中文abc", EncryptionUtil.decodeBase64("5Lit5paHYWJj"));
	}

	@Test
	public void basicAuthHeader() {
		Header header = EncryptionUtil.getBaicAuthHeader("user", "pass");
		assertEquals("Authorization", header.getName());
		// The value is "Basic " followed by the Base64 of "user:pass".
		assertEquals("Basic dXNlcjpwYXNz", header.getValue());

		// 超过 57 字节的凭据，其 Base64 不得折行
		assertEquals("Basic dXNlckBleGFtcGxlLmNvbTowMTIzNDU2Nzg5MDEyMzQ1Njc4OTAxMjM0NTY3ODkwMTIzNDU2Nzg5MDEyMzQ1",
				EncryptionUtil.getBasicAuthStr("user@example.com", "0123456789012345678901234567890123456789012345"));
	}
}
