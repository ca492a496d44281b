package android.app.enterprise;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Samsung's enterprise SDK application policy. This machine is no Samsung device and
 * its licence is never activated: no policy is applied (each call answers false) and the lists
 * are empty.
 */
public class ApplicationPolicy {

    public boolean setApplicationInstallationMode(int mode) {
        return false;
    }

    public String[] getInstalledApplicationsIDList() {
        return new String[0];
    }

    public boolean isApplicationInstalled(String packageName) {
        return false;
    }

    public boolean addAppPackageNameToWhiteList(String packageName) {
        return false;
    }

    public boolean addAppPackageNameToBlackList(String packageName) {
        return false;
    }

    public boolean removeAppPackageNameFromWhiteList(String packageName) {
        return false;
    }

    public boolean removeAppPackageNameFromBlackList(String packageName) {
        return false;
    }

    public List<AppControlInfo> getAppPackageNamesAllWhiteLists() {
        return new ArrayList<>();
    }

    public List<AppControlInfo> getAppPackageNamesAllBlackLists() {
        return new ArrayList<>();
    }

    public boolean enableAndroidBrowser() {
        return false;
    }

    public boolean disableAndroidBrowser() {
        return false;
    }

    public boolean enableVoiceDialer() {
        return false;
    }

    public boolean disableVoiceDialer() {
        return false;
    }

    public boolean installApplication(String apkFilePath, boolean installOnSDCard) {
        return false;
    }

    public boolean uninstallApplication(String packageName, boolean keepDataAndCache) {
        return false;
    }
}
