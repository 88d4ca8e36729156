/*
 * Stand-in for the navigator package's component provider: it offers the controller service until
 * the provider is finalized.
 */
package com.bravoria.rcsi;

import com.bravoria.rjcb.ComObjectProxy;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class IRSComponentProviderJNI {
    static final String IID = "7209BEA0-AE8B-11D3-9DD5-00104B9BEC21";
    static final String IID_IUNKNOWN = "00000000-0000-0000-C000-000000000046";
    private static final Set<Long> finalized = new HashSet<>();

    public static long QueryService(long provider, long service_id) throws IOException {
        ComObjectProxy.checkPointer(provider, IID);
        return service_id == 0 || finalized.contains(provider) ? 0 : ComObjectProxy.newPointer(IID_IUNKNOWN);
    }

    public static void Finalize(long provider) throws IOException {
        ComObjectProxy.checkPointer(provider, IID);
        finalized.add(provider);
    }
}
