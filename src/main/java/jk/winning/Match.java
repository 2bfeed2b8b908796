/*
 * Records a word placed on a character grid from cell (x, y), running along the first array index
 * when xInc is true and along the second otherwise, with a score used for ordering; boardPrint
 * draws the word onto a copy of a board.
 */
package jk.winning;

public class Match implements Comparable<Match> {
	int x, y;
	String word;
	boolean xInc;
	int score;
	
	public Match(int x, int y, String word, boolean xInc, int score) {
		this.x = x;
		this.y = y;
		this.word = word;
		this.xInc = xInc;
		this.score = score;
	}
	
	public String toString() {
		return "Match "+word+" for "+score+" point(s)";
		
	}
	
	
	public String boardPrint(char[][] board) {
		// Writing into a copy leaves the caller's board untouched.
		char[][] moddy = new char[board.length][board[0].length];
		for(int i=0;i<board.length;i++)
			for(int j=0;j<board[0].length;j++)
				moddy[i][j] = board[i][j];
		System.out.println(toString());
		for(int i=0;i<word.length();i++) {
			char c = word.charAt(i);
			if(xInc)
				moddy[x+i][y] = c;
			else 
				moddy[x][y+i] = c;
		}
		
		return boardString(moddy);
	}
	
	public String boardString(char[][] moddy) {
		StringBuilder sb = new StringBuilder((moddy.length+1)*moddy[0].length);
		for(int i=0;i<moddy.length;i++) {
			sb.append(moddy[i]);
			sb.append('\n');
		}
		return sb.toString();
	}
	
	
	public int compareTo(Match o) {
		// Orders matches ascending by score.
		return score-o.score;
	}
}
