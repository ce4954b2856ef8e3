/*
 * Abstract root container that only passes its type code through.
 */
package com.sap.sdt.server.core.controls;

public abstract class SDTRootPane extends SDTRootContainer {
    protected SDTRootPane(int type) {
        super(type);    
    }
}
