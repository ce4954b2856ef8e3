/*
 * Checks how DBAbstractService builds a qualified name: a proxy descriptor answers only whether to
 * quote, and an ORA platform supplies a double quote as both its open and close quote, so the
 * result shows whether the descriptor or the platform decides quoting.
 */
package com.sap.sdt.dmt.db.adm;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.junit.Test;

/**
 * The names a DMT service (generator, executor, switcher) builds from its descriptor and platform.
 */
public class DBAbstractServiceTest {

    /** A descriptor that answers only useQuotes. */
    private static DBDescriptorIF descriptor(final boolean useQuotes) {
        // The proxy returns null for every method other than useQuotes, so any other descriptor
        // call with a primitive return type would throw on unboxing.
        return (DBDescriptorIF) Proxy.newProxyInstance(DBDescriptorIF.class.getClassLoader(),
            new Class[] { DBDescriptorIF.class }, new InvocationHandler() {
                public Object invoke(Object proxy, Method m, Object[] args) {
                    return m.getName().equals("useQuotes") ? Boolean.valueOf(useQuotes) : null;
                }
            });
    }

    private static DBPlatform quotingPlatform() {
        DBPlatform plf = new DBPlatform(DBPlatformConstantsIF.DB_ORA);
        plf.setOpenQuote("\"");
        plf.setCloseQuote("\"");
        return plf;
    }

    @Test
    public void aDescriptorWithoutQuotesKeepsNamesUnquoted() {
        DBAbstractService service = new DBAbstractService(descriptor(false), quotingPlatform()) { };

        // The platform has quotes, but a descriptor answering false leaves T1 as it is.
        assertEquals("T1", service.getQualifiedName("T1"));
    }

    @Test
    public void aDescriptorWithQuotesGetsThePlatformsQuotes() {
        DBAbstractService service = new DBAbstractService(descriptor(true), quotingPlatform()) { };

        // With useQuotes true, T1 is wrapped in the platform's open and close quote, giving "T1".
        assertEquals("\"T1\"", service.getQualifiedName("T1"));
    }
}
