package com.sap.sdt.tools.rec;

public interface RecordableIF {

    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/rec/RecordableIF.java#1 $";

    ////////////////////////////////////////////////////////////////////////
    //
    // Methods
    //
    ////////////////////////////////////////////////////////////////////////

    /**
     * Notify method to inform class. The recorder class calls this notify
     * method in addition to the normal recording.
     * With this, the class can store some info, trigger some action, ....
     */
    public void notifyEvent(String name, String value);

    ////////////////////////////////////////////////////////////////////////
    //
    // Set-Get Pairs
    //
    ////////////////////////////////////////////////////////////////////////

    public RecElemIF getRecElem();

    /**
     * The back reference to the owning element. NullRecordable only stores it and uses it for
     * nothing else.
     */
    public void setRecElem(RecElemIF re);

}
