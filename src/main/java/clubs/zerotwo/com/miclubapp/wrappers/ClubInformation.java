/*
 * Holds the club-wide settings the app receives as one JSON object, which Jackson fills field by
 * field from the key in each JsonProperty. Labels, messages, flags, version data and links are all
 * kept as plain strings. It also nests lists of splashes, modules and polls plus one geo object,
 * each mapped by its own class. It has no methods, so any parsing or checking of these values
 * happens in the code that reads them.
 */
package clubs.zerotwo.com.miclubapp.wrappers;

import clubs.zerotwo.com.miclubapp.wrappers.gps.ClubGeoServer;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPoll;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * JSON keys that no field declares are skipped rather than making the read fail, and a key that is
 * absent leaves its field null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClubInformation {
    /**
     * Each field takes its value from the key in its annotation, not from its own name. A Java
     * field can therefore be renamed freely, while changing a key string breaks the mapping.
     */
    @JsonProperty("Foto")
    public String logoClub;

    @JsonProperty("Telefono")
    public String phoneClub;

    @JsonProperty("Direccion")
    public String address;

    @JsonProperty("Email")
    public String email;

    @JsonProperty("IDClub")
    public String id;

    @JsonProperty("Color1")
    public String color;

    @JsonProperty("Nombre")
    public String name;

    /**
     * Each element is built as a ClubSplashApp from the objects in the list. A missing key leaves
     * the list null, not empty.
     */
    @JsonProperty("Banner")
    public List<ClubSplashApp> splashes;

    /**
     * Both module lists hold ClubAppModule but are read from two separate keys, so one module type
     * serves both.
     */
    @JsonProperty("Modulos")
    public List<ClubAppModule> appCenterModules;

    @JsonProperty("ModulosLateral")
    public List<ClubAppModule> appDrawerModules;

    @JsonProperty("OpcionesTipoIngreso")
    public String accessVehicleType;

    @JsonProperty("LabelUsuario")
    public String userLoginLabel;

    @JsonProperty("LabelPlaca")
    public String labelPlate;

    @JsonProperty("LabelPresalida")
    public String preExitLabel;

    @JsonProperty("LabelClave")
    public String passwordLoginLabel;

    @JsonProperty("LabelDigiteUsuario")
    public String labelUser;

    @JsonProperty("LabelDigiteClave")
    public String labelPassword;

    @JsonProperty("LabelInvitacion")
    public String labelGuests;

    @JsonProperty("LabelOlvidoUsuario")
    public String forgetUserMessage;

    @JsonProperty("IdentificadorUsuario")
    public String cardMemberIdentification;

    @JsonProperty("Presalida")
    public String allowPreExit;

    @JsonProperty("Terminos")
    public String terms;

    @JsonProperty("ArchivoTerminos")
    public String fileTerms;

    @JsonProperty("TipoTerminos")
    public String termsType;

    @JsonProperty("LabelTerminos")
    public String termnsLabel;

    @JsonProperty("TiempoSplash")
    public String splashTime;

    @JsonProperty("PermiteMisEventos")
    public String allowShowMyEventsInscriptions;

    @JsonProperty("EventoLista")
    public String typeEventList;

    @JsonProperty("LabelBotonEventos")
    public String eventContactLabel;

    @JsonProperty("MensajeListaEsperaReservas")
    public String reservationWaitinglistMsg;

    @JsonProperty("MensajeAceptacionListaEsperaReservas")
    public String reservationsWaitingListAcceptMsg;

    @JsonProperty("MensajeAceptacionListaEsperaHotel")
    public String hotelWaitingListAcceptMsg;

    @JsonProperty("PermiteSMS")
    public String allowSMSWaitinglist;

    @JsonProperty("TipoHeaderApp")
    public String typeHomeHeader;

    @JsonProperty("TiempoPublicidadHeader")
    public String homeHeaderTime;

    @JsonProperty("MensajeListaEsperaHotel")
    public String hotelWaitinglistMsg;

    /**
     * The version fields are kept as strings, including the code, so any comparison with a number
     * needs a parse by the caller first.
     */
    @JsonProperty("androidEsencial")
    public String isAppUpdateRequired;

    @JsonProperty("androidversionMessage")
    public String versionMessage;

    @JsonProperty("androidVersion")
    public String versionCode;

    @JsonProperty("versionURLAndroid")
    public String appUrl;

    @JsonProperty("InstruccionQr")
    public String qrInstructions;

    /**
     * This percentage is kept as a string, so callers must convert it before doing arithmetic with
     * it.
     */
    @JsonProperty("PorcentajeQrAndroid")
    public String qrSizePercent;

    @JsonProperty("LabelVerMisReservas")
    public String myReservationsLabel;

    @JsonProperty("LabelCambioSegundaClave")
    public String secondPwdLabel;

    @JsonProperty("SolicitaCambioCorreo")
    public String isEmailRequiredChangePassword;

    /**
     * Votings and polls share the ClubPoll type and differ only in the key they are read from.
     */
    @JsonProperty("Votacion")
    public List<ClubPoll> votings;

    @JsonProperty("Encuesta")
    public List<ClubPoll> polls;

    @JsonProperty("LabelEncuesta")
    public String pollLabel;

    @JsonProperty("BotonCargaSalud")
    public String avalaibleSecurityCard;

    @JsonProperty("LabelSeguridadSocial")
    public String labelSocialSecurity;

    @JsonProperty("LabelCalificacion")
    public String ratingTextLabel;

    @JsonProperty("ObligatorioComentarioCalificar")
    public String mandatoryCommentDirLabel;

    @JsonProperty("LabelComentarioFelicitacion")
    public String commentTextDirLabel;

    @JsonProperty("LabelCodigoHandicap")
    public String labelHandicapCode;

    @JsonProperty("AyudaHandicap")
    public String labelHandicapHelp;

    @JsonProperty("LabelNombreHandicap")
    public String labelHandicapName;

    @JsonProperty("LabelFotoError")
    public String photoErrorMessage;
    @JsonProperty("CheckSeguridadSocial")
    public String allowSocialSecurityCheck;
    @JsonProperty("CampoObservacionContratista")
    public String allowComentContracts;

    @JsonProperty("AutoRegistroAcceso")
    public String autoSetRegister;
    @JsonProperty("PermiteOtroValorHotel")
    public String allowOtherValueHotel;
    @JsonProperty("ColorFondoCarne")
    public String cardMemberTopBg;
    /**
     * A single nested object rather than a list, read through ClubGeoServer's own mapping.
     */
    @JsonProperty("Georeferenciacion")
    public ClubGeoServer geoInfo;
    @JsonProperty("TipoFiltroEvento")
    public String eventFilterType;
    @JsonProperty("TipoCeldaEvento")
    public String eventCellType;
    @JsonProperty("CrearSegundaClave")
    public String changeSecondPwdVoting;
    @JsonProperty("ColorFondoEvento")
    public String colorEventList;
    @JsonProperty("LabelAcercaDe")
    public String aboutUsLabel;


}
