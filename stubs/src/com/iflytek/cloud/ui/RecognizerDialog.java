// Plain stand-in for iFlytek's dictation dialog, microphone and recogniser: the words typed in go on as
// dictation JSON, then a closing "。"; with none typed, onError.
package com.iflytek.cloud.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;

import org.json.JSONObject;

public class RecognizerDialog extends Dialog {
    private RecognizerDialogListener listener;

    public RecognizerDialog(Context context, InitListener initListener) {
        super(context);
        final EditText words = new EditText(context);
        words.setId(android.R.id.edit);
        Button done = new Button(context);
        done.setId(android.R.id.button1);
        done.setText("说完了");
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(words);
        layout.addView(done);
        setContentView(layout);
        done.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String spoken = words.getText().toString().trim();
                words.setText("");
                dismiss();
                if (spoken.isEmpty()) {
                    // The error carries no code here, whereas the SDK's SpeechError reports one.
                    listener.onError(new SpeechError());
                } else {
                    listener.onResult(new RecognizerResult(dictation(spoken.split("\\s+"))), false);
                    listener.onResult(new RecognizerResult(dictation("。")), true);
                }
            }
        });
    }

    private static String dictation(String... words) {
        StringBuilder ws = new StringBuilder();
        for (String word : words) {
            ws.append(ws.length() == 0 ? "" : ",").append("{\"cw\":[{\"w\":").append(JSONObject.quote(word)).append("}]}");
        }
        return "{\"ws\":[" + ws + "]}";
    }

    public void setListener(RecognizerDialogListener listener) {
        this.listener = listener;
    }
}
