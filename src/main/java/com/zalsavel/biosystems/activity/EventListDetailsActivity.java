/*
 * Shows one event's details as an expandable list with one group per block. It reads the record id
 * from the intent and the user id from shared preferences, then asks the view model for that
 * record of the "Events" module. The answer is observed before the request is sent, so no state is
 * missed. Success fills the list and opens every group, and an empty result shows the empty page.
 * An error shows both the empty page and a toast; when offline, only a snackbar appears.
 */
package com.zalsavel.biosystems.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import com.zalsavel.biosystems.MyApplication;
import com.zalsavel.biosystems.R;
import com.zalsavel.biosystems.ResponseDAO.EventsDetailsList;
import com.zalsavel.biosystems.ViewModeApiResponse.EventDetailsApiResponse;
import com.zalsavel.biosystems.adapter.EventDetailsExpandableListAdapter;
import com.zalsavel.biosystems.exception.ConnectionHelper;
import com.zalsavel.biosystems.exception.sharedPreference;
import com.zalsavel.biosystems.utils.Constant;
import com.zalsavel.biosystems.utils.ViewModelFactory;
import com.zalsavel.biosystems.viewModel.EventDetailsViewModel;

import java.util.List;

import javax.inject.Inject;

/**
 * One event's blocks, each a group of label / value rows (extra "exeRecordId").
 */
public class EventListDetailsActivity extends AppCompatActivity {

    @Inject
    public ViewModelFactory viewModelFactory;
    EventDetailsViewModel viewModel;
    Toolbar toolbar;
    ExpandableListView event_details_list;
    ProgressBar progress_bottom;
    TextView empty_page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_list_details);
        ((MyApplication) getApplication()).getAppComponent().doInjection(this);
        viewModel = ViewModelProviders.of(this, viewModelFactory).get(EventDetailsViewModel.class);
        viewModel.eventDetailsResponse().observe(this, this::consumeResponse);
        Constant.INSTANCE.getFirebaseAnalytics(this, "16", "EventListDetailsActivity");

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.event_details);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        event_details_list = findViewById(R.id.event_details_list);
        progress_bottom = findViewById(R.id.progress_bottom);
        empty_page = findViewById(R.id.empty_page);

        // Concatenation turns a missing extra into the text "null", which is then sent as the
        // record id.
        String exeRecordId = "" + getIntent().getStringExtra("exeRecordId");
        // Falls back to an empty user id when none has been stored.
        String userId = sharedPreference.readString(getApplicationContext(), sharedPreference.Userid, "");
        if (ConnectionHelper.INSTANCE.isConnected(getApplicationContext())) {
            viewModel.hittpEventDetailsApi("Events", exeRecordId, userId);
        } else {
            ConnectionHelper.INSTANCE.snackbar(event_details_list, getApplicationContext(), false);
        }
    }

    private void consumeResponse(EventDetailsApiResponse apiResponse) {
        switch (apiResponse.status) {
            case LOADING:
                progress_bottom.setVisibility(View.VISIBLE);
                break;
            case SUCCESS:
                progress_bottom.setVisibility(View.GONE);
                // A null body and a null or empty block list are treated alike and end on the
                // empty page.
                List<EventsDetailsList> blocks = apiResponse.data == null ? null : apiResponse.data.getSuccess();
                if (blocks != null && blocks.size() > 0) {
                    event_details_list.setAdapter(new EventDetailsExpandableListAdapter(this, blocks));
                    // Groups in an ExpandableListView start collapsed, so each one is opened here.
                    // With three blocks, groups 0, 1 and 2 are expanded.
                    for (int i = 0; i < blocks.size(); i++) {
                        event_details_list.expandGroup(i);
                    }
                } else {
                    empty_page.setVisibility(View.VISIBLE);
                }
                break;
            case ERROR:
                progress_bottom.setVisibility(View.GONE);
                empty_page.setVisibility(View.VISIBLE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorString), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
