package com.sap.sdt.util.sic;

import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.FileIOException;
import com.sap.sdt.util.diag.WrongSyntaxException;
import com.sap.sdt.util.io.FileCopy;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.security.CrypterIF;
import com.sap.sdt.util.security.DummyCrypter;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;
import com.sap.sdt.util.xml.XMLException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

// ============================================================================
// ===== PUBLIC TYPES
// ============================================================================
/**
 *   This class represents the <TT>SharedInputCatalog</TT> which contains input
 *   parameters that can be used by all tools. Input parameters can be set by a tool
 *   if they are not already contained in the catalog otherwise the value will be
 *   taken from the catalog. In the catalog it can be seen from which tool a value
 *   contained in the catalog is from and by which tool the value was requested.
 *   <BR>
 *   NOTES: Concurrency: The class is implemented read and write synchronized. The
 *          operation <TT>hasProperty()</TT> acquires a read lock. <TT>serialize()</TT>
 *          and <TT>deserialize()</TT> acquire no lock.
 *          The other operations acquire a write lock.
 *
 *
 */
public class SharedInputCatalog
extends AbstractSharedInputCatalog
implements SharedInputCatalogIF
{

  // ========================================= PUBLIC CONSTRUCTORS =====================================

  // ---- SharedInputCatalog --------------------------------------------------------------------------
  /**
   *   Creates a SharedInputCatalog for the given catalog file.
   *   
   *   @param log Used logger
   *   @param catalogFile The file were the SharedInputCatalog is located / will be saved
   */
  public SharedInputCatalog(LoggerIF log,
                            File catalogFile)
    {
    // Falls back to a DummyCrypter, so values stored through setEncryptedProperty() go through
    // that crypter rather than one supplied by the caller.
    this(log, catalogFile, new DummyCrypter());
    }

  // ---- SharedInputCatalog --------------------------------------------------------------------------
  /**
   *   Creates a SharedInputCatalog for the given catalog file.
   *   
   *   @param log Used logger
   *   @param catalogFile The file were the SharedInputCatalog is located / will be saved
   *   @param crypter The cryptographic utility
   */
  public SharedInputCatalog (LoggerIF log,
                             File catalogFile,
                             CrypterIF crypter)
    {
    super(log, catalogFile);
    prop = new TreeMap<EntryKey, ToolEntry>();
    propLock = new ReadWriteLock();
    // The crypter field is static. Each new catalog therefore replaces the crypter used by every
    // EncryptedToolEntry in the JVM, including entries held by catalogs created earlier.
    EncryptedToolEntry.crypter = crypter;
    }


  // ========================================== PUBLIC METHODS =========================================

  /**
   *   Check whether the <TT>SharedInputCatalog</TT> contains a property
   *   that was not set by the given tool.
   *   @param toolName The name of the tool that asks for the property.
   *   @param key Key for the property.
   *   @param nr Integer for several additionals properties with the same key.
   *   @param arg Argument with which the property can be refined. Especially
   *              useful for use with the same key and nr.
   *   @return <TT>true</TT> if the property is contained in the SharedInputCatalog
   *           and was not set by the given tool, else <TT>false</TT>
   *   @throws SharedInputCatalogHasException
   */
  public boolean hasProperty (String toolName,
                              String key,
                              int nr,
                              String arg)
    throws
      SharedInputCatalogHasException
    {
    propLock.acquireBeforeRead();
    EntryKey entryKey = new EntryKey(key, nr, arg);
    // This is an exact name match. Unlike setProperty(), "toolA.x" asking about an entry set by
    // "toolA.y" still gets true.
    boolean result = prop.containsKey(entryKey) && !wasSetByThisTool (toolName, entryKey);
    propLock.releaseAfterRead();
    return result;
    }


  /**
   *   Get the value of a property from the <TT>SharedInputCatalog</TT>.
   *   After the call <TT>getProperty (..)</TT> the given tool is recorded as
   *   a tool that retrieved the property and the catalog is saved if changed.
   *   @param toolName The name that should appear in the catalog, if the
   *                   property was restored with the given key.
   *   @param key Key for the property.
   *   @param nr Integer for several additionals properties with the same key.
   *   @param arg Argument with which the property can be refined. Especially
   *              useful for use with the same key and nr.
   *   @return The value of the restored property or <TT>null</TT>, if the property
   *           is not contained in the <TT>SharedInputCatalog</TT> or was set
   *           by the given tool
   *   @throws SharedInputCatalogGetException
   */
  public String getProperty (String toolName,
                             String key,
                             int nr,
                             String arg)
    throws
      SharedInputCatalogGetException
    {
    try
      {
      EntryKey entryKey = new EntryKey(key, nr, arg);
      propLock.acquireBeforeWrite();
      // With sync=true, a first read by this tool records it as a getter and marks the catalog
      // unsaved. The save below then writes the file under the write lock.
      Entry entry = doGet (toolName, entryKey, true);
      String value = (entry == null) ? null : entry.sicEntry.getValue();
      // The save is skipped when the tool had already retrieved the entry, or when the entry is
      // missing or set by this tool.
      if (hasUnsavedChanges)
        doSave (catalogFile);
      return value;
      }
    catch (DiagException ex)
      {
      throw new SharedInputCatalogGetException(key, ex);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Set a property value in the <TT>SharedInputCatalog</TT>.
   *   In the catalog it can be found from which tool a property value was set.
   *   Thus subsequent setting of the same property value from another tool is
   *   not possible. The successfull setting of the property will be logged with
   *   level Logger.INFO.
   *   @param toolName The name of the tool, by which the property was set.
   *   @param key Key for the property.
   *   @param nr Integer for several additionals properties with the same key.
   *   @param arg Argument with which the property can be refined. Especially
   *              useful for use with the same key and nr.
   *   @param value The value of the property to store in the <TT>SharedInputCatalog</TT>.
   *   @param flags Flags for tools.
   *   @throws SharedInputCatalogSetException
   */
  public void setProperty (String toolName,
                           String key,
                           int nr,
                           String arg,
                           String value,
                           String flags)
    throws
      SharedInputCatalogSetException
    {
    doSetProperty (toolName, key, nr, arg, value, flags, false);
    }


  /**
   *   Set a property value in the <TT>SharedInputCatalog</TT>.
   *   In the catalog it can be found from which tool a property value was set.
   *   Thus subsequent setting of the same property value from another tool is
   *   not possible. The successfull setting of the property will be logged with
   *   level Logger.INFO.
   *   <br>
   *   The property will be stored encrypted.
   *   @param toolName The name of the tool, by which the property was set.
   *   @param key Key for the property.
   *   @param nr Integer for several additionals properties with the same key.
   *   @param arg Argument with which the property can be refined. Especially
   *              useful for use with the same key and nr.
   *   @param value The value of the property to store in the <TT>SharedInputCatalog</TT>.
   *   @param flags Flags for tools.
   *   @throws SharedInputCatalogSetException
   */
  public void setEncryptedProperty(String toolName,
                                   String key,
                                   int nr,
                                   String arg,
                                   String value,
                                   String flags)
      throws
        SharedInputCatalogSetException
      {
      doSetProperty (toolName, key, nr, arg, value, flags, true);
      }


  /**
   *   This method does the implementation of the set property operation.
   */
  protected final void doSetProperty (String toolName,
                                      String key,
                                      int nr,
                                      String arg,
                                      String value,
                                      String flags,
                                      boolean requiresEncryption)
    throws
      SharedInputCatalogSetException
    {
    try
      {
      EntryKey entryKey = new EntryKey(key, nr, arg);
      propLock.acquireBeforeWrite();
      // Ownership is compared by prefix, the part before the first dot. "toolA.step1" may
      // overwrite a value set by "toolA.step2", but "toolB" may not.
      if (wasSetByAnotherTool(toolName, entryKey ))
        {
        throw new SharedInputCatalogSetException(key, nr, arg,
                                                 prop.get(entryKey).getSetterToolName());
        }
      if (requiresEncryption)
        {
        doPut(entryKey, new EncryptedToolEntry (key, nr, arg, value, flags, toolName));
        // The encrypted variant logs key, number, argument and tool, but never the value.
        Object[] args = new String[] {key, "" + nr, (arg != null) ? arg : "", toolName};
        log.info(getClass(), "msg.util.sic.0012", args);
        }
      else
        {
        doPut(entryKey, new ToolEntry (key, nr, arg, value, flags, toolName));
        Object[] args = new String[] {key, "" + nr, (arg != null) ? arg : "", value, toolName};
        log.info(getClass(), "msg.util.sic.0011", args);
        }
      // Every successful set rewrites the whole catalog file. A save failure surfaces as
      // SharedInputCatalogSetException while the new entry stays in memory.
      doSave (catalogFile);
      }
    catch (DiagException ex)
      {
      throw new SharedInputCatalogSetException(key, nr, arg, value, ex);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Get all properties, that have not been restored by the given tool.
   *   @param toolName The name, by which the values should be restored.
   *   @return Array with all property values that have not been restored
   *           from the given tool.
   *           If no value can be found, the array has length 0.
   *   @throws SharedInputCatalogGetChangedException
   */
  public SharedInputCatalogEntryIF[] getChangedProperties (String toolName)
    throws
      SharedInputCatalogGetChangedException
    {
    try
      {
      // A write lock is needed although this is a read, because getAll() records the caller as a
      // getter and may save the file.
      propLock.acquireBeforeWrite();
      boolean all = false;
      // all=false returns only entries the tool has not yet set or retrieved. Since they are
      // marked retrieved, an immediate second call returns an empty array.
      return getAll (toolName, all);
      }
    catch (DiagException ex)
      {
      throw new SharedInputCatalogGetChangedException(toolName, ex);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Get all properties of the <TT>SharedInputCatalog</TT> that were not
   *   set by the given tool.
   *   @param toolName The name, by which the values should be restored.
   *   @return Array with all property values of the <TT>SharedInputCatalog</TT>.
   *            If no value can be found, the array has length 0.
   *   @throws SharedInputCatalogGetAllException
   */
  public SharedInputCatalogEntryIF[] getAllProperties (String toolName)
    throws
      SharedInputCatalogGetAllException
    {
    try
      {
      propLock.acquireBeforeWrite();
      boolean all = true;
      // all=true returns every entry not set by exactly this tool name, and marks each as
      // retrieved.
      return getAll (toolName, all);
      }
    catch (DiagException ex)
      {
      throw new SharedInputCatalogGetAllException(toolName, ex);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Load the properties from the <TT>SharedInputCatalog</TT>.
   *   This method can be used for example for reading in an existing
   *   catalog at the start of a tool.
   *   The method is a special version of the <TT>load()</TT> method
   *   which ensures, that no other tool can set a property while loading
   *   is in process.
   *   @throws SharedInputCatalogLoadException
   */
  public void load () throws
    SharedInputCatalogLoadException
    {
    propLock.acquireBeforeWrite();
    try
      {
      // The base-class load runs entirely under the write lock, so no set can interleave with
      // reading the file.
      super.load();
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Save the properties stored in memory to the catalog file.
   *   @throws SharedInputCatalogSaveException
   */
  public void save () throws
    SharedInputCatalogSaveException
    {
    try
      {
      propLock.acquireBeforeWrite();
      doSave (catalogFile);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Add the given <TT>ExternalSharedInputCatalog</TT> to the <TT>SharedInputCatalog</TT>.
   *   Caution: This method can overwrite some entries !
   *   @throws SharedInputCatalogSaveException
   */
  public void load (ExternalSharedInputCatalog exCatalog) throws
    SharedInputCatalogSaveException
    {
    propLock.acquireBeforeWrite();
    try
      {
      SharedInputCatalogEntryIF[] entries = exCatalog.getAllProperties();
      for (int i=0; i < entries.length; i++)
        {
        String key = entries[i].getKey();
        int nr = entries[i].getNumber();
        String arg = entries[i].getArgument();
        String value = entries[i].getValue();
        String flags = entries[i].getFlags();
        // Imported entries get the setter name "external". A tool whose name is "external" or
        // starts with "external." would therefore be treated as their owner.
        ToolEntry entry = new ToolEntry(key, nr, arg, value, flags, "external");
        EntryKey entryKey = new EntryKey(key, nr, arg);
        // There is no ownership check here. An existing entry with the same key, number and
        // argument is replaced regardless of which tool set it.
        doPut(entryKey, entry);
        }
      doSave(catalogFile);
      } finally
      {
      propLock.releaseAfterWrite();
      }
    }


  /**
   *   Create an XML element representing this object.
   */
  public XMLElementIF serialize ()
    {
    // No lock is taken. Callers inside this class hold the write lock through
    // doSave(). The TreeMap yields elements in EntryKey order.
    XMLElementIF rootElem = XMLAdmin.createXMLElement();
    rootElem.setName(XML_ELEM_NAME);
    Iterator<EntryKey> it = prop.keySet().iterator();
    while (it.hasNext())
      {
      Entry entry = prop.get(it.next());
      rootElem.add(entry.serialize());
      }
    return rootElem;
    }


  /**
   * Read in the content of an XML element containing
   * the data for a list of properties and add the properties to the
   * <CODE>SharedInputCatalog</CODE>.
   */
  protected void deserialize (XMLElementIF elem)
    throws
      XMLException,
      WrongSyntaxException
    {
    String elemName = elem.getName();
    if (!XML_ELEM_NAME.equals(elemName))
      throw new WrongSyntaxException(elemName, XML_ELEM_NAME);

    Iterator it = elem.getSubElements();
    while (it.hasNext())
      {
      XMLElementIF subElem = (XMLElementIF) it.next();
      // An absent "crypt" attribute means a plain entry. Boolean.parseBoolean() treats anything
      // but "true", ignoring case, as false.
      String s = subElem.getAttrStringNull("crypt");
      boolean encrypted = (s == null) ? false : Boolean.parseBoolean(s);
      Entry entry = encrypted ?
                    new EncryptedToolEntry(subElem) :
                    new ToolEntry(subElem);
      // The map key is rebuilt from the entry's own key, number and argument. A later element with
      // the same triple replaces an earlier one.
      EntryKey entryKey = new EntryKey(entry.sicEntry.getKey(), entry.sicEntry.getNumber(), entry.sicEntry.getArgument());
      doPut(entryKey, entry);
      }
    }


  /**
   *   Put an entry to the 'property table'
   */
  protected void doPut (EntryKey key, Entry entry)
    {
    // Only ToolEntry instances may be stored. Any other Entry subtype fails here with
    // ClassCastException. Every put marks the catalog as needing a save.
    prop.put(key, (ToolEntry) entry);
    hasUnsavedChanges = true;
    }


  /**
   *   Clear the 'property table'
   */
  protected void doClear ()
    {
    // Clearing does not set hasUnsavedChanges, so no save is triggered by this call alone.
    prop.clear();
    }


  /**
   *   Get the value associated to the given key in the 'property table'
   */
  private ToolEntry doGet (String toolName,
                           EntryKey key,
                           boolean sync)
    {
    // Returns null both for a missing key and for an entry set by exactly this tool name. Callers
    // cannot tell the two apart.
    if (!prop.containsKey(key))
      {
      return null;
      }
    // A null toolName skips the ownership test and the getter recording below.
    if (toolName != null && wasSetByThisTool(toolName, key))
      {
      return null;
      }
    ToolEntry entry = prop.get(key);
    // An entry already in sync is not re-put, so repeated reads do not force another save.
    if (sync && toolName != null && !entry.isInSync (toolName))
      {
      entry.addGetterToolName (toolName);
      doPut(key, entry);
      }
    return entry;
    }


  /**
   * Get all or modified properties
   */
  private SharedInputCatalogEntryIF[] getAll (String toolName,
                                              boolean all)
    throws
      SharedInputCatalogSaveException
    {
    List<SharedInputCatalogEntryIF> entryList = new ArrayList<SharedInputCatalogEntryIF>();
    Iterator<EntryKey> it = prop.keySet().iterator();
    while (it.hasNext())
      {
      EntryKey entryKey = it.next();
      // sync=false is used here, so getter recording happens below and only for entries actually
      // returned.
      ToolEntry entry = doGet(toolName, entryKey, false);
      if (entry != null && (all || !entry.isInSync(toolName)))
        {
        entryList.add(entry.sicEntry);
        entry.addGetterToolName (toolName);
        doPut(entryKey, entry);
        }
      }
    // Saves once after the loop, not per entry.
    if (hasUnsavedChanges)
      {
      doSave (catalogFile);
      }
    SharedInputCatalogEntryIF[] result = new SharedInputCatalogEntryIF[entryList.size()];
    return entryList.toArray(result);
    }


  /**
   *   Save the SharedInputCatalog to have latest changes saved to file.
   */
  private void doSave (File file)
    throws
      SharedInputCatalogSaveException
    {
    try
      {
      // FileWriter truncates the target and uses the platform default charset.
      Writer out = new FileWriter(file);
      serialize().toXML(out);
      out.close();
      log.info(getClass(), "msg.util.sic.0010", file.getAbsolutePath());
      // The flag is cleared only after the write and close both succeed. After an exception, the
      // next read or get*Properties call tries to save again.
      hasUnsavedChanges = false;
      }
    catch (IOException e)
      {
      throw new SharedInputCatalogSaveException(file, new FileIOException (e));
      } catch (DiagException e)
      {
      throw new SharedInputCatalogSaveException(file, e);
      }
    }


  /**
   * Check if key exists and was set by the given tool.
   * @param toolName
   * @param key
   * @return true if key exists and was set by the given tool.
   */
  private boolean wasSetByThisTool(String toolName,
                                   EntryKey key)
    {
    // Exact name comparison, without the prefix rule used by wasSetByAnotherTool().
    return prop.containsKey(key) &&
           prop.get(key).getSetterToolName().equals(toolName);

    }


  /**
   * Check if key exists and was set by another tool. Tools with the same tool
   * name prefix (part before first dot) are considered to be the same.
   * @param toolName
   * @param key
   * @return true if key exists and was set by another tool.
   */
  private boolean wasSetByAnotherTool(String toolName,
                                      EntryKey key)
    {
    if (prop.containsKey(key))
      {
      if (prop.get(key).getSetterToolName().equals(toolName))
        {
        return false;
        }
      else if (getPrefix (prop.get(key).getSetterToolName()).equals (getPrefix (toolName)))
        {
        return false;
        }
      else
        {
        return true;
        }
      }
    else return false;
    }


  private String getPrefix (String toolName)
    {
    // A dot at index 0, or no dot at all, keeps the whole name as the prefix. ".x" stays ".x".
    int pos = toolName.indexOf(".");
    if (pos > 0)
      {
      return toolName.substring(0, pos);
      }
    else
      {
      return toolName;
      }
    }


  // ========================================= PRIVATE ATTRIBUTES ======================================

  private Map<EntryKey, ToolEntry> prop;
  private ReadWriteLock propLock;
  /**
   * True after any doPut() and false after a successful doSave(). Read paths use it to decide
   * whether to write the file.
   */
  private boolean hasUnsavedChanges = false;


  // ======================================== PRIVATE CONSTANTS ========================================

  static final private String  XML_ELEM_NAME   = "SharedInputCatalog";
  static final private String  XML_ATT_SET_BY  = "setBy";
  static final private String  XML_ELEM_SYNC   = "SynchronizedTools";

  // ====================================== PRIVATE INNER CLASSES ======================================

  // ---- class ToolEntry -----------------------------------------------------
  /**
   *   An instance of <TT>ToolEntry</TT> represents a property that is stored
   *   in the <TT>SharedInputCatalog</TT>. For each property the tools that have
   *   set or retrieved this property can be identified.
   */
  private static class ToolEntry
  extends Entry
    {

    // -------------------------------------- CONSTRUCTORS ---------------------------------------------

    // ---- ToolEntry ---------------------------------------------------------

    ToolEntry (XMLElementIF elem)
      throws
        XMLException,
        WrongSyntaxException
        {
        // This constructor itself sets neither setterToolName nor getterToolNames. Only
        // deserialize() below assigns them.
        super (elem);
        }

    ToolEntry (String key,
               int nr,
               String arg,
               String value,
               String flags,
               String setterToolName)
      {
      super (key, nr, arg, value, flags);
      this.setterToolName = setterToolName;
      getterToolNames = new HashSet<String>();
      }


    // --------------------------------------- METHODS -------------------------------------------------

    // ---- getSetterToolName -------------------------------------------------

    /**
     *   Returns the tool name which has set the property value.
     */
    public final String getSetterToolName ()
      {
      return setterToolName;
      }


    // ---- addGetterToolName -------------------------------------------------

    /**
     *   The tool is added to the list of tools that have retrieved the property value.
     */
    final void addGetterToolName (String toolName)
      {
      getterToolNames.add(toolName);
      }


    // ---- isInSync ----------------------------------------------------------

    /**
     *   Returns if the property value was set or retrieved by the tool
     *   or not.
     */
    final boolean isInSync (String toolName)
      {
      // The setter always counts as in sync, so a tool never "retrieves" its own value as changed.
      return (setterToolName.equals(toolName) ||
              getterToolNames.contains(toolName));
      }


    // ---- clearGetterToolNames ----------------------------------------------

    /**
     *   Clears the list of tools that retrieved the property value.
     */
    final void clearGetterToolNames()
      {
      getterToolNames.clear();
      }


    // ---- serialize -----------------------------------------------------------

    /**
     * Write all attributes of this class to an XML-element.
     */
    public final XMLElementIF serialize ()
      {
      // The setBy attribute and one SynchronizedTools child per getter are added to the base
      // element. Getter order follows the HashSet and is not fixed.
      XMLElementIF propElem = super.serialize();
      propElem.setAttr (XML_ATT_SET_BY, setterToolName);
      Iterator<String> it = getterToolNames.iterator();
      while (it.hasNext())
        {
        String getterToolName = it.next();
        XMLElementIF syncElem = XMLAdmin.createXMLElement();
        syncElem.setName(XML_ELEM_SYNC);
        syncElem.setContent(getterToolName);
        propElem.add(syncElem);
        }
      return propElem;
      }


    // ---- deSerialize -------------------------------------------------------

    /**
     * Read in the content of an xml element containing all attributes of the
     * class.
     */
    protected final void deserialize (XMLElementIF elem)
      throws
        XMLException, WrongSyntaxException
        {
       super.deserialize(elem);
       // setBy is read as a required attribute, unlike the optional attributes read through
       // getAttrStringNull().
       setterToolName = elem.getAttrString(XML_ATT_SET_BY);
       getterToolNames = new HashSet<String>();
       Iterator it = elem.getSubElements();
       while (it.hasNext())
         {
         XMLElementIF subElem = (XMLElementIF) it.next();
         String subElemName = subElem.getName();
         // Every child element must be SynchronizedTools. Any other child rejects the whole entry.
         if (!XML_ELEM_SYNC.equals(subElemName))
           throw new WrongSyntaxException(subElemName, XML_ELEM_SYNC);
         String getterToolName = subElem.getContent();
         addGetterToolName(getterToolName);
         }
        }


    // ---- getSharedInputCatalogEntry ----------------------------------------

    /**
     * Creates a SharedInputCatalogEntry.
     */
    protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(XMLElementIF elem)
        throws
          XMLException,
          WrongSyntaxException
      {
      return new SharedInputCatalogEntry(elem);
      }


    // ---- getSharedInputCatalogEntry ----------------------------------------

    /**
     * Creates a SharedInputCatalogEntry.
     */
    protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(String key, int nr, String arg,
                                                                   String value, String flags)
      {
      return new SharedInputCatalogEntry(key, nr, arg, value, flags);
      }

    // ---- Attributes --------------------------------------------------------

    private String setterToolName;
    private Set<String> getterToolNames;
    }

  // ---- class EncryptedToolEntry --------------------------------------------
  /**
   *   This class is a specialization of the <TT>ToolEntry</TT> class
   *   for use where values of entries shall be encrypted.
   */
  private static class EncryptedToolEntry extends ToolEntry
    {
    private static CrypterIF crypter;

    EncryptedToolEntry(XMLElementIF elem)
        throws
          XMLException,
          WrongSyntaxException
      {
      super(elem);
      }

    EncryptedToolEntry(String key,
                       int nr,
                       String arg,
                       String value,
                       String flags,
                       String setterToolName)
      {
      super(key, nr, arg, value, flags, setterToolName);
      }

    /**
     * Creates an EncryptedSharedInputCatalogEntry.
     */
    protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(XMLElementIF elem)
        throws
          XMLException,
          WrongSyntaxException
      {
      // Both factory overrides hand the current static crypter to the encrypted entry type.
      return new EncryptedSharedInputCatalogEntry(elem, crypter);
      }

    /**
     * Creates an EncryptedSharedInputCatalogEntry.
     */
    protected SharedInputCatalogEntryIF getSharedInputCatalogEntry(String key,
                                                                   int nr,
                                                                   String arg,
                                                                   String value,
                                                                   String flags)
      {
      return new EncryptedSharedInputCatalogEntry(key, nr, arg, value, flags, crypter);
      }
    }

  public void setProperties(SharedInputCatalogEntryIF[] entries)
      throws
        SharedInputCatalogSetException, SharedInputCatalogSaveException
        {
        try
          {
          propLock.acquireBeforeWrite();
          // First pass validates every entry before anything is stored. A single conflict throws
          // and leaves the catalog untouched.
          for (int i=0; i<entries.length; i++)
            {
            EntryKey entryKey = new EntryKey(entries[i].getKey(), entries[i].getNumber(), entries[i].getArgument());
            // Ownership uses the tool name carried by each entry. The check compares only against
            // existing entries, not against duplicates within the array.
            if (wasSetByAnotherTool(entries[i].getToolName(), entryKey))
              {
              throw new SharedInputCatalogSetException(entries[i].getKey(), entries[i].getNumber(), entries[i].getArgument(),
                                                       prop.get(entryKey).getSetterToolName());
              }
            }
          // Second pass stores the entries. A later entry with the same key, number and argument
          // replaces an earlier one, and the file is saved once at the end.
          for (int i=0; i<entries.length; i++)
            {
            EntryKey entryKey = new EntryKey(entries[i].getKey(), entries[i].getNumber(), entries[i].getArgument());
            if (entries[i].isEncrypted())
              {
              doPut(entryKey, new EncryptedToolEntry (entries[i].getKey(), entries[i].getNumber(), entries[i].getArgument(), entries[i].getValue(), entries[i].getFlags(), entries[i].getToolName()));
              Object[] args = new String[] {entries[i].getKey(), "" + entries[i].getNumber(), (entries[i].getArgument() != null) ? entries[i].getArgument() : "", entries[i].getToolName()};
              log.info(getClass(), "msg.util.sic.0012", args);
              }
            else
              {
              doPut(entryKey, new ToolEntry (entries[i].getKey(), entries[i].getNumber(), entries[i].getArgument(), entries[i].getValue(), entries[i].getFlags(), entries[i].getToolName()));
              Object[] args = new String[] {entries[i].getKey(), "" + entries[i].getNumber(), (entries[i].getArgument() != null) ? entries[i].getArgument() : "", entries[i].getValue(), entries[i].getToolName()};
              log.info(getClass(), "msg.util.sic.0011", args);
              }
            }
          doSave(catalogFile);
          }
        finally
          {
          propLock.releaseAfterWrite();
          }
        }

  public void saveTo(File file) throws SharedInputCatalogSaveException
    {
    try
      {
      propLock.acquireBeforeWrite();
      // The catalog file is written first, then the given file. If the first save fails, the
      // second is not attempted.
      doSave(catalogFile);
      doSave(file);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }

  public void restoreCatalogFromFile(File file) throws SharedInputCatalogLoadException, IOException
    {
    // A missing source file is ignored silently, and the in-memory catalog is left unchanged.
    if (!file.exists())
      return;
    
    try
      {
      propLock.acquireBeforeWrite();
      FileCopy fileCopy = new FileCopy(catalogFile);
      fileCopy.create(file);
      // super.load() is called directly because this class's load() acquires the write lock
      // itself.
      super.load();
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }
  
  public List<String> getPropertyList(String toolName, String key) throws SharedInputCatalogGetException
    {
    try
      {
      propLock.acquireBeforeWrite();
      // List elements are stored under numbers 0, 1, 2 … with an empty argument.
      int nr = 0;
      List<String> propertyList = new ArrayList<String>();
      while (true)
        {
        EntryKey entryKey = new EntryKey(key, nr++, "");
        Entry entry = doGet (toolName, entryKey, true);
        // Reading stops at the first gap. Stored numbers 0, 1 and 3 yield two values. It also
        // stops at an element set by exactly this tool, which doGet() reports as null.
        if (entry == null) // no more entries found
          break;
        propertyList.add(entry.sicEntry.getValue());
        }
      if (hasUnsavedChanges)
        doSave (catalogFile);
      return propertyList;
      }
    catch (DiagException ex)
      {
      throw new SharedInputCatalogGetException(key, ex);
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }

  public void setPropertyList(String toolName, String key, String arg, List<String> values, String flags, boolean encrypt)
    throws SharedInputCatalogSetException, SharedInputCatalogSaveException
    {
    try
      {
      propLock.acquireBeforeWrite();
      // Old elements are removed from number 0 up to the first gap. A list stored as 0..4 and
      // replaced by two values loses all five before 0 and 1 are written.
      int nr = 0;
      // remove the existing list entries, then store the new values
      while (true)
        {
        EntryKey entryKey = new EntryKey(key, nr, "");
        if (prop.containsKey(entryKey))
          {
          // Ownership follows the prefix rule. If this throws at a later number, the elements
          // removed before it stay removed in memory, and the file is not saved.
          if (wasSetByAnotherTool(toolName, entryKey))
            {
            throw new SharedInputCatalogSetException(key, nr, arg, prop.get(entryKey).getSetterToolName());
            }
          else
            {
            prop.remove(entryKey);
            }
          }
        else
          {
          // New elements are stored with empty flags, and each is logged like a single set.
          for (int i=0; i<values.size(); i++)
            {
            EntryKey entryKey2 = new EntryKey(key, i, "");
            if (encrypt)
              {
              doPut(entryKey2, new EncryptedToolEntry (key, i, "", values.get(i), "", toolName));
              Object[] args = new String[] {key, "" + i, (arg != null) ? arg : "", toolName};
              log.info(getClass(), "msg.util.sic.0012", args);
              }
            else
              {
              doPut(entryKey2, new ToolEntry (key, i, "", values.get(i), "", toolName));
              Object[] args = new String[] {key, "" + i, (arg != null) ? arg : "", values.get(i), toolName};
              log.info(getClass(), "msg.util.sic.0011", args);
              }
            }
          // One save covers both the removals and the new elements.
          doSave(catalogFile);
          return;
          }
        ++nr;
        }
      }
    finally
      {
      propLock.releaseAfterWrite();
      }
    }

  }
