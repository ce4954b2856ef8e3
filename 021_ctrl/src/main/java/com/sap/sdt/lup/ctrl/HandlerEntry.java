/*
 * Holds a handler builder together with the handler built from it. The handler stays null until
 * setHandler is called.
 */
package com.sap.sdt.lup.ctrl;

import com.sap.sdt.lup.ctrl.handler.SDTRequestHandlerBuilderIF;
import com.sap.sdt.lup.handler.SDTRequestHandlerIF;

public class HandlerEntry {
    /**
     * Package-private, so entries are created only within this package.
     */
    HandlerEntry(SDTRequestHandlerBuilderIF builder) {
        this.builder = builder;
    }

    public SDTRequestHandlerBuilderIF getBuilder() {
        return this.builder;
    }

    public void setHandler(SDTRequestHandlerIF handler) {
        this.handler = handler;
    }

    public SDTRequestHandlerIF getHandler() {
        return this.handler;
    }

    private SDTRequestHandlerBuilderIF builder;

    private SDTRequestHandlerIF handler = null;
}
