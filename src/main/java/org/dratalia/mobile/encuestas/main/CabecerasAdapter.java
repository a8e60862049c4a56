package org.dratalia.mobile.encuestas.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.dratalia.mobile.encuestas.R;
import org.dratalia.mobile.encuestas.UtilEncuestas;
import org.dratalia.mobile.encuestas.model.EncuestaCabecera;

/**
 * Adaptador para el recycler view que mostrará las encuestas.
 * <p>
 * La vista contiene un Map de cabeceras agrupadas por un String. El que utilizaremos será
 * el "tipo":
 * <p>
 * - tipo1
 * - encuesta1
 * - encuesta_n
 * - tipo2
 * - tipo3
 * - encuesta1
 * - tipo4
 * - encuesta1...
 * <p>
 * Células: Header
 * TextView:
 * encuestas_row_encuestas_texto
 * <p>
 * <p>
 * Células: Encuesta
 * TextView:
 * encuestas_row_encuestas_texto
 * encuestas_row_encuestas_sub1
 * encuestas_row_encuestas_sub2
 * View:
 * encuestas_row_empezada
 */
class CabecerasAdapter extends RecyclerView.Adapter<CabecerasAdapter.BaseViewHolder>
		implements View.OnClickListener
{
	/**
	 * Layout resource para headers
	 */
	private static final int VIEW_TYPE_HEADER = R.layout.encuestas_row_tipo_encuesta;
	/**
	 * Layout resource para encuestas normales
	 */
	private static final int VIEW_TYPE_NORMAL = R.layout.encuestas_row_encuesta_normal;
	/**
	 * Layout resource para encuestas de profesores con botón de borrar
	 */
	private static final int VIEW_TYPE_TEACHER = R.layout.encuestas_row_encuesta_profesor;
	
	
	/**
	 * Callback para recibir eventos
	 */
	private Callback callback;
	/**
	 * Contexto
	 */
	private final Context context;
	/**
	 * Datos que representamos
	 */
	private Map<String, List<EncuestaCabecera>> data;
	/**
	 * Lista de datos con la que trabajamos internamente
	 */
	private List<CabeceraItemView> viewData;
	/**
	 * Borrado de evaluaciones de profesor habilitado?
	 */
	private final boolean deleteEnabled;
	
	/**
	 * Crear una instancia nueva del adaptador
	 *
	 * @param context
	 * 		El contexto, no debe ser null
	 */
	CabecerasAdapter (final Context context)
	{
		// Context must be non-null; it is dereferenced immediately to read the delete flag, which
		// stays fixed for the adapter's lifetime.
		this.context = context;
		this.deleteEnabled = context.getResources().getBoolean(R.bool.encuestas_delete_teacher_enabled);
	}
	
	/**
	 * Estableer datos en este adaptador
	 *
	 * @param cabeceras
	 * 		Mapa de cabeceras que se desean mostrar. Puede ser null
	 */
	public void setData (final Map<String, List<EncuestaCabecera>> cabeceras)
	{
		this.data = cabeceras;
		// A null map clears the list; getItemCount then reports 0 instead of failing on viewData.
		this.viewData = (cabeceras != null) ? build(cabeceras) : null;
		notifyDataSetChanged();
	}
	
	/**
	 * Obtener una lista estructurada a partir del mapa de datos
	 *
	 * @param cabeceras
	 * 		Las cabeceras
	 * @return La lista
	 */
	private List<CabeceraItemView> build (final Map<String, List<EncuestaCabecera>> cabeceras)
	{
		List<CabeceraItemView> list = new ArrayList<>();
		// One header row is emitted per key, followed by that key's surveys, so row order follows
		// the map's key iteration order. A key with an empty list still yields a header row with
		// no children.
		for (String tipo : cabeceras.keySet()) {
			
			// Header
			CabeceraItemView item = new CabeceraItemView();
			item.text = UtilEncuestas.nameForType(tipo, context);
			list.add(item);
			
			// Con sus hijos
			List<EncuestaCabecera> hijos = cabeceras.get(tipo);
			// A key mapped to a null list throws NullPointerException here; every key needs a
			// non-null list.
			for (EncuestaCabecera hijo : hijos) {
				item = new CabeceraItemView();
				item.cabecera = hijo;
				list.add(item);
			}
		}
		
		return list;
	}
	
	@Override
	public int getItemViewType (int position)
	{
		final CabeceraItemView item = viewData.get(position);
		
		// Header rows are the only ones with a null cabecera; a survey item with a null cabecera
		// would be bound as a header.
		if (item.cabecera == null) {
			return VIEW_TYPE_HEADER;
			
		} else if (item.cabecera.getTipo().equals("profesor")) {
			return VIEW_TYPE_TEACHER;
			
		} else {
			return VIEW_TYPE_NORMAL;
		}
	}
	
	@Override
	public BaseViewHolder onCreateViewHolder (final ViewGroup parent, final int viewType)
	{
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// The view type is the layout resource id itself, so it can be inflated directly without a
		// separate mapping.
		View v = inflater.inflate(viewType, parent, false);
		// One shared listener for every row; onClick tells rows apart by view id and reads the
		// survey from the view tag.
		v.setOnClickListener(this);
		
		BaseViewHolder vh;
		if (viewType == VIEW_TYPE_HEADER) {
			vh = new HeaderViewHolder(v);
			
		} else if (viewType == VIEW_TYPE_NORMAL) {
			vh = new EncuestaViewHolder(v);
			
		} else if (viewType == VIEW_TYPE_TEACHER) {
			vh = new EncuestaProfesorViewHolder(v);
			EncuestaProfesorViewHolder teacherHolder = (EncuestaProfesorViewHolder) vh;
			// Visibility and listener are set once at creation, which is enough because
			// deleteEnabled never changes.
			teacherHolder.delete.setVisibility(deleteEnabled ? View.VISIBLE : View.GONE);
			if (deleteEnabled) {
				teacherHolder.delete.setOnClickListener(this);
			}
			
		} else {
			throw new IllegalArgumentException("unknown view type: " + viewType);
		}
		
		return vh;
	}
	
	@Override
	public void onBindViewHolder (final BaseViewHolder holder, final int position)
	{
		CabeceraItemView item = viewData.get(position);
		// Headers get a null tag, so a click on one reaches onClick with a null cabecera.
		holder.itemView.setTag(item.cabecera);
		// EncuestaProfesorViewHolder is also an EncuestaViewHolder, so teacher rows take this
		// branch. That is why the delete tag is set separately below.
		if (holder instanceof EncuestaViewHolder) {
			bind((EncuestaViewHolder) holder, item);
			
		} else if (holder instanceof HeaderViewHolder) {
			bind((HeaderViewHolder) holder, item);
		}
		
		if (holder instanceof EncuestaProfesorViewHolder) {
			((EncuestaProfesorViewHolder) holder).delete.setTag(item.cabecera);
		}
	}
	
	/**
	 * Método de binding para rellenar los textos de una fila de encuesta
	 *
	 * @param holder
	 * 		El holder con los views
	 * @param item
	 * 		La información a representar
	 */
	private void bind (final EncuestaViewHolder holder, final CabeceraItemView item)
	{
		holder.cabecera = item.cabecera;
		holder.texto.setText(item.cabecera.getTitulo());
		holder.subtitulo1.setText(item.cabecera.getSubtitulo1());
		holder.subtitulo2.setText(item.cabecera.getSubtitulo2());
		// A null started flag counts as not started. INVISIBLE rather than GONE keeps the row
		// layout stable.
		holder.empezada.setVisibility(
				(item.cabecera.getEmpezadaEnWeb() != null && item.cabecera.getEmpezadaEnWeb())
						? View.VISIBLE
						: View.INVISIBLE
		);
	}
	
	/**
	 * Bind method for the text
	 *
	 * @param holder
	 * 		The holder with the header
	 * @param item
	 * 		The data to be set in the header view
	 */
	private void bind (HeaderViewHolder holder, CabeceraItemView item)
	{
		holder.texto.setText(item.text);
	}
	
	@Override
	public int getItemCount ()
	{
		return (viewData != null) ? viewData.size() : 0;
	}
	
	@Override
	public void onClick (final View v)
	{
		// The tag is set on both the row and the delete button in onBindViewHolder, so either
		// click resolves to the bound survey.
		final EncuestaCabecera cabecera = (EncuestaCabecera) v.getTag();
		
		// Only these two ids trigger a callback. A header click is ignored unless its root view
		// also carries the row id.
		if (v.getId() == R.id.encuestas_row_eliminar_profesor) {
			if (callback != null) {
				callback.delete(cabecera);
			}
			
		} else if (v.getId() == R.id.encuestas_row_clickable) {
			if (callback != null) {
				callback.open(cabecera);
			}
		}
	}
	
	/**
	 * Establecer el callback para recibir eventos.
	 *
	 * @param callback
	 * 		El callback
	 */
	void setCallback (final Callback callback)
	{
		this.callback = callback;
	}
	
	/**
	 * Obtener el mapa de cabeceras actuales.
	 *
	 * @return El mapa de cabeceras que se está representando
	 */
	public Map<String, List<EncuestaCabecera>> getData ()
	{
		return data;
	}
	
	/**
	 * Info para los distintos tipos de view
	 */
	private static class CabeceraItemView
	{
		/** El texto para cabeceras */
		String text;
		/** La cabecera para encuestas */
		EncuestaCabecera cabecera;
	}
	
	/**
	 * En caso de ser una encuesta
	 */
	static class EncuestaViewHolder extends HeaderViewHolder
	{
		EncuestaCabecera cabecera;
		final TextView subtitulo1;
		final TextView subtitulo2;
		final View empezada;
		
		EncuestaViewHolder (final View view)
		{
			super(view);
			// Subtitles and the started marker must exist in both survey layouts; findViewById
			// returns null otherwise and bind would fail.
			subtitulo1 = view.findViewById(R.id.encuestas_row_encuestas_sub1);
			subtitulo2 = view.findViewById(R.id.encuestas_row_encuestas_sub2);
			empezada = view.findViewById(R.id.encuestas_row_empezada);
		}
	}
	
	/**
	 * En caso de ser un header
	 */
	static class HeaderViewHolder extends BaseViewHolder
	{
		HeaderViewHolder (final View view)
		{
			super(view);
		}
	}
	
	/**
	 * En caso de ser una encuesta que se puede borrar
	 */
	private static class EncuestaProfesorViewHolder extends EncuestaViewHolder
	{
		final View delete;
		
		EncuestaProfesorViewHolder (final View view)
		{
			super(view);
			delete = view.findViewById(R.id.encuestas_row_eliminar_profesor);
		}
	}
	
	/**
	 * Clase con los views comunes
	 */
	static class BaseViewHolder extends RecyclerView.ViewHolder
	{
		final TextView texto;
		
		BaseViewHolder (final View view)
		{
			super(view);
			// Every layout, headers included, must contain this id, since bind writes to texto for
			// every row.
			texto = view.findViewById(R.id.encuestas_row_encuestas_texto);
		}
	}
	
	/**
	 * Callback interface
	 */
	public interface Callback
	{
		/**
		 * Order to open the given item
		 *
		 * @param item
		 * 		To be opened
		 */
		void open (EncuestaCabecera item);
		
		/**
		 * Order to delete the given item
		 *
		 * @param item
		 * 		To be deleted
		 */
		void delete (EncuestaCabecera item);
	}
}
