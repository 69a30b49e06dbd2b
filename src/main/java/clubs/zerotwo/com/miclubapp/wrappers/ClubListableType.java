package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * How a ClubListable is drawn in a list; a plain cell is 0, the value the simple items return.
 */
public enum ClubListableType {
    CELL(0),
    HEADER(1);

    private final int intValue;

    ClubListableType(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }
}
