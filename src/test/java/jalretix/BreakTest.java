/*
 * Runs Break through Processing for a single frame. The test then calls its collision and update
 * methods directly to check the first time step, brick breaking and the paddle and bottom edge.
 */
package jalretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import processing.core.PApplet;

public class BreakTest {
    /** Break as Processing runs it, halted after its first frame. */
    static class FirstFrame extends Break {
        private static final long serialVersionUID = 1L;
        /**
         * The latch opens after the first draw. first is the first faller from setup, and firstDt
         * stays -1 until the first update records thisRun minus the earlier lastRun.
         */
        CountDownLatch drawn = new CountDownLatch(1);
        Faller first;
        long firstDt = -1;

        public void setup() {
            super.setup();
            first = falls.get(0);
            // slowest downward speed, so only a wrong dt can take it out of the window
            first.dy = 1;
        }

        public void update() {
            // lastRun is read before super.update() replaces it, so the difference measures the
            // first step.
            long before = lastRun;
            super.update();
            if (firstDt < 0) firstDt = thisRun - before;
        }

        public void draw() {
            super.draw();
            // Halting after this frame lets the test call methods while no frames run.
            noLoop();
            drawn.countDown();
        }
    }

    @Test
    public void firstFrameKeepsTheFallerAndFallersBreakBounceAndDie() throws Exception {
        FirstFrame sketch = new FirstFrame();
        PApplet.runSketch(new String[]{"jalretix.Break"}, sketch);
        try {
            assertTrue(sketch.drawn.await(20, TimeUnit.SECONDS));
            // The first step must be under 60000, and with dy 1 the first faller must still be in
            // falls and alive.
            assertTrue("first dt " + sketch.firstDt, sketch.firstDt < 60000);
            assertTrue(sketch.falls.contains(sketch.first));
            assertFalse(sketch.first.dead);

            // A faller in column 5, row 10 clears field[10][5], reverses its dy and yields a new
            // faller coloured fieldColor(5). Hitting the now empty cell again yields null.
            Break.Faller hitter = sketch.new Faller(5, 10, 0);
            float dy = hitter.dy;
            Break.Faller spawned = sketch.collision(hitter);
            assertFalse(sketch.field[10][5]);
            assertEquals(-dy, hitter.dy, 0);
            assertEquals(sketch.fieldColor(5), spawned.clr);
            assertNull(sketch.collision(hitter));

            Break.Faller onPaddle = sketch.new Faller(sketch.x, sketch.y, 0);
            Break.Faller below = sketch.new Faller(sketch.x, sketch.height + 10, 0);
            // Zero velocities keep the fallers in place: one at the paddle's x and y, one 10 below
            // the window.
            onPaddle.dx = onPaddle.dy = below.dx = below.dy = 0;
            sketch.falls.clear();
            sketch.falls.add(onPaddle);
            sketch.falls.add(below);
            // One update bounces the faller on the paddle to -ySpeed and removes the one below the
            // window.
            sketch.update();
            assertEquals(-onPaddle.ySpeed, onPaddle.dy, 0);
            assertEquals(1, sketch.falls.size());
            assertTrue(sketch.falls.contains(onPaddle));
        } finally {
            // The sketch and its frame are disposed even when an assertion fails.
            sketch.dispose();
            sketch.frame.dispose();
        }
    }
}
