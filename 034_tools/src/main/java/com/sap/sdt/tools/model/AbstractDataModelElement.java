/*
 * Maps the path-based DataModelElementIF onto ordinary Java objects by reflection. A path is split
 * at its first name, and that name goes through the descendant map to a property name. The
 * property is read by getter or field, and the rest of the path is handed to the child element.
 * Writes take the same route and end in a setter or field assignment. String values are converted
 * to the target type by a static valueOf, a String constructor or an enumeration's parseElement.
 * Nothing is cached: the child maps are rebuilt by reflection on every lookup. Setting an array
 * element replaces the array with a copy that is long enough.
 */
package com.sap.sdt.tools.model;

import com.sap.sdt.util.misc.EnumerationElementIF;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Base class of the data model elements that keep their data in bean properties.
 * <p>
 * A subclass names its children in two maps from child name to property name:
 * {@link #getPropertyPairs()} holds the persisted children, {@link #getDescendantPairs()}
 * all children that can be reached by a path (by default the persisted ones plus the
 * getters marked with {@link Descendant}). Without an own getPropertyPairs, the fields
 * marked with {@link Persistent} are the persisted children.
 * </p>
 * <p>
 * A property "fooBar" is read with getFooBar() or isFooBar() and written with
 * setFooBar(value); without such a method the field fooBar is used.
 * Paths use "/" between child names; "name[i]" addresses the element i (from 0) of an
 * array child. The rest of a path below a child is resolved by the child itself.
 * </p>
 */
public abstract class AbstractDataModelElement implements DataModelElementIF {

    /**
     * Creates an element.
     */
    public AbstractDataModelElement() {
    }


    // *** the child maps *** //

    /**
     * Returns the persisted children: child name to property name.
     * By default these are the fields marked with {@link Persistent}.
     * @return a new map on every call
     */
    protected Map getPropertyPairs() {
        Map properties = new HashMap();
        // The walk stops before this base class, so its own members never become children.
        // getDeclaredFields also returns private fields, which getFields would miss.
        for ( Class cls = getClass(); cls != null && cls != AbstractDataModelElement.class; cls = cls.getSuperclass() ) {
            Field[] fields = cls.getDeclaredFields();
            for ( int i = 0; i < fields.length; i++ ) {
                Persistent persistent = fields[i].getAnnotation( Persistent.class );
                // a field of a subclass hides a field of a superclass with the same child name
                if ( persistent != null && !properties.containsKey( persistent.value() ) ) {
                    properties.put( persistent.value(), fields[i].getName() );
                }
            }
        }
        return properties;
    }

    /**
     * Returns all children that can be reached by a path: child name to property name.
     * By default these are the property pairs plus the methods and fields marked with
     * {@link Descendant}.
     * @return a new map on every call
     */
    protected Map getDescendantPairs() {
        // Works on a copy, so adding descendants never changes a map returned by an overriding
        // getPropertyPairs. Persisted pairs go in first and win over a Descendant with the same
        // child name.
        Map properties = new HashMap( getPropertyPairs() );
        // getMethods returns only public methods, inherited ones included, so a Descendant on a
        // non-public getter is not seen. A Descendant on getOsName is mapped to the property
        // "osName".
        Method[] methods = getClass().getMethods();
        for ( int i = 0; i < methods.length; i++ ) {
            Descendant descendant = methods[i].getAnnotation( Descendant.class );
            if ( descendant != null && !properties.containsKey( descendant.value() ) ) {
                properties.put( descendant.value(), getPropertyName( methods[i].getName() ) );
            }
        }
        // Fields are checked after methods, so a Descendant method wins over a Descendant field
        // with the same child name.
        for ( Class cls = getClass(); cls != null && cls != AbstractDataModelElement.class; cls = cls.getSuperclass() ) {
            Field[] fields = cls.getDeclaredFields();
            for ( int i = 0; i < fields.length; i++ ) {
                Descendant descendant = fields[i].getAnnotation( Descendant.class );
                if ( descendant != null && !properties.containsKey( descendant.value() ) ) {
                    properties.put( descendant.value(), fields[i].getName() );
                }
            }
        }
        return properties;
    }


    // *** DataModelElementIF *** //

    /**
     * The names of the persisted children.
     * @see com.sap.sdt.tools.model.DataModelElementIF#getChildrenNames()
     */
    public Set getChildrenNames() {
        // Lists only persisted children. Descendant-only children still answer to hasChild and
        // getChild, but they are not listed here.
        return new HashSet( getPropertyPairs().keySet() );
    }

    /**
     * @see com.sap.sdt.tools.model.DataModelElementIF#hasChild(java.lang.String)
     */
    public boolean hasChild( String name ) {
        // Checks the wider descendant map, so this can be true for a name that getChildrenNames
        // does not list.
        return getDescendantPairs().containsKey( name );
    }

    /**
     * @see com.sap.sdt.tools.model.DataModelElementIF#getChild(java.lang.String)
     */
    public Object getChild( String name ) throws DataModelException {
        // An unknown name fails in getPropertyNameForChild with CANNOT_FIND_FIELD before any
        // property is read.
        return getPropertyValue( getPropertyNameForChild( name ) );
    }

    /**
     * Resolves the path by {@link #getDescendantValueImpl(String)}.
     * @see com.sap.sdt.tools.model.DataModelElementIF#getDescendantValue(java.lang.String)
     */
    public Object getDescendantValue( String path ) throws DataModelException {
        return getDescendantValueImpl( path );
    }

    /**
     * Resolves the path starting with this element. An empty path gives this element.
     * Subclasses may override this to answer some paths themselves.
     * @param path relative path, "/" between names
     * @return the value at the end of the path
     * @throws DataModelException if the path cannot be resolved
     */
    public Object getDescendantValueImpl( String path ) throws DataModelException {
        if ( path == null || path.length() == 0 ) {
            return this;
        }
        // For "db/urls[1]/host", first is "db" and rest is "urls[1]/host"; an index in first is
        // resolved by getNamedValue.
        String first = getFirstName( path );
        String rest = getRestPath( path );
        Object value = getNamedValue( first, path );

        if ( rest.length() == 0 ) {
            return value;
        }
        // The child resolves the rest through its own getDescendantValue, so overrides in the
        // child apply at every level.
        if ( value instanceof DataModelElementIF ) {
            return ( (DataModelElementIF) value ).getDescendantValue( rest );
        }
        // Reached when path is left but the value is null or not an element, e.g. a String
        // property followed by "/x".
        throw new DataModelException( MsgIdConstants.NODE_NOT_FOUND, path );
    }

    /**
     * Sets the value at the end of the path; the nodes on the way must exist.
     * @see com.sap.sdt.tools.model.DataModelElementIF#setDescendantValue(java.lang.String, java.lang.Object)
     */
    public void setDescendantValue( String path, Object value ) throws DataModelException {
        if ( path == null || path.length() == 0 ) {
            // An empty path would mean replacing this element itself, which is not supported.
            throw new DataModelException( MsgIdConstants.CANNOT_SET_DESCENDANT_DATA, String.valueOf( path ), String.valueOf( value ) );
        }
        String first = getFirstName( path );
        String rest = getRestPath( path );

        if ( rest.length() == 0 ) {
            // For "items[2]", childName is "items" and index 2 is passed as ArrayElementData index
            // 3, because assignPropertyValue counts from 1.
            int index = getIndex( first );
            String childName = getBaseName( first );
            if ( index < 0 ) {
                // With a null value the class is null as well, which lets setPropertyValue accept
                // any setter with a non-primitive parameter.
                assignPropertyValue( childName, null, value == null ? null : value.getClass(), value );
            } else {
                assignPropertyValue( childName, new ArrayElementData( null, index + 1 ),
                                     value == null ? null : value.getClass(), value );
            }
            return;
        }

        // Nodes on the way are read, never created, so a null intermediate node ends in
        // NODE_NOT_FOUND.
        Object node = getNamedValue( first, path );
        if ( node instanceof DataModelElementIF ) {
            ( (DataModelElementIF) node ).setDescendantValue( rest, value );
        } else {
            throw new DataModelException( MsgIdConstants.NODE_NOT_FOUND, path );
        }
    }

    /**
     * @see com.sap.sdt.tools.model.DataModelElementIF#hasDescendant(java.lang.String)
     */
    public boolean hasDescendant( String path ) {
        try {
            // A path that resolves to null still counts as present, unlike in hasValidValue.
            getDescendantValue( path );
            return true;
        } catch ( DataModelException e ) {
            return false;
        }
    }

    /**
     * @see com.sap.sdt.tools.model.DataModelElementIF#hasValidValue(java.lang.String)
     */
    public boolean hasValidValue( String path ) {
        try {
            // False both for a path that does not resolve and for one that resolves to null.
            return getDescendantValue( path ) != null;
        } catch ( DataModelException e ) {
            return false;
        }
    }

    /**
     * Every value is persisted by default.
     * @see com.sap.sdt.tools.model.DataModelElementIF#persistValue(java.lang.String, java.lang.Object)
     */
    public boolean persistValue( String path, Object valueObj ) {
        // Subclasses override this to keep chosen values out of persistence.
        return true;
    }

    /**
     * Assigns the value to the named child. With array data the value becomes the element
     * arrayData.getIndex() - 1 of the array child, which grows as needed.
     * @see com.sap.sdt.tools.model.DataModelElementIF#assignPropertyValue(java.lang.String, com.sap.sdt.tools.model.ArrayElementData, java.lang.Class, java.lang.Object)
     */
    public void assignPropertyValue( String name, ArrayElementData arrayData, Class fieldClass, Object value )
        throws DataModelException {
        // Looks the child up in the descendant map, so children known only through a Descendant
        // mark can also be assigned.
        String property = getPropertyNameForChild( name );
        if ( arrayData == null ) {
            setPropertyValue( property, fieldClass, value );
            return;
        }

        // arrayData counts from 1; an index of 0 or less is clamped to slot 0. Example: index 3
        // gives slot 2.
        int slot = arrayData.getIndex() - 1;
        if ( slot < 0 ) {
            slot = 0;
        }
        Object current = getPropertyValue( property );
        Class componentType = null;
        // The component type comes from the first source that gives one: the named array class
        // (e.g. "[Lx.Y;" gives x.Y), then the class of the current array, then the getter's return
        // type.
        if ( arrayData.getArrayClassName() != null ) {
            componentType = getClassByName( arrayData.getArrayClassName() ).getComponentType();
        }
        if ( componentType == null && current != null && current.getClass().isArray() ) {
            componentType = current.getClass().getComponentType();
        }
        if ( componentType == null ) {
            Method getter = findGetter( property );
            if ( getter != null && getter.getReturnType().isArray() ) {
                componentType = getter.getReturnType().getComponentType();
            }
        }
        if ( componentType == null ) {
            // Reached when the child is null or not an array and neither a class name nor an array
            // getter gives a type.
            throw new DataModelException( MsgIdConstants.CANNOT_FIND_ARRAY_ELEMENT, name, String.valueOf( arrayData.getIndex() ) );
        }

        // Example: current length 2 and slot 4 give a new array of length 5, with elements 0 and 1
        // copied, 2 and 3 empty and 4 set. A slot inside the array keeps the length. The old array
        // is never changed.
        int oldLength = ( current != null && current.getClass().isArray() ) ? Array.getLength( current ) : 0;
        Object newArray = Array.newInstance( componentType, Math.max( oldLength, slot + 1 ) );
        if ( oldLength > 0 ) {
            System.arraycopy( current, 0, newArray, 0, oldLength );
        }
        try {
            Array.set( newArray, slot, value );
        } catch ( IllegalArgumentException e ) {
            throw new DataModelException( MsgIdConstants.CANNOT_ASSIGN_DATA, String.valueOf( value ), name, e );
        }
        // The whole new array is written back, so a setter for the array type, or the field,
        // receives it.
        setPropertyValue( property, newArray.getClass(), newArray );
    }

    /**
     * @see com.sap.sdt.tools.model.DataModelElementIF#instantiateClass(java.lang.String)
     */
    public Object instantiateClass( String qualifiedClassName ) throws DataModelException {
        // An interface or abstract class is first replaced by its registered default type. A
        // declared no-argument constructor of any visibility is used.
        Class cls = getInstantiableClass( qualifiedClassName );
        try {
            java.lang.reflect.Constructor constructor = cls.getDeclaredConstructor( new Class[0] );
            constructor.setAccessible( true );
            return constructor.newInstance( new Object[0] );
        } catch ( Exception e ) {
            throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, qualifiedClassName, e );
        }
    }

    /**
     * Creates the value from its string form: a String is taken as it is, an enumeration
     * element is parsed, otherwise a static valueOf(String) or a constructor taking a
     * String is used.
     * @see com.sap.sdt.tools.model.DataModelElementIF#instantiateClass(java.lang.String, java.lang.String)
     */
    public Object instantiateClass( String qualifiedClassName, String param ) throws DataModelException {
        if ( param == null ) {
            // With no string form, the class is built by its no-argument constructor.
            return instantiateClass( qualifiedClassName );
        }
        Class cls = getInstantiableClass( qualifiedClassName );
        try {
            return valueOf( cls, param );
        } catch ( InvocationTargetException e ) {
            // The exception thrown inside the called method is passed on instead of the reflection
            // wrapper, so the message names the real failure.
            Throwable cause = e.getTargetException() != null ? e.getTargetException() : e;
            throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, qualifiedClassName, cause );
        } catch ( Exception e ) {
            throw new DataModelException( MsgIdConstants.CANT_INSTANTIATE_CLASS, qualifiedClassName, e );
        }
    }


    // *** helpers *** //

    /**
     * Creates an instance of cls from its string form.
     */
    private Object valueOf( Class cls, String param ) throws Exception {
        // An Object target also gets the string unchanged.
        if ( cls == String.class || cls == Object.class ) {
            return param;
        }
        if ( EnumerationElementIF.class.isAssignableFrom( cls ) ) {
            // any element of the enumeration parses the names of all elements
            Field[] fields = cls.getFields();
            for ( int i = 0; i < fields.length; i++ ) {
                // Uses the first static field whose type is cls or a subtype and whose value is
                // not null. If there is none, valueOf and the constructor are tried.
                if ( Modifier.isStatic( fields[i].getModifiers() ) && cls.isAssignableFrom( fields[i].getType() ) ) {
                    Object element = fields[i].get( null );
                    if ( element != null ) {
                        return ( (EnumerationElementIF) element ).parseElement( param );
                    }
                }
            }
        }
        try {
            // Only a public static valueOf returning cls or a subtype is used. Example: Integer
            // gives Integer.valueOf("30"), i.e. 30. A valueOf that fails these checks falls
            // through to the constructor.
            Method valueOf = cls.getMethod( "valueOf", new Class[] { String.class } );
            if ( Modifier.isStatic( valueOf.getModifiers() ) && cls.isAssignableFrom( valueOf.getReturnType() ) ) {
                return valueOf.invoke( null, new Object[] { param } );
            }
        } catch ( NoSuchMethodException e ) {
            // try the constructor below
        }
        // A missing String constructor throws NoSuchMethodException here, which the
        // instantiateClass caller reports as CANT_INSTANTIATE_CLASS.
        java.lang.reflect.Constructor constructor = cls.getDeclaredConstructor( new Class[] { String.class } );
        constructor.setAccessible( true );
        return constructor.newInstance( new Object[] { param } );
    }

    /**
     * Loads the class; for an interface or an abstract class the default type registered
     * in the ElementTypeFactory is returned.
     */
    private Class getInstantiableClass( String qualifiedClassName ) throws DataModelException {
        Class cls = getClassByName( qualifiedClassName );
        // Array and primitive classes report the abstract modifier, so they are excluded
        // explicitly before asking for a default type.
        if ( !cls.isArray() && !cls.isPrimitive()
             && ( cls.isInterface() || Modifier.isAbstract( cls.getModifiers() ) ) ) {
            cls = ElementTypeFactory.getDefaultTypeForClass( cls );
        }
        return cls;
    }

    /**
     * Returns the class of a stored class name, loaded by the loader of this element, else
     * by the context class loader. Subclasses may map names of classes that have moved.
     * @param className the fully qualified class name, or an array class name like "[Lx.Y;"
     * @return the class
     * @throws DataModelException if the class cannot be found
     */
    public Class getClassByName( String className ) throws DataModelException {
        try {
            // Loads with initialization, so static initializers run, e.g. those filling the
            // enumeration fields valueOf reads.
            return Class.forName( className, true, getClass().getClassLoader() );
        } catch ( ClassNotFoundException e ) {
            // The context class loader is tried next; if it is null, or also fails, the first
            // ClassNotFoundException is reported.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            try {
                if ( loader != null ) {
                    return Class.forName( className, true, loader );
                }
            } catch ( ClassNotFoundException e2 ) {
                // reported below
            }
            throw new DataModelException( MsgIdConstants.CANT_FIND_CLASS, className, e );
        }
    }

    /**
     * Checks a value before it is assigned to an attribute. Without rules of a subclass
     * every value is valid, null included.
     * @param attributeName name of the attribute
     * @param value the value to check
     * @throws NotValidAttributeException if the value is not valid for the attribute
     */
    public void checkAttribute( String attributeName, Object value ) throws NotValidAttributeException {
    }

    /**
     * Checks that the string form of a value is at most maxLength characters long.
     * A null value passes.
     * @param value the value to check
     * @param maxLength the maximum length
     * @return true if the value is null or not longer than maxLength
     */
    protected boolean checkValueLength( Object value, int maxLength ) {
        // Compares the length of toString(): "abcd" with maxLength 3 gives false.
        return value == null || value.toString().length() <= maxLength;
    }

    /**
     * Escapes the characters that have a meaning in XML (&amp; &lt; &gt; &quot; &apos;), so
     * that a value, e.g. a JDBC URL with parameters, can be put into an XML document.
     * @param value the value, may be null
     * @return the escaped value, null for null
     */
    protected String escapeChars( String value ) {
        if ( value == null ) {
            return null;
        }
        // Sixteen spare characters leave room for a few escapes before the buffer grows. Example:
        // "a=1&b=2" becomes "a=1&amp;b=2".
        StringBuffer buffer = new StringBuffer( value.length() + 16 );
        for ( int i = 0; i < value.length(); i++ ) {
            char c = value.charAt( i );
            switch ( c ) {
                case '&':  buffer.append( "&amp;" );  break;
                case '<':  buffer.append( "&lt;" );   break;
                case '>':  buffer.append( "&gt;" );   break;
                case '"':  buffer.append( "&quot;" ); break;
                case '\'': buffer.append( "&apos;" ); break;
                default:   buffer.append( c );
            }
        }
        return buffer.toString();
    }

    /**
     * Returns the value of a path part "name" or "name[i]".
     */
    private Object getNamedValue( String part, String path ) throws DataModelException {
        // The index is parsed before the child is read, so a malformed index such as "urls[x]"
        // fails first. A negative index like "urls[-1]" parses to -1 and returns the whole child.
        int index = getIndex( part );
        Object value = getChild( getBaseName( part ) );
        if ( index < 0 ) {
            return value;
        }
        if ( value == null || !value.getClass().isArray() ) {
            throw new DataModelException( MsgIdConstants.CANNOT_FIND_ARRAY_ELEMENT, path, String.valueOf( index ) );
        }
        if ( index >= Array.getLength( value ) ) {
            // Example: an index of 3 on an array of length 3 is past the end and gives
            // INVALID_ELEMENT_INDEX.
            throw new DataModelException( MsgIdConstants.INVALID_ELEMENT_INDEX, path, String.valueOf( index ) );
        }
        return Array.get( value, index );
    }

    /**
     * Returns the property name for a child name.
     */
    private String getPropertyNameForChild( String name ) throws DataModelException {
        // The descendant map is rebuilt by reflection on each call, so a change in an overriding
        // getDescendantPairs takes effect at once.
        String property = (String) getDescendantPairs().get( name );
        if ( property == null ) {
            throw new DataModelException( MsgIdConstants.CANNOT_FIND_FIELD, getClass().getName(), String.valueOf( name ) );
        }
        return property;
    }

    /**
     * Reads a property by its getter, else by its field.
     */
    private Object getPropertyValue( String property ) throws DataModelException {
        // A getter wins over a field. setAccessible lets private getters and fields be used as
        // well.
        Method getter = findGetter( property );
        try {
            if ( getter != null ) {
                getter.setAccessible( true );
                return getter.invoke( this, new Object[0] );
            }
            Field field = findField( property );
            if ( field != null ) {
                field.setAccessible( true );
                return field.get( this );
            }
        } catch ( InvocationTargetException e ) {
            Throwable cause = e.getTargetException() != null ? e.getTargetException() : e;
            // a getter that derives its value and fails (OsInfoElement.getOsName) leaves the field
            Field field = findField( property );
            if ( field != null ) {
                try {
                    field.setAccessible( true );
                    return field.get( this );
                } catch ( IllegalAccessException iae ) {
                    // reported with the getter's failure below
                }
            }
            // Reached when the getter failed and no field, or no readable field, gives a value;
            // the getter's own exception is the reported cause.
            throw new DataModelException( MsgIdConstants.CANNOT_GET_DESCENDANT_DATA, property, cause );
        } catch ( Exception e ) {
            // Other reflection failures, e.g. a denied access, are reported under the same
            // message.
            throw new DataModelException( MsgIdConstants.CANNOT_GET_DESCENDANT_DATA, property, e );
        }
        // Reached only when the property has neither a getter nor a field.
        throw new DataModelException( MsgIdConstants.CANNOT_FIND_GETTER, getClass().getName(), property );
    }

    /**
     * Writes a property by a setter accepting the value, else by its field. A string is
     * converted to the type of the only setter, if no setter accepts it as it is.
     */
    private void setPropertyValue( String property, Class fieldClass, Object value ) throws DataModelException {
        // For a null value the given field class stands in, and it may also be null.
        Class valueClass = value != null ? value.getClass() : fieldClass;
        String setterName = "set" + capitalize( property );
        Method setter = null;
        Method convertibleSetter = null;
        // The search stops at the first class in which a matching setter is found, so a subclass
        // setter wins. getDeclaredMethods includes non-public setters.
        for ( Class cls = getClass(); cls != null && setter == null; cls = cls.getSuperclass() ) {
            Method[] methods = cls.getDeclaredMethods();
            for ( int i = 0; i < methods.length; i++ ) {
                Method m = methods[i];
                if ( !m.getName().equals( setterName ) || m.getParameterTypes().length != 1 ) {
                    continue;
                }
                Class paramType = wrap( m.getParameterTypes()[0] );
                // wrap() lets an Integer value match setX(int). With no class known, any setter
                // whose parameter is not primitive matches, since null cannot go into a primitive.
                // Example: for an Integer value, setX(Integer) is kept over setX(Object).
                if ( valueClass == null ? !m.getParameterTypes()[0].isPrimitive() : paramType.isAssignableFrom( valueClass ) ) {
                    // an exact parameter type wins over a wider one
                    if ( setter == null || paramType == valueClass ) {
                        setter = m;
                    }
                } else if ( convertibleSetter == null ) {
                    // Only the first setter that does not accept the value is kept, as the target
                    // of a string conversion.
                    convertibleSetter = m;
                }
            }
        }
        try {
            // Conversion applies only to String values. Example: "30" and setTimeout(int) give
            // instantiateClass("java.lang.Integer", "30"), which returns 30, and invoke unboxes
            // it.
            if ( setter == null && convertibleSetter != null && value instanceof String ) {
                setter = convertibleSetter;
                value = instantiateClass( wrap( setter.getParameterTypes()[0] ).getName(), (String) value );
            }
            if ( setter != null ) {
                setter.setAccessible( true );
                setter.invoke( this, new Object[] { value } );
                return;
            }
            Field field = findField( property );
            if ( field != null ) {
                // A String that is not an instance of the field type is converted the same way.
                // Any other mismatched value makes field.set throw, and that failure is reported
                // as CANNOT_ASSIGN_DATA.
                if ( value instanceof String && !wrap( field.getType() ).isInstance( value ) ) {
                    value = instantiateClass( wrap( field.getType() ).getName(), (String) value );
                }
                field.setAccessible( true );
                field.set( this, value );
                return;
            }
        } catch ( InvocationTargetException e ) {
            Throwable cause = e.getTargetException() != null ? e.getTargetException() : e;
            throw new DataModelException( MsgIdConstants.CANNOT_ASSIGN_DATA, String.valueOf( value ), property, cause );
        } catch ( DataModelException e ) {
            // A failed conversion is wrapped again, so the message names both the value and the
            // property.
            throw new DataModelException( MsgIdConstants.CANNOT_ASSIGN_DATA, String.valueOf( value ), property, e );
        } catch ( Exception e ) {
            throw new DataModelException( MsgIdConstants.CANNOT_ASSIGN_DATA, String.valueOf( value ), property, e );
        }
        // Reached when there is neither a one-parameter setter of that name nor a field.
        throw new DataModelException( MsgIdConstants.CANNOT_FIND_PROPERTY, getClass().getName(), property );
    }

    /**
     * Finds the getter of a property: getX() or isX(), else the same ignoring case.
     */
    private Method findGetter( String property ) {
        // An exact getX or isX is returned as soon as it is found in any class. A case-insensitive
        // match, e.g. getURL for the property "url", is used only if the whole hierarchy has no
        // exact one. Static, void and parameterized methods are skipped.
        String cap = capitalize( property );
        Method candidate = null;
        for ( Class cls = getClass(); cls != null; cls = cls.getSuperclass() ) {
            Method[] methods = cls.getDeclaredMethods();
            for ( int i = 0; i < methods.length; i++ ) {
                Method m = methods[i];
                if ( m.getParameterTypes().length != 0 || m.getReturnType() == Void.TYPE
                     || Modifier.isStatic( m.getModifiers() ) ) {
                    continue;
                }
                String name = m.getName();
                if ( name.equals( "get" + cap ) || name.equals( "is" + cap ) ) {
                    return m;
                }
                if ( candidate == null
                     && ( name.equalsIgnoreCase( "get" + cap ) || name.equalsIgnoreCase( "is" + cap ) ) ) {
                    candidate = m;
                }
            }
        }
        return candidate;
    }

    /**
     * Finds a field declared in this class or a superclass.
     */
    private Field findField( String property ) {
        // The nearest declared field of any visibility wins over one with the same name in a
        // superclass.
        for ( Class cls = getClass(); cls != null; cls = cls.getSuperclass() ) {
            try {
                return cls.getDeclaredField( property );
            } catch ( NoSuchFieldException e ) {
                // look in the superclass
            }
        }
        return null;
    }

    /**
     * "getFooBar" and "isFooBar" give "fooBar".
     */
    private static String getPropertyName( String methodName ) {
        // "getFooBar" gives "fooBar" and "isReady" gives "ready". A bare "get" would leave
        // nothing, so the method name itself is returned.
        String name = methodName;
        if ( name.startsWith( "get" ) || name.startsWith( "set" ) ) {
            name = name.substring( 3 );
        } else if ( name.startsWith( "is" ) ) {
            name = name.substring( 2 );
        }
        if ( name.length() == 0 ) {
            return methodName;
        }
        return Character.toLowerCase( name.charAt( 0 ) ) + name.substring( 1 );
    }

    private static String capitalize( String property ) {
        // An empty property stays empty, so "get" + capitalize("") matches a method named just
        // "get".
        if ( property.length() == 0 ) {
            return property;
        }
        return Character.toUpperCase( property.charAt( 0 ) ) + property.substring( 1 );
    }

    /**
     * Maps primitive types to their wrappers, so that isAssignableFrom and isInstance work with
     * boxed values. void is returned unchanged.
     */
    private static Class wrap( Class cls ) {
        if ( !cls.isPrimitive() ) return cls;
        if ( cls == Boolean.TYPE ) return Boolean.class;
        if ( cls == Integer.TYPE ) return Integer.class;
        if ( cls == Long.TYPE ) return Long.class;
        if ( cls == Short.TYPE ) return Short.class;
        if ( cls == Byte.TYPE ) return Byte.class;
        if ( cls == Character.TYPE ) return Character.class;
        if ( cls == Double.TYPE ) return Double.class;
        if ( cls == Float.TYPE ) return Float.class;
        return cls;
    }

    private static String getFirstName( String path ) {
        // "a/b/c" gives "a"; without a separator the whole path is the first name.
        int ind = path.indexOf( NAME_SEPARATOR );
        return ind < 0 ? path : path.substring( 0, ind );
    }

    private static String getRestPath( String path ) {
        int ind = path.indexOf( NAME_SEPARATOR );
        // "a/b/c" gives "b/c"; without a separator the rest is empty, which callers treat as the
        // last step.
        return ind < 0 ? "" : path.substring( ind + NAME_SEPARATOR.length() );
    }

    /**
     * "name[i]" gives "name".
     */
    private static String getBaseName( String part ) {
        // The name must have at least one character before '[', so "[3]" stays a plain name. With
        // lastIndexOf, "a[1][2]" gives "a[1]".
        int ind = part.lastIndexOf( '[' );
        return ( ind > 0 && part.endsWith( "]" ) ) ? part.substring( 0, ind ) : part;
    }

    /**
     * "name[i]" gives i, "name" gives -1.
     */
    private static int getIndex( String part ) throws DataModelException {
        int ind = part.lastIndexOf( '[' );
        // Uses the same rule as getBaseName, so both agree on whether a part has an index. "a[x]"
        // is accepted as indexed but then fails to parse.
        if ( ind <= 0 || !part.endsWith( "]" ) ) {
            return -1;
        }
        try {
            return Integer.parseInt( part.substring( ind + 1, part.length() - 1 ) );
        } catch ( NumberFormatException e ) {
            throw new DataModelException( MsgIdConstants.CANNOT_PARSE_ARRAY_ELEMENT_INDEX, part, e );
        }
    }

} // end ... class AbstractDataModelElement
