/*
 * Free-text question whose answer is the respuesta string.
 */
package org.dratalia.mobile.encuestas.model;

/**
 * Free-text question; answered once its text is not blank.
 */
public class PreguntaLibre extends Pregunta {

    private String respuesta;

    public String getRespuesta() {
        return respuesta;
    }

    public void setRespuesta(String respuesta) {
        this.respuesta = respuesta;
    }

    /**
     * Null, empty and whitespace-only text such as "   " all count as unanswered, because trim
     * removes the spaces before the emptiness test.
     */
    @Override
    public boolean checkIsAnswered() {
        return respuesta != null && !respuesta.trim().isEmpty();
    }
}
