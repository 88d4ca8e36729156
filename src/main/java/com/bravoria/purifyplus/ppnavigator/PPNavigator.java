/*
 * Wraps a COM object whose default interface is handled by IRSPackageProviderProxy, and adds two
 * further interface pointers: one for component-provider calls and one for command-target calls.
 * Every constructor obtains both by QueryInterface right after the base has its pointer. Each
 * added method forwards to its interface's JNI class with the matching stored pointer, converting
 * IRSGuid arguments through a ComProxyLocalFrame. release() and finalize() drop the two extra
 * pointers before the base releases its own.
 */
package com.bravoria.purifyplus.ppnavigator;

import com.bravoria.rcsi.IRSCommandTarget;
import com.bravoria.rcsi.IRSCommandTargetJNI;
import com.bravoria.rcsi.IRSComponentProvider;
import com.bravoria.rcsi.IRSComponentProviderJNI;
import com.bravoria.rcsi.IRSGuid;
import com.bravoria.rcsi.IRSPackageProviderProxy;
import com.bravoria.rcsi.RatShellBridgeObjectProxy;
import com.bravoria.rjcb.ComObjectProxy;
import com.bravoria.rjcb.ComProxyLocalFrame;

import java.io.IOException;

public class PPNavigator
        extends IRSPackageProviderProxy
        implements IRSComponentProvider, IRSCommandTarget {

    /* The CLSID of the COM object implemented by this proxy. */
    public static final String CLSID =
            "04C5469F-E6F1-46E8-9BA1-3E86AD585CF2";

    /**
     * initNonDefaults runs after super, so QueryInterface is called on a base that already holds
     * its pointer.
     */
    public PPNavigator() throws IOException {
        super(CLSID, "D4075695-679F-11D3-B978-00104B9BE471");
        initNonDefaults();
    }

    public PPNavigator(long native_object) throws IOException {
        super(native_object);
        initNonDefaults();
    }

    public PPNavigator(Object com_proxy_object) throws IOException {
        super(com_proxy_object, "D4075695-679F-11D3-B978-00104B9BE471");
        initNonDefaults();
    }

    // Implementation of non-default IRSComponentProvider
    long native_IRSComponentProvider;
    /**
     * Reads native_IRSComponentProvider at call time, so after release() this passes 0.
     */
    public void Finalize() throws IOException {
       IRSComponentProviderJNI.Finalize(native_IRSComponentProvider);
    }
    public Object QueryService(IRSGuid serviceID) throws IOException {
        // The frame owns the native pointers created for arguments and frees them once the call
        // returns or throws.
        ComProxyLocalFrame com_proxy_locals = new ComProxyLocalFrame();
        long return_object;
        try {
            return_object = IRSComponentProviderJNI.QueryService(native_IRSComponentProvider,
                    serviceID == null ? 0 : com_proxy_locals.nativeObject(serviceID, irsGuidClass == null ? irsGuidClass = classForName("com.bravoria.rcsi.IRSGuid") : irsGuidClass));
        } finally {
            com_proxy_locals.release();
        }
        // A zero result maps to null; any other pointer is wrapped in a plain ComObjectProxy that
        // is not typed to a particular interface.
        return return_object == 0 ? null : new ComObjectProxy(return_object);
    }

    // Implementation of non-default IRSCommandTarget
    long native_IRSCommandTarget;
    public int QueryStatus(IRSGuid command_guid, int command_id, int bstrKind, String[] text) throws IOException {
        ComProxyLocalFrame com_proxy_locals = new ComProxyLocalFrame();
        try {
            // A null command_guid is sent as pointer 0 rather than raising an exception, and the
            // frame is released even if the native call throws.
            return IRSCommandTargetJNI.QueryStatus(native_IRSCommandTarget,
                    command_guid == null ? 0 : com_proxy_locals.nativeObject(command_guid, irsGuidClass == null ? irsGuidClass = classForName("com.bravoria.rcsi.IRSGuid") : irsGuidClass), command_id, bstrKind, text);
        } finally {
            com_proxy_locals.release();
        }
    }
    public boolean Execute(IRSGuid command_guid, int command_id, int execute_option, Object input_argument, Object[] output_argument) throws IOException {
        ComProxyLocalFrame com_proxy_locals = new ComProxyLocalFrame();
        try {
            return IRSCommandTargetJNI.Execute(native_IRSCommandTarget,
                    command_guid == null ? 0 : com_proxy_locals.nativeObject(command_guid, irsGuidClass == null ? irsGuidClass = classForName("com.bravoria.rcsi.IRSGuid") : irsGuidClass), command_id, execute_option, input_argument, output_argument);
        } finally {
            com_proxy_locals.release();
        }
    }

    /* ---------------------------------------------------------------------- */
    /* Acquisition and release of the non-default interface pointers.        */
    /* ---------------------------------------------------------------------- */
    private void initNonDefaults() throws IOException {
        native_IRSComponentProvider = QueryInterface("7209BEA0-AE8B-11D3-9DD5-00104B9BEC21");
        native_IRSCommandTarget = QueryInterface("DADE4C20-A914-11D3-9DD0-00104B9BEC21");
    }
    private void releaseNonDefault() throws IOException {
        // Each pointer is reset to 0 after release, so a finalize() that follows an explicit
        // release() finds both at 0 and releases nothing twice.
        if (native_IRSComponentProvider != 0) {
            RatShellBridgeObjectProxy.release(native_IRSComponentProvider);
            native_IRSComponentProvider = 0;
        }
        if (native_IRSCommandTarget != 0) {
            RatShellBridgeObjectProxy.release(native_IRSCommandTarget);
            native_IRSCommandTarget = 0;
        }
    }
    protected void finalize() throws Throwable {
        releaseNonDefault();
        super.finalize();
    }
    public void release() throws IOException {
        releaseNonDefault();
        super.release();
    }
    /**
     * Example: passing the IRSCommandTarget class returns native_IRSCommandTarget, while null, the
     * package-provider class or any unlisted class all fall back to native_object.
     */
    public long nativeObject(Class cls) {
        if (cls == null || cls == (irsPackageProviderClass == null ? irsPackageProviderClass = classForName("com.bravoria.rcsi.IRSPackageProvider") : irsPackageProviderClass)) {
            return native_object;
        } else if (cls == (irsComponentProviderClass == null ? irsComponentProviderClass = classForName("com.bravoria.rcsi.IRSComponentProvider") : irsComponentProviderClass)) {
            return native_IRSComponentProvider;
        } else if (cls== (irsCommandTargetClass == null ? irsCommandTargetClass = classForName("com.bravoria.rcsi.IRSCommandTarget") : irsCommandTargetClass)) {
            return native_IRSCommandTarget;
        } else {
            return native_object;
        }
    }
    /**
     * Turning the checked ClassNotFoundException into NoClassDefFoundError, an Error, lets this
     * call sit inside the inline ternaries above without a try block.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
    /**
     * Shared by all instances and null until first needed; the == tests in nativeObject work
     * because a class name resolves to one Class object.
     */
    static Class irsPackageProviderClass, irsComponentProviderClass, irsCommandTargetClass, irsGuidClass;
}
