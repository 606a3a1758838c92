/*
 * Shows a list of text rows in a focusable popup that sizes itself to its content. When a row is
 * tapped, the popup closes and passes the row's position to one registered listener. Callers set
 * the rows with changeData and register the listener before showing it.
 */
package ir.altaza.zeyaratashoura;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

// The popup menu that opens under the menu icon of the show and apps screens
public class MtitlePopupWindow extends PopupWindow {

    /**
     * Gets the index of the tapped row, counted from 0 in the list last given to changeData.
     */
    public interface OnPopupWindowClickListener {
        void onPopupWindowItemClick(int position);
    }

    private Context context;
    private ListView listView;
    private OnPopupWindowClickListener listener;

    public MtitlePopupWindow(Context context) {
        super(context);
        this.context = context;
        // Uses the shared inflater in G, so G must be set up before any popup is built.
        View view = G.inflater.inflate(R.layout.popupwindow, null);
        listView = (ListView) view.findViewById(R.id.popupwindow);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Makes the popup focusable so it gets touches and can be dismissed by touching outside
        // it.
        setFocusable(true);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup is dismissed before the listener runs, so a listener that starts
                // another screen does not leave the popup open. The listener is called without a
                // null check, so it must be registered before any row can be tapped.
                dismiss();
                listener.onPopupWindowItemClick(position);
            }
        });
    }

    // set the rows of the menu
    public void changeData(List<String> items) {
        // Each call replaces the whole adapter, so the rows are exactly the given list in the same
        // order.
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.popupwindow_item, R.id.popup_item, items));
    }

    public void setOnPopupWindowClickListener(OnPopupWindowClickListener listener) {
        this.listener = listener;
    }
}
