/*
 * Checks dotted-path access into nested maps: getByPath reads through each level, and putByPath
 * writes into the existing innermost map.
 */
package ths.jdp.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

public class JsonFormatUtilTest {

	@Test
	public void getsAndPutsAlongAPath() {
		Map<String, Object> b = new HashMap<String, Object>();
		b.put("c", "值");
		Map<String, Object> a = new HashMap<String, Object>();
		a.put("b", b);
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("a", a);

		assertEquals("值", JsonFormatUtil.getByPath(root, "a.b.c"));
		JsonFormatUtil.putByPath(root, "a.b.c", "新值");
		// The change is checked on b itself, which proves the write went into the existing nested
		// map and not into a replacement.
		assertEquals("新值", b.get("c"));
	}

	@Test
	public void missingMiddleKeyGivesNullAndPutsNothing() {
		Map<String, Object> root = new HashMap<String, Object>();
		root.put("a", new HashMap<String, Object>());

		// "x" is missing under "a", so the walk stops and gives null.
		assertNull(JsonFormatUtil.getByPath(root, "a.x.c"));
		JsonFormatUtil.putByPath(root, "a.x.c", "值");
		// Equality with an empty map shows that no "x" entry was created.
		assertEquals(new HashMap<String, Object>(), root.get("a"));
	}
}
