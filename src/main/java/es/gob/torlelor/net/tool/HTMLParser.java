/*
 * Holds a jsoup Element that starts as a parsed Document and can then be narrowed to one tag,
 * stripped of links, embedded in another page, or replaced. Lookup methods require exactly one
 * match and otherwise throw NoSuchFieldException with messages from the app's string resources,
 * which is why a context is always required. The order of calls matters. filterByTag replaces the
 * held Document with a single element, and setBaseDocument accepts only such an element, rejecting
 * a whole Document. A parser built without HTML holds nothing until setContent is called.
 */
package es.gob.torlelor.net.tool;

import android.content.Context;

import es.pelterix.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * <p>Clase de conversión de formato y búsqueda de elementos en HTML.</p>
 * <p>Clase de conversión de formato y búsqueda de belementos en HTML.
 * Consta de una serie de funciones que permite el acceso y análisis del
 * contenido tanto de los documentos en formato HTML como en documentos
 * en formato árbol, DOM.</p>
 *
 */
public class HTMLParser {

	/** Etiqueta de estilo HTML por defecto de un enlace. */
	public static final String DEFAULT_ATTR_LINK_TAG = "href";

	/** Documento DOM. */
	private Element document = null;

	/** Contexto de la aplicación.*/
	private Context context;

	/**
	 * Constructor de la clase a partir de un fuente String.
	 *
	 * @param html El documento HTML a interpretar.
	 * @param context El contexto de la aplicación.
	 */
	public HTMLParser(final String html, Context context) {

                // Context is checked first because every error message is read from its resources.
                ToolBox.notNull(context);

                // A null html leaves document null until setContent is called, so getDocument
                // returns null in that case.
                if (html != null){
			this.document = Jsoup.parse(html); 
		}

		this.context = context;
	}

	/**
	 * Constructor de la clase sin documento inicial.
	 *
	 * @param context El contexto de la aplicación.
	 */
	public HTMLParser(Context context) {
		// Starts empty; call setContent before any lookup.
		this(null, context);
	}


	/**
	 * Obtiene la URL asociada al texto en el documento HTML.
	 *
	 * @param text El texto a buscar, elemento no vacío.
	 *
	 * @return la URL del texto buscado.
	 *
	 * @throws Exception cuando todos los datos introducidos no tienen contenido.
	 */
	public String getURLbyText( final String text ) throws Exception {

		// Uses the default link attribute "href".
		return ( getURLbyText(text, DEFAULT_ATTR_LINK_TAG) );
	}

	/**
	 * Obtiene la URL asociada al texto en el documento HTML.
	 *
	 * @param text El texto a buscar, elemento no vacío.
	 * @param attrUrl Etiqueta de estilo HTML que alberga la url, elemento no vacío.
	 *
	 * @return la URL del texto buscado.
	 *
	 * @throws Exception cuando todos los datos introducidos no tienen contenido.
	 */
	public String getURLbyText( final String text, final String attrUrl ) throws Exception {

		ToolBox.notNull(text, attrUrl);

		// Matches elements whose own text contains the string, not text found only in their
		// descendants.
		Elements e = document.getElementsContainingOwnText(text);
		if (e == null || e.isEmpty()){
			// Zero matches and more than one match both fail, so the text must identify a single
			// element.
			throw new NoSuchFieldException(context.getString(R.string.lib_parse_errorNoItems));
		} else if (e.size() > 1){
			throw new NoSuchFieldException(context.getString(R.string.lib_parse_errorTooItems));
		}

		// If the attribute is missing, jsoup returns an empty string rather than null.
		return e.first().attr(attrUrl);
	}

	/**
	 * Función de filtrado de etiquetas de documento
	 * Si la etiqueta no se encuentra se genera una excepción pues es requisito indispensable.
	 * 
	 * @param tag Etiqueta HTML a la que se quiere acceder
	 *
	 * @throws Exception cuando todos los datos introducidos no tienen contenido.
	 */
	public void filterByTag( final String tag ) throws Exception {

		ToolBox.notNull(tag);

		// The search covers the held element and all its descendants, including the element
		// itself.
		Elements e = document.getElementsByTag(tag);
		if (e == null || e.isEmpty()){
			throw new NoSuchFieldException(context.getString(R.string.lib_parse_errorNoItems));
		} else if (e.size() > 1){
			throw new NoSuchFieldException(context.getString(R.string.lib_parse_errorTooItems));
		}

		// From here on, searches run only inside this element, getDocument no longer returns a
		// Document, and getContent returns only its inner HTML.
		document = e.first();
	}

	/**
	 * Elimina todos los elementos linkables de la página HTML configurada.
	 */
	public void removeLinks() {

		// Every anchor is removed together with its children, so link text disappears from the
		// content as well.
		Elements e = this.document.getElementsByTag("a");
		if ( ! e.isEmpty() ){

			Iterator<Element> it = e.listIterator();

			while ( it.hasNext() ){
	            // Removing during iteration is allowed because the Elements list is a snapshot
	            // separate from the DOM.
	            it.next().remove();
			}
		}
	}

	/**
	 * Establece el cuerpo del objeto como cabecera del nuevo documento dado.
	 * 
	 * @param stream Formulario de conjunto de elementos del documento origen (se sustituirá su cabecera).
	 * @param charset Tipo de caracteres del formulario destino.
	 * @param baseUri Página donde está ubicado el formulario destino.
	 * 
	 * @throws Exception cuando el formulario de destino no está disponible.
	 */
	public void setBaseDocument( final InputStream stream,
								 final String charset,
								 final String baseUri )
														throws Exception {

		// The charset may be null, in which case jsoup detects it from the input.
		ToolBox.notNull(stream, baseUri);
		// Establecer la página base. Hay que someter el documento destino
		// según su formulario.

		if (document instanceof Document){
		    // Only a narrowed element, for example after filterByTag, can be embedded; a whole
		    // Document is rejected.
		    throw new Exception(context.getString(R.string.lib_parse_errorNoItems));
		}

		Document doc2 = Jsoup.parse(stream, charset, baseUri);
		// appendChild moves the held element out of its old tree into the new body.
		doc2.body().appendChild(document);

		// The held node becomes the new full page, so a second setBaseDocument would now be
		// rejected.
		document = doc2;
	}

	/**
	 * Devuelve la información del documento HTML generado.
	 *
	 * @return el contenido del documento.
	 */
	public String getContent() {

		// For a Document this is the whole page; for a narrowed element it is the inner HTML only,
		// without the element's own tag.
		return (document.html());
	}

	/**
	 * Establece el contenido del documento en String.
	 *
	 * @param content el documento a interpretar.
	 */
	public void setContent(final String content) {

		ToolBox.notNull(content);

		// Any earlier narrowing or embedding is discarded.
		this.document = Jsoup.parse(content);
	}

	/**
	 * Establece el contenido del documento a partir de un flujo de entrada.
	 *
	 * @param stream Flujo de datos a interpretar.
	 *
	 * @throws IOException cuando ocurre algún error en la lectura del stream.
	 */
	public void setContent(InputStream stream) throws IOException {

		// Reads the stream as UTF-8 and closes it before parsing.
		setContent(ToolBox.streamToString(stream));
	}

	/**
	 * Obtiene el documento generado a partir de la información HTML pasada.
	 *
	 * @return documento en cuestión.
	 */
	public Element getDocument() {

		// Returns the live element, so changes made by the caller affect this parser.
		return (document);
	}

}//class HTMLParser
