/*
 * Checks the mask field demo by typing into its formatted edit and pressing its "get text" button,
 * with System.out captured. The expected output holds two "value=12345.67" lines from the first
 * click and one "value=" line from the second click, which prints before it fails on the empty
 * text.
 */
package com.cs.ui.formattedEdit.maskField;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.awt.Container;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.swing.JTextField;

import org.junit.Test;

import com.cs.ui.formattedEdit.FormattedEdit;

import testutil.Gui;

public class MaskFieldDemoTest {

	@Test
	public void getTextPrintsTheMoneyValueAndCopiesTheNewOne() throws Exception {
		JMaskFieldTest demo = new JMaskFieldTest();
		Container fields = (Container) demo.getComponent(1);
		final FormattedEdit fe = (FormattedEdit) fields.getComponent(0);
		JTextField newValue = (JTextField) fields.getComponent(1);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream old = System.out;
		// System.out is swapped for a buffer so the demo's prints can be compared; the finally
		// block puts the old stream back even when an assertion or an unexpected exception ends
		// the test.
		System.setOut(new PrintStream(out, true));
		try {
			Gui.edt(new Gui.Task() {
				public void run() {
					// Characters go in one at a time through replaceSelection, as typing would;
					// the expected output shows the third decimal "8" is not kept, so the value
					// reads 12345.67.
					for (int i = 0; i < 9; i++)
						fe.replaceSelection("12345.678".substring(i, i + 1));
				}
			});
			newValue.setText("7.5");
			Gui.button(demo, "get text").doClick();
			// an empty edit is not a number: the demo stops before the copy
			fe.setText("");
			try {
				Gui.button(demo, "get text").doClick();
				fail("an empty value made a number");
			} catch (NumberFormatException expected) {
			}
		} finally {
			System.setOut(old);
		}
		// Carriage returns are stripped so the comparison works whatever line separator println
		// uses.
		assertEquals("value=12345.67\nvalue=12345.67\nvalue=\n", out.toString().replace("\r", ""));
	}
}
