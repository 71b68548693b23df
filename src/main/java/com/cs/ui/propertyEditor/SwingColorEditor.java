/*
 * Puts the colour sample, the text field from the superclass and a "..." button into one panel,
 * which is returned as the custom editor. The button drops a popup that holds the swatch grid. A
 * release over a swatch sets the value through the overridden setValue, which also recolours the
 * sample, so typed and picked colours both show there.
 */
package com.cs.ui.propertyEditor;

import com.cs.ui.NoFocusButton;
import com.cs.util.Utils;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

/**
 * Edits a Color as "r,g,b" text beside a sample of it; "..." offers a palette to pick from.
 */
public class SwingColorEditor extends TextValueEditor {
	JPanel panel = new JPanel(new BorderLayout());
	JLabel sample = new JLabel();
	JButton btn = new NoFocusButton();
	JPopupMenu popup = new JPopupMenu();
	MainSwatchPanel swatches = new MainSwatchPanel();

	public SwingColorEditor() {
		sample.setOpaque(true);
		sample.setPreferredSize(new Dimension(16, 16));
		sample.setBorder(BorderFactory.createLineBorder(Color.black));
		btn.setText("...");
		btn.setMargin(new Insets(1, 1, 1, 1));
		btn.setPreferredSize(new Dimension(21, 21));
		panel.add(sample, BorderLayout.WEST);
		panel.add(tf, BorderLayout.CENTER);
		panel.add(btn, BorderLayout.EAST);
		popup.add(swatches);
		btn.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Opens the palette just below the button.
				popup.show(btn, 0, btn.getHeight());
			}
		});
		swatches.addMouseListener(new MouseAdapter() {
			public void mouseReleased(MouseEvent e) {
				Color c = swatches.getColorForLocation(e.getX(), e.getY());
				// The popup closes on any release over it; a point that has no colour sets
				// nothing.
				popup.setVisible(false);
				if (c != null)
					setValue(c);
			}
		});
	}

	String toText(Object value) {
		return Utils.colorToString((Color) value);
	}

	Object fromText(String text) {
		return Utils.colorFromString(text);
	}

	public void setValue(Object value) {
		super.setValue(value);
		// A value that is not a Color, such as null or the undetermined state, clears the sample's
		// background.
		sample.setBackground(value instanceof Color ? (Color) value : null);
	}

	public Component getCustomEditor() {
		return panel;
	}
}
