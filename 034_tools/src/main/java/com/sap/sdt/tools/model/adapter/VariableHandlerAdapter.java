/*
 * Maps a tree of data model elements onto flat string-pair variables kept by a variable handler,
 * one variable per path, and rebuilds the tree from them. Saving goes depth first through the
 * children. It writes a class marker under path/_PERSISTED_ for each element and array, plain
 * values as (class name, text), and a #REF(path) entry when an element instance was already
 * written. Loading goes through the element's declared child names over the same paths, creates
 * elements from their markers and queues references. attachReferencies binds those only after the
 * whole tree is loaded.
 */
package com.sap.sdt.tools.model.adapter;

import com.sap.sdt.tools.model.ArrayElementData;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.DataModelIF;
import com.sap.sdt.tools.var.ConverterSaveException;
import com.sap.sdt.tools.var.StringPairVariable;
import com.sap.sdt.tools.var.VariableFactory;
import com.sap.sdt.tools.var.VariableHandlerIF;
import com.sap.sdt.tools.var.VariableIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;
import com.sap.sdt.util.value.StringPair;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 
 * Custom serializer using the variable handler framework
 */
public class VariableHandlerAdapter implements PersistenceAdapterIF, MsgIdConstants
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/adapter/VariableHandlerAdapter.java#1 $";
    
    /**
     * A reference is written as prefix + saved path + suffix, e.g. an element first saved at /a
     * becomes #REF(/a).
     */
    public static final String REFERENCE_PREFIX = "#REF(";
    
    public static final String REFERENCE_SUFFIX = ")";
    
    public static final String PERSISTED_ELEMENT_MARKER = "_PERSISTED_";
    
    /**
     * Java names object array classes with a leading [L and a trailing ;, so a marker class name
     * starting with this prefix identifies an array property.
     */
    public static final String ARRAY_PREFIX = "[L";
    
    public static final String ARRAY_SUFFIX = ";";

    /**
     * Serves both as the root path and as the separator between path segments.
     */
    public static final String ROOT_ELEMENT_PREFIX = "/";
    
    protected static TracerIF tracer = TracerAdmin.getTracer();

    protected VariableHandlerIF handler = null;

    /**
     * Leaves handler null, while each method that reads or writes variables dereferences it, so a
     * subclass using this constructor must set handler first.
     */
    public VariableHandlerAdapter()
    {

    }
    
    public VariableHandlerAdapter(VariableHandlerIF handler)
    {
        this();
        SDT.check(handler != null, "handler != null");
        this.handler = handler;
    }

    /**
     * Save the data model
     */
    public void save(DataModelIF model) throws DataModelException 
    {
        // The model prefix becomes the root path, so loading must start from the same prefix to
        // find the variables again.
        PersistenceContext context = new PersistenceContext();
        context.setParentPath(model.getModelPrefix());
        saveElement(model.getRoot(), context);
        // The walk only adds or updates variables in the handler; this call writes them out.
        save();
    }
    
    protected void save() throws DataModelException
    {
        try
        {
            handler.save();
        } catch (ConverterSaveException e)
        {
            throw new DataModelException(ERROR_SAVING_DATAMODEL, e);
        }
        
    }

    /**
     * Hook called before a data model is read; does nothing here
     */
    protected void load() throws DataModelException
    {
    }

    /**
     * persist single element
     */
    public void save(DataModelElementIF element) throws DataModelException
    {
        // A single element is rooted at /, e.g. its child a is stored at /a and its own marker at
        // /_PERSISTED_.
        PersistenceContext context = new PersistenceContext();
        context.setParentPath(ROOT_ELEMENT_PREFIX);
        saveElement(element, context);
        save();
    }
    
    /**
     * persist data model element
     * 
     * @param element to persist
     */
    private void saveElement(DataModelElementIF element, PersistenceContext context) throws DataModelException
    {
        // The element is registered before its children are visited, so a child that points back
        // to this same instance is stored as a reference instead of being saved again.
        context.addPersistedObject(element, context.getParentPath());
        updateVariable(getDataModelElementMarker(context), element.getClass().getName(), PERSISTED_ELEMENT_MARKER);
        Iterator iterator = element.getChildrenNames().iterator();
        while (iterator.hasNext())
        {
            String name = (String) iterator.next();
            Object value = element.getChild(name);
            if(value != null) {
                // Null children and children the element declines to persist leave no variables,
                // so loading later finds nothing at their path and skips them.
                if(element.persistValue(name, value)){
                    // Example: from root / the child a gets path /a; from /a its child b gets
                    // /a/b.
                    context.setParentPath(addParentPathPrefix(context, name) );
                    
                    if (value.getClass().isArray()) {
                        // arrays are just putting its class name as string entry into the variable maps
                        
                        updateVariable(getDataModelElementMarker(context), value.getClass().getName(), PERSISTED_ELEMENT_MARKER);
                        // Entries are stored one level below the property at name[0], name[1] and
                        // so on, each saved as a value, element or reference.
                        Object[] elements = (Object[])value;
                        for (int i = 0; i < elements.length;  i++) {
                            
                            String suffix = getArraySuiffix(i);
                            context.setParentPath(context.getParentPath() + suffix);
                            saveEntry(elements[i], context);
                            // Strips exactly the suffix just appended, so the next entry starts
                            // again from the property path.
                            context.setParentPath(context.getParentPath().substring(0, context.getParentPath().length()-suffix.length()));
                        }
                    } else {
                        saveEntry(value, context);
                    }
                    
                    SDT.check(context.getParentPath().endsWith(ROOT_ELEMENT_PREFIX + name), "context.getParentPath().endsWith(DataModelIF.SEP + name)");
                    // Removing the last /name restores the parent's path; from root / this leaves
                    // the empty string, which addParentPathPrefix still turns into /b for a next
                    // child b.
                    context.setParentPath(context.getParentPath().substring(0, context.getParentPath().lastIndexOf(ROOT_ELEMENT_PREFIX + name)));
                }
            }
        }
    }

    private void saveEntry(Object entry, PersistenceContext context) throws DataModelException
    {
        // Only DataModelElementIF instances are ever registered as persisted, so plain values are
        // always written in full.
        if(!context.isObjectPersisted(entry)) {
            if(entry instanceof DataModelElementIF){
                saveElement((DataModelElementIF)entry, context);
            } else {
                updateVariable(context.getParentPath(), entry);
            }
        } else {
            // entry already persisted. Only store a reference, so that later during load 
            // proper relationships can be restored
            saveReference(context, entry);
        }
    }

    /**
     * store a reference the variable represented by value->,fullyQualifiedClassName of value,
     * #REF(value path)
     * 
     * @param context
     * @param value
     * @throws DataModelException 
     */
    private void saveReference(PersistenceContext context, Object value) throws DataModelException 
    {
        // The left side keeps the instance's class name and the right side holds the path where
        // the instance was first saved.
        updateVariable(context.getParentPath(), value.getClass().getName(), REFERENCE_PREFIX+context.getPersistedObjects().get(value)+REFERENCE_SUFFIX);
    }

    /**
     * Example: index 2 gives [2], making the entry path /a[2] for property a.
     */
    private String getArraySuiffix(int i)
    {
        return "[" +i+ "]";
    }

    /**
     * load the data model
     */
    public void load(DataModelIF model) throws DataModelException
    {
        // Subclass hook runs before any variable is read.
        load();
        PersistenceContext context = new PersistenceContext();
        context.setParentPath(model.getModelPrefix());
        loadElement(model.getRoot(), context);
        // A reference can point to an element that is reached later in the walk, so bindings wait
        // until the full tree has been loaded.
        attachReferencies(context);
        cleanup();
    }

    /**
     * load persistent element
     * 
     * @param element to load
     */
    public void load(DataModelElementIF element) throws DataModelException
    {
        load();
        PersistenceContext context = new PersistenceContext();
        context.setParentPath(ROOT_ELEMENT_PREFIX);
        loadElement(element, context);
        attachReferencies(context);
        cleanup();
    }
    
    /**
     * Subclass hook run after references have been attached.
     */
    protected void cleanup()
    {
    }

    /**
     * load data model element
     * 
     * @param element to load
     */
    private void loadElement(DataModelElementIF element, PersistenceContext context) throws DataModelException
    {
        SDT.check(element != null, "element != null");
        
        // Registered under the current path, which matches the path used when this element was
        // saved, so #REF(path) entries can find it.
        context.addLoadedObject(element);
        Iterator iterator = element.getChildrenNames().iterator();
        while (iterator.hasNext())
        {
            String name = (String) iterator.next();

            context.setParentPath(addParentPathPrefix(context, name));
            
            // deal with a single property (i.e. non array)
            if(!loadSubElement(element, false, name, context, -1)){
                // deal with array property
                if(isArray(context)){
                    // Entries are read at name[0], name[1] and so on until an index has neither a
                    // value nor a marker, so the array ends at its first gap.
                    int i = 0 ;
                    boolean loaded = false ;
                    do {
                        String suffix = getArraySuiffix(i++);
                        context.setParentPath(context.getParentPath() + suffix);
                        
                        loaded = loadSubElement(element, true, name, context, i);                            
                        
                        context.setParentPath(context.getParentPath().substring(0, context.getParentPath().length()-suffix.length()));
                    } while (loaded);
                    // Pops the name pushed by isArray, so an enclosing array's class name is
                    // current again for its remaining entries.
                    popArrayClassName(context);
                    
                }
            }
            
            
            // Restores the parent's path before the next child name, mirroring the save walk.
            context.setParentPath(context.getParentPath().substring(0, context.getParentPath().lastIndexOf(ROOT_ELEMENT_PREFIX + name)));
        }
    }

    private boolean isArray(PersistenceContext context) throws DataModelException
    {
        // Reads the marker at path/_PERSISTED_; the class name is pushed only when it names an
        // array, and loadElement must pop it later.
        StringPair pair = loadProperty(getDataModelElementMarker(context));
        if(pair != null) {
            if(pair.getLeft().startsWith(ARRAY_PREFIX)) {
                // remember the array class name for the entries that follow
                pushArrayClassName(context, pair.getLeft());
                return true;
            }
        }
        return false;
    }

    private String addParentPathPrefix(PersistenceContext context, String name)
    {
        // Avoids a double separator when at the root.
        if(ROOT_ELEMENT_PREFIX.equals(context.getParentPath())){
            return ROOT_ELEMENT_PREFIX+name;
        }
        
        return context.getParentPath()+ROOT_ELEMENT_PREFIX+name;
    }

    private void pushArrayClassName(PersistenceContext context, String className)
    {
        context.addArrayClassName(className);
    }

    private String popArrayClassName(PersistenceContext context)
    {
        return context.removeLastArrayClassName();
    }

    private boolean loadSubElement(DataModelElementIF parent, boolean isArray, String name, PersistenceContext context, int index)
            throws DataModelException
    {
        // A variable stored directly at the path is either a plain value or a reference, while
        // elements and arrays only have a marker one level below.
        StringPair propValue = loadProperty(context.getParentPath());
        if (propValue != null) {
            if(propValue.getRight().startsWith(REFERENCE_PREFIX)){
                // register for later binding to that object. Currently we do not have any. Referenced object may appear later!
                context.addLoadRequest(getReferencePath(propValue.getRight()), parent, name, isArray, context.getLastArrayClassName(), index);
                // Counts as loaded so that an array loop keeps going past reference entries.
                return true;
            }

            assignData(parent, isArray, name, propValue, context, index);
            return true;
        } else {

            boolean load = true;
            String marker = getDataModelElementMarker(context);
            if (propertyExist(marker))
            {
                StringPair pair = loadProperty(marker);
                SDT.check(pair != null, "pair != null");
                if(pair.getLeft().startsWith(ARRAY_PREFIX)){
                    // Arrays are reported as not loaded here so that loadElement takes its array
                    // branch.
                    load = false;
                } else if(pair.getRight().startsWith(REFERENCE_PREFIX)){
                    // register for later binding to that object. Currently we do not have any. Referenced object may appear later!
                    context.addLoadRequest(getReferencePath(pair.getRight()), parent, name, isArray, context.getLastArrayClassName(), index);
                    return true;
                } else {
                    // otherwise it's a DataModelElement
                    Object value = parent.instantiateClass(pair.getLeft());
                    SDT.check(value instanceof DataModelElementIF, "value instanceof DataModelElementIF");
                    assignData(parent, isArray, name, value, context, index);
                    // The new element is assigned to its parent before its own children are
                    // loaded, with the context still at the element's path.
                    loadElement((DataModelElementIF) value, context);
                    load = true;
                }
            } else {
                // With neither a value nor a marker the property counts as absent; inside an array
                // loop this ends the loop.
                load = false;
            }
            
            return load;
        }
    }

    private String getReferencePath(String value)
    {
        // Example: #REF(/a/b) yields /a/b.
        return value.substring(REFERENCE_PREFIX.length(), value.length()-REFERENCE_SUFFIX.length());
    }

    protected StringPair loadProperty(String name) throws DataModelException
    {
        // A missing variable yields null, which callers treat as nothing stored at that path.
        VariableIF var = handler.getVariable(name);
        if (var == null)
            return null;
        SDT.check(var instanceof StringPairVariable, "var instanceof StringPairVariable");
        return (StringPair) var.getValue();
    }

    protected boolean propertyExist(String name)
    {
        return handler.handlesVariable(name);
    }

    private void assignData(DataModelElementIF element, boolean isArray, String propertyName, Object value, PersistenceContext context, int index)
            throws DataModelException
    {
        SDT.check(element != null, "element != null");
        SDT.check(propertyName != null, "propertyName != null");
        SDT.check(value != null, "value != null");

        // Stored data for a name the element no longer declares fails the load instead of being
        // skipped.
        if (!element.hasChild(propertyName))
            throw new DataModelException(CANNOT_FIND_PROPERTY, new String[]
            { element.getClass().getName(), propertyName });
        
        if(value instanceof StringPair) {
            // Plain values come back as (class name, text) and the element rebuilds them from both
            // parts; elements created from markers are assigned unchanged.
            value = element.instantiateClass(((StringPair)value).getLeft(), ((StringPair)value).getRight());
        }
        // For array entries the current array class name and the index tell the element where the
        // value belongs.
        element.assignPropertyValue(propertyName, isArray ? new ArrayElementData(context.getLastArrayClassName(), index) : null, value.getClass(), value);
    }

    private String getDataModelElementMarker(PersistenceContext context)
    {
        // Example: with path /a the marker is /a/_PERSISTED_; with the root path / it is
        // /_PERSISTED_.
        return addParentPathPrefix(context, PERSISTED_ELEMENT_MARKER);
    }

    private void attachReferencies(PersistenceContext context) throws DataModelException
    {
        // Requests are grouped by target path; each group is resolved with the element that
        // loadElement registered under that path and assigned using that element's runtime class.
        Map requests = context.getLoadRequests();
        Iterator iter = requests.keySet().iterator();
        while(iter.hasNext()) {
            String path = (String)iter.next();
            List locations = (List)requests.get(path);
            DataModelElementIF modelElement = context.getLoadedObject(path);
            
            for(int i = 0;i< locations.size();i++){
                ElementLocation currLocation = (ElementLocation)locations.get(i);
                
                ArrayElementData arrayData = null;
                if(currLocation.isArray()){
                    // Rebuilds the array position captured when the reference was queued, since
                    // the array class name stack has changed since then.
                    arrayData = new ArrayElementData(currLocation.getArrayClassName(), currLocation.getIndex());
                }
                
                currLocation.getDataModelElement()
                    .assignPropertyValue(currLocation.getPropertyName(), arrayData, modelElement.getClass(), modelElement);
            }
        }
    }

    private void updateVariable(String varName, Object value) throws DataModelException
    {
        // The value's own runtime class name is stored as the left side of the pair.
        updateVariable(varName, value.getClass().getName(), value);
    }

    protected VariableIF getVariable(String name)
    {
        return handler.getVariable(name);
    }

    protected void updateVariable(String varName, String className, Object value) throws DataModelException
    {
        try
        {
            // Each variable is a string pair of class name and value.toString(), so loading
            // depends on instantiateClass rebuilding the value from that text.
            VariableIF variable = VariableFactory.getVariable(varName, new StringPair(className, value.toString()));
            // Writing the same path twice replaces the earlier value instead of adding a second
            // variable.
            if (handler.handlesVariable(varName))
                handler.updateVariableE(variable);
            else
                handler.addVariableE(variable);
        } catch (DiagException e)
        {
            // The error carries the variable name and value text along with the original cause.
            throw new DataModelException(ERROR_STORING_VARIABLE, varName, value.toString(), e);            
        }
    }

    /**
     * cleanup the adapter
     */
    public void clear()
    {
        // Removes every variable from the handler.
        handler.removeAllVariables();
    }

}
