package jalretix;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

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

	private static void assertSent(DatagramSocket server, Pong pong, int id) throws Exception
	{
		DatagramPacket got = new DatagramPacket(new byte[64], 64);
		server.receive(got);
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
		// a server that listens where Pong sends
		DatagramSocket server = new DatagramSocket(Network.PORT, InetAddress.getByName("127.0.0.1"));
		server.setSoTimeout(5000);
		Halted pong = new Halted();
		PApplet.runSketch(new String[]{"jalretix.Pong"}, pong);
		try
		{
			Ball ball = pong.balls.get(0);

			// the ball starts clear of the paddles, which all stand at (380, 200)
			pong.update();
			assertEquals(1, ball.vel.x, 0);
			assertEquals(1, ball.vel.y, 0);
			assertSent(server, pong, 0);

			for(int bounces = 1; bounces <= 5; bounces++)
			{
				ball.loc = new Vector(371, 200);
				ball.vel = new Vector(1, 1);
				pong.collide(pong.paddles.get(0), ball);
				assertEquals(-1, ball.vel.x, 1e-4);
				assertEquals(1, ball.vel.y, 1e-4);

				ball.loc = new Vector(300, 200);
				pong.update();
				assertSent(server, pong, bounces % 5);
			}
			assertEquals(5, pong.paddles.size());

			// the ball just above the centre line on the left, at about -3.13: the turn paddle at
			// 3.0 turns the short way, across PI
			pong.paddles.get(0).t = 3.0f;
			ball.loc = new Vector(100, 199);
			pong.update();
			assertEquals(3.05f, pong.paddles.get(0).t, 1e-4);
		}
		finally
		{
			server.close();
			pong.net.socket.close();
			pong.dispose();
			pong.frame.dispose();
		}
	}
}
