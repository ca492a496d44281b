/*
 * Carries the same six string fields as Ggdm but has only the implicit no-argument constructor, so
 * every field starts null and is filled through setters. It does not extend Ggdm, so neither type
 * can be passed where the other is expected.
 */
package nari.app.shangjiguanli.bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class Ggdmbo
  implements Serializable
{
  private String objId;
  private String dmlbmc;
  private String dmlbbm;
  private String cudate;
  private String dmmc;
  private String dmbm;

  public String getObjId()
  {
    return this.objId;
  }

  public void setObjId(String objId) {
    this.objId = objId;
  }

  public String getCudate() {
    return this.cudate;
  }

  public void setCudate(String cudate) {
    this.cudate = cudate;
  }

  public String getDmlbmc() {
    return this.dmlbmc;
  }

  public void setDmlbmc(String dmlbmc) {
    this.dmlbmc = dmlbmc;
  }

  public String getDmlbbm() {
    return this.dmlbbm;
  }

  public void setDmlbbm(String dmlbbm) {
    this.dmlbbm = dmlbbm;
  }

  public String getDmmc() {
    return this.dmmc;
  }

  public void setDmmc(String dmmc) {
    this.dmmc = dmmc;
  }

  public String getDmbm() {
    return this.dmbm;
  }

  public void setDmbm(String dmbm) {
    this.dmbm = dmbm;
  }
}
