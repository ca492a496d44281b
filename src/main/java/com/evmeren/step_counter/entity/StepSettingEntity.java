/*
 * Response envelope with the same five fields as BaseEntity, but resultValue is typed as
 * StepSetting, so no cast is needed; it does not extend BaseEntity and cannot be passed where one
 * is expected.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class StepSettingEntity implements Serializable {

    /**
     * Fields are package-private, reachable from other classes in this package without the
     * accessors.
     */
    boolean successful;
    String resultHint;
    Object errorPage;
    String type;
    StepSetting resultValue;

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

    public Object getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(Object errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public StepSetting getResultValue() {
        return resultValue;
    }

    public void setResultValue(StepSetting resultValue) {
        this.resultValue = resultValue;
    }
}
