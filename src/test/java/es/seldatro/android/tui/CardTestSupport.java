package es.seldatro.android.tui;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import es.seldatro.android.commons.core.CommonsBase;
import es.seldatro.android.commons.core.interfaces.ILoginProvider;
import es.seldatro.android.commons.core.interfaces.IResources;

import net.cyritro.base.Commons;
import net.cyritro.base.implementations.TypeFaceProviderImp;

import java.util.function.BooleanSupplier;

import stubs.server.CardServer;

/**
 * Sets the card modules up the way the app does (SeldatroInitialization: login provider with the card service
 * URL, typefaces, colours, module switches; TuiAuthInitialization), against the card service stand-in.
 */
public final class CardTestSupport {

    public static final String HOST_TOKEN = "host-token-4521";

    static {
        // Retrofit picks its Android platform (callbacks on the main thread, as on a device) by the VM name
        System.setProperty("java.vm.name", "Dalvik");
    }

    private CardTestSupport() {
    }

    public static CardServer.User initSeldatro(CardServer server, boolean enrolmentActivated) {
        CardServer.User user = server.addUser("4521", "Ana Pérez", "12345678Z", "ana@uni.es", HOST_TOKEN);
        String url = server.url();
        CommonsBase.setLoginProvider(new ILoginProvider() {
            @Override public String getToken() { return HOST_TOKEN; }
            @Override public String getUserName() { return "Ana"; }
            @Override public String getUserId() { return Integer.toString(4521); }
            @Override public String getUserEmail() { return "ana@uni.es"; }
            @Override public String getUserDocument() { return "12345678Z"; }
            @Override public String getRoles() { return "student"; }
            @Override public String getNia() { return "100200"; }
            @Override public String getExtenalServerUrl(int i) { return i == 1 ? url : ""; }
        });
        CommonsBase.setTypeFaceProvider(new TypeFaceProviderImp());
        CommonsBase.setResourcesManager(new IResources() {
            @Override public int getColorPrimary() { return Color.BLUE; }
            @Override public int getColorSecundary() { return Color.DKGRAY; }
            @Override public String getLanguage() { return "es"; }
            @Override public String getUniversityLogo() { return null; }
            @Override public GradientDrawable getGradientFromUniversityColors() { return null; }
            @Override public String getYourUniversityPublic() { return null; }
            @Override public String getProspectStudentsPublic() { return null; }
            @Override public String getHotNewsPublic() { return null; }
            @Override public String getServiceDepartmentPublic() { return null; }
            @Override public String getUniversityStudyPublic() { return null; }
            @Override public String getHelpPublic() { return null; }
            @Override public String getHeaderLogin() { return null; }
            @Override public String getHeaderPublic() { return null; }
            @Override public String getHeaderSectionsPublic() { return null; }
        });
        Commons.enableAssistance();
        Commons.enableTransport();
        Commons.enableSaltoAccessCtrl();
        Commons.enableElatecBLE();
        Commons.enableQrActivation();
        if (enrolmentActivated) {
            Commons.enableEnrolment();
        } else {
            Commons.disableEnrolment();
        }
        // a device always has an id (the card store key and the HCE terminal id come from it)
        android.provider.Settings.Secure.putString(context().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        TuiAuthInitialization.initAuthCommons(context());
        return user;
    }

    /** The user's cards downloaded into the store (TuiViewer.downloadCards, as the app refreshes them). */
    public static void downloadCards() {
        TuiViewer.downloadCards(context());
        es.seldatro.android.tui.store.helpers.CardStoreHelper store =
                new es.seldatro.android.tui.store.helpers.CardStoreHelper(context());
        waitFor(() -> store.getTotalTarjetas() > 0);
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (network and database work runs on other threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
