/* Stand-in for the shell bridge's base proxy, on the bridge runtime's pointer table. */
package com.bravoria.rcsi;

import com.bravoria.rjcb.ComObjectProxy;

import java.io.IOException;

public class RatShellBridgeObjectProxy extends ComObjectProxy {
    public RatShellBridgeObjectProxy(String clsid_or_progid, String iid) throws IOException {
        super(clsid_or_progid, iid);
    }

    public RatShellBridgeObjectProxy(long native_object) {
        super(native_object);
    }

    public RatShellBridgeObjectProxy(Object com_proxy_object, String iid) throws IOException {
        super(com_proxy_object, iid);
    }

    public static void release(long pointer) {
        dropPointer(pointer);
    }
}
