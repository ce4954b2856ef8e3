package com.sap.sdt.server.ext.r3up.adapter;

//--------------------------------------------------------------------------------------------------
/**
 * Interface for strategy of processing a specific R3up message
 */
//--------------------------------------------------------------------------------------------------
public interface R3upMsgProcessorIF  {

    /**
     * Implementations receive one parsed message per call, carrying its handle, reference and
     * nested parameters as built by R3upMsgParser.
     */
    public static final String RCSINFO =
        "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/" +
        "r3up/adapter/R3upMsgProcessorIF.java#2 $"; // RCS Keyword

    /*-------------------------------------------------------------------------
      *     public methods
      *----------------------------------------------------------------------*/

    /**
     * Method to process the passed message.
     *
     * @param   msg     The message to process.
     */
    public void processMsg (R3upMsgElem msg);

    //--- end public methods ------------------------------------------------------------
  }
//--------------------------------------------------------------------------------------------------
        //  End of Interface
        //--------------------------------------------------------------------------------------------------
