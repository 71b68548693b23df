/*
 * Checks that Utils.b2html turns each & into <br> inside an aligned html paragraph and html2b
 * reverses it for left, center and right, that one-argument b2html leaves text without & as is,
 * and that a bold-italic font survives fontToString and fontFromString.
 */
package com.cs.util;

import static org.junit.Assert.assertEquals;

import java.awt.Font;

import javax.swing.SwingConstants;

import org.junit.Test;

public class UtilsTest {

	@Test
	public void headerTextRoundTripsThroughHtmlInEveryAlignment() {
		String s = "Matrah&(KDV siz)&(Bin TL)";
		int[] aligns = { SwingConstants.LEFT, SwingConstants.CENTER, SwingConstants.RIGHT };
		for (int i = 0; i < aligns.length; i++)
			assertEquals(s, Utils.html2b(Utils.b2html(s, aligns[i])));
		assertEquals("<html><p align=center>a<br>b</p></html>", Utils.b2html("a&b", SwingConstants.CENTER));
		assertEquals("plain", Utils.b2html("plain"));
	}

	@Test
	public void fontStringKeepsBoldItalic() {
		Font f = Utils.fontFromString("Dialog,bolditalic,12");
		assertEquals(Font.BOLD | Font.ITALIC, f.getStyle());
		assertEquals("Dialog,bolditalic,12", Utils.fontToString(f));
	}
}
