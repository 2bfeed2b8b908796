/*
 * Reads card images with OpenCV and turns each card into a Shape. Both the templates and the board
 * are reduced to a binary saturation mask. loadTemplates must run before findShapes, because
 * findMostSimilarShape compares against baseContours. findShapes repeatedly takes the next bright
 * region from nextShape and classifies it. Shape comes from contour matching on a row-filled copy,
 * fill from row transitions in the raw mask, and colour from a channel average of the loaded
 * image. The region is then zeroed so the scan moves on, and group merges the symbols of one card
 * by counting them into num.
 */
package jk.winning;

import org.bytedeco.javacpp.Loader;

import java.util.ArrayList;
import java.util.List;

import org.bytedeco.opencv.opencv_core.*;
import org.bytedeco.opencv.opencv_imgproc.*;

import static org.bytedeco.opencv.global.opencv_core.*;
import static org.bytedeco.opencv.global.opencv_highgui.*;
import static org.bytedeco.opencv.global.opencv_imgproc.*;
import static org.bytedeco.opencv.helper.opencv_imgcodecs.cvLoadImage;

public class SetImageProcessor {
	/**
	 * Slots 0 to 2 are the shape values returned by findMostSimilarShape.
	 */
	public IplImage[] baseShapes = new IplImage[3];
	public CvSeq[] baseContours = new CvSeq[3];
	/**
	 * baseContours are allocated from this storage, so it must outlive every later call to
	 * findMostSimilarShape.
	 */
	private CvMemStorage mem;
	
	
	public void loadTemplates() {
		System.out.println("I'm here-ish!");
		mem = CvMemStorage.create();
		// i takes 1, 10 and 19, so (i-1)/9 fills slots 0, 1 and 2.
		for(int i=1;i<20;i+=9) {
			IplImage t = cvLoadImage("/Users/someuser/Desktop/set/"+i+".gif");
			IplImage fixed = binarySaturation(t);
			
			// Only the first bright region of each template image is used.
			CvRect cr = nextShape(fixed);
			IplImage tmpl = subSection(fixed, cr);
			baseShapes[(i-1)/9] = tmpl;
			baseContours[(i-1)/9] = new CvSeq();
			
			// Only the outer contour is kept, with straight runs compressed to their end points.
			cvFindContours(tmpl, mem, baseContours[(i-1)/9], Loader.sizeof(CvContour.class), CV_RETR_EXTERNAL, CV_CHAIN_APPROX_SIMPLE);
			cvReleaseImage(t);
			cvReleaseImage(fixed);
		}
		
	}
		
	private IplImage subSection(IplImage t, CvRect cr) {
		// Copies pixel by pixel. cvGet2D and cvSet2D take the row before the column, and the
		// rectangle must lie inside t.
		IplImage ret = cvCreateImage(cvSize(cr.width(), cr.height()), IPL_DEPTH_8U, t.nChannels());
		for(int x=cr.x();x<cr.x()+cr.width();x++)
			for(int y=cr.y();y<cr.y()+cr.height();y++)
				cvSet2D(ret,y-cr.y(),x-cr.x(),cvGet2D(t,y,x));
		return ret;
	}
	
	// Flood-fills the first bright region found and returns its bounding box, or null if none is left
	private CvRect nextShape(IplImage fixed) {
		for(int x=0;x<fixed.width();x++)
			for(int y=0;y<fixed.height();y++) {
				CvScalar derp = cvGet2D(fixed,y,x);
				double gr = derp.getVal(0);
				if(gr < 127)
					continue;
				CvConnectedComp cc = new CvConnectedComp();
				// Filling with 255 leaves the region bright, so the caller must clear it before
				// the next call, as findShapes does; otherwise the same region is returned again.
				cvFloodFill(fixed,cvPoint(x,y),cvScalarAll(255),cvScalarAll(50), cvScalarAll(50),cc, 4, null);
				return cc.rect();
			}
		System.out.println("done!");
		return null;
		
	}


	public IplImage binarySaturation(IplImage base) {
		// Plane 1 of the HSV image is saturation, and the threshold maps values above 128 to 255
		// and the rest to 0. The caller owns the returned single-channel image.
		IplImage mod = cvCreateImage(cvGetSize(base), IPL_DEPTH_8U, 3);
		cvCvtColor(base, mod, CV_RGB2HSV);
		IplImage tmp = getPlane(mod,1);
			cvThreshold(tmp,tmp,128,255,CV_THRESH_BINARY);
		cvReleaseImage(mod);
		return tmp;
	}

	public List<Shape> findShapes() {
		
		IplImage base = cvLoadImage("/Users/someuser/Desktop/set/all.png");
	    IplImage mod = binarySaturation(base);
		// Keeps the untouched mask, because mod is flood-filled and zeroed during the scan.
		IplImage bbs = cvCloneImage(mod);
	    cvShowImage("base", mod);
	
		CvRect cr = null;
		int idx=0;
		List<FoundShape> foundShapes = new ArrayList<FoundShape>();
		while((cr=nextShape(mod)) != null) {
			System.out.println("INDEX: "+idx);
			 int x = cr.x();int y=cr.y(); 
	    	 int w=cr.width(), h=cr.height();
	    	 
			System.out.println("find most sim");
	    	IplImage tmpl = subSection(bbs, cvRect(x,y,w,h));
	        IplImage sing = cvCloneImage(tmpl);
	        // sing is filled solid row by row, so contour matching compares outlines only, while
	        // tmpl keeps the interior pattern for fill detection.
	        makeSingularShape(sing); 
	        
	        
	        cvShowImage("derp", sing);
	        // Blocks until a key is pressed for each symbol.
	        cvWaitKey(0);
	        int shape = findMostSimilarShape(sing);
	        int fill = findMostSimilarFill(tmpl);
	        IplImage clrSlice =  subSection(base, cvRect(x,y,w,h));
	        int clr = findMostSimilarColor(clrSlice);
	        
	        // num 0 means one symbol; group adds one for each further symbol of the same card.
	        Shape fnd = new Shape(0, shape, fill, clr);
	        foundShapes.add(new FoundShape(fnd, cvRect(x,y,w,h)));
	        cvShowImage(Shape.colors[clr]+" "+idx, clrSlice);
	        // Zeroing the bounding box stops nextShape from finding this symbol again.
	        cvSetImageROI(mod, cvRect(x,y,w,h));
	        cvZero(mod);
	        cvResetImageROI(mod);
	        cvReleaseImage(clrSlice);
	        cvReleaseImage(sing);
	        cvReleaseImage(tmpl);
	        
	        idx++;
		}
		List<Shape> finalShapes = group(foundShapes);
        return finalShapes;
	}
	
	private List<Shape> group(List<FoundShape> foundShapes) {
		// Holds one entry per card. The first symbol seen represents the card and absorbs the
		// later ones.
		List<FoundShape> fses = new ArrayList<FoundShape>(12);
		for(int i=0;i<foundShapes.size();i++) {
			boolean different = true;
			FoundShape fs = foundShapes.get(i);
			for(int j=0;j<fses.size();j++) {
				FoundShape existing = fses.get(j);
				if(existing.sameCard(fs)) {
					different = false;
					// Three matching symbols leave num at 2, which prints as "3".
					existing.shape.num++;
					break;
				}	
			}
			if(different)
				fses.add(fs);
		}
	
		List<Shape> vanilla = new ArrayList<Shape>();
		for(FoundShape fs: fses)
			vanilla.add(fs.shape);
		return vanilla;
	}


	// Fills each row between its outermost bright pixels
	private void makeSingularShape(IplImage tmpl) {
		for(int y=0;y<tmpl.height();y++) {
			// An empty row ends with lowX at width and highX at -1, so the test below skips it.
			int lowX;
			for(lowX=0;lowX<tmpl.width();lowX++) {
				CvScalar s = cvGet2D(tmpl,y,lowX);
				if(!(s.blue() < 128))
					break;
			}
			
			int highX;
			for(highX=tmpl.width()-1;highX>-1;highX--) {
				CvScalar s = cvGet2D(tmpl,y,highX);
				if(!(s.blue() < 128))
					break;
			}
			if(lowX <= highX) {
				for(int x=lowX;x<highX;x++)
					cvSet2D(tmpl, y, x, cvScalarAll(255));
			}
				
		}
	}

	/**
	 * A row counts as filled when no bright pixel follows its first dark pixel. flipCount counts
	 * entry into the filled state and each change between states; rows with no bright pixel are
	 * skipped and leave prevFilled unchanged.
	 */
	private int flips(IplImage tmpl) {
		int flipCount = 0;
		boolean prevFilled = false;
		for(int y=0;y<tmpl.height();y++) {
			int lowX = firstHigh(tmpl,y);
			if(lowX < 0)  continue;
			for(lowX=0;lowX<tmpl.width();lowX++) {
				CvScalar s = cvGet2D(tmpl,y,lowX);
				if(s.blue() < 128)
					break;
			}
			int highX = firstHigh(tmpl,y,lowX);
			if(highX < 1) {
				if(!prevFilled)
					flipCount++;
				prevFilled = true;
			} else {
				if(prevFilled)
					flipCount++;
				prevFilled = false;
			}
				
		}
		return flipCount;
	}
	private int firstHigh(IplImage tmpl, int y) {
		return firstHigh(tmpl,y,0);
	}
	/**
	 * Returns the first column at or after start whose first channel is above 128, or -1 if there
	 * is none.
	 */
	private int firstHigh(IplImage tmpl, int y, int start) {
		for(int x=start;x<tmpl.width();x++) {
			CvScalar s = cvGet2D(tmpl,y,x);
			if(s.getVal(0) > 128)
				return x;
		}
		return -1;
	}

	/**
	 * The lowest cvMatchShapes score among the three template contours wins, since a lower score
	 * means closer outlines.
	 */
	private int findMostSimilarShape(IplImage shape) {
	   	 double low = Double.MAX_VALUE;
	   	 int best = -1;
		 CvMemStorage ms = CvMemStorage.create();
		CvSeq shapeContour = new CvSeq();
		   cvFindContours(shape, ms, shapeContour, Loader.sizeof(CvContour.class), CV_RETR_EXTERNAL, CV_CHAIN_APPROX_SIMPLE);
	   	 for(int i=0;i<3;i++) {
	   		 System.out.println("shapeContour == null = "+(shapeContour ==null));
			 System.out.println("basecontour["+i+"] == null ="+ (baseContours[i] ==null));
	   		 double score = cvMatchShapes(shapeContour,baseContours[i],CV_CONTOURS_MATCH_I1,0);
	   		 if(score < low) {
	   			low = score;
	   			best = i;
	   		 }
	   	 }
	   	 // shapeContour lives in ms, so it must not be used after this release.
	   	 ms.release();
	   	 return best;
	}


	/**
	 * Maps the flip count to a fill index. For example, rows that go filled, unfilled, filled give
	 * 3 flips and return 1, "stripe"; 2 flips return 0, and 0 or 1 flips return 2.
	 */
	public int findMostSimilarFill(IplImage shape) {
		int flips = flips(shape);
			if(flips == 2) return 0;
			else if(flips < 2) {
				return 2;
			} else {
				return 1;
			}
	}

	/**
	 * Averages channel 0 over pixels whose channel 1 is at most 200. Averages below 68 give 0,
	 * below 135 give 2, and anything else gives 1. An average of 100 therefore returns 2, "green"
	 * in Shape.colors.
	 */
	public int findMostSimilarColor(IplImage shape) {
			int count = 0;
			double sum = 0;
			for(int x=0;x<shape.width();x++)
				for(int y=0;y<shape.height();y++) {
					CvScalar sc = cvGet2D(shape,y,x);
					if(sc.getVal(1) > 200) continue;
					sum += sc.getVal(0);
					count++;
				}
			sum /= count;
			System.out.println("hue: "+sum);
			if(sum < 68)
				return 0;
			else if(sum < 135) {
				return 2;
			} else {
				return 1;
			}
	}

	/**
	 * Copies one channel into a new single-channel 8-bit image, which the caller must release.
	 */
	public IplImage getPlane(IplImage image, int plane)
	{
	 IplImage sat = cvCreateImage(cvGetSize(image),IPL_DEPTH_8U,1);
	for(int x=0;x<image.width();x++)
			for(int y=0;y<image.height();y++) {
				cvSet2D(sat,y,x,cvScalarAll(cvGet2D(image,y,x).getVal(plane)));
			}
	return sat;
	}


	/**
	 * Pairs a classified symbol with its bounding box so that group can merge the symbols of one
	 * card.
	 */
	class FoundShape {
		Shape shape; 
		CvRect rect;
		public FoundShape(Shape foundShape, CvRect cvRect) {
			shape = foundShape;
			if(shape.num==0 && shape.color==0 && shape.shape == 2)
				System.out.println("red ellipse is "+Shape.fills[shape.fill]);
			rect = cvRect;
		}
		/**
		 * Same card needs equal shape, fill and colour, and centres close in both directions,
		 * scaled by this box. With width 40 and height 30, centres 100 apart across and 10 apart
		 * down match, because 100 ≤ 180 and 10 ≤ 15.
		 */
		public boolean sameCard(FoundShape fs) {
			if(shape.compareShape(fs.shape)!=0)
				return false;
			int fcx = fs.rect.x()+fs.rect.width()/2;
			int fcy = fs.rect.y()+fs.rect.height()/2;
			int tcx = rect.x()+rect.width()/2;
			int tcy = rect.y()+rect.height()/2;
			if(Math.abs(fcx-tcx) > rect.width()*4.5)
				return false;
			if(Math.abs(fcy-tcy) > rect.height()*.5)
				return false;
			return true;
		}
	}
}
