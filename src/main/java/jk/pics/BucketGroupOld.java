/*
 * Files image names into a three-dimensional grid of color buckets by each image's average red,
 * green and blue. add loads the image, sums every pixel's channels, divides by the pixel count and
 * stores the name in the matching bucket. It prints a running total every hundredth image. get
 * maps a color to a bucket the same way and, if that bucket is empty, widens to neighbours out to
 * offset nine, throwing if none hold a name. The image found is then loaded from disk.
 */
package jk.pics;

import java.util.LinkedList;
import java.util.Random;

import processing.core.PApplet;
import processing.core.PImage;

@SuppressWarnings("unchecked")
public class BucketGroupOld {

	LinkedList<String>[][][] buckets;
	PApplet parent;
	Random gen = new Random();
	int total = 0;
	
	public BucketGroupOld(PApplet p_, int bR, int bG, int bB) {
		buckets = new LinkedList[bR][bG][bB];
		for (int i=0; i<bR; i++) {
			for (int j=0; j<bG; j++) {
				for (int k=0; k<bB; k++) {
					buckets[i][j][k] = new LinkedList<String>();
				}
			}
		}
		parent = p_;
	}
	
	public void add(String name) {
		float r = 0, g = 0, b = 0;
		
		total++;
		if (total % 100 == 0)
			System.out.println(total);
		
		PImage img = parent.loadImage(name);
		for (int pixel : img.pixels) {
			r += parent.red(pixel);
			g += parent.green(pixel);
			b += parent.blue(pixel);
		}
		r /= img.pixels.length; g /= img.pixels.length; b /= img.pixels.length;
		
		// The scale is recomputed on every call. With 4 buckets it is 64, so a mean of 130.5 gives
		// index 2.
		float sclR = 256/buckets.length;
		float sclG = 256/buckets[0].length;
		float sclB = 256/buckets[0][0].length;
		
		int ri = (int) (r/sclR);
		int gi = (int) (g/sclG);
		int bi = (int) (b/sclB);
		
		buckets[ri][gi][bi].add(name);
	}
	
	public PImage get(int r, int g, int b) {
		float sclR = 256/buckets.length;
		float sclG = 256/buckets[0].length;
		float sclB = 256/buckets[0][0].length;
		
		int ri = (int) (r/sclR);
		int gi = (int) (g/sclG);
		int bi = (int) (b/sclB);
		
		PImage ret = getIdx(ri, gi, bi);
		if (ret != null)
			return ret;
		
		// Rings grow one step at a time, and the first non-empty bucket found wins.
		for (int offs=1; offs<10; offs++) {
			for (int rof=-offs; rof<=offs; rof++) {
				for (int gof=-offs; gof<=offs; gof++) {
					for (int bof=-offs; bof<=offs; bof++) {
						 ret = getIdx(ri + rof, gi + gof, bi + bof);
						if (ret != null)
							return ret;
						
					}
				}
			}
		}
		
		throw new RuntimeException("wow it really hates you");
	}
	
	public PImage getIdx(int ri, int gi, int bi) {
		if (ri < 0 || gi < 0 || bi < 0)
			return null;
		
		if (ri >= buckets.length)
			return null;
		if (gi >= buckets[0].length)
			return null;
		if (bi >= buckets[0][0].length)
			return null;
		
		LinkedList<String> bucket = buckets[ri][gi][bi];
		
		
		
		if (bucket.size() > 0)
			return parent.loadImage(bucket.get(gen.nextInt(bucket.size())));
		else
			return null;
	}
}
