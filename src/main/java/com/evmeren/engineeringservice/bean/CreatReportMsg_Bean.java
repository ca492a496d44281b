/*
 * Holds report data in a mutable Serializable bean. The outer class carries report-level strings,
 * two boolean flags and a list of the outer RzListBean entries. The nested RequestBean carries a
 * subset of those strings plus its own RzListBean list. The outer getId and the outer RzListBean
 * getters for dkid, rzid, bgd_id, rzxh, bgdh, cjr and ts turn a null field into an empty string
 * and store it back; every other method only stores or returns its field. The two RzListBean types
 * share ten field names but are separate classes, so moving entries between the outer list and
 * RequestBean's list means copying field by field.
 */
package com.evmeren.engineeringservice.bean;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable and declares no serialVersionUID, so the JVM derives one from the class
 * shape. Adding, removing or retyping a field changes that value, and copies serialized under the
 * old shape then fail to deserialize.
 */
public class CreatReportMsg_Bean extends BaseModelType_Bean implements Serializable {
    private String id;
    private String type;
    private String bgdh;
    private String zxr_name;
    private String zxr_id;
    private String factory;
    private String url;
    private String rwd_id;
    private String rwdh;
    private String fwnr;
    private String kssj;
    private String jssj;
    private String userId;
    private String userName;
    /**
     * sfxywdsh is a String here and in RequestBean, and it is separate from the boolean
     * sfxywdshShow and the String sfxywdshName; nothing in the class keeps these three values
     * consistent with each other.
     */
    private String sfxywdsh;
    /**
     * Starts as true, while sfxywdshShow starts as false, so a bean on which setSfcjrz is never
     * called reports true from isSfcjrz.
     */
    private boolean sfcjrz = true;
    private boolean sfxywdshShow;
    private String sfxywdshName;
    /**
     * Typed with the outer RzListBean, not RequestBean.RzListBean. It stays null until setRzList
     * runs, and getRzList hands back this same list object, so adding or removing through the
     * getter changes the bean.
     */
    private List<RzListBean> rzList;

    /**
     * Returns null when bgdh was never set, unlike RzListBean.getBgdh, which turns null into an
     * empty string.
     */
    public String getBgdh() {
        return bgdh;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public boolean isSfcjrz() {
        return sfcjrz;
    }

    public void setSfcjrz(boolean sfcjrz) {
        this.sfcjrz = sfcjrz;
    }

    public boolean isSfxywdshShow() {
        return sfxywdshShow;
    }

    public void setSfxywdshShow(boolean sfxywdshShow) {
        this.sfxywdshShow = sfxywdshShow;
    }

    public String getSfxywdshName() {
        return sfxywdshName;
    }

    public void setSfxywdshName(String sfxywdshName) {
        this.sfxywdshName = sfxywdshName;
    }

    /**
     * A null id is replaced by "" and written back, so getId never returns null. A later
     * setId(null) brings back the null until the next getId call replaces it again.
     */
    public String getId() {
        if (id == null) {
            id = "";
        }
        return id;
    }

    public String getZxr_name() {
        return zxr_name;
    }

    public void setZxr_name(String zxr_name) {
        this.zxr_name = zxr_name;
    }

    public String getZxr_id() {
        return zxr_id;
    }

    public void setZxr_id(String zxr_id) {
        this.zxr_id = zxr_id;
    }


    public void setId(String id) {
        this.id = id;
    }

    public String getRwdh() {
        return rwdh;
    }

    public void setRwdh(String rwdh) {
        this.rwdh = rwdh;
    }

    public String getFactory() {
        return factory;
    }

    public void setFactory(String factory) {
        this.factory = factory;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRwd_id() {
        return rwd_id;
    }

    public void setRwd_id(String rwd_id) {
        this.rwd_id = rwd_id;
    }

    public String getFwnr() {
        return fwnr;
    }

    public void setFwnr(String fwnr) {
        this.fwnr = fwnr;
    }

    public String getKssj() {
        return kssj;
    }

    public void setKssj(String kssj) {
        this.kssj = kssj;
    }

    public String getJssj() {
        return jssj;
    }

    public void setJssj(String jssj) {
        this.jssj = jssj;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getSfxywdsh() {
        return sfxywdsh;
    }

    public void setSfxywdsh(String sfxywdsh) {
        this.sfxywdsh = sfxywdsh;
    }

    public List<RzListBean> getRzList() {
        return rzList;
    }

    public void setRzList(List<RzListBean> rzList) {
        this.rzList = rzList;
    }

    /**
     * Static nested class, so it can be created without an outer instance. It has no bgdh,
     * factory, rwdh, sfcjrz, sfxywdshShow or sfxywdshName, and all of its getters return the
     * stored value unchanged, including null.
     */
    public static class RequestBean implements Serializable {
        private String id;
        private String type;
        private String url;
        private String rwd_id;
        private String zxr_id;
        private String zxr_name;
        private String fwnr;
        private String kssj;
        private String jssj;
        private String userId;
        private String userName;
        private String sfxywdsh;
        /**
         * Inside RequestBean the name RzListBean resolves to RequestBean.RzListBean, which shadows
         * the outer class's RzListBean. This list therefore cannot hold entries from the outer
         * rzList without converting them first.
         */
        private List<RzListBean> rzList;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getSfxywdsh() {
            return sfxywdsh;
        }

        public void setSfxywdsh(String sfxywdsh) {
            this.sfxywdsh = sfxywdsh;
        }

        public List<RzListBean> getRzList() {
            return rzList;
        }

        public void setRzList(List<RzListBean> rzList) {
            this.rzList = rzList;
        }


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Unlike the outer getId, this returns null when id was never set.
         */
        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getRwd_id() {
            return rwd_id;
        }

        public void setRwd_id(String rwd_id) {
            this.rwd_id = rwd_id;
        }

        public String getZxr_id() {
            return zxr_id;
        }

        public void setZxr_id(String zxr_id) {
            this.zxr_id = zxr_id;
        }

        public String getZxr_name() {
            return zxr_name;
        }

        public void setZxr_name(String zxr_name) {
            this.zxr_name = zxr_name;
        }

        public String getFwnr() {
            return fwnr;
        }

        public void setFwnr(String fwnr) {
            this.fwnr = fwnr;
        }

        public String getKssj() {
            return kssj;
        }

        public void setKssj(String kssj) {
            this.kssj = kssj;
        }

        public String getJssj() {
            return jssj;
        }

        public void setJssj(String jssj) {
            this.jssj = jssj;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }


        /**
         * Ten plain String fields with no null handling; the fields match CreateLogReqBean name
         * for name. The outer RzListBean has the same ten fields plus lx_id and wz, and several of
         * its getters turn null into "".
         */
        public static class RzListBean implements Serializable {
            private String rzid;
            private String bgd_id;
            private String rzxh;
            private String rq;
            private String lx;
            private String nr;
            private String bgdh;
            private String cjr;
            private String ts;
            private String dkid;

            public String getDkid() {
                return dkid;
            }

            public void setDkid(String dkid) {
                this.dkid = dkid;
            }

            public String getRzid() {
                return rzid;
            }

            public void setRzid(String rzid) {
                this.rzid = rzid;
            }

            public String getBgd_id() {
                return bgd_id;
            }

            public void setBgd_id(String bgd_id) {
                this.bgd_id = bgd_id;
            }

            public String getRzxh() {
                return rzxh;
            }

            public void setRzxh(String rzxh) {
                this.rzxh = rzxh;
            }

            public String getRq() {
                return rq;
            }

            public void setRq(String rq) {
                this.rq = rq;
            }

            public String getLx() {
                return lx;
            }

            public void setLx(String lx) {
                this.lx = lx;
            }

            public String getNr() {
                return nr;
            }

            public void setNr(String nr) {
                this.nr = nr;
            }

            public String getBgdh() {
                return bgdh;
            }

            public void setBgdh(String bgdh) {
                this.bgdh = bgdh;
            }

            public String getCjr() {
                return cjr;
            }

            public void setCjr(String cjr) {
                this.cjr = cjr;
            }

            public String getTs() {
                return ts;
            }

            public void setTs(String ts) {
                this.ts = ts;
            }
        }
    }

    /**
     * Extends BaseModelType_Bean, as the outer class does, while RequestBean.RzListBean does not,
     * so only this entry type can be passed where a BaseModelType_Bean is expected.
     */
    public static class RzListBean extends BaseModelType_Bean implements Serializable {
        private String rzid;
        private String bgd_id;
        private String rzxh;
        private String rq;
        private String lx;
        private String nr;
        private String bgdh;
        private String cjr;
        private String ts;
        private String dkid;
        private String lx_id;
        private String wz;

        public String getLx_id() {
            return lx_id;
        }

        public void setLx_id(String lx_id) {
            this.lx_id = lx_id;
        }

        /**
         * Replaces a null dkid with "" and stores it, so callers can call equals or length on the
         * result without a null check.
         */
        public String getDkid() {
            if (dkid == null) {
                dkid = "";
            }
            return dkid;
        }

        public void setDkid(String dkid) {
            this.dkid = dkid;
        }

        public String getWz() {
            return wz;
        }

        public void setWz(String wz) {
            this.wz = wz;
        }

        public String getRzid() {
            if (rzid == null) {
                rzid = "";
            }
            return rzid;
        }

        public void setRzid(String rzid) {
            this.rzid = rzid;
        }

        public String getBgd_id() {
            if (bgd_id == null) {
                bgd_id = "";
            }
            return bgd_id;
        }

        public void setBgd_id(String bgd_id) {
            this.bgd_id = bgd_id;
        }

        public String getRzxh() {
            if (rzxh == null) {
                rzxh = "";
            }
            return rzxh;
        }

        public void setRzxh(String rzxh) {
            this.rzxh = rzxh;
        }

        /**
         * rq, lx, nr, lx_id and wz get no null handling and can come back null.
         */
        public String getRq() {
            return rq;
        }

        public void setRq(String rq) {
            this.rq = rq;
        }

        public String getLx() {
            return lx;
        }

        public void setLx(String lx) {
            this.lx = lx;
        }

        public String getNr() {
            return nr;
        }

        public void setNr(String nr) {
            this.nr = nr;
        }

        /**
         * Same write-back as getDkid, so this entry's getBgdh returns "" even when the outer
         * bean's getBgdh returns null.
         */
        public String getBgdh() {
            if (bgdh == null) {
                bgdh = "";
            }
            return bgdh;
        }

        public void setBgdh(String bgdh) {
            this.bgdh = bgdh;
        }

        public String getCjr() {
            if (cjr == null) {
                cjr = "";
            }
            return cjr;
        }

        public void setCjr(String cjr) {
            this.cjr = cjr;
        }

        public String getTs() {

            // TextUtils.isEmpty returns true for null as well as for a zero-length string, so both
            // cases end with the field set to "". For example, a null ts is returned as "", while
            // ts = "5" is returned unchanged.
            if (ts == null || TextUtils.isEmpty(ts)) {
                ts = "";
            }

            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }
    }
}
