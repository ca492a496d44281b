/*
 * Reply bean with a success flag, a hint text and a result string, filled by whatever parses the
 * reply.
 */
package com.evmeren.step_counter.entity;

public class CityPassedResEntity {
    /**
     * false until set; resultHint and resultValue stay null when nothing fills them.
     */
    private boolean successful;
    private String resultHint;
    private String resultValue;

    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getResultValue() {
        return resultValue;
    }

    public void setResultValue(String resultValue) {
        this.resultValue = resultValue;
    }
}
