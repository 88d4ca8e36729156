/*
 * Wraps one COM interface pointer held by the base class and exposes each controller-service
 * operation as an instance method. Each method forwards to the matching static native method in
 * IPurifyPlusControllerServiceJNI, passing this.native_object first. No method adds checks or
 * conversions: arguments, int status codes, array-filled results and IOExceptions pass through as
 * they are. Callers must therefore interpret the status ints and allocate the output arrays
 * themselves. The constructors only decide how the base gets its pointer: from a class string plus
 * an interface ID, from a raw pointer, or from another proxy object.
 */
package com.bravoria.purifyplus.ppnavigator;

import java.io.IOException;

/**
 * Bridged Java proxy for the COM interface IPurifyPlusControllerService.
 */
public class IPurifyPlusControllerServiceProxy
        extends PPNavigatorBridgeObjectProxy
        implements IPurifyPlusControllerService {

    /**
     * Protected so that subclasses can pair a class string with an interface ID of their choosing;
     * the public constructor below fixes the ID instead.
     */
    protected IPurifyPlusControllerServiceProxy(String clsid_or_progid,
                                                String iid) throws IOException {
        super(clsid_or_progid, iid);
    }

    /**
     * Always asks the base for this service's fixed interface ID, whatever class string is given.
     */
    public IPurifyPlusControllerServiceProxy(String clsid_or_progid,
                                             String dynamic,
                                             Object dumb_name) throws IOException {
        super(clsid_or_progid, "BE5A549F-469D-4D3D-99FA-285618B5126D");
    }

    /**
     * No interface ID is involved here, so the caller must already hold a pointer of this
     * interface type; this constructor does not verify it.
     */
    public IPurifyPlusControllerServiceProxy(long native_object) {
        super(native_object);
    }

    /**
     * Pins the same fixed interface ID as the public class-string constructor, but applies it to
     * an existing proxy object rather than a named class.
     */
    public IPurifyPlusControllerServiceProxy(Object com_proxy_object)
            throws IOException {
        super(com_proxy_object, "BE5A549F-469D-4D3D-99FA-285618B5126D");
    }

    protected IPurifyPlusControllerServiceProxy(Object com_proxy_object,
                                                String iid)
            throws IOException {
        super(com_proxy_object, iid);
    }

    public void PPlusOpenDataFileReturnID(final String bsFilePath, int[] doc_id)
            throws IOException {
        IPurifyPlusControllerServiceJNI.PPlusOpenDataFileReturnID(this.native_object, bsFilePath, doc_id);
    }

    public void PPlusOpenDataFileReturnIDVisible(final String bsFilePath, int[] doc_id)
            throws IOException {
        IPurifyPlusControllerServiceJNI.PPlusOpenDataFileReturnIDVisible(this.native_object, bsFilePath, doc_id);
    }

    public int EngageObservationProfile(int obs_profile)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.EngageObservationProfile(this.native_object, obs_profile);
    }

    public void QueryObservationProfile(int[] o_profile, boolean[] o_pprs_driven)
            throws IOException {
        IPurifyPlusControllerServiceJNI.QueryObservationProfile(this.native_object, o_profile, o_pprs_driven);
    }

    public void SetPPRSDriven(boolean state)
            throws IOException {
        IPurifyPlusControllerServiceJNI.SetPPRSDriven(this.native_object, state);
    }

    /**
     * The int is returned unchanged, while any ID and display name produced by the native call
     * land in the caller's arrays.
     */
    public int OpenResultSet(final String filename, int[] o_pID, String[] o_DisplayName)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.OpenResultSet(this.native_object, filename, o_pID, o_DisplayName);
    }

    /**
     * even_if_unsaved is passed straight through; whether unsaved data blocks the close is decided
     * on the native side, not here.
     */
    public void CloseResultSet(int id, boolean even_if_unsaved)
            throws IOException {
        IPurifyPlusControllerServiceJNI.CloseResultSet(this.native_object, id, even_if_unsaved);
    }

    public int DisplayResultSet(int id)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.DisplayResultSet(this.native_object, id);
    }

    public int DisplayResultSetWithFocus(int id, final String element, int element_type, int view_type, int line, int column)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.DisplayResultSetWithFocus(this.native_object, id, element, element_type, view_type, line, column);
    }

    public void QueryDisplay(int id, boolean[] o_any_visible)
            throws IOException {
        IPurifyPlusControllerServiceJNI.QueryDisplay(this.native_object, id, o_any_visible);
    }

    public int SaveResultSet(int id, final String filename, boolean save_as_text)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.SaveResultSet(this.native_object, id, filename, save_as_text);
    }

    public int CreateMerge(final String[] filename_array, final String display_name, boolean layered, int[] o_pID)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.CreateMerge(this.native_object, filename_array, display_name, layered, o_pID);
    }

    public int LayerSelect(int id, boolean[] selection_array)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.LayerSelect(this.native_object, id, selection_array);
    }

    public int FlattenLayeredMerge(int id)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.FlattenLayeredMerge(this.native_object, id);
    }

    public int QueryLayers(int id, String[][] o_name_array, boolean[][] o_selection_array)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.QueryLayers(this.native_object, id, o_name_array, o_selection_array);
    }

    /**
     * line and column go through with no range check, so any validation happens natively.
     */
    public int QueryLayerHits(int id, final String file, int line, int column, boolean[][] o_results)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.QueryLayerHits(this.native_object, id, file, line, column, o_results);
    }

    public int QueryCoverage(int id, final String[] element_array, int[][] o_results)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.QueryCoverage(this.native_object, id, element_array, o_results);
    }

    public int QueryPerformance(int id, final String[] element_array, int[][] o_results)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.QueryPerformance(this.native_object, id, element_array, o_results);
    }

    /**
     * Same forwarding shape as QueryCoverage and QueryPerformance; only the native entry point
     * differs.
     */
    public int QueryMemoryProfiling(int id, final String[] element_array, int[][] o_results)
            throws IOException {
        return
                IPurifyPlusControllerServiceJNI.QueryMemoryProfiling(this.native_object, id, element_array, o_results);
    }


}
