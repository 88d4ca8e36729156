/* Stand-in for the shell bridge's component provider interface. */
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSComponentProvider {
    void Finalize() throws IOException;

    Object QueryService(IRSGuid serviceID) throws IOException;
}
