/*
 * Inserts clip text into a TextView's editable. The first non-null item replaces the current
 * selection. Each later item is inserted at the selection end, after a newline. Payloads whose
 * source code is 2 are returned unhandled. Otherwise null is returned, which in the
 * ContentInfoCompat contract means all content was consumed.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class TextReceiveContentListener implements OnReceiveContentListener {
    @Override
    public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat payload) {
        if (Log.isLoggable("ReceiveContent",3)) Log.d("ReceiveContent", "onReceive: " + payload);
        ClipData clip = null;
        if (payload.getSource()==2) return payload;
        clip = payload.getClip();
        int flags = payload.getFlags();
        TextView receiver = (TextView) view;
        Editable editable = (Editable) receiver.getText();
        Context context = receiver.getContext();
        boolean didFirst = false;

        for(int i = 0; i < clip.getItemCount(); ++i) {
            ClipData.Item item = clip.getItemAt(i);
            CharSequence text;
            // With flag bit 1 set, the text is coerced and any Spanned result is flattened to a
            // String, dropping its styles.
            if ((flags & 1)!=0) {
                CharSequence itemText = item.coerceToText(context);
                text = itemText instanceof Spanned ? itemText.toString() : itemText;
            }else {
                text = item.coerceToStyledText(context);
            }
            if (text!=null) {
               if (!didFirst) {
                    int selStart = Selection.getSelectionStart(editable);
                    int selEnd = Selection.getSelectionEnd(editable);
                    // Orders and clamps the selection. For example, selStart 7 and selEnd 3
                    // replace the range 3 to 7, and -1 for no selection becomes 0.
                    int start = Math.max(0, Math.min(selStart, selEnd));
                    int originalEnd = Math.max(0, Math.max(selStart, selEnd));
                    // The cursor is placed at the selection end before the replacement, so later
                    // items are inserted relative to it.
                    Selection.setSelection(editable, originalEnd);
                    editable.replace(start, originalEnd, text);
                    didFirst = true;
                } else {
                    // The newline and the text are each inserted at the current selection end.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }

        return null;
    }
}
