/*
 * Automates a multi-step Cl@ve login without a browser. Each round parses the last HTML response,
 * finds the form expected at that step, and posts that form's named inputs to the URL the step's
 * selector points at. doClave keeps an ordered list of FormStep descriptors and runs them one
 * after another. For each step it calls buildRequestUrl, which fills a fresh post-data map and
 * returns the target URL. It then sends the request through HTTPClient and keeps the new status
 * and body. buildRequestUrl can rewrite a step's selector when it meets a SAMLResponse form, so
 * FormStep objects are mutable state shared by both methods. The last status and body end up in a
 * ClaveBean.
 */
package es.gob.torlelor.net.http.clave;

import android.content.Context;

import es.gob.torlelor.net.http.HTTPClient;
import es.gob.torlelor.net.tool.HTMLParser;
import es.gob.torlelor.net.tool.ToolBox;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLSocketFactory;

import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * <p>Clase de representación de la autenticación con Cl@ve.</p>
 * <p>Clase de representación de la autenticación con Cl@ve.
 * Resuelve los formualarios y documentos devueltos para la automatización
 * del flujo de autenticación sin pérdida de información.</p>
 *
 */
public class ClaveAuthentication {

	/** Excepción de búsqueda de elemento no esperada.*/
	public static final String KNOWN_SEARCH_EXCEPTION = ClaveAuthentication.class.getName() + ".Exception";

	/**
	 * Permite la autenticación con Cl@veAuthentication.
	 * Este servicio implemeneta y resuelve el flujo de autenticación con la Cl@ve común.
	 *
	 * @param responseBody Cuerpo dewel último mensaje de repuesta recibido desde la petición a pasarela.clave.
	 * @param loginPath Ruta de 'login' del flujo de Cl@ve.
	 * @param originUrl Ruta de origen del servicio autenticado.
	 * @param sslSocketFactory Objeto de conexión 'SSL/TLS' a utilizar.
	 * @param context Contexto de la aplicación.
	 *
	 * @return la referencia a la información resultante de la autenticación del usuario ({@link ClaveBean}).
	 *
	 * @throws Exception Caundo ocurre algún eror en el proceso de autenticación.
	 */
	public static ClaveBean doClave( final String responseBody,
				                     final String loginPath,
				                     final String originUrl,
				                     final SSLSocketFactory sslSocketFactory,
				                     final Context context ) throws Exception {

		// Antes que nada, comprobamos el que no hayan llegado datos vacíos
		ToolBox.notNull(responseBody, loginPath, originUrl, context);

		// El siguiente código es bastante dependiente de la página de logeo que devuelva Clave.
		final String locator = "action";
		// 200 is the only status that lets the loop go on to the next step, and it also seeds
		// responseCode so the variable has a value before any request is sent.
		final int returnResponsCode = 200;
		// Starts as the caller's body and is replaced by every response, so each step parses
		// exactly what the previous step received.
		String stringResponse = responseBody;
		int responseCode = returnResponsCode;

		// Los pasos que vamos a tener que ejecutar son bastante claros.
		// Con este array definimos el selector de formulario que necesitamos para cada paso.
		// Serán 5, todos sobre 'form',
		// y forman todo el recorrido posible de las respuestas de Cl@ve.
		List<FormStep> locatorList = new ArrayList<>();
		// Inicial
		locatorList.add(new FormStep(loginPath, originUrl, "own:"+locator));
        // Página de identificación
		locatorList.add(new FormStep("name", "nationalRedirect", "own:"+locator));
		// Ir a identificación
		locatorList.add(new FormStep("id", "AuthenticateCitizen", "own:"+locator));
		// Se envía identificación y se recibe SAMLResponse
		locatorList.add(new FormStep("id", "prepareResponseAfirma", "own:"+locator));
		//Recepción de SAMLResponse
		locatorList.add(new FormStep("name", "redirectForm", "id:redirectTo:value"));

		// Steps run in list order and each form must be present in the previous response; if
		// buildRequestUrl cannot find it, it throws, and the whole call ends with that exception
		// instead of a ClaveBean.
		for ( FormStep step : locatorList ) {
			// A new map per step keeps fields from an earlier form out of the next POST.
			Map<String, String> postData = new HashMap<>();
			String urlStr = buildRequestUrl( step, stringResponse, postData, context);
			// Hacemos los análisis y empezaroms a dar pasos
			HTTPClient httpClient = new HTTPClient(urlStr, postData);

            // The same fixed Referer header goes with every request, whatever the step.
            Map<String, String> headers = new HashMap<>();
            headers.put("Referer", "https://sede.administracion.gob.es/carpeta/clave.htm");

            // The body returned here becomes the HTML that the next iteration's buildRequestUrl
            // parses.
            stringResponse = httpClient.getStringResponse(sslSocketFactory, headers);

			// The status is read after the request, so it belongs to the body just stored.
			responseCode = httpClient.getLastResponse();

			// Two exits: any non-200 status stops at once and returns that status with its body,
			// and the redirect selector stops right after its request. Because buildRequestUrl
			// switches a step's selector when it finds a SAMLResponse form, step 3 can end the
			// flow if its page already carries SAMLResponse, and steps 4 and 5 are then skipped.
			if ( (responseCode != returnResponsCode) ||
				 (step.selector.equalsIgnoreCase("id:redirectTo:value")) ) {
				// Volver con lo obtenido
				break;
			}
		}

		// The bean holds whatever the loop saw last, so a caller tells a finished flow from an
		// early stop only through getResponseCode.
		return ( new ClaveBean(responseCode, stringResponse) );
	}

	/**
	 * Obtiene los datos necesarios para peticiones POST al aplicativo anidado.
	 *
	 *
	 * @param step Paso del proceso en curso (código de formularios
	 * 		por los que debe pasar el proceso de Cl@ve).
	 * @param html Documento HTML a interpretar
	 * @param postData La referencia del objeto a cargar con los datos extraídos del formulario.
	 * @param context El contexto de la aplicación.
	 *
	 * @return la URL a la que enviar los datos de formulario POST.
	 *
	 * @throws Exception cuando ocurre algún error en la extracción de datos.
	 */
	private static String buildRequestUrl( final FormStep step,
	                                       final String html,
	                                       final Map<String, String> postData,
										   final Context context)
																	throws Exception {

        // Instanciamos el objeto que formatea el HTML en formato DOM
        // Creamos el objeto de búsgueda del valor
        Document document = (Document) new HTMLParser(html, context).getDocument();
        // Stays null unless some form matches the step or carries a SAMLResponse field.
        Element e = null;
        // Buscamos el formulario de interés
        Elements es  = document.getElementsByTag("form");
        // A response with no form at all cannot continue the flow, so it fails with the known
        // search prefix.
        if ( (es == null) || (es.size() == 0) ){
            throw new Exception(KNOWN_SEARCH_EXCEPTION + " : Element 'form' search result not expected" );
        }

        // Formulario
		for (Iterator<Element> it = es.iterator(); it.hasNext();) {
            // Forms are scanned in document order and the first one whose step attribute equals
            // the expected value, ignoring case, wins. For the initial step the attribute name is
            // loginPath and the value is originUrl.
            Element actual = it.next();
            if (actual.attr(step.attrName).equalsIgnoreCase(step.attrValue)) {
                e = actual;
                break;
            }
			// Un formulario con SAMLResponse es el de retorno: se toma la ruta del elemento 'redirectTo'.
			if (!actual.getElementsByAttributeValue("name","SAMLResponse").isEmpty()) {
				// A SAMLResponse form is taken even when it does not match the step. Overwriting
				// the selector both changes how the URL is read below and makes doClave's loop
				// stop after this request.
				step.selector = "id:redirectTo:value";
				e = actual;
				break;
			}
        }
        // No form matched and none carried SAMLResponse, so the step cannot be built.
        if ( e == null ) {
            throw new Exception(KNOWN_SEARCH_EXCEPTION + " : Can not build request. Form element not found." );
        }

        String urlStr;

        //Casuísitca de tipo de búsqueda
		String[] s2 = step.selector.split(":");
		// Selector format: "own:attr" reads the attribute from the chosen form itself, while
		// "attr:value:target" searches the whole document for an element whose attr equals value
		// and reads its target attribute. For example, "own:action" gives the form's action, and
		// "id:redirectTo:value" gives the value of the element with id redirectTo.
		if (s2[0].equalsIgnoreCase("own")) {
            urlStr = e.attr(s2[1]);
        } else {
            // jsoup's Elements.attr returns the attribute of the first element that has it, or an
            // empty string when none does.
            urlStr = document.getElementsByAttributeValue(s2[0], s2[1]).attr(s2[2]);
        }

        // Only root-relative paths get a base prefix, taken from the system property uja.clave.url
        // or its fixed default. Absolute URLs and other relative forms are used as they are.
        if (urlStr.startsWith("/")) {
            // Ruta relativa a pasarela.clave.gob.es
            urlStr = System.getProperty("uja.clave.url", "https://pasarela.clave.gob.es") + urlStr;
        }

		// Obtenemos los datos del formulario
        Elements eIn = e.getElementsByTag("input");
		// A form without inputs still yields a URL, and the POST map stays empty.
		if (! eIn.isEmpty()){
			// Formulario compuesto de campos. Extraemos todo lo extraíble
			Iterator<Element> itIn = eIn.iterator();

			while (itIn.hasNext()) {
				// Extraemos los datos
				Element ein = itIn.next();
				// Inputs without a name attribute are skipped because they cannot form a key=value
				// pair.
				String name = ein.attr("name");

				if (name != null && ! name.isEmpty()) {
					// If names repeat, the later input wins because put overwrites. val() takes
					// the input's value attribute.
					postData.put(name, ein.val());
				}
			}
		}

        // The returned URL and the filled postData are used together by doClave for the same
        // request.
        return (urlStr);
	}

	/**
	 * <p>Clase bena para la recepción de información.</p>.
	 * <p>Clase bena para la recepción de información, que permite
	 * notificar al que la realiza los datos interprestados de
	 * la recepción mediante el flujo de las páginas de Cl@ve.</p>
	 *
	 *
	 */
	public static class ClaveBean {

	/** Último código de respuesta HTTP recibido en la operaión. */
	private int responseCode;

	/** Cuerpo de la última respuesta HTTP recibida en la operación, en String. */ 
	private String stringResponse;

	/**
	 * Contructor de clase.
	 *
	 * @param responseCode Último código de respuesta recibido en la operación.
	 * @param stringResponse Cuerpo de la última respuesta recibida en la operación, en formato String.
	 */
	private ClaveBean( final int responseCode, final String stringResponse ) {
		// The constructor is private, so instances come only from doClave.
		this.responseCode = responseCode;
		this.stringResponse = stringResponse;
	}

	/**
	 * Obtiene el código de respuesta HTTP recibido.
	 *
	 * @return el código de respuesta.
	 */
	public int getResponseCode() {
		// The last HTTP status seen, which is not 200 when the flow stopped early.
		return responseCode;
	}

	/**
	 * Obtiene el cuerpo de la último respuesta recibida en formato 'string'.
	 *
	 * @return el cuerpo de respuesta.
	 */
	public String getStringResponse() {
		// The last response body, which after a full run is the page returned for the SAMLResponse
		// redirect.
		return stringResponse;
	}

	  }//class ClaveBean

	/**
	 * Objeto de control del paso recursos a utilizar para acceder a las url de respuesta de Clave.
	 */
	 static class FormStep {

	/** Atributo que identifica el formulario. */
	String attrName;

	/** Valor del atributo que identifica el formulario. */
	String attrValue;

	/** Selector de elemento del formulario que guarda la ruta al actual. */
	String selector;

	/**
	 * Constructor de clase.
	 */
	FormStep ( String attrName, String attrValue , String selector) {
		// attrName and attrValue identify the form, and selector says where the next URL is read;
		// buildRequestUrl may reassign selector later.
		this.attrName = attrName;
		this.attrValue = attrValue;
		this.selector = selector;
	  }
	}//class FormStep

}//class ClaveAuthentication
