/*
 * Scans a music library XML file line by line into Song records of track id, name and artist,
 * stopping where the playlist section begins. It then pairs up songs with equal artist and name
 * and prints a playlist dict listing their track ids. listSongs must run before getDupes; both
 * share the songs list.
 */
package jalretix;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Dupes {
    public class Song implements Comparable<Song>{
        String artist;
        String name;
        String id;

        public Song(String art, String nam, String id_){
            artist = art;
            name = nam;
            id = id_;
        }
        @Override
        public int compareTo(Song oth){
            // Orders by artist, then name; a song with no Artist line keeps "" and so matches only
            // other artist-less songs of the same name.
            int r = artist.compareTo(oth.artist);
            if (r != 0) return r;
            return name.compareTo(oth.name);
        }
    }

    ArrayList<Song> songs = new ArrayList<Song>();

    public void run(){
        String fname = "/Users/someuser/Music/iTunes/iTunes Music Library.xml";
        listSongs(new File(fname));
        ArrayList<Song> dupes = getDupes();

        System.out.println(playListTag(dupes));

        System.out.println("done");
    }

    public void listSongs(File f){
        BufferedReader br = null;
        try {
            br = new BufferedReader(new FileReader(f));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        String line=null;
        Matcher id, n, na,ar;
        Pattern idregex = Pattern.compile("<key>Track ID</key><integer>(\\d+)</integer>");
        Pattern nregex = Pattern.compile("<key>Name</key><string>([^<]+)</string>");
        // Unlike the name pattern, this one does not require the closing tag and captures up to
        // the next '<'.
        Pattern aregex = Pattern.compile("<key>Artist</key><string>([^<]+)");
        Pattern oregex = Pattern.compile("<key>Playlists</key>");

        try {
            while ((line = br.readLine()) != null){
                n = oregex.matcher(line);
                if (n.find()) break; // we're at the end of the songs list
                id = idregex.matcher(line);
                na = nregex.matcher(line);
                ar = aregex.matcher(line);

                // Each Track ID line starts a new Song and later Name and Artist lines fill in the
                // newest one, so the file must give the id before those keys.
                if (id.find()) {
                    songs.add(new Song("", "", id.group(1)));
                }
                if (na.find()) {
                    songs.get(songs.size()-1).name = na.group(1);
                }
                if (ar.find()) {
                    songs.get(songs.size()-1).artist = ar.group(1);
                }
            }
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public ArrayList<Song> getDupes(){
        ArrayList<Song> ret = new ArrayList<Song>();

        // Each pair is compared once and both songs are added, so a title present three times
        // yields three pairs and six entries, with repeats.
        for (int i=0;i<songs.size()-1;i++){
            Song a = songs.get(i);
            for (int j=i+1;j<songs.size();j++){
                Song b = songs.get(j);

                if (a.compareTo(b) == 0){
                    ret.add(b);
                    ret.add(a);
                }
            }
        }

        return ret;
    }

    public static void main(String[] args){
        new Dupes().run();
    }

    public String playListTag(ArrayList<Song> dupes){
        String base = "<dict>\n"+
            "<key>Name</key><string>Duplicate songs</string>\n"+
            "<key>Playlist ID</key><integer>";
        base += 30000;
        base += "</integer><key>Playlist Persistent ID</key><string>54B2B3EEF5AA7A73</string>";
        base += "<key>All Items</key><true/>\n"+
            "<key>Playlist Items</key>\n"+
                    "<array>\n";

        // One dict per entry, holding only the track id.
        for (Song s : dupes) base += "<dict>\n"+
                "<key>Track ID</key><integer>"+s.id+"</integer>\n</dict>\n";

        base += "</array>\n</dict>\n";

        return base;
    }
}
