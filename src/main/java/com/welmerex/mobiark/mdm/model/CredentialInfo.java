/*
 * Holds one profile certificate's id, type, content, password and alias, all as strings.
 */
package com.welmerex.mobiark.mdm.model;

/**
 * 配置文件下发的证书。
 */
public class CredentialInfo {

    public String credentialuuid;

    public String credentialtype;

    public String credentialcontent;

    public String credentialpwd;

    public String credentialalias;
}
