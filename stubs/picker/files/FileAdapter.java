// Stand-in for the folder-picker library's list adapter (package picker.files), which is not
// served: one platform text row per entry, folders marked with a trailing slash.
package picker.files;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FileAdapter extends ArrayAdapter<FileItem> {

    public FileAdapter(Context context, ArrayList<FileItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = (TextView) super.getView(position, convertView, parent);
        FileItem item = getItem(position);
        row.setText(item.isDirectory() ? item.getName() + "/" : item.getName());
        return row;
    }
}
