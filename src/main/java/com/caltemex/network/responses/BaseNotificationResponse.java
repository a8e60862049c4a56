/*
 * Empty type that CommercialNotificationsResponse extends; it adds no fields or behaviour.
 */
package com.caltemex.network.responses;

public class BaseNotificationResponse {
}
