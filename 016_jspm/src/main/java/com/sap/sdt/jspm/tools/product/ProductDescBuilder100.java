/*
 * Turns an installed-component description plus system data into a version 1.0 product description
 * XML tree. createProductDescription builds the root element with a version attribute, then system
 * number and maintenance certificate children, then one product element per product and one usage
 * type element under it per usage type. Each usage type element gets its own J2EE components, then
 * the installation-wide IGS, kernel and JVM component lists. The private helpers only build
 * elements, and the builder keeps no state between calls.
 */
package com.sap.sdt.jspm.tools.product;

import com.sap.sdt.jspm.rapi.product.ComponentDescIF;
import com.sap.sdt.jspm.rapi.product.IgsComponentDescIF;
import com.sap.sdt.jspm.rapi.product.InstalledCompDesc;
import com.sap.sdt.jspm.rapi.product.J2eeComponentDescIF;
import com.sap.sdt.jspm.rapi.product.KernelComponentDescIF;
import com.sap.sdt.jspm.rapi.product.ProductDesc;
import com.sap.sdt.jspm.rapi.product.SapJVMComponentDescIF;
import com.sap.sdt.jspm.rapi.product.UsageTypeDesc;
import com.sap.sdt.util.xml.XMLAdmin;
import com.sap.sdt.util.xml.XMLElementIF;

import java.util.List;

/**
 * Builds the product description XML in version 1.0
 * 
 */
public class ProductDescBuilder100 implements ProductDescBuilderIF 
{
    // RCS constants --------------------------------------------------------------------------------------------------------
    public static final String RCSINFO = "$Id: //sdt/com.sap.sdt.jspm/NW731CORE_08_REL/src/jspm/_jspm/java/com/sap/sdt/jspm/tools/product/ProductDescBuilder100.java#1 $";


    // static constants -----------------------------------------------------------------------------------------------------
    public static final String VERSION = "1.0"; 
    /**
     * The indentation of these constants mirrors the nesting of the XML they name, but the
     * attribute names are shared across element types; vendor, for instance, is written on all
     * four kinds of component element.
     */
    private static final String TAG_PRODUCT_DESC = "productDescription"; 
      private static final String ATTR_PRODUCT_DESC_VERSION = "version";    
      private static final String TAG_SYSTEM_NUMBER = "systemNumber";
      private static final String TAG_MAINTENANCE_CERTIFICATE = "maintenanceCertificate";          
      private static final String TAG_PRODUCT = "product";
        private static final String ATTR_PRODUCT_NUM = "pvnr";
        private static final String TAG_USAGE_TYPE = "usageType";
          private static final String ATTR_ID = "id";
          private static final String TAG_J2EE_COMP = "j2eeComponent";
            private static final String ATTR_TECH_NAME = "technicalName";
            private static final String ATTR_RELEASE = "release";
            private static final String ATTR_SP = "supportPackage";
            private static final String ATTR_PATCH_LEVEL = "patchLevel";
          private static final String TAG_KERNEL = "kernelComponent";
            private static final String ATTR_VENDOR = "vendor";
            private static final String ATTR_OS_TYPE = "osType";
            private static final String ATTR_DB_TYPE = "dbType";
            private static final String ATTR_COMPILATION_MODE = "compMode";
          private static final String TAG_IGS = "igsComponent";
          private static final String TAG_SAPJVM = "sapjvmComponent";
            
    // constructors ---------------------------------------------------------------------------------------------------------
    /**
     *  Constructor is at package visibility. A ProductDescBuilderIF object can be only 
     *  instantiated using {@link ProductDescBuilderFactory}.
     */
    ProductDescBuilder100() {}
    
    // interface ProductDescBuilderIF
    public XMLElementIF createProductDescription(InstalledCompDesc installedDesc, SystemInfo systemInfo)
    {
        // The version attribute holds VERSION, the same string under which
        // ProductDescBuilderFactory registers this class.
        XMLElementIF xmlDesc = XMLAdmin.createXMLElement();
        xmlDesc.setName(TAG_PRODUCT_DESC);
        xmlDesc.setAttr(ATTR_PRODUCT_DESC_VERSION, VERSION);
        //systemNumber
        XMLElementIF xmlSystemN = XMLAdmin.createXMLElement();
        xmlSystemN.setName(TAG_SYSTEM_NUMBER);
        // The system number is passed to setContent as SystemInfo holds it, with no check for
        // null.
        xmlSystemN.setContent(systemInfo.getSytemNumber());
        xmlDesc.add(xmlSystemN);
        //maintenanceCertificate
        XMLElementIF xmlCertificate = XMLAdmin.createXMLElement();
        xmlCertificate.setName(TAG_MAINTENANCE_CERTIFICATE);
        // Boolean.toString gives the text "true" or "false" as element content.
        xmlCertificate.setContent(Boolean.toString(systemInfo.getValidMaintenanceCertificate()));
        xmlDesc.add(xmlCertificate);
        //product
        for (ProductDesc product : installedDesc.getProductDescs())
        {
          XMLElementIF xmlProduct = XMLAdmin.createXMLElement();
          xmlProduct.setName(TAG_PRODUCT);
          String pvNm = product.getPvNumber();
          // A null product number becomes an empty string, so the pvnr attribute is always set;
          // the usage type id and the component attributes get no such guard.
          xmlProduct.setAttr(ATTR_PRODUCT_NUM, pvNm == null ? "" : pvNm);
          xmlDesc.add(xmlProduct);
          //usageType
          for (UsageTypeDesc ut : product.getUsageTypes())
          {
            XMLElementIF xmlUT = XMLAdmin.createXMLElement();
            xmlUT.setName(TAG_USAGE_TYPE);
            xmlUT.setAttr(ATTR_ID, ut.getId());
            xmlProduct.add(xmlUT);
            //j2eeComponent
            for (J2eeComponentDescIF comp : ut.getJ2eeComponents())
            {
              // generateJ2eeCompXML returns an element that is not yet attached, so it is added
              // here; the add helpers below append to the usage type element themselves.
              xmlUT.add(generateJ2eeCompXML(comp));
            }
            //igsComponent
            if (installedDesc.getIgsDescs() != null) {
                addIgsCompXML(xmlUT, installedDesc.getIgsDescs());
            }
            //kernelComponent
            if (installedDesc.getKernelDescs() != null) {
                addKernelCompXML(xmlUT, installedDesc.getKernelDescs());
            }  
            //sapjvmComponent
            if (installedDesc.getSapJvmDescs() != null) {
                addSapJvmCompXML(xmlUT, installedDesc.getSapJvmDescs());
            }
          }         
        }
        // The returned root is newly built on each call; no element is reused between calls.
        return xmlDesc;
    }    

    /**
     * Takes the general ComponentDescIF rather than the J2EE type, so it writes only vendor, name,
     * release, support package and patch level.
     */
    private XMLElementIF generateJ2eeCompXML( ComponentDescIF comp )
    {
      XMLElementIF xmlComp = XMLAdmin.createXMLElement();
      xmlComp.setName(TAG_J2EE_COMP);
      xmlComp.setAttr(ATTR_VENDOR, comp.getVendor());
      xmlComp.setAttr(ATTR_TECH_NAME, comp.getName());
      xmlComp.setAttr(ATTR_RELEASE, comp.getRelease());
      xmlComp.setAttr(ATTR_SP, comp.getSpLevel());
      xmlComp.setAttr(ATTR_PATCH_LEVEL, comp.getPatchLevel());
      return xmlComp;
    }
    
    /**
     * Appends one IGS element per list entry, in list order, carrying name, release, support
     * package, vendor and OS type.
     */
    private void addIgsCompXML(XMLElementIF xmlUT, List<IgsComponentDescIF> igsDescs)
    {
        for (IgsComponentDescIF igsDesc : igsDescs)
        {
            XMLElementIF xmlComp = XMLAdmin.createXMLElement();
            xmlComp.setName(TAG_IGS);
            xmlComp.setAttr(ATTR_TECH_NAME, igsDesc.getName());
            xmlComp.setAttr(ATTR_RELEASE, igsDesc.getRelease());
            xmlComp.setAttr(ATTR_SP, igsDesc.getSpLevel());
            xmlComp.setAttr(ATTR_VENDOR, igsDesc.getVendor());
            xmlComp.setAttr(ATTR_OS_TYPE, igsDesc.getOsType());
            xmlUT.add(xmlComp);
        }
    }
    
    /**
     * Kernel elements carry the same attributes as IGS ones plus database type and compilation
     * mode, one element per entry in list order.
     */
    private void addKernelCompXML(XMLElementIF xmlUT, List<KernelComponentDescIF> kernelDescs)
    {
        for (KernelComponentDescIF kernelDesc : kernelDescs)
        {
            XMLElementIF xmlComp = XMLAdmin.createXMLElement();
            xmlComp.setName(TAG_KERNEL);
            xmlComp.setAttr(ATTR_TECH_NAME, kernelDesc.getName());
            xmlComp.setAttr(ATTR_RELEASE, kernelDesc.getRelease());
            xmlComp.setAttr(ATTR_SP, kernelDesc.getSpLevel());
            xmlComp.setAttr(ATTR_VENDOR, kernelDesc.getVendor());
            xmlComp.setAttr(ATTR_OS_TYPE, kernelDesc.getOsType());
            xmlComp.setAttr(ATTR_DB_TYPE, kernelDesc.getDbType());
            xmlComp.setAttr(ATTR_COMPILATION_MODE, kernelDesc.getCompilationMode());
            xmlUT.add(xmlComp);
        }
    }

    /**
     * JVM elements take the same five attributes as IGS elements, one per entry, appended in list
     * order.
     */
    private void addSapJvmCompXML(XMLElementIF xmlUT, List<SapJVMComponentDescIF> sapJvmDescs)
    {
        for (SapJVMComponentDescIF sapJvmDesc : sapJvmDescs)
        {
            XMLElementIF xmlComp = XMLAdmin.createXMLElement();
            xmlComp.setName(TAG_SAPJVM);
            xmlComp.setAttr(ATTR_TECH_NAME, sapJvmDesc.getName());
            xmlComp.setAttr(ATTR_RELEASE, sapJvmDesc.getRelease());
            xmlComp.setAttr(ATTR_SP, sapJvmDesc.getSpLevel());
            xmlComp.setAttr(ATTR_VENDOR, sapJvmDesc.getVendor());
            xmlComp.setAttr(ATTR_OS_TYPE, sapJvmDesc.getOsType());
            xmlUT.add(xmlComp);
        }
    }

}
