/*
 * Declares an empty class with no members or behavior.
 */
package com.evmeren.engineeringservice.listener;

public class NewBgdListener {

}
