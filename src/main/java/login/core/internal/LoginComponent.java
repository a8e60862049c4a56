/*
 * Declares the singleton component over the network, context and repository modules. Its only
 * operation places the ServiceFactory into a LibConnect, and DaggerLoginComponent implements it.
 */
package login.core.internal;

import net.cyritro.libuniversiaconnect.LibConnect;
import net.cyritro.libuniversiaconnect.LibConnectContextAppModule;
import net.cyritro.libuniversiaconnect.LibConnectNetworkModule;
import net.cyritro.libuniversiaconnect.LibConnectRepositoryModule;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {LibConnectNetworkModule.class, LibConnectContextAppModule.class, LibConnectRepositoryModule.class})
public interface LoginComponent {

    void inject(LibConnect libConnect);
}
