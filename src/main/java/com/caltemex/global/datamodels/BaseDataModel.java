package com.caltemex.global.datamodels;

/**
 * Base of the app-wide data models (app config, user info): process-wide holders of the data that
 * the screens share.
 */
public abstract class BaseDataModel {
}
