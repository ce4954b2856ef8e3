package com.sap.sdt.server.core.controls;

import com.sap.sdt.engine.core.admin.ClientID;
import com.sap.sdt.engine.core.controls.SDTBaseIF;

/**
 * The interface for containers of delegate objects.
 */
public interface DelegateContainerIF {
    /**
	 * Returns the delegate for the given client identification.
	 * @param cid The client identification.
	 * @return The delegate for the given client identification.
	 */
    SDTBaseIF get(ClientID cid);
}
