/*
 * The constructor calls initValues and then initColors before sizing the panel, so subclasses must
 * set the size, count and gap dimensions there. Painting and hit testing both put the swatch at
 * column c at x = gap + c*(size+gap), and read its colour at row*columns+column.
 */
package com.cs.ui.propertyEditor;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

/**
 * A grid of colour swatches; subclasses give the sizes and the colours, row by row.
 */
abstract class SwatchPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	protected Dimension swatchSize;
	protected Dimension numSwatches;
	protected Dimension gap;
	protected Color[] colors;

	public SwatchPanel() {
		initValues();
		initColors();
		// For example, 10 columns of 12-pixel swatches with 2-pixel gaps give 10*(12+2)+2 = 142
		// pixels wide.
		setPreferredSize(new Dimension(numSwatches.width * (swatchSize.width + gap.width) + gap.width,
				numSwatches.height * (swatchSize.height + gap.height) + gap.height));
	}

	protected abstract void initValues();

	protected abstract void initColors();

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for (int row = 0; row < numSwatches.height; row++) {
			for (int column = 0; column < numSwatches.width; column++) {
				int x = gap.width + column * (swatchSize.width + gap.width);
				int y = gap.height + row * (swatchSize.height + gap.height);
				g.setColor(colors[row * numSwatches.width + column]);
				g.fillRect(x, y, swatchSize.width, swatchSize.height);
				g.setColor(Color.black);
				// The outline is one pixel smaller so that it stays inside the filled square.
				g.drawRect(x, y, swatchSize.width - 1, swatchSize.height - 1);
			}
		}
	}

	/**
	 * The colour of the swatch at the point, null between or outside the swatches.
	 */
	public Color getColorForLocation(int x, int y) {
		int column = (x - gap.width) / (swatchSize.width + gap.width);
		int row = (y - gap.height) / (swatchSize.height + gap.height);
		// This check comes after the division, which truncates toward zero. With gap 1 and swatch
		// 10, x = -5 would otherwise give (-6)/11 = column 0.
		if (x < gap.width || y < gap.height || column >= numSwatches.width || row >= numSwatches.height)
			return null;
		return colors[row * numSwatches.width + column];
	}
}
