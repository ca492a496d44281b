package nari.com.emailtextarea;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.ArrayList;

import nari.com.emailtextarea.drawable.TextDrawable;
import nari.com.emailtextarea.entity.ChooseObjEntity;

/**
 * Recipient input of the compose screen. Its text is the addresses, each followed by ";";
 * addresses set through setContent are shown as chips.
 */
public class EmailTextArea extends EditText {
    private ArrayList<ChooseObjEntity> chooseObjs = new ArrayList<>();

    public EmailTextArea(Context context) {
        super(context);
    }

    public EmailTextArea(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the text with the given addresses; empty entries are left out.
     */
    public void setContent(String[] contents) {
        chooseObjs.clear();
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String content : contents) {
            if (content == null || content.trim().equals("")) {
                continue;
            }
            ChooseObjEntity entity = new ChooseObjEntity();
            entity.name = content.trim();
            entity.start = builder.length();
            builder.append(entity.name).append(";");
            entity.end = builder.length();
            entity.drawable = new TextDrawable(entity.name, getTextSize(), getCurrentTextColor(), Color.rgb(0xD6, 0xEC, 0xFF));
            builder.setSpan(new ImageSpan(entity.drawable), entity.start, entity.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            chooseObjs.add(entity);
        }
        setText(builder);
    }
}
