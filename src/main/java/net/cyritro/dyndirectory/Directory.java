/*
 * Holds the directory library's process-wide state in a lazily created singleton. It stores the
 * colour, string and HTTP settings passed to configure, the last context given to getInstance, and
 * a dependency graph built once from a context. Host code calls getInstance, then
 * getComponentIfz().configure with a DirInterface, then launchComponentView, which checks that the
 * required settings are present and starts DirSearchActivity. Each getInstance call replaces the
 * stored context with a new weak reference, but the graph keeps the modules made from the context
 * that was current when it was first built.
 */
package net.cyritro.dyndirectory;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

public final class Directory {

  /**
   * Created on the first getInstance call and shared afterward; getDirectoryComponent returns null
   * until then.
   */
  private static Directory instance;
  private final String logTag = getClass().getSimpleName();

  private DirColourResources colourRes;
  private DirStringResources stringRes;
  private OkHttpClient okHttpClient;

  /**
   * Interfaz con la cual se configura el componente del directorio.
   */
  private DirInterface dirInterface;

  /**
   * Referencia débil al contexto.
   */
  private WeakReference<Context> contextRef;

  /**
   * Determina si la librería ha sido configurada.
   */
  private boolean configured = false;

  /**
   * Componente directorio.
   */
  private DirComponent component;

  /**
   * Obtener instancia del componente de Directorio.
   * @param context contexto
   * @return Instancia del componente del directorio.
   */
  public static Directory getInstance(Context context) {
    if (instance == null) {
      instance = new Directory();
    }
    // Replaced on every call, so the most recent context is the one used to launch the search
    // screen.
    instance.contextRef = new WeakReference<>(context);
    // Builds the component only when none exists yet; later calls do nothing.
    initDependencyInjection();
    return instance;
  }

  /**
   * Obtener la interfaz del componente.
   * @return AppCrueComp interface.
   */
  public AppCrueCompInterface getComponentIfz() {
    return instance.appCrueComponent;
  }

  /**
   * Interfaz principal del componente de Directorio.
   */
  private AppCrueCompInterface appCrueComponent = new AppCrueCompInterface() {

    @Override
    public AppCrueCompInterface configure(BaseCompInterface baseCompInterface) {
      // An argument that is not a DirInterface is ignored and leaves configured unchanged; a later
      // DirInterface call overwrites all three settings.
      if (baseCompInterface instanceof DirInterface) {
        dirInterface = (DirInterface) baseCompInterface;
        colourRes = dirInterface.getColours();
        stringRes = dirInterface.getStrings();
        okHttpClient = dirInterface.getOkHttp();

        // launchComponentView does nothing until this flag is set.
        configured = true;
      }
      return this;
    }

    @Override
    public void launchComponentView() {
      // A failed readiness check is logged here rather than thrown to the caller.
      if (configured) {
        try {
          launchIfReady();
        } catch (DirInitException e) {
          Log.e(logTag, "start: " +
              "Bad configured");
          e.printStackTrace();
        }
      }
    }
  };

  private void launchIfReady() throws DirInitException {
    boolean error = false;
    String errorMsg = "";

    // Each missing value appends its name and a comma, e.g. missing BaseUrl and HelpMessage gives
    // "BaseUrl, HelpMessage, ". The colour and string holders themselves must be non-null, or
    // these calls throw.
    if (this.instance.colourRes.getColorPrimary() == null) {
      error = true;
      errorMsg += "ColorPrimary, ";
    }
    if (this.instance.colourRes.getColorPrimaryDark() == null) {
      error = true;
      errorMsg += "ColorPrimaryDark, ";
    }
    if (this.instance.colourRes.getColorPrimaryStatus() == null) {
      error = true;
      errorMsg += "ColorPrimaryStatus, ";
    }
    if (this.instance.okHttpClient == null) {
      error = true;
      errorMsg += "OkHttpClient, ";
    }
    if (this.instance.stringRes.getAppIdentifier() == null) {
      error = true;
      errorMsg += "AppIdentifier, ";
    }
    if (this.instance.stringRes.getEnvironment() == null) {
      error = true;
      errorMsg += "Environment, ";
    }
    if (this.instance.stringRes.getBaseUrl() == null) {
      error = true;
      errorMsg += "BaseUrl, ";
    }
    if (this.instance.stringRes.getHelpMessage() == null) {
      error = true;
      errorMsg += "HelpMessage, ";
    }

    // Strips the trailing comma and space, turning "BaseUrl, HelpMessage, " into "BaseUrl,
    // HelpMessage", and logs only when something was missing.
    if (!errorMsg.isEmpty() && " ".equals(String.valueOf(errorMsg.charAt(errorMsg.length() - 1)))) {
      errorMsg = errorMsg.substring(0, errorMsg.length() - 2);
      Log.e(logTag, "Initialization Error: Message: " + errorMsg);
    }

    // Launching also needs the dependency graph; if every setting is present but the component is
    // null, the exception carries an empty message.
    if (!error && this.instance.component != null) {
      Intent intent = new Intent(this.instance.contextRef.get(), DirSearchActivity.class);
      // NEW_TASK is required because the stored context need not be an Activity.
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      this.instance.contextRef.get().startActivity(intent);
    } else {
      throw new DirInitException(errorMsg);
    }
  }

  public DirComponent getComponent() {
    return component;
  }

  public DirColourResources getColourRes() {
    return colourRes;
  }

  public OkHttpClient getOkHttpRes() {
    return okHttpClient;
  }

  public DirStringResources getStringRes() {
    return stringRes;
  }

  public boolean isConfigured() {
    return configured;
  }

  /**
   * Obtiene el componente del directorio.
   * @return Inyección de dependencias del modulo.
   */
  public static DirComponent getDirectoryComponent() {
    // Returns null before the first getInstance call; otherwise it builds the graph on first use.
    if (instance != null) {
      if (instance.component == null) {
        initDependencyInjection();
      }
      return instance.component;
    }
    return null;
  }

  /**
   * Inicializa dependencias del modulo directorio.
   */
  private static void initDependencyInjection() {
    Log.d(instance.logTag, "initDependencyInjection");

    // The graph is built once, and both the network module and the context module receive the
    // context current at that moment.
    if (instance != null && instance.component == null) {
      instance.component =
          DaggerDirComponentImpl.builder()
              .dirNetworkModule(new DirNetworkModule(instance.contextRef.get()))
              .dirViewModelModule(new DirViewModelModule())
              .dirRepositoryModule(new DirRepositoryModule())
              .dirContextAppModule(new DirContextAppModule(instance.contextRef.get()))
              .build();
    }
  }
}
