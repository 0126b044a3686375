/*
 * Drives SearchActivity through its search box, using the keyboard's search action. Blank text
 * gives a toast; a word starts SearchCultrueActivity with the word as "etid" and adds it to the
 * history list. A second SearchActivity shows the same history, so the history outlives one
 * instance. The test then deletes one row and finally all rows, cancelling the confirm window once
 * before accepting it.
 */
package com.example.quality_test;

import static com.example.quality_test.Ui.popup;
import static com.example.quality_test.Ui.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import fragment.cultrue.SearchCultrueActivity;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private static SearchActivity open() {
        return Robolectric.buildActivity(SearchActivity.class, new Intent().putExtra("isKey", "0")).setup().get();
    }

    private static void search(SearchActivity s, String word) {
        EditText et = s.findViewById(R.id.search_processing);
        et.setText(word);
        // Fires the editor action as the keyboard's search key would, which runs the activity's
        // editor listener.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> history(SearchActivity s) {
        RecyclerView rv = s.findViewById(R.id.mRecyclerView);
        // Without a measure and layout pass the list has no child views; only rows that fit in
        // 4000 px become children and are read.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_record)).getText().toString());
        }
        return out;
    }

    @Test
    public void wordIsStoredOnceListedDeletedOneByOneAndAll() throws Exception {
        SearchActivity s = open();
        // A single space counts as empty and is refused with a toast.
        search(s, " ");
        assertEquals("搜索信息不可为空", ShadowToast.getTextOfLatestToast());
        search(s, "电器");
        assertEquals("电器", started(SearchCultrueActivity.class).getStringExtra("etid"));
        // Searching 电器 again does not add a second row.
        search(s, "电器");
        search(s, "照明");
        // Newest first: 照明, searched last, is on top.
        assertEquals(Arrays.asList("照明", "电器"), history(s));

        SearchActivity again = open();
        assertEquals(Arrays.asList("照明", "电器"), history(again));
        RecyclerView rv = again.findViewById(R.id.mRecyclerView);
        // Deletes the top row, 照明, by its own delete icon.
        rv.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertEquals(Arrays.asList("电器"), history(again));

        // 证书 goes on top: the list becomes 证书, 电器.
        search(again, "证书");
        again.findViewById(R.id.tv_deleteAll).performClick();
        // Finds the window, other than the activity's decor view, that holds the confirm button.
        View confirm = popup(again, R.id.inform_pop_yes);
        assertEquals("点击确认删除所有搜索记录", ((TextView) confirm.findViewById(R.id.pop_title)).getText().toString());
        // Cancelling the confirm window leaves both rows.
        confirm.findViewById(R.id.inform_pop_dissmi).performClick();
        assertEquals(Arrays.asList("证书", "电器"), history(again));
        again.findViewById(R.id.tv_deleteAll).performClick();
        popup(again, R.id.inform_pop_yes).findViewById(R.id.inform_pop_yes).performClick();
        assertEquals(Arrays.asList(), history(again));
        // After the confirm, no such window remains on the activity's window manager.
        assertNull(popup(again, R.id.inform_pop_yes));
    }
}
