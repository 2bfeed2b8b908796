/*
 * Writes a small plist-style library to a temporary folder. It checks that Dupes reads tracks up
 * to the Playlists key, finds tracks that share artist and name, and writes a playlist tag for
 * them.
 */
package jalretix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DupesTest {
    /**
     * TemporaryFolder deletes the library file after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void listsTracksUpToPlaylistsAndListsThoseSharingArtistAndName() throws Exception {
        File library = tmp.newFile("library.xml");
        // Tracks 1 and 3 share name and artist, while track 2 differs by artist. Track 4 follows
        // the Playlists key, so only three songs are read.
        Files.write(library.toPath(), String.join("\n",
                "<key>Track ID</key><integer>1</integer>",
                "<key>Name</key><string>Song</string>",
                "<key>Artist</key><string>Band</string>",
                "<key>Track ID</key><integer>2</integer>",
                "<key>Name</key><string>Song</string>",
                "<key>Artist</key><string>Other</string>",
                "<key>Track ID</key><integer>3</integer>",
                "<key>Name</key><string>Song</string>",
                "<key>Artist</key><string>Band</string>",
                "<key>Playlists</key>",
                "<key>Track ID</key><integer>4</integer>").getBytes());

        Dupes dupes = new Dupes();
        dupes.listSongs(library);
        assertEquals(3, dupes.songs.size());

        ArrayList<Dupes.Song> same = dupes.getDupes();
        // Only tracks 3 and 1 match, and getDupes returns 3 first.
        assertEquals(2, same.size());
        assertEquals("3", same.get(0).id);
        assertEquals("1", same.get(1).id);

        String tag = dupes.playListTag(same);
        // In the tag the two entries follow one another, with one dict closing and the next
        // opening between them, and track 2 is left out.
        assertTrue(tag.contains("<key>Track ID</key><integer>3</integer>\n</dict>\n<dict>\n"
                + "<key>Track ID</key><integer>1</integer>"));
        assertFalse(tag.contains("<integer>2</integer>"));
    }
}
