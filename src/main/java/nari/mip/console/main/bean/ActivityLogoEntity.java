/*
 * Serializable holder for a logo entry with its image URL, link type, module id, raw JSON string
 * and source URL. Only getImgUrl derives a value; the other accessors store and return fields
 * unchanged.
 */
package nari.mip.console.main.bean;

import java.io.Serializable;

import nari.com.baselibrary.utils.PreferenceUtil;

public class ActivityLogoEntity implements Serializable  {
    private String imgUrl;
    private String linkType;
    private String moudle_id ;
    //json串
    private String jsonStr;
    private String sourceUrl;




    public void setImgUrl(String imgUrl) {
         this.imgUrl = imgUrl;
     }
     /**
      * A value that contains "http" anywhere is returned unchanged; otherwise the stored IP
      * preference, then the PORT preference (default "8081"), then the path are joined, so
      * "/img/a.png" with PORT unset ends in "8081/img/a.png". imgUrl must be set first, as a null
      * value throws.
      */
     public String getImgUrl() {
         return imgUrl.contains("http")?imgUrl:PreferenceUtil.getSharedPreference("IP","http://203.0.113.10:")+
                    PreferenceUtil.getSharedPreference("PORT","8081")+imgUrl;
     }

    public void setLinkType(String linkType) {
         this.linkType = linkType;
     }
     public String getLinkType() {
         return linkType;
     }

    public void setMoudle_id(String moudle_id) {
         this.moudle_id = moudle_id;
     }
     public String getMoudle_id() {
         return moudle_id;
     }

    public void setJsonStr(String jsonStr) {
         this.jsonStr = jsonStr;
     }
     public String getJsonStr() {
         return jsonStr;
     }

    public void setSourceUrl(String sourceUrl) {
         this.sourceUrl = sourceUrl;
     }
     public String getSourceUrl() {
         return sourceUrl;
     }

}
