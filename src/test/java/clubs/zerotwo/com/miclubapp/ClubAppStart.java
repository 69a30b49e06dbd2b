package clubs.zerotwo.com.miclubapp;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.deliverPush;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.activities.ClubIntentListActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.club.ClubServerStub;

/**
 * The app's start, run by hand (see README): the stand-in server, then the launcher as Android
 * starts it, signed in with -Dclub.user / -Dclub.password (a member of the stand-in's data by
 * default). Prints what the home shows and saves a picture of the screen in front to
 * target/home.png; with -Dclub.respond it takes the home's offer of a pending poll; with
 * -Dclub.module=ID it then opens that module and prints the screen or dialog it brings, with
 * -Dclub.row=N taps that row of the list shown, with -Dclub.edit=VALUE types VALUE in the dialog's
 * field or saves it in the first field of the module's form; with
 * -Dclub.push='{json}' it delivers that push message to the app, prints the notification and
 * opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ClubAppStart {

    @Test
    public void start() throws Exception {
        ClubServerStub server = ClubServerStub.start();
        try {
            Intent next = signIn(System.getProperty("club.user", "socio@club.com"),
                    System.getProperty("club.password", "socio123"));
            if (next == null) {
                System.out.println("Sign-in refused: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
                return;
            }
            ClubMainNavigationActivity main = Robolectric.buildActivity(ClubMainNavigationActivity.class, next).setup().visible().get();
            ClubContext context = ((ClubApplication) RuntimeEnvironment.getApplication()).getContext();
            RecyclerView modules = main.findViewById(R.id.newsList);
            waitFor(() -> modules.getAdapter() != null && modules.getChildCount() == modules.getAdapter().getItemCount()
                    && context.getCurrentIdAd() != null);
            ClubMember member = context.getMemberInfo(null);
            System.out.println("Signed in: " + member.memberName + " (" + member.userType + ")");
            System.out.println("Home of " + context.getInfoClub().name + ", modules in 2 columns:");
            for (int i = 0; i < modules.getChildCount(); i++) {
                View cell = modules.getChildAt(i);
                TextView count = cell.findViewById(R.id.moduleCount);
                System.out.println("  " + ((TextView) cell.findViewById(R.id.moduleName)).getText()
                        + (count.isShown() ? " (" + count.getText() + " sin leer)" : ""));
            }
            System.out.println("Ad shown: " + context.getCurrentIdAd() + ", header ad: " + context.getCurrentIdAdHeader());

            Activity inFront = main;
            String edit = System.getProperty("club.edit");
            // A screen that the home opens on its own (the second password's prompt, or the offer of
            // a pending poll) comes first.
            settle();
            if (shadowOf(main).peekNextStartedActivity() != null) {
                inFront = front(main, "The home");
                if (edit != null && inFront.findViewById(R.id.newPassword) != null) {
                    saveEdit(inFront, edit);
                }
                if (System.getProperty("club.respond") != null && inFront.findViewById(R.id.acceptButton) != null) {
                    // "Responder" hands the offer's answer back to the home, as Android does.
                    inFront.findViewById(R.id.acceptButton).performClick();
                    shadowOf(main).receiveResult(inFront.getIntent(), shadowOf(inFront).getResultCode(), null);
                    settle();
                    System.out.println("Responder brings the home to:");
                    printTexts(main.findViewById(R.id.container));
                    inFront = front(main, "The offered poll");
                }
            }
            String module = System.getProperty("club.module");
            if (module != null) {
                int position = 0;
                for (ClubAppModule shown : context.getAppCenterModules()) {
                    if (!shown.id.equals(module)) {
                        position++;
                        continue;
                    }
                    modules.getChildAt(position).performClick();
                    break;
                }
                Activity screen = front(main, "Module " + module);
                String row = System.getProperty("club.row");
                if (row != null) {
                    screen = tapRow(main, screen, Integer.parseInt(row));
                }
                if (edit != null) {
                    screen = saveEdit(screen, edit);
                }
                inFront = screen;
            }

            String push = System.getProperty("club.push");
            if (push != null) {
                deliverPush(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).putExtra("payload", push));
                NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
                if (shadowOf(notifications).getAllNotifications().isEmpty()) {
                    System.out.println("Push message: no notification posted");
                } else {
                    // A tap on the notification opens its intent.
                    Notification notification = shadowOf(notifications).getAllNotifications().get(0);
                    Intent opens = shadowOf(notification.contentIntent).getSavedIntent();
                    System.out.println("Notification: " + notification.extras.getString(Notification.EXTRA_TITLE)
                            + " / " + notification.extras.getString(Notification.EXTRA_TEXT));
                    System.out.println("It opens module " + opens.getStringExtra(ClubMainNavigationActivity.ID_APP_MODULE)
                            + " (element " + opens.getStringExtra(ClubMainNavigationActivity.ID_ELEMENT) + "), which shows:");
                    inFront = Robolectric.buildActivity(ClubMainNavigationActivity.class, opens).setup().visible().get();
                    settle();
                    printTexts(inFront.findViewById(R.id.container));
                }
            }

            View root = inFront.getWindow().getDecorView();
            Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(picture));
            try (FileOutputStream out = new FileOutputStream("target/home.png")) {
                picture.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Picture of the screen: target/home.png");
        } finally {
            server.stop();
        }
    }

    /**
     * Lets the screens load from the stand-in for two seconds.
     */
    private static void settle() throws Exception {
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /**
     * Prints what the step on that screen brought to the front, once it has loaded: the screen it
     * started (built as Android starts it), a dialog, or the screen itself; returns the screen in
     * front.
     */
    private static Activity front(Activity screen, String step) throws Exception {
        settle();
        Intent started = shadowOf(screen).getNextStartedActivity();
        if (started != null && started.getComponent() != null) {
            Activity next = Robolectric.buildActivity(
                    Class.forName(started.getComponent().getClassName()).asSubclass(Activity.class), started).setup().get();
            settle();
            System.out.println(step + " opens " + next.getClass().getSimpleName() + ", which shows:");
            printTexts(next.getWindow().getDecorView());
            return next;
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println(step + " shows the dialog:");
            printTexts(dialog.getWindow().getDecorView());
            return screen;
        }
        System.out.println(step + " shows:");
        View content = screen.findViewById(R.id.container);
        printTexts(content != null ? content : screen.getWindow().getDecorView());
        return screen;
    }

    /**
     * Taps that row of the screen's list, the member allowing storage when asked, and prints what
     * the tap gives: the file offered to open, or the screen or message it brings. A choice on
     * the list screen goes back to the home, as Android hands it, and opens what the home opens.
     */
    private static Activity tapRow(Activity main, Activity screen, int row) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowAlertDialog.reset();
        shadowOf((ListView) screen.findViewById(R.id.listView)).performItemClick(row);
        if (screen instanceof ClubIntentListActivity) {
            shadowOf(main).receiveResult(screen.getIntent(), Activity.RESULT_OK, shadowOf(screen).getResultIntent());
            return front(main, "Row " + row);
        }
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null || ShadowAlertDialog.getLatestAlertDialog() != null);
        Intent opened = shadowOf(screen).peekNextStartedActivity();
        Intent view = opened != null ? opened.getParcelableExtra(Intent.EXTRA_INTENT) : null;
        if (view == null) {
            return front(screen, "Row " + row);
        }
        shadowOf(screen).getNextStartedActivity();
        File file = new File(view.getData().getPath());
        System.out.println("Row " + row + " saved " + file + " (" + file.length() + " bytes, " + view.getType()
                + ") and offers to open it");
        return screen;
    }

    /**
     * Types the value into the dialog's field (such as the guest access's document number or a
     * voting's second password) and accepts it, or into the first field of the screen's form (the
     * new password and its confirmation on the password prompt) and sends it, confirming when
     * asked; prints what that brings: the screen opened, the refusal, or the server's answer and
     * the form as it reloads.
     */
    private static Activity saveEdit(Activity screen, String value) throws Exception {
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        if (ask != null && ask.isShowing() && shadowOf(ask).getView() instanceof EditText) {
            ((EditText) shadowOf(ask).getView()).setText(value);
            ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            ShadowAlertDialog.reset();
            return front(screen, "Typing \"" + value + "\"");
        }
        ShadowAlertDialog.reset();
        ShadowToast.reset();
        EditText first = screen.findViewById(R.id.editText) != null ? screen.findViewById(R.id.editText) : screen.findViewById(R.id.newPassword);
        first.setText(value);
        if (screen.findViewById(R.id.confirmPassword) != null) {
            ((EditText) screen.findViewById(R.id.confirmPassword)).setText(value);
        }
        screen.findViewById(R.id.sendButton).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null || ShadowToast.getTextOfLatestToast() != null
                || first.getError() != null);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        if (confirm == null) {
            System.out.println("Saving \"" + value + "\" is refused: "
                    + (first.getError() != null ? first.getError() : ShadowToast.getTextOfLatestToast()));
            return screen;
        }
        if (!confirm.getButton(AlertDialog.BUTTON_NEGATIVE).isShown()) {
            System.out.println("Sent \"" + value + "\": " + shadowOf(confirm).getMessage());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            return screen;
        }
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Saved \"" + value + "\": " + shadowOf(answer).getMessage());
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        return front(screen, "Then the module");
    }

    private static void printTexts(View view) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
