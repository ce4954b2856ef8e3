package com.sap.sdt.server.core.services.adapter;

/**
 * Queued by AbstractAdapter.stop to wake the worker loop, which then skips it.
 */
final class StopMark
{
    //
    //There is no additional information need for the stop mark.
    //The only information is given by the type of the class
    //
    
    StopMark()
    {
    }
}
