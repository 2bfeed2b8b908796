package dstar;

public class State implements Comparable<State> {
	 
	//##########################
	//USE THIS FILE AS A GUIDE
	//##########################
	 
	public int x; //for example coordinate x
	public int y; //          ~~       ~ y
	 
	@Override
	public int compareTo(State c2){
	    //0 means ==, 1 means >, -1 means <
		if (x != c2.x) return x < c2.x ? -1 : 1;
		if (y != c2.y) return y < c2.y ? -1 : 1;
	    return 0;
	}
}
