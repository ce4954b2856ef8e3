/*
 * Keeps tool properties in a catalog whose storage the subclasses provide, addressed by tool name,
 * key, an optional number and an optional argument, and fills it from an XML file. The public
 * short methods forward to package-private abstract variants, passing -1 and null for number and
 * argument. load() parses the file, checks the root element and hands the root to deserialize(),
 * which wraps each sub-element in an Entry and stores it through doPut() under an EntryKey;
 * without a file it calls doClear(). EntryKey decides which stored entries count as the same, and
 * Entry delegates to a replaceable SharedInputCatalogEntryIF implementation.
 */
package com.sap.sdt.util.sic;

import com.sap.sdt.trace.AbstractLoggingEnabled;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

/**
 * The AbstractSharedInputCatalog implements a dictionary-based store of
 * properties shared between tools.
*/

public abstract class AbstractSharedInputCatalog extends AbstractLoggingEnabled {
    /**
     * File that load() reads; it is set once in the constructor and may not exist yet.
     */
    protected final File catalogFile;

    /**
     * <code>XML_ELEM_NAME</code> is the XML tag of the catalog's root element.
     */
    protected static final String XML_ELEM_NAME = "SharedInputCatalog";


    protected AbstractSharedInputCatalog(LoggerIF aLogger,
                                         File aCatalogFile)
    {
        super(aLogger);
        this.catalogFile = aCatalogFile;
    }

    public final boolean hasProperty(String toolName,
                                     String key)
    throws SharedInputCatalogHasException
    {
        // The -1 number and null argument form the plain address; EntryKey leaves both out of its
        // hash and treats a null argument like an empty one.
        return hasProperty(toolName, key, -1, null);
    }

    /**
     * Package-private, so only classes in this package can implement or call the full form with
     * number and argument.
     */
    abstract boolean hasProperty(String toolName,
                                 String key,
                                 int    nr,
                                 String arg)
    throws SharedInputCatalogHasException;

    public final String getProperty(String toolName,
                                    String key)
    throws SharedInputCatalogGetException
    {
        return getProperty(toolName, key, -1, null);
    }

    abstract String getProperty(String toolName,
                                String key,
                                int    nr,
                                String arg)
    throws SharedInputCatalogGetException;

    public final void setProperty(String toolName,
                                  String key,
                                  String value)
    throws SharedInputCatalogSetException
    {
        // Null flags are passed on to the full setter that the subclass implements.
        setProperty(toolName, key, -1, null, value, null);
    }

    abstract void setProperty(String toolName,
                              String key,
                              int    nr,
                              String arg,
                              String value,
                              String flags)
    throws SharedInputCatalogSetException;

    public final void setEncryptedProperty(String toolName,
                                           String key,
                                           String value)
    throws SharedInputCatalogSetException
    {
        setEncryptedProperty(toolName, key, -1, null, value, null);
    }

    abstract void setEncryptedProperty(String toolName,
                                       String key,
                                       int    nr,
                                       String arg,
                                       String value,
                                       String flags)
    throws SharedInputCatalogSetException;

    /**
     * Reads the catalog file into the store, or empties the store when the file is absent; I/O and
     * diagnostic failures leave as a SharedInputCatalogLoadException naming the file.
     */
    public void load()
    throws SharedInputCatalogLoadException
    {
        try {
            Reader in = null;
            XMLElementIF rootElem = null;
        
            // Only the missing-file branch calls doClear(); with a file present, parsed entries go
            // to doPut() on top of whatever the subclass already holds.
            if (this.catalogFile.exists()) {
                in = new FileReader(this.catalogFile);
                rootElem = XMLAdmin.createXMLElement(in);
                String elemName = rootElem.getName();
                // A document whose root is anything but SharedInputCatalog is rejected before any
                // entry is stored.
                if (!XML_ELEM_NAME.equals(elemName)) {
                    throw new WrongSyntaxException(elemName, XML_ELEM_NAME);
                }

                // store the contents of the specified (parsed) file
                deserialize(rootElem);
                in.close();

                // Logged only after every entry has been stored and the reader closed.
                this.log.info(this.getClass(),
                              MsgIdConstants.MSIC0009,
                              this.catalogFile.getAbsolutePath());
            } else {
                // start with an empty catalog
                doClear();
            }
        } catch (IOException e) {
            // Plain I/O errors are first wrapped into a FileIOException, so the load exception
            // always carries a diagnostic cause.
            throw new SharedInputCatalogLoadException(this.catalogFile,
                                                      new FileIOException(e));
        } catch (DiagException e) {
            throw new SharedInputCatalogLoadException(this.catalogFile,
                                                      e);
        }
    }

    /**
     * <code>deserialize()</code> deserializes the passed XML element.
     */
    protected void deserialize(XMLElementIF elem)
    throws XMLException,
           WrongSyntaxException
    {
         // store every sub-element as an entry
        for (Iterator it = elem.getSubElements();
             it.hasNext();
        ) {
            XMLElementIF subElem = (XMLElementIF) it.next();
            AbstractSharedInputCatalog.Entry entry = new AbstractSharedInputCatalog.Entry(subElem);
            // The map key is taken from the parsed entry itself, so an entry is stored under its
            // own key, number and argument.
            AbstractSharedInputCatalog.EntryKey hashKey =
                new AbstractSharedInputCatalog.EntryKey(entry.sicEntry.getKey(),
                                                        entry.sicEntry.getNumber(),
                                                        entry.sicEntry.getArgument());
            // A later sub-element with an equal EntryKey reaches doPut() again; whether it
            // replaces the earlier one is up to the subclass.
            doPut(hashKey, entry);
        }      
    }

    protected abstract void doPut(AbstractSharedInputCatalog.EntryKey key,
                                  AbstractSharedInputCatalog.Entry entry);
    protected abstract void doClear();


    /**
     * Identity of a catalog entry: key, number and argument. A null and an empty argument are the
     * same, and the number -1 stands for no number.
     */
    protected static class EntryKey
    implements Comparable
    {
        private String      key;
        private int         nr;
        private String      arg;

        EntryKey(String aKey,
                 int    aNr,
                 String anArg)
        {
            this.key = aKey;
            this.nr  = aNr;
            this.arg = anArg;
        }

        /**
         * Builds a text form and hashes it, so keys that are equal hash alike: key "port", number
         * 2, argument "x" gives port/2/"x", while number -1 with argument "" or null gives just
         * port.
         */
        public int hashCode() {
            String hashKey = this.key;
            if (this.nr != -1)
                hashKey += "/" + this.nr;
            // an empty argument counts as no argument, as in equals()
            if (this.arg != null  &&  !this.arg.equals(""))
                hashKey += "/\"" + this.arg + "\"";
            return hashKey.hashCode();
        }
        
        /**
         * The key is compared first and must not be null, since its equals() is called directly.
         */
        public boolean equals(Object other) {
            if (other == null) return false;
            
            if (! (other instanceof EntryKey))   return false;
            if (! this.key.equals(((EntryKey) other).key)) return false;
            if (this.nr != ((EntryKey) other).nr)          return false;
            
            if (this.arg == null  ||  this.arg.equals("")) {
                if (((EntryKey) other).arg == null  || ((EntryKey) other).arg.equals(""))
                    return true;
                return false;
            } else if (! this.arg.equals(((EntryKey) other).arg)) {
                return false;
            }
            return true;
        }

        /**
         * Orders by key, then number, then argument; with equal keys, number -1 sorts before
         * number 0, and a null argument sorts after a non-empty one.
         */
        public int compareTo(Object other) {
            int result;
            
            result = this.key.compareTo(((EntryKey) other).key);
            if (result != 0)  return result;
            
            result = this.nr - ((EntryKey) other).nr;
            if (result != 0)  return result;
            
            String otherArg = ((EntryKey) other).arg;
            if (this.arg == null) {
                return (otherArg == null  ||  otherArg.equals(""))
                    ? 0 : 1;
            } else if (otherArg == null) {
                return -1;
            } else {
                return this.arg.compareTo(otherArg);
            }
        }
    }

    /**
     * Stored value of the catalog, wrapping one SharedInputCatalogEntryIF; subclasses can override
     * the two factory methods to use another entry type.
     */
    protected static class Entry {
        protected SharedInputCatalogEntryIF sicEntry;

        /**
         * Calls the overridable deserialize() from the constructor, so an override runs before a
         * subclass's own field initializers.
         */
        Entry(XMLElementIF elem)
        throws XMLException,
               WrongSyntaxException
        {
            deserialize(elem);
        }

        Entry(String key,
              int    nr,
              String arg,
              String value,
              String flags)
        {
            this.sicEntry = getSharedInputCatalogEntry(key, nr, arg, value, flags);
        }

        /**
         * Flags and the XML form both come from the wrapped entry; Entry holds no other state.
         */
        public String getFlags() {
            return this.sicEntry.getFlags();
        }


        public XMLElementIF serialize() {
            return this.sicEntry.serialize();
        }
        
        /**
         * <code>deserialize()</code> deserializes the passed XML element.
         */
        protected void deserialize(XMLElementIF elem)
        throws XMLException,
               WrongSyntaxException
        {
            this.sicEntry = getSharedInputCatalogEntry(elem);
        }

        protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(XMLElementIF elem)
        throws XMLException,
               WrongSyntaxException
        {
            return new SharedInputCatalogEntry(elem);
        }

        protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(String key,
                                                                       int    nr,
                                                                       String arg,
                                                                       String value,
                                                                       String flags)
        {
            return new SharedInputCatalogEntry(key, nr, arg, value, flags);
        }
    }

}
