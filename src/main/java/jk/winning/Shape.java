/*
 * Holds one card as four attributes, each expected to be 0 to 2, which index the name arrays for
 * printing. match accepts three cards when every attribute is either all equal or all different
 * across them.
 */
package jk.winning;

public class Shape {
	int shape, num, fill, color;
	
	public Shape(int num, int shape, int fill, int color) {
		this.shape = shape;
		this.num = num;
		this.fill = fill;
		this.color = color;
	}
	/**
	 * Decodes i from 0 to 80 as base-3 digits: the lowest is num, then color, then shape, then
	 * fill.
	 */
	public Shape(int i) {
		// Example: i = 14 gives num 2, shape 1, fill 0, colour 1.
		this(i%3, (i/9)%3, (i/27)%3, (i/3)%3);
	}
	public static boolean match(Shape a, Shape b, Shape c) {
		return match(new Shape[]{a,b,c});
	}
	/**
	 * Works for any array length, but the count arrays need every attribute in 0..2. Colours 0, 1,
	 * 2 pass as all different; 0, 0, 1 fail.
	 */
	public static boolean match(Shape[] shapes) {
		boolean allEqualShape=true, allEqualNum=true, allEqualFill=true, allEqualColor=true;
		boolean allDiffShape=true, allDiffNum=true, allDiffFill=true, allDiffColor=true;
		for(Shape s: shapes) {
			// Once a flag turns false, the short-circuit keeps it false.
			if(!allEqualShape || s.shape != shapes[0].shape) allEqualShape = false;
			if(!allEqualNum   || s.num != shapes[0].num) allEqualNum = false;
			if(!allEqualFill  || s.fill != shapes[0].fill) allEqualFill = false;
			if(!allEqualColor || s.color != shapes[0].color) allEqualColor = false;
		}
		// counts of each attribute value seen so far; a repeat means not all different
		int[] maskShape = new int[3];
		int[] maskNum = new int[3];
		int[] maskFill = new int[3];
		int[] maskColor = new int[3];
		for(Shape s: shapes) {
			if(!allDiffShape || maskShape[s.shape]++ != 0) allDiffShape = false;
			if(!allDiffNum || maskNum[s.num]++ != 0) allDiffNum = false;
			if(!allDiffFill || maskFill[s.fill]++ != 0) allDiffFill = false;
			if(!allDiffColor || maskColor[s.color]++ != 0) allDiffColor = false;
		}
		if(!(allEqualShape || allDiffShape)) return false;
		if(!(allEqualNum || allDiffNum)) return false;
		if(!(allEqualFill || allDiffFill)) return false;
		if(!(allEqualColor || allDiffColor)) return false;
		return true;
	}
	static String[] shapes = new String[]{"squiggle", "diamond", "ellipse"};
	static String[] fills = new String[]{"solid", "stripe", "clear"};
	static String[] nums = new String[]{"1", "2", "3"};
	static String[] colors = new String[]{"red", "purple", "green"};
	public String toString() {
		return ""+nums[num]+" "+colors[color]+" "+fills[fill]+" "+shapes[shape];
	}
	
	/**
	 * Sums the absolute differences of shape, fill and colour, ignoring num, so the result is 0
	 * only when those three are equal.
	 */
	public int compareShape(Shape o) {
		return Math.abs(shape-o.shape)+Math.abs(fill-o.fill)+Math.abs(color-o.color);
	}
}
