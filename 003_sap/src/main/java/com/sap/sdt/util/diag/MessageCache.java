/*
 * Keeps a process-wide map from message id to MessageText, filled lazily from a messages.xml
 * resource in each queued package. Packages are first queued with a weakly held class loader,
 * either through populate or on a cache miss in getMessageText; flushPending then loads each
 * queued package once and records it as processed. One read-write lock guards the queue, the
 * processed set and the map: lookups take the read side, while queueing and loading take the write
 * side. Load failures are traced rather than thrown, so a lookup that still finds nothing ends in
 * NoSuchMessageIdException.
 */
package com.sap.sdt.util.diag;

import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class MessageCache
{








  /**
   * On a miss, every package returned by Package.getPackages is queued and loaded. The check made
   * afterwards under the read lock decides the result.
   */
  public static MessageText getMessageText( String msgID )
              throws NoSuchMessageIdException
  {
    MessageText result = null;

    if( !hasMessageText(msgID))
    {
      // on a cache miss, load the message files of all packages known so far
      addPending( MessageCache.class.getClassLoader(), Package.getPackages() );
      flushPending();
    }

    lock.acquireBeforeRead();
    try
    {
    // Still absent after the reload means no loaded messages.xml defines this id.
    if( messageCache.containsKey( msgID ))
    {
      result = (MessageText)messageCache.get( msgID );
    }
    else
    {
      throw new NoSuchMessageIdException( msgID );
    }
    }
    finally
    {
      lock.releaseAfterRead();
    }

    return result;
  }




  private static boolean hasMessageText(String msgID)
  {
    lock.acquireBeforeRead();
    try
    {
      return messageCache.containsKey( msgID );
    }
    finally
    {
      lock.releaseAfterRead();
    }
  }





  /**
   * Only queues the packages; nothing is read until a later lookup misses and flushes the queue.
   */
  public static void populate(ClassLoader cl, Package[] packages)
  {
    addPending( cl, packages );
  }







  /**
   * The loader is held through a WeakReference, so queueing does not keep it alive.
   */
  private static void addPending( ClassLoader cl, Package[] packages )
  {
    lock.acquireBeforeWrite();

    for( int i = 0; i < packages.length; i++ )
    {
      String packageName = packages[ i ].getName();

      // Only names with the fixed prefix are queued, and names already processed or queued are
      // ignored, so the first loader queued for a package is the one used.
      if( packageName.startsWith( "com.sap.sdt" ) && 
          !processedPackages.contains(packageName) &&
          !pendingPackages.containsKey(packageName)
        )
      {
        pendingPackages.put( packageName, new WeakReference<ClassLoader>( cl ) );
      }
    }

    lock.releaseAfterWrite();
  }





  private static void flushPending()
  {
    // Exceptions are collected here and traced only after the write lock is released.
    List exList = new ArrayList();

    lock.acquireBeforeWrite();
    Iterator pendingIt = pendingPackages.entrySet().iterator();
    while( pendingIt.hasNext() )
    {
      Map.Entry entry = (Map.Entry) pendingIt.next();

      String packageName = (String) entry.getKey();
      // A null loader means it was collected; that package is skipped and not marked processed, so
      // it can be queued again.
      ClassLoader cl = (ClassLoader) ((WeakReference) entry.getValue()).get();

      if( cl != null )
      {
        try
        {
          add( cl, packageName );
        }
        catch( Exception e )
        {
          exList.add( e );
        }
      }
    }
    // Failed packages were already marked processed in add, so clearing the queue means they are
    // not attempted again.
    pendingPackages.clear();
    lock.releaseAfterWrite();

    if( exList.size() > 0 )
    {
      Iterator exIt = exList.iterator();
      while( exIt.hasNext() )
      {
        Exception e = (Exception) exIt.next();

        // Non-diagnostic exceptions are wrapped in JavaException, so the tracer always receives a
        // DiagException.
        trc.error( MessageCache.class, ((e instanceof DiagException) ? (DiagException)e : new JavaException( e ) ) );
      }
    }
  }







  private static void add( ClassLoader cl, String packageName )
    throws Exception
  {
    String resource = null;

    try
    {
      if( !processedPackages.contains( packageName ) )
      {
        // Marked before loading, so a package whose file fails to load counts as processed.
        processedPackages.add(packageName);

        // Example: package a.b.c maps to resource a/b/c/messages.xml; a package without that
        // resource adds nothing.
        String path = packageName.replaceAll( "\\.", "/" );
        resource = path + "/messages.xml";
        URL url = cl.getResource(resource);
        if(url!=null)
        {
          trc.debug( MessageCache.class, "Loading message texts from " + resource );
          InputStream in = url.openStream();
          // putAll replaces entries, so when two files define the same id, the file loaded later
          // wins.
          messageCache.putAll( loadXMLMessageFile(in) );
          in.close();
        }
      }
    }
    catch( Exception e )
    {
      trc.error( MessageCache.class, "Caught "+e.getClass()+" when loading message texts from "+resource );
      // Rethrown after tracing so flushPending can collect it.
      throw e;
    }
  }




  /**
   * The root must be named jump-container (in any case) with type equal to message; either
   * mismatch rejects the whole file. A malformed message child is traced and skipped, and the rest
   * of the file still loads.
   */
  private static Map loadXMLMessageFile( InputStream in )
  throws DiagException
  {

    Map messMap = new TreeMap();

    XMLElementIF rootElem = XMLAdmin.createXMLElement(in);
    if (!rootElem.getName().equalsIgnoreCase( "jump-container" ) )
    {
      throw new WrongSyntaxException(rootElem.getName(), "jump-container");
    }
    String type = rootElem.getAttrString("type");
    if (!type.equals("message"))
    {
      throw new WrongSyntaxException(type, "message");
    }
    for(Iterator subElemIterator=rootElem.getSubElements(); subElemIterator.hasNext(); )
    {
      XMLElementIF messElem = (XMLElementIF)subElemIterator.next();
      try
      {
        if( !messElem.getName().equalsIgnoreCase( "message" ) )
        {
          throw new WrongSyntaxException( messElem.getName(), "message" );
        }
        String id = messElem.getAttrString( "id" );


        MessageText text = parseMessageXMLElement( messElem );
        // A repeated id within one file keeps its last definition.
        messMap.put(id, text);
      }
      catch( WrongSyntaxException syntaxEx )
      {
        trc.error( MessageCache.class, syntaxEx );
      }
    }

    return messMap;
  }




  /**
   * The first sub-element must be short; an optional second must be long, holding symptom, cause
   * and solution in any order. Sub-elements after the second are never read, and missing long
   * parts stay null.
   */
  private static MessageText parseMessageXMLElement( XMLElementIF messElem )
  throws WrongSyntaxException
  {

    XMLElementIF textElem;
    MessageText text = null;


    Iterator textElemIterator = messElem.getSubElements();
    textElem = (XMLElementIF)textElemIterator.next();
    if( !textElem.getName().equalsIgnoreCase( "short" ))
    {
      throw new WrongSyntaxException( textElem.getName(), "short" );
    }
    text = new MessageText( textElem.getContent() );


    MessageText.LongText longText = null;
    if( textElemIterator.hasNext() )
    {
      textElem = (XMLElementIF)textElemIterator.next();
      if( !textElem.getName().equalsIgnoreCase( "long" ))
      {
        throw new WrongSyntaxException( textElem.getName(), "long" );
      }
      Iterator longTextElemIterator = textElem.getSubElements();
      String symptom  = null;
      String cause    = null;
      String solution = null;
      while( longTextElemIterator.hasNext() )
      {
        textElem = (XMLElementIF)longTextElemIterator.next();
        if( textElem.getName().equalsIgnoreCase( "symptom" ) )
        {
          symptom = textElem.getContent();
        }
        else if( textElem.getName().equalsIgnoreCase( "cause" ) )
        {
          cause = textElem.getContent();
        }
        else if( textElem.getName().equalsIgnoreCase( "solution" ) )
        {
          solution = textElem.getContent();
        }
        else
        {
          throw new WrongSyntaxException( textElem.getName(), "symptom, cause, solution" );
        }
      }
      // LongText is an inner class, so it is created bound to this MessageText.
      longText = text.new LongText( symptom, cause, solution );
    }
    text.setLong( longText );

    return text;
  }

  private static ReadWriteLock              lock                = new ReadWriteLock();
  private static Set                        processedPackages   = new HashSet();
  /**
   * Packages queued but not yet loaded, each mapped to the loader its file will be read from.
   */
  private static Map<String, WeakReference<ClassLoader>> pendingPackages     = new TreeMap<String, WeakReference<ClassLoader>>();
  private static Map                        messageCache        = new TreeMap();
  private static TracerIF                   trc                 = TracerAdmin.getTracer();

}
