/*
 * Extends the survey header with its two question lists, free-text and test, so a full survey
 * carries every header field as well.
 */
package org.dratalia.mobile.encuestas.model;

import java.util.List;

/**
 * A whole survey: its header with the free-text and the test questions (and their answers).
 */
public class EncuestaDetalle extends EncuestaCabecera {

    /**
     * Either list stays null until it is set, so code walking them needs a null check.
     */
    private List<PreguntaLibre> preguntasLibres;
    private List<PreguntaTest> preguntasTest;

    public List<PreguntaLibre> getPreguntasLibres() {
        return preguntasLibres;
    }

    public List<PreguntaTest> getPreguntasTest() {
        return preguntasTest;
    }

    public void setPreguntasLibres(List<PreguntaLibre> preguntasLibres) {
        this.preguntasLibres = preguntasLibres;
    }

    public void setPreguntasTest(List<PreguntaTest> preguntasTest) {
        this.preguntasTest = preguntasTest;
    }
}
