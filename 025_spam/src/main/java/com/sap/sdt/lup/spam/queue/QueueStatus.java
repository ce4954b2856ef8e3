/*
 * Fixed set of queue states, each a shared instance made through the private constructor and
 * identified by its short code string. getAll lists them, and parseQueueStatus maps a code back to
 * its instance by comparing it against each state's toString. valueOf and the instance method
 * parseElement both delegate to that parse, and an unmatched code raises
 * NoSuchQueueStatusException.
 */
package com.sap.sdt.lup.spam.queue;

import com.sap.sdt.util.misc.AbstractEnumeratedElement;
import com.sap.sdt.util.misc.EnumerationElementIF;

/**
 * <p>Title: LUPSPAM Queueverwaltung</p>
 * <p>Description: Queue Status</p>
 *
 */

public class QueueStatus extends AbstractEnumeratedElement {

    private final String enum_name;

    private QueueStatus(String name) {
      enum_name = name;
    }

    public String toString() {
      return enum_name;
    }

    public EnumerationElementIF parseElement(String s) throws NoSuchQueueStatusException {
      return parseQueueStatus(s);
    }
    public EnumerationElementIF[] getElements() {
      return getAll();
    }

    /**
     * Builds a new array on each call, so callers may change it freely. Its order differs from the
     * order in which the fields are declared.
     */
    public static QueueStatus[] getAll() {
      QueueStatus[] codes = new QueueStatus[7];

      codes[0] = UNDEFINED;
      codes[1] = FINISHED;
      codes[2] = CONFLICTS;
      codes[3] = INITIALIZED;
      codes[4] = RUNNING;
      codes[5] = HALT;
      codes[6] = ERROR;

      return codes;
    }

    /**
     * The match is exact and case-sensitive, so "f" does not match FINISHED. A null argument
     * throws NullPointerException at the equals call.
     */
    public static QueueStatus parseQueueStatus(String s) throws NoSuchQueueStatusException {
      QueueStatus[] all = getAll();
      for(int i = 0; i < all.length; i++)
        if(s.equals(all[i].toString()))
          return all[i];

      // Passes every state so the exception message can list all accepted codes.
      throw new NoSuchQueueStatusException(s, getAll());
    }

    public static QueueStatus valueOf(String s) throws NoSuchQueueStatusException
    {
      return parseQueueStatus(s);
    }

	  public static QueueStatus UNDEFINED    = new QueueStatus("");
      public static QueueStatus FINISHED     = new QueueStatus("F");
  	  public static QueueStatus HALT         = new QueueStatus("H");
  	  public static QueueStatus INITIALIZED  = new QueueStatus("I");
	  public static QueueStatus RUNNING      = new QueueStatus("R");
  	  public static QueueStatus CONFLICTS    = new QueueStatus("C");
  	  public static QueueStatus ERROR        = new QueueStatus("E");
}
