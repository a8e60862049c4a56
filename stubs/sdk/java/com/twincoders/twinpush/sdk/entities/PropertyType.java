// Stand-in for the TwinPush push SDK (not served by any registry): the type of a device property.
package com.twincoders.twinpush.sdk.entities;

public enum PropertyType {
    STRING, BOOLEAN, INTEGER, FLOAT, ENUM, ENUM_LIST
}
