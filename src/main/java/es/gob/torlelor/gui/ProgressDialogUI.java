package es.gob.torlelor.gui;

import android.app.ProgressDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * <p>Clase para implementar dialogos modales de tipo barra de progreso.</p>
 */
public class ProgressDialogUI {

	/** Valor por defecto del tama&ntilde;o de progreso m&aacute;ximo. */
	public static final int DEFAULT_MAX_PROGRESS_SIZE = 100;

	/** Valor por defecto del incremento de progreso por execuci&oacute;n. */
	public static final int DEFAULT_JUMP_PROGRESS_SIZE = 15;

	/** Di&aacute;logo de progreso. */
	private ProgressDialog progressDialog = null;

	/** ID del layout utilizado para la apariencia del di&aacute;logo de progreso. */
	private Integer layoutResId = null;

	/** ID de la {@code ProgressBar} uitlizada para representar su progreso. */
	private Integer progressBarId = null;

	/** ID de la {@code TextView} uitlizada para mostrar el t&iacute;tulo de la operaci&oacute;n del di&aacute;logo. */
	private Integer titleId = null;

	/** ID de la {@code TextView} uitlizada para mostrar la descripci&oacute;n de la operaci&oacute;n del di&aacute;logo. */
	private Integer descriptionId = null;

	/** Tama&ntilde;o m&aacute;ximo de progreso. */
	private int maxSize = DEFAULT_MAX_PROGRESS_SIZE;

  	/** Tama&ntilde;o del incremento de progreso por execuci&oacute;n. */
	private int jumpSize = DEFAULT_JUMP_PROGRESS_SIZE;

	/**
	 * Constructor privado.
	 */
	private ProgressDialogUI() {
		// Constructor privado para evitar instanciar el dialogo.
		// Se debe utilizar el Builder.
	}

	/**
	 * Construye un objeto a partir del constructor privado.
	 * @param x No se utiliza.
	 */
	ProgressDialogUI(final byte x) {
		// The byte argument only separates this package-level constructor from the private one, so
		// outside code cannot create an instance without the Builder.
		this();
	}

	/**
	 * Devulve el di&aacute;logo de progreso:
	 * @return el progressDialog
	 */
	public ProgressDialog getProgressDialog() {
	  	return progressDialog;
	}

  	/**
  	 * Incrementa la barra de progreso.
  	 * @param progresIncrement Valor de progreso a incrementar.
  	 */
  	public void incrementProgressBy(final int progresIncrement) {
  		// The custom ProgressBar is used only when both a layout and a bar id are set. Otherwise
  		// the call goes to the platform ProgressDialog's own bar.
  		if (this.layoutResId != null && this.progressBarId != null) {
  			// findViewById finds the view only after show() has set the custom content view, so
  			// this method should be called after show().
  			final ProgressBar progressBar = this.progressDialog.findViewById(this.progressBarId);
  			progressBar.incrementProgressBy(progresIncrement);
  		}
  		else {
  			this.progressDialog.incrementProgressBy(progresIncrement);
  		}
    }

  	/**
  	 * Incrementa el progreso sobre el valor establecido por defecto.
  	 */
    public void incrementProgress() {
    	// With the defaults, a bar with max 100 that advances 15 per call fills after 7 calls,
    	// since 7 × 15 = 105 and the bar is capped at its max.
    	incrementProgressBy(this.jumpSize);
    }

    /**
	 * Muestra el di&aacute;logo de progreso.
	 */
	public void show() {
		// setContentView is applied after show(), which replaces the platform progress layout with
		// the custom one. Views from the custom layout can be looked up only after this point.
		this.progressDialog.show();
		if (this.layoutResId != null) {
			this.progressDialog.setContentView(this.layoutResId);
		}
	}

	/**
	 * Determina si est&aacute; visible el di&aacute;logo de progreso o no.
	 * @return <code>true</code> si est&aacute; visible <code>false</code> en caso contrario
	 */
	public boolean isShowing() {
		return this.progressDialog.isShowing();
	}

	/**
	 * Establece el progreso mostrado por el di&aacute;logo a partir del valor de progreso indicado.
	 * @param progress Valor de progreso.
	 */
  	public void setProgress(final int progress) {
  		// Uses the same rule as incrementProgressBy: it needs both the layout and the bar id, or
  		// it falls back to the platform dialog.
  		if (this.layoutResId != null && this.progressBarId != null) {
  			final ProgressBar progressBar = this.progressDialog.findViewById(this.progressBarId);
  			progressBar.setProgress(progress);
  		}
  		else {
  			this.progressDialog.setProgress(progress);
  		}
  	}

	/**
	 * Establece el valor m&aacute;ximo para la barra de progreso del di&aacute;logo.
	 * @param max Valor m&aacute;ximo.
	 */
  	public void setMax(final int max) {
  		if (this.layoutResId != null && this.progressBarId != null) {
  			final ProgressBar progressBar = this.progressDialog.findViewById(this.progressBarId);
  			progressBar.setMax(max);
  		}
  		else {
  			this.progressDialog.setMax(max);
  		}
  	}

  	/**
  	 * Recupera el valor m&aacute;ximo de la barra de progreso.
  	 * @return El valor m&aacute;ximo de la barra de progreso.
  	 */
  	public int getMax() {
  		int max;
  		// When a custom layout is used, this reads the max of the custom bar. That value can
  		// differ from maxSize, which is only stored and returned by getMaxSize.
  		if (this.layoutResId != null && this.progressBarId != null) {
  			final ProgressBar progressBar = this.progressDialog.findViewById(this.progressBarId);
  			max = progressBar.getMax();
  		}
  		else {
  			max = this.progressDialog.getMax();
  		}
  		return max;
  	}

	/**
	 * Establece el t&iacute;tulo del di&aacute;logo.
	 * @param title T&iacute;tulo del di&aacute;logo.
	 */
  	public void setTitle(final String title) {
  		// A title id without a layout is ignored, and the platform title is set instead.
  		if (this.layoutResId != null && this.titleId != null) {
  			final TextView tv = this.progressDialog.findViewById(this.titleId);
  			tv.setText(title);
  		}
  		else {
  			this.progressDialog.setTitle(title);
  		}
  	}

	/**
	 * Establece el descripci&oacute;n del di&aacute;logo.
	 * @param message Descripci&oacute;n de la operaci&oacute;n del di&aacute;logo.
	 */
  	public void setMessage(final String message) {
  		// A description id without a layout is ignored, and the platform message is set instead.
  		if (this.layoutResId != null && this.descriptionId != null) {
  			final TextView tv = this.progressDialog.findViewById(this.descriptionId);
  			tv.setText(message);
  		}
  		else {
  			this.progressDialog.setMessage(message);
  		}
  	}

	/**
	 * Devulve el tama&ntilde;o m&aacute;ximo de progreso:
	 * @return el tama&ntilde;o m&aacute;ximo de progreso.
	 */
	public int getMaxSize() {
	  	// This is the value given to Builder.max. It is not applied to any bar here.
	  	return this.maxSize;
	}

	/**
	 * Devulve el tama&ntilde;o del incremento de progreso por execuci&oacute;n:
	 * @return el tama&ntilde;o del incremento de progreso
	 */
	public int getJumpSize() {
	  	return this.jumpSize;
	}

	/**
	 * Implementaci&oacute;n del patr&oacute;n Builder para construir el di&aacute;logo de progreso.
	 */
	public static final class Builder {
		/**
		 * Every setter changes this single instance, and build() returns that same instance, so
		 * later Builder calls still affect an already built object.
		 */
		private ProgressDialogUI dialogUI = null;

		/**
		 * Construye el Builder para creacion del di&aacute;logo de progreso.
		 * @param progressDialog Di&aacute;logo de progreso de refencia.
		 */
		public Builder(final ProgressDialog progressDialog) {
			// All ids are reset to null, so the platform dialog's layout is used unless
			// contentLayout is called.
			this.dialogUI = new ProgressDialogUI((byte) 0);
			this.dialogUI.layoutResId = null;
			this.dialogUI.progressBarId = null;
			this.dialogUI.titleId = null;
			this.dialogUI.descriptionId = null;
			this.dialogUI.progressDialog = progressDialog;
		}

		/**
		 * Establece el ID del layout utilizado para la apariencia del di&aacute;logo de progreso. <br>
		 * Si no se especifica ning&uacute;n layout y se establecen elementos concretos del di&aacute;logo
		 * mediante los m&eacute;todos correspondinetes, el layout utilizado ser&aacute;
		 * el mismo definido por defecto para los di&aacute;lofos de progreso Android.
		 * @param layoutResId ID del layout utilizado para la apariencia del di&aacute;logo de progreso.
		 * @return this
		 */
		public Builder contentLayout(final int layoutResId) {
			// Only a layout together with a matching view id makes the custom view replace the
			// platform element; the progress bar and the two texts are checked separately.
			this.dialogUI.layoutResId = layoutResId;
			return this;
		}

		/**
		 * Establece el ID de la {@code ProgressBar} utilizado para representar el progreso.
		 * @param progressBarResId ID de la {@code ProgressBar}.
		 * @return this
		 */
		public Builder progressBar(final int progressBarResId) {
			this.dialogUI.progressBarId = progressBarResId;
			return this;
		}

		/**
		 * Establece el ID de la {@code TextView} utilizado para el t&iacute;tulo del di&aacute;logo.
		 * @param titleViewResId ID de la {@code TextView} .
		 * @return this
		 */
		public Builder title(final int titleViewResId) {
			this.dialogUI.titleId = titleViewResId;
			return this;
		}

		/**
		 * Establece el ID de la {@code TextView} utilizado para la descripci&oacute;n de la operaci&oacute;n
		 * del di&aacute;logo.
		 * @param descriptionResId ID de la {@code TextView} .
		 * @return this
		 */
		public Builder description(final int descriptionResId) {
			this.dialogUI.descriptionId = descriptionResId;
			return this;
		}

		/**
		 * Establece el tama&ntilde;o m&aacute;ximo de progreso.
		 * @param max Tama&ntilde;o m&aacute;ximo de progreso.
		 * @return this
		 */
		public Builder max(final int max) {
			this.dialogUI.maxSize = max;
			return this;
		}

		/**
		 * Establece el tama&ntilde;o del incremento de progreso por execuci&oacute;n.
		 * @param jump Tama&ntilde;o del salto.
		 * @return this
		 */
		public Builder jump(final int jump) {
			this.dialogUI.jumpSize = jump;
			return this;
		}

		/**
		 * Construye el di&aacute;logo de progreso a partir del Builder y los valores que contiene.
		 * @return di&aacute;logo de progreso.
		 */
		public ProgressDialogUI build() {
			return this.dialogUI;
		}
	}
}
