package es.seldatro.android.asistencia.modelo.suceso;

/**
 * Starts as TIPO_SUCESO_DIA_ACTUAL unless a subclass or setTipoSuceso changes it.
 */
public abstract class SucesoDiario implements ISucesoDiario {

    /**
     * Tipo del evento. Puede modificarse después de crear el objeto.
     */
    protected TipoSucesoDiario mTipoSuceso = TipoSucesoDiario.TIPO_SUCESO_DIA_ACTUAL;

    public void setTipoSuceso(TipoSucesoDiario tipoSuceso) {
        this.mTipoSuceso = tipoSuceso;
    }
}
