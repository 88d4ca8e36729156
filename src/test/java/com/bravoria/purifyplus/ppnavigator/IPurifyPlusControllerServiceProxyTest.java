/*
 * Exercises the controller proxy call by call. Before each test it binds a controller through
 * PPNavigator and writes two small data files, one element per line as name, hits, time and bytes.
 * In those files run2 adds a "parse" element, and both hold the source line util.c:12. Helpers
 * unwrap the one-element output arrays: merge combines both files and asserts status 0, figures
 * reads one element's hits, time and bytes, and visible reads the display flag. Closed ids, an id
 * of -1, a missing file and a released controller must each make a call throw IOException.
 */
package com.bravoria.purifyplus.ppnavigator;

import com.bravoria.rcsi.IRSGuid;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;

public class IPurifyPlusControllerServiceProxyTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private IPurifyPlusControllerServiceProxy controller;
    private String run1, run2;

    /* Binds the controller service as the example does, and writes two data files. */
    @Before
    public void bind() throws IOException {
        controller = new IPurifyPlusControllerServiceProxy(new PPNavigator().QueryService(new IRSGuid() {}));
        run1 = write("run1.dat", "main 3 40 100\nutil.c:12 5 7 0\n");
        run2 = write("run2.dat", "main 2 10 50\nparse 1 5 8\nutil.c:12 0 1 0\n");
    }

    private String write(String name, String text) throws IOException {
        return Files.writeString(folder.getRoot().toPath().resolve(name), text).toString();
    }

    private int merge(boolean layered) throws IOException {
        int[] id = new int[1];
        assertEquals(0, controller.CreateMerge(new String[] {run1, run2}, "both", layered, id));
        return id[0];
    }

    private int[] figures(int id, String element) throws IOException {
        int[][] hits = new int[1][], time = new int[1][], bytes = new int[1][];
        String[] elements = {element};
        controller.QueryCoverage(id, elements, hits);
        controller.QueryPerformance(id, elements, time);
        controller.QueryMemoryProfiling(id, elements, bytes);
        return new int[] {hits[0][0], time[0][0], bytes[0][0]};
    }

    private boolean visible(int id) throws IOException {
        boolean[] any_visible = new boolean[1];
        controller.QueryDisplay(id, any_visible);
        return any_visible[0];
    }

    @Test
    public void openDataFileVisibleOrNot() throws IOException {
        int[] hidden = new int[1], shown = new int[1];
        controller.PPlusOpenDataFileReturnID(run1, hidden);
        controller.PPlusOpenDataFileReturnIDVisible(run1, shown);
        // Each open makes a new result set, so the same file opened twice gets two ids.
        assertNotEquals(hidden[0], shown[0]);
        assertFalse(visible(hidden[0]));
        assertTrue(visible(shown[0]));
        // The hidden set still answers figure queries: run1's main line holds 3 hits, 40 time and
        // 100 bytes.
        assertArrayEquals(new int[] {3, 40, 100}, figures(hidden[0], "main"));
    }

    @Test
    public void observationProfile() throws IOException {
        int[] profile = new int[1];
        boolean[] driven = new boolean[1];
        assertEquals(0, controller.EngageObservationProfile(4));
        controller.SetPPRSDriven(true);
        controller.QueryObservationProfile(profile, driven);
        assertEquals(4, profile[0]);
        assertTrue(driven[0]);
    }

    @Test
    public void openAndCloseResultSets() throws IOException {
        int[] id = new int[1];
        String[] display_name = new String[1];
        assertEquals(0, controller.OpenResultSet(run1, id, display_name));
        // The display name is the file's base name, not its full temporary path.
        assertEquals("run1.dat", display_name[0]);
        controller.CloseResultSet(id[0], false);
        // A closed id is gone, so any later call on it throws.
        assertThrows(IOException.class, () -> visible(id[0]));

        // A fresh merge counts as unsaved and is not displayed yet. Closing it without
        // even_if_unsaved throws and leaves it open, which the visible call after it shows.
        int unsaved = merge(true);
        assertThrows(IOException.class, () -> controller.CloseResultSet(unsaved, false));
        assertFalse(visible(unsaved));
        controller.CloseResultSet(unsaved, true);
        assertThrows(IOException.class, () -> visible(unsaved));
    }

    @Test
    public void displayWithFocus() throws IOException {
        int first = merge(true), second = merge(true);
        assertEquals(0, controller.DisplayResultSet(first));
        assertTrue(visible(first));
        // Focusing on an element that no layer holds still displays the set but returns status 1;
        // parse is in run2, so the next call returns 0.
        assertEquals(1, controller.DisplayResultSetWithFocus(second, "missing", 0, 0, 0, 0));
        assertTrue(visible(second));
        assertEquals(0, controller.DisplayResultSetWithFocus(second, "parse", 0, 0, 0, 0));
    }

    @Test
    public void saveAsDataAndAsText() throws IOException {
        int id = merge(true);
        String data = folder.getRoot() + "/saved.dat", text = folder.getRoot() + "/saved.txt";
        assertEquals(0, controller.SaveResultSet(id, data, false));
        assertEquals(0, controller.SaveResultSet(id, text, true));
        // Saving marked the merge as saved, so it now closes without even_if_unsaved.
        controller.CloseResultSet(id, false);
        // The text form starts with the display name, then lists each element summed over both
        // layers in first-seen order. That gives main as 3+2, 40+10, 100+50, then util.c:12 as
        // 5+0, 7+1, 0+0, then parse from run2 alone.
        assertEquals(List.of("both", "main 5 50 150", "util.c:12 5 8 0", "parse 1 5 8"),
                Files.readAllLines(folder.getRoot().toPath().resolve("saved.txt")));

        int[] read_back = new int[1];
        controller.OpenResultSet(data, read_back, new String[1]);
        // The data form reads back as a single file, so util.c:12 keeps its summed 5, 8, 0.
        assertArrayEquals(new int[] {5, 8, 0}, figures(read_back[0], "util.c:12"));
    }

    @Test
    public void mergeSelectFlattenAndQueryLayers() throws IOException {
        int layered = merge(true), flat = merge(false);
        String[][] names = new String[1][];
        boolean[][] selected = new boolean[1][], hits = new boolean[1][];
        controller.QueryLayers(flat, names, selected);
        // A merge made with layered false holds a single layer named after the merge.
        assertArrayEquals(new String[] {"both"}, names[0]);

        // One entry for two layers is refused with status 1; two entries are accepted.
        assertEquals(1, controller.LayerSelect(layered, new boolean[] {false}));
        assertEquals(0, controller.LayerSelect(layered, new boolean[] {false, true}));
        controller.QueryLayers(layered, names, selected);
        assertArrayEquals(new String[] {"run1.dat", "run2.dat"}, names[0]);
        assertArrayEquals(new boolean[] {false, true}, selected[0]);
        // With only run2 selected, the figures are run2's alone: main 2, 10, 50.
        assertArrayEquals(new int[] {2, 10, 50}, figures(layered, "main"));
        // util.c:12 has 5 hits in run1 and 0 in run2, so only the first layer reports hits, even
        // though it is not selected.
        controller.QueryLayerHits(layered, "util.c", 12, 0, hits);
        assertArrayEquals(new boolean[] {true, false}, hits[0]);

        // Flattening folds the selected run2 into a new first layer named "both" and keeps the
        // unselected run1 after it, so the figures stay run2's.
        assertEquals(0, controller.FlattenLayeredMerge(layered));
        controller.QueryLayers(layered, names, selected);
        assertArrayEquals(new String[] {"both", "run1.dat"}, names[0]);
        assertArrayEquals(new boolean[] {true, false}, selected[0]);
        assertArrayEquals(new int[] {2, 10, 50}, figures(layered, "main"));
    }

    @Test
    public void figureQueries() throws IOException {
        int id = merge(true);
        assertArrayEquals(new int[] {5, 50, 150}, figures(id, "main"));
        // An element that no layer holds reads as zeros rather than failing.
        assertArrayEquals(new int[] {0, 0, 0}, figures(id, "missing"));
    }

    @Test
    public void proxyCreatedByClassId() throws IOException {
        // This proxy is made from a class name and "dynamic" instead of through PPNavigator. The
        // ids it returns must still work with the controller's figure queries, so both proxies
        // reach the same service.
        IPurifyPlusControllerServiceProxy created =
                new IPurifyPlusControllerServiceProxy("ControllerService", "dynamic", null);
        int[] id = new int[1];
        created.PPlusOpenDataFileReturnID(run2, id);
        assertArrayEquals(new int[] {1, 5, 8}, figures(id[0], "parse"));
    }

    @Test
    public void refusals() throws IOException {
        assertThrows(IOException.class, () -> controller.PPlusOpenDataFileReturnID(folder.getRoot() + "/none", new int[1]));
        assertThrows(IOException.class, () -> controller.DisplayResultSet(-1));
        // After release, the proxy refuses even calls that need no result set.
        controller.release();
        assertThrows(IOException.class, () -> controller.SetPPRSDriven(false));
    }
}
