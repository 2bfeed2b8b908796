package jalretix;

/**
 * A short example: a saber touches, clashes (its clash clip plays) and hums.
 */
public class SaberExample {
	public static void main(String[] args) throws Exception{
		Saber saber = new Saber();
		System.out.println("touching");
		saber.touching = true;
		saber.update();
		System.out.println("clash");
		saber.touching = false;
		saber.prevTouching = true;
		saber.update();
		System.out.println("hum");
		saber.prevTouching = false;
		saber.update();
		// lets the clash play out before the program ends
		Thread.sleep(500);
	}
}
