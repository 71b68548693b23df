/*
 * Checks that choosing MONEY in a FormatPanel opened on a PLAIN format swaps in a
 * MoneyEditFormatPanel, and that the precision and scale typed there make up the string that
 * getEditFormat gives.
 */
package com.cs.ui.formattedEdit.editFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FormatPanelTest {


	@Test
	public void anotherFormatIsEditedInItsOwnPanel() {
		FormatPanel panel = new FormatPanel(EditFormat.getEditFormatFromString("PLAIN,left,-1,none,nocase"));
		panel.cmbFormat.setSelectedItem(EditFormat.FORMAT_MONEY);
		assertTrue(panel.currPanel instanceof MoneyEditFormatPanel);
		((MoneyEditFormatPanel) panel.currPanel).tfPrecision.setText("9");
		((MoneyEditFormatPanel) panel.currPanel).tfScale.setText("1");
		assertEquals("MONEY,9,1", panel.getEditFormat().toString());
	}
}
