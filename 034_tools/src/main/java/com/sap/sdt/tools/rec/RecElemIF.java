/*
 * Adds two setters to the base element contract. One takes the RecordableIF object this element
 * belongs to, and the other takes the RecorderIF that records it.
 */
package com.sap.sdt.tools.rec;

public interface RecElemIF extends BaseRecElemIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecElemIF.java#1 $";

    ////////////////////////////////////////////////////////////////////////
    //
    // Methods Definitions for elements extending BaseRecElemIF
    //
    ////////////////////////////////////////////////////////////////////////

    public void setRecordableObj(RecordableIF obj);

    /** defines recorder for this element */
    public void setRecorder(RecorderIF rec);

}
