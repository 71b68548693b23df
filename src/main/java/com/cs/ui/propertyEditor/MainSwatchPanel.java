/*
 * Sets up a 6 by 6 grid of swatches with fixed sizes and fills it with a hard-coded palette of 36
 * colours. initRawValues builds a flat array of red, green, blue triples row by row, and
 * initColors turns each triple into a Color, so the order of the triples is the order of the
 * colours array.
 */
package com.cs.ui.propertyEditor;

import java.awt.Color;
import java.awt.Dimension;

class MainSwatchPanel extends SwatchPanel {
	
	private static final long serialVersionUID = 1L;

	@Override
	protected void initValues() {
		// Swatches are 13 by 13 with a gap of 1 by 1; numSwatches of 6 by 6 matches the 36 triples
		// built in initRawValues, so changing one needs the other changed too.
		swatchSize = new Dimension(13, 13);
		numSwatches = new Dimension(6, 6);
		gap = new Dimension(1, 1);
	}

	@Override
	protected void initColors() {
		int[] rawValues = initRawValues();
		// Three ints per colour, so the 108 entries give 36 colours; integer division would drop
		// any trailing entries that do not form a full triple.
		int numColors = rawValues.length / 3;
		colors = new Color[numColors];
		for (int i = 0; i < numColors; i++) {
			// Colour i reads entries 3i, 3i+1 and 3i+2; for i = 7 that is entries 21 to 23, giving
			// (255, 175, 175).
			colors[i] = new Color(rawValues[i * 3], rawValues[i * 3 + 1], rawValues[i * 3 + 2]);
		}
	}

	private int[] initRawValues() {
		// Entry 3 * (row * 6 + col) + channel holds red, green or blue for channel 0, 1 or 2; row
		// 2, column 3, green is 3 * 15 + 1 = 46. Swatches 14 to 27 repeat swatches 0 to 13, and 28
		// to 35 repeat 6 to 13, so only 14 distinct colours appear and editing one means editing
		// each copy.
		int[] rawValues = new int[6 * 6 * 3];
		// Row 0 runs from white through greys of 192, 128 and 64 to black, then red.
		rawValues[3 * (0 * 6 + 0) + 0] = 255;
		rawValues[3 * (0 * 6 + 0) + 1] = 255;
		rawValues[3 * (0 * 6 + 0) + 2] = 255;
		rawValues[3 * (0 * 6 + 1) + 0] = 192;
		rawValues[3 * (0 * 6 + 1) + 1] = 192;
		rawValues[3 * (0 * 6 + 1) + 2] = 192;
		rawValues[3 * (0 * 6 + 2) + 0] = 128;
		rawValues[3 * (0 * 6 + 2) + 1] = 128;
		rawValues[3 * (0 * 6 + 2) + 2] = 128;
		rawValues[3 * (0 * 6 + 3) + 0] = 64;
		rawValues[3 * (0 * 6 + 3) + 1] = 64;
		rawValues[3 * (0 * 6 + 3) + 2] = 64;
		rawValues[3 * (0 * 6 + 4) + 0] = 0;
		rawValues[3 * (0 * 6 + 4) + 1] = 0;
		rawValues[3 * (0 * 6 + 4) + 2] = 0;
		rawValues[3 * (0 * 6 + 5) + 0] = 255;
		rawValues[3 * (0 * 6 + 5) + 1] = 0;
		rawValues[3 * (0 * 6 + 5) + 2] = 0;

		// Row 1 continues the sequence from grey 100 to magenta.
		rawValues[3 * (1 * 6 + 0) + 0] = 100;
		rawValues[3 * (1 * 6 + 0) + 1] = 100;
		rawValues[3 * (1 * 6 + 0) + 2] = 100;
		rawValues[3 * (1 * 6 + 1) + 0] = 255;
		rawValues[3 * (1 * 6 + 1) + 1] = 175;
		rawValues[3 * (1 * 6 + 1) + 2] = 175;
		rawValues[3 * (1 * 6 + 2) + 0] = 255;
		rawValues[3 * (1 * 6 + 2) + 1] = 200;
		rawValues[3 * (1 * 6 + 2) + 2] = 0;
		rawValues[3 * (1 * 6 + 3) + 0] = 255;
		rawValues[3 * (1 * 6 + 3) + 1] = 255;
		rawValues[3 * (1 * 6 + 3) + 2] = 0;
		rawValues[3 * (1 * 6 + 4) + 0] = 0;
		rawValues[3 * (1 * 6 + 4) + 1] = 255;
		rawValues[3 * (1 * 6 + 4) + 2] = 0;
		rawValues[3 * (1 * 6 + 5) + 0] = 255;
		rawValues[3 * (1 * 6 + 5) + 1] = 0;
		rawValues[3 * (1 * 6 + 5) + 2] = 255;

		// Row 2 ends the 14-colour sequence with cyan and blue, then starts it again from white.
		rawValues[3 * (2 * 6 + 0) + 0] = 0;
		rawValues[3 * (2 * 6 + 0) + 1] = 255;
		rawValues[3 * (2 * 6 + 0) + 2] = 255;
		rawValues[3 * (2 * 6 + 1) + 0] = 0;
		rawValues[3 * (2 * 6 + 1) + 1] = 0;
		rawValues[3 * (2 * 6 + 1) + 2] = 255;
		rawValues[3 * (2 * 6 + 2) + 0] = 255;
		rawValues[3 * (2 * 6 + 2) + 1] = 255;
		rawValues[3 * (2 * 6 + 2) + 2] = 255;
		rawValues[3 * (2 * 6 + 3) + 0] = 192;
		rawValues[3 * (2 * 6 + 3) + 1] = 192;
		rawValues[3 * (2 * 6 + 3) + 2] = 192;
		rawValues[3 * (2 * 6 + 4) + 0] = 128;
		rawValues[3 * (2 * 6 + 4) + 1] = 128;
		rawValues[3 * (2 * 6 + 4) + 2] = 128;
		rawValues[3 * (2 * 6 + 5) + 0] = 64;
		rawValues[3 * (2 * 6 + 5) + 1] = 64;
		rawValues[3 * (2 * 6 + 5) + 2] = 64;

		// Row 3 is the second pass through the sequence, from black onward.
		rawValues[3 * (3 * 6 + 0) + 0] = 0;
		rawValues[3 * (3 * 6 + 0) + 1] = 0;
		rawValues[3 * (3 * 6 + 0) + 2] = 0;
		rawValues[3 * (3 * 6 + 1) + 0] = 255;
		rawValues[3 * (3 * 6 + 1) + 1] = 0;
		rawValues[3 * (3 * 6 + 1) + 2] = 0;
		rawValues[3 * (3 * 6 + 2) + 0] = 100;
		rawValues[3 * (3 * 6 + 2) + 1] = 100;
		rawValues[3 * (3 * 6 + 2) + 2] = 100;
		rawValues[3 * (3 * 6 + 3) + 0] = 255;
		rawValues[3 * (3 * 6 + 3) + 1] = 175;
		rawValues[3 * (3 * 6 + 3) + 2] = 175;
		rawValues[3 * (3 * 6 + 4) + 0] = 255;
		rawValues[3 * (3 * 6 + 4) + 1] = 200;
		rawValues[3 * (3 * 6 + 4) + 2] = 0;
		rawValues[3 * (3 * 6 + 5) + 0] = 255;
		rawValues[3 * (3 * 6 + 5) + 1] = 255;
		rawValues[3 * (3 * 6 + 5) + 2] = 0;

		// Row 4 finishes the second pass at blue, then starts a third pass from grey 100.
		rawValues[3 * (4 * 6 + 0) + 0] = 0;
		rawValues[3 * (4 * 6 + 0) + 1] = 255;
		rawValues[3 * (4 * 6 + 0) + 2] = 0;
		rawValues[3 * (4 * 6 + 1) + 0] = 255;
		rawValues[3 * (4 * 6 + 1) + 1] = 0;
		rawValues[3 * (4 * 6 + 1) + 2] = 255;
		rawValues[3 * (4 * 6 + 2) + 0] = 0;
		rawValues[3 * (4 * 6 + 2) + 1] = 255;
		rawValues[3 * (4 * 6 + 2) + 2] = 255;
		rawValues[3 * (4 * 6 + 3) + 0] = 0;
		rawValues[3 * (4 * 6 + 3) + 1] = 0;
		rawValues[3 * (4 * 6 + 3) + 2] = 255;
		rawValues[3 * (4 * 6 + 4) + 0] = 100;
		rawValues[3 * (4 * 6 + 4) + 1] = 100;
		rawValues[3 * (4 * 6 + 4) + 2] = 100;
		rawValues[3 * (4 * 6 + 5) + 0] = 255;
		rawValues[3 * (4 * 6 + 5) + 1] = 175;
		rawValues[3 * (4 * 6 + 5) + 2] = 175;

		// Row 5 completes that third pass, ending with blue at swatch 35.
		rawValues[3 * (5 * 6 + 0) + 0] = 255;
		rawValues[3 * (5 * 6 + 0) + 1] = 200;
		rawValues[3 * (5 * 6 + 0) + 2] = 0;
		rawValues[3 * (5 * 6 + 1) + 0] = 255;
		rawValues[3 * (5 * 6 + 1) + 1] = 255;
		rawValues[3 * (5 * 6 + 1) + 2] = 0;
		rawValues[3 * (5 * 6 + 2) + 0] = 0;
		rawValues[3 * (5 * 6 + 2) + 1] = 255;
		rawValues[3 * (5 * 6 + 2) + 2] = 0;
		rawValues[3 * (5 * 6 + 3) + 0] = 255;
		rawValues[3 * (5 * 6 + 3) + 1] = 0;
		rawValues[3 * (5 * 6 + 3) + 2] = 255;
		rawValues[3 * (5 * 6 + 4) + 0] = 0;
		rawValues[3 * (5 * 6 + 4) + 1] = 255;
		rawValues[3 * (5 * 6 + 4) + 2] = 255;
		rawValues[3 * (5 * 6 + 5) + 0] = 0;
		rawValues[3 * (5 * 6 + 5) + 1] = 0;
		rawValues[3 * (5 * 6 + 5) + 2] = 255;
		return rawValues;
	}
}
