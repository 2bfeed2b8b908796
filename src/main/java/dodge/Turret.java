/*
 * Holds the position, radius and hit points that a Missile checks for contact.
 */
package dodge;

import processing.core.PVector;

public class Turret { 
	PVector loc;
	float r;
	float hp;
}
