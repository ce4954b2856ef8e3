/*
 * Converts the deployable software components of the given stack information into upgrade
 * components and passes the resulting map, with the application directory, to the simplified
 * ApplPack list builder. Each component gets type SC, handling type 0 and its vendor as provider
 * and location, and takes its levels and archive location from its current support package.
 */
package com.sap.sdt.j2ee.aserv;

import com.sap.sdt.sapjup.rapi.msg.SoftwareComponentElement;
import com.sap.sdt.sapjup.rapi.msg.StackInfoMessage;
import com.sap.sdt.sapjup.rapi.msg.SupportPackageElement;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponent;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentIF;
import com.sap.sdt.ucp.aserv.admin.UpgradeComponentMap;

import java.io.File;
import java.util.List;

/**
 * Builds an ApplPack list based on the deployable components of the given
 * stack information.
 * 
 *   
 */
public class ComponentListApplPackListBulder extends SimplifiedApplPackListBulder {

    /**
     * Constructor for ComponentListApplPackListBulder.
     */
    public ComponentListApplPackListBulder(StackInfoMessage stackInfo, File applDir) {
        super(toComponentMap(stackInfo), applDir);
    }

    /**
     * Static because it runs inside the super call, before the instance exists; components are
     * added in the order of the stack information's list.
     */
    public static UpgradeComponentMap toComponentMap(StackInfoMessage stackInfo) {
        UpgradeComponentMap result = new UpgradeComponentMap();
        List<SoftwareComponentElement> softwareComponents = stackInfo.getDeployableComponents();
        for (int i=0;i<softwareComponents.size();i++) 
            result.add(convertComponent(softwareComponents.get(i)));
        return result;
    }
    
    public static UpgradeComponentIF convertComponent(SoftwareComponentElement softwareComponent) {
        UpgradeComponent comp = new UpgradeComponent(softwareComponent.getVendor(), softwareComponent.getName(), "SC");
        comp.setRelease(softwareComponent.getVersion());
        comp.setProvider(softwareComponent.getVendor());
        comp.setHandlingType(0);
        // Read without a null check, so each deployable component needs a current support package.
        SupportPackageElement sp = softwareComponent.getCurrentSupportPackage();
        comp.setSupportPackageLevel(sp.getSpLevel());
        comp.setPatchLevel(sp.getPatchLevel());
        comp.setArchiveLocation(sp.getArchiveLocation());
        comp.setLocation(comp.getVendor());
        return comp;
    }
        

}
