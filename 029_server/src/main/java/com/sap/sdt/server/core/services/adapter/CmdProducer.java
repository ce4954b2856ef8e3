/*
 * A named Thread that runs the given Runnable and also holds a CmdConsumerIF, which setConsumer
 * sets and getConsumer returns.
 */
package com.sap.sdt.server.core.services.adapter;

import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdProducerIF;

public class CmdProducer
    extends     Thread
    implements  CmdProducerIF
{
 
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.slctrl/NW720_00_REL/src/slctrl/_slctrl/java/com/sap/sdt/server/core/services/adapter/CmdProducer.java#1 $";

    public CmdProducer(Runnable target, String name)
    {
        super(target, name);
    }

    public void setConsumer(CmdConsumerIF consumer)
    {
        this.consumer = consumer;
    }

    public CmdConsumerIF getConsumer()
    {
        return consumer;
    }

    /**
     * Null until setConsumer is called; nothing here checks or guards it.
     */
    private CmdConsumerIF consumer = null;
}
