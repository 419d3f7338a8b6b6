/*
 * Runs each utility once on fixed sample input and prints the result, ending with one mail send.
 * Date text goes through a Spring conversion service, cipher and Base64 strings are decoded right
 * after encoding so each printed line shows a round trip, and a nested map is written and then
 * read by dotted path. main declares throws Exception, so an exception in any step ends the run
 * and skips the steps after it.
 */
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.springframework.core.convert.support.DefaultConversionService;

import ths.jdp.util.DateConverter;
import ths.jdp.util.EncryptionUtil;
import ths.jdp.util.ExceptionUtil;
import ths.jdp.util.FormatUtil;
import ths.jdp.util.JsonFormatUtil;
import ths.jdp.util.MailUtil;
import ths.jdp.util.SqlFuncUtils;

/**
 * jdp-util 示例：每个功能调用一次并打印结果，最后发送邮件（需先启动 README 中的 SMTP 服务器）
 */
public class Example {

	public static void main(String[] args) throws Exception {
		DefaultConversionService service = new DefaultConversionService();
		// Registers DateConverter so the String-to-Date call below can reach it.
		service.addConverter(new DateConverter());
		System.out.println("日期转换: " + service.convert("2020-01-02 03:04:05", Date.class));

		System.out.println("MD5: " + EncryptionUtil.encode("abc", "MD5"));

		String aes = EncryptionUtil.encryptAesToString("中文文本", "key");
		// Decrypting with the same "key" gives back the original text, as EncryptionUtilTest also
		// checks.
		System.out.println("AES: " + aes + " -> " + EncryptionUtil.decryptAesToString(aes, "key"));

		String des = EncryptionUtil.encryptDesToString("中文文本", "key");
		System.out.println("DES: " + des + " -> " + EncryptionUtil.decryptDesToString(des, "key"));

		String base64 = EncryptionUtil.encodeBase64("中文文本");
		System.out.println("Base64: " + base64 + " -> " + EncryptionUtil.decodeBase64(base64));

		System.out.println("Basic认证: " + EncryptionUtil.getBaicAuthHeader("user", "password"));

		System.out.println("异常消息: " + ExceptionUtil.getShortMsg(new IllegalStateException("出错了")));

		System.out.println("格式化:\n" + FormatUtil.format("select a,b from t where a = ?", "SQL"));

		Map<String, Object> b = new HashMap<String, Object>();
		b.put("c", "值");
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("b", b);
		// Replaces the value under "c" in the inner map b, so getByPath reads "新值" back;
		// JsonFormatUtilTest shows that a missing middle key makes the put do nothing.
		JsonFormatUtil.putByPath(map, "b.c", "新值");
		System.out.println("路径取值: " + JsonFormatUtil.getByPath(map, "b.c"));

		// For "oracle" this prints SUBSTR(name,1,3).
		System.out.println("SQL截取: " + SqlFuncUtils.subString("oracle", "name", 1, 3));

		// The send comes last, so every result above is already printed even if sending fails.
		MailUtil.sendMail("to@localhost", "收件人", "示例邮件", "<p>来自 jdp-util 的示例邮件</p>");
		System.out.println("邮件: 已发送");
	}
}
