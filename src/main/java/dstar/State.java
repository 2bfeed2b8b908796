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
		//COMPARE YOUR REFERENCE TO c2
	    return 0;
	}
}
