/*
 * Builds one row for each question of the poll in the intent, collects the answers and posts them
 * with the poll and member ids. Typed rows hold an EditText and choice rows hold a TextView, each
 * tagged with the question id. A choice row's button opens the list screen with the question's
 * comma-separated values, and onActivityResult stores the picked value in the question and its
 * label. sendForm copies the typed text into the questions on the main thread. sendAnswers then
 * turns all the questions into JSON and posts them on a background task. On acceptance it shows
 * the server's message, sets RESULT_OK and closes; an error shows a dialog and keeps the form
 * open.
 */
package clubs.zerotwo.com.miclubapp.activities.polls;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;
import clubs.zerotwo.com.miclubapp.activities.ClubIntentListActivity;
import clubs.zerotwo.com.miclubapp.activities.ClubesActivity;
import clubs.zerotwo.com.miclubapp.fragments.main.ClubPollsFragment;
import clubs.zerotwo.com.miclubapp.net.ClubServiceClient;
import clubs.zerotwo.com.miclubapp.wrappers.ClubServerResponse;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubField;
import clubs.zerotwo.com.miclubapp.wrappers.events.ClubFieldType;
import clubs.zerotwo.com.miclubapp.wrappers.poll.ClubPollResponse;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Background;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * The form of the poll or voting POLL_DETAIL_PARAM (POLL_TYPE_ANSWER tells which): one row a
 * question. Text questions are typed; any other question is answered with one of its values from
 * the list screen. The answers go to the server, and its acceptance answers RESULT_OK.
 */
@EActivity(R.layout.activity_club_poll_form)
public class ClubPollFormActivity extends ClubesActivity {

    public static final String POLL_DETAIL_PARAM = "POLL_DETAIL_PARAM";
    public static final String POLL_TYPE_ANSWER = "POLL_TYPE_ANSWER";
    /**
     * The request code onActivityResult waits for from the list screen.
     */
    private static final int REQUEST_ANSWER = 903;

    @ViewById
    RelativeLayout parentLayout;
    @ViewById
    View mServiceProgressView;
    @ViewById
    TextView pollName;
    @ViewById
    LinearLayout parentFieldsLayout;

    @Bean
    ClubServiceClient service;
    /**
     * The server action names for polls and for votings, read from resources.
     */
    @StringRes(R.string.action_set_poll_answers)
    String serverActionSetPoll;
    @StringRes(R.string.action_set_voting_answers)
    String serverActionSetVoting;

    /**
     * The poll from the intent; its questions hold the answers until they are sent.
     */
    ClubPollResponse mPoll;

    @AfterViews
    void init() {
        parentClubLayout = parentLayout;
        mProgressView = mServiceProgressView;
        setupClubInfo(false, null);
        // The form needs this extra, because every question in it becomes a row below.
        mPoll = getIntent().getParcelableExtra(POLL_DETAIL_PARAM);
        pollName.setText(mPoll.name);
        for (ClubField question : mPoll.questions) {
            parentFieldsLayout.addView(createView(question));
        }
    }

    /**
     * The view that holds a question's answer is tagged with the question's id.
     */
    private View createView(final ClubField question) {
        LayoutInflater inflater = getLayoutInflater();
        // TEXTAREA, TEXT, NUMBER and EMAIL questions are typed, TEXTAREA in a taller cell; every
        // other type becomes a list choice. Type names are compared without regard to case.
        boolean textArea = ClubFieldType.TEXTAREA.toString().equalsIgnoreCase(question.type);
        if (textArea || ClubFieldType.TEXT.toString().equalsIgnoreCase(question.type)
                || ClubFieldType.NUMBER.toString().equalsIgnoreCase(question.type)
                || ClubFieldType.EMAIL.toString().equalsIgnoreCase(question.type)) {
            View v = inflater.inflate(textArea ? R.layout.item_poll_textarea_cell : R.layout.item_poll_text_cell, parentFieldsLayout, false);
            ((TextView) v.findViewById(R.id.textView)).setText(question.name);
            EditText editText = v.findViewById(R.id.editText);
            // An answer already chosen is shown again.
            editText.setText(question.valueSelected);
            // The tag lets sendForm find this field by question id.
            editText.setTag(question.id);
            return v;
        }
        View v = inflater.inflate(R.layout.item_poll_button, parentFieldsLayout, false);
        // Paints the row's buttons in the club's colour.
        setColor(v);
        ((TextView) v.findViewById(R.id.name)).setText(question.name);
        TextView answer = v.findViewById(R.id.textView);
        answer.setText(question.valueSelected);
        // onActivityResult finds this label by its question id.
        answer.setTag(question.id);
        v.findViewById(R.id.sendButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The values are split on commas without trimming: "Yes,No,Maybe" gives three
                // items, while "Yes, No" gives "Yes" and " No". The question id is passed along so
                // the answer can be matched.
                showIntentList(ClubPollFormActivity.this, question.values.split(","), question.id, REQUEST_ANSWER);
            }
        });
        return v;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ANSWER && resultCode == RESULT_OK) {
            // The list screen returns the id it was given, which names the question that was
            // answered.
            String id = data.getStringExtra(ClubIntentListActivity.PARAM_ID_FOR_RESULT);
            for (ClubField question : mPoll.questions) {
                if (question.id.equals(id)) {
                    // The chosen value is kept in the question, so it will be sent, and is shown
                    // in the row's label.
                    question.valueSelected = data.getStringExtra(ClubIntentListActivity.VALUES_PARAM);
                    ((TextView) parentFieldsLayout.findViewWithTag(id)).setText(question.valueSelected);
                }
            }
        }
    }

    @Click
    public void sendForm() {
        // Typed answers are read here, on the main thread.
        for (ClubField question : mPoll.questions) {
            // Choice rows are tagged on a TextView, not an EditText, so they keep the value set in
            // onActivityResult.
            View view = parentFieldsLayout.findViewWithTag(question.id);
            if (view instanceof EditText) {
                question.valueSelected = ((EditText) view).getText().toString();
            }
        }
        sendAnswers();
    }

    @Background(id = "sendAnswers")
    public void sendAnswers() {
        showProgressDialog(true);
        try {
            MultiValueMap<String, String> hParams = new LinkedMultiValueMap<>();
            // Without the extra, the form is sent as a poll.
            boolean voting = getIntent().getIntExtra(POLL_TYPE_ANSWER, ClubPollsFragment.TYPE_POLL) == ClubPollsFragment.TYPE_VOTING;
            hParams.add("action", voting ? serverActionSetVoting : serverActionSetPoll);
            hParams.add("IDSocio", mContext.getMemberInfo(null).idMember);
            hParams.add("IDEncuesta", mPoll.id);
            // The questions go back as the server sent them, each with its answer in "Valor".
            hParams.add("Respuestas", new ObjectMapper().writeValueAsString(mPoll.questions));
            // Posted on the background task; the toast, dialog and progress calls reach the main
            // thread through the subclass.
            ClubServerResponse response = service.sendPostAction(this, hParams);
            // A false status throws; null means an empty reply.
            if (response != null) {
                showToastMesagge(response.message);
                // Set before finish so the caller receives RESULT_OK.
                setResult(RESULT_OK);
                finish();
            }
        } catch (IOException | ClubServiceClient.TimeOutException e) {
            showDialogResponse(getString(R.string.conection_error));
        } catch (ClubServiceClient.ServerDataException e) {
            showDialogResponse(e.getMessage());
        }
        // Runs after every outcome, including when the screen has finished.
        showProgressDialog(false);
    }
}
