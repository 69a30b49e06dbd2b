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

import stubs.club.ClubServerStub;

/**
 * The app's start, run by hand (see README): the stand-in server, then the launcher as Android
 * starts it, signed in with -Dclub.user / -Dclub.password (a member of the stand-in's data by
 * default). Prints what the home shows and saves a picture of it to target/home.png; with
 * -Dclub.module=ID it then opens that module and prints what it shows, and with -Dclub.row=N taps
 * that row of the module's list, with -Dclub.edit=VALUE saves VALUE in the first field of the
 * module's form; with -Dclub.push='{json}' it delivers that push message to the
 * app, prints the notification and opens it.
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
                // Lets the module load from the stand-in for two seconds.
                long end = System.currentTimeMillis() + 2000;
                waitFor(() -> System.currentTimeMillis() > end);
                System.out.println("Module " + module + " shows:");
                printTexts(main.findViewById(R.id.container));
                String row = System.getProperty("club.row");
                if (row != null) {
                    tapRow(main, Integer.parseInt(row));
                }
                String edit = System.getProperty("club.edit");
                if (edit != null) {
                    saveEdit(main, edit);
                }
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
                    main = Robolectric.buildActivity(ClubMainNavigationActivity.class, opens).setup().visible().get();
                    long end = System.currentTimeMillis() + 2000;
                    waitFor(() -> System.currentTimeMillis() > end);
                    printTexts(main.findViewById(R.id.container));
                }
            }

            View root = main.getWindow().getDecorView();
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
     * Taps that row of the module's list, the member allowing storage when asked, and prints the
     * file offered to open (or the message shown).
     */
    private static void tapRow(Activity main, int row) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((ListView) main.findViewById(R.id.listView)).performItemClick(row);
        Intent[] opened = new Intent[1];
        waitFor(() -> (opened[0] = shadowOf(main).getNextStartedActivity()) != null
                || ShadowAlertDialog.getLatestAlertDialog() != null);
        if (opened[0] == null) {
            System.out.println("Row " + row + " shows: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
            return;
        }
        Intent view = opened[0].getParcelableExtra(Intent.EXTRA_INTENT);
        if (view == null) {
            // Another screen of the app, such as a poll's form: it is shown as Android starts it.
            Activity screen = Robolectric.buildActivity(
                    Class.forName(opened[0].getComponent().getClassName()).asSubclass(Activity.class), opened[0]).setup().get();
            System.out.println("Row " + row + " opens " + screen.getClass().getSimpleName() + ", which shows:");
            printTexts(screen.getWindow().getDecorView());
            return;
        }
        File file = new File(view.getData().getPath());
        System.out.println("Row " + row + " saved " + file + " (" + file.length() + " bytes, " + view.getType()
                + ") and offers to open it");
    }

    /**
     * Types the value into the first field of the opened form, sends it with the form's button,
     * confirms, and prints the server's answer and the form as it reloads.
     */
    private static void saveEdit(Activity main, String value) throws Exception {
        ((EditText) main.findViewById(R.id.editText)).setText(value);
        main.findViewById(R.id.sendButton).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != confirm);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("Saved \"" + value + "\": " + shadowOf(answer).getMessage());
        answer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
        System.out.println("The module reloads and shows:");
        printTexts(main.findViewById(R.id.container));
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
