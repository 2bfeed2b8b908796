package jk.winning;

import com.googlecode.javacv.cpp.opencv_core;

/**
 * Pairs a Shape with the OpenCV image used as its template.
 */
public class Template {
    Shape shape;
    opencv_core.IplImage template;

    public Template(Shape shape_, opencv_core.IplImage t){
        shape = shape_;
        template = t;
    }
}
