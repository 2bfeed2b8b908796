/*
 * Checks that State orders by x and then by y, and that equal coordinates compare as 0.
 */
package dstar;

import static org.junit.Assert.assertEquals;

import java.util.TreeSet;

import org.junit.Test;

public class StateTest {
	private static State at(int x, int y){
		State s = new State();
		s.x = x;
		s.y = y;
		return s;
	}

	@Test
	public void statesSortByXThenYAndEqualCoordinatesCompareZero(){
		TreeSet<State> set = new TreeSet<State>();
		set.add(at(2, 0));
		set.add(at(1, 5));
		set.add(at(1, 3));
		// This repeats (2, 0); because compareTo returns 0 for it, the set still holds 3 states.
		set.add(at(2, 0));
		assertEquals(3, set.size());
		assertEquals(1, set.first().x);
		assertEquals(3, set.first().y);
		assertEquals(5, set.higher(set.first()).y);
		assertEquals(2, set.last().x);
		assertEquals(0, at(4, 4).compareTo(at(4, 4)));
		// compareTo returns exactly 1 or -1, not just any positive or negative number.
		assertEquals(1, at(1, 9).compareTo(at(1, 2)));
		assertEquals(-1, at(0, 9).compareTo(at(1, 2)));
	}
}
