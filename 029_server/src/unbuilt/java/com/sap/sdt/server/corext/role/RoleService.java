package com.sap.sdt.server.corext.role;

import com.sap.sdt.server.core.admin.SDTServerAdmin;
import com.sap.sdt.server.core.security.Password;
import com.sap.sdt.server.core.security.PasswordReader;
import com.sap.sdt.server.core.services.GuiService;
import com.sap.sdt.server.core.services.ServiceException;
import com.sap.sdt.server.corext.BuiltinService;
import com.sap.sdt.server.corext.role.resources.RoleResourceConstants;
import com.sap.sdt.server.corext.storage.StorageException;
import com.sap.sdt.server.corext.storage.StorageManager;
import com.sap.sdt.server.corext.storage.StorageService;
import com.sap.sdt.util.diag.JavaException;
import com.sap.sdt.util.security.CrypterException;

import java.io.IOException;

/**
 *
 * The role service allows controlled access to the plugin's resources.
 * Moreover, it holds all the global data of the <code>RoleManager</code>.
 *
 *
 */
public class RoleService extends BuiltinService implements RoleResourceConstants
{

   /**
    * Returns a handle to the <code>RoleService</code> instance.
    *
    * @return The <code>RoleService</code> instance
    */
   public static RoleService getInstance()
   {

      // Created on the first call. Later calls return the same instance.
      if (instance == null)
      {
         instance = new RoleService();
      }

      return instance;

   }

   /**
    * Creates a new manager
    */
   public RoleManager getRoleManager(GuiService v_guiService)
   {
      // Each call gives a new manager, and each manager reads the passwords when it is built.
      return new RoleManager(this, v_guiService);
   }

   /*
    * Reads the stored passwords. If they are missing, a new password is
    * read from the console and stored for both roles.
    */
   @Override
   protected void init() throws ServiceException
   {

      super.init();
      // Must be obtained before the reads below, which use sM.
      sM = StorageService.getInstance().getStorageManager();
      adminPwd = readPassword(STORAGE_KEY_ADMIN);
      observerPwd = readPassword(STORAGE_KEY_OBSERVER);
      // If either password is missing, one console password replaces both. Example: admin stored
      // and observer missing leads to a prompt, and both roles get the new value.
      if (!isInitialized())
      {
         System.out.println(pA.get("Input.CHOOSE_PWD")); //$NON-NLS-1$
         Password pwd = null;
         sA.getLogger().info(getClass(), pA.get("Console.SECURITY_TITLE")); //$NON-NLS-1$
         sA.getLogger().info(getClass(), pA.get("Console.SECURITY_MESSAGE_1")); //$NON-NLS-1$
         sA.getLogger().info(getClass(), pA.get("Console.SECURITY_MESSAGE_2")); //$NON-NLS-1$
         try
         {
            pwd = PasswordReader.readPassword();
         }
         catch (IOException ioE)
         {
            // An input failure aborts initialization as a ServiceException.
            throw new ServiceException(new JavaException(ioE));
         }
         adminPwd = pwd;
         observerPwd = pwd;
         // Save failures are only logged. Initialization still succeeds with the in-memory
         // passwords.
         savePassword(STORAGE_KEY_ADMIN, adminPwd);
         savePassword(STORAGE_KEY_OBSERVER, observerPwd);
      }
   
   }

   /*
    * Reset the passwords
    */
   @Override
   protected void cleanup()
   {

      // Passwords are cleared before the superclass cleanup runs.
      adminPwd = null;
      observerPwd = null;

      super.cleanup();

   }

   /**
    * Returns the default properties file path.
    *
    * @return The path of the default properties file for this plugin
    */
   @Override
   protected String getDefaultResources()
   {

      return RESOURCES;

   }

   /*
    * Returns the password of a role, or null if the service is not started
    */
   Password getPassword(Role v_role)
   {

      // Returns null before start, so RoleManager then has no fallback password for the role.
      if (!isStarted())
         return null;

      if (v_role == Role.ADMINISTRATOR)
      {
         return adminPwd;
      }
      else if (v_role == Role.OBSERVER)
      {
         return observerPwd;
      }
      else
      {
         throw new IllegalArgumentException("illegal role " + v_role); //$NON-NLS-1$
      }

   }

   /*
    * Determines if all passwords are set
    */
   private boolean isInitialized()
   {

      // Both passwords are required. One missing triggers the console prompt in init.
      return adminPwd != null && observerPwd != null;

   }

   /*
    * Saves a password to the storage
    */
   private void savePassword(String v_key, Password v_pwd)
   {

      try
      {
         String dst = (sA.getSecurityAdmin().getCrypter()).encrypt(v_pwd
               .toString());
         sM.insert(v_key, dst);
      }
      catch (CrypterException cE)
      {
         sA.getLogger().error(getClass(), cE);
         sA.getLogger().error(getClass(),
               "Password for {0} could not be saved.", v_key); //$NON-NLS-1$
      }
      catch (StorageException sE)
      {
         sA.getLogger().error(getClass(), sE);
         sA.getLogger().error(getClass(),
               "Password for {0} could not be saved.", v_key); //$NON-NLS-1$
      }

   }

   /*
    * Reads a password from the storage
    */
   private Password readPassword(String v_key)
   {

      try
      {
         String src = (String)sM.get(v_key);
         if (src == null)
         {
            return null;
         }
         else
         {
            return new Password(sA.getSecurityAdmin().getCrypter().decrypt(src)
                  .toCharArray());
         }
      }
      catch (CrypterException cE)
      {
         sA.getLogger().error(getClass(), cE);
         sA.getLogger().error(getClass(),
               "Password for {0} could not be read.", v_key); //$NON-NLS-1$
         // An undecryptable value counts as missing, so init treats the service as uninitialized
         // and prompts.
         return null;
      }

   }

   /*
    * Private constructor
    */
   private RoleService()
   {

      // Private, so instances come only from getInstance.
      super(NAME);
      sA = SDTServerAdmin.getInstance();

   }

   /** Name of the role service */
   private static final String NAME = "RoleService"; //$NON-NLS-1$

   /** Role service resources */
   private static final String RESOURCES =
         "com.sap.sdt.server.corext.role.resources.RoleResources"; //$NON-NLS-1$

   /* Handle of the single instance */
   private static RoleService instance = null;
   
   private SDTServerAdmin sA = null;

   private StorageManager sM = null;

   private Password adminPwd = null;

   private Password observerPwd = null;

   /* Storage key for the administrator password */
   private static final String STORAGE_KEY_ADMIN = "Admin"; //$NON-NLS-1$

   /* Storage key for the observer password */
   private static final String STORAGE_KEY_OBSERVER = "Observer"; //$NON-NLS-1$

}
