package com.sap.sdt.j2ee.model;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/** Provides the shared SDT tracer to the model classes implementing this interface.
 * The trace initialization is done in the static initialization part of this interface.
 */

public interface DataModelTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/model/DataModelTraceIF.java#1 $";

    /**
     * Interface fields are implicitly static, so every implementing class shares this single
     * tracer, obtained when the interface is initialized.
     */
    public static final TracerIF trc = TracerAdmin.getTracer();
}
