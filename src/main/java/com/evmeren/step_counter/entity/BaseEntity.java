/*
 * Generic response envelope: a success flag, a hint text, a type string and untyped resultValue
 * and errorPage payloads, each stored as given.
 */
package com.evmeren.step_counter.entity;

import java.io.Serializable;

public class BaseEntity implements Serializable {

    /**
     * Fields are package-private, so other classes in this entity package can read or write them
     * without the accessors.
     */
    boolean successful;
    String resultHint;
    String type;
    /**
     * Declared as Object, so callers must cast resultValue, and a cast to the wrong type throws
     * ClassCastException.
     */
    Object resultValue;
    Object errorPage;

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

    public Object getResultValue() {
        return resultValue;
    }

    public void setResultValue(Object resultValue) {
        this.resultValue = resultValue;
    }
}
