/*
 * Checks that subString builds SUBSTR for Oracle and DB2 and SUBSTRING for MySQL, passing the
 * column, start and length through unchanged.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class SqlFuncUtilsTest {

	@Test
	public void substrForOracleAndDb2SubstringOtherwise() {
		assertEquals("SUBSTR(name,1,3)", SqlFuncUtils.subString("oracle", "name", 1, 3));
		assertEquals("SUBSTR(name,1,3)", SqlFuncUtils.subString("db2", "name", 1, 3));
		// No spaces are put after the commas.
		assertEquals("SUBSTRING(name,1,3)", SqlFuncUtils.subString("mysql", "name", 1, 3));
	}
}
