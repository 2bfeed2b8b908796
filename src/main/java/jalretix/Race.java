/*
 * Runs a dodging game on a grid of res-pixel cells, 10 columns by 20 rows at 200×400. advance
 * shifts every row down one and fills a new random top row. The player sits in the bottom row at
 * column x, moved by keyPressed. The game ends for good once that cell is 0.
 */
package jalretix;

import java.util.Random;

import processing.core.PApplet;

public class Race extends PApplet
{
	private static final long serialVersionUID = 1L;
	int[][] rows;
	int[][] tmp;
	int x;
	int res = 20;
	float lastAdvance;
	float advanceDelay = 1e3f;
	boolean dead = false;
	Random gen = new Random();
	float density = 0.2f;
	
	public void setup()
	{
		size(200, 400);
		rows = new int[height / res][width / res];
		lastAdvance = millis();
		for(int i = 0; i < height / res; i++) advance();
	}
	
	public void draw()
	{
		if(millis() - lastAdvance > advanceDelay)
		{
			advance();
			lastAdvance = millis();
			// Each advance comes 10 ms sooner; after 100 advances the delay reaches zero and the
			// rows scroll every frame.
			advanceDelay -= 10;
		}
		if(rows[rows.length - 1][x] == 0) dead = true;
		if(dead)
		{
			background(127, 0, 0);
			return;
		}
		else background(255);
		noStroke();
		for(int i = 0; i < rows.length; i++)
		{
			for(int j = 0; j < rows[i].length; j++)
			{
				fill(rows[i][j]);
				rect(j * res, i * res, res, res);
			}
		}
		fill(0, 255, 0);
		rect(x * res, height - res, res, res);
	}
	
	public void keyPressed()
	{
		if (key == 'a')
		{
			x--;
		}
		if (key == 'd')
		{
			x++;
		}
		if(x < 0) x = 0;
		if(x >= rows[0].length) x = rows[0].length - 1;
	}
	
	void advance()
	{
		tmp = new int[rows.length][rows[0].length];
		for(int i = 0; i < rows.length - 1; i++)
		{
			for(int j = 0; j < rows[i].length; j++)
			{
				tmp[i + 1][j] = rows[i][j];
			}
		}
		for(int j = 0; j < rows[0].length; j++)
		{
			// With density 0.2, about 80% of new cells get 127, the safe grey, and the rest get 0.
			tmp[0][j] = gen.nextFloat() > density ? 127 : 0;
		}
		rows = tmp;
	}
}
