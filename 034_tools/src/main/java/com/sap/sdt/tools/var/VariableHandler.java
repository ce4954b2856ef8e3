package com.sap.sdt.tools.var;

import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.misc.ReadWriteLock;
import com.sap.sdt.util.serial.ExternalIF;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** This class represents a variable handler for one namespace.
 */
class VariableHandler
implements VariableHandlerIF, ExternalIF {

	public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW720_00_REL/src/tools/_tools/java/com/sap/sdt/tools/var/VariableHandler.java#1 $";
	
	/**
	 * All access to varlist goes through handlerLock. The listeners list has its own lock, so
	 * registering a listener does not wait on variable reads and writes.
	 */
	private VariableAdmin factory;
	private NameSpace namespace;
	/**
	 * Keys are short variable names without the namespace separator, and values are private
	 * clones. TreeMap keeps the names sorted for getVariableNames and serialize.
	 */
	private TreeMap varlist;
	private ReadWriteLock handlerLock;
    
    //constructor
	protected VariableHandler(NameSpace namespace, VariableAdmin factory) {
		initialize(namespace, factory);
	}
	
	
	//initialize methods
	private void initialize(VariableAdmin factory) {
		// Replaces the map and both locks, so calling this again, as deserialize does, drops every
		// variable held so far.
		this.factory = factory;
		varlist = new TreeMap();
		handlerLock = new ReadWriteLock();
		listenersLock = new ReadWriteLock();
	}

	private void initialize(NameSpace namespace, VariableAdmin factory) {
		initialize(factory);
		setNameSpace(namespace);
	}

	/** returns the namespace of this variable handler */
	public NameSpace getNameSpace() {
		return namespace;
	}

	/** sets the namespace of this variable handler */
	private void setNameSpace(String name) {
		setNameSpace(factory.getNameSpace(name));
	}

	/** sets the namespace of this variable handler */
	private void setNameSpace(NameSpace namespace) {
		this.namespace = namespace;
	}
	
	/** to check whether a specified variable exists in this handler
	  @param name the variable name
	  @return true if a variable with the given name exists in this handler, false otherwise
	  */
	public boolean handlesVariable(String name) {
		// A name carrying a namespace is answered by that namespace's handler using the short
		// name; otherwise the name is looked up here as given.
		ParsedName parsedName = new ParsedName(namespace, name);
		if(parsedName.handler != null)
			return parsedName.handler.handlesVariable(parsedName.name);

		handlerLock.acquireBeforeRead();
		boolean result = doHandlesVariable(name);
		handlerLock.releaseAfterRead();
		return result;
	}

	private boolean doHandlesVariable(String name) {
		return varlist.containsKey(name);
	}

	/** Returns the all variable names in this variable handler. */
	public String[] getVariableNames() {
		handlerLock.acquireBeforeRead();
		// The array is sized and filled under the same read lock, so its size matches the keys. An
		// empty handler gives an empty array.
		String[] names = new String[varlist.size()];
		varlist.keySet().toArray(names);
		handlerLock.releaseAfterRead();
		return names;
	}
	
	/** Return the variable with the specified name in this variable handler for read access.
	  @param name the name of the requested variable
	  @return the Variable found
	  @throws VariableNotFoundException if no variable with the specifed name exists in this handler 
	  */
	public VariableReadIF getVariableReadE(String name) throws VariableNotFoundException {
		return getVariableE(name);
	}
	/** Gets the variable with the specified name in this variable handler.
	  @param name the name of the requested variable
	  @return the Variable found or null if no such variable exists
	  */
	public VariableReadIF getVariableRead(String name) {
		try {
			return getVariableReadE(name);
		} catch (VariableNotFoundException varEx) {
			return null;
		}
	}
	
	/** Gets the variable with the specified name in this variable handler.
	  @param name the name of the requested variable
	  @return the Variable found
	  @throws VariableNotFoundException if no variable with the specifed name exists in this handler 
	  */
	public VariableIF getVariableE(String name) throws VariableNotFoundException {
		ParsedName parsedName = new ParsedName(namespace, name);
		if(parsedName.handler != null)
			return parsedName.handler.getVariableE(parsedName.name);
		
		handlerLock.acquireBeforeRead();
		VariableIF copy = null;
		if(doHandlesVariable(name)) {
			VariableIF var = (VariableIF)varlist.get(name);
			// Callers get a clone, so changing it leaves the stored variable untouched until it is
			// passed back to setVariable or updateVariableE.
			copy = (VariableIF)var.clone();
			handlerLock.releaseAfterRead();
		} else {
			handlerLock.releaseAfterRead();
			throw new VariableNotFoundException(namespace, name);
		}
		return copy;
	}

	/** Gets the variable with the specified name in this variable handler.
	  @param name the name of the requested variable
	  @return the Variable found or null if no such variable exists
	  */
	public VariableIF getVariable(String name)
		{
		try {
			return getVariableE(name);
		} catch (VariableNotFoundException varEx) {
			return null;
		}
	}

	/** Set the variable with the same name in this variable handler. If no such variable exists, it will be added.
	 * If a namespace exists in the variable name it will be used to add the variable.
     * The variable name will be set to its full name.
	 */
	public void setVariable(VariableIF variable) {
		ParsedName parsedName = new ParsedName(namespace, variable.getName());
		if(parsedName.handler != null) {
			// Stored in the target namespace's handler under the short name, which clone(name)
			// also gives to the stored copy.
			parsedName.handler.doSetVariable(parsedName.name, variable);
		} else {
			doSetVariable(variable.getName(), variable);
		}
	}
	
	/** Set the variable with the same name in this variable handler. If no such variable exists, it will be added.
	 */
	protected void doSetVariable(String name, VariableIF variable) {
		handlerLock.acquireBeforeWrite();
		try {
		// Replacing an existing variable notifies listeners while the write lock is still held;
		// adding a new one fires no event.
		if(doHandlesVariable(name)) {
			VariableIF copy = (VariableIF)variable.clone(name);
			varlist.put(copy.getName(), copy);
			hasChanges = true;
			fireStateChanged(variable);
		} else {
			try {
				// The name cannot exist here, because the check above ran under the same write
				// lock.
				doAddVariable(name, variable);
			} catch(VariableAlreadyExistsException vaee) {
				//should not happen
				SDT.check(false, "false");
			}
		}
		} finally {
			handlerLock.releaseAfterWrite();
		}
	}
	
	/** Add all variables in the specified variable handler.
	  If a variable (with the same name) already exists, an VariableAlreadyExistsException exception is thrown.
	  @param other the variable handler with the variables to be added
	  @throws IllegalVariableNameException if this namespace doesn't match the namespace of a new variable
	  @throws VariableAlreadyExistsException if a variable with the name of a new variable already exists
	  */
	public void addAllE(LocalVariableHandlerIF other) throws VariableAlreadyExistsException {
		String[] vNames = other.getVariableNames();
		// Variables are added one at a time. The first duplicate stops the loop by exception, and
		// the variables added before it stay added.
		if(vNames == null) return;
		for(int i = 0; i < vNames.length; i++)
			addVariableE(other.getVariable(vNames[i]));
	}


	/** Adds a variable into this variable handler.
	  If a variable (with the same name) already exists, an VariableAlreadyExistsException exception is thrown.
	  If a namespace exists in the variable name it will be used to add the variable.
	  The variable name will be set to its full name.
  	  @throws IllegalVariableNameException if this namespace doesn't match the namespace of the new variable
	  @throws VariableAlreadyExistsException if a variable with this name already exists
      @throws VariableTypeMismatchException if the variable is encrypted and this type cannot be encrypted
	  @throws IllegalArgumentException if the variable has a full qualified name (name space) that does not match this handler's namespace
	  */
	public void addVariableE(VariableIF variable) throws VariableAlreadyExistsException {
		ParsedName parsedName = new ParsedName(namespace, variable.getName());
		if(parsedName.handler != null) {
			parsedName.handler.addVariableE(parsedName.name, variable);
		} else {
			try {
				handlerLock.acquireBeforeWrite();
				doAddVariable(variable.getName(), variable);
			} finally {
				handlerLock.releaseAfterWrite();
			}
		}
	}

	/** for internal use:
      add a variable under a different name
      <br> thread safe
  	  @throws IllegalVariableNameException if this namespace doesn't match the namespace of the new variable
	  @throws VariableAlreadyExistsException if a variable with this name already exists
      @throws VariableTypeMismatchException if the variable is encrypted and this type cannot be encrypted
	  @throws IllegalArgumentException if the variable has a full qualified name (name space) that does not match this handler's namespace
	  */
	protected void addVariableE(String name, VariableIF variable) throws VariableAlreadyExistsException {
		try {
			handlerLock.acquireBeforeWrite();
			doAddVariable(name, variable);
		} finally {
			handlerLock.releaseAfterWrite();
		}
	}

	/** Adds a variable into this variable handler.
	  If a variable (with the same name) already exists, this method returns false.
	  If a namespace exists in the variable name it will be used to add the variable.
	  The variable name will be set to its full name.
	  @return true if the variable could be added, false otherwise
	  @throws IllegalVariableNameException if this namespace doesn't match the namespace of the new variable
      @throws VariableTypeMismatchException if the variable is encrypted and this type cannot be encrypted
	  @throws IllegalArgumentException if the variable has a full qualified name (name space) that does not match this handler's namespace
	  */
	public boolean addVariable(VariableIF variable) {
		try {
			addVariableE(variable);
			return true;
		} catch (VariableAlreadyExistsException varEx) {
			return false;
		}
	}

	/** Adds a variable into this variable handler.
	  If a variable (with the same name) already exists, an VariableAlreadyExistsException exception is thrown.
	  The name will not be checked for . and full name.
      <br> thread safe, all should be called from here
 	  @throws IllegalVariableNameException if this namespace doesn't match the namespace of the new variable
	  @throws VariableAlreadyExistsException if a variable with this name already exists
      @throws VariableTypeMismatchException if the variable is encrypted and this type cannot be encrypted
	  @throws IllegalArgumentException if the variable has a full qualified name (name space) that does not match this handler's namespace
	  */
	protected void doAddVariable(String name, VariableIF variable) throws VariableAlreadyExistsException {
		try {
			// Does no locking of its own; the add and set paths take the write lock first. A name
			// containing the namespace separator is turned into an unchecked
			// IllegalArgumentException.
			checkName(name);
		} catch(IllegalVariableNameException e) {
			throw new IllegalArgumentException(e.getMessage()); 
		}
		VariableIF copy;
		if(doHandlesVariable(name)) throw new VariableAlreadyExistsException(namespace, name);
		// Stored under the clone's own name, which clone(name) sets to the requested name. The
		// caller's object is never kept.
		copy = (VariableIF)variable.clone(name);
		varlist.put(copy.getName(), copy);
		hasChanges = true;
	}
	
	/** Remove the variable with the given name (or full name) from this handler/name space.
	  @throws VariableNotFoundException if no variable with the specifed name exists in this handler
	  */
	public void removeVariableE(String name) throws VariableNotFoundException {
		ParsedName parsedName = new ParsedName(namespace, name);
		if(parsedName.handler != null) {
			parsedName.handler.removeVariableE(parsedName.name);
		} else {
			handlerLock.acquireBeforeWrite();
			if(doHandlesVariable(name)) {
				varlist.remove(name);
				hasChanges = true;
				handlerLock.releaseAfterWrite();
			} else {
				handlerLock.releaseAfterWrite();
				throw new VariableNotFoundException(namespace, name);
			}
		}
	}
	
	/** Remove the variable with the given name (or full name) from this handler/name space.
	  @return true if successfull, false otherwise 
	  */
	public boolean removeVariable(String name) {
		try {
			removeVariableE(name);
			return true;
		} catch(VariableNotFoundException varEx) {
			return false;
		}
	}

	/** Removes all Variables in this variable handler. */
	public void removeAllVariables() {
		handlerLock.acquireBeforeWrite();
		varlist.clear();
		// Marked changed even when the map was already empty, so the next save always writes this
		// handler.
		hasChanges = true;
		handlerLock.releaseAfterWrite();
	}

	/** Updates a variable into this variable handler.
	  If no such variable exists, an import exception is trhown.
	  @throws VariableNotFoundException if this variable does not exist
      @throws VariableTypeMismatchException if the variable is encrypted and this type cannot be encrypted
	 */
	public void updateVariableE(VariableIF variable) throws VariableNotFoundException {
		ParsedName parsedName = new ParsedName(namespace, variable.getName());
		if(parsedName.handler != null) {
			parsedName.handler.updateVariableE(parsedName.name, variable);
		} else {
			updateVariableE(variable.getName(), variable);
		}
	}
	
	/** Updates a variable into this variable handler.
	  If no such variable exists, an import exception is trhown.
      <br> thread safe
	  @throws VariableNotFoundException if this variable does not exist
	 */
	protected void updateVariableE(String name, VariableIF variable) throws VariableNotFoundException {
		VariableIF copy;
		try {
			handlerLock.acquireBeforeWrite();
			// Thrown inside the try block so the finally clause still releases the write lock.
			if(!doHandlesVariable(name)) throw new VariableNotFoundException(namespace, name);
			copy = (VariableIF)variable.clone(name);
			varlist.put(copy.getName(), copy);
			hasChanges = true;
			fireStateChanged(variable);
		} finally {
			handlerLock.releaseAfterWrite();
		}
	}

	/** Updates a variable into this variable handler.
	  If no such variable exists, return false.
      @throws VariableTypeMismatchException if the variable is encrypted and this type cannot be encrypted
	  */
	public boolean updateVariable(VariableIF variable) {
		try {
			updateVariableE(variable);
			return true;
		} catch(VariableNotFoundException varEx) {
			return false;
		}
	}

	/** Reload the content of this variable handler from the variable storage.
	  Variables from this handler that are not longer present in the storage are removed.
	  If the loading fails, the previous content is restored.
	  */
	public void reload() throws ConverterLoadException {
		TreeMap varlistCopy = null;
		try {
			handlerLock.acquireBeforeWrite();
			//make a varlist copy for restoring in case of error
			varlistCopy = new TreeMap(varlist);
			// Cleared before loading so that entries no longer in storage disappear. hasChanges is
			// reset only after load returns.
			varlist.clear();
			factory.load(this);
			hasChanges = false;
		} catch (ConverterLoadException e) {
			// Puts the saved entries back over whatever the failed load left in the map.
			varlist.putAll(varlistCopy);
			throw e;
		} finally {
			handlerLock.releaseAfterWrite();
		}
		// Children are reloaded after this handler's lock is released, and only
		// persistence-capable ones. The first failing child stops the rest with a
		// ConverterLoadException.
		if(namespace.hasChilds()) {
			//we have got childs and need to reload them, too
			Iterator it=namespace.getChilds().iterator();
			NameSpace child=null;
			VariableHandler childHandler=null;
			while(it.hasNext()){
				child=(NameSpace)it.next();
				if (child.isPersistenceCapable()){
					// reload name space child hierarchically
					try {
						childHandler = factory.getSingletonVariableHandler(child);
						childHandler.reload();
					} catch (VariableHandlerException e) {
						throw new ConverterLoadException(e);
					}
				}
				
			}
		}
	}

	/** Store the current content of this handler in the variable storage. */
	public void save() throws ConverterSaveException {
		// This handler's own content is written only when it changed, but the children below are
		// visited on every call.
		if(hasChanges) {
			try {
				handlerLock.acquireBeforeRead();
				factory.save(this);
				// Cleared only after factory.save returns, so a failed save leaves the handler
				// marked changed.
				hasChanges = false;
			} catch (ConverterSaveException e) {
				throw e;
			} finally {
				handlerLock.releaseAfterRead();
			}
		}
		if(namespace.hasChilds()) {
			//we have got childs and need to save them, too
			Iterator it=namespace.getChilds().iterator();
			NameSpace child=null;
			VariableHandler childHandler=null;
			while(it.hasNext()){
				child=(NameSpace)it.next();
				if (child.isPersistenceCapable()){
					// store name space child and its childs hierarchically
					try {
						childHandler = factory.getSingletonVariableHandler(child);
						childHandler.save();
					} catch (VariableHandlerException e) {
						throw new ConverterSaveException(e);
					}
				}
			}
		}
	}
	
	/**
	 * equals is identity, and one object always has one namespace, so hashing by namespace keeps
	 * equal objects at equal hashes.
	 */
	public int hashCode() {
		//easiest implementation: implement hashCode of namespace =<==> namespaces are my only members
		return namespace.hashCode();
	}

	public boolean equals(Object o) {
		//@todo: "correct" implementation
		return super.equals(o);
	}
	
	//serialisation
    public com.sap.sdt.util.serial.SerialID getSerialID() {
        return new com.sap.sdt.util.serial.SerialID("VariableHandler");
    }

    public com.sap.sdt.util.xml.XMLElementIF serialize(com.sap.sdt.util.serial.SerializerTransactionIF ta)
    throws com.sap.sdt.util.serial.SerialException {
    	try {
    		return serialize(com.sap.sdt.util.xml.XMLAdmin.getNewElementFactory());
    	} catch (com.sap.sdt.util.xml.XMLException e) {
    		throw new com.sap.sdt.util.serial.SerialException(e);
    	}
    }
    
	/** Creates an xml respresentation and returns its root element.
	 * Doesn't use a serializer transaction so it may be used also from other serializers.
	 */
	public com.sap.sdt.util.xml.XMLElementIF serialize(com.sap.sdt.util.xml.XMLElementFactoryIF xmlFactory) 
	throws com.sap.sdt.util.serial.SerialException{
        try{
            com.sap.sdt.util.xml.XMLElementIF rootElem=
                xmlFactory.createXMLElement();
 
            rootElem.setName(getSerialID().getID());
            rootElem.setAttr("name", getNameSpace().toString());
            com.sap.sdt.util.xml.XMLElementIF varElem;
            VariableIF var;
            // Names come back sorted, so variables are written in name order. Each fetched
            // variable is a clone and must be an AbstractVariable.
            String[] names = getVariableNames();
            for(int i = 0; i < names.length; i++) {
            	var = getVariable(names[i]);
            	varElem = ((AbstractVariable)var).serialize();
				rootElem.add(varElem);
			}
            return rootElem;
        }
        catch(com.sap.sdt.util.diag.DiagException diage){
            throw new com.sap.sdt.util.serial.SerialException(diage);
        }
    }
    
    public Object deserialize(com.sap.sdt.util.serial.DeserializerTransactionIF ta)
    throws com.sap.sdt.util.serial.SerialException {
		// A deserialized handler starts with no listeners. The locks are created by initialize in
		// the call below.
		listeners = new ArrayList();
    	deserialize(ta.getXML(), VariableAdmin.getProtectedInstance());
    	return this;
    }
    
	/** Re-creates the content of this variable handler from an xml respresentation.
	 * Doesn't use a deserializer transaction so it may be used also from other deserializers.
	 */
	public void deserialize(
            com.sap.sdt.util.xml.XMLElementIF rootElem,
		    VariableAdmin factory)
        throws com.sap.sdt.util.serial.SerialException {
            
        try{
            // initialize replaces the map and the locks, so any earlier content is discarded
            // before reading.
            initialize(factory);
            String type=rootElem.getName();
            String expectedType=getSerialID().getID();
            if(!type.equals(expectedType)){
                com.sap.sdt.util.diag.WrongSyntaxException e=
                    new com.sap.sdt.util.diag.WrongSyntaxException(type, expectedType);
                throw e;
            }                
            String name=rootElem.getAttrString("name");
            // An existing namespace is kept. The name attribute only resolves one when none is
            // set, and it must match the namespace either way.
            if (getNameSpace() == null)
            	setNameSpace(name);
            String expectedName=getNameSpace().toString();
            if(!name.equals(expectedName)){
                com.sap.sdt.util.diag.WrongSyntaxException e=
                    new com.sap.sdt.util.diag.WrongSyntaxException(
                        name, expectedName);
                throw e;
            }
            java.util.Iterator subElemIterator=rootElem.getSubElements();
            VariableIF var;
            com.sap.sdt.util.xml.XMLElementIF subElem;
            while(subElemIterator.hasNext()) {
                subElem= (com.sap.sdt.util.xml.XMLElementIF) subElemIterator.next();
                // Child namespace entries are skipped; only variable elements are added here.
                if("VariableHandlerChild".equals(subElem.getName()))
                	continue;
				var=VariableFactory.deserialize(subElem);
                // A duplicate name, or a name containing the separator, stops deserialization with
                // an exception.
                doAddVariable(var.getName(), var);
            }                
        }     
        catch(com.sap.sdt.util.diag.DiagException diage){
            throw new com.sap.sdt.util.serial.SerialException(diage);
        }
    }
    
    //variable name check
	public void checkName(String name) throws IllegalVariableNameException {
		// Rejects any name containing the namespace separator. If the separator were '.', "a.b"
		// would fail and "ab" would pass, so qualified names must be split by ParsedName first.
		char c = namespace.getSeperator();
		if(name.indexOf(c) >= 0) {
			throw new IllegalVariableNameException(name, c);
		}
	}

	/**
	 * Splits a name into a namespace and a short name. handler is set only when a namespace is
	 * present and its handler can be obtained. On lookup failure the error is traced and handler
	 * stays null, so callers treat the name as local.
	 */
	private class ParsedName {
		public final NameSpace namespace;
		public final String name;
		public VariableHandler handler; //not final for case this handler does not exist
		public ParsedName(NameSpace currentNameSpace, String name) {
			Name nameObject = new Name(currentNameSpace, name);
			this.namespace=nameObject.getNameSpace();
			this.name=nameObject.getName();
			handler=null;
			if(namespace!=null){
				// name has a name space specification 
				try {
					handler=factory.getSingletonVariableHandler(namespace);
				}
				catch(VariableHandlerException e) {
					VarTraceIF.trc.error(getClass(), e.getMessage());
				}
			}
		}
	}
	
	/** adds a new listener for changes on all variables in this handler */
	public void addChangeListener(ChangeListener listener) {
		listenersLock.acquireBeforeWrite();
		listeners.add(new ListenerEntry(listener));
		listenersLock.releaseAfterWrite();
	}

	/** adds a new listener for changes on the given variable name */
	public void addChangeListener(ChangeListener listener, String variableName) {
		listenersLock.acquireBeforeWrite();
		listeners.add(new ListenerEntry(listener, variableName));
		listenersLock.releaseAfterWrite();
	}

	/** adds a new listener for changes on all variables of the given namespace group */
	public void addChangeListener(ChangeListener listener, NameSpaceGroup group) {
		listenersLock.acquireBeforeWrite();
		listeners.add(new ListenerEntry(listener, group));
		listenersLock.releaseAfterWrite();
	}

	/** removes an entry with the given listener for all variables */
	public void removeChangeListener(ChangeListener listener) {
		listenersLock.acquireBeforeWrite();
		Iterator it = listeners.iterator();
		ListenerEntry entry;
		while(it.hasNext()) {
			entry = (ListenerEntry)it.next();
			// Matches by reference and removes only the first entry for this listener, whatever
			// its variable or group; further registrations stay.
			if(listener != entry.listener) continue;
			it.remove();
			break;
		}
		listenersLock.releaseAfterWrite();
	}
	
	/** 
	 * Send a state changed event to every listener that is attached to the given variable.
	 * The variable will be cloned before it's values are send.
	 */
	protected void fireStateChanged(VariableIF variable) {
		listenersLock.acquireBeforeRead();
		// No clone is made when nobody listens. All matching listeners share one clone, and the
		// caller's object is never handed out.
		if(listeners.size() > 0) {
			Object copy = null;
			copy = variable.clone();
			ListenerEntry entry;
			Iterator it = listeners.iterator();
			while(it.hasNext()) {
				entry = (ListenerEntry)it.next();
				// An entry with a variable name needs an exact name match. An entry with a group
				// needs the name to start with the group prefix, e.g. prefix "p." matches "p.x".
				// An entry with neither receives every change.
				if(entry.variableName != null && !entry.variableName.equals(variable.getName())) continue;
				if(entry.group != null && !variable.getName().startsWith(entry.group.getPrefix())) continue;
				entry.listener.stateChanged(new ChangeEvent(copy));
			}
		}
		listenersLock.releaseAfterRead();
	}
	
	/**
	 * The constructors allow at most one of variableName and group to be set.
	 */
	private class ListenerEntry {
		public final ChangeListener listener;
		public final String variableName;
		public final NameSpaceGroup group;
		/** Creates an entry for all variables and all namespaces. */
		public ListenerEntry(ChangeListener listener) {
			this(listener, null, null);
		}
		/** Creates an entry for the given variable name, but for all namespaces. */
		public ListenerEntry(ChangeListener listener, String variableName) {
			this(listener, variableName, null);
		}
		/** Creates an entry for the given namespace group, but for all variables in that group. */
		public ListenerEntry(ChangeListener listener, NameSpaceGroup group) {
			this(listener, null, group);
		}
		private ListenerEntry(ChangeListener listener, String variableName, NameSpaceGroup group) {
			this.listener = listener;
			this.variableName = variableName;
			this.group = group;
		}
	};
	/**
	 * Guarded by listenersLock, which initialize creates.
	 */
	private List listeners = new ArrayList();
	private ReadWriteLock listenersLock;

	//true if the content changed since the last load or save
	private boolean hasChanges = false;
}
