package jalretix;

import processing.core.PApplet;

/**
 * A red ball of radius 10 that moves by (1,1) on each move() call.
 */
public class Ball{
    //stores position and velocity as vector objects
    Vector loc, vel;

    // size and colour
    float radius;
    int clr;

    private PApplet parent;

    public Ball(PApplet parent_){
        parent=parent_;

        clr = parent.color(255,0,0);

        vel = new Vector(1,1);

        radius = 10;

        // width/2 is integer division done before the scaling. A width of 400 or 401 gives x =
        // 300.
        loc = new Vector(parent.width/2*1.5f, parent.height/2);
    }

    // adds velocity to position
    public void move(){
        loc.add(vel);
    }

    public void draw(){
        parent.noStroke();
        parent.fill(clr);
        parent.pushMatrix();{
            parent.translate(loc.x, loc.y);
            parent.ellipse(0,0,radius*2,radius*2);
        }parent.popMatrix();
    }
}
