// Stand-in for the device identifier SDK's IdSupplier: the identifiers that a device's
// identifier service gave. Only the members that the app calls.
package com.bun.supplier;

public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
