/* Stand-in for the shell bridge's command target interface. */
package com.bravoria.rcsi;

import java.io.IOException;

public interface IRSCommandTarget {
    int QueryStatus(IRSGuid command_guid, int command_id, int bstrKind, String[] text) throws IOException;

    boolean Execute(IRSGuid command_guid, int command_id, int execute_option, Object input_argument, Object[] output_argument) throws IOException;
}
