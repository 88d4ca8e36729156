/*
 * Covers opening data files as result sets known by int ids, and showing, saving and closing those
 * sets. It also covers merging several files into one set whose layers can be selected, flattened
 * and listed, reading each element's coverage, performance and memory figures, and the observation
 * profile settings. Most calls take an id that an earlier open or CreateMerge call wrote into its
 * one-element output array, so one of those calls must come first. Every method declares
 * IOException.
 */
package com.bravoria.purifyplus.ppnavigator;

import java.io.IOException;

/**
 * The COM interface IPurifyPlusControllerService, as IPurifyPlusControllerServiceProxy bridges it.
 * Output parameters are arrays that the service writes into.
 */
public interface IPurifyPlusControllerService {
    void PPlusOpenDataFileReturnID(String bsFilePath, int[] doc_id) throws IOException;

    void PPlusOpenDataFileReturnIDVisible(String bsFilePath, int[] doc_id) throws IOException;

    int EngageObservationProfile(int obs_profile) throws IOException;

    void QueryObservationProfile(int[] o_profile, boolean[] o_pprs_driven) throws IOException;

    void SetPPRSDriven(boolean state) throws IOException;

    int OpenResultSet(String filename, int[] o_pID, String[] o_DisplayName) throws IOException;

    void CloseResultSet(int id, boolean even_if_unsaved) throws IOException;

    int DisplayResultSet(int id) throws IOException;

    int DisplayResultSetWithFocus(int id, String element, int element_type, int view_type, int line, int column) throws IOException;

    void QueryDisplay(int id, boolean[] o_any_visible) throws IOException;

    int SaveResultSet(int id, String filename, boolean save_as_text) throws IOException;

    int CreateMerge(String[] filename_array, String display_name, boolean layered, int[] o_pID) throws IOException;

    /**
     * selection_array needs one entry per layer, in QueryLayers' order; the proxy tests expect
     * status 1 when the length is wrong.
     */
    int LayerSelect(int id, boolean[] selection_array) throws IOException;

    int FlattenLayeredMerge(int id) throws IOException;

    int QueryLayers(int id, String[][] o_name_array, boolean[][] o_selection_array) throws IOException;

    int QueryLayerHits(int id, String file, int line, int column, boolean[][] o_results) throws IOException;

    int QueryCoverage(int id, String[] element_array, int[][] o_results) throws IOException;

    int QueryPerformance(int id, String[] element_array, int[][] o_results) throws IOException;

    int QueryMemoryProfiling(int id, String[] element_array, int[][] o_results) throws IOException;
}
