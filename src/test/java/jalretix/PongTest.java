package jalretix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.DatagramPacket;

import org.junit.Test;

import processing.core.PApplet;

public class PongTest
{
	/** Pong after its own setup, with the frames halted so that the test calls update(). */
	static class Halted extends Pong
	{
		private static final long serialVersionUID = 1L;

		public void draw()
		{
			noLoop();
		}
	}

	private static void assertSent(Pong pong, int id) throws Exception
	{
		DatagramPacket got = new DatagramPacket(new byte[64], 64);
		pong.net.socket.receive(got);
		assertEquals(20, got.getLength());
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(got.getData(), 0, 20));
		Paddle p = pong.paddles.get(id);
		assertEquals(id, in.readInt());
		assertEquals(p.loc.x, in.readFloat(), 0);
		assertEquals(p.loc.y, in.readFloat(), 0);
		assertEquals(p.t, in.readFloat(), 0);
		assertEquals(p.r, in.readFloat(), 0);
	}

	@Test
	public void updateSendsTheTurnPaddleAndEachBouncePassesTheTurnOn() throws Exception
	{
		Halted pong = new Halted();
		PApplet.runSketch(new String[]{"jalretix.Pong"}, pong);
		try
		{
			pong.net.socket.setSoTimeout(5000);
			Ball ball = pong.balls.get(0);

			// the ball starts clear of the paddles, which all stand at (380, 200)
			pong.update();
			assertEquals(1, ball.vel.x, 0);
			assertEquals(1, ball.vel.y, 0);
			assertSent(pong, 0);

			for(int bounces = 1; bounces <= 5; bounces++)
			{
				ball.loc = new Vector(371, 200);
				ball.vel = new Vector(1, 1);
				pong.collide(pong.paddles.get(0), ball);
				assertEquals(-1, ball.vel.x, 1e-4);
				assertEquals(1, ball.vel.y, 1e-4);

				ball.loc = new Vector(300, 200);
				pong.update();
				assertSent(pong, bounces % 5);
			}
			assertEquals(5, pong.paddles.size());
		}
		finally
		{
			pong.net.socket.close();
			pong.dispose();
			pong.frame.dispose();
		}
	}
}
