/*
 * A concrete element with no behaviour of its own, passing the name, and optionally a recorder,
 * straight to AbstractRecElem.
 */
package com.sap.sdt.tools.rec;

public class RecElem extends AbstractRecElem {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecElem.java#1 $";

    public RecElem(String name) {
        super(name);
    }

    public RecElem(RecorderIF rec, String name) {
        super(rec, name);
    }

}
