/*
 * Robolectric tests of LoadMoreHelp paging a RecyclerView of fixed 200 px rows. The helper's
 * callbacks only record the page it holds when it asks for data, and load plays the answer. Each
 * test therefore checks the pages that were asked for and the number of items the list ends with.
 */
package com.andjdk.library_base.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class LoadMoreHelpTest {

    private final List<Integer> items = new ArrayList<>();
    /**
     * Pages in the order they were requested; setUp leaves this at [1].
     */
    private final List<Integer> requested = new ArrayList<>();
    private final LoadMoreHelp help = new LoadMoreHelp();
    private RecyclerView rv;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        rv = new RecyclerView(activity);
        rv.setLayoutManager(new LinearLayoutManager(activity));
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView v = new TextView(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200));
                return new RecyclerView.ViewHolder(v) { };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("item " + items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        activity.setContentView(rv);
        help.bindLoadMore(rv, rv.getAdapter(), () -> {
            requested.add(help.getPage());
            return Unit.INSTANCE;
        });
        // The refresh asks for page 1 and load(10) answers it, so every test starts with items 0
        // to 9.
        help.refresh(() -> {
            requested.add(help.getPage());
            return Unit.INSTANCE;
        });
        load(10);
    }

    /** The helper's answer to a request: size items arrive for the page asked for. */
    private void load(int size) {
        // The helper picks the callback: the first replaces the list, as for a first page, and the
        // second appends, as for a later one.
        help.onDataLoaded(size, () -> {
            items.clear();
            addItems(size);
            return Unit.INSTANCE;
        }, () -> {
            addItems(size);
            return Unit.INSTANCE;
        });
        rv.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void addItems(int size) {
        // Each new item equals its index, so items reads 0, 1, 2 and on.
        for (int i = 0; i < size; i++) items.add(items.size());
    }

    private void scrollToEnd() {
        // 100000 px exceeds any list here (20 rows are 4000 px), so the list stops at its last
        // row.
        rv.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scrollToTheEndAsksForTheNextPageUntilAShortPageArrives() {
        scrollToEnd();
        assertEquals(List.of(1, 2), requested);
        // The answer to page 2 has four items, fewer than the first page's ten.
        load(4);
        assertEquals(14, items.size());
        scrollToEnd();
        assertEquals("a page shorter than pageSize is the last", List.of(1, 2), requested);
    }

    @Test
    public void aFailedPageIsAskedForAgain() {
        scrollToEnd();
        // After the failure the page goes back from 2 to 1, so the retry requests page 2 again.
        help.onLoadFailed();
        assertEquals(1, help.getPage());
        // Leaves the end by one and a half rows so that the next scrollToEnd actually moves the
        // list.
        rv.scrollBy(0, -300);
        scrollToEnd();
        assertEquals(List.of(1, 2, 2), requested);
        load(10);
        assertEquals(20, items.size());
    }
}
