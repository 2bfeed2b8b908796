/*
 * Loads one image, shrinks it to k by k, averages its red, green and blue by masking and shifting
 * each pixel, and stores the resized pixel array in the shared group under that average.
 */
package jk.pics;

import processing.core.PImage;

public class BucketThread implements Runnable {

	private String name;
	private BucketGroup group;
	
	public BucketThread(BucketGroup group_, String name_) {
		group = group_;
		name = name_;
	}
	
	public void run() {
		float r = 0, g = 0, b = 0;
		
		PImage img = group.parent.loadImage(name);
		img.resize(ImageMaker.k, ImageMaker.k);
		for (int pixel : img.pixels) {
			r += (pixel & 0x00ff0000) >> 16;
			g += (pixel & 0x0000ff00) >> 8;
			b += (pixel & 0x000000ff);
		}
		r /= img.pixels.length; g /= img.pixels.length; b /= img.pixels.length;
		
		group.add(r, g, b, img.pixels);
	}
}
