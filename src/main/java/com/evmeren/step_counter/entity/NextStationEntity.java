/*
 * Holds two ints, a station index and a step count, both 0 until set; no range is checked.
 */
package com.evmeren.step_counter.entity;

public class NextStationEntity {
    private int stationIndex;
    private int steps;

    public int getStationIndex() {
        return stationIndex;
    }

    public void setStationIndex(int stationIndex) {
        this.stationIndex = stationIndex;
    }

    public int getSteps() {
        return steps;
    }

    public void setSteps(int steps) {
        this.steps = steps;
    }
}
