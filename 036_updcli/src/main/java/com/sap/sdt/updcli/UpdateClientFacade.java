package com.sap.sdt.updcli;

import com.sap.sdt.trace.NullLogger;
import com.sap.sdt.updcli.desc.ComponentDescription;
import com.sap.sdt.updcli.desc.ComponentDescriptionIF;
import com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF;
import com.sap.sdt.updcli.desc.UpdateItemIF;
import com.sap.sdt.updcli.progress.DownloadResultIF;
import com.sap.sdt.updcli.settings.InternetSettings;
import com.sap.sdt.updcli.settings.InternetSettingsIF;

import java.io.File;

/**
 * The Facade for the UpdateClient.
 */
public class UpdateClientFacade {

    /**
     * Factory method for InternetSettingsIF.
     * 
     * @param proxyHost
     * @param proxyPort
     * @param proxyUser
     * @param proxyPass
     * @param smpUser
     * @param smpPass
     * @return InternetSettingsIF
     */
    public static InternetSettingsIF createInternetSettings(String proxyHost, int proxyPort, String proxyUser,
            String proxyPass, String smpUser, String smpPass) {
        // Arguments go through in the same order: proxy host, port, user and password, then the
        // SMP user and password.
        return new InternetSettings(proxyHost, proxyPort, proxyUser, proxyPass, smpUser, smpPass);
    }

    /**
     * Factory method for ComponentDescriptionIF.
     * 
     * @param CVNR
     * @param technicalName
     * @param release
     * @param supportPackage
     * @param systemLicenseNr
     * @return ComponentDescriptionIF
     */
    public static ComponentDescriptionIF createComponentDescription(String CVNR, String technicalName, String release,
            String supportPackage, String systemLicenseNr) {
        // Values are passed as given, in the order CVNR, technical name, release, support package
        // and license number.
        return new ComponentDescription(CVNR, technicalName, release, supportPackage, systemLicenseNr);
    }

    /**
     * Checks component for updates. Returns the result of the check.
     * 
     * @param inetSettings
     * @param compDesc
     * @return ComponentUpdateCheckResultIF
     * @throws SMPInfoException
     */
    public static ComponentUpdateCheckResultIF checkForUpdates(InternetSettingsIF inetSettings,
    		ComponentDescriptionIF compDesc) throws SMPInfoException {
		// A new client is made per call, so nothing is kept between checks, and these settings are
		// used for every SMP request of this check.
		CheckForUpdatesClient updCli = new CheckForUpdatesClient(inetSettings);
        return updCli.checkForUpdates(compDesc);
    }

    /**
     * Downloads the files specified in the update items to the downloadDir.
     * 
     * @param downloadDir
     * @param inetSettings
     * @param items
     * @return DownloadResultIF
     * @throws DownloadException
     */
    public static DownloadResultIF download(File downloadDir, InternetSettingsIF inetSettings, UpdateItemIF[] items)
            throws DownloadException {
        // The fourth argument is null and a NullLogger is given as the logger; each call builds
        // its own downloader.
        UpdateItemsDownloader downloader = new UpdateItemsDownloader(downloadDir, items, inetSettings, null, new NullLogger());
        return downloader.download();
    }
}
