package com.sap.sdt.j2ee.tools.sduselection;

import com.sap.sdt.j2ee.model.DVDDescriptionIF;
import com.sap.sdt.j2ee.model.MultipleSPStackIF;
import com.sap.sdt.j2ee.model.ProductIF;
import com.sap.sdt.j2ee.model.SupportPackageIF;
import com.sap.sdt.j2ee.model.SupportPackageStackIF;
import com.sap.sdt.j2ee.model.TargetSystemDescriptionIF;
import com.sap.sdt.util.vers.DecimalVersion;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class delegates to the delegate object, but makes sure that every
 * SupportPackageStackIF added to or returned from the delegate is patched
 * with SupportPackageStackPatcher.
 * <code>isSystemStack()</code> always returns false and
 * <code>getReplacedProducts()</code> always returns null.
 */

public class MultipleSupportPackageStackPatcher extends SupportPackageStackPatcher
	implements MultipleSPStackIF {

    public static final String RCSINFO=
	"$Id: //sdt/com.sap.sdt.ucp/NW731CORE_05_REL/src/j2ee/_j2ee/java/com/sap/sdt/j2ee/tools/sduselection/MultipleSupportPackageStackPatcher.java#1 $";
    /**
     * Kept with the narrower MultipleSPStackIF type so the multi-stack calls below need no cast.
     * The superclass receives the same object as its plain stack delegate.
     */
    private MultipleSPStackIF delegate;
    /**
     * Maps each unwrapped stack from the delegate to its wrapper, so repeated getSPStacks calls
     * hand out the same wrapper. Lookup relies on the stacks' own equals/hashCode. Emptied
     * whenever setSPStacks replaces the stacks.
     */
    private Map spStackReplacements = new HashMap();
	
    public MultipleSupportPackageStackPatcher(
        MultipleSPStackIF _delegate,
        Map specialComps)
    {
        super(_delegate, specialComps);
        this.delegate = _delegate;
    }

    /**
     * delegates to the delegate, but patches the added SupportPackageStackIF
     * with SupportPackageStackPatcher.
     * 
     * @see com.sap.sdt.j2ee.model.MultipleSPStackIF#addSPStack(com.sap.sdt.j2ee.model.SupportPackageStackIF)
     */
    public void addSPStack(SupportPackageStackIF spStack) {
        // The delegate stores the wrapper itself, so getSPStacks later passes it through unchanged
        // instead of wrapping it again.
        delegate.addSPStack(new SupportPackageStackPatcher(spStack,specialComps));
    }

    /**
     * delegates to the delegate
     * @see com.sap.sdt.j2ee.model.MultipleSPStackIF#getCurrentVersion()
     */
    public DecimalVersion getCurrentVersion() {
        return delegate.getCurrentVersion();
    }

    /**
     * Returns an array of SupportPackageStackIFs. The main difference to
     * the delegated version is that for each contained stack we make sure it is
     * an instance of SupportPackageStackPatcher. For all stacks, which are
     * none yet, we create a corresponding SupportPackageStackPatcher and remember
     * this new one: if this method is called again, we will use the remembered
     * stack again.
     * 
     * @see com.sap.sdt.j2ee.model.MultipleSPStackIF#getSPStacks()
     */
    public SupportPackageStackIF[] getSPStacks() {
        // Every call goes through the merge, so callers never see an unwrapped stack even if the
        // delegate's stacks were set directly.
        return mergeSupportPackageStacks(delegate.getSPStacks());
    }

    /**
     * Returns an array of the same length and order as the input. Each element is either the stack
     * itself, if it is already a patcher, or its cached wrapper. An empty input gives an empty
     * array.
     */
    private SupportPackageStackIF[] mergeSupportPackageStacks(
        SupportPackageStackIF[] currStacks) 
    {
        List toRet = new ArrayList(); 
        for (int i = 0; i < currStacks.length; i++) {
            SupportPackageStackIF aStack = currStacks[i];
            SupportPackageStackIF repl = null;
            // Stacks added through addSPStack are already patchers and are returned as they are;
            // they never enter the cache.
            if (aStack instanceof SupportPackageStackPatcher) {
                repl = (SupportPackageStackPatcher)aStack;
            } else {
                repl = (SupportPackageStackPatcher)spStackReplacements.get(aStack);
                // The first time a stack is seen, its wrapper is built and cached. Later calls
                // return that same instance.
                if (repl == null) {
                    repl = new SupportPackageStackPatcher(aStack, specialComps);
                    spStackReplacements.put(aStack, repl);
                }
            }
            toRet.add(repl);
        }
        return (SupportPackageStackIF[])
            toRet.toArray(new SupportPackageStackIF[toRet.size()]);
    }

    /**
     * delegates to the delegate.
     *  
     * @see com.sap.sdt.j2ee.model.MultipleSPStackIF#getSupportedVersion()
     */
    public DecimalVersion getSupportedVersion() {
        return delegate.getSupportedVersion();
    }

    /**
     * delegates to the delegate, but clears the eventually remembered stacks in the
     * spStackReplacements map.
     * 
     * @see com.sap.sdt.j2ee.model.MultipleSPStackIF#setSPStacks(com.sap.sdt.j2ee.model.SupportPackageStackIF[])
     */
    public void setSPStacks(SupportPackageStackIF[] spStacks) {
        // Cleared before delegating, so wrappers built for the old stacks are not reused for the
        // new set. The map also stops holding the old stacks.
        spStackReplacements.clear();
        delegate.setSPStacks(spStacks);
    }

    public SupportPackageIF[] getSupportPackagesWithFunctionalElementsModel() {
        return delegate.getSupportPackagesWithFunctionalElementsModel();
    }

    /**
     * A stack made of several stacks is never reported as a system stack, whatever the delegate
     * says.
     */
    public boolean isSystemStack() {
        return false;
    }

    /** always returns null.
     * @see com.sap.sdt.j2ee.model.SupportPackageStackIF#getReplacedProducts()
     */
    public ProductIF[] getReplacedProducts() {
        return null;
    }
    
    public DVDDescriptionIF getDVDDescription() {
    	return delegate.getDVDDescription();
    }
    
    public TargetSystemDescriptionIF getTargetSystemDescription() {
    	return delegate.getTargetSystemDescription();
    }
    
    public void setDVDDescription(DVDDescriptionIF dvdDescription) {
    	delegate.setDVDDescription(dvdDescription);
    }
    
    public void setTargetSystemDescription(TargetSystemDescriptionIF targetSystemDescription) {
    	delegate.setTargetSystemDescription(targetSystemDescription);
    }
}
