package com.sap.sdt.engine.core.communication;

import static org.junit.Assert.assertSame;

import com.sap.sdt.engine.core.controls.SDTBaseIF;
import org.junit.Test;

/** Ids that arrive in call arguments are turned back into their local providers. */
public class ProxyManagerTest {

    /** An array argument may hold providers of different classes. */
    @Test
    public void arrayOfProvidersOfDifferentClassesIsRestored() throws Exception {
        SDTBaseIF first = new SDTBaseIF() {};
        SDTBaseIF second = new SDTBaseIF() {};
        Proxy firstProxy = ProxyManager.register(SDTBaseIF.class, first);
        Proxy secondProxy = ProxyManager.register(SDTBaseIF.class, second);
        try {
            Object[] args = {new Object[] {firstProxy.getID(), secondProxy.getID()}};
            Object[] restored = (Object[]) ProxyManager.replaceIDs(args)[0];
            assertSame(first, restored[0]);
            assertSame(second, restored[1]);
        } finally {
            ProxyManager.remove(firstProxy);
            ProxyManager.remove(secondProxy);
        }
    }
}
