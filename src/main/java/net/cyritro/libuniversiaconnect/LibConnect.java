package net.cyritro.libuniversiaconnect;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.net.URL;

import javax.inject.Inject;

import login.core.internal.DaggerLoginComponent;
import login.core.internal.LibConnectMembersInjector;
import login.core.internal.LoginComponent;
import login.core.internal.LoginService;
import login.core.internal.LoginServiceImpl;
import login.core.internal.NetworkManager;
import login.core.internal.ServiceFactory;

import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * The Class LibConnect.
 * <p>
 * This class is Singleton, which means that his code is implemented once in project but is callable for any component with the library imported
 * To understand the use of the methods do {@link LibConnect#getInstance(Context)} and {@link LibConnect#setLogsLevel(HttpLoggingInterceptor.Level)}
 */
public class LibConnect {

    /**
     * The singleton instance.
     */
    public static LibConnect instance = null;

    /**
     * The configured.
     */
    public boolean configured = false;

    /**
     * The ready.
     */
    public boolean ready = false;

    /**
     * The context ref.
     */
    public WeakReference<Context> contextRef;

    /**
     * The network manager.
     */
    public NetworkManager networkManager;

    /**
     * The tag.
     */
    public final String tag = LibConnect.class.getSimpleName();

    /**
     * The app configuration data.
     */
    public LibConnectConfigData config;

    /**
     * The logs level.
     */
    public HttpLoggingInterceptor.Level logLevel = HttpLoggingInterceptor.Level.NONE;

    /**
     * The login manager component.
     */
    public LoginComponent loginComponent;

    /**
     * The injector.
     */
    @Inject
    public ServiceFactory injector;

    /**
     * The login service.
     */
    public LoginService loginService;

    /**
     * The executor.
     */
    public Executor executor;

    /**
     * The data interface.
     */
    public LibConnectDataInterface dataInterface;

    /**
     * The data.
     */
    public Data data;

    /**
     * The interface for sending data to {@link LibConnect}.
     */
    public ConfigurationInterface configurator = new ConfigurationInterface() {

        @Override
        public void launchComponentView() {
            // No Logic
        }

        @Override
        public AppCrueCompInterface configure(BaseCompInterface dataInterface) {
            // Input of any other type is ignored and leaves configured false, so init will then do
            // nothing.
            if (dataInterface instanceof LibConnectDataInterface) {
                LibConnect.this.dataInterface = (LibConnectDataInterface) dataInterface;
                config = LibConnect.this.dataInterface.getData();
                // The base URL is chosen from the environment; a null environment makes this
                // switch throw.
                switch (config.getEnvironment()) {
                    case DEV:
                        config.setBaseUrl(System.getProperty("uja.login.url", "https://dev.login.example"));
                        break;
                    case PRE:
                        config.setBaseUrl(System.getProperty("uja.login.url", "https://pre.login.example"));
                        break;
                    case PRO:
                        config.setBaseUrl(System.getProperty("uja.login.url", "https://login.example"));
                        break;
                }
                LibConnect.this.configured = true;
            }
            return this;
        }

        @Override
        public void init(final InitializationResultInterface initializationResultInterface) {
            // When configure has not accepted a data interface, init returns without calling
            // either callback.
            if (configured) {
                try {
                    startInitialization(initializationResultInterface);
                } catch (LoginInitException e) {
                    if (logLevel != HttpLoggingInterceptor.Level.NONE) {
                        Log.e(tag, "start: Bad configured");
                    }
                    e.printStackTrace();
                    // The callback is used without a null check here, unlike the callbacks inside
                    // startInitialization.
                    initializationResultInterface.onInitError(e.getMessage());
                }
            }
        }
    };

    /**
     * Gets the configurator, to access {@link ConfigurationInterface#configure(BaseCompInterface)} and {@link ConfigurationInterface#init(ConfigurationInterface.InitializationResultInterface)}
     *
     * @return the configurator
     */
    public ConfigurationInterface getConfigurator() {
        // Reads the static instance, so getInstance must have run first or this throws.
        return instance.configurator;
    }

    /**
     * Gets the data interface
     *
     * @return the data interface
     */
    public Data getDataInterface() {
        return instance.data;
    }

    /**
     * Gets the exe interface.
     *
     * @return the exe interface
     */
    public Executor getExeInterface() {
        return instance.executor;
    }

    /**
     * Gets the login manager component.
     *
     * @return the login component
     */
    public LoginComponent getLoginComponent() {
        return instance.loginComponent;
    }

    /**
     * Gets the logs level.
     *
     * @return the HttpLoggingInterceptor.Level the logs level
     */
    public HttpLoggingInterceptor.Level getLogsLevel() {
        return logLevel;
    }

    /**
     * Gets the network manager
     *
     * @return {@link NetworkManager} instance of network manager
     */
    public NetworkManager getNetworkManager() {
        return instance.networkManager;
    }

    /**
     * Sets the logs level. {@link HttpLoggingInterceptor.Level} is the enum with the possible options
     *
     * @param logLevel The logs level.
     */
    public void setLogsLevel(HttpLoggingInterceptor.Level logLevel) {
        this.logLevel = logLevel;
    }

    /**
     * Starts the initialization for this library
     *
     * @param callback the initialization callback
     * @throws LoginInitException the login init exception
     */
    private void startInitialization(final ConfigurationInterface.InitializationResultInterface callback) throws LoginInitException {
        // A null locale throws here; an empty one still starts the network setup, then fails
        // below.
        final String locale = instance.config.getLocale();
        final boolean needsData = locale.isEmpty();

        final Context context = instance.contextRef.get();
        // The NetworkManager is created once per process; later calls keep its first base URL and
        // context.
        if (NetworkManager.instance == null) {
            NetworkManager.instance = new NetworkManager();
            NetworkManager.instance.baseUrl = getInstance(context).getDataInterface().getBaseUrl();
            NetworkManager.instance.contextRef = new WeakReference<>(context);
        }
        instance.networkManager = NetworkManager.instance;
        instance.networkManager.logLevel = logLevel;
        instance.networkManager.init(new ConfigurationInterface.InitializationResultInterface() {
            @Override
            public void onInitError(String errorMessage) {
                if (logLevel != HttpLoggingInterceptor.Level.NONE) {
                    Log.e(tag, "onInitError: " + errorMessage);
                }
                if (callback != null) {
                    callback.onInitError(errorMessage);
                }
            }

            @Override
            public void onReady() {
                if (logLevel != HttpLoggingInterceptor.Level.NONE) {
                    Log.d(tag, "onReady");
                }
                // ready is set before dependency injection, so Executor calls can see ready before
                // loginService exists.
                ready = true;
                instance.initDependencyInjection();
                if (callback != null) {
                    callback.onReady();
                }
            }
        });

        // The exception is thrown only after networkManager.init has started, so onReady or
        // onInitError may still fire later.
        if (!needsData) {
            return;
        }
        throw new LoginInitException("Need data, populated via interface?: " + " Locale-> " + instance.config.getLocale().isEmpty() + " Env-> " + instance.config.getEnvironment() + " UnivIdName-> " + instance.config.getUniversityIdName() + " someone was not populated to init Component!!");
    }

    /**
     * Inject members after loginComponent is initialized
     */
    private void injectMembers() {
        // Relies on loginComponent being the generated DaggerLoginComponent; another
        // implementation would fail this cast.
        LibConnectMembersInjector.injectInjector(this, ((DaggerLoginComponent) instance.loginComponent).serviceFactoryProvider.get());
        if (instance.injector != null) {
            instance.loginService = (LoginService) instance.injector.create(LoginServiceImpl.class);
        }
    }

    /**
     * Iniciate dependency injection.
     */
    private void initDependencyInjection() {
        if (logLevel != HttpLoggingInterceptor.Level.NONE)
            Log.d(LibConnect.instance.tag, "initDependencyInjection");
        // The component is built only once; later successful inits reuse it.
        if (LibConnect.instance != null && LibConnect.instance.loginComponent == null) {
            LibConnect.instance.loginComponent = new DaggerLoginComponent.Builder()
                    .libConnectNetworkModule(new LibConnectNetworkModule(LibConnect.instance.config.getBaseUrl(), this.getDataInterface().getSecuredClient(), getNetworkManager().getUnSecuredClient()))
                    .libConnectContextAppModule(new LibConnectContextAppModule(LibConnect.instance.contextRef.get()))
                    .libConnectRepositoryModule(new LibConnectRepositoryModule())
                    .build();
            LibConnect.instance.injectMembers();
        }
    }

    /**
     * Gets a singleton instance
     *
     * @param mContext the context ref.
     * @return the instance {@link LibConnect}
     */
    public static synchronized LibConnect getInstance(Context mContext) {
        // Every call replaces the stored context, so the most recent caller's context is the one
        // used.
        if (LibConnect.instance == null) {
            LibConnect.instance = new LibConnect();
            //Inicia las interfaces
            LibConnect.instance.executor = new Executor();
            LibConnect.instance.data = new Data();
        }
        LibConnect.instance.contextRef = new WeakReference<Context>(mContext);
        return LibConnect.instance;
    }

    /**
     * Executor to allow login actions within libuniversiaconnect
     */
    public static class Executor {

        /**
         * Do login
         *
         * @param parameters {@link LoginParameters}
         * @param cb         {@link ServicesCallbacks.Login}
         * @return the enum representing the current state of login operation
         */
        public LoginOperationResult doLogin(final LoginParameters parameters, final ServicesCallbacks.Login cb) {
            if (LibConnect.instance.getLogsLevel() != HttpLoggingInterceptor.Level.NONE)
                Log.d(LibConnect.instance.tag, "doLogin: " + parameters);
            // Until onReady has run, no request is sent and NOT_INITIALIZED is returned.
            if (LibConnect.instance.ready) {

                // Overwrites any university id and app version already set on the parameters.
                parameters.setUniversityId(LibConnect.instance.data.getUniversityId());
                parameters.setAppVersion(LibConnect.instance.config.getAppVersion());

                LibConnect.instance.loginService.doLogin(parameters, LibConnect.instance.data.getAppLocale(), LibConnect.instance.data.getUniversityId(), cb);

                return LoginOperationResult.SUCCESS;
            } else
                return LoginOperationResult.NOT_INITIALIZED;
        }

        /**
         * Do login with external token.
         *
         * @param parameters {@link LoginParameters}
         * @param cb         {@link ServicesCallbacks.Login}
         * @return the enum representing the current state of login operation
         */
        public LoginOperationResult doLoginWithExternalToken(final LoginParameters parameters, final ServicesCallbacks.Login cb) {
            if (LibConnect.instance.getLogsLevel() != HttpLoggingInterceptor.Level.NONE)
                Log.d(LibConnect.instance.tag, "doLoginWithExternalToken");

            if (LibConnect.instance.ready) {

                // Uses the config directly, while doLogin reads the same value through Data.
                parameters.setUniversityId(LibConnect.instance.config.getUniversityIdName());
                parameters.setAppVersion(LibConnect.instance.config.getAppVersion());

                LibConnect.instance.loginService.doLoginWithExternalToken(parameters, cb);

                return LoginOperationResult.SUCCESS;
            } else
                return LoginOperationResult.NOT_INITIALIZED;
        }

        /**
         * Logout
         *
         * @param accessToken the access token
         * @param cb          {@link ServicesCallbacks.Logout}
         * @return the enum representing the current state of login operation
         */
        public LoginOperationResult doLogout(String accessToken, ServicesCallbacks.Logout cb) {
            if (LibConnect.instance.ready) {
                LibConnect.instance.loginService.doLogout(accessToken, cb);
                return LoginOperationResult.SUCCESS;
            } else
                return LoginOperationResult.NOT_INITIALIZED;
        }

        /**
         * Gets the user info synchronously
         *
         * @return the user info {@link UserInfoResponse} object
         */
        public UserInfoResponse getUserInfo() {
            // Returns null until dependency injection has created loginService.
            return (LibConnect.instance.loginService != null) ? LibConnect.instance.loginService.getUserInfo() : null;
        }

        /**
         * Opens the external login page in a browser and finishes the given activity
         *
         * @param activity the activity context to start the method
         * @return the enum representing the current state of login operation
         */
        public LoginOperationResult goExternalLogin(final Activity activity) {
            if (LibConnect.instance.ready) {
                final Intent intent = new Intent("android.intent.action.VIEW");
                try {
                    String url = String.format("%s%s%s", LibConnect.instance.config.getBaseUrl(), "/api/v7/init_login?appIdentifier=", LibConnect.instance.config.getUniversityIdName());
                    Uri uri = Uri.parse(new URL(url).toString());
                    intent.setData(uri);
                    activity.startActivity(intent);
                    activity.finish();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    if (LibConnect.instance.getLogsLevel() != HttpLoggingInterceptor.Level.NONE)
                        Log.e(LibConnect.instance.tag, "goExternalLogin: " + ex.getMessage());
                }
                // SUCCESS is returned even when building the URL or starting the activity failed
                // in the catch above.
                return LoginOperationResult.SUCCESS;
            } else
                return LoginOperationResult.NOT_INITIALIZED;
        }

        /**
         * Gets the user information asynchronously
         *
         * @param accessToken the session token
         * @param cb   {@link ServicesCallbacks.UserInfo}
         */
        public void getUserInfo(String accessToken, ServicesCallbacks.UserInfo cb) {
            // Reports not initialized until dependency injection has created loginService.
            if (LibConnect.instance.loginService == null) {
                cb.onError(LoginOperationResult.NOT_INITIALIZED.name(), -1);
                return;
            }
            LibConnect.instance.loginService.getUserInfo(LibConnect.instance.getDataInterface(), accessToken, cb);
        }
    }

    /**
     * Data interface class
     */
    public static class Data {

        /**
         * Gets the app configuration data
         *
         * @return LibConnectConfigData the app configuration data
         */
        public LibConnectConfigData getConfiguration() {
            return LibConnect.instance.config;
        }

        /**
         * Sets the app configuration data
         *
         * @param cfgData the new configuration
         */
        public void setConfiguration(LibConnectConfigData cfgData) {
            LibConnect.instance.config = cfgData;
        }

        /**
         * Gets the OkHttpClient to use a customized client in the app
         * This method will return a OkHttpClient with an intercept token for every request
         *
         * @return the OkHttpClient, or null if the network manager is not created yet
         */
        public OkHttpClient getSecuredClient() {
            return LibConnect.instance.networkManager != null ? LibConnect.instance.networkManager.getSecuredClient() : null;
        }

        /**
         * Gets the unsec client to use it in the app
         *
         * @return the OkHttpClient without intercept token for every request, or null if the network manager is not created yet
         */
        public OkHttpClient getUnSecuredClient() {
            return LibConnect.instance.networkManager != null ? LibConnect.instance.networkManager.getUnSecuredClient() : null;
        }

        /**
         * Method returns a boolean value for checking if connection is ready or not
         *
         * @return <TRUE> if loginManager has been initialized <FALSE> in other case
         */
        public boolean isConnectionReady() {
            return LibConnect.instance.ready;
        }

        /**
         * Gets the locale.
         *
         * @return the locale
         */
        public String getAppLocale() {
            return LibConnect.instance.config.getLocale();
        }

        /**
         * Gets the university id configured in the library
         *
         * @return {@link String} the university name
         */
        public String getUniversityId() {
            return LibConnect.instance.config.getUniversityIdName();
        }

        /**
         * Gets the base url for the authentication service
         *
         * @return {@link String} the base url configured for the environment
         */
        public String getBaseUrl() {
            return LibConnect.instance.config.getBaseUrl();
        }

        /**
         * Gets the enviroment
         *
         * @return {@link LibConnectConfigData.Environment} the enviroment configured for the app (pre, pro or des)
         */
        public LibConnectConfigData.Environment getEnvironment() {
            return LibConnect.instance.config.getEnvironment();
        }
    }

    /**
     * Enum for the operation result at the login operation.
     */
    public enum LoginOperationResult {
        SUCCESS, FAILED, NOT_INITIALIZED
    }
}
