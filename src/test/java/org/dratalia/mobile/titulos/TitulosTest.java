/*
 * Checks the degree titles list. Two titles with different request states are put on the user, and
 * the test reads each row's texts and the tint of its status badge. A second test empties the
 * server's users, so the screen shows the invalid-session error.
 */
package org.dratalia.mobile.titulos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.core.content.ContextCompat;

import org.dratalia.mobile.SigmaTestSupport;
import org.dratalia.mobile.sigmacore.integration.externalization.FrameActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.SigmaServer;

/** Job 6: degree titles with their status, opened from the app by the key "TITULOS". */
@RunWith(RobolectricTestRunner.class)
public class TitulosTest extends SigmaTestSupport {

    @Test
    public void titlesWithTheirStatus() {
        // The states RE and D are expected to tint the badge with the tituloRecogido and
        // tituloDisponible colours, checked below.
        titulo("Graduado en Ingeniería Informática", "G2010", "RE", "Recogido");
        titulo("Máster en Ciberseguridad", "M2020", "D", "Disponible para recoger");

        FrameActivity frame = open("TITULOS");
        View list = frame.findViewById(R.id.titulos_list);
        waitFor(() -> withText(list, "Máster en Ciberseguridad") != null);

        View grado = (View) withText(list, "Graduado en Ingeniería Informática").getParent();
        // The row joins code and type as "G2010 - Oficial" and prefixes the record id with
        // "Expediente: ".
        assertTrue(texts(grado).containsAll(List.of("G2010 - Oficial", "Expediente: 11", "RE", "Recogido")));
        assertEquals(ContextCompat.getColor(app, R.color.tituloRecogido),
                grado.findViewById(R.id.codSituacion).getBackgroundTintList().getDefaultColor());
        View master = (View) withText(list, "Máster en Ciberseguridad").getParent();
        assertEquals(ContextCompat.getColor(app, R.color.tituloDisponible),
                master.findViewById(R.id.codSituacion).getBackgroundTintList().getDefaultColor());
    }

    @Test
    public void serverErrorIsShown() {
        server.users.clear(); // the host user's token is no longer known there
        FrameActivity frame = open("TITULOS");

        waitFor(() -> withText(frame.getWindow().getDecorView(), "Sesión no válida") != null);
    }

    /**
     * Every title gets type Oficial and record "11"; only the name, code and state vary between
     * calls.
     */
    private void titulo(String desTitulo, String codTitulo, String situacion, String descSituacion) {
        SigmaServer.Titulo titulo = new SigmaServer.Titulo();
        titulo.desTitulo = desTitulo;
        titulo.codTitulo = codTitulo;
        titulo.tipoTitulo = "Oficial";
        titulo.idExpediente = "11";
        titulo.codSituacionSolicitud = situacion;
        titulo.descSituacionSolicitud = descSituacion;
        user.titulos.add(titulo);
    }
}
