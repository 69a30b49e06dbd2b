package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Answers of a message dialog's buttons.
 */
public interface AlertMessageDialogFragmentListener {
    void doButtonPositive();

    void doButtonNegative();
}
