/*
 * Rebuilds the order of a deployment queue and writes it back through setDeploymentItemSequence.
 * Non-deployed items are first indexed by the name and vendor of their new unit. For each
 * deployment set in turn, the provider's items are sorted by where their name and vendor appear
 * among the validation results and then mapped back to queue items through that index. The new
 * sequence puts non-deployed items found in no set first, then the already deployed items, and
 * then the set items, one set after another.
 */
package com.sap.sdt.jspm.deployment.preparator;

import com.sap.sdt.j2ee.model.SDTDeliveryUnitIF;
import com.sap.sdt.j2ee.tools.deploymentmgr.DeploymentManagerItemResult;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderProviderIF;
import com.sap.sdt.jspm.deployment.order.DeploymentOrderSubSetIF;
import com.sap.sdt.jspm.model.DeploymentItemIF;
import com.sap.sdt.jspm.model.DeploymentQueueIF;
import com.sap.sdt.util.value.StringPair;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The class sorts the items in the deployment queue such that<br/>
 *               <li>not deployed items that are not returned by the order provider come first,<br/>
 *               <li>then the deployed items,<br/>
 *               <li>then the items of the deployment sets, each set sorted by the order of the validation results
 */
public class QueueDeploymentOrderSorter
{
  public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/deployment/preparator/QueueDeploymentOrderSorter.java#1 $";

  public static void sort( DeploymentQueueIF queue,
                           DeploymentManagerItemResult[] itemResults,
                           List<DeploymentOrderSubSetIF> deplSets,
                           DeploymentOrderProviderIF deploymentOrderProvider )
  { 
    DeploymentItemIF[] deployedItems = queue.getDeployedDeploymentItems();
    DeploymentItemIF[] notDeployedItems = queue.getNonDeployedDeploymentItems();

    // Items whose new units have equal name and vendor pairs share one key, so the later item
    // replaces the earlier one.
    Map nameVendorToItemMapping = new HashMap();
    int notDeployedCount = notDeployedItems != null ? notDeployedItems.length : 0;
    for( int i = 0; i < notDeployedCount; i++ ) {
      String name = notDeployedItems[i].getComponent().getNewUnit().getName();
      String vendor = notDeployedItems[i].getComponent().getNewUnit().getVendor();

      nameVendorToItemMapping.put( new StringPair( name, vendor ), notDeployedItems[i] );
    }

    // The comparator ranks units by their position in the list of result pairs, so one comparator
    // serves every deployment set.
    DeploymentOrderComparator orderComparator = new DeploymentOrderComparator( getResultsNameVendor( itemResults ) );

    ArrayList deploymentSetsItems = new ArrayList();

    int deplSetCount = deplSets != null ? deplSets.size() : 0;

    for( int i = 0; i < deplSetCount; i++ ) {
      List<DeploymentItemIF> deplItems = deploymentOrderProvider.getDeploymentSetItems( deplSets.get( i ), queue );
      // A set for which the provider returns null adds no items and does not stop the loop.
      if( deplItems != null ) {
        SDTDeliveryUnitIF[] units = new SDTDeliveryUnitIF[deplItems.size()];
        for( int t = 0; t < deplItems.size(); t++ ) {
          units[t] = deplItems.get( t ).getComponent().getNewUnit();
        }
        // Example: if the results list A, B, C and a set holds C and A, the units sort to A, C. A
        // unit missing from the results gets index -1 and sorts before the listed ones;
        // Arrays.sort on objects is stable, so units with equal rank keep the provider's order.
        Arrays.sort( units, orderComparator );
        for( int j = 0; j < units.length; j++ ) {
          deploymentSetsItems.add( nameVendorToItemMapping.get( new StringPair( units[j].getName(), units[j].getVendor() ) ) );
        }
      }
    }

    // collect not deployed items that are not returned by the order provider; they go to the start of the queue
    ArrayList alwaysSkippedItems = new ArrayList();
    int notDeployedTotal = notDeployedItems != null ? notDeployedItems.length : 0;
    for( int i = 0; i < notDeployedTotal; i++ ) {
      // contains compares the item objects with equals and scans the whole list, so this check is
      // linear for each non-deployed item.
      if( !deploymentSetsItems.contains( notDeployedItems[i] ) ) {
        alwaysSkippedItems.add( notDeployedItems[i] );
      }
    }

    // The order of the three addAll steps is what places unassigned items first, deployed items
    // second and set items last.
    ArrayList queueItems = new ArrayList( alwaysSkippedItems );
    queueItems.addAll( Arrays.asList( deployedItems ) );
    queueItems.addAll( deploymentSetsItems );

    // set sorted items
    queue.setDeploymentItemSequence( (DeploymentItemIF[]) queueItems.toArray( new DeploymentItemIF[0] ) );
  }

  // returns the (name, vendor) pairs of all results that have an archive location
  private static ArrayList getResultsNameVendor( DeploymentManagerItemResult[] itemResults )
  {

    ArrayList itemsResultsArray = new ArrayList();
    int resultCount = itemResults != null ? itemResults.length : 0;
    for( int i = 0; i < resultCount; i++ ) {
      // Results without an archive location are left out, so their components get index -1 in the
      // comparator.
      if( itemResults[i].getArchiveLocation() != null ) {
        String name = itemResults[i].getComponentName();
        String vendor = itemResults[i].getComponentVendor();
        itemsResultsArray.add( new StringPair( name, vendor ) );
      }
    }
    return itemsResultsArray;
  }

  private static class DeploymentOrderComparator implements Comparator
  {
    ArrayList deploymentOrder;

    public DeploymentOrderComparator( ArrayList order )
    {
      deploymentOrder = order;
    }

    public int compare( Object o1, Object o2 )
    {
      SDTDeliveryUnitIF s1 = (SDTDeliveryUnitIF) o1;
      SDTDeliveryUnitIF s2 = (SDTDeliveryUnitIF) o2;

      // Null units are ranked after all non-null ones; two nulls are equal.
      if( s1 == null && s2 == null ) {
        return 0;
      }
      if( s1 == null && s2 != null ) {
        return 1;
      }
      if( s1 != null && s2 == null ) {
        return -1;
      }

      StringPair s1NameVendor = new StringPair( s1.getName(), s1.getVendor() );
      StringPair s2NameVendor = new StringPair( s2.getName(), s2.getVendor() );

      // indexOf runs up to four times per comparison, each a linear scan of the result pairs.
      if( deploymentOrder.indexOf( s1NameVendor ) < deploymentOrder.indexOf( s2NameVendor ) ) {
        return -1;
      }
      else if( deploymentOrder.indexOf( s1NameVendor ) > deploymentOrder.indexOf( s2NameVendor ) ) {
        return 1;
      }
      else {
        return 0;
      }
    }
  }
}
