/*
 * Declares an empty serializable class with no fields or methods.
 */
package com.evmeren.engineeringservice.bean;

import java.io.Serializable;

public class BaseModelType_Bean implements Serializable {
}
