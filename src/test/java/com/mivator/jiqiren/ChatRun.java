package com.mivator.jiqiren;

import android.app.Activity;

import com.mivator.jiqiren.activity.ActivityMain;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start: the app under its host, chatting each question of -Dquestions (split at commas). */
@RunWith(RobolectricTestRunner.class)
public class ChatRun {
    @Test
    public void chat() throws Exception {
        Activity main = AppTest.start();
        for (String question : System.getProperty("questions", "你好").split(",")) {
            int count = ActivityMain.list.size() + 2;
            AppTest.send(main, question);
            AppTest.rows(main, count);
        }
        System.out.println(AppTest.rows(main, 0).replace('|', '\n'));
    }
}
