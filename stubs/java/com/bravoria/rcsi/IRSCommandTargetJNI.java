/*
 * Stand-in for the navigator package's command target: every command is enabled, and executing
 * one hands its input back.
 */
package com.bravoria.rcsi;

import com.bravoria.rjcb.ComObjectProxy;

import java.io.IOException;

public class IRSCommandTargetJNI {
    static final String IID = "DADE4C20-A914-11D3-9DD0-00104B9BEC21";

    public static int QueryStatus(long target, long command_guid, int command_id, int bstrKind, String[] text) throws IOException {
        ComObjectProxy.checkPointer(target, IID);
        if (command_guid == 0) {
            return 0;
        }
        if (text != null && text.length > 0) {
            text[0] = String.valueOf(command_id);
        }
        return 1;
    }

    public static boolean Execute(long target, long command_guid, int command_id, int execute_option, Object input_argument, Object[] output_argument) throws IOException {
        ComObjectProxy.checkPointer(target, IID);
        if (command_guid == 0) {
            return false;
        }
        output_argument[0] = input_argument;
        return true;
    }
}
