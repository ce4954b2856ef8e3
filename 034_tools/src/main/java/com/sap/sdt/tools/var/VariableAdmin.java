package com.sap.sdt.tools.var;

import com.sap.sdt.util.prop.FactoryPropertiesCapableIF;
import com.sap.sdt.util.prop.FactoryPropertiesIF;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory and cache for variable handlers. Each instance caches handlers for namespaces and
 * groups, while the namespace registry is static and shared by every instance, including those
 * from getNewInstance.
 */
public final class VariableAdmin implements VariableAdminIF, VarConstants, FactoryPropertiesCapableIF {
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableAdmin.java#1 $";

  private VariableAdmin(VariableFactoryProperties prop) {
    this.prop = prop;
  }

  /**
   * Singleton access method.
   * @return Singleton {@link VariableAdmin}.
   * @see {@link VariableFactoryProperties}
   */
  public static VariableAdminIF getInstance() {
    // The instance is created on first use with default factory properties.
    if (instance == null) {
      instance = new VariableAdmin(new VariableFactoryProperties());
    }
    return instance;
  }

  /**
   * Singleton access method with properties. Should be called at the start of the application whenever adjustments
   * are necessary.
   * @param prop
   * @return Singleton {@link VariableAdmin}.
   * @see {@link VariableFactoryProperties}
   */
  public static VariableAdminIF getInstance(VariableFactoryProperties prop) {
    // If the singleton already exists, only its properties are replaced. Handlers and the
    // converter that are already cached stay as they are.
    if (instance == null) {
      instance = new VariableAdmin(prop);
    } else {
      instance.setFactoryProperties(prop);
    }
    return instance;
  }
  
  /**
   * Creates a freshly initialized new VariableAdmin instance each time this method is called.
   * @param prop VariableFactoryProperties
   * @return new VariableAdmin instance
   */
  public static VariableAdminIF getNewInstance(VariableFactoryProperties prop) {
    // Builds a separate instance with its own handler cache and converter. It is not stored as the
    // singleton but still shares the static namespace registry.
    return new VariableAdmin(prop);
  }

  /**
   * Same lazy singleton as getInstance(), but returned as the concrete type for package use.
   */
  static VariableAdmin getProtectedInstance() {
    if (instance == null) {
      instance = new VariableAdmin(new VariableFactoryProperties());
    }
    return instance;
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandler(String)
   */
  public VariableHandlerIF getVariableHandler(String id) {
    // A string id goes through getNameSpace, which registers the namespace if it is new.
    return getVariableHandler(getNameSpace(id));
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerE(String)
   */
  public VariableHandlerIF getVariableHandlerE(String id) throws VariableHandlerException {
    return getVariableHandlerE(getNameSpace(id));
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandler(NameSpace)
   */
  public VariableHandlerIF getVariableHandler(NameSpace namespace) {
    try {
      // The non-E variants return null when loading fails; the E variants throw
      // VariableHandlerException instead.
      return getSingletonVariableHandler(namespace);
      
    } catch (VariableHandlerException e) {
      return null;
    }
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerE(NameSpace)
   */
  public VariableHandlerIF getVariableHandlerE(NameSpace namespace) throws VariableHandlerException {
    return getSingletonVariableHandler(namespace);
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandler(NameSpaceGroup)
   */
  public VariableHandlerIF getVariableHandler(NameSpaceGroup group) {
    try {
      return getVariableHandlerE(group);
      
    } catch (VariableHandlerException e) {
      return null;
    }
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerE(NameSpaceGroup)
   */
  public VariableHandlerIF getVariableHandlerE(NameSpaceGroup group) throws VariableHandlerException {
    VariableGroupHandler grouphandler;
    // Group handlers share handlerlist with namespace handlers, keyed by the group object. The
    // group's namespace handler is fetched first, so a load failure throws before the group is
    // cached.
    if (this.handlerlist.containsKey(group)) {
      grouphandler = (VariableGroupHandler)this.handlerlist.get(group);
    } else {      
      VariableHandler handler = getSingletonVariableHandler(group.getNameSpace());
      grouphandler = new VariableGroupHandler(handler, group);
      this.handlerlist.put(group, grouphandler);
    }
    return grouphandler;
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerRead(String)
   */
  public VariableHandlerReadIF getVariableHandlerRead(String id) {
    return getVariableHandlerRead(getNameSpace(id));
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerReadE(String)
   */
  public VariableHandlerReadIF getVariableHandlerReadE(String id) throws VariableHandlerException {
    return getVariableHandlerReadE(getNameSpace(id));
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerRead(NameSpace)
   */
  public VariableHandlerReadIF getVariableHandlerRead(NameSpace namespace) {
    return getVariableHandler(namespace);
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerReadE(NameSpace)
   */
  public VariableHandlerReadIF getVariableHandlerReadE(NameSpace namespace) throws VariableHandlerException {
    return getVariableHandlerE(namespace);
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerRead(NameSpaceGroup)
   */
  public VariableHandlerReadIF getVariableHandlerRead(NameSpaceGroup group) {
    return getVariableHandler(group);
  }

  /**
   * 
   * @see com.sap.sdt.tools.var.VariableAdminIF#getVariableHandlerReadE(NameSpaceGroup)
   */
  public VariableHandlerReadIF getVariableHandlerReadE(NameSpaceGroup group) throws VariableHandlerException {
    return getVariableHandlerE(group);
  }

  /**
   * @see com.sap.sdt.tools.var.VariableAdminIF#getLocalVariableHandler()
   */
  public LocalVariableHandlerIF getLocalVariableHandler() {
    return getLocalVariableHandler(null, "Local");
  }

  /**
   * @see com.sap.sdt.tools.var.VariableAdminIF#getLocalVariableHandler(String)
   */
  public LocalVariableHandlerIF getLocalVariableHandler(String id) {
    return getLocalVariableHandler(null, id);
  }

  
  /* (non-Javadoc)
   * @see com.sap.sdt.tools.var.VariableAdminIF#getLocalVariableHandler(NameSpace, String)
   */
  public LocalVariableHandlerIF getLocalVariableHandler(NameSpace parent, String id) {
    // A local handler is built anew on every call and never cached, and its namespace is not
    // passed to registerNameSpace.
    NameSpace localNameSpace = new NameSpace(parent, id); // localNameSpace only used for the creation of the local handler
    localNameSpace.setIsPersistenceCapable(false); // no need to set a converter, we do not save
    return (LocalVariableHandlerIF)new VariableHandler(localNameSpace, this);
  }
  
  protected void load(VariableHandler handler) throws ConverterLoadException {
    try {
      // FileConverterLoadException is rethrown unchanged; any other VarException is wrapped in a
      // ConverterLoadException.
      getConverter().load(handler, this);
    } catch (FileConverterLoadException e) {
      throw e;
    } catch (VarException e) {
      throw new ConverterLoadException(e);
    }
  }  
  
  public void save(VariableHandler handler) throws ConverterSaveException {
    try {
      // FileConverterSaveException is rethrown unchanged; any other VarException is wrapped in a
      // ConverterSaveException.
      getConverter().save(handler);
    } catch (FileConverterSaveException e) {
      throw e;
    } catch (VarException e) {
      throw new ConverterSaveException(e);
    }
  }

  // retrieval of variable handler for a namespace
  // if the handler is not existing, it will be created and filled via load
  // the handler is stored in a map and can be retrieved by its namespace
  protected VariableHandler getSingletonVariableHandler(NameSpace namespace) throws VariableHandlerException {
    VariableHandler handler;
    if (this.handlerlist.containsKey(namespace)) {
      handler = (VariableHandler)this.handlerlist.get(namespace);
    } else {
      // The handler enters the map before load runs, so only the first request for a namespace
      // triggers a load. If that load fails, the handler is removed again so a later request
      // retries the load.
      handler = new VariableHandler(namespace, this);
      this.handlerlist.put(namespace, handler);
      try {
        load(handler);
      } catch (ConverterLoadException diage) {
        this.handlerlist.remove(namespace);
        VarTraceIF.trc.error(this.getClass(), "Unable to load variable handler for " + namespace + " : " + diage.getMessage());
        // The failure is traced first, then wrapped together with the namespace.
        throw new VariableHandlerException(namespace, diage);
      }
    }
    return handler;
  }

  protected ConverterIF getConverter() throws VarException {
    // Created once per instance and reused for every handler. If creation throws, the field stays
    // null and the next call tries again.
    if (this.converter == null) {
      this.converter = ConverterFactory.getConverter(this);
    }
    return this.converter;
  }

  // retrieve Namespace by absolute NameSpace name
  public NameSpace getNameSpace(String id) {
    return getNameSpace((NameSpace)null, id);
  }

  // retrieve Namespace by relative name
  public NameSpace getNameSpace(NameSpace parent, String id) {
    Name childName = new Name(parent, id);
    // Lookup uses Name.getAbsoluteName, while registerNameSpace keys by NameSpace.toString. The
    // two must yield the same string, otherwise each call registers a new NameSpace.
    String childId = childName.getAbsoluteName();
    NameSpace namespace = getRegisteredNameSpace(childId);
    if (namespace == null) {
      namespace = new NameSpace(parent, id);
      registerNameSpace(namespace);      
    }
    return namespace;
  }
  
  // retrieval of NameSpace from namespaceList by id
  protected static NameSpace getRegisteredNameSpace(String id) {
    if (namespaceList.containsKey(id))
      return (NameSpace)namespaceList.get(id);
    else return null;
  }

  // registration of a NameSpace
  protected static void registerNameSpace (NameSpace namespace) {
    namespaceList.put(namespace.toString(), namespace);
    // Registration also adds the namespace as a child of its parent.
    if (namespace.hasParent()) {
      namespace.getParent().addChild(namespace);
    }
  }

  /**
   * Returns the properties for changing the behaviour of the factory.
   * @return VariableFactoryProperties The properties for changing the behaviour of the factory.
   */
  public VariableFactoryProperties getVariableFactoryProperties() {
    return this.prop;
  }
  
  /**
   * Returns the properties for changing the behaviour of the factory.
   * @return FactoryPropertiesIF The properties for changing the behaviour of the factory.
   * @see com.sap.sdt.util.prop.FactoryPropertiesCapableIF#getFactoryProperties()
   */
  public FactoryPropertiesIF getFactoryProperties() {
    return this.prop;
  }

  /**
   * Sets the properties for changing the behaviour of the factory.
   * @see com.sap.sdt.util.prop.FactoryPropertiesCapableIF#setFactoryProperties(com.sap.sdt.util.prop.FactoryPropertiesIF)
   */
  public void setFactoryProperties(FactoryPropertiesIF prop) {
    // Any FactoryPropertiesIF that is not a VariableFactoryProperties causes a ClassCastException
    // here.
    this.prop = (VariableFactoryProperties) prop;
  }

  private static VariableAdmin instance = null;

  /**
   * Keys are NameSpace or NameSpaceGroup objects, and lookups depend on their equals and hashCode.
   * Values are VariableHandler or VariableGroupHandler to match.
   */
  private Map handlerlist = new HashMap();
  private ConverterIF converter = null;

  /**
   * Static, so it is shared across all instances. Keyed by absolute namespace name.
   */
  private static Map namespaceList = new HashMap();
  
  private VariableFactoryProperties prop;
  
}
