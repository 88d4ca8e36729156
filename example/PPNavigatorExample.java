/*
 * Splits the arguments at "--" into data file paths and element names, then binds the controller
 * service through PPNavigator and opens each file. It merges all the files into one layered set,
 * prints that set's layers, and prints each element's hits, time and bytes. Every controller call
 * returns its outputs through one-element arrays that the caller allocates.
 */
import com.bravoria.purifyplus.ppnavigator.IPurifyPlusControllerServiceProxy;
import com.bravoria.purifyplus.ppnavigator.PPNavigator;
import com.bravoria.rcsi.IRSGuid;

import java.util.Arrays;

/**
 * Opens each data file, merges them layered and prints each named element's figures in the merge:
 * java ... example/PPNavigatorExample.java FILE... -- ELEMENT...
 */
public class PPNavigatorExample {
    public static void main(String[] args) throws Exception {
        // Without a "--" argument, indexOf gives -1, and the copy below throws
        // IllegalArgumentException; either side of "--" may be empty.
        int dashes = Arrays.asList(args).indexOf("--");
        String[] files = Arrays.copyOfRange(args, 0, dashes);
        String[] elements = Arrays.copyOfRange(args, dashes + 1, args.length);

        PPNavigator navigator = new PPNavigator();
        Object service = navigator.QueryService(new IRSGuid() {});
        IPurifyPlusControllerServiceProxy controller = new IPurifyPlusControllerServiceProxy(service);

        for (String file : files) {
            int[] id = new int[1];
            String[] display_name = new String[1];
            controller.OpenResultSet(file, id, display_name);
            System.out.println("opened " + id[0] + ": " + display_name[0]);
        }

        int[] merge = new int[1];
        // The merge is built from the paths again, not from the ids opened above.
        controller.CreateMerge(files, "merge", true, merge);
        String[][] names = new String[1][];
        boolean[][] selected = new boolean[1][];
        controller.QueryLayers(merge[0], names, selected);
        for (int i = 0; i < names[0].length; i++) {
            System.out.println("layer " + names[0][i] + (selected[0][i] ? " selected" : " not selected"));
        }

        // Each query puts in slot 0 a new array with one figure per element, in the order of
        // elements, which the loop below indexes.
        int[][] hits = new int[1][], time = new int[1][], bytes = new int[1][];
        controller.QueryCoverage(merge[0], elements, hits);
        controller.QueryPerformance(merge[0], elements, time);
        controller.QueryMemoryProfiling(merge[0], elements, bytes);
        for (int i = 0; i < elements.length; i++) {
            System.out.println(elements[i] + ": hits " + hits[0][i] + ", time " + time[0][i] + ", bytes " + bytes[0][i]);
        }
        controller.release();
        navigator.release();
    }
}
