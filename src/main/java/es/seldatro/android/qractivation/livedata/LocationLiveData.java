package es.seldatro.android.qractivation.livedata;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.LiveData;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;

/**
 * LiveData que notifica las ubicaciones obtenidas del dispositivo mientras haya observadores activos.
 */
public class LocationLiveData extends LiveData<LocationLiveData.LocationData> {

	/**
	 * Periodo de tiempo entre actualizaciones, en milisegundos.
	 */
	private final long UPDATE_INTERVAL = 1000 * 60;

	/**
	 * Periodo de tiempo mínimo entre actualizaciones, para que no se reciba ninguna actualización antes de cumplir este tiempo.
	 */
	private final long FASTEST_INTERVAL = 1000 * 10;

	/**
	 * Para evitar el uso de localización cuando no haya alguien escuchando.
	 */
	private boolean active = false;

	/**
	 * Nos permite acceder a la localización del propio sistema operativo.
	 */
	private FusedLocationProviderClient fusedLocationClient;

	/**
	 * Contenedor de las necesidades de nuestras peticiones.
	 */
	private LocationRequest locationRequest;

	/**
	 * Listener que escuchará las nuevas ubicaciones.
	 */
	private LocationCallback locationListener;

	/**
	 * Contexto utilizado para la comprobación de permisos.
	 */
	private Context context;

	/**
	 * Encapsula los datos que se cederán al observador. Contiene la ubicación y los valores posibles de status.
	 */
	public static class LocationData {

		/**
		 * Estados que determinarán los valores asociados a la ubicación que contiene.
		 */
		public enum Status {
			/** Significa que se necesita obtener permisos antes de poder mostrar la ubicación.*/
			PERMISSION_REQUIRED,
			/** Significa que se ha obtenido correctamente la ubicación*/
			LOCATION_ACQUIRED};

		/** Status de la ubicación. */
		private Status status;

		/** Ubicación asociada. */
		private Location location;

		/**
		 * Crea un objeto vacío.
		 */
		private LocationData() {
		}

		/**
		 * Crea un objeto con los datos ya cumplimentados.
		 * @param status Estado
		 * @param location Ubicación.
		 */
		private LocationData(Status status, Location location) {
			setStatus(status);
			setLocation(location);
		}

		/**
		 * Configura la ubicación actual.
		 * @param location Ubicación.
		 */
		private void setLocation(Location location) {
			this.location = location;
		}

		/**
		 * Devuelve la ubicación que contiene el objeto.
		 * @return La posición asociada.
		 */
		public Location getLocation() {
			return location;
		}

		/**
		 * Configura el estado al objeto.
		 * @param status Estado.
		 */
		private void setStatus(Status status) {
			this.status = status;
		}

		/**
		 * Devuelve el estado que se ha configurado.
		 * @return El estado.
		 */
		public Status getStatus() {
			return status;
		}
	}

	/**
	 * No se usa.
	 */
	private LocationLiveData() {
	}

	/**
	 * Prepara los datos para poder empezar a obtener la posición.
	 *
	 * @param context - Nos permite preguntar si se tienen permisos.
	 */
	public LocationLiveData(Context context) {
		this.context = context;

		//Creamos los objetos de localización.
		createLocationListener();
	}

	/**
	 * When the last observer leaves, updates stop, and the flag keeps a later enable() call from
	 * starting them again.
	 */
	@Override
	public void onInactive() {
		super.onInactive();

		//Dejamos de escuchar las actualizaciones y marcamos que ya no hay nadie.
		active = false;
		disable();
	}

	@Override
	public void onActive() {
		super.onActive();

		//Empezamos a recibir actualizaciones y marcamos que hay alguien activo
		active = true;
		// active must be set before enable(), because enable() does nothing while it is false.
		enable();
	}

	/**
	 * Activamos las notificaciones sobre la posición y pedimos la última ubicación.
	 */
	public void enable() {
		//Paramos primero cualquier petición anterior.
		disable();

		//Solo si hay alguien escuchando
		if (active) {
			//Solicitamos la última ubicación conocida.
			getLastLocation();

			//Solicitamos el inicio de actualizaciones.
			startLocationUpdates();
		}
	}

	/**
	 * Dejamos de recibir actualizaciones de la posición.
	 */
	public void disable() {
		//Paramos las actualizaciones
		fusedLocationClient.removeLocationUpdates(locationListener);
	}

	/**
	 * Comprobamos si existen permisos de acceso a la ubicación tanto en modo fino como grueso.
	 *
	 * @return true - Existen permisos.
	 */
	private boolean hasPermisions() {
		// controlar permisos
		return ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED &&
				ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Obtenemos la última ubicación conocida.
	 */
	@SuppressLint("MissingPermission")
	private void getLastLocation() {

		//Si todavía lo seguimos teniendo
		if (hasPermisions()) {
			// The last known location can be null, and that null is still published with
			// LOCATION_ACQUIRED status.
			fusedLocationClient.getLastLocation()
					.addOnSuccessListener(location -> {
						postValue(new LocationData(LocationData.Status.LOCATION_ACQUIRED, location));
					});
		} else {
			//No hay permisos
			Log.d("Location", "No hay permisos suficientes para obtener la ubicación");
			// postValue is used because this method can also be reached off the main thread
			// through enable().
			postValue(new LocationData(LocationData.Status.PERMISSION_REQUIRED, null));
		}
	}

	/**
	 * Iniciamos la solicitud de actualizaciones, con la configuración creada en createLocationListener.
	 */
	@SuppressLint("MissingPermission")
	private void startLocationUpdates() {

		//Si todavía lo seguimos teniendo
		if (hasPermisions()) {
			// A null Looper makes the client deliver results on the calling thread's looper, so
			// enable() must run on a thread that has one.
			fusedLocationClient.requestLocationUpdates(locationRequest, locationListener, null /* Looper */);
		} else {
			//No hay permisos
			Log.d("Location", "No hay permisos suficientes para obtener la ubicación");
			postValue(new LocationData(LocationData.Status.PERMISSION_REQUIRED, null));
		}
	}

	/**
	 * Prepara el listener que usaremos para la notificación de ubicaciones.
	 */
	private void createLocationListener() {
		// crear cliente y request locations
		fusedLocationClient = LocationServices.getFusedLocationProviderClient(context);
		// Updates come about every 60000 ms but never more often than every 10000 ms, with
		// balanced power accuracy.
		locationRequest = new LocationRequest()
				.setInterval(UPDATE_INTERVAL)
				.setFastestInterval(FASTEST_INTERVAL)
				.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

		// crear listener
		locationListener = new LocationCallback() {
			@Override
			public void onLocationResult(LocationResult locationResult) {
				// Only the latest fix from each batch is published.
				if (locationResult != null) {
					// crear un objeto con la ubicación actualizada
					postValue(new LocationData(LocationData.Status.LOCATION_ACQUIRED, locationResult.getLastLocation()));
				}
			}
		};
	}

}
