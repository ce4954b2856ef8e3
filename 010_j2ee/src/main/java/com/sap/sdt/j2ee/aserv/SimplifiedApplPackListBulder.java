/*
 * Builds an application package list in which each new component without an upgrade operation is
 * marked for DEPLOY, while components with an operation keep it. Each component gets a single
 * deploy request descriptor built from the file name of its archive, and the undeploy descriptor
 * builder is null for any set of removed components.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.j2ee.aserv.req.DeployReqDescBuilder;
import com.sap.sdt.j2ee.model.ManagedComponentIF;
import com.sap.sdt.ucp.aserv.admin.ApplPackListBuilder;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentMap;
import com.sap.sdt.ucp.aserv.admin.UpgradeOperation;
import com.sap.sdt.ucp.aserv.ctrl.ReqDescBuilderIF;
import com.sap.sdt.ucp.aserv.exception.SuccessorException;
import com.sap.sdt.util.diag.DiagException;

import java.io.File;

public class
  SimplifiedApplPackListBulder
  extends  ApplPackListBuilder
{
  public SimplifiedApplPackListBulder( ManagedComponentIF[] newComps, File applDir )
  {
    // The component array is first converted into an UpgradeComponentMap by
    // J2eeApplPackListBuilder.
    this( J2eeApplPackListBuilder.toComponentMap( newComps ), applDir );
  }


  public
    SimplifiedApplPackListBulder( UpgradeComponentMap newComps, File applDir )
  {
    super( newComps, applDir );
  }
  
  protected UpgradeComponentMap
    doBuild()
    throws DiagException
  {
    // The keys are copied into an array up front, so updating map entries inside the loop does not
    // disturb the iteration.
    UpgradeComponentKeyIF[]	keys	= this.newComps.keyArray();
    for( int i = 0; i < keys.length; i++ )
    {
      UpgradeComponentIF
        currentComponent  = this.newComps.get( keys[i] );
        
      if( currentComponent.getUpgradeOperation() == null )
      {
        currentComponent.setUpgradeOperation( UpgradeOperation.DEPLOY );
      }
      
      // Every component is written back, including those whose operation was already set.
      this.newComps.update( currentComponent );
    }    
    
    return this.newComps;
  }  
  

  /**
   * @see com.sap.sdt.ucp.aserv.admin.ApplPackListBuilder#getReqDescBuilders(com.sap.sdt.ucp.aserv.admin.UpgradeComponentIF)
   */
  protected
    ReqDescBuilderIF[] getReqDescBuilders( UpgradeComponentIF comp )
    throws SuccessorException
  {
    // Only the archive's file name is kept, so a location ending in /inbox/app.sca gives
    // "app.sca".
    return new ReqDescBuilderIF[]{new DeployReqDescBuilder( new File( comp.getArchiveLocation() ).getName())};
  }

  /**
   * @see com.sap.sdt.ucp.aserv.admin.ApplPackListBuilder#getUndeployReqDescBuilder(com.sap.sdt.ucp.aserv.admin.UpgradeComponentKeyIF[])
   */
  protected
    ReqDescBuilderIF getUndeployReqDescBuilder( UpgradeComponentKeyIF[] remComps )
  {
    return null;
  }
}
