/*
 * When a suggestion made of a value and a unit is picked, it puts the value in the text field and
 * selects the matching unit in the spinner.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;

import zip.zar.archiver.compressor.unarchiver.extractfile.R;

public final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter adapter;
    public final AutoCompleteTextView inputView;
    public final Spinner unitSpinner;

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        ArrayAdapter arrayAdapter = this.adapter;
        Spinner spinner = this.unitSpinner;
        AutoCompleteTextView autoCompleteTextView = this.inputView;
        String item = (String) arrayAdapter.getItem(position);
        // This order must match the spinner's entries, because the matched index becomes the
        // spinner selection directly.
        int[] unitResIds = {R.string.b, R.string.kb, R.string.mb, R.string.gb};
        int index = 0;
        // Split a "<value> <unit>" suggestion into the unit spinner and the text field
        while (index < 4) {
            String unit = StringResources.getString(unitResIds[index]);
            // The unit must follow a single space; a null item, or one matching no unit, leaves
            // both views unchanged.
            if (item == null || !item.endsWith(" " + unit)) {
                index++;
                continue;
            }
            spinner.setSelection(index);
            // Cuts off the unit and its space: "10 MB" with unit "MB" has length 5, so the cut at
            // 5-2-1=2 keeps "10".
            String value = item.substring(0, item.length() - unit.length() - 1);
            autoCompleteTextView.setText("");
            autoCompleteTextView.append(value);
            break;
        }
    }

    public SuggestionItemClickListener(ArrayAdapter arrayAdapter, Spinner spinner, AutoCompleteTextView autoCompleteTextView) {
        this.adapter = arrayAdapter;
        this.unitSpinner = spinner;
        this.inputView = autoCompleteTextView;
    }
}
