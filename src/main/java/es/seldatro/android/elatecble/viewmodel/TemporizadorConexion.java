package es.seldatro.android.elatecble.viewmodel;

import android.os.Handler;

/**
 * Runs a routine once after a fixed delay, and can be stopped or rearmed before it fires.
 */
public class TemporizadorConexion {

    public interface RutinaTemporizada {
        //metodo que se ejecutara despues del tiempo dado
        public void rutina();
    }

    private Runnable mHilo; //hilo temporizado

    private long mTiempoTemp; //tiempo maximo para conexion

    /**
     * One static Handler is shared by every timer and bound to the looper of the thread that first
     * loads this class.
     */
    private static Handler mManejador = new Handler();

    public TemporizadorConexion(long tiempoTemp, RutinaTemporizada rTemp) {
        this.mTiempoTemp = tiempoTemp;
        // Each timer wraps the routine in its own Runnable, so removeCallbacks in stop and restart
        // cancels only this timer's pending run.
        mHilo = () -> rTemp.rutina();
    }

    /**
     * inicia el temporizador
     */
    public void start() {
        // Calling start twice without stop queues the routine twice.
        mManejador.postDelayed(mHilo, mTiempoTemp);
    }

    /**
     * para el temporizador
     */
    public void stop() {
        mManejador.removeCallbacks(mHilo);
    }

    /**
     * renicia el temporizador
     */
    public void restart() {
        // Removing first keeps at most one pending run, and the delay counts again from now.
        mManejador.removeCallbacks(mHilo);
        mManejador.postDelayed(mHilo, mTiempoTemp);
    }

}
