/*
 * One selectable option of a test question. valor is a key into the dimension's Escala
 * descripciones, posicion is its place among the options, and selected records whether the user
 * picked it.
 */
package org.dratalia.mobile.encuestas.model;

import java.io.Serializable;

/**
 * One option of a test question: its value (a key of the dimension's scale) and whether it is
 * chosen.
 */
public class RespuestaTest implements Serializable {

    private long primaryKey;
    private int posicion;
    private String valor;
    /**
     * A primitive boolean defaults to false, so a new option starts unselected.
     */
    private boolean selected;

    public long getPrimaryKey() {
        return primaryKey;
    }

    public int getPosicion() {
        return posicion;
    }

    public String getValor() {
        return valor;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setPosicion(int posicion) {
        this.posicion = posicion;
    }

    public void setPrimaryKey(long primaryKey) {
        this.primaryKey = primaryKey;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    /**
     * Leaves out primaryKey.
     */
    @Override
    public String toString() {
        return "RespuestaTest{posicion=" + posicion + ", valor='" + valor + "', selected=" + selected + '}';
    }
}
