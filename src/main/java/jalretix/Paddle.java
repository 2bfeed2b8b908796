package jalretix;

import processing.core.PApplet;
import processing.core.PConstants;

/**
 * A paddle sits on a circle of radius 0.45 times the width around the screen centre, at angle t.
 */
public class Paddle{
    // position in radians of paddle
    float t;
    // distance from center
    float r;

    // length and width rel. to center
    float w, h;

    private PApplet parent;

    Vector loc;

    // identifier for multiple paddles
    public int id;

    // speed of fixed paddle
    float dt = .05f;

    public Paddle(PApplet parent_){
        parent = parent_;
        t = 0;
        r = parent.width*.45f;
        w = 40;
        h = 4;
        loc = new Vector();
        loc.x = (float)Math.cos(t)*r + parent.width/2;
        loc.y = (float)Math.sin(t)*r + parent.height/2;
    }

    public void draw(){
        loc.x = (float)Math.cos(t)*r + parent.width/2;
        loc.y = (float)Math.sin(t)*r + parent.height/2;
        parent.fill(255);
        parent.stroke(255);
        parent.pushMatrix();{
            parent.translate(loc.x, loc.y);
            // The rotation by t - HALF_PI keeps the long side tangent to the circle.
            parent.rotate(t - PConstants.HALF_PI);
            parent.rect(-w/2,-h/2,w,h);
        }parent.popMatrix();
    }

    /**
     * Moves at most dt (0.05 rad) per call toward the target, the short way round. Going from 0
     * to 0.2 takes four calls.
     */
    public void setT(float t_){
        float delt = (float)Math.IEEEremainder(t_ - t, 2*Math.PI);
        if (Math.abs(delt) > dt)
            t += Math.signum(delt)*dt;
        else
            t += delt;
    }
}
