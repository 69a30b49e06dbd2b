/*
 * Reads its extras once in onCreate and builds a plain text list from them. Unless
 * PARAM_SELECTABLE is false, it finishes on the first tap with the choice as its result. A back
 * press leaves the caller's result as RESULT_CANCELED.
 */
package clubs.zerotwo.com.miclubapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import clubs.zerotwo.com.miclubapp.R;

/**
 * The list screen of showIntentList: shows PARAM_LIST_ITEMS under PARAM_TITLE (no title when
 * absent). When the list is selectable, a tap answers RESULT_OK with PARAM_ID_FOR_RESULT (the
 * PARAM_ID it was given, or the chosen position when none) and VALUES_PARAM (the chosen item).
 */
public class ClubIntentListActivity extends ClubesActivity {

    public static final String PARAM_LIST_ITEMS = "PARAM_LIST_ITEMS";
    public static final String PARAM_ID = "PARAM_ID";
    public static final String PARAM_TITLE = "PARAM_TITLE";
    public static final String PARAM_SELECTABLE = "PARAM_SELECTABLE";
    public static final String PARAM_ID_FOR_RESULT = "PARAM_ID_FOR_RESULT";
    public static final String VALUES_PARAM = "VALUES_PARAM";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_club_intent_list);
        // Gives the parent class this screen's root layout before setupClubInfo is called.
        parentClubLayout = findViewById(R.id.parentLayout);
        setupClubInfo(false, null);
        final String[] items = getIntent().getStringArrayExtra(PARAM_LIST_ITEMS);
        final String id = getIntent().getStringExtra(PARAM_ID);
        String title = getIntent().getStringExtra(PARAM_TITLE);
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);
        // Without PARAM_TITLE the title view is removed from the layout rather than left as empty
        // space.
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
        ListView listView = findViewById(R.id.listView);
        // Each string becomes one row in the platform's one-line item layout, in the order of the
        // array.
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        // Selectable unless told otherwise; a read-only list has no click listener and closes only
        // with Back.
        if (getIntent().getBooleanExtra(PARAM_SELECTABLE, true)) {
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                    Intent result = new Intent();
                    // With no PARAM_ID the answer is the row's position as text, for example "2"
                    // for the third row, which a caller can parse back into an index.
                    result.putExtra(PARAM_ID_FOR_RESULT, id != null ? id : String.valueOf(position));
                    result.putExtra(VALUES_PARAM, items[position]);
                    setResult(RESULT_OK, result);
                    finish();
                }
            });
        }
    }
}
