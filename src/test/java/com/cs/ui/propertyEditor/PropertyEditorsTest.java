/*
 * Tests the Swing property editors directly, without showing them. setValue puts text in the
 * editor's field, and typing text and firing the field's action parses it back and fires one
 * property change. Unreadable text keeps the last value, and the undetermined marker is shown and
 * kept. An integer editor given enumeration values becomes a combo box. The changes list records
 * the editor's value at each change event, through the listener that listened adds.
 */
package com.cs.ui.propertyEditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.junit.Test;

public class PropertyEditorsTest {
	/**
	 * JUnit makes a new instance for each test method, so the list starts empty in every test.
	 */
	final ArrayList changes = new ArrayList();

	SwingEditorSupport listened(SwingEditorSupport e) {
		e.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				// Records the editor's value when the event arrives, not the event's own new
				// value.
				changes.add(((SwingEditorSupport) evt.getSource()).getValue());
			}
		});
		return e;
	}

	@Test
	public void textEditorsShowTheirValueAndGiveTheTypedOne() {
		// Each row holds the editor, the value to set, the text it must show, the text to type and
		// the value expected back; for example, Color.red shows as "255,0,0" and a bold 12-point
		// Dialog font as "Dialog,bold,12".
		Object[][] cases = {
				{ new SwingStringEditor(), "abc", "abc", "xyz", "xyz" },
				{ new SwingIntegerEditor(), Integer.valueOf(42), "42", "17", Integer.valueOf(17) },
				{ new SwingNumberEditor(), Float.valueOf(1.5f), "1.5", "25", Float.valueOf(25) },
				{ new SwingDimensionEditor(), new Dimension(3, 4), "3,4", "5,6", new Dimension(5, 6) },
				{ new SwingPointEditor(), new Point(1, 2), "1,2", "7,8", new Point(7, 8) },
				{ new SwingRectangleEditor(), new Rectangle(1, 2, 3, 4), "1,2,3,4", "5,6,7,8", new Rectangle(5, 6, 7, 8) },
				{ new CustomFontEditor(), new Font("Dialog", Font.BOLD, 12), "Dialog,bold,12", "Serif,italic,9", new Font("Serif", Font.ITALIC, 9) },
				{ new SwingColorEditor(), Color.red, "255,0,0", "0,0,255", Color.blue } };
		for (int i = 0; i < cases.length; i++) {
			// The cast requires every editor in the table to extend SwingStringEditor, so they all
			// share its tf field.
			SwingStringEditor e = (SwingStringEditor) listened((SwingEditorSupport) cases[i][0]);
			e.setValue(cases[i][1]);
			assertEquals(cases[i][2], e.tf.getText());
			// Cleared after setValue, so only the change caused by the typed text is counted.
			changes.clear();
			e.tf.setText((String) cases[i][3]);
			// postActionEvent fires the field's action, as Enter would; this commits the typed
			// text to the value.
			e.tf.postActionEvent();
			assertEquals(cases[i][4], e.getValue());
			assertEquals(1, changes.size());
			assertEquals(cases[i][4], changes.get(0));
		}
	}

	@Test
	public void unreadableTextGivesTheLastValue() {
		SwingRectangleEditor e = new SwingRectangleEditor();
		e.setValue(new Rectangle(1, 2, 3, 4));
		// "1,2" has two numbers where a rectangle needs four, so the value stays the rectangle set
		// before.
		e.tf.setText("1,2");
		assertEquals(new Rectangle(1, 2, 3, 4), e.getValue());
	}


	@Test
	public void theUndeterminedStateShowsAsSuch() {
		SwingStringEditor s = new SwingStringEditor();
		// The string editor shows "<Undetermined>" and hands back the same marker object, not a
		// string.
		s.setValue(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE);
		assertEquals("<Undetermined>", s.tf.getText());
		assertSame(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE, s.getValue());
		// a ticked box made undetermined stays so
		SwingBooleanEditor b = new SwingBooleanEditor();
		b.setValue(Boolean.TRUE);
		// Setting the marker after TRUE must replace the ticked state with the "Undetermined"
		// label.
		b.setValue(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE);
		assertEquals("Undetermined", ((JCheckBox) b.getCustomEditor()).getText());
		assertSame(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE, b.getValue());
		SwingNumberEditor n = new SwingNumberEditor();
		n.setValue(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE);
		assertEquals(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE, n.getValue());
		SwingColorEditor c = new SwingColorEditor();
		c.setValue(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE);
		// The color editor has no text for the marker, so getAsText gives null.
		assertNull(c.getAsText());
		assertSame(SwingEditorSupport.UNDETERMINED_PROPERTY_STATE, c.getValue());
	}

	@Test
	public void booleanAndObjectEditorsShowTheirValue() {
		SwingBooleanEditor b = (SwingBooleanEditor) listened(new SwingBooleanEditor());
		b.setValue(Boolean.FALSE);
		((JCheckBox) b.getCustomEditor()).doClick();
		assertEquals(Boolean.TRUE, b.getValue());
		assertEquals(Boolean.TRUE, changes.get(changes.size() - 1));
		SwingObjectEditor o = new SwingObjectEditor();
		o.setValue(new StringBuffer("any"));
		// The object editor shows the value's text, here "any" from the StringBuffer.
		assertEquals("any", ((JTextField) o.getCustomEditor()).getText());
	}

	@Test
	public void integerEditorTogglesItsSignAndTurnsIntoAnEnumeration() throws Exception {
		SwingIntegerEditor e = new SwingIntegerEditor();
		e.setValue(Integer.valueOf(5));
		// Inserting "-" after the digit of "5" makes the value -5. Inserting another "-" at the
		// front then turns it back to 5, so a second minus cancels the first.
		e.tf.getDocument().insertString(1, "-", null);
		assertEquals(Integer.valueOf(-5), e.getValue());
		e.tf.getDocument().insertString(0, "-", null);
		assertEquals(Integer.valueOf(5), e.getValue());

		PropertyDescriptor pd = new PropertyDescriptor("horizontalAlignment", JLabel.class);
		// Triples of display name, value and initializer text, in the JavaBeans enumerationValues
		// convention.
		pd.setValue("enumerationValues", new Object[] { "left", Integer.valueOf(SwingConstants.LEFT), "left",
				"center", Integer.valueOf(SwingConstants.CENTER), "center" });
		listened(e);
		// After init with this descriptor, getCustomEditor returns a combo of the display names.
		e.init(pd);
		e.setValue(Integer.valueOf(SwingConstants.LEFT));
		JComboBox combo = (JComboBox) e.getCustomEditor();
		assertEquals("left", combo.getSelectedItem());
		changes.clear();
		// Choosing "center" must map back to CENTER and fire exactly one change.
		combo.setSelectedItem("center");
		assertEquals(Integer.valueOf(SwingConstants.CENTER), e.getValue());
		assertEquals(1, changes.size());
	}

}
