/*
 * Plays a random clip from one of three sound lists, chosen by contact state. Only the clash list
 * gets a clip, so touch and hum requests play nothing. update picks TOUCH while touching, CLASH
 * right after contact ends per prevTouching, and otherwise HUM; it never sets either flag.
 */
package jalretix;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import org.newdawn.slick.openal.Audio;
import org.newdawn.slick.openal.AudioLoader;

public class Saber {
	boolean touching;
	boolean prevTouching;
	int CLASH = 0, TOUCH = 1, HUM = 2;
	private ArrayList<Audio> soundClashes = new ArrayList<Audio>(), soundTouches = new ArrayList<Audio>(), soundHums = new ArrayList<Audio>();
	
	public Saber() throws FileNotFoundException, IOException{
		soundClashes.add(AudioLoader.getAudio("WAV", new BufferedInputStream(new FileInputStream("res/flood/shot.wav"))));
	}
	
	public void playSound(int id){
		ArrayList<Audio> clips = id == CLASH ? soundClashes : id == TOUCH ? soundTouches : soundHums;
		if(clips.isEmpty()) return;
		// Math.random() times size, cast to int, gives an index from 0 to size - 1.
		clips.get((int)(Math.random()*clips.size())).playAsSoundEffect(1f, 1f, false);
	}
	
	public void update(){
		if(touching) playSound(TOUCH);
		else if(prevTouching) playSound(CLASH);
		else playSound(HUM);
	}
}
