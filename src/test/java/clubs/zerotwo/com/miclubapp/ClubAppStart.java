package clubs.zerotwo.com.miclubapp;

import static clubs.zerotwo.com.miclubapp.ClubTestSupport.signIn;
import static clubs.zerotwo.com.miclubapp.ClubTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.activities.ClubMainNavigationActivity;
import clubs.zerotwo.com.miclubapp.wrappers.ClubAppModule;
import clubs.zerotwo.com.miclubapp.wrappers.ClubMember;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.club.ClubServerStub;

/**
 * The app's start, run by hand (see README): the stand-in server, then the launcher as Android
 * starts it, signed in with -Dclub.user / -Dclub.password (a member of the stand-in's data by
 * default). Prints what the home shows and saves a picture of it to target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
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
}
