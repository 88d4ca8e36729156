/*
 * Stand-in for the Java-to-COM bridge runtime's frame of argument pointers: it owns the pointers
 * it hands out for plain Java objects until release().
 */
package com.bravoria.rjcb;

import java.util.ArrayList;
import java.util.List;

public class ComProxyLocalFrame {
    private final List<Long> owned = new ArrayList<>();

    public long nativeObject(Object object, Class cls) {
        if (object instanceof ComObjectProxy) {
            return ((ComObjectProxy) object).nativeObject(cls);
        }
        long pointer = ComObjectProxy.newPointer(cls.getName());
        owned.add(pointer);
        return pointer;
    }

    public void release() {
        owned.forEach(ComObjectProxy::dropPointer);
        owned.clear();
    }
}
