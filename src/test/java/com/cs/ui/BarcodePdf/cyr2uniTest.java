/*
 * Checks that cyr2uni.deconvert undoes convert on mixed Cyrillic text with digits and punctuation,
 * and that null converts to an empty string.
 */
package com.cs.ui.BarcodePdf;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class cyr2uniTest {

	@Test
	public void convertsAndDeconvertsBack() {
		String cyr = "Бакы шәһәри, 12-ЖЯ!";
		String latin = cyr2uni.convert(cyr);
		assertEquals(cyr, cyr2uni.deconvert(latin));
		assertEquals("ABC", cyr2uni.convert("АБЖ"));
		assertEquals("", cyr2uni.convert(null));
	}
}
