package com.sap.sdt.ucp.cd;

import com.sap.sdt.ucp.patch.InvalidPatchFileSystemConfiguration;
import com.sap.sdt.util.comp.OSCode;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class is used to create CD File System: one directory per product
 * below the root directory of the CD.
 */
public class CDFileSystem
implements CDFileSystemIF
{
  /** RCS info variable */
  public final static String RCSINFO =
    "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/ucp/_ucp/java/com/sap/sdt/ucp/cd/CDFileSystem.java#1 $";


  /** Root dir of CD. */
  private  File rootDir;

  /** Map of <String, CDUpgradeFileSystem> - product names to their
   * directory representations. */
  private Map productList;

  /**
   * Constructor.
   */
  public CDFileSystem( File rootDir )
  {
    // Nothing is written to disk until create() runs.
    this.rootDir = rootDir;
    productList = new HashMap();
  }

  /**
   * Add a product to the file system, based on a product name. The name is
   * used for the Directory name
   * @param productName The name of the product
   * @param labelText The description of the product
   * @throws InvalidPatchFileSystemConfiguration
   */
  public void addProduct( String productName, String labelText )
  throws InvalidPatchFileSystemConfiguration
  {
    // Adding a product under an existing name replaces the earlier one. The name is used directly
    // as the directory name under the root.
    File productDir = new File( rootDir,productName );
    CDUpgradeFileSystem product = new CDUpgradeFileSystem(productDir);
    product.setDescription( labelText );
    productList.put( productName, product );
  }

  /**
   * Check to see if the system has a product with the passed name.
   * @param productName The name of the product
   */
  public boolean hasProduct( String productName )
  {
    return productList.containsKey( productName );
  }

  /**
   * Gets the product passed with a given name, if any.
   * @param productName The name of the product
   * @return CDUpgradeFileSystemIF The product found
   */
  public CDUpgradeFileSystemIF getProduct( String productName )
  {
    return (CDUpgradeFileSystemIF)productList.get( productName );
  }

  /**
   * Removes the product in the current file system with the name passed, if
   * found.
   * @param productName The name of the product
   */
  public void removeProduct( String productName )
  {
    productList.remove( productName );
  }

  /**
   * Returns the StartUp file of the JUPGRADE product, or null if there is
   * no such product.
   * @return File the StartUp file
   */
  public File getStartUpFile( OSCode code )
  {
    // Looks up the product named exactly JUPGRADE.
    if( hasProduct( "JUPGRADE" ))
      return getProduct( "JUPGRADE" ).getStartUpFile( code );
    else
      return null;
  }

  /**
   * Creates the CD root directory and the directories of all products.
   * @throws CDCreateException
   */
  public void create() throws CDCreateException
  {
    // The boolean from mkdir is not checked, so an existing root is accepted. Products are created
    // in HashMap order, which is unspecified.
    try
    {
      // CD directory.
      rootDir.mkdir();
      
      // Iterate through all products.
      for ( Iterator it = productList.keySet().iterator(); it.hasNext(); )
      {
        String productName = (String)it.next();
        CDUpgradeFileSystem product = 
          (CDUpgradeFileSystem)productList.get( productName );
        product.create();
      }
    }
    catch( DiagException e )
    {
      // Only DiagException from a product is wrapped; any other exception passes through
      // unchanged.
      throw new CDCreateException( e );
    }
  }

  /**
  * Main method, creates a sample CD file system.
  */
  public static void main (String[] args) throws Exception
  {
    // Demo entry point that creates a root holding one JUPGRADE product directory.
    CDFileSystem cd = new CDFileSystem( new File("C:/JumpCD") );
    cd.addProduct( "JUPGRADE", "Java Upgrade" );
    cd.create();
  }
}
