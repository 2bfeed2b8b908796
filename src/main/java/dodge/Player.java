/*
 * Holds the position, radius and hit points that Missile reads and lowers.
 */
package dodge;

import processing.core.PVector;

public class Player {
	PVector loc;
	float r;
	float hp;
}
