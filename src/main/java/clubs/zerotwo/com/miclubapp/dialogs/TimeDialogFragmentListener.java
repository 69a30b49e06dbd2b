package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * The time chosen in a time picker.
 */
public interface TimeDialogFragmentListener {
    void onHourSelected(int hourOfDay, int minute);
}
