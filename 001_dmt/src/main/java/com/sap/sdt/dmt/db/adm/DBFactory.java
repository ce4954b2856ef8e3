/*
 * Serves as the base for database platform factories and holds the static entry points that
 * resolve a platform and create factories. newInstance first resolves a platform, then obtains the
 * factory object from DMTFactoryManager, gives it the platform and descriptor, and stores it in a
 * static field that getFactory returns. getFactory therefore returns null until newInstance has
 * run once. determinePlatformID opens a connection through a descriptor, reads the vendor info,
 * closes the connection again and maps the product name to an ID. Each instance keeps a
 * descriptor, a platform and an integer platform ID; the instance methods getDBVendorInfo and
 * release act only when a descriptor is set.
 */
package com.sap.sdt.dmt.db.adm;

import com.sap.sdt.dmt.DMTFactoryManager;
import com.sap.sdt.dmt.diag.DBSqlException;
import com.sap.sdt.dmt.main.FileSystem;
import com.sap.sdt.dmt.main.FileSystemIF;
import com.sap.sdt.dmt.main.Settings;
import com.sap.sdt.tools.bootstrap.BootStrappingConfigurator;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.util.diag.DiagException;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.SQLException;

/**
 * <p>
 * Abstract base of the database platform factories.
 * </p>
 * 
 * 
 */
public abstract class DBFactory implements DBFactoryIF,
DBPropertyConstants, DBAdmTraceIF
{
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/dmt/_dmt/java/com/sap/sdt/dmt/db/adm/DBFactory.java#1 $";

    // -------------------------------------------------------------------------------------------
    // constants & constructors
    // -------------------------------------------------------------------------------------------

    private static int platformId = -1;
    /**
     * Holds the factory from the most recent newInstance or setFactory call and is shared by all
     * callers; each new call replaces it.
     */
    private static DBFactory factory = null;

    // persistent values:
    private DBDescriptorIF descriptor = null;
    /**
     * Set only through the constructor; it is separate from the static platformId above, which
     * each getPlatformByID call overwrites.
     */
    private int platformID = -1;
    private DBPlatformIF platform = null;


    // -------------------------------------------------------------------------------------------

    /**
     * Please call newInstance() to create a factory.
     *
     * @param id DBMS identifier.
     */
    public DBFactory(int id)
    {
        setPlatformID(id);
    }


    // --------------------------------------------------------------------------------------------
    // statics
    // --------------------------------------------------------------------------------------------

    protected static LoggerIF getLogger ()
    {
        return Settings.global.getLogger();
    }


    /**
     * Runs two checks that both throw DBUnknownPlatformException: the identifier must map to an ID
     * other than -1, and the platform manager must return a non-null platform for it.
     */
    public static DBPlatformIF getPlatformByID(String identifier)
    throws DiagException
    {
        // * identify the platform by ID
        trc.info(DBFactory.class, "Get platform by identifier: platform id={0}.", identifier == null ? "<null>" : identifier);
        // Writes the shared static field, so its value reflects only the most recent lookup.
        platformId = DBIdC.m.getID(identifier);

        if(platformId == -1) {
            trc.info(DBFactory.class, "Throwing exception {0}", "DBUnknownPlatformException");
            throw new DBUnknownPlatformException(identifier);
        }

        // * get an instance of the corresponding platform class and return it
        DBPlatformIF platform = DBPlatformManager.getDBPlatform(identifier);

        if (platform == null)
        {
            trc.info(DBFactory.class, "Throwing exception {0}", "DBUnknownPlatformException");
            throw new DBUnknownPlatformException (identifier);
        }

        return platform;
    }


    /**
     * Get a new factory for the platform and the descriptor
     * specified.
     *
     * @param platformID Platform identifier.
     * @param descriptor Descriptor to be used for connecting to database.
     */
    public static final DBFactory newInstance(String platformID, DBDescriptorIF descriptor)
    throws DiagException
    {
        // Resolves the platform before anything else, so an unknown identifier throws before any
        // factory is obtained or published.
        return newInstance(getPlatformByID(platformID), descriptor);
    }


    public static final DBFactory newInstance(DBPlatformIF platform, DBDescriptorIF descriptor)
    throws DiagException
    {
        trc.info(DBFactory.class, "Create a new instance of the DBFactory: platform id={0}, descriptor id={1}.", platform.getIdentifier(), descriptor.getDescriptorName());

        // The factory object comes from DMTFactoryManager rather than being built here, so its
        // integer platform ID is whatever that factory's constructor set; the platform passed in
        // does not change it.
        DBFactory factory = DMTFactoryManager.getDBFactory();

        factory.setPlatform(platform);
        factory.setDescriptor(descriptor);

        // The factory is published only after it has its platform and descriptor, so getFactory
        // never returns a factory still missing those settings.
        setFactory(factory);

        return factory;
    }


    public static final DBProviderIF getProvider()
    {
        return DMTFactoryManager.getDBProvider();
    }

    /**
     * Get factory which was created last with {@link #newInstance(DBPlatformIF, DBDescriptorIF)}.
     *
     * @return Last valid instance of DBFactoryIF through {@link DBFactory#newInstance(DBPlatformIF, DBDescriptorIF)}.
     */
    public static DBFactoryIF getFactory()
    {
        return factory;
    }


    public static void setFactory(DBFactory _factory)
    {
        factory = _factory;
    }

    /**
     * Returns null when no vendor info can be read, which here happens only for a null descriptor;
     * connection and metadata failures throw instead.
     */
    public static String determinePlatformID(DBDescriptorIF desc)
    throws DiagException
    {
        trc.info(DBFactory.class, "Determine platform ID for descriptor {0}.", desc.getDescriptorName());
        String id = null;
        DBVendorInfo dvi = getDBVendorInfo(desc);

        if (dvi == null) {
            trc.info(DBFactory.class, "Determine platform ID failed.");
            return id;
        }
        id = determinePlatformID(dvi.getDatabaseProductName());
        trc.info(DBFactory.class, "Determine platform ID finished, ID={0}.", id);
        return id;
    }


    public static String determinePlatformID(String prodName)
    throws DiagException
    {
        String id = DBIdC.getIDFromProdName(prodName);
        getLogger().info(DBFactory.class,"Product name=\"{0}\" --> ID=\"{1}\".", prodName, id);
        return id;
    }


    /**
     * Opens a connection through the descriptor, reads its metadata into a new DBVendorInfo and
     * always asks the descriptor to close it in finally. An SQLException becomes a
     * DMDReadException. A failed close is only traced, so vendor info that was already read is
     * still returned.
     */
    public static DBVendorInfo getDBVendorInfo(DBDescriptorIF desc)
    throws DMDReadException, DBConnectionException
    {
        if (desc == null) {
            return null;
        }

        Connection con = null;
        DatabaseMetaData dmd = null;
        DBVendorInfo dvi = new DBVendorInfo();
        try {
            trc.info(DBFactory.class, "Determine DB vendor info:");
            // If this throws DBConnectionException, the exception passes to the caller, but the
            // finally block still calls closeConnection.
            con = desc.getConnection();
            dmd = con.getMetaData();
            dvi.initDBVerndorInfo(dmd);
            trc.info(DBFactory.class, "Determine DB vendor info completed.");
        }
        catch (SQLException ex) {
            trc.info(DBFactory.class, "Caught exception {0}: {1}", ex.getClass().getName(), ex.getMessage());
            trc.info(DBFactory.class, "Determine DB vendor info failed.");
            throw new DMDReadException(new DBSqlException(ex));
        }
        finally {
            try {
                desc.closeConnection();
            }
            catch (DBConnectionCloseException e) {
                trc.error(DBFactory.class, "Caught exception {0}: {1}", e.getClass().getName(), e.toString());
                trc.info(DBFactory.class, "Determine DB vendor info failed.");
            }
        }
        return dvi;
    }


    public static DBCatalogIF getCatalog(DBDescriptorIF descriptor)
    {
        // Builds a new DBAnyCatalog for the descriptor on every call; nothing is cached.
        return new DBAnyCatalog(descriptor);
    }


    // -------------------------------------------------------------------------------------------
    // create methods
    // -------------------------------------------------------------------------------------------

    public DBVendorInfoIF getDBVendorInfo()
    throws DiagException
    {
        // Returns null instead of connecting when no descriptor has been set.
        return (descriptor == null)? null : getDBVendorInfo(descriptor);
    }

    // -------------------------------------------------------------------------------------------
    // property get'er, set'er
    // -------------------------------------------------------------------------------------------

    /**
     * Return the descriptor.
     *
     * @return DBDescriptorIF
     */
    protected DBDescriptorIF getDescriptor()
    {
        return descriptor;
    }


    /**
     * Set the descriptor.
     */
    void setDescriptor(DBDescriptorIF descriptor)
    {
        this.descriptor = descriptor;
    }


    /**
     * Get DBMSID of this platform.
     *
     * @return platform id
     */
    public int getPlatformID()
    {
        return platformID;
    }


    /**
     * Set DBMSID of this platform.
     *
     * @param id platform id
     */
    private void setPlatformID(int id)
    {
        platformID = id;
    }

    /**
     * Return the corresponding platform.
     *
     * @return DBPlatformIF
     */
    protected DBPlatformIF getPlatform ()
    {
        return platform;
    }


    /**
     * @param platform The platform to set.
     */
    void setPlatform(DBPlatformIF platform)
    {
        this.platform = platform;
    }

    // -------------------------------------------------------------------------------------------
    // releasing connections
    // -------------------------------------------------------------------------------------------

    /**
     * @see com.sap.sdt.dmt.db.adm.DBFactoryIF#release()
     */
    public void release()
    throws DBConnectionCloseException
    {
        // Closes through the descriptor, so this releases only the connection the descriptor
        // manages, and does nothing when no descriptor is set.
        if (descriptor != null) {
            descriptor.closeConnection();
        }
    }

    /* (non-Javadoc)
     * @see com.sap.sdt.dmt.db.adm.DBFactoryIF#getCatalog()
     */
    public DBCatalogIF getCatalog()
    {
        return getCatalog(getDescriptor());
    }

    /**
     * Runs the bootstrapping configurator for "DMT" on a file system rooted at a fixed directory;
     * no factory is created here.
     */
    public static void main(String[] args) throws Exception
    {
        FileSystemIF fileSystem = new FileSystem("C:/JumpSample");
        BootStrappingConfigurator boot =
            new BootStrappingConfigurator("DMT", fileSystem);
        boot.run();
    }

}
