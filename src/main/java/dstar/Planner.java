/*
 * Declares a public class that has no fields or methods.
 */
package dstar;

public class Planner {
}
