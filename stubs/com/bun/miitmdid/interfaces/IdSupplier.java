package com.bun.miitmdid.interfaces;

/**
 * Stand-in for the MSA OAID SDK's id holder, handed to IIdentifierListener.
 */
public interface IdSupplier {
    String getOAID();
}
