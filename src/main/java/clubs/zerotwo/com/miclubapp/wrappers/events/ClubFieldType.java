package clubs.zerotwo.com.miclubapp.wrappers.events;

/**
 * The kinds of ClubField; the server's type tag equals the name, ignoring case.
 */
public enum ClubFieldType {
    TEXT,
    TEXTAREA,
    NUMBER,
    EMAIL,
    DATE,
    TIME,
    SELECT,
    RADIO,
    CHECKBOX
}
