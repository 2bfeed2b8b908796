/*
 * Tests the Set card rules and the image steps that read a card's fill and colour, using small
 * OpenCV images built pixel by pixel.
 */
package jk.winning;

import static org.bytedeco.opencv.global.opencv_core.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.bytedeco.opencv.opencv_core.IplImage;
import org.junit.Test;

public class SetTest {
	@Test
	public void aSetIsAllEqualOrAllDifferentInEveryAttribute() {
		// a and b agree in the second attribute and differ in the other three. Third values of 2,
		// 1, 2, 2 make every attribute all equal or all different. A last value of 1 repeats b's
		// and differs from a's, so that triple is no set.
		Shape a = new Shape(0, 1, 0, 0);
		Shape b = new Shape(1, 1, 1, 1);
		assertTrue(Shape.match(a, b, new Shape(2, 1, 2, 2)));
		assertFalse(Shape.match(a, b, new Shape(2, 1, 2, 1)));
	}

	@Test
	public void theIndices0To80NameEveryCardOnce() {
		java.util.Set<String> cards = new java.util.HashSet<String>();
		// The indices 0 to 80 give 81 distinct names, so no two indices name the same card.
		for(int i=0;i<81;i++)
			cards.add(new Shape(i).toString());
		assertEquals(81, cards.size());
	}

	// '#' is a bright pixel of the mask, '.' a dark one
	private static IplImage mask(String... rows) {
		// The image has one 8-bit channel, takes its width from the first row and has one line per
		// row.
		IplImage img = cvCreateImage(cvSize(rows[0].length(), rows.length), IPL_DEPTH_8U, 1);
		for(int y=0;y<rows.length;y++)
			for(int x=0;x<rows[y].length();x++)
				cvSet2D(img, y, x, cvScalarAll(rows[y].charAt(x) == '#' ? 255 : 0));
		return img;
	}

	@Test
	public void fillIsReadFromHowOftenFullRowsBeginAndEnd() {
		SetImageProcessor sip = new SetImageProcessor();
		// The first mask has one run of full rows and the second has three. The third has none,
		// and they read as fills 0, 1 and 2.
		assertEquals(0, sip.findMostSimilarFill(mask(".##.", "####", "####", ".##.")));
		assertEquals(1, sip.findMostSimilarFill(mask("####", ".##.", "####", ".##.", "####")));
		assertEquals(2, sip.findMostSimilarFill(mask(".##.", "#..#", "#..#", ".##.")));
	}

	// half the image in the colour (blue, green, red), half white, which the colour test skips
	private static IplImage patch(double b, double g, double r) {
		// Three 8-bit channels in blue, green, red order: columns 0 and 1 hold the colour and
		// columns 2 and 3 are white.
		IplImage img = cvCreateImage(cvSize(4, 2), IPL_DEPTH_8U, 3);
		for(int x=0;x<4;x++)
			for(int y=0;y<2;y++)
				cvSet2D(img, y, x, x < 2 ? cvScalar(b, g, r, 0) : cvScalarAll(255));
		return img;
	}

	@Test
	public void colourIsReadFromTheFirstChannelOfThePixelsThatAreNotWhite() {
		SetImageProcessor sip = new SetImageProcessor();
		// First-channel values of 50, 150 and 70 read as colours 0, 1 and 2.
		assertEquals(0, sip.findMostSimilarColor(patch(50, 30, 230)));
		assertEquals(1, sip.findMostSimilarColor(patch(150, 40, 100)));
		assertEquals(2, sip.findMostSimilarColor(patch(70, 150, 0)));
	}
}
