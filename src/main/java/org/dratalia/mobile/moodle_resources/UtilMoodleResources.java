package org.dratalia.mobile.moodle_resources;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.webkit.MimeTypeMap;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.dratalia.mobile.moodle_resources.model.ResourceFile;
import org.dratalia.mobile.moodle_resources.model.legacy.LMSCourse;
import org.dratalia.mobile.moodle_resources.model.legacy.LMSModule;
import org.dratalia.mobile.moodle_resources.model.legacy.LMSResource;
import org.dratalia.mobile.moodle_resources.model.legacy.LMSSeccion;
import org.dratalia.mobile.moodle_resources.mvp.ServerEvents;
import org.dratalia.mobile.moodle_resources.mvp.rest.ResourcesDownloadHelper;

/**
 * Clase de utilidad con funcionalidades relativas al módulo.
 */
public class UtilMoodleResources {

	public static final String FOLDER_DOWNLOAD = "sigma/moodle_resources/download";

	/**
	 * Construye un directorio vacío con el identificador para el directorio raíz del sistema de archivos de los recursos.
	 *
	 * @param path Nombre con el que referirse al directorio raíz
	 * @return Una nueva instancia del directorio raíz del sistema de archivos.
	 */
	private static ResourceFile createRootFolder(String path) {
		ResourceFile root = ResourceFile.withEmptyChild();
		root.setTag("/");
		root.setUUID(ResourceFile.buildRootUUID());
		root.setType(0);
		root.setName("");
		root.setPath(path);
		return root;
	}

	/**
	 * Establece la relación padre - hijo entre los directorios proporcionados.
	 *
	 * @param parent Directorio padre del {@code child}
	 * @param child  Directorio hijo del {@code parent}
	 */
	private static void addChild(ResourceFile parent, ResourceFile child) {
		child.setParent(parent);
		// Paths grow with " / " separators, e.g. root "Cursos" and child "Math" give "Cursos /
		// Math"; the parent's path must be set before adding the child.
		child.setPath(parent.getPath() + " / " + child.getName());
		if(parent.getChild() == null) parent.setChild(new LinkedList<>());
		parent.getChild().add(child);
	}

	/**
	 * Devuelve el archivo correspondiente al recurso.
	 *
	 * @param resourceFile Recurso a convertir
	 * @return El archivo equivalente al recurso
	 */
	public static File asFile(ResourceFile resourceFile) {
		File directory = dowloadDirectory();
		// Names come from the server, so they may contain ".." or separators; the containment
		// check below rejects any that leave the download directory.
		File file = new File(directory + File.separator + resourceFile.getName());
		if(!isInside(directory, file)) {
			throw new IllegalArgumentException("Invalid resource name: " + resourceFile.getName());
		}
		return file;
	}

	/**
	 * Comprueba si el archivo se encuentra dentro del directorio indicado.
	 *
	 * @param base Directorio base
	 * @param file Archivo a comprobar
	 * @return {@code true} si el archivo está dentro del directorio
	 */
	private static boolean isInside(File base, File file) {
		try {
			String basePath = base.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// The separator is appended so a sibling such as "download2" does not pass as inside
			// "download", and the directory itself does not count as inside.
			return filePath.startsWith(basePath + File.separator);
		} catch(IOException e) {
			// A path that cannot be resolved is treated as outside.
			return false;
		}
	}

	/**
	 * Genera una nueva instancia de recibidor para el progreso de descarga de un recurso.
	 *
	 * @return Una nueva instancia del recibidor.
	 */
	public static ResourcesDownloadHelper.ProgressDelegate buildDownloadDelegate() {
		return new ProgressDelegateImpl();
	}

	/**
	 * Devuelve el color para un archivo. Los colores son distintos en función de la extensión y el tipo de recurso:
	 * <ul>
	 * <li>Enlace web: gris
	 * <li>Directorio: ámbar
	 * <li>Archivo: negro (desconocido)
	 * <li>PDF: rojo
	 * <li>DOC (Word): azul
	 * <li>XLS (Excel): verde
	 * <li>ZIP: amarillo
	 * <li>PPT, PPS, ODP (presentaciones): naranja
	 * </ul>
	 *
	 * @param context  Contexto para acceder a los recursos de color
	 * @param resource Recurso cuyo color se desea obtener
	 * @return Color para el recurso
	 */
	public static int colorForType(Context context, ResourceFile resource) {
		// Default black covers unknown extensions, unknown types and a null resource.
		int color = R.color.namely_black;
		if(resource != null) {
			// Type codes used here: 0 directory, 10 file, 11 web link, matching what
			// moodleAsResources assigns.
			if(resource.getType() == 10) {
				//It's a file
				String ext = getFileExtension(resource.getName());
				if(ext != null) {
					//Check for extension
					ext = ext.toLowerCase(Locale.US);
					// startsWith also matches longer forms, e.g. "docx" or "xlsx".
					if(ext.startsWith("pdf")) {
						//PDF
						color = R.color.md_red_900;
					} else if(ext.startsWith("doc")) {
						//Office Document
						color = R.color.md_blue_700;
					} else if(ext.startsWith("xls") || ext.equals("csv")) {
						//Spreadsheet
						color = R.color.md_teal_800;
					} else if(ext.startsWith("zip") || ext.equals("rar") || ext.equals("gz") || ext.equals("7z")) {
						//Compressed file or archive
						color = R.color.md_yellow_800;
					} else if(ext.startsWith("pps") || ext.startsWith("ppt") ||
						ext.equals("odp")) {
						//Presentation
						color = R.color.md_orange_900;
					}
				}
			} else if(resource.getType() == 11) {
				//Web link
				color = R.color.md_blue_grey_500;
			} else if(resource.getType() == 0) {
				//Directory
				color = R.color.md_amber_700;
			}
		}
		return ContextCompat.getColor(context,color);
	}

	/**
	 * Finds the most logical download directory.
	 *
	 * @return An initialized File object.
	 */
	public static File dowloadDirectory() {
		return new File(Environment.getExternalStorageDirectory(), FOLDER_DOWNLOAD);
	}

	/**
	 * Retorna la extensión de un fichero.
	 *
	 * @param name Nombre del archivo
	 * @return Su extensión o null. Si contiene multiples extensiones se retornará la última
	 * <li>""  no hay extensión
	 */
	public static String getFileExtension(String name) {
		if(name == null) return null;

		String extension = null;
		int i = name.lastIndexOf(".");

		// Requiring i > 0 means a leading dot, as in ".profile", gives null; a trailing dot, as in
		// "a.", gives "".
		if(i > 0)
			extension = name.substring(i + 1);

		return extension;
	}

	/**
	 * Genera una nueva instancia del recurso de manera recursiva.
	 *
	 * @param courses     Cursos con contenido
	 * @param rootDirName Directorio raíz del sistema de archivos
	 * @return El mismo árbol de cursos transformado en un sistema de archivos.
	 */
	public static ResourceFile moodleAsResources(List<LMSCourse> courses, String rootDirName) {
		final ResourceFile root = createRootFolder(rootDirName);
		//Each course is a folder
		if(courses == null) {
			Log.d("UtilMoodleResources", "moodleAsResources: courses = null, root = " + root.getUUID());
			return root;
		}
		for(LMSCourse course : courses) {
			ResourceFile courseDir = ResourceFile.withEmptyChild();
			// Name based UUIDs are deterministic, so the same course, section, module or resource
			// gets the same UUID on every rebuild of the tree.
			courseDir.setUUID(UUID.nameUUIDFromBytes(String.valueOf(course.getIdCourse()).getBytes()).toString());
			courseDir.setName(course.getFullName());
			courseDir.setId(String.valueOf(course.getIdCourse()));
			courseDir.setTag(course.getShortName());
			courseDir.setType(0);
			addChild(root, courseDir);
			if(course.getSections() == null) {
				//No sections defined for this course, keep with the next one
				continue;
			}
			for(LMSSeccion section : course.getSections()) {
				//Each section is a folder too
				ResourceFile sectionDir = ResourceFile.withEmptyChild();
				sectionDir.setUUID(UUID.nameUUIDFromBytes((course.getIdCourse() + "#" + section.getId()).getBytes()).toString());
				sectionDir.setName(section.getName());
				sectionDir.setId(String.valueOf(section.getId()));
				sectionDir.setType(0);
				addChild(courseDir, sectionDir);
				if(section.getModules() == null) {
					//No modules defined for this section, keep with the next one
					continue;
				}
				for(LMSModule module : section.getModules()) {
					//Each module is a folder
					ResourceFile moduleDir = ResourceFile.withEmptyChild();
					moduleDir.setUUID(UUID.nameUUIDFromBytes((course.getIdCourse() + "#" + section.getId() + "#" + module.getId()).getBytes()).toString());
					moduleDir.setName(module.getName());
					moduleDir.setId(String.valueOf(module.getId()));
					moduleDir.setTag(module.getDescription());
					moduleDir.setType(0);
					addChild(sectionDir, moduleDir);
					if(module.getResources() == null) {
						// No resources defined for this module, keep with the next one
						continue;
					}
					for(LMSResource resource : module.getResources()) {
						//Each resource is represented by a file
						ResourceFile resourceFile = ResourceFile.withEmptyChild();
						resourceFile.setSize(resource.getSize());
						// Resources include name and URL in their key because they have no id of
						// their own; two entries with equal name and URL in one module share a
						// UUID.
						resourceFile.setUUID(UUID.nameUUIDFromBytes((course.getIdCourse() + "#" + section.getId() + "#" + module.getId() + "#" + resource.getName() + "#" + resource.getUrl()).getBytes()).toString());
						resourceFile.setName(resource.getName());
						//Date is in seconds, and we need milliseconds
						resourceFile.setDate(null == resource.getDate() ? null : resource.getDate() * 1000L);
						resourceFile.setTag(resource.getUrl());
						// Anything whose type is not "file", ignoring case, is treated as a web
						// link.
						resourceFile.setType("file".equalsIgnoreCase(resource.getType()) ? 10 : 11);
						//Blank web links are named after their URL
						if((null == resourceFile.getName() || resourceFile.getName().trim().isEmpty()) &&
							resourceFile.getType() == 11) {
							resourceFile.setName(resource.getUrl());
						}
						addChild(moduleDir, resourceFile);
					}
				}
			}
		}
		Log.d("UtilMoodleResources", "moodleAsResources: " + root);
		return root;
	}

	/**
	 * Abre el archivo proporcionado en otra aplicación.
	 *
	 * @param file     Archivo a abrir
	 * @param context  Contexto para lanzar una nueva activity
	 * @param callback Escuchador para errores
	 */
	public static void openFile(final File file, final Context context, OpenErrorCallback callback) {
		MimeTypeMap myMime = MimeTypeMap.getSingleton();
		Intent newIntent = new Intent(Intent.ACTION_VIEW);
		String mimeType = myMime.getMimeTypeFromExtension(getFileExtension(file.getPath()));
		// The authority must match the FileProvider declared as package name plus ".provider", or
		// getUriForFile throws.
		Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
		newIntent.setDataAndType(contentUri, mimeType);
		// Lets the receiving app read the content URI without storage permission.
		newIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		try {
			context.startActivity(newIntent);
		} catch(ActivityNotFoundException e) {
			// Only a missing handler is reported; callback must not be null when no app can open
			// the file.
			callback.onError(file);
		}
	}


	/**
	 * Tareas asíncronas para la eliminación de todos los archivos de la carpeta de descarga.
	 * La operación se realiza en segundo plano para evitar tiempos muertos en la UI del móvil.
	 *
	 * @see UtilMoodleResources.DeleteTask.Callback
	 */
	public static class DeleteTask extends AsyncTask<Void, Void, Boolean> {

		private Callback callback;

		private Exception error;

		/**
		 * Realiza la eliminación de los archivos de la descarga en segundo plano.
		 *
		 * @param nothing No se necesita ningún parámetro para esta tarea
		 * @return Resultado del borrado: {@code true} si se han podido borrar todos los archivos
		 */
		@Override
		protected Boolean doInBackground(Void... nothing) {
			Log.v("UtilMoodleResources", "delete in background: start");
			File[] files;
			// Stays false if listing or deleting throws; the exception is then kept for getError.
			Boolean result = false;
			try {
				files = dowloadDirectory().listFiles();
				boolean allDeleted = true;
				// listFiles returns null when the directory is missing or unreadable, which counts
				// as everything deleted.
				if(files != null) {
					for(File file : files) {
						// File.delete does not remove non-empty subdirectories, so such entries
						// make the result false.
						boolean deleteResult = file.delete();
						allDeleted = allDeleted && deleteResult;
						Log.v("UtilMoodleResources", "delete in background: " + file.getName() + " " + deleteResult);
					}
				}
				Log.v("UtilMoodleResources", "delete in backgrond: end ");
				result = allDeleted;
			} catch(Exception e) {
				this.error = e;
				Log.w("UtilMoodleResources", "delete in background: ", e);
			}
			return result;
		}

		public Exception getError() {
			return error;
		}

		/**
		 * Llamado al completado del borrado (en el hilo de la UI)
		 *
		 * @param result El resultado del borrado
		 * @see DeleteTask#doInBackground(Void...)
		 */
		@Override
		protected void onPostExecute(Boolean result) {
			if(callback != null) {
				callback.deleteCompleted(result);
				// Cleared after use so the callback fires at most once and is not retained.
				callback = null;
			} else {
				Log.w("UtilMoodleResources", "delete in background: no callback found");
			}
		}

		/**
		 * Establece un solo destinatario de este evento. El original será descartado.
		 *
		 * @param callback El destinatario del evento de borrado
		 */
		public void setCallback(Callback callback) {
			this.callback = callback;
		}

		/**
		 * Destinatario para recibir el evento de borrado completado (en el thread de la UI).
		 */
		public interface Callback {

			/**
			 * Llamado una vez que la eliminación de todos los archivos se ha completado
			 *
			 * @param result Resultado del borrado
			 * @see DeleteTask#doInBackground(Void...)
			 */
			void deleteCompleted(boolean result);

		}
	}

	private static class ProgressDelegateImpl implements ResourcesDownloadHelper.ProgressDelegate {

		private ResourceFile currentDownload;

		/**
		 * The listener does not capture the file; it reads currentDownload on every update, so
		 * setCurrentDownload must be called before reading starts.
		 */
		private final ProgressResponseBody.ProgressListener progressListener = new ProgressResponseBody.ProgressListener() {
			@Override
			public void update(long bytesRead, long contentLength, boolean done) {
				//Status: Downloading or updating
				EventBus.getDefault().postSticky(new ServerEvents.ResourceDownloadEvent(currentDownload, bytesRead, contentLength, done));
			}
		};

		@Override
		public ProgressResponseBody.ProgressListener getProgressListener() {
			return progressListener;
		}

		@Override
		public void setCurrentDownload(ResourceFile resourceFile) {
			this.currentDownload = resourceFile;
		}

	}

	/**
	 * Callback for receiving events when a file can not be opened.
	 */
	public interface OpenErrorCallback
	{

		void onError(File file);

	}

}
