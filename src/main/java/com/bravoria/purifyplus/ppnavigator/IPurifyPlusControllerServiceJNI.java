/*
 * Declares the native entry points of the PurifyPlus controller service bridge as static methods,
 * each taking the raw interface pointer as its first argument, because a static native method has
 * no instance to read it from. IPurifyPlusControllerServiceProxy calls every one of these, passing
 * its own native_object and forwarding the other arguments unchanged. Results beyond the int
 * return come back through the array parameters, which native code can write into because Java
 * arrays are passed by reference. Every method declares IOException, so each call site must handle
 * or propagate it.
 */
package com.bravoria.purifyplus.ppnavigator;

import java.io.IOException;

public class IPurifyPlusControllerServiceJNI {
    /**
     * With a void return, doc_id is the only place this call can hand a value back to its caller.
     */
    public static native void PPlusOpenDataFileReturnID(long native_object,
                                                        String bsFilePath,
                                                        int[] doc_id) throws IOException;

    public static native void PPlusOpenDataFileReturnIDVisible(long native_object,
                                                               String bsFilePath,
                                                               int[] doc_id) throws IOException;

    public static native int EngageObservationProfile(long native_object,
                                                      int obs_profile) throws IOException;

    public static native void QueryObservationProfile(long native_object,
                                                      int[] o_profile,
                                                      boolean[] o_pprs_driven) throws IOException;

    public static native void SetPPRSDriven(long native_object,
                                            boolean state) throws IOException;

    public static native int OpenResultSet(long native_object,
                                           String filename,
                                           int[] o_pID,
                                           String[] o_DisplayName) throws IOException;

    public static native void CloseResultSet(long native_object,
                                             int id,
                                             boolean even_if_unsaved) throws IOException;

    public static native int DisplayResultSet(long native_object,
                                              int id) throws IOException;

    /**
     * Adds five positioning arguments to what DisplayResultSet takes; element_type and view_type
     * are plain ints, so the set of valid codes is fixed by the native side, not by any Java type
     * here.
     */
    public static native int DisplayResultSetWithFocus(long native_object,
                                                       int id,
                                                       String element,
                                                       int element_type,
                                                       int view_type,
                                                       int line,
                                                       int column) throws IOException;

    public static native void QueryDisplay(long native_object,
                                           int id,
                                           boolean[] o_any_visible) throws IOException;

    public static native int SaveResultSet(long native_object,
                                           int id,
                                           String filename,
                                           boolean save_as_text) throws IOException;

    public static native int CreateMerge(long native_object,
                                         String[] filename_array,
                                         String display_name,
                                         boolean layered,
                                         int[] o_pID) throws IOException;

    public static native int LayerSelect(long native_object,
                                         int id,
                                         boolean[] selection_array) throws IOException;

    public static native int FlattenLayeredMerge(long native_object,
                                                 int id) throws IOException;

    /**
     * An outer String[][] or boolean[][] lets native code store a whole new inner array in an
     * outer slot, so the caller need not know in advance how many layers there are.
     */
    public static native int QueryLayers(long native_object,
                                         int id,
                                         String[][] o_name_array,
                                         boolean[][] o_selection_array) throws IOException;

    public static native int QueryLayerHits(long native_object,
                                            int id,
                                            String file,
                                            int line,
                                            int column,
                                            boolean[][] o_results) throws IOException;

    /**
     * QueryCoverage, QueryPerformance and QueryMemoryProfiling share one shape: an array of
     * element names goes in, and an int[][] whose outer slots can each receive a row of numbers
     * comes back.
     */
    public static native int QueryCoverage(long native_object,
                                           int id,
                                           String[] element_array,
                                           int[][] o_results) throws IOException;

    public static native int QueryPerformance(long native_object,
                                              int id,
                                              String[] element_array,
                                              int[][] o_results) throws IOException;

    public static native int QueryMemoryProfiling(long native_object,
                                                  int id,
                                                  String[] element_array,
                                                  int[][] o_results) throws IOException;

}
