package com.sap.sdt.util.diag;

import com.sap.sdt.trace.LoggableExceptionIF;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This base class of all exceptions.
 * 
 * DiagMessage c'tors are for setting the text and/or the
 * MessageID/Parameter structure.
 */
public class DiagRuntimeException
extends RuntimeException
implements SeverityConstants, LoggableExceptionIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/DiagRuntimeException.java#2 $";

    private static final String MSG_INDENT = "    ";
    /**
     * Shared by every instance without children; addChild replaces it with a private list before
     * the first add, so it stays empty.
     */
    private static final List EMPTY_LIST = new LinkedList();

    private List childs;

    DiagMessage msg = null;
    String msgText = null;
    Date msgDate = new Date();

    /**
     * Transient, so the wrapped throwable is lost on serialization and hasThrowable then reports
     * false.
     */
    private transient Throwable throwable;
 
    public DiagRuntimeException()
    {
        // Every constructor chains here, so childs is never null.
        childs = EMPTY_LIST;
    }

    /**
     * Creates a diagnistic exception with the message id
     * msgID and the parameters (inserts) given in msgParam.
     * 
     * @param msgID message id
     * @param msgParams parameters (inserts) for the message id
     */
    public DiagRuntimeException(String msgID, String[] msgParams)
    {
        this(msgID, msgParams, (String)null);
    }

    /**
     * Creates a diagnistic exception with the given message.
     * The message is supposed to explain what has happened. Technical
     * details like stack traces, return codes, etc. must not be part
     * of the message.
     * 
     * @param msgText message text
     */
    public DiagRuntimeException(String msgText)
    {
        this(null, null, msgText);
    }

    /**
     * Creates a diagnistic exception with the message id
     * msgID and the given throwable.
     * 
     * @param msgID message id
     * @param throwable the throwable contained in this exception
     */
    public DiagRuntimeException(String msgID, Throwable throwable)
    {
        this(msgID, null, throwable);
    }

     /**
     * Creates a diagnistic exception with the message id
     * msgID and the parameters (inserts) given in msgParam.
     * 
     * @param msgID message id
     * @param msgParams parameters (inserts) for the message id
     * @param throwable the throwable contained in this exception
     */
    public DiagRuntimeException(String msgID, String[] msgParams, Throwable throwable)
    {
        // getMsgText(throwable) is evaluated first, so a null throwable throws
        // NullPointerException. Without an id the text is set here; with one, setThrowable below
        // fills msgText.
        this(msgID, msgParams, getMsgText(throwable));
        setThrowable(throwable); // sets the msgText if not yet set
    }

    /**
     * Creates a diagnistic exception with the message id
     * msgID and the parameters (inserts) given in msgParam.
     * 
     * @param msgID message id
     * @param msgParams parameters (inserts) for the message id
     * @param msgText message text, used if no message id is given
     */
    private DiagRuntimeException(String msgID, String[] msgParams, String msgText)
    {
        // A message id takes precedence: when both are given, only the DiagMessage is set and
        // msgText stays null.
        this();
        if (msgID != null)
        {
            setDiagMessage(new DiagMessage(msgID, msgParams));
            return;
        }

        if (msgText != null)
        {
            setMsgText(msgText);
            return;
        }
    }

    /**
     * Adds an exception as a child to this exception.
     * 
     * @param child child to be added
     * @throws <code>Error</code> if the child is <code>null</code>
     */
    public void addChild(DiagRuntimeException child)
    {
        // Null children are rejected here, so message formatting and cloning can walk the tree
        // without null checks.
        if (child == null) {throw new Error("null");}
        if (childs == EMPTY_LIST) {childs = new LinkedList();}
        childs.add(child);
    }

    /**
     * Returns an iterator of all direct childs.
     * Each element of the iterator is a DiagRuntimeException.
     * 
     * @return an iterator of all direct childs
     */
    public Iterator getChilds()
    {
        return childs.iterator();
    }

    /**
     * Returns <code>true</code> when direct childs
     * of this exception exist.
     * 
     * @return <code>true</code> if direct childs exist
     */
    public boolean hasChilds()
    {
        return !childs.isEmpty();
    }

    /**
     * Descends through the first child of each level to a leaf; returns this when there are no
     * children.
     */
    private DiagRuntimeException getFirstChild()
    {
        if (hasChilds())
        {
            DiagRuntimeException child = (DiagRuntimeException)childs.get(0);
            return child.getFirstChild();
        }
        return this;
    }

    public void setDiagMessage(DiagMessage msg)
    {
        this.msg = msg;
    }

    public void setDiagMessage(String msgID)
    {
        msg = new DiagMessage();
        msg.setMsgID(msgID);
    }

    public void setDiagMessage(String msgID, String msgParam0)
    {
        setDiagMessage(msgID);
        msg.setMsgParams(msgParam0);
    }

    public void setDiagMessage(String msgID,
                               String msgParam0, String msgParam1)
    {
        setDiagMessage(msgID);
        msg.setMsgParams(msgParam0, msgParam1);
    }

    public void setDiagMessage(String msgID, String[] msgParams)
    {
        setDiagMessage(msgID);
        msg.setMsgParams(msgParams);
    }

    public DiagMessage getDiagMessage()
    {
        return msg;
    }

    public void setMsgText(String msgText)
    {
        this.msgText = msgText;
    }

    public String getMsgText()
    {
        return msgText;
    }

    public Date getMsgDate()
    {
        return msgDate;
    }

    /**
     * Overridden so Throwable.getMessage and toString include the text, the resolved diag message
     * and all children.
     */
    public String getMessage()
    {
        return getMessageChilds("");
    }

    /**
     * Returns a line of text that explains the exception.
     *
     * @param indent indent of the message
     * @return a line of text that explains the exception
     */
    String getMessageChilds(String indent)
    {
        // Example: text "A" with one child holding text "B" gives "A\n    B\n".
        String msg = "";

        // first see if there is some text
        if (getMsgText() != null)
        {
            msg = msg + indent + getMsgText() + "\n";
        }

        // second see if there is a diag message like
        // message id and parameters
        if (getDiagMessage() != null)
        {
            msg = msg + getDiagMessage().getMessage() + "\n";
        }

        // and third, format all embedded childs with an increased indent
        String newIndent;
        // Children are only indented when this level produced output, so an empty wrapper does not
        // shift them.
        if (msg.length() > 0)
        {
            newIndent = indent + MSG_INDENT;
        }
        else
        {
            newIndent = indent;
        }
        for (Iterator it = getChilds(); it.hasNext(); )
        {
            msg = msg + ((DiagRuntimeException)it.next()).getMessageChilds(newIndent);
        }
        return msg;
    }

    /**
     * Gets the stack trace.
     * @return the stack trace
     */
    public String getStackTraceString()
    {
        String result;

        StringWriter sw = new StringWriter();
        // The wrapped cause's trace replaces this exception's own when a cause is set.
        if (hasThrowable())
        {
            getThrowable().printStackTrace(new PrintWriter(sw));
        }
        else
        {
            printStackTrace(new PrintWriter(sw));
        }
        result = sw.getBuffer().toString();
        return result;
    }

    /**
     * Returns message of the exception to be used for logging.
     * 
     * @return message of the exception to be used for logging
     */
    public String getLogMessage()
    {
        // The diag message takes precedence over msgText; with neither, the class name is logged.
        String logMessage = msg == null ? msgText : msg.getMessage();
        return logMessage == null ? getClass().getName() : logMessage;
    }

    public final Throwable getThrowable()
    {
        return throwable;
    }

    public final boolean hasThrowable()
    {
        return throwable != null;
    }

    protected final void setThrowable(Throwable throwable)
    {
        this.throwable = throwable;
        // An earlier text is kept; msgText is filled only while it is null.
        if (msgText == null) {setMsgText(getMsgText(throwable));}
    }

    private static String getMsgText(Throwable throwable)
    {
        // Example: an IllegalStateException with message "x" gives
        // "java.lang.IllegalStateException: x"; a null message leaves only the class name.
        String message = (throwable.getMessage() == null ?
                          "" : ": " + throwable.getMessage());
        return throwable.getClass().getName() + message;
    }

    /**
     * Clones an exception including the cause and
     * all of its childs.
     * 
     * @return new cloned exception
     */
    public Object clone()
    {
        // Always a plain DiagRuntimeException, so a subclass such as
        // DevelopmentSupportRequiredException clones to its base type.
        DiagRuntimeException clone = new DiagRuntimeException();
        clone.msg = (msg == null ? null : (DiagMessage)msg.clone());
        clone.msgDate = (msgDate == null ? null : (Date)msgDate.clone());
        clone.msgText = msgText;
        // The clone shares the same throwable instance with this exception.
        clone.throwable = throwable; // no clone
        for (Iterator it = getChilds(); it.hasNext(); )
        {
          DiagRuntimeException child = (DiagRuntimeException)it.next();
          clone.addChild((DiagRuntimeException)child.clone());
        }
        return clone;
    }

    /**
     * Compares two exceptions recursively.
     * @return <code>true</code> if exceptions are equal
     * @throws ClassCastException if classes do not match
     */
    public boolean equals(Object o)
    {
        // Any argument that is not a DiagRuntimeException, null included, throws
        // ClassCastException. Throwables compare by identity, children in order, and differing
        // creation times make exceptions unequal.
        if (o instanceof DiagRuntimeException)
        {
            DiagRuntimeException other = (DiagRuntimeException)o;
            if ( (msg == null ?
                  other.msg == null : msg.equals(other.msg))
              && (msgDate == null ?
                  other.msgDate == null : msgDate.equals(other.msgDate))
              && (msgText == null ?
                  other.msgText == null : msgText.equals(other.msgText))
                
              && (childs == null ?
                  other.childs == null : childs.equals(other.childs))
              && throwable == other.throwable
               ) {return true;}
            return false;
        }
        throw new ClassCastException();
    }
};
