package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * The date chosen in a date picker; month goes from 1 to 12.
 */
public interface DateDialogFragmentListener {
    void onDateSelected(int year, int month, int day);
}
