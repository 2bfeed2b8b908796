package dodge;

import java.util.ArrayList;

import processing.core.PVector;

/**
 * A short example: a missile fired from (20, 20) steers toward a player, past a turret that lies
 * off its path, until it hits.
 */
public class Example {
	public static void main(String[] args){
		Player player = new Player();
		player.loc = new PVector(200, 150);
		player.r = 5f;
		player.hp = 3f;
		Turret turret = new Turret();
		turret.loc = new PVector(50, 300);
		turret.r = 5f;
		turret.hp = 3f;
		ArrayList<Turret> turrets = new ArrayList<Turret>();
		turrets.add(turret);

		Missile missile = new Missile(20, 20);
		while(player.hp == 3f){
			missile.update(player, turrets);
			System.out.println("missile at "+missile.loc.x+", "+missile.loc.y);
		}
		System.out.println("player at "+player.loc.x+", "+player.loc.y+" is hit: hp "+player.hp
				+"; turret hp "+turret.hp);
	}
}
