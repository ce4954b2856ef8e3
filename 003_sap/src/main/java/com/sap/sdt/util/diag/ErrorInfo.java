/*
 * Builds a tree of message text, stack trace and child nodes from one of three sources: a
 * diagnostic exception, a plain throwable, or a previously serialized XML element. The tree can be
 * written back to XML or joined into a string of short texts. Each constructor creates the child
 * list before calling the matching createInfo overload, which fills the fields. serialize and the
 * XML constructor match: sub-elements named ErrorInfo become children, and any other sub-element
 * becomes the message.
 */
package com.sap.sdt.util.diag;

import com.sap.sdt.util.info.IP;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.Vector;

public class ErrorInfo
    implements Serializable
{

  public static final String RCSINFO =
  "$Id: //sdt/com.sap.sdt.core/NW731CORE_08_REL/src/util/_util/java/com/sap/sdt/util/diag/ErrorInfo.java#1 $";


  /**
   * Element name for a node; createInfo(XMLElementIF) also uses it to tell child nodes apart from
   * the message element.
   */
  private static final String XML_ELEM_ERROR_INFO="ErrorInfo";


  public ErrorInfo( DiagException diagE )
  {
    // The list must exist before createInfo runs, because the DiagException overload adds children
    // to it.
    children = new Vector();

    createInfo( diagE );
  }




  public ErrorInfo( Throwable throwable )
  {
    children = new Vector();

    createInfo( throwable );
  }




  public ErrorInfo( XMLElementIF elem )
  {
    children = new Vector();

    createInfo( elem );
  }




  public MessageText getMsgText()
  {
    return message;
  }




  public String getStackTrace()
  {
    return stackTrace;
  }




  public Iterator getChildren()
  {
    return children.iterator();
  }




  /**
   * Writes the message and then each child, recursively; the stack trace is not written, so a tree
   * rebuilt from this XML has an empty stack trace.
   */
  public XMLElementIF serialize()
  {
    XMLElementIF  rootElem = XMLAdmin.createXMLElement();

    rootElem.setName( XML_ELEM_ERROR_INFO );

    rootElem.add( message.serialize() );

    Iterator  it = getChildren();
    while( it.hasNext() )
    {
      ErrorInfo  child = (ErrorInfo)it.next();
      rootElem.add( child.serialize() );
    }

    return rootElem;
  }




  /**
   * Depth-first join of short texts: a node with short text A and one child with short text B
   * gives A, a newline, then B.
   */
  public String toString()
  {
    StringBuffer  b = new StringBuffer();
    b.append( getMsgText().getShort() );

    Iterator  it = getChildren();
    while( it.hasNext() )
    {
      ErrorInfo  child = (ErrorInfo)it.next();
      b.append( '\n' );
      b.append( child.toString() );
    }

    return b.toString();
  }




  private void createInfo( DiagException diagE )
  {
    try
    {
      // When no text is found for the exception, a fixed placeholder is stored instead of letting
      // the exception escape.
      message = IP.getIP().getMessageTextE( diagE );
    }
    catch( MissingInfoException  miE )
    {
      message = new MessageText( "No info available" );
    }

    stackTrace = diagE.getStackTraceString();

    // Recursion builds one ErrorInfo per child exception, so this tree follows the exception's
    // child structure.
    Iterator  it = diagE.getChilds();
    while( it.hasNext() )
    {
      children.add( new ErrorInfo( (DiagException)it.next() ));
    }
  }




  /**
   * No children are collected here; the printed stack trace, including whatever printStackTrace
   * writes for causes, is kept as one string.
   */
  private void createInfo( Throwable throwable )
  {
    message = new MessageText( throwable.getMessage() );

    StringWriter  sw = new StringWriter();
    throwable.printStackTrace( new PrintWriter( sw ));
    stackTrace = sw.getBuffer().toString();
  }




  private void createInfo( XMLElementIF elem )
  {
    try
    {
      Iterator  it = elem.getSubElements();
      while( it.hasNext() )
      {
        XMLElementIF  subElem = (XMLElementIF)it.next();

        // If there are several non-ErrorInfo sub-elements, the last one becomes the message; if
        // there are none, message stays null.
        if( XML_ELEM_ERROR_INFO.equals( subElem.getName() ))
        {
          children.add( new ErrorInfo( subElem ));
        }
        else
        {
          message = new MessageText( subElem );
        }
      }
    }
    catch( WrongSyntaxException  e )
    {
      // A syntax error replaces the message with a placeholder, but children already added are
      // kept.
      message = new MessageText( "No info available" );
    }

    stackTrace = "";
  }




  private MessageText message = null;
  private String      stackTrace = null;
  private Vector      children = null;

}
