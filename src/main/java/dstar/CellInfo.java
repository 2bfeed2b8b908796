/*
 * Stores integer g, rhs and cost values for one cell, plus a State.
 */
package dstar;

public class CellInfo {
	int g;
	int rhs;
	int cost;
	State second;
}
