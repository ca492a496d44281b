/*
 * Serializable tree of trace data for one username, built from alternating wrapper and list
 * levels. Each XSTraceMessage wraps a listOfNariT6PXsTraceBc, whose list holds nariT6PXsTraceBc
 * entries with a feedback person, content and type. Each entry wraps a listOfNariT6PXsTraceBidBc
 * list of bid amount and product pairs. Every level only stores and returns what it is given, so
 * callers walk the chain getter by getter, and any level left unset comes back null.
 */
package com.evmeren.marketleads.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TrackInfo_Bean implements Serializable {

    private String username;

    /**
     * Declared as the concrete ArrayList, unlike the List fields deeper down. The setter stores
     * the passed list itself, so later changes made by the caller show through the getter.
     */
    private ArrayList<XSTraceMessage> XSTraceMessage;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public ArrayList<TrackInfo_Bean.XSTraceMessage> getXSTraceMessage() {
        return XSTraceMessage;
    }

    public void setXSTraceMessage(ArrayList<TrackInfo_Bean.XSTraceMessage> XSTraceMessage) {
        this.XSTraceMessage = XSTraceMessage;
    }

    /**
     * One wrapper level that holds a single listOfNariT6PXsTraceBc, not a list. The field shares
     * the nested type's name, which Java accepts because a type name and a variable name are
     * resolved separately.
     */
    public static class XSTraceMessage implements Serializable {

        private listOfNariT6PXsTraceBc listOfNariT6PXsTraceBc;

        public TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc getListOfNariT6PXsTraceBc() {
            return listOfNariT6PXsTraceBc;
        }

        public void setListOfNariT6PXsTraceBc(TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc listOfNariT6PXsTraceBc) {
            this.listOfNariT6PXsTraceBc = listOfNariT6PXsTraceBc;
        }

        /**
         * Holds the actual list of trace entries. The declared type is only the List interface, so
         * Java serialization of the whole tree succeeds only if the list implementation set here
         * is itself serializable.
         */
        public static class listOfNariT6PXsTraceBc implements Serializable {

            private List<nariT6PXsTraceBc> nariT6PXsTraceBc;

            public List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc> getNariT6PXsTraceBc() {
                return nariT6PXsTraceBc;
            }

            public void setNariT6PXsTraceBc(List<TrackInfo_Bean.XSTraceMessage.listOfNariT6PXsTraceBc.nariT6PXsTraceBc> nariT6PXsTraceBc) {
                this.nariT6PXsTraceBc = nariT6PXsTraceBc;
            }

            public static class nariT6PXsTraceBc implements Serializable {
                private String feedBackPerson;
                private String traceContent;
                /**
                 * The trace fields are plain text, with no parsing or validation at this level.
                 */
                private String traceType;

                private listOfNariT6PXsTraceBidBc listOfNariT6PXsTraceBidBc;

                public String getFeedBackPerson() {
                    return feedBackPerson;
                }

                public void setFeedBackPerson(String feedBackPerson) {
                    this.feedBackPerson = feedBackPerson;
                }

                public String getTraceContent() {
                    return traceContent;
                }

                public void setTraceContent(String traceContent) {
                    this.traceContent = traceContent;
                }

                public String getTraceType() {
                    return traceType;
                }

                public void setTraceType(String traceType) {
                    this.traceType = traceType;
                }

                public listOfNariT6PXsTraceBidBc getListOfNariT6PXsTraceBidBc() {
                    return listOfNariT6PXsTraceBidBc;
                }

                public void setListOfNariT6PXsTraceBidBc(listOfNariT6PXsTraceBidBc listOfNariT6PXsTraceBidBc) {
                    this.listOfNariT6PXsTraceBidBc = listOfNariT6PXsTraceBidBc;
                }

                public static class listOfNariT6PXsTraceBidBc implements Serializable {

                    private List<nariT6PXsTraceBidBc> nariT6PXsTraceBidBc;

                    public List<listOfNariT6PXsTraceBidBc.nariT6PXsTraceBidBc> getNariT6PXsTraceBidBc() {
                        return nariT6PXsTraceBidBc;
                    }

                    public void setNariT6PXsTraceBidBc(List<listOfNariT6PXsTraceBidBc.nariT6PXsTraceBidBc> nariT6PXsTraceBidBc) {
                        this.nariT6PXsTraceBidBc = nariT6PXsTraceBidBc;
                    }

                    public static class nariT6PXsTraceBidBc implements Serializable {
                        /**
                         * The amount is kept as a String, so any numeric parsing, rounding or
                         * currency handling happens outside this class, and an empty or
                         * non-numeric value is stored as is.
                         */
                        private String bidAmount;
                        private String bidProduct;

                        public String getBidAmount() {
                            return bidAmount;
                        }

                        public void setBidAmount(String bidAmount) {
                            this.bidAmount = bidAmount;
                        }

                        public String getBidProduct() {
                            return bidProduct;
                        }

                        public void setBidProduct(String bidProduct) {
                            this.bidProduct = bidProduct;
                        }
                    }
                }
            }
        }
    }
}
