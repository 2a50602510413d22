// Small working replacement for a ResideMenu row: the icon, where one is given, and the title.
package com.special.ResideMenu;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ResideMenuItem extends LinearLayout {
    private final TextView title;

    public ResideMenuItem(Context context) {
        this(context, 0, null);
    }

    public ResideMenuItem(Context context, int icon, String title) {
        super(context);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(30, 12, 30, 12);
        // With icon 0 no image view is added, whereas the library's item always holds one.
        if (icon != 0) {
            ImageView image = new ImageView(context);
            image.setImageResource(icon);
            addView(image);
        }
        this.title = new TextView(context);
        this.title.setTextColor(Color.WHITE);
        this.title.setText(title);
        addView(this.title);
    }

    public void setTitle(String title) {
        this.title.setText(title);
    }
}
