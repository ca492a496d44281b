/*
 * Holds the Gson-parsed response of the risk home page request, as read by
 * HonestyRiskPrevention_Fragment. The top level has a success flag, a hint message and
 * resultValue. resultValue holds the home-page image URLs and the risk catalogs, and each catalog
 * has its own list of detail entries. Gson fills fields by name, so every field name must match
 * its JSON key. A key missing from the JSON leaves the field at its default: null for objects and
 * lists, false for successful.
 */
package com.evmeren.app.honesty_risk_prevention.javabean;

import java.io.Serializable;
import java.util.List;

/**
 * 风险防控 - 风险防控目录列表 - RiskHomePage  风险首页
 */
public class CatalogBean implements Serializable {

    /**
     * False when absent from the JSON; the fragment treats false as failure and shows resultHint.
     */
    private boolean successful;
    /**
     * Read only when successful is true; if it is null there, the fragment's getResultValue()
     * calls throw and its catch shows the exception text.
     */
    private ResultValueBean resultValue;
    /**
     * Shown as toast text by the fragment when successful is false.
     */
    private String resultHint;
    /**
     * Parsed but not read by the fragment.
     */
    private String errorPage;
    /**
     * Parsed but not read by the fragment.
     */
    private String type;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Payload of a successful response; both lists are null when their keys are absent, and empty
     * when the JSON arrays are empty.
     */
    public static class ResultValueBean {
        /**
         * The fragment uses only element 0, as the header image. For example, ["", "x"] still
         * shows the placeholder, because the second entry is never looked at.
         */
        private List<String> homePageUrl;
        /**
         * Copied into the fragment's dataList in order, one list row per catalog.
         */
        private List<RiskPreventionCatalogListBean> riskPreventionCatalogList;

        public List<String> getHomePageUrl() {
            return homePageUrl;
        }

        public void setHomePageUrl(List<String> homePageUrl) {
            this.homePageUrl = homePageUrl;
        }

        public List<RiskPreventionCatalogListBean> getRiskPreventionCatalogList() {
            return riskPreventionCatalogList;
        }

        public void setRiskPreventionCatalogList(List<RiskPreventionCatalogListBean> riskPreventionCatalogList) {
            this.riskPreventionCatalogList = riskPreventionCatalogList;
        }

        /**
         * One catalog row. It and its detail type implement Serializable, so a catalog together
         * with its details can go through Java serialization.
         */
        public static class RiskPreventionCatalogListBean implements Serializable {

            /**
             * Kept as the raw JSON string; nothing here parses or checks it.
             */
            private String riskCatalogBgcolour;
            private String riskCatalogId;
            private String riskCatalogNo;
            private String riskCatalogName;
            private String riskCatalogOid;
            /**
             * Details that belong to this catalog; null when the JSON omits the key.
             */
            private List<RiskPreventionDetailListBean> riskPreventionDetailList;

            public String getRiskCatalogId() {
                return riskCatalogId;
            }

            public void setRiskCatalogId(String riskCatalogId) {
                this.riskCatalogId = riskCatalogId;
            }

            public String getRiskCatalogNo() {
                return riskCatalogNo;
            }

            public void setRiskCatalogNo(String riskCatalogNo) {
                this.riskCatalogNo = riskCatalogNo;
            }

            public String getRiskCatalogName() {
                return riskCatalogName;
            }

            public void setRiskCatalogName(String riskCatalogName) {
                this.riskCatalogName = riskCatalogName;
            }

            public String getRiskCatalogBgcolour() {
                return riskCatalogBgcolour;
            }

            public void setRiskCatalogBgcolour(String riskCatalogBgcolour) {
                this.riskCatalogBgcolour = riskCatalogBgcolour;
            }

            public String getRiskCatalogOid() {
                return riskCatalogOid;
            }

            public void setRiskCatalogOid(String riskCatalogOid) {
                this.riskCatalogOid = riskCatalogOid;
            }

            public List<RiskPreventionDetailListBean> getRiskPreventionDetailList() {
                return riskPreventionDetailList;
            }

            public void setRiskPreventionDetailList(List<RiskPreventionDetailListBean> riskPreventionDetailList) {
                this.riskPreventionDetailList = riskPreventionDetailList;
            }

            /**
             * One detail entry under a catalog. Every field stays a string exactly as delivered,
             * with no conversion or validation.
             */
            public static class RiskPreventionDetailListBean implements Serializable {

                private String moduleType;
                private String riskDetailId;
                private String riskTitle;
                private String riskContent;
                private String riskPicUrl;
                private String riskOid;
                private String riskBelongNo;

                public String getModuleType() {
                    return moduleType;
                }

                public void setModuleType(String moduleType) {
                    this.moduleType = moduleType;
                }

                public String getRiskDetailId() {
                    return riskDetailId;
                }

                public void setRiskDetailId(String riskDetailId) {
                    this.riskDetailId = riskDetailId;
                }

                public String getRiskTitle() {
                    return riskTitle;
                }

                public void setRiskTitle(String riskTitle) {
                    this.riskTitle = riskTitle;
                }

                public String getRiskContent() {
                    return riskContent;
                }

                public void setRiskContent(String riskContent) {
                    this.riskContent = riskContent;
                }

                public String getRiskPicUrl() {
                    return riskPicUrl;
                }

                public void setRiskPicUrl(String riskPicUrl) {
                    this.riskPicUrl = riskPicUrl;
                }

                public String getRiskOid() {
                    return riskOid;
                }

                public void setRiskOid(String riskOid) {
                    this.riskOid = riskOid;
                }

                public String getRiskBelongNo() {
                    return riskBelongNo;
                }

                public void setRiskBelongNo(String riskBelongNo) {
                    this.riskBelongNo = riskBelongNo;
                }
            }
        }
    }
}
