/* Stand-in for the shell bridge's guid interface: a caller hands in its own implementation. */
package com.bravoria.rcsi;

public interface IRSGuid {
}
