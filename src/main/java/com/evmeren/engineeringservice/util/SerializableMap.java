package com.evmeren.engineeringservice.util;

import java.io.Serializable;

/** A map handed through a Bundle; the flow tab only declares it. */
public class SerializableMap implements Serializable {
}
