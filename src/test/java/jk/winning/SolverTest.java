package jk.winning;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class SolverTest {
	// a 6x6 board holding 'a' at (3, 3) and 's' at (5, 3)
	private static Solver solver(String... words) {
		Solver s = new Solver();
		s.words = words;
		s.board = new char[6][6];
		for(char[] column : s.board)
			Arrays.fill(column, ' ');
		s.board[3][3] = 'a';
		s.board[5][3] = 's';
		return s;
	}

	@Test
	public void wordsFromTheAnchorTakeInTouchingTilesAndSortByScore() {
		Solver s = solver("ad", "ads");
		List<Match> found = s.matches("ad");
		Collections.sort(found);
		// and from the 's' tile, "ads" along x (the same placement) and along y
		assertEquals(4, found.size());

		Match alongY = found.get(0), alongX = found.get(1);
		assertEquals("ad", alongY.word);
		assertFalse(alongY.xInc);
		assertEquals(3, alongY.score);
		assertTrue(alongX.xInc);
		assertEquals(3, alongX.x);
		assertEquals(3, alongX.y);
		// the run is "ads": a 1, d 2, s 1
		assertEquals(4, alongX.score);

		char[] column4 = s.board[4].clone();
		assertEquals("   d  ", alongX.boardPrint(s.board).split("\n")[4]);
		assertEquals("   ad ", alongY.boardPrint(s.board).split("\n")[3]);
		assertArrayEquals(column4, s.board[4]);
		assertEquals(' ', s.board[3][4]);
	}

	@Test
	public void aRunThatIsNoWordIsDropped() {
		List<Match> found = solver("ad").matches("ad");
		assertEquals(1, found.size());
		assertFalse(found.get(0).xInc);
	}

	@Test
	public void crossWordsTakeInThePlacedLetterAndAddToTheScore() {
		// 'o' at (4, 4) stands beside (3, 4), the cell below the anchor
		Solver s = solver("ad", "do");
		s.board[4][4] = 'o';
		// the hand holds neither 'a' nor 'o': the tiles supply them
		List<Match> found = s.matches("d");
		assertEquals(2, found.size());
		assertEquals("ad", found.get(0).word);
		assertEquals("do", found.get(1).word);
		// each places d at (3, 4), spelling "ad" and "do", 3 points each
		for(Match m : found)
			assertEquals(6, m.score);
	}
}
