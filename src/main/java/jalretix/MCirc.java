/*
 * Runs a full-screen clicking drill: white circles of radius 10 to 19 appear at random spots on a
 * jittered timer, a click inside one removes it, and the screen shows 60000/del, the spawn rate
 * per minute.
 */
package jalretix;

import java.util.ArrayList;
import java.util.Random;

import processing.core.PApplet;
import processing.core.PFont;

public class MCirc extends PApplet{
    private static final long serialVersionUID = 1L;

    ArrayList<float[]> circles = new ArrayList<float[]>();
    float del = 2000;
    float lc;

    Random gen;

    int highR=20, lowR=10;

    public static void main(String[] args){PApplet.main(new String[]{
            "--present", "jalretix.MCirc"});
        }
    public void setup(){
        gen = new Random();

        smooth();
        noStroke();
        lc = 0;

        int w, h;
        w = displayWidth;
        h = displayHeight;

        size(w,h);

        textFont(createFont(PFont.list()[0], 24));
    }

    public void draw(){
        // add a new circle
        if (millis() - lc
            > del + gen.nextFloat()*50-25){
            circles.add(new float[]{gen.nextInt(width), gen.nextInt(height),
                    gen.nextInt(highR-lowR)+lowR});
            lc = millis();
            // Uses the count after the add: below 5 circles the delay shrinks (1 circle: -400 ms),
            // above 5 it grows (7 circles: +200 ms), at exactly 5 it holds.
            del -= (5-circles.size())*100;
        }

        // redraw and everything
        background(0);
        noStroke();

        for (float[] circ : circles){
            fill(255);
            ellipse(circ[0],circ[1], circ[2]*2,circ[2]*2);
        }

        fill(125);
        stroke(125);
        // del = 2000 shows 30.
        text(60000/del+" mouse apm",width/2,height/2);
    }

    public void mousePressed(){
        // remove any appropriate circles
        ArrayList<float[]> removes = new ArrayList<float[]>();
        for (float[] circ : circles){
            // Strict test, so a click exactly on the rim misses.
            if (sq(mouseX-circ[0]) + sq(mouseY-circ[1])
                < circ[2]*circ[2]){
                removes.add(circ);
            }
        }
        circles.removeAll(removes);
    }

    public void keyPressed(){
        switch (key){
        case '+':
            del += 50;
            break;
        case '-':
            del -= 50;
            break;
        case ' ':
            println(del);
        }
    }
}
