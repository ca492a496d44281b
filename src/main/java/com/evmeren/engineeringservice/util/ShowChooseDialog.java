/*
 * Declares an empty class with no fields or methods.
 */
package com.evmeren.engineeringservice.util;

public class ShowChooseDialog {
}
