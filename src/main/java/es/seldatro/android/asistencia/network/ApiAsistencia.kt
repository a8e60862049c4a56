package es.seldatro.android.asistencia.network

import es.seldatro.android.asistencia.network.objects.AddMemberRequest
import es.seldatro.android.asistencia.network.objects.AddMemberResponse
import es.seldatro.android.asistencia.network.objects.AddTopicRequest
import es.seldatro.android.asistencia.network.objects.AttendanceEvent
import es.seldatro.android.asistencia.network.objects.AttendanceNetwork
import es.seldatro.android.asistencia.network.objects.EventNetwork
import es.seldatro.android.asistencia.network.objects.GeneralParamsBackend
import es.seldatro.android.asistencia.network.objects.MarcajeNetwork
import es.seldatro.android.asistencia.network.objects.MemberTopic
import es.seldatro.android.asistencia.network.objects.OpenEventRequestNetwork
import es.seldatro.android.asistencia.network.objects.SetTopicsRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * API REST con las peticiones de envío y recepción de información sobre el evento y las
 * asistencias.
 */
interface ApiAsistencia {
    /**
     * Solicita al backend las actividades (topics)
     */
    @GET("getTopics")
    fun doGetTopics(): Call<ArrayList<MemberTopic>>

    /**
     * Envía asistencia al backend
     */
    @POST("signUp/{eventId}")
    fun doSignUp(
        @Path("eventId") eventId: String?,
        @Body request: MarcajeNetwork?
    ): Call<AttendanceEvent>

    /**
     * Solicita al backend la información de un evento
     */
    @GET("getEvent/{eventIdOrCode}")
    fun doGetEvent(
        @Path("eventIdOrCode") eventIdOrCode: String?,
        @Query("isCode") isCode: Boolean
    ): Call<EventNetwork>

    /**
     * Solicita al backend abrir un evento
     */
    @POST("openEvent")
    fun doOpenEvent(@Body openEventRequest: OpenEventRequestNetwork?): Call<AttendanceEvent>?

    /**
     * Solicita al backend las asistencias a un evento
     */
    @GET("getAttendances/{eventId}")
    fun doGetAttendances(@Path("eventId") eventId: String?): Call<ArrayList<AttendanceNetwork>>?

    /**
     * Añade un topic (actividad) en el backend
     */
    @POST("addTopic")
    fun doAddTopic(@Body addTopicRequest: AddTopicRequest?): Call<MemberTopic>

    /**
     * Envía al backend los topics (actividades) editados
     */
    @POST("setTopics")
    fun doSetTopics(@Body topicsEdited: List<@JvmSuppressWildcards SetTopicsRequest>): Call<ArrayList<MemberTopic>>

    /**
     * Notifica al backend que se quiere cerrar el evento en curso.
     */
    @PATCH("closeEvent/{eventId}")
    fun doCloseEvent(@Path("eventId") eventId: String): Call<EventNetwork>

    /**
     * Notifica al backend que se quiere reabrir el evento.
     */
    @PATCH("reopenEvent/{eventId}")
    fun doReopenEvent(@Path("eventId") eventId: String?): Call<EventNetwork>

    /**
     * Solicita al backend añadir un miembro.
     */
    @POST("addMember")
    fun doAddMember(@Body addMemberRquest: AddMemberRequest?): Call<AddMemberResponse>

    /**
     * Solicita al backend los parámetros generales.
     */
    @GET("getParams")
    fun doGetParams(): Call<GeneralParamsBackend>?
}
