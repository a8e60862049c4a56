/*
 * Holds the host app's colours, drawables, strings and OkHttp client in one shared instance,
 * together with a Dagger component built from a weakly held context. getInstance creates the
 * instance, swaps in the caller's context and builds the component if it does not exist yet. The
 * host then passes a SymposiumInterface to the AppCrueCompInterface returned by getComponentIfz,
 * whose configure copies the four values and marks the instance configured. launchComponentView
 * checks that every required value is present and starts SymEventsActivity, or logs the names of
 * the missing values. The expected order is getInstance, then configure, then launchComponentView.
 */
package net.cyritro.dynsymposium;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.lang.ref.WeakReference;

import net.cyritro.dynsymposium.di.components.DaggerSymposiumComponent;
import net.cyritro.dynsymposium.di.components.SymposiumComponent;
import net.cyritro.dynsymposium.di.modules.ContextAppModule;
import net.cyritro.dynsymposium.di.modules.SymposiumNetworkModule;
import net.cyritro.dynsymposium.di.modules.SymposiumRepositoryModule;
import net.cyritro.dynsymposium.di.modules.SymposiumViewModelModule;
import net.cyritro.dynsymposium.global.config.SymColourResources;
import net.cyritro.dynsymposium.global.config.SymDrawableResources;
import net.cyritro.dynsymposium.global.config.SymStringResources;
import net.cyritro.dynsymposium.ui.activities.events.mvvm.view.SymEventsActivity;
import net.cyritro.libuniversiacore.AppCrueCompInterface;
import net.cyritro.libuniversiacore.BaseCompInterface;

import okhttp3.OkHttpClient;

public class Symposium {

    /**
     * Taken from the runtime class's simple name and used as the tag for every log call here,
     * including the one in the static initDependencyInjection.
     */
    private final String logTag = this.getClass().getSimpleName();

    public boolean isConfigured() {
        return configured;
    }

    /**
     * Becomes true only when configure receives a SymposiumInterface, and it never resets.
     * launchComponentView does nothing while it is false.
     */
    private boolean configured = false;

    private SymposiumInterface symposiumInterface;
    private SymColourResources colourRes;
    private SymDrawableResources drawableRes;
    private SymStringResources stringRes;
    private OkHttpClient okHttpClient;

    /**
     * Only getInstance assigns this, so getSymposiumComponent returns null until getInstance has
     * run once.
     */
    private static Symposium instance = null;
    /**
     * A weak reference, so this long-lived instance does not keep the context alive.
     * launchComponentView dereferences it, so the context must still exist when the view is
     * launched.
     */
    private WeakReference<Context> contextRef;

    /**
     * Each call replaces the context, but the component is built only once. The DI modules keep
     * the context from the first build, while the launch intent uses the latest one.
     */
    public static Symposium getInstance(Context context) {
        if (instance == null) {
            instance = new Symposium();
        }
        instance.contextRef = new WeakReference<>(context);
        initDependencyInjection();
        return instance;
    }

    public AppCrueCompInterface getComponentIfz() {
        return instance.compInterface;
    }

    /**
     * configure ignores any BaseCompInterface that is not a SymposiumInterface and leaves the
     * state unchanged. It returns itself so that configure(...).launchComponentView() can be
     * chained.
     */
    private AppCrueCompInterface compInterface = new AppCrueCompInterface() {
        @Override
        public AppCrueCompInterface configure(BaseCompInterface bci) {
            if (bci instanceof SymposiumInterface) {
                symposiumInterface = (SymposiumInterface) bci;
                colourRes = symposiumInterface.getColours();
                drawableRes = symposiumInterface.getDrawables();
                stringRes = symposiumInterface.getStrings();
                okHttpClient = symposiumInterface.getOkHttp();
                configured = true;
            }
            return this;
        }

        @Override
        public void launchComponentView() {
            if (configured) {
                try {
                    validateAndLaunch();
                } catch (SymposiumInitException exception) {
                    Log.e(logTag, "start: Bad configured");
                    exception.printStackTrace();
                }
            }
        }
    };

    /**
     * Appends "Name, " for each null value. A null resource group adds a single entry and its
     * members are not checked. Any entry means the method throws.
     */
    private void validateAndLaunch() throws SymposiumInitException {
        String errorMsg = "";
        boolean showExcep = false;

        // Colour resources
        if (this.instance.colourRes != null) {
            if (this.instance.colourRes.getColorPrimary() == null) {
                errorMsg = errorMsg.concat("ColorPrimary, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getColorPrimaryDark() == null) {
                errorMsg = errorMsg.concat("ColorPrimaryDark, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getColorPrimaryGr() == null) {
                errorMsg = errorMsg.concat("ColorPrimaryGr, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getColorBgAlpha() == null) {
                errorMsg = errorMsg.concat("ColorBgAlpha, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getTabIndicatorColor() == null) {
                errorMsg = errorMsg.concat("TabIndicatorColor, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getSuccessColor() == null) {
                errorMsg = errorMsg.concat("SuccessColor, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getWarningColor() == null) {
                errorMsg = errorMsg.concat("WarningColor, ");
                showExcep = true;
            }
            if (this.instance.colourRes.getColorErrorColour() == null) {
                errorMsg = errorMsg.concat("ColorErrorColour, ");
                showExcep = true;
            }
        } else {
            errorMsg = errorMsg.concat("Color resources are null, ");
            showExcep = true;
        }

        // Drawables resources
        if (this.instance.drawableRes != null) {

            if (this.instance.drawableRes.getCurvedViewLayer() == null) {
                errorMsg = errorMsg.concat("CurvedViewLayer, ");
                showExcep = true;
            }

            if (this.instance.drawableRes.getOverShadowGradient() == null) {
                errorMsg = errorMsg.concat("OverShadowGradient, ");
                showExcep = true;
            }

            if (this.instance.drawableRes.getBtnSelector() == null) {
                errorMsg = errorMsg.concat("BtnSelector, ");
                showExcep = true;
            }

            if (this.instance.drawableRes.getBgFlBtn() == null) {
                errorMsg = errorMsg.concat("BgFlBtn, ");
                showExcep = true;
            }

        } else {
            errorMsg = errorMsg.concat("Drawable resources are null, ");
            showExcep = true;
        }

        // Okhttp client
        if (this.instance.okHttpClient == null) {
            errorMsg = errorMsg.concat("OkHttpClient, ");
            showExcep = true;
        }

        // String resources
        if (this.instance.stringRes != null) {

            if (this.instance.stringRes.getAppIdentifier() == null) {
                errorMsg = errorMsg.concat("AppIdentifier, ");
                showExcep = true;
            }

            if (this.instance.stringRes.getEnvironment() == null) {
                errorMsg = errorMsg.concat("Environment, ");
                showExcep = true;
            }

            if (this.instance.stringRes.getBaseUrl() == null) {
                errorMsg = errorMsg.concat("BaseUrl, ");
                showExcep = true;
            }

            if (this.instance.stringRes.getSymposiumApiKey() == null) {
                errorMsg = errorMsg.concat("SymposiumApiKey, ");
                showExcep = true;
            }

        } else {
            errorMsg = errorMsg.concat("String Resources are null, ");
            showExcep = true;
        }

        // Strips the trailing ", " before logging. For example, "BaseUrl, SymposiumApiKey, "
        // becomes "BaseUrl, SymposiumApiKey".
        if (!errorMsg.isEmpty() && " ".equals(String.valueOf(errorMsg.charAt(errorMsg.length() - 1)))) {
            errorMsg = errorMsg.substring(0, errorMsg.length() - 2);
            Log.e(logTag, "Initialization Error: Message: " + errorMsg);
        }


        // Launches only when nothing is missing and the component exists. If every value is
        // present but the component is null, the exception carries an empty message.
        if (!showExcep && this.instance.component != null) {
            // Correct parameteres
            Intent intent = new Intent(this.instance.contextRef.get(), SymEventsActivity.class);
            // Required by Android when starting an activity from a context that is not an
            // Activity, such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.instance.contextRef.get().startActivity(intent);
        } else {
            throw new SymposiumInitException(errorMsg);
        }
    }

    public SymposiumComponent getComponent() {
        return component;
    }

    public SymColourResources getColourRes() {
        return instance.colourRes;
    }

    public SymDrawableResources getDrawableRes() {
        return drawableRes;
    }

    public OkHttpClient getOkHttpRes() {
        return okHttpClient;
    }

    public SymStringResources getStringRes() {
        return stringRes;
    }

    private SymposiumComponent component;

    /**
     * Builds the component lazily if getInstance has set up the instance but the component is
     * still null.
     */
    public static SymposiumComponent getSymposiumComponent() {

        if (Symposium.instance != null) {

            if (Symposium.instance.component == null) {
                initDependencyInjection();
            }
            return Symposium.instance.component;
        } else {
            return null;
        }

    }

    /**
     * Does nothing once a component exists. The network module and the context module both receive
     * the same context.
     */
    private static void initDependencyInjection() {

        Log.d(instance.logTag, "initDependencyInjection");
        if (Symposium.instance != null && Symposium.instance.component == null) {
            Symposium.instance.component = DaggerSymposiumComponent.builder()
                    .symposiumNetworkModule(new SymposiumNetworkModule(Symposium.instance.contextRef.get()))
                    .symposiumViewModelModule(new SymposiumViewModelModule())
                    .symposiumRepositoryModule(new SymposiumRepositoryModule())
                    .contextAppModule(new ContextAppModule(Symposium.instance.contextRef.get()))
                    .build();
        }

    }
}
