/*
 * Loads the shape templates, detects the cards in a board image, then tests each unordered triple
 * i < j < k with Shape.match and prints every card and every matching triple.
 */
package jk.winning;

import org.bytedeco.opencv.global.opencv_highgui;

import java.util.ArrayList;
import java.util.List;

public class Set {
	public static void main(String[] args) {
		SetImageProcessor sip = new SetImageProcessor();
		sip.loadTemplates();
		List<Shape[]> matches = new ArrayList<Shape[]>();
		List<Shape> shapes = sip.findShapes();
		// The bounds leave room for j and k, so 12 cards give 220 triples, each tested once.
		for(int i=0;i<shapes.size()-2;i++) {
        	Shape a = shapes.get(i);
        	for(int j=i+1;j<shapes.size()-1;j++) {
    			Shape b = shapes.get(j);
        		for(int k=j+1;k<shapes.size();k++) {
        			Shape c = shapes.get(k);
        			if(Shape.match(a,b,c))
        				matches.add(new Shape[]{a,b,c});
        						
        		}
        	}
        	
		}
		System.out.println("the board is "+shapes.size()+" cards");
		for(Shape s: shapes)
			System.out.println(s);
		for(Shape[] match: matches) {
			System.out.println("Match: "+match[0]+"  "+match[1]+"  "+match[2]);
		}
		
		opencv_highgui.cvWaitKey(0);
    }

}
