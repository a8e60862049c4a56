package stubs.device;

import android.content.Context;

import androidx.camera.lifecycle.ProcessCameraProvider;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Plain stand-in for the device camera under CameraX (a device part; Robolectric's device has none, and CameraX
 * would hand the scanner screens a provider without cameras at a moment of its own): the camera never opens, and
 * the tests hand the scanners the decoded codes. Robolectric shadow.
 */
@Implements(ProcessCameraProvider.class)
public class ShadowCameraProvider {

    @Implementation
    protected static ListenableFuture<ProcessCameraProvider> getInstance(Context context) {
        // Never completed here, unlike CameraX, whose future yields the camera provider.
        return SettableFuture.create();
    }
}
