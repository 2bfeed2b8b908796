/*
 * Mutable 2D float vector: instance add, sub and mult change this object, while the static
 * versions work on a copy of the first argument and leave their inputs unchanged.
 */
package jalretix;

public class Vector implements Cloneable
{
	float x, y;
	
	public Vector()
	{
		this(0, 0);
	}
	
	public Vector(float x_, float y_)
	{
		x = x_;
		y = y_;
	}
	
	public Vector(Vector c)
	{
		this(c.x, c.y);
	}
	
	public static float dot(Vector a, Vector b)
	{
		return a.x * b.x + a.y * b.y;
	}
	
	public static Vector reflect(Vector v, Vector l)
	{
		Vector ret = new Vector(l);
		// The result is 2(v·l)/(l·l)·l − v, which is v mirrored across the line along l; v = (1,
		// -1) and l = (1, 0) give k = 2 and (1, 1). l must be nonzero.
		float k = 2 * dot(v, l) / dot(l, l);
		ret.mult(k);
		ret.sub(v);
		return ret;
	}
	
	public void sub(Vector s)
	{
		this.x -= s.x;
		this.y -= s.y;
	}
	
	public float mag()
	{
		return (float)Math.sqrt(x*x + y*y);
	}
	
	public static Vector sub(Vector a, Vector b)
	{
		Vector ret = new Vector(a);
		ret.sub(b);
		return ret;
	}
	
	public void add(Vector s)
	{
		this.x += s.x;
		this.y += s.y;
	}
	
	public static Vector add(Vector a, Vector b)
	{
		Vector ret = new Vector(a);
		ret.add(b);
		return ret;
	}
	
	public void mult(float s)
	{
		this.x *= s;
		this.y *= s;
	}
	
	public static Vector mult(Vector a, float b)
	{
		Vector ret = new Vector(a.x, a.y);
		ret.mult(b);
		return ret;
	}
	
	//distance point to line squared 
	public static float dplsq(float a, float b, float c, float x, float y)
	{
		// For the line y = 0 (a = 0, b = -1, c = 0) and the point (3, 4) this gives 16; a and b
		// must not both be zero.
		return (a*x + b*y + c)*(a*x + b*y + c)/(a*a + b*b);
	}
}
