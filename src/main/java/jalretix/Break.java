/*
 * Runs a brick-breaking sketch in which the top third of the window is a grid of one-pixel bricks
 * and every moving point is a Faller. Each frame, draw calls update, which moves every Faller by
 * elapsed time, bounces it off the paddle and walls, clears any brick it reaches and spawns a new
 * Faller there, moves the paddle under the lowest falling point, then drops Fallers that left the
 * bottom. draw then paints the paddle, writes bricks and Fallers straight into the pixel array,
 * and shows CLEAR once no brick remains.
 */
package jalretix;

import java.util.ArrayList;
import java.util.Random;

import processing.core.PApplet;
import processing.core.PFont;

public class Break extends PApplet{
    private static final long serialVersionUID = 1L;
    /**
     * Indexed [row][column], one cell per window pixel; true while that brick is still standing.
     */
    boolean[][] field;
    ArrayList<Faller> falls = new ArrayList<Faller>();
    float x;
    float y;
    float w,h;
    Random gen = new Random();
    /**
     * Cosine/sine pairs for 120 launch angles from PI/4 to just under 3PI/4, so each new Faller
     * starts with positive (downward) dy; entry 60 is PI/2, straight down.
     */
    float[][] cacheTrig = new float[120][2];

    static boolean fullscreen=false;

    public static void main(String[] args){
        if (fullscreen){
            PApplet.main(new String[]{"--present", "jalretix.Break"});
        }else{
            PApplet.main(new String[]{"jalretix.Break"});
        }
    }

    public void setup(){

        if (!fullscreen) size(400,400);
        else size(displayWidth, displayHeight);

        x = width/2;
        w = width/20;
        h = w/8;
        y = height-w;

        // Field width equals window width, so row i, column j maps to pixel i*width+j in draw.
        field = new boolean[height/3][width];
        frameRate(60);
        colorMode(HSB,360,255,255);

        for (int i=0;i<field.length;i++)
        for (int j=0;j<field[i].length;j++){
            field[i][j] = true;
        }

        for (int i=0;i<cacheTrig.length;i++){
            float t = PI/4+PI/2*i/cacheTrig.length;
            cacheTrig[i][0] = (float)Math.cos(t);
            cacheTrig[i][1] = (float)Math.sin(t);
        }

        falls.add(new Faller(width/2,height/2, color(0,255,255)));

        textFont(createFont(PFont.list()[0], 20));
        textAlign(CENTER);
    }

    public void keyPressed(){
        falls.add(new Faller(width/2,height/2, color(0,255,255)));
    }

    public void reap(){
        // Dead Fallers are gathered first because removing from falls inside the for-each would
        // throw ConcurrentModificationException.
        ArrayList<Faller> removes = new ArrayList<Faller>();
        for (Faller f : falls){
            if (f.dead){
                removes.add(f);
            }
        }
        falls.removeAll(removes);
    }

    // tests and updates the collision with the field
    public Faller collision(Faller f){
        int ix = (int)f.x;
        int iy = (int)f.y;

        // check bounds
        if (ix < 0 || ix > field[0].length-1) return null;
        if (iy < 0 || iy > field.length-1) return null;

        if (field[iy][ix]){
            field[iy][ix] = false;
            // Only the vertical direction reverses; the spawned Faller picks its own random
            // downward direction.
            f.dy *= -1;
            return new Faller(ix,iy,fieldColor(ix));
        }

        return null;
    }

    // color of a point on the field
    public int fieldColor(int x){
        // Hue runs linearly with x under the HSB mode from setup: x = 200 of 400 gives hue 180.
        return color(map(x,0,width,0,360),255,255);
    }

    // updates objects
    // dt is the time since the last call in millis
    public void update(){
        // Spawned Fallers wait here and join falls after the loop, for the same reason reap defers
        // removals.
        ArrayList<Faller> addlist = new ArrayList<Faller>();
        Faller lowest = null;

        thisRun = millis();
        // On the first frame lastRun is -33, so dt is millis() + 33.
        long dt = thisRun - lastRun;

        for (Faller f : falls){
            f.move(dt);

            // paddle collision
            if (f.x > x-w/2 && f.x < x+w/2 &&
                f.y > y-h/2 && f.y < y+h/2){
                f.dy = -f.ySpeed;
            }

            f.bounce();

            // The first Faller is the default pick; a later one replaces it only if it is lower,
            // moving down, and the current pick is above the paddle line.
            if (lowest==null) lowest = f;
            if (f.y > lowest.y && lowest.y < y && f.dy > 0){
                lowest = f;
            }

            Faller tmp = collision(f);
            if (tmp == null) continue;
            addlist.add(tmp);
        }

        System.out.format("%d\n", dt);

        if (lowest != null) x = lowest.x;

        falls.addAll(addlist);
        reap();
        lastRun = thisRun;
    }

    long lastRun=-(1000/30);
    long thisRun=0;

    public void draw(){
        update();
        background(0);

        noStroke();

        // paddle
        fill(0,0,255);
        rect(x-w/2, y-h/2, w, h);

        // field
        loadPixels();
        for (int i=0;i<field.length;i++)
        for (int j=0;j<field[0].length;j++){
            int clr;
            if (!field[i][j]) clr = color(0,0,0);
            else clr = fieldColor(j);
            pixels[i*width+j] = clr;
        }

        for (Faller f : falls) f.draw();

        updatePixels();

        // Returns as soon as any brick remains, so the CLEAR text and the pause run only on a
        // fully cleared field.
        for (int i=0;i<field.length;i++)
        for (int j=0;j<field[i].length;j++){
            if (field[i][j]) return;
        }

        text("CLEAR", width/2,height/2);

        try {
            Thread.sleep(1000/30);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public class Faller{
        // speed
        float dx, dy;
        // position
        float x, y;

        // absolute speed
        float xSpeed, ySpeed;

        // dead
        boolean dead=false;
        int clr;

        public Faller(float x_, float y_, int clr_){
            x = x_;
            y = y_;

            float speed = 3+gen.nextFloat()*6;
            int i = gen.nextInt(cacheTrig.length);
            dx = cacheTrig[i][0]*speed;
            dy = cacheTrig[i][1]*speed;

            xSpeed = dx < 0 ? -dx : dx;
            ySpeed = dy < 0 ? -dy : dy;

            clr = clr_;
        }

        // dt is time since the last move, in ms
        public void move(long dt){
            // Velocity is per 33 ms (integer 1000/30): dt = 33 moves exactly dx, a 16 ms frame
            // about half of it.
            x += (float)(dx*dt/(double)(1000/30));
            y += (float)(dy*dt/(double)(1000/30));
        }

        public void bounce(){
            // Walls set the sign from the stored absolute speeds instead of flipping it, so a
            // Faller still outside after a frame keeps heading back in.
            if (x > width)
                dx = -xSpeed;
            if (x < 0)
                dx = xSpeed;
            if (y < 0)
                dy = ySpeed;
            if (y > height)
                dead = true;
        }

        public void draw(){
            // Guards the flat pixel index; must run between loadPixels and updatePixels.
            if ((int)y*width + (int)x < 0) return;
            if ((int)y*width + (int)x > pixels.length-1) return;
            pixels[(int)y*width + (int)x] = clr;
        }
    }
}
