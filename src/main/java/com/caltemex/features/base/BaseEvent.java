/*
 * Empty base type for event classes, carrying no data or behaviour.
 */
package com.caltemex.features.base;

public class BaseEvent {
}
