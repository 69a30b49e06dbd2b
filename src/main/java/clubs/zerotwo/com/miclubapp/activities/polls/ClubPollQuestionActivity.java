/*
 * Asks the member whether to take a pending poll or voting. The title depends on the PARAM_TYPE
 * extra, and the picture comes from PARAM_IMAGE.
 */
package clubs.zerotwo.com.miclubapp.activities.polls;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPollsFragment;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * Offers the club's pending poll (PARAM_TYPE 0) or voting (1) with its picture; answers RESULT_OK
 * when the member wants to take it.
 */
@EActivity(R.layout.activity_club_poll_question)
public class ClubPollQuestionActivity extends ClubesActivity {

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    TextView pollTitle;
    @ViewById
    ImageView pollImage;

    @AfterViews
    void init() {
        // parentClubLayout is inherited from ClubesActivity; it is set before setupClubInfo is
        // called.
        parentClubLayout = parentLayout;
        setupClubInfo(false, null);
        // A missing PARAM_TYPE counts as TYPE_POLL. Only TYPE_VOTING picks the voting text, so any
        // other value shows the poll text.
        pollTitle.setText(getIntent().getIntExtra("PARAM_TYPE", ClubPollsFragment.TYPE_POLL) == ClubPollsFragment.TYPE_VOTING ? R.string.poll_question_voting : R.string.poll_question_poll);
        String image = getIntent().getStringExtra("PARAM_IMAGE");
        // With a null or empty URL the layout's own picture stays in place.
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().displayImage(image, pollImage);
        }
    }

    @Click
    public void acceptButton() {
        // Only this button sets RESULT_OK. Cancel or back leave Android's default result,
        // RESULT_CANCELED, for the caller.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Click
    public void cancelButton() {
        finish();
    }
}
