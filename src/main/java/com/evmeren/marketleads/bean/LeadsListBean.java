/*
 * Mirrors the nested lead answer as a wrapper object holding a list of lead entries. Every level
 * implements Serializable, so a single entry can travel as an intent extra, as CloseLead_Activity
 * reads "bean". The list rows show name, type, customer and sales stage. The lead id is what the
 * close request sends as xsId.
 */
package com.evmeren.marketleads.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The CRM's lead list (00810) and lead detail (00811) answer: listOfNariT6PXsIo.nariT6PXsBc holds
 * the leads.
 */
public class LeadsListBean implements Serializable {
    /**
     * Null when the answer has no wrapper; callers must check before reading the list.
     */
    private ListOfNariT6PXsIoBean listOfNariT6PXsIo;

    public ListOfNariT6PXsIoBean getListOfNariT6PXsIo() {
        return listOfNariT6PXsIo;
    }

    public static class ListOfNariT6PXsIoBean implements Serializable {
        /**
         * May be null or empty when there are no leads.
         */
        private List<NariT6PXsBcBean> nariT6PXsBc;

        public List<NariT6PXsBcBean> getNariT6PXsBc() {
            return nariT6PXsBc;
        }

        /**
         * Must stay Serializable, together with every field type, or putting an entry into an
         * intent fails.
         */
        public static class NariT6PXsBcBean implements Serializable {
            private String id;
            private String xsname;
            private String xstype;
            private String xssummary;
            private String xssalesStage;
            private String xsnation;
            private String xsprovince;
            private String xspatch;
            private String accntName;
            private String accntContact;
            private String sxresponsible;
            private String sxresponsiblePhone;
            /**
             * Kept as the server's string, not a boolean.
             */
            private String feedbackOrNot;

            public String getId() {
                return id;
            }

            public String getXsname() {
                return xsname;
            }

            public String getXstype() {
                return xstype;
            }

            public String getXssummary() {
                return xssummary;
            }

            public String getXssalesStage() {
                return xssalesStage;
            }

            public String getXsnation() {
                return xsnation;
            }

            public String getXsprovince() {
                return xsprovince;
            }

            public String getXspatch() {
                return xspatch;
            }

            public String getAccntName() {
                return accntName;
            }

            public String getAccntContact() {
                return accntContact;
            }

            public String getSxresponsible() {
                return sxresponsible;
            }

            public String getSxresponsiblePhone() {
                return sxresponsiblePhone;
            }

            public String getFeedbackOrNot() {
                return feedbackOrNot;
            }
        }
    }
}
