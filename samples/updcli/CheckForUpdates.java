// Sample caller of the update client (036): checks one software component for updates at the
// update service whose SOAP endpoint is given, and downloads what it reports.
// java -cp <program classpath> CheckForUpdates.java <endpoint> <downloadDir> [CVNR techName release SP licenseNr]
import com.sap.sdt.updcli.UpdateClientFacade;
import com.sap.sdt.updcli.desc.CVNRUpdateItemIF;
import com.sap.sdt.updcli.desc.ComponentDescriptionIF;
import com.sap.sdt.updcli.desc.ComponentUpdateCheckResultIF;
import com.sap.sdt.updcli.progress.DownloadResultIF;
import com.sap.sdt.updcli.settings.InternetSettingsIF;
import java.io.File;

/**
 * Command-line entry that prints the check result and, when the component is outdated, prints each
 * update item, downloads the items and prints each downloaded file with its size.
 */
public class CheckForUpdates {
    public static void main(String[] a) throws Exception {
        // The service user and password are fixed here; only the endpoint comes from the command
        // line, as a[0].
        InternetSettingsIF settings = UpdateClientFacade.createInternetSettings(null, 0, null, null, "S0001234567", "secret");
        settings.setSMPWSEndpointURL(a[0]);
        // The component comes from the arguments only when all five of a[2] to a[6] are given;
        // with fewer, the built-in example component is checked.
        ComponentDescriptionIF comp = a.length > 6
            ? UpdateClientFacade.createComponentDescription(a[2], a[3], a[4], a[5], a[6])
            : UpdateClientFacade.createComponentDescription("01200615320900001296", "SAP-JEECOR", "7.00", "SP05", "0020123456");
        ComponentUpdateCheckResultIF result = UpdateClientFacade.checkForUpdates(settings, comp);
        System.out.println("up to date: " + result.isUpToDate() + ", target "
            + result.getTargetComponentDescription().getSupportPackage());
        if (!result.isUpToDate()) {
            CVNRUpdateItemIF[] items = result.getUpdateItems();
            for (int i = 0; i < items.length; i++) {
                System.out.println("update item: " + items[i].getFileName() + " " + items[i].getURL());
            }
            // a[1] is read only here, so it is needed only when updates are found and downloaded.
            DownloadResultIF dl = UpdateClientFacade.download(new File(a[1]), settings, items);
            File[] files = dl.getDownloadedFiles();
            for (int i = 0; i < files.length; i++) {
                System.out.println("downloaded: " + files[i] + " (" + files[i].length() + " bytes)");
            }
        }
    }
}
