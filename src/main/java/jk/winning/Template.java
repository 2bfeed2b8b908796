/*
 * Pairs a Shape with an OpenCV image held as its template.
 */
package jk.winning;

import org.bytedeco.opencv.opencv_core.IplImage;

public class Template {
    Shape shape;
    IplImage template;

    public Template(Shape shape_, IplImage t){
        shape = shape_;
        template = t;
    }
}
