/*
 * Builds a photo mosaic. setup indexes tile images into an 8 by 8 by 8 color grid and loads a base
 * image. draw then replaces each base pixel with a k by k tile chosen by that pixel's color, saves
 * a PNG and exits. The tiles are written straight into the output's pixel array, between
 * loadPixels and updatePixels.
 */
package jk.pics;

import java.text.SimpleDateFormat;
import java.util.Date;

import processing.core.PApplet;
import processing.core.PGraphics;
import processing.core.PImage;

public class ImageMaker extends PApplet {
	private static final long serialVersionUID = 1L;

	private Database db;
	private PImage base;
	
	public static int k = 64;
	 
	private int x = 0;
	private int y = 0;
	
	PGraphics img;
	
	 
	public static void main(String[] args) {
		PApplet.main(new String[] { ImageMaker.class.getName() });
	}
	
	public void setup() {
		int res = 8;
		db = new Database(this, "/Users/jdoe/Desktop/zener/dw", res, res, res);
		base = loadImage("/Users/jdoe/Desktop/zener/dw/small.jpg");
		db.query();
		background(0);
		// The output is k times the base in each direction, so a 100 by 50 base with k of 64 gives
		// 6400 by 3200.
		img = createGraphics(base.width*k, base.height*k, JAVA2D );
		// the tiles' pixels carry no alpha, so the mosaic is saved opaque
		img.format = RGB;
	}
	
	public void draw() {
		System.out.println("begin draw");
		img.beginDraw();
		img.loadPixels();
		veryFast(img);
		img.updatePixels();
		img.endDraw();
		
		System.out.println("begin save");
		// The tag holds only minutes and seconds, so a run in a later hour at the same minute and
		// second overwrites the earlier file.
		String dtag = new SimpleDateFormat( "mm_ss" ).format( new Date() );
		img.save("/Users/jdoe/Desktop/awesome_" + dtag + ".png");
		
		exit();
	}
	
	private void veryFast(PGraphics g) {
		noLoop();
		x = 0;
		while (x < base.width) {
			System.out.println(x);
			y = 0;
			while (y < base.height) {
				int p = base.pixels[x + base.width*y];
				int r = (int) red(p);
				int g2 = (int) green(p);
				int b = (int) blue(p);
				drawArray(g, db.get(r,g2,b), x*k, y*k, k, k);
				y++;
			}
			x++;
		}	
	}
	
	private void drawArray(PGraphics g, int[] array, int x, int y, int w, int h) {
		for (int i=0; i<w; i++) {
			for (int j=0; j<h; j++) {
				// Each tile is a row-major array k pixels wide, matching the resize done when the
				// tile was loaded.
				g.pixels[x+i + g.width*(y+j)] = 
					array[i + j*w];
			}
		}
	}
}
