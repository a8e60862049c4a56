package es.pelterix;

/**
 * Clase contenedora con los diferentes valores que se incluyen en la librería
 */
public final class R {

    private R(){  }

    /**
     * Valores relativos a Estilos
     */
    public static final class style {
        private style(){  }

        public static final int AppBaseTheme = 2132017160;
        public static final int AppTheme = 2132017162;
    }

    /**
     *  Valores relativos a textos
     */
    public static final class string {
        private string(){  }

        public static final int lib_app_name = 2131952570;
        public static final int lib_certificate_dialog_error_no_available_exception = 2131952571;
        public static final int lib_certificate_dialog_error_select_exception = 2131952572;
        public static final int lib_certificate_dialog_no_available_description = 2131952573;
        public static final int lib_certificate_dialog_no_available_title = 2131952574;
        public static final int lib_certificate_dialog_select = 2131952575;
        public static final int lib_dialog_cancel = 2131952576;
        public static final int lib_dialog_ok = 2131952577;
        public static final int lib_dni_password_error_pin_locked = 2131952578;
        public static final int lib_dni_password_msg = 2131952579;
        public static final int lib_dni_password_msg_n_tries = 2131952580;
        public static final int lib_dni_password_msg_one_left = 2131952581;
        public static final int lib_final_process = 2131952582;
        public static final int lib_netcomm_downloading = 2131952583;
        public static final int lib_netcomm_error = 2131952584;
        public static final int lib_netcomm_errorResult = 2131952585;
        public static final int lib_netcomm_errorTry = 2131952586;
        public static final int lib_netcomm_secure = 2131952587;
        public static final int lib_nfc_configuration = 2131952588;
        public static final int lib_nfc_device_access = 2131952589;
        public static final int lib_nfc_device_close = 2131952590;
        public static final int lib_nfc_device_error = 2131952591;
        public static final int lib_nfc_device_error_canceled = 2131952592;
        public static final int lib_nfc_device_error_lost = 2131952593;
        public static final int lib_nfc_device_error_pace = 2131952594;
        public static final int lib_nfc_device_error_reading = 2131952595;
        public static final int lib_nfc_device_loading = 2131952596;
        public static final int lib_nfc_device_lost = 2131952597;
        public static final int lib_nfc_disabled_warn = 2131952598;
        public static final int lib_nfc_logo_desc = 2131952599;
        public static final int lib_nfc_result_desc = 2131952600;
        public static final int lib_parse_errorFilter = 2131952601;
        public static final int lib_parse_errorNoItems = 2131952602;
        public static final int lib_parse_errorTooItems = 2131952603;
        public static final int lib_process_msg_dni = 2131952604;
        public static final int lib_process_msg_read = 2131952605;
        public static final int lib_process_title = 2131952606;
        public static final int lib_psswd_dialog_error_auth_error = 2131952607;
        public static final int lib_psswd_dialog_error_auth_exception = 2131952608;
        public static final int lib_psswd_dialog_error_signature_canceled = 2131952609;
        public static final int lib_psswd_dialog_error_signature_confirm = 2131952610;
        public static final int lib_psswd_dialog_hide = 2131952611;
        public static final int lib_psswd_dialog_short = 2131952612;
        public static final int lib_psswd_dialog_show = 2131952613;
        public static final int lib_psswd_dialog_signature_title = 2131952614;
        public static final int lib_psswd_dialog_title = 2131952615;
        public static final int lib_result_fail_description = 2131952616;
        public static final int lib_result_fail_title = 2131952617;
        public static final int lib_result_ok = 2131952618;
        public static final int lib_result_ok_description = 2131952619;
        public static final int lib_sign_process_done = 2131952620;
        public static final int lib_sign_process_init = 2131952621;
        public static final int lib_sign_process_start = 2131952622;
        public static final int lib_sign_process_update = 2131952623;
    }

    /**
     *  Valores relativos a archivos Layout, que nos permiten realizar las diferentes definiciones ya sea de las vistas, o bien de la definición de los diferentes componentes
     */
    public static final class layout {
        private layout(){  }

        /** Definición de lista de certificados **/
        public static final int lib_auth_certificate_list = 2131558677;
        /** Definición de selección de certificados**/
        public static final int lib_auth_certificate_selection = 2131558678;
        /** Definición de comunicación NFC **/
        public static final int lib_nfc_communication = 2131558679;
        /** Definición de entrada del password **/
        public static final int lib_password_entry = 2131558680;
        /** Definición de conexión ssl **/
        public static final int lib_sslconnection_manager = 2131558681;
    }

    /**
     * Valores de los diferentes iD's que identifican a cada elemento.
     * */
    public static final class id {
        private id(){}

        /** Identificador que referencia el string del certificado - certDescription  */
        public static final int certDescription = 2131362102;
        /** Identificador que referencia el nombre del certificado - certItem  */
        public static final int certItem = 2131362103;
        /** Identificador que referencia el icono con el certificado - certificateIcon  */
        public static final int certificateIcon = 2131362104;
        /** Identificador que referencia la lista de certificados - certificateList  */
        public static final int certificateList = 2131362105;
        /** Identificador que referencia el boton mostrar/ocultar la contraseña - checkBoxShow **/
        public static final int checkBoxShow = 2131362123;
        /** Identificador referente a la imagen del DNI **/
        public static final int dnieImg = 2131362266;
        /** Identificador que referencia el string del DNIe. - nfcCommDescription  */
        public static final int nfcCommDescription = 2131363172;
        /** Identificador que referencia el layout del DNIe. - nfcCommLinearLayout  */
        public static final int nfcCommLinearLayout = 2131363173;
        /** Identificador que referencia al layout que contiene la imagen y título del DNIe. - nfcCommRelativeLayout  */
        public static final int nfcCommRelativeLayout = 2131363174;
        /** Identificador que referencia el logo del DNIe. - nfcCommResultImg  */
        public static final int nfcCommResultImg = 2131363175;
        /** Identificador que referencia el título del DNIe. - nfcCommTitle  */
        public static final int nfcCommTitle = 2131363176;
        /** Identificador que referencia el campo del la contraseña. - password_edit  */
        public static final int password_edit = 2131363219;
        /** Identificador que referencia la vista de la contraseña. - password_view  */
        public static final int password_view = 2131363221;
        /** Identificador que referencia el progreso de lectura. */
        public static final int progressRead = 2131363244;
        /** Identificador que referencia el string de conexión SSL. - sslConnDescription  */
        public static final int sslConnDescription = 2131363549;
        /** Identificador que referencia el layout de conexión SSL - sslConnRelativeLayout  */
        public static final int sslConnRelativeLayout = 2131363550;
        /** Identificador que referencia el logo de conexión SSL. - sslConnResultImg  */
        public static final int sslConnResultImg = 2131363551;
        /** Identificador que referencia el título de conexión SSL. - sslConnTitle  */
        public static final int sslConnTitle = 2131363552;
    }

    /**
     * Identificadores a los recursos de imagenes que se encuentran en carpeta drawable
     */
    public static final class drawable {
        private drawable(){  }

        /** Valor referente al icono de alerta. **/
        public static final int alert_dialog_icon = 2131230813;
        /** Valor referente a la imagen certificado **/
        public static final int certificate = 2131230886;
        /** Valor referente a checked_false **/
        public static final int checked_false = 2131230888;
        /** Valor referente a la imagen dni30_grey_peq **/
        public static final int dni30_grey_peq = 2131230929;
        /** Valor referente a la imagen dni30_peq **/
        public static final int dni30_peq = 2131230930;
        /** Valor referente a la imagen grey_sec_conn_bg **/
        public static final int grey_sec_conn_bg = 2131230949;
        /** Valor referente a la imagen icon_volver **/
        public static final int icon_volver = 2131231182;
        /** Valor referente a la imagen key_icon **/
        public static final int key_icon = 2131231190;
        /** Valor referente a la imagen warning_ico **/
        public static final int warning_ico = 2131231399;
    }

    /**
     * Definiciones referentes a Arrays string hacia archivos xml almacenados en res
     */
    public static final class array {
        private array(){  }

        /** Array de host de confianza - trusted_hosts **/
        public static final int trusted_hosts = 2130903049;
    }

    /**
     * Definiciones para las diferentes animaciones utilizadas
     */
    public static final class anim {
        private anim(){  }

        /** Definición de animación del logo del DNIe - dnie30_grey **/
        public static final int dnie30_grey = 2130968605;
    }
}
