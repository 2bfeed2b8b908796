/*
 * Finds where a hand of letters can be laid on a word-game board around existing tiles, and scores
 * each placement. run loads a sorted dictionary and builds a 6x6 board of spaces with two tiles;
 * matches then tries every dictionary word through every filled tile in both directions. good
 * checks each new cell and any perpendicular word it forms, isWord binary-searches the dictionary,
 * and score sums letter values. run sorts the results with Match's own ordering and prints each on
 * the board.
 */
package jk.winning;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Solver{
    String[] words;
    char[][] board;

    public static void main(String[] args){
        new Solver().run();
    }

    void run(){
        // Must come first; matches and isWord read words.
        getWords();
        board = new char[6][6];
        // A space marks an empty cell, the same value get returns off the board.
        for (int i=0;i<board.length;i++)
        for (int j=0;j<board[0].length;j++)
            board[i][j] = ' ';

        board[3][3] = 'a';
        board[3][4] = 'b';

        System.out.println(boardString());


        List<Match> t = matches("svdaemn");
        // Copied to an array so Arrays.sort can order it by Match's compareTo.
        Match[] iAmLazy = new Match[t.size()];
        t.toArray(iAmLazy);
        Arrays.sort(iAmLazy);
        for (Match m : iAmLazy){
            System.out.println(m.boardPrint(board));
        }
    }

    private static final boolean D=false;
    /** Finds all the possible words that can be,
     *  * made by placing the given given letters
     *  * at every empty space anywhere on the board.
    */
    List<Match> matches(String letters){
        List<Match> matchList = new ArrayList<Match>();

        // for every non-blank tile, check for every
        // match, and see if it can be made with the given letters
        for (int x=0;x<board.length;x++)
        for (int y=0;y<board[0].length;y++){
            if (board[x][y] != ' '){
                for (String word : words){
                    // Only the first occurrence of the anchor letter is used as the anchor point.
                    int idx = word.indexOf(board[x][y]);
                    // possible() checks every letter of the word against the hand and the anchor
                    // tile, which supplies the letter at idx.
                    if (idx >= 0 && possible(word, letters + board[x][y])){
                        // check to see if it can be placed at all
                        int offs = -idx;
                        // offs shifts the word so its letter at idx sits on the anchor. Trace:
                        // "made" anchored on 'a' at (3,3) gets offs = -1, covering (2,3) to (5,3)
                        // along the first index; along the second it would need 'd' at (3,4),
                        // which holds 'b', so goodY turns false.
                        boolean goodX = true;
                        boolean goodY = true;
                        // One-element arrays let good add cross-word points into the caller's
                        // total.
                        int[] crossScoreX = {0};
                        int[] crossScoreY = {0};
                        for (int i=0;i<word.length();i++){
                            if (i != idx){
                                if (goodX && !good(board, x+i+offs,y, word.charAt(i),true,
                                            crossScoreX))
                                    goodX = false;

                                if (goodY && !good(board, x,y+i+offs, word.charAt(i),false,
                                            crossScoreY))
                                    goodY = false;
                            }
                        }
                        // Prints both flags for each word that passes possible, before the
                        // extended word is checked.
                        System.out.println(goodX+":"+goodY);
                        // append existing words, if good
                        if (goodX){
                            // Tiles directly before and after the word on its line join it, and
                            // the whole string must be a dictionary word. For "made" at (2,3),
                            // cells (1,3) and (6,3) are blank or off the board, so it stays "made"
                            // and scores 7 plus cross points.
                            StringBuilder actWord = new StringBuilder();
                            int ofx = x + offs - 1;
                            while(get(ofx,y) != ' '){
                                actWord.insert(0, get(ofx--,y));
                            }
                            actWord.append(word);

                            ofx = x + offs + word.length();
                            while(get(ofx,y) != ' '){
                                actWord.append(get(ofx++,y));
                            }

                            String finalWord = actWord.toString();
                            if (isWord(finalWord))
                                matchList.add(new Match(x+offs, y, word, true, 
                                            crossScoreX[0] + score(finalWord)));
                        }
                        if (goodY){
                            StringBuilder actWord = new StringBuilder();
                            int ofy = y + offs - 1;
                            while(get(x,ofy) != ' '){
                                actWord.insert(0, get(x,ofy--));
                            }
                            actWord.append(word);

                            ofy = y + offs + word.length();
                            while(get(x,ofy) != ' '){
                                actWord.append(get(x,ofy++));
                            }

                            String finalWord = actWord.toString();
                            if (isWord(finalWord))
                                matchList.add(new Match(x, y+offs, word, false, 
                                            crossScoreY[0] + score(finalWord)));
                        }
                    }
                }
            }
        }

        return matchList;
    }

    /**
     * Treats letters as a multiset, each used at most once: "made" against "svdaemna" succeeds,
     * "dad" fails because the only d goes to the first.
     */
    private static boolean possible(String word, String letters){
        boolean[] used = new boolean[letters.length()];
        for (char c : word.toCharArray()){
            boolean found = false;
            for (int i=0;i<letters.length();i++){
                if(!used[i] && letters.charAt(i) == c){
                    used[i] = true;
                    found = true;
                    break;
                }
            }
            if (!found) return false;
        }
        return true;
    }

    /**
     * Fails off the board or on a different letter; an equal letter passes. For a word along the
     * first index it builds the word along the second through this cell, and the reverse
     * otherwise; an invalid one fails, and a cell with no perpendicular neighbours adds 0.
     */
    private boolean good(char[][] board, int x, int y,char letter, boolean xInc, int[] crossScore){
        if (x < 0 || x >= board.length) return false;
        if (y < 0 || y >= board[0].length) return false;

        if (get(x,y) != ' ' && get(x,y) != letter) return false;
        if (xInc){
            StringBuilder sb = new StringBuilder();
            if (get(x,y-1) != ' ' || get(x,y+1) != ' '){
                int ofy = y-1;
                while (get(x,ofy) != ' '){
                    sb.insert(0, get(x,ofy--));
                }
                sb.append(letter);
                ofy = y+1;
                while (get(x,ofy) != ' '){
                    sb.append(get(x,ofy++));
                }
            }
            if (sb.length() > 0 && !isWord(sb.toString())) return false;
            crossScore[0] += score(sb.toString());
        }else{
            StringBuilder sb = new StringBuilder();
            if (get(x-1,y) != ' ' || get(x+1,y) != ' '){
                int ofx = x-1;
                while (get(ofx,y) != ' '){
                    sb.insert(0, get(ofx--,y));
                }
                sb.append(letter);
                ofx = x+1;
                while (get(ofx,y) != ' '){
                    sb.append(get(ofx++,y));
                }
            }
            if (sb.length() > 0 && !isWord(sb.toString())) return false;
            
            crossScore[0] += score(sb.toString());
        }
        return true;
    }

    /**
     * Relies on words being in String natural order, which getWords sets with Arrays.sort.
     */
    private boolean isWord(String word){
        int low = 0;
        int high =  words.length-1;
        int mid;

        while(low <= high){
            mid = low + (high - low) / 2;
            int ct = word.compareTo(words[mid]);
            if (ct > 0){ // greater
                low = mid+1;
                continue;
            }else if (ct < 0){ // less
                high = mid - 1;
                continue;
            }else{
                return true;
            }
        }
        return false;
    }

    /* The border of the board is assumed to be made up of ' ',
     * so it returns ' ' for out of bounds
     * */
    private char get(int x, int y){
        if (x<0 || x >= board.length) return ' ';
        if (y<0 || y >= board[0].length) return ' ';
        return board[x][y];
    }

    private void getWords(){
        BufferedReader bis=null;
        ArrayList<String> javaHatesHeapSpaceApparently = new ArrayList<String>();
        String t;
        try {
            bis = new BufferedReader(new FileReader(new File("/usr/share/dict/web2")));
            while ((t=bis.readLine()) != null)
                javaHatesHeapSpaceApparently.add(t);
            bis.close();
            words = new String[javaHatesHeapSpaceApparently.size()];
            javaHatesHeapSpaceApparently.toArray(words);
            Arrays.sort(words);
        } catch (IOException e) {
            e.printStackTrace();
            // Any read failure ends the program with status 0.
            System.exit(0);
        }
    }

    public String boardString(){
        return boardString(board);
    }
    public static String boardString(char[][] board){
        // Reserves rows+1 times columns characters, exactly enough for each row plus its newline
        // when the board is square.
        StringBuilder sb = new StringBuilder((board.length+1)*board[0].length);
        for (int i = 0; i < board.length; i++){
            sb.append(board[i]);
            sb.append('\n');
        }
        return sb.toString();
    }

    /**
     * Indexed by character code; letters not set below, such as capitals, score 0.
     */
    static int[] scores = new int[256];
    static{
        scores['e'] = 1;
        scores['a'] = 1;
        scores['i'] = 1; 
        scores['o'] = 1;
        scores['n'] = 1;
        scores['r'] = 1;
        scores['t'] = 1;
        scores['l'] = 1;
        scores['s'] = 1;
        scores['u'] = 1;
        scores['d'] = 2;
        scores['g'] = 2;
        scores['b'] = 3; 
        scores['c'] = 3;
        scores['m'] = 3;
        scores['p'] = 3;
        scores['f'] = 4;
        scores['h'] = 4;
        scores['v'] = 4; 
        scores['w'] = 4;
        scores['y'] = 4;
        scores['k'] = 5;
        scores['j'] = 8;
        scores['x'] = 8; 
        scores['q'] = 10;
        scores['z'] = 10;
    }

    /**
     * Sums per-letter values: "made" is 3+1+2+1 = 7; the empty string gives 0.
     */
    private static int score(String word){
        int ret = 0;
        for (char w : word.toCharArray()){
            ret += scores[w];
        }
        return ret;
    }
}
