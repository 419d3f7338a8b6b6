/*
 * Checks that FormatUtil pretty-prints according to the type string and returns the input
 * untouched when it cannot.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

public class FormatUtilTest {

	@Test
	public void formatsSqlJsonAndXml() {
		String sql = FormatUtil.format("select a,b from t where a = ?", "SQL");
		// Keywords come back upper-cased and each clause starts on a new line, joined by "\n".
		assertEquals("SELECT a, b\nFROM t\nWHERE a = ?", sql);

		// Lower-case "json" is accepted. JSON is indented with tabs, while XML below uses two
		// spaces.
		assertEquals("{\n\t'a':1,\n\t'b':[\n\t\t2\n\t]\n}", FormatUtil.format("{'a':1,'b':[2]}", "json"));

		String xml = FormatUtil.format("<a><b>文本</b></a>", "XML");
		assertTrue(xml.contains("<a>\n  <b>文本</b>\n</a>"), xml);
	}

	@Test
	public void givesContentUnchangedForOtherTypeOrBadXml() {
		// "<a>" is unclosed XML, so formatting fails and the input comes back as it was.
		assertEquals("<a>", FormatUtil.format("<a>", "XML"));
		assertEquals("select 1", FormatUtil.format("select 1", "TEXT"));
	}
}
