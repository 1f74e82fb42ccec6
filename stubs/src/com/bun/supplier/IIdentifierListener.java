// Stand-in for the device identifier SDK's IIdentifierListener: told whether the device is
// supported and, when it is, given the identifiers.
package com.bun.supplier;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
