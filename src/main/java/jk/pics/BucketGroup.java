/*
 * Sorts pixel arrays into a three-dimensional grid of buckets by average red, green and blue, and
 * returns a random array from the bucket nearest a requested color. Both add and get turn each
 * channel into an index by dividing it by 256 over that axis's bucket count. If the matching
 * bucket is empty, get searches growing cubes of neighbouring buckets, out to offset nine, and
 * throws if every one of them is empty.
 */
package jk.pics;

import java.util.LinkedList;
import java.util.Random;

import processing.core.PApplet;

@SuppressWarnings("unchecked")
public class BucketGroup {

	private LinkedList<int[]>[][][] buckets;
	public PApplet parent;
	
	private Random gen = new Random();
	private float sclR, sclG, sclB;

	
	public BucketGroup(PApplet p_, int bR, int bG, int bB) {
		buckets = new LinkedList[bR][bG][bB];
		for (int i=0; i<bR; i++) {
			for (int j=0; j<bG; j++) {
				for (int k=0; k<bB; k++) {
					buckets[i][j][k] = new LinkedList<int[]>();
				}
			}
		}
		// Integer division happens before the float conversion. With 8 buckets the scale is 32, so
		// a channel value of 200 maps to index 6.
		sclR = 256/buckets.length;
		sclG = 256/buckets[0].length;
		sclB = 256/buckets[0][0].length;
		parent = p_;
	}
	
	public void add(float r, float g, float b, int[] px) {
		
		int ri = (int) (r/sclR);
		int gi = (int) (g/sclG);
		int bi = (int) (b/sclB);
		
		buckets[ri][gi][bi].add(px);
	}
	
	public int[] get(int r, int g, int b) {
		int ri = (int) (r/sclR);
		int gi = (int) (g/sclG);
		int bi = (int) (b/sclB);
		
		int[] ret = getIdx(ri, gi, bi);
		if (ret != null)
			return ret;
		
		for (int offs=1; offs<10; offs++) {
			// Each ring scans its whole cube again, including cells already checked, and returns
			// the first non-empty bucket in red, green, blue order.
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
	
	public int[] getIdx(int ri, int gi, int bi) {
		// Indexes off the grid count as empty, so the neighbour search can step past the edges.
		if (ri < 0 || gi < 0 || bi < 0)
			return null;
		
		if (ri >= buckets.length)
			return null;
		if (gi >= buckets[0].length)
			return null;
		if (bi >= buckets[0][0].length)
			return null;
		
		LinkedList<int[]> bucket = buckets[ri][gi][bi];
		
		
		
		if (bucket.size() > 0)
			return bucket.get(gen.nextInt(bucket.size()));
		else
			return null;
	}
}
