/*
 * Stand-in for the Java-to-COM bridge runtime's base proxy. There is no COM here: a native pointer
 * is a number that keys the table below, which records the interface id it was handed out for;
 * 0 is no pointer.
 */
package com.bravoria.rjcb;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class ComObjectProxy {
    /* Finalizers release pointers on their own thread, hence the concurrent table. */
    private static final Map<Long, String> pointers = new ConcurrentHashMap<>();
    private static final AtomicLong last_pointer = new AtomicLong();

    protected long native_object;

    public ComObjectProxy(String clsid_or_progid, String iid) throws IOException {
        if (clsid_or_progid == null || clsid_or_progid.isEmpty()) {
            throw new IOException("No class id");
        }
        native_object = newPointer(iid);
    }

    public ComObjectProxy(long native_object) {
        this.native_object = native_object;
    }

    public ComObjectProxy(Object com_proxy_object, String iid) throws IOException {
        if (!(com_proxy_object instanceof ComObjectProxy)) {
            throw new IOException("Not a COM proxy: " + com_proxy_object);
        }
        native_object = ((ComObjectProxy) com_proxy_object).QueryInterface(iid);
    }

    public long QueryInterface(String iid) throws IOException {
        checkPointer(native_object, null);
        return newPointer(iid);
    }

    public void release() throws IOException {
        dropPointer(native_object);
        native_object = 0;
    }

    public long nativeObject(Class cls) {
        return native_object;
    }

    /** Hands out a new pointer for the interface id iid. */
    public static long newPointer(String iid) {
        long pointer = last_pointer.incrementAndGet();
        pointers.put(pointer, iid);
        return pointer;
    }

    /** Throws unless pointer is in the table for iid; a null iid takes any. */
    public static void checkPointer(long pointer, String iid) throws IOException {
        String held = pointers.get(pointer);
        if (held == null || iid != null && !iid.equals(held)) {
            throw new IOException("Not a pointer for " + (iid == null ? "any interface" : iid) + ": " + pointer);
        }
    }

    public static void dropPointer(long pointer) {
        pointers.remove(pointer);
    }

    /** The absolute path of the named library in java.library.path, else its file name alone. */
    public static String loadRJCBridge(String name, String bridge_id, String timestamp) {
        String file_name = System.mapLibraryName(name);
        for (String folder : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File library = new File(folder, file_name);
            if (library.isFile()) {
                return library.getAbsolutePath();
            }
        }
        return file_name;
    }
}
