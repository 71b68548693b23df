/*
 * Tests FormattedEdit under the PLAIN, NUMBER, MONEY and MASKED formats, typing through the type
 * helper, which replaces the selection one character at a time on the event thread, and also
 * through setText. The edit helper builds each field from a format string after checking that the
 * string loads back to an equal format. The checks cover character filtering, length limits, digit
 * grouping, caret placement and mask filling.
 */
package com.cs.ui.formattedEdit.editFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.cs.ui.formattedEdit.FormattedEdit;

import testutil.Gui;

public class EditFormatTest {

	static FormattedEdit edit(String format) {
		EditFormat ef = EditFormat.getEditFormatFromString(format);
		assertEquals(ef, EditFormat.getEditFormatFromString(ef.toString()));
		FormattedEdit fe = new FormattedEdit();
		fe.setFormat(ef);
		return fe;
	}

	/** Types s at the caret position, as the keyboard does (the caret follows on the event thread). */
	static void type(final FormattedEdit fe, final int caret, final String s) throws Exception {
		Gui.edt(new Gui.Task() {
			public void run() {
				fe.setCaretPosition(caret);
				for (int i = 0; i < s.length(); i++)
					fe.replaceSelection(s.substring(i, i + 1));
			}
		});
	}

	@Test
	public void plainKeepsLettersUpToItsLength() throws Exception {
		FormattedEdit fe = edit("PLAIN,center,5,alphabetic,uppercase");
		// The digit 1 is refused as non-alphabetic, letters come out upper case, and nothing past
		// the fifth letter is kept.
		type(fe, 0, "ab1cdefg");
		assertEquals("ABCDE", fe.getText());
		assertTrue(fe.isFilled());
	}

	@Test
	public void numberTakesDigitsOnlyAndCutsTheFraction() throws Exception {
		FormattedEdit fe = edit("NUMBER,right,4");
		// The letter and the point are not kept, and only the first four digits fit the length of
		// 4.
		type(fe, 0, "1a2.345");
		assertEquals("1234", fe.getText());
		// setText cuts the fraction rather than rounding it, so 12.75 gives 12.
		fe.setText("12.75");
		assertEquals("12", fe.getText());
	}

	@Test
	public void moneyGroupsAndGivesThePlainNumber() throws Exception {
		FormattedEdit fe = edit("MONEY,15,2");
		// The leading point and the x are dropped, the second point starts the fraction, and the 7
		// past scale 2 is not kept.
		type(fe, 0, ".1234.5x67");
		assertEquals("1,234.56", fe.getTextNormal());
		assertEquals("1234.56", fe.getText());
	}

	@Test
	public void typingInTheMiddleOfANumberInsertsThere() throws Exception {
		final FormattedEdit fe = edit("MONEY,15,2");
		fe.setText("1500");
		assertEquals("1,500", fe.getTextNormal());
		// Typing 2 and 9 after the first digit of 1,500 gives 129,500, and the caret ends at 3,
		// just after the 9.
		type(fe, 1, "29");
		assertEquals("129,500", fe.getTextNormal());
		assertEquals(3, fe.getCaretPosition());
		Gui.edt(new Gui.Task() {
			public void run() {
				// Positions 4 to 5 select the 5 after the comma in 129,500; deleting it leaves
				// 12900, which is regrouped as 12,900.
				fe.select(4, 5);
				fe.replaceSelection("");
			}
		});
		assertEquals("12,900", fe.getTextNormal());
	}

	@Test
	public void maskTakesMatchingCharactersInPlace() throws Exception {
		FormattedEdit fe = edit("MASKED,999-999-9999");
		// An empty mask shows # in each 9 slot with the dashes fixed.
		assertEquals("###-###-####", fe.getTextNormal());
		assertTrue(fe.isEmpty());
		type(fe, 0, "55");
		// With two of ten slots filled, getText stays empty, yet isEmpty turns false.
		assertEquals("", fe.getText());
		assertFalse(fe.isEmpty());
		// The x fits no 9 slot and is skipped; getText gives the digits without the dashes.
		fe.setText("555x1234567");
		assertEquals("555-123-4567", fe.getTextNormal());
		assertEquals("5551234567", fe.getText());
		assertEquals("555-123-####", ((MaskEditFormat) fe.getFormat()).formatCellValue("555123"));
		// a mask left empty in its panel loads back from its string
		assertEquals("", ((MaskEditFormat) edit("MASKED,").getFormat()).getMask());
	}

}
