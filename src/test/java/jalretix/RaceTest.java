/*
 * Tests Race's row scrolling and its a and d steering on a 20 by 10 grid.
 */
package jalretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceTest
{
	@Test
	public void advanceShiftsRowsDownAndFillsTheTopRow()
	{
		Race race = new Race();
		race.rows = new int[20][10];
		// Each row gets a distinct value in its own column, so a one-row shift is visible.
		for(int i = 0; i < 20; i++) race.rows[i][i % 10] = i + 1;
		int[][] before = race.rows;

		race.advance();

		// Row i moves to row i + 1, and the new top row holds only 127 or 0.
		for(int i = 0; i < 19; i++) assertEquals(before[i][i % 10], race.rows[i + 1][i % 10]);
		for(int v : race.rows[0]) assertTrue(v == 127 || v == 0);
	}

	@Test
	public void aAndDMoveThePlayerWithinTheColumns()
	{
		Race race = new Race();
		race.rows = new int[20][10];
		race.key = 'a';
		race.keyPressed();
		// 'a' at column 0 stays at 0, and twelve presses of 'd' stop at column 9.
		assertEquals(0, race.x);
		race.key = 'd';
		for(int i = 0; i < 12; i++) race.keyPressed();
		assertEquals(9, race.x);
		race.key = 'a';
		race.keyPressed();
		assertEquals(8, race.x);
	}
}
