package com.sap.sdt.j710.deployinfo;

import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoFactoryIF;
import com.sap.sdt.j2ee.tools.deployinfo.DeployInfoIF;
import com.sap.sdt.tools.fmgr.AbstractForeignImplementationFactory;
import com.sap.sdt.trace.LoggerIF;

/**
 * Factory for DeployInfo objects; the base factory is told which class to instantiate and which
 * jars it needs.
 */
public class DeployInfoFactory extends AbstractForeignImplementationFactory implements DeployInfoFactoryIF {
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.ucp/NW731CORE_08_REL/src/j710/_j710/java/com/sap/sdt/j710/deployinfo/DeployInfoFactory.java#1 $";
    
    /**
     * Must stay equal to this class's fully qualified name, because it is returned as the class to
     * instantiate.
     */
    private static final String IMPLEMENTATION_710_CLASS = "com.sap.sdt.j710.deployinfo.DeployInfoFactory";

    private static final String JUMP_LIB_710 = "sdt_j710.jar";
    /**
     * The own jar is also the only foreign jar listed.
     */
    private static final String [] FOREIGN_LIBS = new String[] {JUMP_LIB_710};

    private LoggerIF log;
    
    /**
     * Creates a DeployInfo object for the entity specified by the parameters.
     * 
     * @param jeeInstanceConnectionURL connection URL
     * @param jeeInstanceConnectionUser connection user
     * @param jeeInstanceConnectionPassword connection password
     * @return a DeployInfo object for the entity specified by the parameters
     */
    public DeployInfoIF createDeployInfo(String jeeInstanceConnectionURL, String jeeInstanceConnectionUser, String jeeInstanceConnectionPassword) {
        // The URL and credentials are handed over as given, with no checks here.
        return new DeployInfo(jeeInstanceConnectionURL, jeeInstanceConnectionUser, jeeInstanceConnectionPassword);
    }

    protected String getInstantiationClassName() {
        return IMPLEMENTATION_710_CLASS;
    }

    protected String[] getForeignJarNames() {
        return FOREIGN_LIBS;
    }

    protected String getOwnJarName() {
        return JUMP_LIB_710;
    }

    /**
     * Gets the value of the field "log"
     * @return log
     */
    public LoggerIF getLogger(){
        return log;
    }
    
    /**
     * Set the value of the field "log"
     * @param log logger to use
     */
    public void setLogger(LoggerIF log){
        this.log = log;
    }
}
