/*
 * Calls MCirc's mouse and key handlers directly, without starting the sketch.
 */
package jalretix;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MCircTest {
    @Test
    public void clickRemovesOnlyCirclesStrictlyAroundTheMouse() {
        MCirc sketch = new MCirc();
        // Each circle is {x, y, radius}. The mouse at (105, 105) is about 7.07 from (100, 100),
        // inside radius 10. It is exactly 5 from (110, 105), on that circle's edge, and about 25.5
        // from (130, 100).
        float[] around = {100, 100, 10}, onEdge = {110, 105, 5}, away = {130, 100, 10};
        sketch.circles.add(around);
        sketch.circles.add(onEdge);
        sketch.circles.add(away);
        sketch.mouseX = 105;
        sketch.mouseY = 105;

        sketch.mousePressed();

        assertEquals(2, sketch.circles.size());
        // The circles that remain keep their order.
        assertEquals(onEdge, sketch.circles.get(0));
        assertEquals(away, sketch.circles.get(1));
    }

    @Test
    public void plusAndMinusMoveTheIntervalBy50() {
        MCirc sketch = new MCirc();
        sketch.key = '+';
        sketch.keyPressed();
        // del starts at 2000, so one '+' gives 2050 and two '-' give 1950.
        assertEquals(2050, sketch.del, 0);
        sketch.key = '-';
        sketch.keyPressed();
        sketch.keyPressed();
        assertEquals(1950, sketch.del, 0);
    }
}
