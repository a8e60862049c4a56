/*
 * Factory that the controller manager uses to create a fresh EncuestaDetalleViewController,
 * identified by the tag "encuestas.detalle".
 */
package org.dratalia.mobile.encuestas.detail;

import android.content.Context;

import org.dratalia.mobile.sigmacore.viewcontroller.ControllerManager;
import org.dratalia.mobile.sigmacore.viewcontroller.ViewController;

class EncuestaDetailControllerInfo implements ControllerManager.ControllerInfo {

	@Override
	public ViewController getControllerInstance(Context context) {
		return new EncuestaDetalleViewController(context);
	}

	@Override
	public String getControllerTag() {
		return "encuestas.detalle";
	}
}
