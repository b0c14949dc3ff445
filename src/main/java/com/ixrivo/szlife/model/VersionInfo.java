/*
 * Holds the version-check reply under getter names that differ from its field names.
 * getVersionCode reads latestVersion, getVersionName reads latestVersionName, getDownloadUrl reads
 * apkUrl, getUpdateContent reads changeLog and getMessage reads content.
 */
package com.ixrivo.szlife.model;

/** The updateVersion reply. updateType 0 installs the downloaded apk. */
public class VersionInfo {

    private int returnCode;
    private String content;
    private int latestVersion;
    private String latestVersionName;
    private String apkUrl;
    private String changeLog;
    private int updateType;

    public int getReturnCode() {
        return returnCode;
    }

    /**
     * Reads the same field as getReturnCode under a second name.
     */
    public int getResultCode() {
        return returnCode;
    }

    public void setReturnCode(int returnCode) {
        this.returnCode = returnCode;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return content;
    }

    public void setLatestVersion(int latestVersion) {
        this.latestVersion = latestVersion;
    }

    public int getVersionCode() {
        return latestVersion;
    }

    public void setLatestVersionName(String latestVersionName) {
        this.latestVersionName = latestVersionName;
    }

    public String getVersionName() {
        return latestVersionName;
    }

    public void setApkUrl(String apkUrl) {
        this.apkUrl = apkUrl;
    }

    public String getDownloadUrl() {
        return apkUrl;
    }

    public void setChangeLog(String changeLog) {
        this.changeLog = changeLog;
    }

    /**
     * Kept apart from getMessage: changeLog and content are separate fields with separate setters.
     */
    public String getUpdateContent() {
        return changeLog;
    }

    public int getUpdateType() {
        return updateType;
    }
}
