/*
 * A test-style question that holds a list of RespuestaTest options and a multiselect flag, and
 * counts as answered once any option is selected.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;
import java.util.List;

public class PreguntaTest extends Pregunta implements Serializable {
    private List<RespuestaTest> respuestas;

    private boolean permiteMultiselect;

    public List<RespuestaTest> getRespuestas() {
        return respuestas;
    }

    public void setRespuestas(List<RespuestaTest> respuestas) {
        this.respuestas = respuestas;
    }

    public boolean isPermiteMultiselect() {
        return permiteMultiselect;
    }

    public void setPermiteMultiselect(boolean permiteMultiselect) {
        this.permiteMultiselect = permiteMultiselect;
    }

    @Override
    public String toString() {
        return "PreguntaTest{" +
                "respuestas=" + respuestas +
                ", permiteMultiselect=" + permiteMultiselect +
                "} " + super.toString();
    }

    /**
     * Returns true at the first selected option. A null list, an empty list, or one with nothing
     * selected gives false, and the multiselect flag plays no part here.
     */
    @Override
    public boolean checkIsAnswered() {
        if (respuestas != null)
            for (final RespuestaTest respuestaTest : respuestas) {
                if (respuestaTest.isSelected())
                    return true;
            }

        return false;
    }
}
