package clubs.zerotwo.com.miclubapp.wrappers;

/**
 * An item that the app's lists show: up to four texts, an image, a second button and a cell type
 * (see ClubListableType).
 */
public interface ClubListable {

    String getText1();

    String getText2();

    String getText3();

    String getText4();

    void setText3(String text);

    String getImage();

    String getTag();

    String getReservedText();

    String getAvalaibleText();

    String getTextButton2Text();

    void setButton2Text(String text);

    boolean isButton2Available();

    int getListCellType();

    void setListCellType(int type);

    boolean isListableAvailable();

    void setListableAvailable(boolean available);
}
