package com.sap.sdt.lup.spam.util;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;

/**
 * Every implementing class sees the same tracer. The static final field is fetched once from
 * TracerAdmin when the interface is initialized.
 */
public interface SpamTraceIF {
	//define the group Trace component for this "Component".
    public static final TracerIF trc = TracerAdmin.getTracer();

}
