/*
 * Filters deployable items during an update, deciding whether a new IGS support package may
 * replace the installed one, and rewriting the accepted package in place. Items whose new unit is
 * not a non-deployable SP, or whose software component is not an IgsComponentIF, pass unchanged.
 * An IGS SP is rejected if nothing is installed or if any installed patch has no new patch for the
 * same OS tribe. Otherwise each matched new Igs inherits the installed target directory, and the
 * new SP and its software component keep only the matched patches and DCs.
 */
package com.sap.sdt.j2ee.tools.igs.detect;

import com.sap.sdt.j2ee.model.DeployableItemIF;
import com.sap.sdt.j2ee.model.DevCompPatchIF;
import com.sap.sdt.j2ee.model.DevelopmentComponentIF;
import com.sap.sdt.j2ee.model.Igs;
import com.sap.sdt.j2ee.model.IgsComponentIF;
import com.sap.sdt.j2ee.model.IgsIF;
import com.sap.sdt.j2ee.model.NonDeployableDevCompPatchIF;
import com.sap.sdt.j2ee.model.NonDeployableSupportPackageIF;
import com.sap.sdt.j2ee.tools.igs.IgsException;
import com.sap.sdt.j2ee.tools.igs.IgsVersion;
import com.sap.sdt.j2ee.tools.newsdu.filter.DeployableItemFilterIF;
import com.sap.sdt.trace.LoggerIF;
import com.sap.sdt.trace.TracerAdmin;
import com.sap.sdt.trace.TracerIF;
import com.sap.sdt.util.diag.SDT;

import java.util.ArrayList;
import java.util.List;

public class IgsSPFilter implements DeployableItemFilterIF, MsgIdConstants, IgsUpdateTraceIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/igs/detect/IgsSPFilter.java#1 $";

    /**
     * Receives the warnings and errors explaining a rejection; routine decisions go to the tracer
     * instead.
     */
    private LoggerIF logger = null;
    private TracerIF tracer = TracerAdmin.getTracer();

    public IgsSPFilter(LoggerIF logger) {
        this.logger = logger;
    }

    public void setLogger(LoggerIF logger) {
        SDT.check(logger != null, "logger!= null");
        this.logger = logger;
    }

    public LoggerIF getLogger() {
        return logger;
    }

    /**
     * 
     * @param igsPatches array of patches of newSP 
     * @param oldIgsPatch oldSP's patch
     * @return corresponding patch of newSP or null
     */
    private DevCompPatchIF findIgsPatch(DevCompPatchIF[] igsPatches, DevCompPatchIF oldIgsPatch) {
    	// Matches by OS tribe only, so release and levels play no part. If several new patches
    	// share the tribe, the last one wins; null means no match. Both arrays must hold
    	// NonDeployableDevCompPatchIF objects whose patch version is an IgsVersion, or the casts
    	// throw.
    	DevCompPatchIF newIgsPatch = null;
    	IgsVersion oldPatchVersion = (IgsVersion)((NonDeployableDevCompPatchIF)oldIgsPatch).getPatchVersion();
    	for (int i = 0; i < igsPatches.length; i++) {
    		IgsVersion newPatchVersion = (IgsVersion)((NonDeployableDevCompPatchIF)igsPatches[i]).getPatchVersion();
    		// NOTE: only the os tribes are compared
    		if (oldPatchVersion.getOsTribe().equals(newPatchVersion.getOsTribe())) {
                newIgsPatch = igsPatches[i]; 
            }
		}
    	return newIgsPatch;
    }
    
    public boolean accept(DeployableItemIF item) {
        tracer.debug(getClass(), "accept({0})", item);

        // A null new unit also fails instanceof, so such items are accepted as well.
        if (item.getNewUnit() instanceof NonDeployableSupportPackageIF==false) {
            tracer.debug(getClass(), "not a non-deployable SP, {0} ignored", item);
            return true;
        }

        NonDeployableSupportPackageIF oldSP = (NonDeployableSupportPackageIF)item.getOldUnit();
        NonDeployableSupportPackageIF newSP = (NonDeployableSupportPackageIF)item.getNewUnit();

        if (newSP.getSoftwareComponent() instanceof IgsComponentIF==false) {
            tracer.debug(getClass(), "not a igs SP, {0} ignored", item);
            return true;
        }

        // No installed SP means there is no target directory to carry over, so the new IGS SP is
        // refused.
        if (oldSP == null) {
            logger.warning(getClass(), "msg.j2ee.tools.newsdu.filter.011", newSP.getName(), newSP.getArchiveLocation());
            tracer.debug(getClass(), "{0} rejected", item);
            return false;
        }

        DevCompPatchIF[] oldPatches = oldSP.getDevCompPatches();
        DevCompPatchIF[] newPatches = newSP.getDevCompPatches();

        // Checks every installed patch before deciding, so each missing tribe gets its own
        // warning. For example, installed NT and UNIX patches against a new SP with only NT log
        // one DETECT_IGS_001 for UNIX, then DETECT_IGS_002, and the item is rejected.
        boolean complete = true;
        for (int i = 0; i < oldPatches.length; i++) {
            if (findIgsPatch(newPatches, oldPatches[i])==null) {
            	logger.warning(getClass(), DETECT_IGS_001, new Object[] {oldPatches[i].getName(), newSP.getName(), newSP.getArchiveLocation()});
                complete = false;
            }
        }

        if (!complete) {
            logger.warning(getClass(), DETECT_IGS_002, newSP.getName(), newSP.getArchiveLocation());
            return false;
        }
        tracer.info(getClass(), "SP {0} located in {1} is complete (contains all required patches).", newSP.getName(), newSP.getArchiveLocation());
        
        List newIgsList = new ArrayList();
        List newIgsPatchList = new ArrayList();
        // NOTE: only the patch information of the new SP is used
        for (int i=0; i<oldPatches.length; i++) {
        	DevCompPatchIF oldIgsPatch = oldPatches[i];
            // Cannot be null here, because the loop above already found a match for every
            // installed patch.
            DevCompPatchIF newIgsPatch = findIgsPatch(newPatches, oldIgsPatch);
        	IgsIF oldIgs = (IgsIF)oldIgsPatch.getPatchedDevComp();
            IgsIF newIgs = (IgsIF)newIgsPatch.getPatchedDevComp();
            // Either patch lacking its development component means the two SPs cannot be paired;
            // the item is rejected with the fixed trace text.
            if (oldIgsPatch == null || newIgsPatch == null || oldIgs == null || newIgs == null) {
                tracer.info(getClass(), TRC_IGS_UPDATE_001);
                return false;
            }
            // TargetDir - is an updated information about where the igs was installed
            // so we need to replace target dir of a new IGS with corresponding value of an old IGS 

            // an IGS which already has a target dir is copied before its target dir is replaced
            if (newIgs.getTargetDir() != null) {
                try {
                    // The target dir set below then lands on the copy, not on the Igs that already
                    // holds one; the copy's first patch replaces the found patch, so the patch and
                    // DC lists stay consistent.
                    newIgs = ((Igs)newIgs).makeCopy();
                }
                catch (IgsException exChild) {
                    // A failed copy rejects the whole item; the new SP has not been changed yet at
                    // this point.
                    logger.error(getClass(), DETECT_IGS_030, new String[0]);
                    return false;
                }
                newIgsPatch = newIgs.getDevCompPatches()[0];
            }
            // The installed target dir is carried over, so the update goes where the old IGS was
            // installed.
            newIgs.setTargetDir(oldIgs.getTargetDir());
            tracer.debug(getClass(), "{0} TargetDir={1}", new Object[] {newIgs, newIgs.getTargetDir()});
            
            newIgsPatchList.add(newIgsPatch);
            newIgsList.add(newIgs);
        }

        // NOTE: the new SP keeps only the patches matching those of the old SP, all others are dropped
        tracer.debug(getClass(), "Setting the patches of SP {0} to {1}.", newSP, newIgsPatchList);
        // Replaces the SP's patches with the matched ones, in installed-patch order. For example,
        // installed NT against new NT and UNIX leaves the SP with only the NT patch.
        newSP.setDevCompPatches((NonDeployableDevCompPatchIF[])newIgsPatchList.toArray(new NonDeployableDevCompPatchIF[] {}));
        if (newSP.getSoftwareComponent()!=null) {
	        tracer.debug(getClass(), "Setting the DCs of SC {0} to {1}.", newSP.getSoftwareComponent(), newIgsList);
            // The DC list is built in the same order as the patch list, so entry i of each belongs
            // to the same installed patch.
            newSP.getSoftwareComponent().setDevComponents((DevelopmentComponentIF[])newIgsList.toArray(new DevelopmentComponentIF[] {}));
        }
        tracer.debug(getClass(), "igs SP is OK, {0} accepted", item);
        return true;
    }
}
