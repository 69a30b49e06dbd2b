package clubs.zerotwo.com.miclubapp.dialogs;

/**
 * Answers of an input dialog: the accept button with the typed text, and the dialog's own extra
 * button (such as "forgot your password?").
 */
public interface AlertInputDialogFragmentListener {
    void doButtonPositive(String text);

    void doButtonIntern();
}
