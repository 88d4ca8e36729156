/*
 * Checks PPNavigator's binding of three shell interfaces: its constructors, QueryService up to
 * Finalize, QueryStatus and Execute, refusal after release, and the freeing of guid pointers made
 * for failed calls. Pointers are compared as numbers from ComObjectProxy's shared table, so the
 * counting test relies on no other pointer being handed out between its two newPointer calls.
 */
package com.bravoria.purifyplus.ppnavigator;

import com.bravoria.rcsi.IRSCommandTarget;
import com.bravoria.rcsi.IRSComponentProvider;
import com.bravoria.rcsi.IRSGuid;
import com.bravoria.rcsi.IRSPackageProvider;
import com.bravoria.rjcb.ComObjectProxy;
import org.junit.Test;

import java.io.IOException;
import java.util.Set;

import static org.junit.Assert.*;

public class PPNavigatorTest {
    private final IRSGuid guid = new IRSGuid() {};

    @Test
    public void constructorsBindTheThreeInterfaces() throws IOException {
        PPNavigator created = new PPNavigator();
        PPNavigator bound = new PPNavigator(created);
        PPNavigator wrapped = new PPNavigator(created.nativeObject(null));
        // A plain string is not a bridge proxy, so binding it throws.
        assertThrows(IOException.class, () -> new PPNavigator("not a proxy"));

        long provider = bound.nativeObject(IRSPackageProvider.class);
        // Binding another navigator yields three distinct interface pointers, and a null class
        // answers with the package provider's pointer.
        assertEquals(3, Set.of(provider, bound.nativeObject(IRSComponentProvider.class),
                bound.nativeObject(IRSCommandTarget.class)).size());
        assertEquals(provider, bound.nativeObject(null));
        // A navigator made from a raw pointer answers that pointer for any class asked, even
        // String.
        assertEquals(created.nativeObject(null), wrapped.nativeObject(String.class));
        assertEquals(1, wrapped.QueryStatus(guid, 7, 0, null));
    }

    @Test
    public void queryServiceUntilFinalize() throws IOException {
        PPNavigator navigator = new PPNavigator();
        assertTrue(navigator.QueryService(guid) instanceof ComObjectProxy);
        // A null guid yields no service rather than an exception.
        assertNull(navigator.QueryService(null));
        navigator.Finalize();
        // After Finalize the navigator still answers, but it offers no service.
        assertNull(navigator.QueryService(guid));
    }

    @Test
    public void queryStatusAndExecute() throws IOException {
        PPNavigator navigator = new PPNavigator();
        String[] text = new String[1];
        assertEquals(1, navigator.QueryStatus(guid, 42, 0, text));
        // With a guid given, QueryStatus writes the command id back as its text and returns 1; a
        // null guid returns 0.
        assertEquals("42", text[0]);
        assertEquals(0, navigator.QueryStatus(null, 42, 0, text));

        Object[] output = new Object[1];
        assertTrue(navigator.Execute(guid, 42, 0, "input", output));
        assertEquals("input", output[0]);
        assertFalse(navigator.Execute(null, 42, 0, "input", output));
    }

    @Test
    public void releasedNavigatorRefusesCalls() throws IOException {
        PPNavigator navigator = new PPNavigator();
        navigator.release();
        assertThrows(IOException.class, () -> navigator.QueryStatus(guid, 1, 0, null));
        assertThrows(IOException.class, () -> navigator.QueryService(guid));
        // A second release must not throw.
        navigator.release();
    }

    @Test
    public void failedCallsFreeTheirGuidPointers() throws IOException {
        PPNavigator navigator = new PPNavigator();
        navigator.release();
        long before = ComObjectProxy.newPointer("test");
        assertThrows(IOException.class, () -> navigator.QueryService(guid));
        assertThrows(IOException.class, () -> navigator.QueryStatus(guid, 1, 0, null));
        assertThrows(IOException.class, () -> navigator.Execute(guid, 1, 0, null, new Object[1]));
        long after = ComObjectProxy.newPointer("test");
        // Each of the three failed calls made one guid pointer, and the second newPointer took the
        // next number, so the counter moved by 4. Each of those three guid pointers must already
        // be gone from the table.
        assertEquals(before + 4, after);
        for (long pointer = before + 1; pointer < after; pointer++) {
            long guid_pointer = pointer;
            assertThrows(IOException.class, () -> ComObjectProxy.checkPointer(guid_pointer, null));
        }
    }
}
