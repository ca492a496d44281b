/*
 * Mirrors the nested answer: a wrapper object whose position list holds the candidates.
 * EnableSellerAdapter stores a candidate's userId when ticked and shows userName as the label.
 */
package com.evmeren.marketleads.bean;

import java.util.List;

/** The people that can be added as the lead's sales reps (00813): listOfPositionIo.position. */
public class EnableSellerBean {
    private ListOfPositionIo listOfPositionIo;

    public ListOfPositionIo getListOfPositionIo() {
        return listOfPositionIo;
    }

    public static class ListOfPositionIo {
        private List<Position> position;

        public List<Position> getPosition() {
            return position;
        }
    }

    /**
     * Either field may be null if the answer leaves it out.
     */
    public static class Position {
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }
    }
}
