/*
 * Contract a host supplies to the directory component: an OkHttp client plus string and colour
 * resources, on top of BaseCompInterface.
 */
package net.cyritro.dyndirectory;

import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

public interface DirInterface extends BaseCompInterface {
    OkHttpClient getOkHttp();
    DirStringResources getStrings();
    DirColourResources getColours();
}
