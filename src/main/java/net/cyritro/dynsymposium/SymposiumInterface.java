/*
 * Contract the host implements to supply resources and an HTTP client. Symposium accepts only this
 * type in configure and reads each getter exactly once.
 */
package net.cyritro.dynsymposium;

import net.cyritro.dynsymposium.global.config.SymColourResources;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.dynsymposium.global.config.SymStringResources;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

public interface SymposiumInterface extends BaseCompInterface {

    SymColourResources getColours();

    SymDrawableResources getDrawables();

    SymStringResources getStrings();

    OkHttpClient getOkHttp();

}
