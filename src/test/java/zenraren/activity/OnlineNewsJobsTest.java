/*
 * Robolectric tests of the leave-a-message form and the contact editor it opens, run as a
 * logged-in account against the in-memory server. Screens are built with open from the intents
 * earlier screens started. Results from screens started for a result are handed back with deliver.
 * Server state is checked through TestServer.get. The helpers follow one pattern: click the row
 * that opens a popup, then wait until its list holds the expected rows before picking one, since
 * those lists fill from asynchronous calls. The type, category, contact, content and photos are
 * set before online_post is pressed, because missing required fields make the form refuse.
 */
package zenraren.activity;

import static com.example.quality_test.Ui.count;
import static com.example.quality_test.Ui.deliver;
import static com.example.quality_test.Ui.forResult;
import static com.example.quality_test.Ui.loading;
import static com.example.quality_test.Ui.open;
import static com.example.quality_test.Ui.pickGone;
import static com.example.quality_test.Ui.pickImages;
import static com.example.quality_test.Ui.popup;
import static com.example.quality_test.Ui.popupShowing;
import static com.example.quality_test.Ui.popupWindow;
import static com.example.quality_test.Ui.row;
import static com.example.quality_test.Ui.started;
import static com.example.quality_test.Ui.text;
import static com.example.quality_test.Ui.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;

import androidx.recyclerview.widget.RecyclerView;

import com.example.quality_test.MainActivity;
import com.example.quality_test.R;
import com.example.quality_test.TestServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import fragment.home.ProcessingInfoActivity;
import fragment.home.WarmMessageInfoActivity;
import fragment.mine.NewContactActivity;
import login.LoginActivity;

@RunWith(RobolectricTestRunner.class)
public class OnlineNewsJobsTest {

    @Before
    public void setUp() throws Exception {
        TestServer.reset();
        // Each test runs logged in, because the contact, upload and message routes the form calls
        // answer only for a session.
        TestServer.login("13800138001", "A1001");
    }

    /**
     * Both question types must have loaded before row pos is clicked, or the click would land in
     * an empty list.
     */
    private static void pickType(OnlineNewsActivity<?> o, int pos) throws Exception {
        o.findViewById(R.id.cons_question_type).performClick();
        RecyclerView types = popup().findViewById(R.id.pop_type_recycler);
        TestServer.waitFor(() -> count(types) == 2);
        row(types, pos).performClick();
    }

    /**
     * n must equal the number of contacts the server holds for the account, or waitFor keeps
     * polling. The list is returned so the caller can click or inspect rows.
     */
    private static RecyclerView contacts(Activity o, int n) throws Exception {
        o.findViewById(R.id.cons_select_contact).performClick();
        RecyclerView rec = popup().findViewById(R.id.rec);
        TestServer.waitFor(() -> count(rec) == n);
        return rec;
    }

    /**
     * Key 0 is the plain form as opened from home. The application screen opens it with key 1
     * instead.
     */
    private static OnlineNewsActivity<?> form() {
        return open(OnlineNewsActivity.class, new Intent().putExtra("key", "0"));
    }

    /**
     * This reads the account's contacts straight from getLinkman, bypassing the screen, so tests
     * can see what was really saved.
     */
    private static JsonArray linkmen() throws Exception {
        return TestServer.get("api/business/business/app/actcontact/getLinkman").getAsJsonArray("data");
    }

    @Test
    public void leaveMessageWithPhotosOpensItsThread() throws Exception {
        MainActivity<?> m = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) m.findViewById(R.id.content_rb_home)).setChecked(true);
        TestServer.settle();
        m.findViewById(R.id.service_online_message).performClick();
        OnlineNewsActivity<?> o = open(OnlineNewsActivity.class, started(OnlineNewsActivity.class));

        pickType(o, 0);
        assertEquals("认证咨询", text(o, R.id.question_type_text));

        o.findViewById(R.id.cons_certification_category).performClick();
        // The category is chosen on AttestTypeActivity, started for a result. After group 0 is
        // expanded, flat position 0 is its header and 1 its first child, so position 2 is the
        // group's second item. deliver then hands the choice back to the form.
        ShadowActivity.IntentForResult req = forResult(o, AttestTypeActivity.class);
        AttestTypeActivity<?> at = open(AttestTypeActivity.class, req.intent);
        ExpandableListView list = at.findViewById(R.id.expand_list);
        TestServer.waitFor(() -> list.getExpandableListAdapter().getGroupCount() == 2);
        list.expandGroup(0);
        list.performItemClick(null, 2, 0);
        deliver(o, req, at);
        assertEquals("强制性产品认证-照明电器", text(o, R.id.certification_category_text));

        // Row 1 is the second contact, and choosing it fills the name, phone and company fields
        // from that record.
        row(contacts(o, 2), 1).performClick();
        assertEquals("刘芳", text(o, R.id.select_contact_text));
        assertEquals("13700137003", text(o, R.id.contact_information_text));
        assertEquals("华光电器有限公司", text(o, R.id.name_of_enterprise_text));

        ((EditText) o.findViewById(R.id.et_feddback_content)).setText("样品能否分两批寄送？");
        // Clicking row 0 while no photo is chosen opens the picker, and two images are picked and
        // uploaded.
        row(o.<RecyclerView>findViewById(R.id.rec_photo), 0).performClick();
        pickImages(o, 2);
        toast("图片上传成功");
        // Worked count: two uploads show 2/4 against a limit of four, and deleting one leaves 1/4.
        assertEquals("上传图片（2/4）", text(o, R.id.photo_count));
        // thumbnails are newest first: deleting the first drops the second picked image
        row(o.<RecyclerView>findViewById(R.id.rec_photo), 0).findViewById(R.id.del).performClick();
        assertEquals("上传图片（1/4）", text(o, R.id.photo_count));

        // Posting calls addMsg, which returns the new message's id. The app then opens the thread
        // with that id and the form's key.
        o.findViewById(R.id.online_post).performClick();
        toast("提交成功");
        Intent thread = started(WarmMessageInfoActivity.class);
        assertEquals("0", thread.getStringExtra("key"));
        WarmMessageInfoActivity<?> w = open(WarmMessageInfoActivity.class, thread);
        // The thread loads asynchronously, and the question text appearing is the sign it has
        // loaded.
        TestServer.waitFor(() -> "样品能否分两批寄送？".equals(text(w, R.id.questionTypeCode)));
        assertEquals("待处理", text(w, R.id.message_schedule));
        assertEquals("刘芳", text(w, R.id.warm_info_name));
        assertEquals(1, count(w.findViewById(R.id.imageRec)));
        // addMsg stores imagesUrl as the sent URLs joined by ';'. With one image left the string
        // is a single URL, fetched from the server's upload store to see which image survived.
        String url = TestServer.get("api/business/business/app/leavemsg/findLeaveOverList?id=" + thread.getStringExtra("id"))
                .getAsJsonObject("data").getAsJsonObject("leaveMsg").get("imagesUrl").getAsString();
        try (InputStream in = new URL(url).openStream()) {
            assertEquals(0, in.readAllBytes()[4]);  // the first picked image (Ui.pickImages numbers them)
        }
    }

    @Test
    public void leaveMessageOnApplicationKeepsItsNumberAndCategory() throws Exception {
        // This opens application APP002. Its message button must start the form with key 1 and the
        // application's number and category already filled.
        Activity p = open(ProcessingInfoActivity.class, new Intent().putExtra("id", "APP002").putExtra("topic", "").putExtra("tag", "0"));
        TestServer.settle();
        p.findViewById(R.id.info_message).performClick();
        Intent i = started(OnlineNewsActivity.class);
        assertEquals("1", i.getStringExtra("key"));
        OnlineNewsActivity<?> o = open(OnlineNewsActivity.class, i);
        assertEquals("A2024010002", text(o, R.id.application_number_text));
        assertEquals("自愿性产品认证", text(o, R.id.certification_category_text));
        // performClick returns false when no click listener is set, so the category cannot be
        // changed on a form opened for an application.
        assertFalse(o.findViewById(R.id.cons_certification_category).performClick());

        pickType(o, 1);
        assertEquals("费用问题", text(o, R.id.question_type_text));
        row(contacts(o, 2), 0).performClick();
        ((EditText) o.findViewById(R.id.et_feddback_content)).setText("费用何时开票？");
        o.findViewById(R.id.online_post).performClick();
        Intent thread = started(WarmMessageInfoActivity.class);
        assertEquals("1", thread.getStringExtra("key"));
        JsonObject msg = TestServer.get("api/business/business/app/leavemsg/findLeaveOverList?id=" + thread.getStringExtra("id"))
                .getAsJsonObject("data").getAsJsonObject("leaveMsg");
        // The stored message keeps the application's number and id. The second question type is
        // stored as Q4.
        assertEquals("A2024010002", msg.get("applyCode").getAsString());
        assertEquals("APP002", msg.get("applyCodeId").getAsString());
        assertEquals("Q4", msg.get("questionTypeCode").getAsString());
    }

    @Test
    public void missingFieldOrFifthPhotoIsRefused() throws Exception {
        OnlineNewsActivity<?> o = form();
        TestServer.settle();
        // Posting with nothing filled is refused. Posting with only type and content is refused
        // too, since the other required fields are still empty.
        o.findViewById(R.id.online_post).performClick();
        assertEquals("必填项不可为空", toast());
        pickType(o, 0);
        EditText et = o.findViewById(R.id.et_feddback_content);
        // 1200 copies of 字 are set but only 1000 remain, so the content field caps input at 1000
        // characters.
        et.setText(new String(new char[1200]).replace('\0', '字'));
        assertEquals(1000, et.getText().length());
        et.setText("问题");
        o.findViewById(R.id.online_post).performClick();
        assertEquals("必填项不可为空", toast());

        RecyclerView photos = o.findViewById(R.id.rec_photo);
        row(photos, 0).performClick();
        pickImages(o, 4);
        toast("图片上传成功");
        // Worked limit: four photos fill rows 0 to 3, so row 4 is the next cell. Clicking it gives
        // the limit toast and starts nothing for a result.
        row(photos, 4).performClick();
        assertEquals("最多只能选择4张图片", toast());
        assertNull(shadowOf(o).getNextStartedActivityForResult());
    }

    @Test
    public void contactIsCreatedEditedAndDeleted() throws Exception {
        OnlineNewsActivity<?> o = form();
        contacts(o, 2);
        // butSelect in the contact popup starts the editor with is 0 for a new contact.
        popup().findViewById(R.id.butSelect).performClick();
        Intent create = started(NewContactActivity.class);
        assertEquals("0", create.getStringExtra("is"));
        NewContactActivity<?> n = open(NewContactActivity.class, create);
        ((EditText) n.findViewById(R.id.new_ed_name)).setText("赵新");
        ((EditText) n.findViewById(R.id.new_ed_phone)).setText("13600136000");
        ((EditText) n.findViewById(R.id.new_ed_enterprise)).setText("华光电器有限公司");
        ((EditText) n.findViewById(R.id.new_ed_credit_union)).setText("91110000600001001X");
        ((EditText) n.findViewById(R.id.new_ed_mailbox)).setText("zhaoxin@huaguang.example");
        n.findViewById(R.id.new_but_save).performClick();
        toast("保存成功");
        // A successful save finishes the editor.
        assertTrue(n.isFinishing());

        RecyclerView rec = contacts(o, 3);
        // The new contact is third because addLinkMan appends to the stored list and getLinkman
        // returns contacts in store order.
        View added = row(rec, 2);
        assertEquals("赵新", ((TextView) added.findViewById(R.id.name)).getText().toString());
        // bianji starts the editor with is 1 and the contact's id, and the fields are loaded from
        // that contact, as the mailbox shows.
        added.findViewById(R.id.bianji).performClick();
        Intent edit = started(NewContactActivity.class);
        assertEquals("1", edit.getStringExtra("is"));
        NewContactActivity<?> e = open(NewContactActivity.class, edit);
        assertEquals("zhaoxin@huaguang.example", text(e, R.id.new_ed_mailbox));
        ((EditText) e.findViewById(R.id.new_ed_phone)).setText("13600136001");
        // Saving with an id updates that record instead of adding one, so the count stays at 3 and
        // the new phone sits under the same id.
        e.findViewById(R.id.new_but_save).performClick();
        toast("保存成功");
        JsonArray all = linkmen();
        assertEquals(3, all.size());
        assertEquals("13600136001", all.get(2).getAsJsonObject().get("concatPhone").getAsString());
        assertEquals(edit.getStringExtra("id"), all.get(2).getAsJsonObject().get("id").getAsString());

        // A new editor from the same intent deletes the record, which brings the server back to
        // two contacts.
        NewContactActivity<?> d = open(NewContactActivity.class, edit);
        d.findViewById(R.id.new_person_del).performClick();
        toast("刪除成功");
        assertEquals(2, linkmen().size());
    }

    @Test
    public void contactNeedsFieldsAndBackAsksToConfirm() throws Exception {
        NewContactActivity<?> n = open(NewContactActivity.class, new Intent().putExtra("is", "0"));
        ((EditText) n.findViewById(R.id.new_ed_name)).setText("赵新");
        ((EditText) n.findViewById(R.id.new_ed_phone)).setText("13600136000");
        ((EditText) n.findViewById(R.id.new_ed_enterprise)).setText("华光电器有限公司");
        // The credit code and mailbox are empty, so save is refused. Settling lets any request
        // finish before the count shows nothing was added.
        n.findViewById(R.id.new_but_save).performClick();
        assertEquals("必填项不可为空", toast());
        TestServer.settle();
        assertEquals(2, linkmen().size());

        // Back asks first. The cancel button closes the popup and keeps the editor open, while
        // confirming on a second back finishes it.
        n.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出编辑页已填写的信息将自动丢失", ((TextView) popup().findViewById(R.id.pop_title)).getText().toString());
        popup().findViewById(R.id.inform_pop_dissmi).performClick();
        assertFalse(popupShowing());
        assertFalse(n.isFinishing());
        n.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        popup().findViewById(R.id.inform_pop_yes).performClick();
        assertTrue(n.isFinishing());
    }

    @Test
    public void reopenedContactsShowOnceAndEachFailureLiftsTheSpinner() throws Exception {
        OnlineNewsActivity<?> o = form();
        contacts(o, 2);
        // Reopening after the popup was dismissed must not duplicate rows: after settling the list
        // still holds 2.
        popupWindow().dismiss();  // back key or a tap outside
        RecyclerView rec = contacts(o, 2);
        TestServer.settle();
        assertEquals(2, count(rec));
        popupWindow().dismiss();

        row(o.<RecyclerView>findViewById(R.id.rec_photo), 0).performClick();
        // After pickGone the test expects the 访问超时... toast, the spinner closed and the photo
        // count back at 0.
        pickGone(o);
        toast("访问超时...");
        assertFalse(loading());
        // the photo that was not uploaded is not kept (it would be neither deletable nor sent)
        assertEquals("上传图片（0/4）", text(o, R.id.photo_count));

        TestServer.reset();  // the session is gone: requests fail with 401
        // Earlier toasts are cleared so the next check sees only the one this request produces.
        ShadowToast.reset();
        // The dropped token gets 401 with 登录已失效，请重新登录. The form must show it, open LoginActivity
        // and still close the spinner.
        o.findViewById(R.id.cons_select_contact).performClick();
        toast("登录已失效，请重新登录");
        started(LoginActivity.class);
        assertFalse(loading());
    }
}
