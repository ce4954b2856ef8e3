package com.sap.sdt.exec.config;

import java.io.File;
import java.util.List;

/**
 * Intervention Handler configuration.
 * <p>
 * The Intervention Handler configuration allows to deploy one intervention handler.
 * The main part of the deployment is the jar file, which contains all the classes, the
 * intervention handler could request during a request execution.
 */
public class InterventionHandlerConfig
{
   /**
    * Creates a new instance of the configuration class.
    * 
    * @param cls        fully qualified class name of the intervention handler.
    * @param ivJars     jars containing the classes to be used by this implementation.
    */
   InterventionHandlerConfig(String cls, List<String> ivJars)
   {
      this.cls = cls;
      // The list is kept by reference, so later changes to it show up in getJarFiles.
      this.ivJars = ivJars;
   }

   /**
    * Returns the fully qualified name of the class representing the Intervention Handler.
    * 
    * @return fully qualified name of the class.
    */
   public String getCls()
   {
      return cls;
   }

   /**
    * Returns the jars containing the Intervention Handler classes.
    * 
    * @return jar files, empty if none are configured.
    */
   public File[] getJarFiles()
   {
      // An absent list gives an empty array, never null.
      if (ivJars == null)
         return new File[0];
         
      File files[] = new File[ivJars.size()];
      // Paths are turned into File objects as configured; nothing checks that they exist.
      for (int i = 0; i < files.length; i++)
         files[i] = new File(ivJars.get(i));
      return files;
   }

   private String cls = null;
   private List<String> ivJars = null;
}
