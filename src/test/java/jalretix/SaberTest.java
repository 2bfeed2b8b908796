package jalretix;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assume.assumeTrue;

import org.junit.Test;
import org.lwjgl.openal.AL10;
import org.newdawn.slick.openal.SoundStore;

public class SaberTest {
	// slick plays a sound effect on the first free source, source 1
	private static boolean playing(){
		return AL10.alGetSourcei(SoundStore.get().getSource(1), AL10.AL_SOURCE_STATE) == AL10.AL_PLAYING;
	}

	@Test
	public void loadsItsClipAndPlaysItOnAClash() throws Exception{
		// LWJGL 2's native files exist for x86 only
		assumeTrue(System.getProperty("os.arch").matches("x86|i386|amd64|x86_64"));
		Saber saber = new Saber();

		saber.touching = true;
		saber.update();
		assertFalse(playing());

		saber.touching = false;
		saber.prevTouching = true;
		saber.update();
		assertTrue(playing());

		saber.prevTouching = false;
		saber.update();
	}
}
