package com.sap.sdt.ucp.model;

import com.sap.sdt.tools.bootstrap.BootStrapInfoIF;
import com.sap.sdt.tools.bootstrap.BootStrapVariableException;
import com.sap.sdt.tools.model.DataModel;
import com.sap.sdt.tools.model.DataModelElementIF;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.ElementTypeFactory;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterFactory;
import com.sap.sdt.tools.model.adapter.PersistenceAdapterIF;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.bootstrap.BootStrap;
import com.sap.sdt.ucp.model.filesystem.ArchDirectory;
import com.sap.sdt.ucp.model.filesystem.ArchDirectoryIF;
import com.sap.sdt.ucp.model.filesystem.ConfigDirectory;
import com.sap.sdt.ucp.model.filesystem.ConfigDirectoryIF;
import com.sap.sdt.ucp.model.filesystem.DataDirectory;
import com.sap.sdt.ucp.model.filesystem.DataDirectoryIF;
import com.sap.sdt.ucp.model.filesystem.JumpFileSystem;
import com.sap.sdt.ucp.model.filesystem.JumpFileSystemIF;
import com.sap.sdt.util.comp.CodeFormatException;
import com.sap.sdt.util.diag.SDT;

/** The data model that is used in the UCP.
 * It is loaded and saved through a persistence adapter and completed
 * with the boot strap information of the file system.
 * @see com.sap.sdt.tools.model.adapter.PersistenceAdapterIF
 */
public class JumpDataModel extends DataModel implements JumpDataModelIF, MsgIdConstants
{
   public static final String RCSINFO =
      "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/model/JumpDataModel.java#1 $";

   // The root of the data model
   private RootJumpElementIF rootJumpElement = null;

   private final String contextName;

   private FileSystemIF fileSystem;

   private PersistenceAdapterIF adapter = null;

   // Register the default element types of this data model.

   static
   {
      // Runs once when the class is initialised, so every element interface has its concrete class
      // registered before any model is loaded. A new element type in this tree needs its own line
      // here.
      ElementTypeFactory.registerDefaultType(CDFileSystemIF.class,
                                             CDFileSystem.class);
      ElementTypeFactory.registerDefaultType(OsInfoElementIF.class,
                                             OsInfoElement.class);
      ElementTypeFactory.registerDefaultType(RootJumpElementIF.class,
                                             RootJumpElement.class);
      ElementTypeFactory.registerDefaultType(SystemPropertiesIF.class,
                                             SystemProperties.class);
      ElementTypeFactory.registerDefaultType(ArchDirectoryIF.class,
                                             ArchDirectory.class);
      ElementTypeFactory.registerDefaultType(ConfigDirectoryIF.class,
                                             ConfigDirectory.class);
      ElementTypeFactory.registerDefaultType(DataDirectoryIF.class,
                                             DataDirectory.class);
      ElementTypeFactory.registerDefaultType(JumpFileSystemIF.class,
                                             JumpFileSystem.class);
   }

   /** Creates a <code>JumpDataModel</code> with prefix of default context (/)
    * @param fileSystem The object representing the global filesystem where
    *                   the variables file is stored.
    */
   public JumpDataModel(FileSystemIF fileSystem)
   {
      this.fileSystem = fileSystem;
      rootJumpElement = new RootJumpElement();
      // The default context is "/" taken as is. Unlike the other constructor, no trailing "." is
      // added.
      contextName = getModelPrefix();
   }

   /** Creates a <code>JumpDataModel</code> with alternate context prefix.
    * @param fileSystem The object representing the global filesystem where
    *                   the variables file is stored.
    */
   public JumpDataModel(FileSystemIF fileSystem, String contextName)
   {
      this.fileSystem = fileSystem;
      rootJumpElement = new RootJumpElement();
      // Ensures a trailing dot: "ucp" becomes "ucp." and "ucp." stays unchanged. A null
      // contextName fails here on endsWith.
      this.contextName = contextName + (contextName.endsWith(".") ? "" : ".");
   }

   public FileSystemIF getFileSystem()
   {
      return fileSystem;
   }

   /** Adds the boot strap information to the data model.
    * The operating system code is set on the root element's
    * <code>OsInfoElementIF</code> node, which is created if it does not exist;
    * database and ER codes are set on the root element, each only if boot
    * contains these data.
    * @param boot The boot strap information container.
    * @throws DataModelException If something went wrong.
    */
   protected void addNodes(BootStrapInfoIF boot) throws DataModelException
   {
      try
      {
         // OS, database and ER codes are each written only if boot knows them. Values it does not
         // know keep what the model already held.
         if (boot.knowsOS())
         {
            OsInfoElementIF osInfo = rootJumpElement.getOsInfoElement();

            if (osInfo == null)
            {
               osInfo = new OsInfoElement();
               rootJumpElement.setOsInfoElement(osInfo);
            }
            osInfo.setOsCode(boot.getOsCode());
         }
         if (boot.knowsDB())
         {
            rootJumpElement.setDBCode(boot.getDbCode());
         }
         if (boot.knowsER())
         {
            rootJumpElement.setERCode(boot.getErCode());
         }
      }
      catch (BootStrapVariableException e)
      {
         throw new DataModelException(CANT_RETRIEVE_BOOTSTRAP_DATA, e);
      }
      catch (CodeFormatException cfe)
      {
         // Reading the OS code again for the message parameter can itself fail. In that case
         // SDT.check(false, ...) is called instead, and this block throws no DataModelException.
         try
         {
            throw new DataModelException(CANT_ASSIGN_OS_CODE, new String[] { "" + boot.getOsCode() }, cfe);
         }
         catch (BootStrapVariableException e1)
         {
            SDT.check(false, "false");
         }
      }
   }

   public void loadDataModel() throws DataModelException
   {
      // Order matters. load fills the tree from the store, then the file system element is
      // attached, and the bootstrap codes are written last. Known OS, DB and ER values therefore
      // replace any that were loaded.
      getPersistenceAdapter().load(this);
      ((RootJumpElementIF) getRoot()).setJumpFileSystem(new JumpFileSystem(fileSystem));
      addNodes(BootStrap.getInfo(fileSystem));
   }

   public void saveDataModel() throws DataModelException
   {
      // The adapter is cleared first so the saved content comes only from the current model.
      getPersistenceAdapter().clear();
      getPersistenceAdapter().save(this);
   }

   private PersistenceAdapterIF getPersistenceAdapter() throws DataModelException
   {
      // The adapter is created lazily on the first load or save and then reused. The variables
      // directory path and contextName are read only once, so later changes to them are not seen.
      if (adapter == null)
      {
         adapter =
            PersistenceAdapterFactory.createPersistenceAdapter(fileSystem.getVariablesDir()
                                                                         .getAbsolutePath(),
                                                               contextName);
      }
      return adapter;
   }

   public String getModelPrefix()
   {
      return "/";
   }

   public DataModelElementIF getRoot()
   {
      return rootJumpElement;
   }

   public RootJumpElementIF getRootJumpElement()
   {
      return rootJumpElement;
   }
}
