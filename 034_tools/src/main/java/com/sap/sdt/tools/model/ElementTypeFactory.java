package com.sap.sdt.tools.model;

import com.sap.sdt.util.diag.SDT;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * Registry of model element implementation classes, looked up either by code
 * or by the abstract model element class they implement.
 */
public class ElementTypeFactory implements MsgIdConstants, DataModelTraceIF { 

    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.core/NW731CORE_05_REL/src/tools/_tools/java/com/sap/sdt/tools/model/ElementTypeFactory.java#1 $";

    /** Registered implementation classes by code */
    private Map  typeMap = null;

    /** Default implementation classes by abstract model class */
    private Map  defaultTypeMap = null;

    /** Singleton instance pointer */
    private static ElementTypeFactory  instance = null;



    /** Returns the singleton instance of this factory */
    private static ElementTypeFactory getInstance() {
        // Created on first use by any static method; both maps are set up here before the instance
        // is returned.
        if ( instance == null ) {
            instance = new ElementTypeFactory();
            instance.typeMap        = new HashMap();
            instance.defaultTypeMap = new HashMap(); 
        }

        return instance;
    }


    /**
     * Registers an implementation class coded in specified code
     *
     * @param code  the code to use
     * @param type  the implementation class to be used for this code
     */
    public static void registerType( final String code, final Class type ) {
        // Codes must be non-empty and map to a concrete class, never an interface or abstract
        // class.
        SDT.check( code != null, "code != null" );
        SDT.check( code.length() > 0, "code.length() > 0" );
        SDT.check( type != null, "type != null" );
        SDT.check( !type.isInterface(), "!type.isInterface()" );
        SDT.check( !Modifier.isAbstract( type.getModifiers() ), "!Modifier.isAbstract(type.getModifiers())" );

        // Registering the same code again replaces the earlier class.
        getInstance().typeMap.put( code, type );
    }


    /**
     * Registers an (default) implementation class for specified abstract model element class.
     *
     * @param abstractClass  the abstract model element class (class or Interface)
     * @param defaultType    the default implementation class for this model
     */
    public static void registerDefaultType( final Class abstractClass, final Class defaultType ) {
        trc.entering( ElementTypeFactory.class, "registerDefaultType" );
        trc.debug( ElementTypeFactory.class, REGISTER_DEFAULT_TYPE, abstractClass.getName(), defaultType.getName() );

        SDT.check( abstractClass != null, "abstractClass != null" );
        // The key must be an interface or abstract class, and the value a concrete class.
        SDT.check( abstractClass.isInterface() || Modifier.isAbstract( abstractClass.getModifiers() ),
                   "abstractClass.isInterface() || Modifier.isAbstract(abstractClass.getModifiers())" );
        SDT.check( defaultType != null, "defaultType != null" );
        SDT.check( !defaultType.isInterface(), "!defaultType.isInterface()" );
        SDT.check( !Modifier.isAbstract( defaultType.getModifiers() ), "!Modifier.isAbstract(defaultType.getModifiers())" );

        // Registering the same abstract class again replaces its previous default.
        getInstance().defaultTypeMap.put( abstractClass, defaultType );

        trc.exiting( ElementTypeFactory.class );
    }


    /**
     * Find the implementation of specified abstract model class
     *
     * @param  abstractClass  the abstract model element class (class or Interface) for which to search
     *
     * @return the default implementation class for this model
     */
    public static Class getDefaultTypeForClass( final Class abstractClass ) throws DataModelException {
        // An unregistered class raises an exception instead of yielding null.
        if ( !getInstance().defaultTypeMap.containsKey( abstractClass ) ) {
            throw new DataModelException( CANNOT_FIND_DEFAULT_TYPE_CODE, abstractClass.getName() );
        }

        return (Class) getInstance().defaultTypeMap.get( abstractClass );
    }


    /**
     * Find the implementation for specified code
     *
     * @param code  the code for which to search
     *
     * @return The implementation class for this code
     */
    public static Class getTypeForCode( final String code ) throws DataModelException {
        // An unknown code raises CANNOT_FIND_TYPE_CODE instead of returning null.
        if ( !getInstance().typeMap.containsKey( code ) ) {
            throw new DataModelException( CANNOT_FIND_TYPE_CODE, code );
        }

        return (Class) getInstance().typeMap.get( code );
    }

} // end ... class ElementTypeFactory
