/*
 * Turns XML text or parsed elements whose root is SDTJavaMessage into typed message objects,
 * choosing the concrete class from the type attribute. The String entry points parse with XMLAdmin
 * and then pass the element to the element-based factory, so every path shares the same root-name
 * and type checks. The get* methods narrow a message that is already built to one concrete class.
 * The is* predicates build a throwaway message and compare its type, logging any failure through
 * the shared tracer instead of throwing.
 */
package com.sap.sdt.sapjup.rapi.msg;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.StringReader;

public class XmlMessageFactory implements XmlMessageConstantsIF, MsgIdConstants {
    
	/**
	 * Shared tracer that the is* predicates use to record why an element could not be turned into
	 * a message, just before they return false.
	 */
	public static final TracerIF trc = TracerAdmin.getTracer(); 

    /**
     * Wraps the text in a StringReader, parses it into an element, then delegates to the element
     * overload; malformed XML fails inside XMLAdmin before any type check runs.
     */
    public static XmlMessageIF createXmlMessage(String message)
            throws XmlDeserializeException, XMLException {
		final StringReader reader = new StringReader(message);
		return createXmlMessage(XMLAdmin.createXMLElement(reader));
    }

    public static XmlMessageIF createXmlMessage(XMLElementIF element)
            throws XmlMessageException {
		// The root name is compared ignoring case, so sdtjavamessage is accepted too; any other
		// root is rejected with its name as the message argument.
		if (!element.getName().equalsIgnoreCase("SDTJavaMessage")) {
			throw new UnknownXmlMessageException("msg.xmlmsg.0005",
					new String[] { element.getName()});
		}
        final String type = element.getAttrStringNull("type");
        if (type == null) {
            // A missing type attribute is reported with the literal text null as its argument,
            // kept apart from an unrecognised value.
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{"null"});
        }
        final XmlMessageType msgType;
        try {
            // valueOf needs an exact, case-sensitive constant name: type STATUS maps to STATUS,
            // while status or Status throws IllegalArgumentException and is reported with the raw
            // value.
            msgType = XmlMessageType.valueOf(type);
        } catch (IllegalArgumentException e) {
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{type});
        }
        XmlMessageIF message = null;
        // Each case builds the class matching the enum value; most constructors receive the
        // element, so their own deserialisation may still throw after the type has been accepted.
        switch (msgType) {
        case STATUS:
            message = new StatusMessage(element);
            break;
        case EXECUTE_MODULES:
            message = new ExecuteModulesMessage(element);
            break;
        case MID_REQUEST:
            message = new MIDPathRequest(element);
            break;
        case MID_INFO:
            message = new MIDPathInfo(element);
            break;
        case RESTART:
            message = new RestartMessage(element);
            break;
        case FIRE_EVENT:
            message = new FireEventMessage(element);
            break;
        case WAIT_FOR_EVENT:
            message = new WaitForEventMessage(element);
            break;
        // RECONNECT and EXIT are built without the element, so any content under such a root is
        // ignored.
        case RECONNECT:
            message =  new ReconnectMessage();
            break;
        case EXIT:
            message = new ExitMessage();
            break;
        case CONFIRM:
            message = new ConfirmationMessage(element);
            break;
        case INFO:
            message = new GetInfoMessage(element);
            break;
        case STACK_INFO:
        	message = new StackInfoMessage(element);
        	break;
        case ERROR:
        	message = new ErrorMessage(element);
        	break;
        // Not reachable with the current constants; it rejects any enum value added later without
        // a matching case.
        default:
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{type});
        }
        return message;
    }
    
    /**
     * Checks the type before casting, so a non-STATUS message raises UnknownXmlMessageException
     * naming its type instead of a ClassCastException; the cast relies on STATUS messages being
     * StatusMessage instances, as the factory builds them.
     */
    public static StatusMessage getStatusMessage(XmlMessageIF message) throws UnknownXmlMessageException {
        switch (message.getType()) {
        case STATUS:
            return (StatusMessage) message;
        default:
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{message.getType().toString()});
        }
    }
    
    /**
     * Parses and builds the message, then narrows it; a well-formed message of another type still
     * fails in the narrowing step.
     */
    public static StatusMessage getStatusMessage(String message) throws XMLException {
        return getStatusMessage(createXmlMessage(message));
    }
    
    public static ExecuteModulesMessage getExecuteModulesMessage(String message) throws XMLException {
        return getExecuteModulesMessage(createXmlMessage(message));
    }

    public static ExecuteModulesMessage getExecuteModulesMessage(XmlMessageIF message) throws UnknownXmlMessageException {
        switch (message.getType()) {
        case EXECUTE_MODULES:
            return (ExecuteModulesMessage) message;
        default:
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{message.getType().toString()});
        }
    }

    /**
     * Uses the same case-insensitive root check as the factory, so it agrees with the factory on
     * which elements are accepted by name.
     */
    public static boolean isSDTJavaMessage(XMLElementIF element) {
    	return element.getName().equalsIgnoreCase("SDTJavaMessage");
    }

    /**
     * Builds the full message instead of only reading the attribute, so an element with type
     * STATUS whose body the StatusMessage constructor rejects also yields false; the cause is only
     * traced, never rethrown.
     */
    public static boolean isStatusMessage(XMLElementIF element) {
    	if (!isSDTJavaMessage(element)) return false;
        try {
            final XmlMessageIF message = createXmlMessage(element);
            return message.getType() == XmlMessageType.STATUS;
        } catch (XmlMessageException e) {
        	trc.error(XmlMessageFactory.class, e);
            return false;
        }
    }

	public static boolean isRestartMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.RESTART;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}

	public static boolean isInfoMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.INFO;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}
    
	public static boolean isStackInfoMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.STACK_INFO;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}	
    
	public static boolean isReconnectMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.RECONNECT;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}

	public static boolean isErrorMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.ERROR;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}

    /**
     * Short-circuits in the order status, restart, exit, and each predicate rebuilds the message,
     * so an element that fails to build is parsed and traced up to three times before false is
     * returned.
     */
    public static boolean isSapJupMessage(XMLElementIF element) {
        return isStatusMessage(element)
               || isRestartMessage(element)
               || isExitMessage(element);
    }

	public static boolean isExitMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.EXIT;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}
    
	/**
	 * Accepts both MID_INFO and MID_REQUEST, unlike getMidPathInfoMessage, which narrows to
	 * MID_INFO only.
	 */
	public static boolean isMIDMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.MID_INFO
			       || message.getType() == XmlMessageType.MID_REQUEST;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}
    
	/**
	 * True for either side of event synchronisation: FIRE_EVENT or WAIT_FOR_EVENT.
	 */
	public static boolean isSyncEventMessage(XMLElementIF element) {
		if (!isSDTJavaMessage(element)) return false;
		try {
			final XmlMessageIF message = createXmlMessage(element);
			return message.getType() == XmlMessageType.FIRE_EVENT
			       || message.getType() == XmlMessageType.WAIT_FOR_EVENT;
		} catch (XmlMessageException e) {
			trc.error(XmlMessageFactory.class, e);
			return false;
		}
	}

	/**
	 * A MID_REQUEST message is rejected here even though isMIDMessage accepts it.
	 */
	public static MIDPathInfo getMidPathInfoMessage(XmlMessageIF message) throws UnknownXmlMessageException {
	    switch (message.getType()) {
	    case MID_INFO:
	        return (MIDPathInfo) message;
	    default:
	        throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{message.getType().toString()});
	    }
	}
	
    public static ConfirmationMessage getConfirmationMessage(XmlMessageIF message) throws UnknownXmlMessageException {
        switch (message.getType()) {
        case CONFIRM:
            return (ConfirmationMessage) message;
        default:
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{message.getType().toString()});
        }
    }
    
    public static ErrorMessage getErrorMessage(XmlMessageIF message) throws UnknownXmlMessageException {
        switch (message.getType()) {
        case ERROR:
            return (ErrorMessage) message;
        default:
            throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{message.getType().toString()});
        }
    }
	/**
	 * Same check-then-cast pattern as the other narrowing methods: any type other than STACK_INFO
	 * is reported with its enum name.
	 */
	public static StackInfoMessage getStackInfoMessage(XmlMessageIF message) throws UnknownXmlMessageException {
		switch (message.getType()) {
		case STACK_INFO:
			return (StackInfoMessage) message;
		default:
			throw new UnknownXmlMessageException("msg.xmlmsg.0004", new String[]{message.getType().toString()});
		}
	}
 
}
