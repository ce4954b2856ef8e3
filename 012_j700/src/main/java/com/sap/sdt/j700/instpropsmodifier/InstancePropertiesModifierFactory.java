/*
 * Builds an instance-properties modifier from the given connection properties and instance prefix,
 * after first extending this class's own class loader with jars named in those properties. Two
 * optional properties are read: "secstorefs.lib", whose "tools" subdirectory is added, and
 * "rdbms.driverLocation", a class path whose entries are added. Both are added before the
 * InstancePropertiesModifier700 is constructed.
 */
package com.sap.sdt.j700.instpropsmodifier;

import com.sap.sdt.j2ee.tools.instpropsmodifier.InstancePropertiesModifierFactoryIF;
import com.sap.sdt.j2ee.tools.instpropsmodifier.InstancePropertiesModifierIF;
import com.sap.sdt.j2ee.tools.instpropsmodifier.InstancePropertiesModifierProperties;
import com.sap.sdt.util.misc.ClassPathHelper;
import com.sap.sdt.util.misc.FileClassLoader;

import java.io.File;
import java.util.Properties;

/**
 * @see InstancePropertiesModifierFactoryIF
 */
public class InstancePropertiesModifierFactory implements InstancePropertiesModifierFactoryIF {

  /*
   * @see InstancePropertiesModifierFactoryIF#createInstancePropertiesModifier(InstancePropertiesModifierProperties)
   */
  public InstancePropertiesModifierIF createInstancePropertiesModifier(InstancePropertiesModifierProperties ipmp) {
    addJars(ipmp.getCmConnProps());
    return new InstancePropertiesModifier700(ipmp.getCmConnProps(), ipmp.getInstancePrefix());
  }
  
  
  /**
   * Adds the secure store tools and the database driver jars to the class loader.
   */
  private void addJars(Properties props) {
    // The cast requires that this class was loaded by a FileClassLoader; any other loader makes it
    // throw ClassCastException.
    FileClassLoader fcl = (FileClassLoader)getClass().getClassLoader();
    String secDir = props.getProperty("secstorefs.lib");
    if (secDir != null) {
      File dir = new File(secDir);
      // A value naming a missing path or a plain file adds nothing.
      if (dir.exists() && dir.isDirectory()) {
        File toolsDir = new File(dir.getAbsolutePath() + File.separator + "tools");
        fcl.addFiles(toolsDir.listFiles());
      }
    }
    
    String dbDriverClassPath = props.getProperty("rdbms.driverLocation");
    if (dbDriverClassPath != null) {
      // The driver location is split into class path entries and turned into files; when the
      // property is absent, no driver jars are added.
      fcl.addFiles(ClassPathHelper.toFileArray(ClassPathHelper.toStringArray(dbDriverClassPath)));
    }

  }
}
