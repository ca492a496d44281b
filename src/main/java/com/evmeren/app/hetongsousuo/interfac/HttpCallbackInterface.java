/*
 * Callback interface whose back method receives a request's result as a string.
 */
package com.evmeren.app.hetongsousuo.interfac;

public interface HttpCallbackInterface {
    void back(String result);
}
