/*
 * A homing missile that, on each update, moves by its velocity, steers toward the player, and
 * deals its damage at most once when it touches the player or any turret.
 */
package dodge;

import java.util.ArrayList;

import processing.core.PVector;

public class Missile {
	PVector loc, vel, acc;
	float speed, accLimit, r;
	float dam;
	 
	public Missile(float x, float y){
		loc = new PVector(x, y);
		vel = new PVector(); acc = new PVector();
		speed = 10f; accLimit = 1f;
		r = 5f;
		dam = 1f;
	}
	
	public void update(Player target, ArrayList<Turret> turrets){
		// Position moves by the old velocity before acceleration is added, so a steering change
		// only shows up one update later.
		loc.add(vel);
		vel.add(acc);
		vel.limit(speed);
		
		PVector cohesion = PVector.sub(target.loc, loc);
		// The pull is a fifth of the offset to the target, and accLimit then caps it.
		cohesion.mult(0.2f);
		acc.add(cohesion);
		acc.limit(accLimit);
		 
		// A hit needs squared distance below the square of the summed radii. Radii 5 and 5 hit
		// below 10.
		if(((loc.x - target.loc.x) * (loc.x - target.loc.x) + (loc.y - target.loc.y) * (loc.y - target.loc.y)) < (target.r + r) * (target.r + r)){
			target.hp -= dam;
			// Setting dam to zero makes any later contact harmless, including a turret touched in
			// the same update.
			dam = 0;
		}
		for(Turret t : turrets){
			if(((loc.x - t.loc.x) * (loc.x - t.loc.x) + (loc.y - t.loc.y) * (loc.y - t.loc.y)) < (t.r + r) * (t.r + r)){
				t.hp -= dam;
				dam = 0;
			}
		}
	}
	
}
