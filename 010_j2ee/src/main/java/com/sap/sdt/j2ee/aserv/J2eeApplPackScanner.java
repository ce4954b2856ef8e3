/*
 * Scans an inbox directory for deliverable units and records the managed component of each found
 * unit with a component possessor. scanInbox assembles three collaborators in order: a components
 * provider over the possessor's components, an SDU analyzer working in the lib and temp
 * directories and chosen by the version string, and a new-SDU provider that lists the inbox
 * through a type filter built for SUPPORT_PACKAGE. addInbox passes the listed items to add, which
 * calls manage for each one; manage updates a known component and adds it when the update throws
 * DataModelException. The logger and status line are optional collaborators that default to a
 * NullLogger and to no status output.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.J2eeFactoryManager;
import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DeployableItemType;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.model.SDTSoftwareComponentPossessorIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.tools.compprovider.SimpleComponentsProvider;
import com.sap.sdt.j2ee.tools.compprovider.SimpleComponentsProviderProperties;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderFactory;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderIF;
import com.sap.sdt.j2ee.tools.newsdu.NewSDUProviderProperties;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemTypeFilter;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerIF;
import com.sap.sdt.j2ee.tools.sduanalyzer.SDUAnalyzerProperties;
import com.sap.sdt.tools.model.DataModelException;
import com.sap.sdt.tools.model.NotValidAttributeException;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.LoggingEnabledIF;
import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.ucp.admin.FileSystemIF;
import com.sap.sdt.ucp.dialog.StatusLine;
import com.sap.sdt.util.diag.DiagException;
import com.sap.sdt.util.diag.SDT;

import java.io.File;

public class
  J2eeApplPackScanner
  implements LoggingEnabledIF
{
  /**
   * Both directories are turned into absolute paths and handed to the SDU analyzer on every scan.
   */
  private File  libDir;
  private File  tempDir;
  /**
   * Selects which SDU analyzer factory J2eeFactoryManager supplies.
   */
  private String version;

  public J2eeApplPackScanner( FileSystemIF filesystem, String version )
  {
    this( filesystem.getLibDir(), filesystem.getTempDir(), version );
  }

  public J2eeApplPackScanner( File libDir, File tempDir, String version )
  {
    this.libDir   = libDir;
    this.tempDir  = tempDir;
    this.version  = version;
  }

  protected File
    getLibDir()
  {
    return libDir;
  }

  protected File
    getTempDir()
  {
    return tempDir;
  }


  /**
   * Starts as a NullLogger so log calls work before setLogger is called; a null passed to
   * setLogger is stored and would make the log calls in scanInbox throw NullPointerException.
   */
  protected LoggerIF      log = new NullLogger();
  /**
   * Stays null until setStatusLine is called, which printStatusLine allows for.
   */
  private StatusLine      statusLine;

  /**
   * @see com.sap.sdt.trace.LoggingEnabledIF#getLogger()
   */
  public final LoggerIF getLogger()
  {
    return log;
  }

  /**
   * @see com.sap.sdt.trace.LoggingEnabledIF#setLogger(LoggerIF)
   */
  public final void setLogger(LoggerIF logger)
  {
    this.log  =logger;
  }

  public final void
    setStatusLine( StatusLine statusLine )
  {
    this.statusLine = statusLine;
  }
  
  protected final void 
    printStatusLine( String line )
  {
    if( statusLine != null )
      statusLine.update( line );
  }

  public void
    addInbox( File inboxDir, SDTSoftwareComponentPossessorIF possessor )
    throws InboxScanException, AddDeployableUnitException
  {
    // A null result skips add; an empty array still reaches add and returns 0 there.
    DeployableItemIF[]  items = this.scanInbox( inboxDir, possessor );
    if( items != null )
      add( items, possessor );
  }

  public DeployableItemIF[]
    scanInbox( File inboxDir, SDTSoftwareComponentPossessorIF possessor )
    throws InboxScanException
  {
    try
    {
      this.printStatusLine( "Scanning inbox ..." );
      // create components filter
      SimpleComponentsProviderProperties  provProp  = new SimpleComponentsProviderProperties();
      provProp.setComponentPossesor( possessor );
      SimpleComponentsProvider            provider  = new SimpleComponentsProvider( provProp );
      // The provider is refreshed before it is handed to the new-SDU provider properties below.
      provider.refresh();

      // create analyzer
      String          libDir    = getLibDir().getAbsolutePath();
      String          tempDir   = getTempDir().getAbsolutePath();
      SDUAnalyzerProperties
                      anaProp   = new SDUAnalyzerProperties(tempDir, libDir, log );
      SDUAnalyzerIF   analyzer  = J2eeFactoryManager.getSDUAnalyzerFactory(version)
                                    .createSDUAnalyzer( anaProp );

      // create new components provider
      NewSDUProviderProperties
                                  scanProp  = new NewSDUProviderProperties();
      scanProp.setDeployedComponentsProvider( provider );
      scanProp.setInboxLocation( inboxDir );
      scanProp.setSduAnalyzer( analyzer );
      scanProp.setItemFilters( new DeployableItemFilterIF[]{new DeployableItemTypeFilter( DeployableItemType.SUPPORT_PACKAGE )} );
      NewSDUProviderIF  scanner = NewSDUProviderFactory.getInstance()
                                    .createNewSDUProvider( scanProp );
                                    
      DeployableItemIF[] items = scanner.listInbox();
      // A null item array is reported as the count "0" rather than failing on items.length.
      log.info( getClass(), MsgIdConstants.MASERV_0009, inboxDir.getAbsolutePath(), items == null ? "0" : ("" + items.length) );

      this.printStatusLine( "Scanning of inbox completed" );
      return items;
    }
    catch( DiagException e )
    {
      // The DiagException is logged, then rethrown wrapped together with the inbox directory.
      log.error( getClass(), e );
      throw new InboxScanException( inboxDir, e );
    }
  }

  /**
   * Returns how many items were handed to manage; the loop stops at the first DiagException and
   * throws instead of returning.
   */
  protected int
    add( DeployableItemIF[] items, SDTSoftwareComponentPossessorIF possessor )
    throws AddDeployableUnitException
  {
    int         compsAdded  = 0;
    String      vendor      = null;
    String      applName    = null;
    File        sduFile     = null;

    try
    {
      for( int i = 0; i < items.length; i++ )
      {
        DeployableItemIF    item  = items[i];
        SDTDeliveryUnitIF   unit  = item.getNewUnit();
        vendor    = unit.getVendor();
        applName  = unit.getName();
        // Vendor, name and file are set before manage runs so the exception can name the failing
        // unit; if getNewUnit or a getter fails, these still hold the previous item's values, or
        // null for the first item.
        sduFile   = new File( unit.getArchiveLocation() );

        this.manage(possessor, item.getType(), unit);
        // Incremented only after manage returns, so a failed item is never counted.
        compsAdded++;
      }
      return compsAdded;
    }
    catch( DiagException e )
    {
      throw new AddDeployableUnitException( sduFile, applName, vendor, e );
    }
  }

  protected final void
    manage( SDTSoftwareComponentPossessorIF possessor, DeployableItemType type, SDTDeliveryUnitIF unit )
    throws NotValidAttributeException
  {
    ManagedComponentIF  mc  = null;
    // A support package contributes its software component, and a development component patch
    // contributes the component it patches.
    if( unit instanceof SupportPackageIF )
    {
      SupportPackageIF  sp  = (SupportPackageIF)unit;
      mc  = sp.getSoftwareComponent();
    }
    else if( unit instanceof DevCompPatchIF )
    {
      DevCompPatchIF  dc  = (DevCompPatchIF)unit;
      mc  = dc.getPatchedDevComp();
    }
    else
    {
      SDT.check( false, "Illegal deployable type " + type );
    }

    // update the component if known, otherwise add it
    try
    {
      // An update is tried first; a DataModelException is taken to mean the component is not known
      // yet, so it is added instead.
      possessor.updateComponent( mc );
    }
    catch( DataModelException e )
    {
      possessor.addManagedComponent( mc );
    }
  }
}
