/*
 * Runs a Processing sketch in which five paddles bounce a ball and a turn index cycles through the
 * paddles, moving on by one with each bounce. Each draw frame renders everything and then calls
 * update. update reports the ball position and the current turn's paddle through net, tests every
 * paddle against every ball, and moves the balls.
 */
package jalretix;

import java.util.ArrayList;

import processing.core.PApplet;

public class Pong extends PApplet
{
	private static final long serialVersionUID = 1L;
	ArrayList <Paddle> paddles = new ArrayList <Paddle>();
	ArrayList <Ball> balls = new ArrayList <Ball>();
	Network net;
	float radius;
	private int turn = 0;
	
	public static void main(String[] args)
	{
		PApplet.main(new String[]{"jalretix.Pong"});
	}
	
	public void setup()
	{
		size(400, 400);
		for(int i = 0; i < 5; i++) paddles.add(new Paddle(this));
		for(int i = 0; i < paddles.size(); i++) paddles.get(i).id = i;
		net = new Network(this, "127.0.0.1", paddles);
		balls.add(new Ball(this));
	}
	
	public void collide(Paddle pad, Ball ball)
	{
		// The paddle's line has slope tan(t + π/2) and passes through (loc.x, loc.y - h/2); b = -1
		// gives the a·x + b·y + c = 0 form that dplsq takes.
		float a = (float)Math.tan(pad.t + Math.PI/2);
		float b = -1;
		float c = pad.loc.y - pad.h/2 - a*pad.loc.x;
		
		float dx = pad.loc.x - ball.loc.x;
		float dy = pad.loc.y - ball.loc.y;
		float mag = (float)Math.sqrt(dx*dx + dy*dy);
		float x = ball.loc.x + (dx / mag) * ball.radius;
		float y = ball.loc.y + (dy / mag) * ball.radius;	
		
		// Half-extents of the rotated paddle's bounding box; at t = 0 the cosines are zero, so the
		// box spans x ± h/2 and y ± w/2.
		float tcw = abs((float)Math.cos(pad.t + Math.PI/2)*pad.w/2);
		float tsh = abs((float)Math.sin(pad.t + Math.PI/2)*pad.h/2);
		float tch = abs((float)Math.cos(pad.t + Math.PI/2)*pad.h/2);
		float tsw = abs((float)Math.sin(pad.t + Math.PI/2)*pad.w/2);
		
		float lox = pad.loc.x - tcw - tsh;
		float hix = pad.loc.x + tcw + tsh;
		float loy = pad.loc.y - tch - tsw;
		float hiy = pad.loc.y + tch + tsw;
		
		if(lox > hix)
		{
			float t = lox;
			lox = hix;
			hix = t;
		}
		if(loy > hiy)
		{
			float t = loy;
			loy = hiy;
			hiy = t;
		}
		//squared dist from ball center to the paddle line
		float rsq = Vector.dplsq(a, b, c, ball.loc.x, ball.loc.y);
		// A bounce needs the rim point nearest the paddle centre to lie inside the box, and the
		// ball centre to be within one radius of the line; turn then wraps from 4 back to 0.
		if(x < lox || x > hix) return;
		else if(y < loy || y > hiy) return;
		else if(rsq < ball.radius*ball.radius)
		{
			Vector v = new Vector(ball.vel);
			Vector l = new Vector((float)Math.cos(pad.t + Math.PI/2), (float)Math.sin(pad.t + Math.PI/2));
			ball.vel = Vector.reflect(v, l);
			turn++;
			turn %= paddles.size();
		}
	}
	
	public void draw()
	{
		// Holding any key freezes the game, because update is skipped too.
		if(keyPressed) return;
		background(0);
		for(Paddle p : paddles) p.draw();
		for(Ball b : balls) b.draw();
		update();
	}
	
	public void update()
	{
		// Only the first ball is reported, so balls must not be empty.
		net.setXY(turn, balls.get(0).loc.x, balls.get(0).loc.y);
		net.sendPaddleData(paddles.get(turn));
		for(int i = 0; i < paddles.size(); i++)
		{
			Paddle p = paddles.get(i);
			for(int j = 0; j < balls.size(); j++)
			{
				Ball b = balls.get(j);
				collide(p, b);
			}
		}
		for(Ball b : balls) b.move();
	}
}
