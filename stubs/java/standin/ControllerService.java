/*
 * Stand-in for the COM controller service that the PPNavigatorBridge library calls: one running
 * service, its state in static fields. Each method takes the arguments of the native of the same
 * name in IPurifyPlusControllerServiceJNI. A data file is text, one element a line,
 * "name hits time bytes"; a source line is named file:line.
 */
package standin;

import com.bravoria.rjcb.ComObjectProxy;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ControllerService {
    static final String IID = "BE5A549F-469D-4D3D-99FA-285618B5126D";

    /* A layer's figures per element, hits, time and bytes, in the order first seen. */
    static class Layer {
        final String name;
        final Map<String, int[]> figures;
        boolean selected = true;

        Layer(String name, Map<String, int[]> figures) {
            this.name = name;
            this.figures = figures;
        }
    }

    static class ResultSet {
        final int id;
        final String display_name;
        final List<Layer> layers = new ArrayList<>();
        boolean visible, saved;

        ResultSet(int id, String display_name, boolean saved) {
            this.id = id;
            this.display_name = display_name;
            this.saved = saved;
        }
    }

    private static final Map<Integer, ResultSet> result_sets = new HashMap<>();
    private static int last_id;
    private static int observation_profile;
    private static boolean pprs_driven;

    public static void PPlusOpenDataFileReturnID(long native_object, String bsFilePath, int[] doc_id) throws IOException {
        doc_id[0] = openFile(native_object, bsFilePath).id;
    }

    public static void PPlusOpenDataFileReturnIDVisible(long native_object, String bsFilePath, int[] doc_id) throws IOException {
        ResultSet set = openFile(native_object, bsFilePath);
        set.visible = true;
        doc_id[0] = set.id;
    }

    public static int EngageObservationProfile(long native_object, int obs_profile) throws IOException {
        check(native_object);
        observation_profile = obs_profile;
        return 0;
    }

    public static void QueryObservationProfile(long native_object, int[] o_profile, boolean[] o_pprs_driven) throws IOException {
        check(native_object);
        o_profile[0] = observation_profile;
        o_pprs_driven[0] = pprs_driven;
    }

    public static void SetPPRSDriven(long native_object, boolean state) throws IOException {
        check(native_object);
        pprs_driven = state;
    }

    public static int OpenResultSet(long native_object, String filename, int[] o_pID, String[] o_DisplayName) throws IOException {
        ResultSet set = openFile(native_object, filename);
        o_pID[0] = set.id;
        o_DisplayName[0] = set.display_name;
        return 0;
    }

    public static void CloseResultSet(long native_object, int id, boolean even_if_unsaved) throws IOException {
        if (!resultSet(native_object, id).saved && !even_if_unsaved) {
            throw new IOException("Result set " + id + " is not saved");
        }
        result_sets.remove(id);
    }

    public static int DisplayResultSet(long native_object, int id) throws IOException {
        resultSet(native_object, id).visible = true;
        return 0;
    }

    /* The status is 1 when no layer holds the element. */
    public static int DisplayResultSetWithFocus(long native_object, int id, String element, int element_type, int view_type, int line, int column) throws IOException {
        ResultSet set = resultSet(native_object, id);
        set.visible = true;
        return set.layers.stream().anyMatch(layer -> layer.figures.containsKey(element)) ? 0 : 1;
    }

    public static void QueryDisplay(long native_object, int id, boolean[] o_any_visible) throws IOException {
        o_any_visible[0] = resultSet(native_object, id).visible;
    }

    /* Writes the selected layers' figures in the data-file form; as text, below the display name. */
    public static int SaveResultSet(long native_object, int id, String filename, boolean save_as_text) throws IOException {
        ResultSet set = resultSet(native_object, id);
        List<String> lines = new ArrayList<>();
        if (save_as_text) {
            lines.add(set.display_name);
        }
        selectedFigures(set).forEach((name, f) -> lines.add(name + " " + f[0] + " " + f[1] + " " + f[2]));
        Files.write(Paths.get(filename), lines);
        set.saved = true;
        return 0;
    }

    public static int CreateMerge(long native_object, String[] filename_array, String display_name, boolean layered, int[] o_pID) throws IOException {
        check(native_object);
        List<Layer> layers = new ArrayList<>();
        for (String filename : filename_array) {
            layers.add(new Layer(baseName(filename), read(filename)));
        }
        ResultSet set = newResultSet(display_name, false);
        set.layers.addAll(layers);
        if (!layered) {
            flatten(set);
        }
        o_pID[0] = set.id;
        return 0;
    }

    /* The status is 1, and nothing changes, when the array does not match the layers. */
    public static int LayerSelect(long native_object, int id, boolean[] selection_array) throws IOException {
        List<Layer> layers = resultSet(native_object, id).layers;
        if (selection_array.length != layers.size()) {
            return 1;
        }
        for (int i = 0; i < selection_array.length; i++) {
            layers.get(i).selected = selection_array[i];
        }
        return 0;
    }

    public static int FlattenLayeredMerge(long native_object, int id) throws IOException {
        flatten(resultSet(native_object, id));
        return 0;
    }

    public static int QueryLayers(long native_object, int id, String[][] o_name_array, boolean[][] o_selection_array) throws IOException {
        List<Layer> layers = resultSet(native_object, id).layers;
        o_name_array[0] = new String[layers.size()];
        o_selection_array[0] = new boolean[layers.size()];
        for (int i = 0; i < layers.size(); i++) {
            o_name_array[0][i] = layers.get(i).name;
            o_selection_array[0][i] = layers.get(i).selected;
        }
        return 0;
    }

    /* Whether each layer holds file:line with hits; the column is not kept. */
    public static int QueryLayerHits(long native_object, int id, String file, int line, int column, boolean[][] o_results) throws IOException {
        List<Layer> layers = resultSet(native_object, id).layers;
        o_results[0] = new boolean[layers.size()];
        for (int i = 0; i < layers.size(); i++) {
            int[] figures = layers.get(i).figures.get(file + ":" + line);
            o_results[0][i] = figures != null && figures[0] > 0;
        }
        return 0;
    }

    public static int QueryCoverage(long native_object, int id, String[] element_array, int[][] o_results) throws IOException {
        return queryFigure(native_object, id, element_array, o_results, 0);
    }

    public static int QueryPerformance(long native_object, int id, String[] element_array, int[][] o_results) throws IOException {
        return queryFigure(native_object, id, element_array, o_results, 1);
    }

    public static int QueryMemoryProfiling(long native_object, int id, String[] element_array, int[][] o_results) throws IOException {
        return queryFigure(native_object, id, element_array, o_results, 2);
    }

    private static int queryFigure(long native_object, int id, String[] element_array, int[][] o_results, int figure) throws IOException {
        Map<String, int[]> figures = selectedFigures(resultSet(native_object, id));
        o_results[0] = new int[element_array.length];
        for (int i = 0; i < element_array.length; i++) {
            o_results[0][i] = figures.getOrDefault(element_array[i], new int[3])[figure];
        }
        return 0;
    }

    private static void check(long native_object) throws IOException {
        ComObjectProxy.checkPointer(native_object, IID);
    }

    private static ResultSet resultSet(long native_object, int id) throws IOException {
        check(native_object);
        ResultSet set = result_sets.get(id);
        if (set == null) {
            throw new IOException("No open result set " + id);
        }
        return set;
    }

    private static ResultSet newResultSet(String display_name, boolean saved) {
        ResultSet set = new ResultSet(++last_id, display_name, saved);
        result_sets.put(set.id, set);
        return set;
    }

    /* A new, saved result set of one layer, both named after the file. */
    private static ResultSet openFile(long native_object, String path) throws IOException {
        check(native_object);
        Map<String, int[]> figures = read(path);
        ResultSet set = newResultSet(baseName(path), true);
        set.layers.add(new Layer(set.display_name, figures));
        return set;
    }

    private static String baseName(String path) {
        return Paths.get(path).getFileName().toString();
    }

    private static Map<String, int[]> read(String path) throws IOException {
        Map<String, int[]> figures = new LinkedHashMap<>();
        for (String line : Files.readAllLines(Paths.get(path))) {
            if (line.isBlank()) {
                continue;
            }
            String[] fields = line.trim().split("\\s+");
            try {
                figures.merge(fields[0], new int[] {Integer.parseInt(fields[1]),
                        Integer.parseInt(fields[2]), Integer.parseInt(fields[3])}, ControllerService::add);
            } catch (RuntimeException e) {
                throw new IOException("Not a data file line in " + path + ": " + line);
            }
        }
        return figures;
    }

    private static Map<String, int[]> selectedFigures(ResultSet set) {
        Map<String, int[]> sum = new LinkedHashMap<>();
        for (Layer layer : set.layers) {
            if (layer.selected) {
                layer.figures.forEach((name, figures) -> sum.merge(name, figures, ControllerService::add));
            }
        }
        return sum;
    }

    private static int[] add(int[] a, int[] b) {
        return new int[] {a[0] + b[0], a[1] + b[1], a[2] + b[2]};
    }

    /* The selected layers become one, named after the set, ahead of the unselected ones. */
    private static void flatten(ResultSet set) {
        Layer flat = new Layer(set.display_name, selectedFigures(set));
        set.layers.removeIf(layer -> layer.selected);
        set.layers.add(0, flat);
    }
}
