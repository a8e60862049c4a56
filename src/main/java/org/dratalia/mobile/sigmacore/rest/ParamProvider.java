/*
 * Lets the older REST layer take a parameter provider with the same contract as the v2 one: the
 * map of parameters sent with every request.
 */
package org.dratalia.mobile.sigmacore.rest;

import java.util.Map;

import org.dratalia.mobile.sigmacore.rest.v2.RestController;

/**
 * Supplies the parameters sent with every request (the same contract as the v2 provider).
 */
public interface ParamProvider extends RestController.RestParamProvider {

    @Override
    Map<String, String> getDefaults();
}
