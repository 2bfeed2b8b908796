/*
 * Tests how a missile's update steps toward a player and damages whatever circle it reaches, given
 * a list of turrets. The helpers build players and turrets as circles of radius 5 with 10 hp. Each
 * test checks which target lost exactly one hp.
 */
package dodge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import org.junit.Test;

import processing.core.PVector;

public class MissileTest {
	private static Player player(float x, float y){
		Player p = new Player();
		p.loc = new PVector(x, y);
		p.r = 5f;
		p.hp = 10f;
		return p;
	}

	private static Turret turret(float x, float y){
		Turret t = new Turret();
		t.loc = new PVector(x, y);
		t.r = 5f;
		t.hp = 10f;
		return t;
	}

	@Test
	public void missileFiredAtThePlayerClosesInAndDamagesItOnce(){
		Player target = player(130, 40);
		Missile m = new Missile(30, 40);
		ArrayList<Turret> none = new ArrayList<Turret>();
		m.update(target, none);
		// The first update leaves the missile where it was fired; movement is checked only after
		// five more updates.
		assertEquals(30, m.loc.x, 0);
		assertEquals(40, m.loc.y, 0);
		for(int i=0;i<5;i++)
			m.update(target, none);
		assertTrue(m.loc.x > 30 && m.loc.x < 130);
		// After 200 more updates, hp 9 shows that the hit cost one hp and later updates did not
		// take more.
		for(int i=0;i<200;i++)
			m.update(target, none);
		assertEquals(9f, target.hp, 0);
	}

	@Test
	public void turretInThePathTakesTheHitInstead(){
		Player target = player(100, 0);
		// The turret at (50, 0) lies on the straight line from (0, 0) to the player at (100, 0),
		// so the missile reaches it first.
		Turret turret = turret(50, 0);
		ArrayList<Turret> turrets = new ArrayList<Turret>();
		turrets.add(turret);
		Missile m = new Missile(0, 0);
		for(int i=0;i<200;i++)
			m.update(target, turrets);
		assertEquals(9f, turret.hp, 0);
		assertEquals(10f, target.hp, 0);
	}

	@Test
	public void circlesThatOverlapHit(){
		// 8 apart, radii 5 and 5
		Player target = player(30, 40);
		Turret turret = turret(30, 56);
		ArrayList<Turret> turrets = new ArrayList<Turret>();
		turrets.add(turret);
		// Each missile starts 8 from a target, less than the summed radii of 10, so a single
		// update hits. The second missile's player sits at the origin, far from it, so only the
		// turret can be hit.
		new Missile(30, 32).update(target, turrets);
		new Missile(30, 48).update(player(0, 0), turrets);
		assertEquals(9f, target.hp, 0);
		assertEquals(9f, turret.hp, 0);
	}
}
