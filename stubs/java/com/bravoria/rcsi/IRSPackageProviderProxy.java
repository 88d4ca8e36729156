/* Stand-in for the shell bridge's proxy of the package provider interface. */
package com.bravoria.rcsi;

import java.io.IOException;

public class IRSPackageProviderProxy extends RatShellBridgeObjectProxy implements IRSPackageProvider {
    public IRSPackageProviderProxy(String clsid_or_progid, String iid) throws IOException {
        super(clsid_or_progid, iid);
    }

    public IRSPackageProviderProxy(long native_object) {
        super(native_object);
    }

    public IRSPackageProviderProxy(Object com_proxy_object, String iid) throws IOException {
        super(com_proxy_object, iid);
    }
}
