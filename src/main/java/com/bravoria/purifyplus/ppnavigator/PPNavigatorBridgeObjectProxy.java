package com.bravoria.purifyplus.ppnavigator;

import com.bravoria.rjcb.ComObjectProxy;
import com.bravoria.rjcb.RJCBTrace;

import java.io.IOException;

/**
 * The base class from which the Java proxies of the PPNavigator bridge are
 * derived. It ties all of them to the same JNI bridge library (PPNavigatorBridge),
 * which is loaded once when this class is initialized.
 */
public class PPNavigatorBridgeObjectProxy extends ComObjectProxy {
    /* The ID of the associated Java-to-COM JNI bridge. */
    public static final String BRIDGEID =
            "48B37737-F9AE-46E1-A3CB-53171F5540D4";

    static {
        // System.load requires an absolute file path, so the path returned here is loaded as is.
        String dllName = ComObjectProxy.loadRJCBridge("PPNavigatorBridge",
                PPNavigatorBridgeObjectProxy.BRIDGEID,
                " 4/3/2003 3:48:25 PM");
        try {
            System.load(dllName);
            // This is native, so it can only be called once the library has been loaded.
            initializeProxyInfo();
        }
        catch(Throwable t) {
            // The failure is logged and then rethrown. Because it escapes a static initializer,
            // this class and every proxy derived from it remain unusable for the rest of the JVM's
            // life.
            RuntimeException re = new RuntimeException(
                      "Unable to load the PPNavigatorBridge dll: "+t.getMessage());
            RJCBTrace.printException(re);
            throw re;
        }
    }

    private static native void initializeProxyInfo() throws IOException;

    protected PPNavigatorBridgeObjectProxy(String clsid_or_progid,
                                           String iid)
            throws IOException {
        super(clsid_or_progid, iid);
    }

    public PPNavigatorBridgeObjectProxy(long native_object) {
        super(native_object);
    }

    protected PPNavigatorBridgeObjectProxy(Object com_proxy_object,
                                           String iid)
            throws IOException {
        super(com_proxy_object, iid);
    }
}
