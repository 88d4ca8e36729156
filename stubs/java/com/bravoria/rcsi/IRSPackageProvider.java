/* Stand-in for the shell bridge's package provider interface: nothing calls a member of it. */
package com.bravoria.rcsi;

public interface IRSPackageProvider {
}
