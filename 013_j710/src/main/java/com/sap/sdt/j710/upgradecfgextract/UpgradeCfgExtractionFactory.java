package com.sap.sdt.j710.upgradecfgextract;

import com.sap.sdt.j2ee.tools.upgradecfgextract.UpgradeCfgExtractionControllerIF;
import com.sap.sdt.j2ee.tools.upgradecfgextract.UpgradeCfgExtractionFactoryIF;

/**
 * Factory to obtain an AS Java upgrade configuration extractor controller.
 * 
 */
public class UpgradeCfgExtractionFactory implements UpgradeCfgExtractionFactoryIF {
    /**
     * Factory method to obtain an implementation of the AS Java upgrade configuration extractor controller.
     * 
     * @return  An implementation of the AS Java upgrade configuration extractor controller.
     */
    public UpgradeCfgExtractionControllerIF getUpgradeExtractionController() {
        // Returns a new controller, and with it a new SDU reader, on every call.
        return new UpgradeCfgArchivesExtractionController();
    }
}
