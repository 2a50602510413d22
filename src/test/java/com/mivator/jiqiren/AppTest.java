/*
 * Runs the app under Robolectric against a local HTTP server that answers in the robot service's
 * JSON. It checks the chat, speech, dictation, side menu, detail and settings flows through the
 * real views. Each test starts the launcher activity, drives it with clicks and typed text, and
 * reads results back from the static chat list, the synthesiser log, toasts, dialogs and started
 * intents. Replies come from a background thread and are posted to the main looper, so rows()
 * polls and idles the looper until enough rows exist.
 */
package com.mivator.jiqiren;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.Looper;
import android.view.*;
import android.widget.*;

import com.mivator.jiqiren.activity.*;
import com.mivator.jiqiren.bean.SmartBean;
import com.mivator.jiqiren.uitls.*;
import com.sun.net.httpserver.HttpServer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.net.*;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /**
     * Canned news reply with two linked entries, served for any question that contains 新闻. It has
     * no code or text fields.
     */
    private static final String NEWS = "{\"list\":[{\"article\":\"甲\",\"detailurl\":\"http://a/1\"},"
            + "{\"article\":\"乙\",\"detailurl\":\"http://a/2\"}]}";
    private HttpServer server;

    @Before
    public void setUp() throws Exception {
        // ActivityMain.list is static and outlives each test, so it is emptied first; otherwise
        // row counts would carry over from earlier tests.
        ActivityMain.list.clear();
        // Port 0 lets the system pick a free port, which is read back below to build robot.url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The greedy pattern keeps everything after the last info= as the question. For
            // example, key=K&info=X gives X.
            String info = URLDecoder.decode(exchange.getRequestURI().getRawQuery().replaceAll(".*info=", ""), "UTF-8");
            // Every other question gets code 100000 and the text 答 followed by the question, so 你好
            // gets 答你好, which the tests match on.
            byte[] body = (info.contains("新闻") ? NEWS : "{\"code\":100000,\"text\":\"答" + info + "\"}").getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        // HttpGet reads this property on each request, so a test can point it elsewhere mid-run.
        System.setProperty("robot.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    /** Starts the manifest's launcher activity, as the launcher would. */
    static Activity start() throws Exception {
        // Going through the launch intent checks the manifest's launcher entry instead of naming
        // an activity directly.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.mivator.jiqiren");
        Class<?> main = Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views can take clicks.
        return Robolectric.buildActivity(main.asSubclass(Activity.class), launch).setup().get();
    }

    static void send(Activity main, String question) {
        ((EditText) main.findViewById(R.id.et_main_ed)).setText(question);
        main.findViewById(R.id.bt_main_seedmsg).performClick();
    }

    /** Waits for count chat rows; returns them as shown, "我:" on the right, "机:" on the left. */
    static String rows(Activity main, int count) throws InterruptedException {
        // Polls up to 1000 times at 10 ms, about ten seconds in all. The reply arrives from
        // another thread and is posted to the main looper, which runs queued work only when idled
        // here.
        for (int i = 0; i < 1000 && ActivityMain.list.size() < count; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder shown = new StringBuilder();
        // Reads every current row, not just the first count rows. With a count of 0, as ChatRun
        // uses it, the method reads at once.
        for (int i = 0; i < ActivityMain.list.size(); i++) {
            LinearLayout row = (LinearLayout) row(main, R.id.lv_main, i);
            // Masking out the vertical bits means a gravity such as RIGHT combined with TOP still
            // counts as right.
            boolean right = (row.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT;
            shown.append(right ? "我:" : "机:").append(text(row, R.id.tv_item_text)).append('|');
        }
        return shown.toString();
    }

    private static View row(Activity activity, int listId, int position) {
        ListView listView = activity.findViewById(listId);
        // Building the view straight from the adapter reads rows that the ListView may not have
        // laid out.
        return listView.getAdapter().getView(position, null, listView);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String spoken() {
        return ShadowLog.getLogsForTag("SpeechSynthesizer").get(0).msg;
    }

    @Test
    public void typedQuestionShowsReplyOrNetworkRow() throws Exception {
        Activity main = start();
        send(main, "你好");
        // One send adds two rows. The count of 3 includes a row present before the first send, so
        // only the tail is matched.
        assertTrue(rows(main, 3).endsWith("|我:你好|机:答你好|"));
        // Port 1 refuses the connection, so the failure path must add the network-error row.
        System.setProperty("robot.url", "http://127.0.0.1:1/");
        send(main, "在吗");
        assertTrue(rows(main, 5).endsWith("|我:在吗|机:哎呀呀，检查一下你的网络吧~|"));
    }

    @Test
    public void repliesAreSpokenOnlyWithSpeechOn() throws Exception {
        Activity main = start();
        send(main, "一");
        rows(main, 3);
        // With checkkey unset, speech is off and nothing is logged.
        assertTrue(ShadowLog.getLogsForTag("SpeechSynthesizer").isEmpty());
        SharePreUrt.setValue(main, SharePreUrt.checkkey, true);
        send(main, "二");
        rows(main, 5);
        // The default voice code xiaoyan is logged, followed by the reply text.
        assertEquals("voice_name=xiaoyan 答二", spoken());
    }

    @Test
    public void parserReadsTextListOrPlainBody() {
        // Covers a reply with text only, a recipe using the name and info keys, and a non-JSON
        // body passed through as text.
        assertEquals("好", JsonToBean.jsontoSmartBean("{\"text\":\"好\"}").text);
        SmartBean recipe = JsonToBean.jsontoSmartBean("{\"list\":[{\"name\":\"肉\",\"info\":\"炖\",\"detailurl\":\"u\"}]}");
        assertEquals("肉炖u", recipe.list.get(0).title + recipe.list.get(0).info + recipe.list.get(0).detailurl);
        assertEquals("<html>", JsonToBean.jsontoSmartBean("<html>").text);
    }

    @Test
    public void voiceInputSendsRecognisedWords() throws Exception {
        Activity main = start();
        main.findViewById(R.id.bt_main_voice).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText("讲个 笑话");
        dialog.findViewById(android.R.id.button1).performClick();
        // The row shows the joined words without the closing 。 result.
        assertTrue(rows(main, 3).endsWith("|我:讲个笑话|机:答讲个笑话|"));
        main.findViewById(R.id.bt_main_voice).performClick();
        // An empty dialog gives onError, so the app shows a toast and sends nothing, which keeps
        // the row count at 3.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        assertEquals("语音合成失败", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ActivityMain.list.size());
        main.findViewById(R.id.bt_main_voice).performClick();
        // Recreating the activity while the dialog is open must leave no dialog showing
        // afterwards.
        main.recreate();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    private static View swipeToItem(Activity main, float fromX, float toX, String title) {
        View decor = main.getWindow().getDecorView();
        // A horizontal swipe at height 200 from fromX to toX. The menu view opens a side menu when
        // the swipe is long enough.
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 200, 0));
        decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, toX, 200, 0));
        ArrayList<View> found = new ArrayList<>();
        decor.findViewsWithText(found, title, View.FIND_VIEWS_WITH_TEXT);
        // The title's parent is the whole menu item, which holds the click listener.
        return (View) found.get(0).getParent();
    }

    @Test
    public void swipedMenuItemSendsItsQuestion() throws Exception {
        Activity main = start();
        // A rightward swipe opens the left menu, where 笑话 must be.
        View joke = swipeToItem(main, 10, 300, "笑话");
        assertTrue(joke.isShown());
        joke.performClick();
        assertTrue(rows(main, 3).endsWith("|我:讲个笑话|机:答讲个笑话|"));
        // Clicking an item must also close the menu.
        assertFalse(joke.isShown());
        // A leftward swipe opens the right menu, whose 天气 item sends 北京今天天气.
        swipeToItem(main, 300, 10, "天气").performClick();
        assertTrue(rows(main, 5).endsWith("|我:北京今天天气|机:答北京今天天气|"));
    }

    @Test
    public void listReplyOpensDetailsAndBrowser() throws Exception {
        Activity main = start();
        send(main, "体育新闻");
        rows(main, 3);
        // Row 1 is the user's own question, which never shows the detail button.
        assertEquals(View.GONE, row(main, R.id.lv_main, 1).findViewById(R.id.bt_item_detail).getVisibility());
        row(main, R.id.lv_main, 2).findViewById(R.id.bt_item_detail).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityData.class.getName(), intent.getComponent().getClassName());
        // The captured intent, carrying the position extra, is replayed into a fresh ActivityData.
        Activity data = Robolectric.buildActivity(ActivityData.class, intent).setup().get();
        assertEquals("甲乙", text(row(data, R.id.lv_detai, 0), android.R.id.text1) + text(row(data, R.id.lv_detai, 1), android.R.id.text1));
        shadowOf((ListView) data.findViewById(R.id.lv_detai)).performItemClick(1);
        // Clicking the second entry must view its detailurl.
        assertEquals("http://a/2", shadowOf(data).getNextStartedActivity().getDataString());
        data.findViewById(R.id.bt_data_back).performClick();
        assertTrue(data.isFinishing());
    }

    @Test
    public void settingsSwitchSpeechAndPickVoice() throws Exception {
        Activity main = start();
        main.findViewById(R.id.bt_main_seting).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivitySeting.class.getName(), intent.getComponent().getClassName());
        ActivityController<ActivitySeting> seting = Robolectric.buildActivity(ActivitySeting.class, intent).setup();
        // Each click flips the box, and the stored flag must follow it: true, then false, then
        // true.
        for (boolean on : new boolean[] {true, false, true}) {
            row(seting.get(), R.id.lv_detai, 0).findViewById(R.id.cb_item_seting).performClick();
            assertEquals(on, SharePreUrt.getBooleanValue(main, SharePreUrt.checkkey));
        }
        ListView listView = seting.get().findViewById(R.id.lv_detai);
        // Row 3 opens the feedback dialog, and row 1 opens the voice picker.
        shadowOf(listView).performItemClick(3);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(dialog.getMessage().toString().startsWith("感谢"));
        assertEquals("意见反馈", dialog.getTitle());
        shadowOf(listView).performItemClick(1);
        ActivityController<ActivitySetVoice> voice =
                Robolectric.buildActivity(ActivitySetVoice.class, shadowOf(seting.get()).getNextStartedActivity()).setup();
        shadowOf((ListView) voice.get().findViewById(R.id.lv_detai)).clickFirstItemContainingText("小宇");
        assertTrue(voice.get().isFinishing());
        // Restarting the settings screen must refresh row 1 from the newly stored voice name.
        seting.pause().stop().restart();
        assertTrue(text(row(seting.get(), R.id.lv_detai, 1), R.id.tv_item_seting).endsWith("小宇（青年男声-普通话）"));
        send(main, "三");
        rows(main, 3);
        // The chosen voice's code must reach the synthesiser.
        assertEquals("voice_name=xiaoyu 答三", spoken());
    }
}
