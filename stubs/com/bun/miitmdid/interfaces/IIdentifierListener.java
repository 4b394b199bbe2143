package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's result listener; the stand-in SDK never calls it.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
