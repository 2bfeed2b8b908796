package jk.pics;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import processing.core.PApplet;

public class DatabaseTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static void plain(int rgb, File f) throws Exception {
		BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
		for (int x=0; x<20; x++)
			for (int y=0; y<10; y++)
				img.setRGB(x, y, rgb);
		ImageIO.write(img, "png", f);
	}

	private static void assertAll(int rgb, int[] tile) {
		assertEquals(ImageMaker.k*ImageMaker.k, tile.length);
		for (int px : tile)
			assertEquals(rgb, px & 0xffffff);
	}

	@Test
	public void queryBucketsImagesOnlyAndGetFindsTheNearest() throws Exception {
		plain(0xfa0000, tmp.newFile("red.png"));
		plain(0x00fa00, new File(tmp.newFolder("sub"), "GREEN.PNG"));
		// an image under a name that is no image's, and an empty one: both are passed over
		plain(0x0000fa, tmp.newFile("blue.txt"));
		tmp.newFile("empty.png");

		Database db = new Database(new PApplet(), tmp.getRoot().getPath(), 8, 8, 8);
		db.query();

		assertAll(0xfa0000, db.get(250, 0, 0));
		assertAll(0x00fa00, db.get(0, 250, 0));
		// (200, 0, 0) has a bucket of its own, empty: the widening search finds red next to it
		assertAll(0xfa0000, db.get(200, 0, 0));
		assertAll(0x00fa00, db.get(0, 0, 250));
	}
}
