package com.zalsavel.biosystems;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zalsavel.biosystems.activity.main.MainActivity;
import com.zalsavel.biosystems.fragments.EventsFragment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * What the events tests share: the app started on its Events tab and the rows it shows.
 */
public abstract class EventScreens extends AppTest {

    ActivityController<MainActivity> main;

    /** Starts the app logged in and taps the Events tab. */
    MainActivity eventsTab() {
        loggedIn();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.navigationEvent));
        // The first answer fills the view spinner, whose first view is then chosen and loaded.
        EventsFragment fragment = (EventsFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.content_frame);
        View data = main.get().findViewById(R.id.data_layout);
        waitFor("the events", () -> !fragment.getFillter_id().isEmpty() && data.getVisibility() == View.VISIBLE);
        return main.get();
    }

    RecyclerView rows() {
        return main.get().findViewById(R.id.spare_recyclerview);
    }

    /** Row i of a list as its adapter draws it. */
    static View bound(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The texts of a list's rows, in order. */
    static String texts(RecyclerView list, int id) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(i == 0 ? "" : ", ").append(text(bound(list, i), id));
        }
        return out.toString();
    }

    View row(int i) {
        return bound(rows(), i);
    }

    String subjects() {
        return texts(rows(), R.id.open_list_item_name);
    }
}
