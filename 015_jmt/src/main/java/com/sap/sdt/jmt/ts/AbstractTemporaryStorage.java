/*
 * Base for temporary storage implementations; it keeps the Properties passed in so subclasses can
 * read settings such as the storage folder.
 */
package com.sap.sdt.jmt.ts;

import java.util.Properties;

public abstract class AbstractTemporaryStorage implements TemporaryStorage {
    
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/jmt/_jmt/java/com/sap/sdt/jmt/ts/AbstractTemporaryStorage.java#1 $";

    protected Properties tss;

    public AbstractTemporaryStorage(Properties _tss) {
        tss = _tss;
    }
}
