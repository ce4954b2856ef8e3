package com.sap.sdt.server.ext.navigator;

import com.sap.sdt.engine.core.communication.AbstractCmdConsumer;
import com.sap.sdt.engine.core.communication.CmdConsumerIF;
import com.sap.sdt.engine.core.communication.CmdIF;

import java.util.Iterator;
import java.util.Vector;

/**
 * This multicast command consumer that distributes commands to all
 * subscribed observers.
 *
 */
public class MulticastCmdConsumer extends AbstractCmdConsumer {
	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_server/java/com/sap/sdt/server/ext/navigator/MulticastCmdConsumer.java#2 $";

    /**
     * Holds only one administrator. Registering a second one replaces the first, which then stops
     * receiving commands.
     */
    private CmdConsumerIF  admin     = null;
    private Vector observers = null;

    /**
     * Creates an instance and initializes the observer list.
     * 
     */
    public MulticastCmdConsumer() {
        super();
        this.observers = new Vector<CmdConsumerIF>();
    }

    /**
     * Adds the consumer to the observers. 
     * 
     * @param consumer
     *          the command consumer that registers
     * @param role
     *          the user role of the client connection.
     *          If equals to <code>Administrator</code>, then the consumer
     *          is treated as an observer that is called <i>last</i>. This
     *          way every other observer can handle the incoming message 
     *          before the administrator gets to know it.
     */
    public void addConsumer(CmdConsumerIF consumer, String role) {
        // The role is compared case-sensitively and must not be null.
        if (role.equals("Administrator")) {
            this.admin = consumer;
        } else {
            // Vector keeps duplicates, so a consumer added twice receives every command twice and
            // needs two removals.
            this.observers.add(consumer);
       }
    }

    /**
     * Removes a command consumer from the observers.
     * 
     * @param consumer the command consumer that unregisters
     */
    public void removeConsumer(CmdConsumerIF consumer) {
        // The administrator is matched by identity. Others are removed from the list by equals,
        // one occurrence per call, and unknown consumers are ignored.
        if (consumer == this.admin) {
            this.admin = null;
        } else {
            this.observers.remove(consumer);
        }
    }

    /**
     * Reacts on the given command by distributing it to all registered
     * observers.
     * 
     * @param cmd
     *          the concrete command that is distributed to all observers
     */
    protected void handleCmd(CmdIF cmd) {
        for (Iterator it = this.observers.iterator(); it.hasNext();) {
            CmdConsumerIF consumer = (CmdConsumerIF) it.next();
            consumer.consumeAndContinue(cmd);
        }
        // The administrator is served after all observers, so it always sees each command last.
        if (this.admin != null) {
            this.admin.consumeAndContinue(cmd);
        }
    }
}
