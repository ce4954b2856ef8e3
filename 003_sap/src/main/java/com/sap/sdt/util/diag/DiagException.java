package com.sap.sdt.util.diag;

import com.sap.sdt.trace.LoggableExceptionIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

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
public class DiagException
extends Exception
implements SeverityConstants, LoggableExceptionIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt/0.1/src/_util/java/com/sap/sdt/util/diag/DiagException.java#3 $";

    private static final String MSG_INDENT = "    ";
    /**
     * Shared by every instance without children; addChild swaps in a private list before the first
     * add, so this one is never written to.
     */
    private static final List EMPTY_LIST = new LinkedList();

    private List childs;

    DiagMessage msg = null;
    String msgText = null;
    Date msgDate = new Date();

    /**
     * Transient, so the wrapped throwable is dropped on serialization and hasThrowable then
     * reports false.
     */
    private transient Throwable throwable;
 
    public DiagException()
    {
        // Every constructor chains to this one, so childs is never null.
        childs = EMPTY_LIST;
    }

    /**
     * Creates a diagnistic exception with the message id
     * msgID and the parameters (inserts) given in msgParam.
     * 
     * @param msgID message id
     * @param msgParams parameters (inserts) for the message id
     */
    public DiagException(String msgID, String[] msgParams)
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
    public DiagException(String msgText)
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
    public DiagException(String msgID, Throwable throwable)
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
    public DiagException(String msgID, String[] msgParams, Throwable throwable)
    {
        // getMsgText(throwable) runs before the body, so a null throwable throws
        // NullPointerException here. With no id, the text is set here; with an id, setThrowable
        // below fills msgText instead.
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
    public DiagException(String msgID, String[] msgParams, String msgText)
    {
        // A message id wins over a text: when both are given, only the DiagMessage is set and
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
     * Creates a diagnostic exception from its XML form as written by serialize(): the message id
     * and parameters or the message text, and the children. The throwable is not carried.
     *
     * @param elem the DiagException element
     */
    public DiagException(XMLElementIF elem)
    {
        this();
        String msgID = elem.getAttrStringNull(XML_ATTR_MSG_ID);
        List params = new LinkedList();
        Iterator it = elem.getSubElements();
        while (it.hasNext())
        {
            XMLElementIF subElem = (XMLElementIF) it.next();
            if (XML_ELEM_PARAM.equals(subElem.getName()))
            {
                params.add(subElem.getContent());
            }
            else if (XML_ELEM_MSG_TEXT.equals(subElem.getName()))
            {
                setMsgText(subElem.getContent());
            }
            else if (XML_ELEM_DIAG_EXCEPTION.equals(subElem.getName()))
            {
                addChild(new DiagException(subElem));
            }
        }
        if (msgID != null)
        {
            setDiagMessage(msgID, (String[]) params.toArray(new String[params.size()]));
        }
    }

    /**
     * Returns the XML form of this exception: a DiagException element with the message id as
     * attribute, one Param sub-element per parameter, a MsgText sub-element and one DiagException
     * sub-element per child.
     *
     * @return the DiagException element
     */
    public XMLElementIF serialize()
    {
        XMLElementIF rootElem = XMLAdmin.createXMLElement();
        rootElem.setName(XML_ELEM_DIAG_EXCEPTION);
        if (msg != null && msg.getMsgID() != null)
        {
            rootElem.setAttr(XML_ATTR_MSG_ID, msg.getMsgID());
            String[] params = msg.getMsgParams();
            for (int i = 0; params != null && i < params.length; i++)
            {
                XMLElementIF paramElem = XMLAdmin.createXMLElement();
                paramElem.setName(XML_ELEM_PARAM);
                paramElem.setContent(params[i] == null ? "" : params[i]);
                rootElem.add(paramElem);
            }
        }
        if (msgText != null)
        {
            XMLElementIF textElem = XMLAdmin.createXMLElement();
            textElem.setName(XML_ELEM_MSG_TEXT);
            textElem.setContent(msgText);
            rootElem.add(textElem);
        }
        Iterator it = getChilds();
        while (it.hasNext())
        {
            rootElem.add(((DiagException) it.next()).serialize());
        }
        return rootElem;
    }

    private static final String XML_ELEM_DIAG_EXCEPTION = "DiagException";
    private static final String XML_ELEM_PARAM = "Param";
    private static final String XML_ELEM_MSG_TEXT = "MsgText";
    private static final String XML_ATTR_MSG_ID = "msgID";

    /**
     * Adds an exception as a child to this exception.
     * 
     * @param child child to be added
     * @throws <code>Error</code> if the child is <code>null</code>
     */
    public void addChild(DiagException child)
    {
        // Null children are rejected at once, so later walks over the tree need no null checks.
        if (child == null) {throw new Error("null");}
        if (childs == EMPTY_LIST) {childs = new LinkedList();}
        childs.add(child);
    }

    /**
     * Returns an iterator of all direct childs.
     * Each element of the iterator is a DiagException.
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
     * Follows the first child at each level down to a leaf; returns this when there are no
     * children.
     */
    private DiagException getFirstChild()
    {
        if (hasChilds())
        {
            DiagException child = (DiagException)childs.get(0);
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
     * Overridden so Throwable.getMessage and toString show the whole tree: text, resolved diag
     * message, then children.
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
        // Example: text "A" with one child holding text "B" and no diag message gives "A\n
        // B\n".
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
        // Children are indented only when this level printed something, so an empty parent does
        // not shift its children.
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
            msg = msg + ((DiagException)it.next()).getMessageChilds(newIndent);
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
        // Prints the wrapped cause's trace in place of this exception's own when one is set.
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
        // The diag message takes precedence over msgText; with neither set, the class name is
        // logged.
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

    public final void setThrowable(Throwable throwable)
    {
        this.throwable = throwable;
        // A text set earlier is kept; msgText is only filled while it is still null.
        if (msgText == null) {setMsgText(getMsgText(throwable));}
    }

    private static String getMsgText(Throwable throwable)
    {
        // Example: an IOException with message "x" gives "java.io.IOException: x"; a null message
        // leaves just the class name.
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
        // Always a plain DiagException, whatever subclass this is, so subclass fields such as the
        // FileException flags are not carried over.
        DiagException clone = new DiagException();
        clone.msg = (msg == null ? null : (DiagMessage)msg.clone());
        // The clone keeps the original creation time rather than its own.
        clone.msgDate = (msgDate == null ? null : (Date)msgDate.clone());
        clone.msgText = msgText;
        clone.throwable = throwable; // no clone
        for (Iterator it = getChilds(); it.hasNext(); )
        {
          DiagException child = (DiagException)it.next();
          clone.addChild((DiagException)child.clone());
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
        // Any argument that is not a DiagException, null included, throws ClassCastException.
        // Throwables compare by identity, children in order. Because msgDate is compared,
        // exceptions created in different milliseconds are unequal.
        if (o instanceof DiagException)
        {
            DiagException other = (DiagException)o;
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
