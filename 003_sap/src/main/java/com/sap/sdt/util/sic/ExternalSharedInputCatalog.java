package com.sap.sdt.util.sic;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/***
 * An ExternalSharedInputCatalog holds the entries read from a catalog file or XML element; they can be dumped
 * or returned as a whole.  The tool-specific get/set operations do nothing.
 *
 * There are no queuing/dispatching/locking features.
 *
 * The entries of another catalog can be copied into an ExternalSharedInputCatalog.
 ***/
public class ExternalSharedInputCatalog extends AbstractSharedInputCatalog {

  /**
   * A TreeMap keyed by EntryKey, so dumps and getAllProperties list entries in EntryKey order.
   */
  private Map<AbstractSharedInputCatalog.EntryKey, AbstractSharedInputCatalog.Entry>  prop;

  private static class EncryptedEntry extends AbstractSharedInputCatalog.Entry {

    /**
     * This field is static because it is read from within the Entry constructor, before instance
     * fields are set. It is shared by every ExternalSharedInputCatalog.
     */
    private static CrypterIF crypter;

    /***
     * Creates a new AbstractSharedInputCatalog.Entry containing an encrypted value.
     *
     * @param elem    an <code>XMLElementIF</code> containing an entry.
     ***/
    EncryptedEntry(XMLElementIF elem) throws XMLException, WrongSyntaxException {
      super(elem);
    }

    /***
     * Creates a new EncryptedEntry.
     *
     * @param key     a <code>String</code> containing the SharedInputCatalog entry name.
     * @param nr      an <code>int</code>.
     * @param arg     a <code>String</code>
     * @param value   a <code>String</code> containing the SharedInputCatalog value.
     * @param flags   a <code>String</code>
     ***/
    EncryptedEntry(String key, int nr, String arg, String value, String flags) {
      super(key, nr, arg, value, flags);
    }

    protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(XMLElementIF elem) throws XMLException, WrongSyntaxException {
      return new EncryptedSharedInputCatalogEntry(elem, crypter);
    }

    protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(String key, int nr, String arg, String value, String flags) {
      return new EncryptedSharedInputCatalogEntry(key, nr, arg, value, flags, crypter);
    }

  }


  /***
   * Creates a new ExternalSharedInputCatalog for the given <code>catalogFile</code>, using <code>crypter</code> to decrypt
   * encrypted values.
   *
   * @param catalogFile a <code>File</code>.
   * @param crypter     a <code>CrypterIF</code>.
   ***/
  public ExternalSharedInputCatalog(LoggerIF log, CrypterIF crypter, File catalogFile) {
    super(log, catalogFile);
    this.prop              = new TreeMap<AbstractSharedInputCatalog.EntryKey, AbstractSharedInputCatalog.Entry>();
    // Replaces the crypter for all instances, including catalogs created earlier.
    EncryptedEntry.crypter = crypter;
  }

  /***
   * Returns <code>false</code> for this class.
   *
   * @see com.sap.sdt.util.sic.AbstractSharedInputCatalog#hasProperty(java.lang.String, java.lang.String, int, java.lang.String)
   */
  public boolean hasProperty(String toolName, String key, int nr, String arg) throws SharedInputCatalogHasException {
    return false;
  }

  /***
   * Returns <code>null</code> for this class.
   *
   * @see com.sap.sdt.util.sic.AbstractSharedInputCatalog#getProperty(java.lang.String, java.lang.String, int, java.lang.String)
   */
  public String getProperty(String toolName, String key, int nr, String arg) throws SharedInputCatalogGetException {
    return null;
  }

  /***
   * Does nothing for this class.
   *
   * @see com.sap.sdt.util.sic.AbstractSharedInputCatalog#setProperty(java.lang.String, java.lang.String, int, java.lang.String, java.lang.String, java.lang.String)
   */
  public void setProperty(String toolName, String key, int nr, String arg, String value, String flags) throws SharedInputCatalogSetException {
  }

  /***
   * Does nothing for this class.
   *
   * @see com.sap.sdt.util.sic.AbstractSharedInputCatalog#setEncryptedProperty(java.lang.String, java.lang.String, int, java.lang.String, java.lang.String, java.lang.String)
   */
  public void setEncryptedProperty(String toolName, String key, int nr, String arg, String value, String flags) throws SharedInputCatalogSetException {
  }

  protected void doPut(AbstractSharedInputCatalog.EntryKey key, AbstractSharedInputCatalog.Entry obj) {
    // An entry with an equal key replaces the earlier one.
    prop.put(key, obj);
  }

  protected void doClear() {
    prop.clear();
  }

  /***
   * Loads the SharedInputCatalog from an XML element.
   *
   * @param rootElem       the <code>XMLElementIF</code> containing SharedInputCatalog data.
   *
   * @see #deserialize(XMLElementIF)
   ***/
  public void load(XMLElementIF rootElem) throws SharedInputCatalogLoadException {
    // Unlike load(), this checks no root element name and does not clear first. Entries are added
    // to those already held.
    try {
      deserialize(rootElem);
    }
    catch (DiagException e) {
      throw new SharedInputCatalogLoadException(catalogFile, e);
    }
  }

  protected void deserialize(XMLElementIF elem) throws XMLException, WrongSyntaxException {
    Iterator it = elem.getSubElements();
    while (it.hasNext()) {
      XMLElementIF subElem   = (XMLElementIF)it.next();
      String       s         = subElem.getAttrStringNull(EncryptedSharedInputCatalogEntry.XML_ATT_CRYPT);
      // A missing attribute or any text other than "true" (case ignored by Boolean.parseBoolean)
      // gives a plain entry.
      boolean      encrypted = (s == null ? false : Boolean.parseBoolean(s));
      AbstractSharedInputCatalog.Entry entry     = (encrypted ? new EncryptedEntry(subElem) : new AbstractSharedInputCatalog.Entry(subElem));
      AbstractSharedInputCatalog.EntryKey key       = new AbstractSharedInputCatalog.EntryKey(entry.sicEntry.getKey(), entry.sicEntry.getNumber(), entry.sicEntry.getArgument());
      doPut(key, entry);
    }
  }

  /***
   * Copy the entries of <code>catalog</code> into this <code>ExternalSharedInputCatalog</code>.
   *
   * @param catalog a <code>SharedInputCatalogIF</code> containing the entries to be copied into this
   *                ExternalSharedInputCatalog
   */
  public void load(SharedInputCatalogIF catalog) throws SharedInputCatalogSaveException, SharedInputCatalogGetAllException {
    // Each entry is rebuilt from its plain value. Encrypted entries are wrapped again with this
    // catalog's crypter, so they are encrypted on the next serialize.
    SharedInputCatalogEntryIF[] entries = catalog.getAllProperties(null);
    for (int i = 0; i < entries.length; i++) {
      String key = entries[i].getKey();
      int nr = entries[i].getNumber();
      String arg = entries[i].getArgument();
      String value = entries[i].getValue();
      String flags = entries[i].getFlags();
      AbstractSharedInputCatalog.Entry entry = (entries[i].isEncrypted() ? new EncryptedEntry(key, nr, arg, value, flags) : new AbstractSharedInputCatalog.Entry(key, nr, arg, value, flags));
      AbstractSharedInputCatalog.EntryKey entryKey = new AbstractSharedInputCatalog.EntryKey(key, nr, arg);
      doPut(entryKey, entry);
    }
  }

  /***
   * Returns an XML element with the given tag name containing the SharedInputCatalog values.
   *
   * @param flags          if this <code>String</code> is not <code>null</code>, entries whose flags are set but do not
   *                       contain it are left out of the document.
   * @return an <code>XMLElementIF</code>.
   ***/
  public XMLElementIF dumpCatalog(String tagname, String flags) {
    XMLElementIF       rootElem  = XMLAdmin.createXMLElement();
    rootElem.setName(tagname);
    Iterator<AbstractSharedInputCatalog.EntryKey> it  = prop.keySet().iterator();
    while (it.hasNext()) {
      AbstractSharedInputCatalog.Entry   entry = prop.get(it.next());
      String eflags = entry.getFlags();
      // With flags given, an entry is kept if it has no flags or if its flags contain the given
      // string. For example, filter "U" keeps entries with flags "UX" and null, and drops entries
      // with flags "X".
      if ((flags == null) || (eflags == null) || eflags.contains(flags)) {
        // Encrypted entries go into the dump in encrypted form, because their serialize encrypts
        // the value.
        XMLElementIF entryEl = entry.serialize();
        // flags are not written to the dump
        entryEl.removeAttr("flags");
        rootElem.add(entryEl);
      }
    }
    return rootElem;
  }

  /***
   * Returns all entries in the SharedInputCatalog
   *
   * @return an array of <code>SharedInputCatalogEntryIF</code>.
   ***/
  public SharedInputCatalogEntryIF[] getAllProperties() {
    List<SharedInputCatalogEntryIF> entryList = new ArrayList<SharedInputCatalogEntryIF>();
    Iterator<AbstractSharedInputCatalog.EntryKey> it  = prop.keySet().iterator();
    while (it.hasNext()) {
      AbstractSharedInputCatalog.Entry entry = prop.get(it.next());
      // The held entry objects themselves are returned, in key order.
      entryList.add(entry.sicEntry);
    }
    SharedInputCatalogEntryIF[] result = new SharedInputCatalogEntryIF[entryList.size()];
    return entryList.toArray(result);
  }

}
